package com.galrelix.logistics.common.direct;

/**
 * Base of Ext.Direct actions: the public methods a subclass declares are remotable,
 * under the subclass's simple name.
 */
public abstract class AbstractAction {
}

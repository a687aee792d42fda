/*
 * Concrete subclass with no members, making the inherited defaults and accessors instantiable.
 */
package com.galrelix.app.manifest.xml.support;

public class PrameterHelpImpl extends AbstractPrameterHelp
{

}

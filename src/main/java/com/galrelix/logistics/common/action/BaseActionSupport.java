package com.galrelix.logistics.common.action;

import org.springframework.web.struts.ActionSupport;

/**
 * Action基类的Spring支持.
 */
public abstract class BaseActionSupport extends ActionSupport {
}

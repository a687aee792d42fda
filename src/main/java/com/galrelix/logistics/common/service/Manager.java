/*
 * Minimal service contract: store an object and fetch one by class and id.
 */
package com.galrelix.logistics.common.service;

import java.io.Serializable;

/**
 * 通用服务接口.
 */
public interface Manager {

	void addObject(Object object);

	Object getObject(Class clazz, Serializable id);
}

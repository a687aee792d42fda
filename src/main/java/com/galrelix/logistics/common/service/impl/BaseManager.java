/*
 * Base service that forwards common entity operations to an injected DAO and adds helpers for
 * property updates, the current thread's user object and rollback marking. setDAO must run before
 * any delegating method, because each one dereferences the DAO.
 */
package com.galrelix.logistics.common.service.impl;

import com.galrelix.logistics.common.dao.DAO;
import com.galrelix.logistics.common.service.Manager;
import com.galrelix.logistics.common.util.ThreadLocalUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * 服务基类: 通用操作委托给DAO.
 */
public class BaseManager implements Manager {

	protected Log log = LogFactory.getLog(getClass());

	private DAO dao;

	public void setDAO(DAO dao) {
		this.dao = dao;
	}

	public void addObject(Object object) {
		dao.addObject(object);
	}

	public Object getObject(Class clazz, Serializable id) {
		return dao.getObject(clazz, id);
	}

	public List getObjects(Class clazz) {
		return dao.getObjects(clazz);
	}

	public List getObjects(String hql, Object[] values) {
		return dao.getObjects(hql, values);
	}

	/**
	 * 按属性名更新实体的属性.
	 */
	public void updateObjectProperties(Class clazz, Serializable id, Map properties) {
		// The entity must exist; for an unknown id the DAO gives back null and there is nothing to
		// wrap.
		Object object = dao.getObject(clazz, id);
		// Map keys are bean property names and values are converted to each property's type before
		// the update is issued.
		new BeanWrapperImpl(object).setPropertyValues(properties);
		dao.updateObject(object);
	}

	/**
	 * 当前登录用户.
	 */
	public Object getHelpUserObject() {
		// Returns whatever has been stored under this key for the current thread.
		return ThreadLocalUtils.get("com.galrelix.logistics.common.support.CommonDataSupport.Current_user");
	}

	/**
	 * 当前事务只回滚.
	 */
	public void setRollBack() {
		// Works only inside a Spring-managed transaction; without one, currentTransactionStatus
		// throws.
		TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
	}
}

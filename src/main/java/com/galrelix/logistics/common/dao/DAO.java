/*
 * Common data-access contract for saving, updating, merging, deleting and reading entities, with
 * unpaged HQL lists and paged PageHelpBean queries.
 */
package com.galrelix.logistics.common.dao;

import com.galrelix.logistics.common.support.PageHelpBean;

import java.io.Serializable;
import java.util.List;

/**
 * 通用DAO接口.
 */
public interface DAO {

	void addObject(Object object);

	void updateObject(Object object);

	Object merge(Object object);

	void removeObject(Class clazz, Serializable id);

	Object getObject(Class clazz, Serializable id);

	List getObjects(Class clazz);

	List getObjects(String hql, Object[] values);

	PageHelpBean getObjects(Class clazz, PageHelpBean page);

	PageHelpBean getObjectsByCriteria(Class clazz, PageHelpBean page);
}

/*
 * Reads table and column names from Hibernate's mapping metadata. Each public method looks up the
 * shared application context, fetches the bean named "sessionFactory" and asks it for the entity's
 * persister, then reads one piece of mapping from it.
 */
package com.galrelix.logistics.common.support;

import org.hibernate.SessionFactory;
import org.hibernate.persister.entity.AbstractEntityPersister;
import org.springframework.context.ApplicationContext;

/**
 * 从Hibernate映射取得实体的表名与字段名.
 */
public class DatabaseTableSupport {

	/**
	 * getClassMetadata returns null for an unmapped class, so the callers below then fail with a
	 * NullPointerException.
	 */
	private static AbstractEntityPersister getPersister(Class entityClass) {
		ApplicationContext context = (ApplicationContext) CommonDataSupport.getObject(CommonDataSupport.WEB_APPLICATION_CONTEXT_NAME);
		SessionFactory sessionFactory = (SessionFactory) context.getBean("sessionFactory");
		return (AbstractEntityPersister) sessionFactory.getClassMetadata(entityClass);
	}

	/**
	 * 表名(不含模式名).
	 */
	public static String getTableName(Class entityClass) {
		String tableName = getPersister(entityClass).getTableName();
		// Drops any schema prefix: "LOGI.T_ORDER" gives "T_ORDER", and a name with no dot gives
		// lastIndexOf -1 plus 1 = 0, so the whole name is kept.
		return tableName.substring(tableName.lastIndexOf('.') + 1);
	}

	public static String getIdentifierPropertyName(Class entityClass) {
		return getPersister(entityClass).getIdentifierPropertyName();
	}

	public static String getColumnNameByPropertyName(Class entityClass, String propertyName) {
		// A property mapped to several columns yields only its first column.
		return getPersister(entityClass).getPropertyColumnNames(propertyName)[0];
	}

	public static String getUniqueColumnNameByPropertyName(Class entityClass, String propertyName, boolean unique) {
		// The unique flag does not change the result.
		return getColumnNameByPropertyName(entityClass, propertyName);
	}
}

/*
 * Used by BaseDAO.processBatchSql, which returns whatever this call returns.
 */
package com.galrelix.logistics.common.util;

import java.sql.SQLException;
import java.sql.Statement;

/**
 * 批量SQL回调: 收到已加入批处理的Statement, 由实现执行executeBatch.
 */
public interface BacthSqlCaller {

	Object callBacthSql(Statement statement) throws SQLException;
}

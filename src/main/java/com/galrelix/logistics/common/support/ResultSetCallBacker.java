/*
 * Narrows Spring's ResultSetExtractor to Object results so that DAO query methods can accept it.
 */
package com.galrelix.logistics.common.support;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.ResultSetExtractor;

/**
 * 读取查询结果集.
 */
public interface ResultSetCallBacker extends ResultSetExtractor<Object> {

	Object extractData(ResultSet rs) throws SQLException;
}

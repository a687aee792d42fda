/*
 * Narrows Spring's statement setter to this package so that DAO methods can take it; setValues is
 * only redeclared here.
 */
package com.galrelix.logistics.common.support;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * 设置PreparedStatement的参数.
 */
public interface PreparedStatementSetter extends org.springframework.jdbc.core.PreparedStatementSetter {

	void setValues(PreparedStatement ps) throws SQLException;
}

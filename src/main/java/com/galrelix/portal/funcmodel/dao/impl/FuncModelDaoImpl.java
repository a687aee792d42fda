/*
 * Runs function-model SQL through BaseDAO: callers supply the query text and arguments, and each
 * read method maps the ResultSet into its own shape. getFuncModelBySql yields CustomModelRow
 * entries from the first three columns, which are the id, name and child-count columns that
 * ModelTreeProcessHelp's tree queries select. getChildFuncModelsByPId yields FuncModel objects
 * from named columns. The role-link methods insert into and delete from portal.T_ROLE_FUNCMODEL.
 */
package com.galrelix.portal.funcmodel.dao.impl;

import com.galrelix.logistics.common.dao.BaseDAO;
import com.galrelix.logistics.common.support.PreparedStatementSetter;
import com.galrelix.logistics.common.support.ResultSetCallBacker;
import com.galrelix.logistics.common.util.StringHelp;
import com.galrelix.portal.funcmodel.dao.FuncModelDao;
import com.galrelix.portal.to.FuncModel;
import com.galrelix.portal.to.base.CustomModelRow;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能树DAO
 * 
 */
public class FuncModelDaoImpl extends BaseDAO implements FuncModelDao {

	/**
	 * Only the role-to-function links for this id are removed; any exception from the update
	 * propagates to the caller.
	 */
	public void deleteFuncModel(String funcModelId) throws Exception {

		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append(" delete from  portal.T_ROLE_FUNCMODEL  where FUNC_ID=?");
		processUpdateWithoutBatch(strBuffer.toString(), new Object[]{funcModelId});
	}

	public List getFuncModelBySql(String sql, final Object[] args) {

		List list = (List) processQuery(sql, new PreparedStatementSetter() {
			public void setValues(PreparedStatement ps) throws SQLException {
				// Binding happens only when the SQL holds a placeholder and args is non-null. Each
				// argument is bound as a string via String.valueOf, at 1-based positions in array
				// order.
				if (sql.indexOf("?") != -1 && args != null) {
					for (int i = 0; i < args.length; i++) {
						ps.setString(i + 1, String.valueOf(args[i]));
					}
				}
			}
		}, new ResultSetCallBacker() {
			public Object extractData(ResultSet rs) throws SQLException {
				List list = new ArrayList();
				while (rs.next()) {
					// Columns are read by position, so the query must select id, name and child
					// count in that order.
					String field1 = rs.getString(1);
					String field2 = rs.getString(2);
					String children = StringHelp.trimNull(rs.getString(3), "0");
					CustomModelRow row = new CustomModelRow(field1, field2, children);
					list.add(row);
				}
				return list;
			}
		});

		return list;
	}

	public List getChildFuncModelsByPId(String sql, final Object[] args) {

		List list = (List) processQuery(sql, new PreparedStatementSetter() {
			public void setValues(PreparedStatement ps) throws SQLException {
				if (sql.indexOf("?") != -1 && args != null) {
					for (int i = 0; i < args.length; i++) {
						ps.setString(i + 1, String.valueOf(args[i]));
					}
				}
			}
		}, new ResultSetCallBacker() {
			public Object extractData(ResultSet rs) throws SQLException {
				List list = new ArrayList();
				while (rs.next()) {
					// Columns are read by label, so the query must expose each of these names or
					// getString throws SQLException.
					String funcId = rs.getString("FUNC_ID");
					String funcPId = rs.getString("UP_FUNC_ID");
					String funcCode = rs.getString("FUNC_CODE");
					String funcName = rs.getString("FUNC_NAME");
					String funcSysType = rs.getString("FUNC_SYS_TYPE");
					String funcIsmenu = rs.getString("FUNC_ISMENU");
					String funcIslast = rs.getString("FUNC_ISLAST");
					String funcUrl = rs.getString("FUNC_URL");
					String funcResume = rs.getString("FUNC_RESUME");
					String funcUseType = rs.getString("FUNC_USE_TYPE");
					String children = StringHelp.trimNull(rs.getString(3), "0");

					FuncModel funcModel = new FuncModel();
					funcModel.setFuncId(funcId);
					funcModel.setFuncCode(funcCode);
					funcModel.setFuncName(funcName);
					funcModel.setFuncSysType(funcSysType);
					funcModel.setFuncIslast(funcIslast);
					funcModel.setFuncIsmenu(funcIsmenu);
					funcModel.setFuncUrl(funcUrl);
					funcModel.setFuncResume(funcResume);
					funcModel.setFuncUseType(funcUseType);
					list.add(funcModel);
				}
				return list;
			}
		});

		return list;
	}

	public String findLastCode(String queryStr, Object[] args) {
		// Each row overwrites lastCode, so the first column of the final row wins and the query's
		// ORDER BY decides which code that is. With no rows the result is null.
		return (String) processQuery(queryStr, args, new ResultSetCallBacker() {
			public Object extractData(ResultSet rs) throws SQLException {
				String lastCode = null;
				while (rs.next()) {
					lastCode = rs.getString(1);
				}
				return lastCode;
			}
		});
	}

	public boolean addSuperRoleFuncModel(String roleId, String funcModelId) {
		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append("INSERT INTO  portal.T_ROLE_FUNCMODEL( ROLE_ID,FUNC_ID) VALUES(?,?)");
		try {
			processUpdateWithoutBatch(strBuffer.toString(), new Object[]{roleId, funcModelId});
			return true;
		} catch (RuntimeException e) {
			e.printStackTrace();
			return false;
		}
	}

}

/*
 * Deletes a client and its user-link rows with plain SQL statements run one at a time through
 * BaseDAO; the table name mapped for Client decides which link tables are cleared.
 */
package com.galrelix.app.edi.client.dao.impl;

import com.galrelix.app.edi.client.dao.ClientDao;
import com.galrelix.app.edi.to.Client;
import com.galrelix.logistics.common.dao.BaseDAO;
import com.galrelix.logistics.common.support.DatabaseTableSupport;

public class ClientDaoImpl extends BaseDAO implements ClientDao {

	public void deleteClient(String clientId) throws Exception {
		// Doubling single quotes keeps the id as one literal, so O'Neil becomes O''Neil inside the
		// quotes of every statement below.
		String safeClientId = escapeSql(clientId);
		String tempClientTable = DatabaseTableSupport.getTableName(Client.class);
		// Only a CLIENT mapping also clears T_USER_CLIENT; both branches clear
		// T_USER_T_BASE_CLIENT.
		if ("CLIENT".equals(tempClientTable)) {
			String tempClientRigghtTable = " portal.T_USER_CLIENT";
			String strDel = "delete from ";
			strDel += tempClientRigghtTable + " userClient";
			strDel += " where userClient.CLIENT_ID='" + safeClientId + "'";

			processUpdateWithoutBatch(strDel, null);

			String	strDelBaseClient="delete from portal.T_USER_T_BASE_CLIENT userClient ";
			strDelBaseClient+=" where userClient.CLIENT_ID='" + safeClientId + "'";
			processUpdateWithoutBatch(strDelBaseClient, null);
		} else {
			String	strDelBaseClient="delete from portal.T_USER_T_BASE_CLIENT userClient where userClient.CLIENT_ID='" + safeClientId + "'" ;
			processUpdateWithoutBatch(strDelBaseClient, null);
		}				
		// The link rows go first and the client row last, in the portal schema, e.g. table CLIENT
		// and id C01 give delete from  portal.CLIENT client where client.CLIENT_ID='C01'.
		String strDel = "delete from  portal." + tempClientTable.trim();
		strDel += " client where client.CLIENT_ID='" + safeClientId + "'";
		processUpdateWithoutBatch(strDel, null);

	}

	/**
	 * 转义SQL字符串字面量中的单引号
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
}

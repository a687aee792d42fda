/*
 * Deletes the search-log rows that match one user and one search root. It builds a single DELETE
 * statement and runs it through BaseDAO's batch path.
 */
package com.galrelix.portal.user.dao.impl;

import com.galrelix.logistics.common.dao.BaseDAO;
import com.galrelix.logistics.common.util.BacthSqlCaller;
import com.galrelix.portal.user.dao.SearchDao;

import java.sql.SQLException;
import java.sql.Statement;

public class SearchDaoImpl extends BaseDAO implements SearchDao{
	public void deleteSearchLog(Long userId,String searchRoot){
		  StringBuffer buffer=new StringBuffer();
		  String tableName="portal.T_BASE_SEARCH_LOG";
		  buffer.append("delete from ").append(tableName);
		  // quotes in the search root are doubled so it stays inside the SQL literal
		  buffer.append(" where user_Id="+String.valueOf(userId) +" and search_Root='"+String.valueOf(searchRoot).replace("'", "''")+"'");	
		  // processBatchSql takes an array, so the one statement goes in as a one-element batch.
		  // For userId 5 and root a'b the statement reads delete from portal.T_BASE_SEARCH_LOG
		  // where user_Id=5 and search_Root='a''b'.
		  String[] sqlStr=new String[1];
		  sqlStr[0]=buffer.toString();
		  try{
			  int[] msg =(int[])processBatchSql(sqlStr,new BacthSqlCaller(){
					 public Object  callBacthSql(Statement stmt)throws SQLException{
							int[] ps=stmt.executeBatch();
							return ps;
				 }
			  });
		  }catch(Exception ex){
			  // Any failure is caught here and only its message is printed, so the caller gets no
			  // exception.
			  System.out.println(ex.getMessage());
		  }
     }

	 
}

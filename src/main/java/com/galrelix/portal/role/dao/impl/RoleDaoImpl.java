/*
 * Reads and writes a role's function rights and user links in the portal schema through BaseDAO
 * helpers. The two queries run SQL supplied by the caller and map each row into a CustomFuncModel
 * or a Company, so that SQL must return the columns these mappers read. The writes build their own
 * statements. removeRoleRight and deleteRoelFuncModel both delete a role's T_ROLE_FUNCMODEL rows,
 * updateRoleRight only inserts new ones, and deleteRoleAuthorization clears T_USER_ROLE. The two
 * boolean methods report failure as false, while the void deletes let exceptions reach the caller.
 */
package com.galrelix.portal.role.dao.impl;

import com.galrelix.logistics.common.dao.BaseDAO;
import com.galrelix.logistics.common.support.PreparedStatementSetter;
import com.galrelix.logistics.common.support.ResultSetCallBacker;
import com.galrelix.logistics.common.util.BacthSqlCaller;
import com.galrelix.logistics.common.util.StringHelp;
import com.galrelix.portal.role.dao.RoleDao;
import com.galrelix.portal.to.Company;
import com.galrelix.portal.to.CustomFuncModel;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class RoleDaoImpl extends BaseDAO implements RoleDao {

	
	/**
	 * Expects the query to return FUNC_ID, FUNC_NAME and checkNum columns; the list holds one
	 * CustomFuncModel per row, in row order.
	 */
	public List getRoleModelRight(String strSQL){
		List list=(List)this.processQueryBySql(strSQL, null,
				new ResultSetCallBacker() {
					public Object extractData(ResultSet rs) throws SQLException {
						List list = null;
						list = new ArrayList();
						while (rs.next()) {
							String funcId="";
							funcId=rs.getString("FUNC_ID");
							String funcName="";
							funcName=rs.getString("FUNC_NAME");
							String count="";
							// A null checkNum takes the default "0", and any value of 1 or more is
							// flattened to "1", so 3 gives "1" while 0 stays "0"; text that is not
							// an integer makes parseInt throw.
							count=StringHelp.trimNull(rs.getString("checkNum"),"0");
							int m=Integer.parseInt(count);
							if(m>=1){
								count="1"; 
							}
							CustomFuncModel customFuncModel=new CustomFuncModel();
							customFuncModel.setId(funcId);
							customFuncModel.setCount(count);
							customFuncModel.setFuncName(funcName);
							list.add(customFuncModel);	 							 
						}
						return list;
					}

				});
		
		return list;
	}

	/***
	 * 设置管理员角色时，获取根据角色级别获取符合要求的公司
	 * @param strSQL
	 * @param roleLevle
	 * @return
	 */
	public List getNotSaveAdminRoleCompanyst(String strSQL,final String roleLevle){
		// strSQL must contain a placeholder at index 1, which receives roleLevle, and its rows
		// must carry COMPANY_ID and COMPANY_NAME.
		List list=(List)this.processQueryBySql(strSQL,
				new PreparedStatementSetter(){
			public void setValues(PreparedStatement ps) throws SQLException {
				ps.setString(1,roleLevle);
				
			}
		}, new ResultSetCallBacker(){
				public Object extractData(ResultSet rs) throws SQLException{
					List list = null;
					list = new ArrayList();
					while (rs.next()) {
						String companyId="";
						companyId=rs.getString("COMPANY_ID");
						String companyName="";
						companyName=rs.getString("COMPANY_NAME");
						log.info("[companyId="+companyId+"] [companyName= "+companyName+"]");
						Company company=new Company();
						company.setCompanyId(companyId);
						company.setCompanyName(companyName);
						list.add(company);
					}
					return list;
				}	
		});
		 return list;
	}
	/**
	 * 移除角色对应的权限
	 * @param roleId 角色ID
	 * @return  操作成功返回true,失败返回false
	 */
	public boolean removeRoleRight(String roleId){
		boolean result = false;
		StringBuffer strBuffer = new StringBuffer();
		// A null or empty roleId returns false without touching the database.
		if(roleId!=null&&!"".equals(roleId)){
			// quotes are doubled so the value stays inside the SQL literal
			strBuffer.append("delete from  portal.T_ROLE_FUNCMODEL where ROLE_ID='")
			.append(roleId.replace("'", "''")).append("'");//格式为delte from table where ....
			try{
				this.processUpdateWithoutBatch(strBuffer.toString(),null);
				return true;
			}catch(RuntimeException e){
				e.printStackTrace();
				return result;
			}
		}
		return false;	
	}
	
	/**
	 * 保存角色权限对应信息
	 * @param roleId 角色Id
	 * @param funcModelId 选中对应的权限
	 * @return  操作成功返回true,失败返回false
	 */
	public boolean updateRoleRight(String roleId,String[] funcModelId){	
		// A null funcModelId array or a null element throws NullPointerException before any SQL is
		// built.
		boolean result = false;
		// Sized for every input id; k counts the slots actually filled, because ids equal to "0"
		// are skipped.
		String[] sqlStr = new String[funcModelId.length];
		int k=0;
		StringBuffer sqlBuffer = new StringBuffer();
		for (int i = 0; i < funcModelId.length; i++) {
			if (!funcModelId[i].equals("0")) {
				// The one buffer is reused for every statement, so it is cleared before each
				// insert is appended.
				sqlBuffer.setLength(0);
				// quotes are doubled so the values stay inside the SQL literals
				sqlBuffer.append("INSERT INTO  portal.T_ROLE_FUNCMODEL( ROLE_ID,FUNC_ID) VALUES(")
				.append("'").append(String.valueOf(roleId).replace("'", "''")).append("','")
				.append(funcModelId[i].replace("'", "''")).append("'")
				.append(")");
				sqlStr[k] = sqlBuffer.toString();
				k++;
			}
		}		
		try {
			int[] msg = (int[]) this.processBatchSql(sqlStr,new BacthSqlCaller() {
						public Object callBacthSql(Statement statement)
								throws SQLException {
							int[] ps = statement.executeBatch();
							return ps;
						}

					});
			// Reached only when processBatchSql returns normally; any exception is logged and the
			// method returns false.
			result = true;
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return result;		
	}
	
	/*****
	 * 删除T_ROLE_FUNCMODEL中的数据
	 * @param roleId
	 * @throws Exception
	 */
	public void deleteRoelFuncModel(String roleId)throws Exception{
		StringBuffer strBuffer = new StringBuffer();
		// roleId is parsed as a Long and appended unquoted, so "42" yields ROLE_ID=42, and
		// non-numeric text throws NumberFormatException before any SQL runs.
		strBuffer.append(" delete from  portal.T_ROLE_FUNCMODEL  where ROLE_ID=").append(new Long(roleId));
		this.processUpdateWithoutBatch(strBuffer.toString(),null);
	}
	
	/*****
	 * 删除T_USER_ROLE表中的数据
	 * @param roleId
	 * @throws Exception
	 */
	public void deleteRoleAuthorization(String roleId)throws Exception{
		StringBuffer bufferStr=new StringBuffer();
		bufferStr.append(" delete from  portal.T_USER_ROLE  where ROLE_ID=");
		// Same numeric parse as deleteRoelFuncModel; exceptions from parsing or from the update
		// reach the caller.
		bufferStr.append(new Long(roleId));
		this.processUpdateWithoutBatch(bufferStr.toString(),null);
		
	}
	
}

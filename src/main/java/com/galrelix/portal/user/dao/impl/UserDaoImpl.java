/*
 * Implements the user DAO on top of BaseDAO's query and update helpers. Password updates and link
 * deletions are single SQL strings run without batching. Lookups either build their SQL or take it
 * from the caller, bind values through a PreparedStatementSetter where the SQL has placeholders,
 * and turn the ResultSet into a result with a ResultSetCallBacker. The role-to-function lookups
 * share one join of role-function links, function models and roles, and return the matched codes
 * as one comma-terminated string. The list lookups map each row to a FuncModel or UserRole object.
 */
package com.galrelix.portal.user.dao.impl;

import com.galrelix.logistics.common.dao.BaseDAO;
import com.galrelix.logistics.common.support.PreparedStatementSetter;
import com.galrelix.logistics.common.support.ResultSetCallBacker;
import com.galrelix.portal.to.FuncModel;
import com.galrelix.portal.to.Role;
import com.galrelix.portal.to.User;
import com.galrelix.portal.to.UserRole;
import com.galrelix.portal.user.dao.UserDao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UserDaoImpl extends BaseDAO implements UserDao {
	/**
	 * The caller supplies the whole UPDATE statement, which runs as given with no bound values.
	 */
	public void updatePassword(String sql) {
		super.processUpdateWithoutBatch(sql, null);
	}

	/**
	 * Same path as updatePassword: the given statement runs unchanged.
	 */
	public void updatePasswordIsModify(String sql) {
		super.processUpdateWithoutBatch(sql, null);
	}

	/**
	 * Removes every role link of the user from portal.T_USER_ROLE.
	 */
	public void deleteUserAuthorization(String userId) throws Exception {
		StringBuffer bufferStr = new StringBuffer();
		bufferStr.append(" delete from  portal.T_USER_ROLE  where USER_ID=");
		// Parsing through Long means only a number reaches the SQL text. For example "42" gives
		// where USER_ID=42, while null or non-numeric text throws NumberFormatException before any
		// statement runs.
		bufferStr.append(new Long(userId));
		super.processUpdateWithoutBatch(bufferStr.toString(), null);

	}

	/**
	 * Removes the user's client links from portal.T_USER_CLIENT, built the same way as
	 * deleteUserAuthorization.
	 */
	public void deleteUserClientAuthorization(String userId) throws Exception {

		StringBuffer bufferStr = new StringBuffer();
		String tempClientTable = " portal.T_USER_CLIENT";
		bufferStr.append(" delete from ").append(tempClientTable).append(
				"   where USER_ID=");
		// As above, the id is parsed to a Long first, so bad input fails before the database is
		// reached.
		bufferStr.append(new Long(userId));
		super.processUpdateWithoutBatch(bufferStr.toString(), null);
	}

	// roleIds is a ready-made where-clause condition on the role ids
	public String getRoleFuncModelCode(String roleIds,String type){
		// A null condition returns an empty string without touching the database.
		if ((roleIds== null) ) {
			return "";
		}
		StringBuffer queryStr = new StringBuffer();
		// Keeps only roles whose ROLE_ENABLE is the literal '1'. The caller's condition is spliced
		// in right after where, so it must be a complete boolean expression that the following and
		// clauses can extend.
		queryStr.append(" select r.FUNC_ID FUNC_ID ,f.FUNC_CODE  FUNC_CODE ")
				.append(
						" from  portal.T_ROLE_FUNCMODEL r, portal.T_BASE_FUNCMODEL f, portal.T_BASE_ROLE q where  ")
				.append(roleIds).append(
						"  and f.FUNC_ID=r.FUNC_ID and r.ROLE_ID=q.ROLE_ID and q.ROLE_ENABLE='1'");
		
		// No parameter values are passed, so the condition used with this overload cannot rely on
		// placeholders.
		StringBuffer stringBuffer = (StringBuffer)processQuery(queryStr.toString(), null,
				new ResultSetCallBacker() {
					public Object extractData(ResultSet rs) throws SQLException {
						StringBuffer funcCode = new StringBuffer();
						funcCode.setLength(0);
			            while(rs.next()){
			            	String funcId = rs.getString("FUNC_ID");
			                String funcCode2 = rs.getString("FUNC_CODE");
			                // Each code is followed by a comma, so codes A and B give "A,B," and
			                // no rows give "". A null FUNC_CODE is appended as the text null.
			                funcCode.append(funcCode2);
			                funcCode.append(",");
			            }
						return funcCode;
					}
				});
		
		return stringBuffer.toString();
	}

	/**
	 * Same join as getRoleFuncModelCode, but limited to top-level functions whose up_func_id is
	 * null, and with ROLE_ENABLE taken from a parameter.
	 */
	public String getRoleTopFuncModelCode(String roleIds, final List listIds) {

		if (roleIds == null) {
			return "";
		}
		StringBuffer queryStr = new StringBuffer();
		queryStr.append(" select r.FUNC_ID FUNC_ID ,f.FUNC_CODE  FUNC_CODE ")
				.append(
						" from  portal.T_ROLE_FUNCMODEL r, portal.T_BASE_FUNCMODEL f, portal.T_BASE_ROLE q where  ")
				.append(roleIds).append(
						"  and f.up_func_id is null  and f.FUNC_ID=r.FUNC_ID and r.ROLE_ID=q.ROLE_ID ").append(
						" and q.ROLE_ENABLE=?");

		 StringBuffer stringBuffer = (StringBuffer)processQuery(queryStr.toString(),
				new PreparedStatementSetter() {
					public void setValues(PreparedStatement ps)
							throws SQLException {
						// Placeholders in roleIds take the list values in order, and the
						// ROLE_ENABLE placeholder, which comes last in the SQL, gets "1" at index
						// size+1. For roleIds r.ROLE_ID in (?,?) and listIds [3, 7] the bindings
						// are 1="3", 2="7", 3="1". With a null or empty list nothing is bound.
						if ((listIds != null) && (listIds.size() != 0)) {
							for (int i = 0; i < listIds.size(); i++) {
								ps.setString(i+1 , String.valueOf(listIds.get(i)));
							}
							ps.setString((listIds.size()+1) , "1");
						}
					}
				},new ResultSetCallBacker(){
					public Object extractData(ResultSet rs) throws SQLException {
                          StringBuffer funcCode= new StringBuffer();
                          funcCode.setLength(0);
		                  while(rs.next()){
		                    String funcId = rs.getString("FUNC_ID");
		                    String funcCode2 = rs.getString("FUNC_CODE");
		                    funcCode.append(funcCode2);
		                    funcCode.append(",");		
		                  }
		                  return funcCode;
					}
		   });

		return stringBuffer.toString();
	}

	/**
	 * Same query as getRoleTopFuncModelCode without the top-level filter, so functions at every
	 * level are returned for the enabled roles.
	 */
	public String getRoleFuncModelCode(String roleIds, final List listIds) {

		if (roleIds == null) {
			return "";
		}
		StringBuffer queryStr = new StringBuffer();
		queryStr.append(" select r.FUNC_ID FUNC_ID ,f.FUNC_CODE  FUNC_CODE ")
				.append(
						" from  portal.T_ROLE_FUNCMODEL r, portal.T_BASE_FUNCMODEL f, portal.T_BASE_ROLE q where  ")
				.append(roleIds).append(
						"  and f.FUNC_ID=r.FUNC_ID and r.ROLE_ID=q.ROLE_ID ").append(
						" and q.ROLE_ENABLE=?");  
		
        StringBuffer stringBuffer = (StringBuffer)processQuery(queryStr.toString(),
				new PreparedStatementSetter() {
					public void setValues(PreparedStatement ps)
							throws SQLException {
						// Binding follows the same order as in getRoleTopFuncModelCode, and each
						// list value is logged before it is set.
						if ((listIds != null) && (listIds.size() != 0)) {
							for (int i = 0; i < listIds.size(); i++) {
								log.info("String.valueOf(listIds.get(i))="+String.valueOf(listIds.get(i)));
								ps.setString(i+1, String.valueOf(listIds.get(i)));
							}
							ps.setString(listIds.size()+1, "1");
						}
					}
				},new ResultSetCallBacker(){
					public Object extractData(ResultSet rs) throws SQLException {
						StringBuffer funcCode= new StringBuffer();
						funcCode.setLength(0);
						while(rs.next()){
							String funcId = rs.getString("FUNC_ID");
							String funcCode2 = rs.getString("FUNC_CODE");
							funcCode.append(funcCode2);
							funcCode.append(",");
						}
						return funcCode;
					}
				});
			 
		return stringBuffer.toString();
	}

	/**
	 * Runs the caller's SQL through processQueryBySql with no setter and maps each row to a
	 * FuncModel in result-set order. The query must return the eight columns read below.
	 */
	public List getFuncModelsTreeList(String sqlString, String funcSystemType) {

		List list=(List)processQueryBySql(sqlString,null,new ResultSetCallBacker(){
			public Object extractData(ResultSet rs) throws SQLException {
				    List funclist = new ArrayList();
			        FuncModel rootModel=new FuncModel();
			        int i=0;
		            while(rs.next()){
		            	i++;
		            	String funcId = rs.getString("FUNC_ID");
		                String upFuncId = rs.getString("UP_FUNC_ID");
		                String funcCode = rs.getString("FUNC_CODE");
		                String funcName = rs.getString("FUNC_NAME");
		                String funcIslast = rs.getString("FUNC_ISLAST");
		                String funcUrl = rs.getString("FUNC_URL");
		                String funcIsmenu = rs.getString("FUNC_ISMENU");
		                String funcResume = rs.getString("FUNC_RESUME");
				        
				        // The five-argument constructor takes id, code, name, last flag and URL;
				        // the menu flag and resume are set afterwards.
				        FuncModel funcModel = new FuncModel(funcId,funcCode,funcName,funcIslast,funcUrl);
				        funcModel.setFuncIsmenu(funcIsmenu);
				        funcModel.setFuncResume(funcResume);
				        if(i==1){
				        	rootModel=funcModel;
				        }
						funclist.add(funcModel);
		            }
					return funclist;
			}
		});
		return list;
	
	}

	/**
	 * Loads function models, keeping each row's system type and a parent reference built from
	 * UP_FUNC_ID.
	 */
	public List getFuncModelsList(String sqlString, String funcSystemType) {

		log.info("funcSystemType["+funcSystemType+"]");
		log.info("sql["+sqlString+"]");
		
		// the system type fills the one parameter of the query, where it has one
		List list=(List)processQuery(sqlString,sqlString.indexOf('?')<0?null:new Object[]{funcSystemType},new ResultSetCallBacker(){
			public Object extractData(ResultSet rs) throws SQLException {
				    List funclist = new ArrayList();
		            while(rs.next()){
		            	String funcId = rs.getString("FUNC_ID");
		            	String funcSysType=rs.getString("FUNC_SYS_TYPE");
		                String upfuncId = rs.getString("UP_FUNC_ID");
		                String funcCode = rs.getString("FUNC_CODE");
		                String funcName = rs.getString("FUNC_NAME");
		                String funcIslast = rs.getString("FUNC_ISLAST");
		                String funcUrl = rs.getString("FUNC_URL");
		                String funcIsmenu = rs.getString("FUNC_ISMENU");
		                String funcResume = rs.getString("FUNC_RESUME");
						FuncModel funcModel = new FuncModel(funcId,funcCode,funcName,funcIslast,funcUrl);
						funcModel.setFuncIsmenu(funcIsmenu);
						funcModel.setFuncResume(funcResume);
		
						funcModel.setFuncSysType(funcSysType);
						// parent is carried only by its id
						FuncModel pfuncModel = new FuncModel();
				        // The parent object is attached for every row, including rows whose
				        // UP_FUNC_ID is null.
				        pfuncModel.setFuncId(upfuncId);
						funcModel.setFuncmodel(pfuncModel);
						funclist.add(funcModel);
		            }
					return funclist;
			}
		});
		return list;
	
	}
	
	/**
	 * Loads a user's role links from caller-supplied SQL that must have two placeholders: the
	 * first takes roleEnable and the second userId, both bound as strings.
	 */
	public List getUserRoleList(String sqlString,final String roleEnable,final String userId){
		List list=(List)processQueryBySql(sqlString,  new PreparedStatementSetter() {
			public void setValues(PreparedStatement ps) throws SQLException {  
                ps.setString(1, roleEnable);
                ps.setString(2, userId);
			}
		}, new ResultSetCallBacker() {
			public Object extractData(ResultSet rs) throws SQLException {
			    List userRolelist = new ArrayList();
			    // The SQL must return the columns ROLE_ID, USER_ID and PARNET_ROLE_ID under
			    // exactly these names.
			    while(rs.next()){
			    	long roleId = rs.getLong("ROLE_ID");
			    	// Inside this callback the local userId read from the row shadows the method's
			    	// userId parameter, which only the setter above uses.
			    	long userId = rs.getLong("USER_ID");
			    	String parentRoleId=rs.getString("PARNET_ROLE_ID");
			    	log.info("roleId="+roleId+",userId="+userId);
			    	// Each row becomes a UserRole whose Role and User carry only ids and the
			    	// role's parent id, not full records.
			    	UserRole userRole = new UserRole();
			    	Role role=new Role();
			    	role.setRoleId(new Long(roleId));
			    	role.setParentRoleId(parentRoleId);
			    	User user=new User();
			    	user.setUserId(new Long(userId));
			    	userRole.setRole(role);
			    	userRole.setUser(user);
			    	userRolelist.add(userRole);
			    }
				return userRolelist;
			}
		});
		return list;
	}

	 
	/**
	 * Loads toolbar entries with the same parameter rule as getFuncModelsList, but each row yields
	 * a flat FuncModel with no parent or system type.
	 */
	public List getFuncModelsToolBarList(String sqlString, String funcSystemType) {

		// the system type fills the one parameter of the query, where it has one
		List list=(List)processQuery(sqlString,sqlString.indexOf('?')<0?null:new Object[]{funcSystemType},new ResultSetCallBacker(){
			public Object extractData(ResultSet rs) throws SQLException {
				    List funclist = new ArrayList();
		            while(rs.next()){
		            	String funcId = rs.getString("FUNC_ID");
		                String funcCode = rs.getString("FUNC_CODE");
		                String funcName = rs.getString("FUNC_NAME");
		                String funcIslast = rs.getString("FUNC_ISLAST");
		                String funcUrl = rs.getString("FUNC_URL");
		                String funcResume = rs.getString("FUNC_RESUME");
						// The eleven-argument constructor receives the six columns read here, with
						// null in three positions and empty strings in two. FUNC_ISMENU is not
						// read by this query.
						FuncModel funcModel = new FuncModel(funcId, null, funcCode,funcName,"", "",funcIslast,funcUrl,funcResume,null,null);
						funclist.add(funcModel);
		            }
					return funclist;
			}
		});
		return list;
	}

}

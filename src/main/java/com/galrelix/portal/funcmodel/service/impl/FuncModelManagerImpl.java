/*
 * Manages the portal's function-menu records (FuncModel) through the injected FuncModelDao: it
 * adds, updates and deletes records, lists child or menu items, builds tree-script strings, and
 * derives the next hierarchical code for a new child node. Add, update and delete report their
 * outcome as a Message built from a key and the function name, and do not rethrow. Tree scripts
 * and function lists first get a SQL string from ModelTreeProcessHelp, then run it with parentId
 * as the bind value. setFuncModelDao must be called before use, because it also gives the DAO to
 * BaseManager, whose inherited getObjects serves getFuncMenuList.
 */
package com.galrelix.portal.funcmodel.service.impl;

import com.galrelix.logistics.common.service.impl.BaseManager;
import com.galrelix.logistics.common.support.DatabaseTableSupport;
import com.galrelix.logistics.common.support.PageHelpBean;
import com.galrelix.logistics.common.util.AutoGenerateCode;
import com.galrelix.logistics.common.util.StringHelp;
import com.galrelix.portal.common.Message;
import com.galrelix.portal.common.SystemConstats;
import com.galrelix.portal.funcmodel.dao.FuncModelDao;
import com.galrelix.portal.funcmodel.service.FuncModelManager;
import com.galrelix.portal.funcmodel.service.ModelTreeProcessHelp;
import com.galrelix.portal.to.FuncModel;

import java.util.List;

public class FuncModelManagerImpl extends BaseManager implements FuncModelManager{
	private FuncModelDao funcModelDao;
	
	/**
	 * Looks the funcId up first, so an existing record returns the "is.exist" message with the
	 * stored name and nothing is inserted. Any exception from the insert becomes the failure
	 * message.
	 */
	public Message addFuncModel(FuncModel funcModel){
		FuncModel func = getFuncModel(funcModel.getFuncId());
		if(func!=null){
			return new Message("portal.funcmodel.add.is.exist",new Object[]{func.getFuncName()});
		}
		try {
			funcModelDao.addObject(funcModel);
			return new Message("portal.funcmodel.add.ok",new Object[]{funcModel.getFuncName()});
		} catch (Exception ex) {
			return new Message("portal.funcmodel.add.failure",new Object[]{funcModel.getFuncName()});
		}
	}
	
	/**
	 * Only the role id and the function's id reach the DAO, so the rest of funcModel supplies
	 * nothing but the name for the message.
	 */
	public Message addSuperRoleFuncModel(String roleId,FuncModel funcModel){
		try {
			funcModelDao.addSuperRoleFuncModel(roleId, funcModel.getFuncId());
			return new Message("portal.funcmodel.add.super.right.ok",new Object[]{funcModel.getFuncName()});
		} catch (Exception ex) {
			return new Message("portal.funcmodel.add.super.right.failure",new Object[]{funcModel.getFuncName()});
		}
	}
	
	
	public Message updateFuncModel(FuncModel funcModel) {
		try {
			funcModelDao.updateObject(funcModel);
			return new Message("portal.funcmodel.update.ok",new Object[]{funcModel.getFuncName()});
		} catch (Exception ex) {
			return new Message("portal.funcmodel.update.failure",new Object[]{funcModel.getFuncName()});
		}
	}
	/**
	 * 批量删除功能菜单项目
	 * @param funcModelIds
	 * @return
	 */
	public Message removeFuncModel(String[] funcModelIds) {
		try {
			String funcNames = "";
			// For each id, the role-relation rows are deleted before the definition row. Names are
			// joined with a trailing comma: ids A and B give "nameA,nameB,". The first exception
			// ends the loop and returns the failure message with an empty name, including the case
			// where an id has no record.
			for(int i=0;i<funcModelIds.length;i++)
			{
				// The record is read before deletion so its name can still be added to the message
				// afterwards.
				FuncModel func = getFuncModel(funcModelIds[i]);
				   //删除与功能菜单中与角色关系的记录
				funcModelDao.deleteFuncModel(funcModelIds[i]);
				  //从功能菜单表中删除该功能的定义
			    funcModelDao.removeObject(FuncModel.class, funcModelIds[i]);
               funcNames = funcNames+func.getFuncName()+",";
			}
			return new Message("portal.funcmodel.del.ok",new Object[]{funcNames});
		} catch (Exception e) {
			return new Message("portal.funcmodel.del.failure",new Object[]{""});
		}
		
	}
	public Message removeFuncModel(String funcModelId) {
		// Fetched before the try so the catch block can still name the record. Unlike the batch
		// version, this path removes only the definition row and no role relations.
		FuncModel func = getFuncModel(funcModelId);
		try {
			//从功能菜单表中删除该功能的定义
			funcModelDao.removeObject(FuncModel.class, funcModelId);
			return new Message("portal.funcmodel.del.ok",new Object[]{func.getFuncName()});
		} catch (Exception ex) {
			// If no record existed, func is null, so the raw id fills the message instead of a
			// name.
			return new Message("portal.funcmodel.del.failure",new Object[]{func != null ? func.getFuncName() : funcModelId});
		}
		
	}
	/**
	 * Primary-key lookup by funcId, cast to FuncModel. The batch delete and the add path depend on
	 * it returning null when the key is absent.
	 */
	public FuncModel getFuncModel(String funcModelId){
		return (FuncModel)funcModelDao.getObject(FuncModel.class, funcModelId);
	}
	/**
	 * 取得功能树的脚本串
	 * @param parentId 父亲节点代码
	 * @param NodeIdStr 模块Id功能
	 * @param NodeNameStr 模块名称对应的
	 * @param tableName
	 * @param moduleName
	 * @param url 希望连接到的地址
	 * @param target 链接打开窗口
	 * @return
	 */
	public String getFuncModelsTreeScripts(String parentId,
			String NodeIdStr, String NodeNameStr, String tableName,
			String moduleName, String url, String target) {
	// 1.取得所有行节点的取值sql串
		String sql = ModelTreeProcessHelp.generateTreeSql(parentId, NodeIdStr,NodeNameStr, tableName,
				moduleName, url, target);

		// parentId is the only bind value supplied to the SQL that ModelTreeProcessHelp generated.
		List list = funcModelDao.getFuncModelBySql(sql, new Object[]{parentId});
		// 2.根据（1）的sql串，及取得的List值，拼装树结点的脚本
		String treeScripts = ModelTreeProcessHelp.generateModelTreeScripts(
				parentId, NodeIdStr, NodeNameStr, tableName, moduleName, url,
						target, list);
		list = null;
		return treeScripts;
	}
	
	
	/**
	 * 
	 * funcName: 生成[功能列表]的生成模型
	 * @param parentId
	 * @param NodeIdStr
	 * @param NodeNameStr
	 * @param tableName
	 * @param moduleName
	 * @param url
	 * @param target
	 * @return
	 * rtnType: List
	 */
	public List getFuncModels(String parentId,
			String NodeIdStr, String NodeNameStr, String tableName,
			String moduleName, String url, String target) {
	// 取得所有行节点的取值sql串
		String sql = ModelTreeProcessHelp.generateTreeSql(parentId, NodeIdStr,NodeNameStr, tableName,
				moduleName, url, target);

		// Runs the same generated query as getFuncModelsTreeScripts but returns the raw rows
		// without building a script.
		return funcModelDao.getFuncModelBySql(sql, new Object[]{parentId});
	}

	/**
	 * 取得parentId下的所有子节点
	 * @param fatherId
	 * @return
	 */
	public List getChildFuncModels(String fatherId) {
		StringBuffer bufer  = new StringBuffer();
		// Schema and table names are fixed here. Children are the rows whose UP_FUNC_ID equals
		// fatherId, in ascending FUNC_ID order.
		bufer.append("select * from ").append("portal").append(".").append("T_BASE_FUNCMODEL").append(" WHERE UP_FUNC_ID=?  order by  FUNC_ID  asc");
	   return funcModelDao.getChildFuncModelsByPId(bufer.toString(), new Object[]{fatherId});
	}
	public FuncModelDao getFuncModelDao() {
		return funcModelDao;
	}
	
	public PageHelpBean getFuncModelPageList(PageHelpBean page) {
		return funcModelDao.getObjects(FuncModel.class, page);
	}
	public void setFuncModelDao(FuncModelDao funcModelDao) {
		// Registering the DAO with BaseManager as well lets inherited helpers such as getObjects
		// reach it.
		super.setDAO(funcModelDao);
		this.funcModelDao = funcModelDao;
	}

	/**
	 * 自动生成功能树的编码
	 * 
	 * 1.取得当前功能树结点的dao，根据 father_model_id = ? order by func_id 2.遍历 1>
	 * 取得当前结点的号码 2>从此结点开始遍历，去到子结点的编号位数 >根据子结点的编号位数，生成下一个编号 3.返回2中新生成的号码
	 * 
	 * 
	 * @param fatherCode
	 *            父亲功能树
	 * @return 新增功能树的号码
	 */
	public String getGenerateAutoCode(String fatherCode) {

		// Codes are hierarchical, with each level adding the digit count that
		// SystemConstats.FUNCMODEL_CODERULE gives for it. The "0" is replaced on every branch
		// below.
		String buildCode = "0";
		// 取得代码规则
		int[] codeRuleArray = SystemConstats.FUNCMODEL_CODERULE;
		//定义表名（包含了表所在模式名称和表名）
		String tableName = new StringBuilder(" portal.").append(DatabaseTableSupport.getTableName(FuncModel.class)).toString(); 
		//定义主键id的属性名称
		String pkPropertyName = DatabaseTableSupport.getIdentifierPropertyName(FuncModel.class);
		//定义主键id在数据库中的字段名称
		String primaryKey = DatabaseTableSupport.getUniqueColumnNameByPropertyName(FuncModel.class,pkPropertyName,true);
		//定义数据库中的求长度函数
		String lengthFunc = "length";
		
		//生产查询选择的条件
		String tb= AutoGenerateCode.getLastCodeSqlCriteria(fatherCode,primaryKey,tableName,codeRuleArray,lengthFunc);
		// 1.取得当前功能树结点的dao，根据 ？id号码 等于给定的ID号码，然后根据id号码进行排序 并且截取的字符长度小于等于父亲id号码的长度
		
		StringBuffer sql = new StringBuffer();
		// Produces "select <pk column> from portal.<table> where <criteria>". The criteria come
		// from AutoGenerateCode using the SQL "length" function, and fatherCode is bound as the
		// parameter.
		sql.append("select ").append(primaryKey).append(" from ").append(tableName).append(" where ").append(tb);
		
		
		log.info("sql="+sql);
		
		// A null result means no existing child matched, so lastCode falls back to fatherCode. The
		// check below relies on that equality.
		String lastCode = funcModelDao.findLastCode(sql.toString(), new Object[]{fatherCode});
		// 2.遍历1>
		if (lastCode == null) {
			lastCode = fatherCode;
		}
		// 1.取得当前结点的号码
		// 2.从此结点开始遍历，去到子结点的编号位数

		// 取得下一个节点的位数
		int nextNodeLength = StringHelp.getNextNodeLength(codeRuleArray,
				fatherCode);

		int nodeLength = StringHelp.getNodeLength(codeRuleArray, fatherCode);

		int codeLength = StringHelp.getCodeRuleAllLength(codeRuleArray);
		// The existing code is incremented when a child already exists (lastCode differs from
		// fatherCode) or when there is no next level (nextNodeLength is zero or less). Otherwise
		// the first child is fatherCode with a fresh segment of nextNodeLength digits appended.
		if (!lastCode.equals(fatherCode) || nextNodeLength <= 0) {
			// A father whose code already fills the full rule length has no deeper level. The last
			// code is therefore looked up again from the previous level's code before it is
			// incremented.
			if (fatherCode.length() == codeLength) { // 对于父节点是最后一个结点，要取得其前一个结点
				String previewCode = AutoGenerateCode.getPreviewCode(
						codeRuleArray, fatherCode);
				
				
				lastCode = AutoGenerateCode.findLastCode(previewCode,primaryKey,tableName,codeRuleArray);
				
				
				buildCode = AutoGenerateCode
						.buildIncrCode(lastCode, nodeLength);
			} else {

				buildCode = AutoGenerateCode
						.buildIncrCode(lastCode, nodeLength);

			}
		} else {
			buildCode = fatherCode + AutoGenerateCode.buildIncrCode(nextNodeLength);
		}

		return buildCode;
	}
	
	/**
	 * 根据系统类型，取功能菜单项目列表
	 * @param sql
	 * @param systemType
	 * @return
	 */
	public List getFuncMenuList(String sql,String systemType ){
		// Selects only menu entries (funcIsmenu "1") of the given system type, ordered by funcId.
		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append(" select funcModel from FuncModel  funcModel ").
		          append(" where funcModel.funcIsmenu=?  ").append(" and funcModel.funcSysType=? ").
		          append(" order by funcModel.funcId asc ");
		Object[] obj = new Object[2];
		obj[0] = "1";
		obj[1] = systemType;
		// Goes through BaseManager's HQL getObjects, which needs the DAO registered in
		// setFuncModelDao.
		return this.getObjects(strBuffer.toString(),obj);
	}
	
	
}

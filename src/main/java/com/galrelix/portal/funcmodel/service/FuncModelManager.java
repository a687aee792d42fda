/*
 * Declares the service operations of the function tree. These cover paging, reading, adding,
 * updating and removing function models, linking a model to a role, generating a code from a
 * parent code, and producing tree rows or tree script from a parent id.
 */
package com.galrelix.portal.funcmodel.service;

import com.galrelix.logistics.common.service.Manager;
import com.galrelix.logistics.common.support.PageHelpBean;
import com.galrelix.portal.common.Message;
import com.galrelix.portal.to.FuncModel;

import java.util.List;

/**
 * 功能树管理
 * 
 */
public interface FuncModelManager extends Manager {

	List getChildFuncModels(String parentId);

	/**
	 * The tree parameters follow the same order as in
	 * ModelTreeProcessHelp.generateModelTreeScripts, without its row list.
	 */
	String getFuncModelsTreeScripts(String parentId, String NodeIdStr, String NodeNameStr, String tableName, String moduleName, String url, String target);

	List getFuncModels(String parentId, String NodeIdStr, String NodeNameStr, String tableName, String moduleName, String url, String target);

	PageHelpBean getFuncModelPageList(PageHelpBean pageHelpBean);

	Message addFuncModel(FuncModel funcModel);

	Message addSuperRoleFuncModel(String roleId, FuncModel funcModel);

	Message updateFuncModel(FuncModel funcModel);

	Message removeFuncModel(String funcModelId);

	public Message removeFuncModel(String[] funcModelIds);

	FuncModel getFuncModel(String funcId);

	String getGenerateAutoCode(String parentCode);

	List getFuncMenuList(String sql, String systemType);

}

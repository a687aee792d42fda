package com.galrelix.app.edi.client.service;

import com.galrelix.app.edi.to.Client;
import com.galrelix.app.edi.to.MiscProcess;
import com.galrelix.logistics.common.support.PageHelpBean;
import com.galrelix.portal.common.Message;

import java.util.List;

/**
 * Client operations for pages. Writes report their outcome as a Message rather than throwing.
 */
public interface ClientManager {

	/**
	 * 通过ClientId检索客户
	 * 
	 * @param clientId
	 *            客户ＩＤ
	 * @return 返回客户到页面
	 */
	public Client getClient(String clientId);

	/**
	 * 得到所有的客户列表
	 * 
	 * @return List 返回客户的列表到页面
	 */
	public List getClientList();

	/**
	 * 根据公司检索客户
	 * 
	 * @return List 返回客户到页面
	 */
	public List getClientListByCompany(String companyId);

	/**
	 * 添加客户
	 * 
	 * @param client
	 *            客户
	 * @return Message
	 */
	public Message addClient(Client client);

	/**
	 * 更新客户
	 * 
	 * @param client
	 *            客户
	 * @return Message
	 */
	public Message updateClient(Client client);

	/**
	 * 删除客户
	 * 
	 * @param clientId
	 *            客户id
	 * @return Message
	 * 
	 */
	public Message removeClient(String clientId);

	/**
	 * 得到页面展示的分页列表
	 * 
	 * @param page
	 *            分页信息
	 * @return PageHelpBean
	 */
	public PageHelpBean getPageClientList(PageHelpBean page);

	/**
	 * Adds a MiscProcess record for a client.
	 */
	public void addMiscProcCode(MiscProcess miscProcess);

	/**
	 * Updates the stored MiscProcess record found by the client id.
	 */
	public void updateMiscProcCode(MiscProcess miscProcess);

	/**
	 * Returns the first MiscProcess for the client id, or null if none.
	 */
	public MiscProcess getMiscProcess(String clientId);
}

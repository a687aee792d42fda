package com.galrelix.app.edi.client.service;

import com.galrelix.logistics.common.support.PageHelpBean;

/**
 * 档案传输记录查询
 */

public interface EdiManager {
	/**
	 * 得到档案传输分页列表
	 * 
	 * @param page
	 *            分页信息
	 * @return 档案传输分页列表
	 */
	public PageHelpBean getPageDocTransferList(PageHelpBean page);

	/**
	 * 得到档案确认分页列表
	 * 
	 * @param page
	 *            分页信息
	 * @return 档案确认分页列表
	 */
	public PageHelpBean getDocAckgPageList(PageHelpBean page);
}

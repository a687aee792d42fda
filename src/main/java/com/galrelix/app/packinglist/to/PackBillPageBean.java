/*
 * Page-result bean that adds a raw content list to the paging fields inherited from BasePageBean,
 * filled from a PageHelpBean by its only constructor, so no instance exists without a source page.
 */
package com.galrelix.app.packinglist.to;

import com.galrelix.logistics.common.support.BasePageBean;
import com.galrelix.logistics.common.support.PageHelpBean;

import java.util.List;

public class PackBillPageBean extends BasePageBean{

	private List content;
	
	public List getContent() {
		return content;
	}

	public void setContent(List content) {
		this.content = content;
	}

	/**
	 * 分頁查詢後構成.
	 * 把PageHelpBean的實例copy到PageBean
	 * @param page
	 */
	public PackBillPageBean(PageHelpBean page) {
		// page must not be null, since this first call on it would throw NullPointerException;
		// content keeps whatever list page.getContent() returns, with no copy made here.
		setContent(page.getContent());
		setCurrentPage(page.getCurrentPage());
		setRecordsPerPage(page.getRecordsPerPage());
		setContent(page.getContent());
		setTotalPage(page.getTotalPage());
		setTotalRecords(page.getTotalRecords());
	}
}

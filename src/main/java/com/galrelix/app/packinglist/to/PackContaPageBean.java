/*
 * Wraps one page of container records. It copies the paging counters from a PageHelpBean into the
 * inherited BasePageBean fields and keeps the page's rows as a raw list.
 */
package com.galrelix.app.packinglist.to;

import com.galrelix.logistics.common.support.BasePageBean;
import com.galrelix.logistics.common.support.PageHelpBean;

import java.util.List;

/*
 * 箱表分页
 * 
 */
public class PackContaPageBean extends BasePageBean{
	
	/**
     * 分页数据对象.
     * 
     */
    private List content;

	/**
	 * @return the content
	 */
	public List getContent() {
		return content;
	}

	/**
	 * @param content the content to set
	 */
	public void setContent(List content) {
		this.content = content;
	}
	
	/**
	 * Reads every value straight from page, so a null argument throws NullPointerException. The
	 * content list reference is shared with page, not copied.
	 */
	public PackContaPageBean(PageHelpBean page) {
		this.setContent(page.getContent());
		this.setCurrentPage(page.getCurrentPage());
		this.setRecordsPerPage(page.getRecordsPerPage());
		this.setContent(page.getContent());
		this.setTotalPage(page.getTotalPage());
		this.setTotalRecords(page.getTotalRecords());		
	}

}

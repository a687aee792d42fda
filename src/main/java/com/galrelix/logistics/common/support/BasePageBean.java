/*
 * Paging state: the requested page and page size go in, and the paging query fills in the total
 * page and record counts. Defaults are page 1 at 10 records per page.
 */
package com.galrelix.logistics.common.support;

/**
 * 分页信息.
 */
public class BasePageBean {

	// 当前页, 从1开始
	private int currentPage = 1;

	// 每页记录数
	private int recordsPerPage = 10;

	/**
	 * Set by the query; 0 until then, and also when no record matches.
	 */
	private int totalPage;

	private int totalRecords;

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getRecordsPerPage() {
		return recordsPerPage;
	}

	public void setRecordsPerPage(int recordsPerPage) {
		this.recordsPerPage = recordsPerPage;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public int getTotalRecords() {
		return totalRecords;
	}

	public void setTotalRecords(int totalRecords) {
		this.totalRecords = totalRecords;
	}
}

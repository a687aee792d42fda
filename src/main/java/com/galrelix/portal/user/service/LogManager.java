package com.galrelix.portal.user.service;

import com.galrelix.logistics.common.service.Manager;
import com.galrelix.logistics.common.support.PageHelpBean;
import com.galrelix.portal.to.LogInfo;

import java.util.List;

public interface LogManager extends Manager {
	/**
	 * Returns a status message instead of throwing when saving fails.
	 */
	public String log(LogInfo ediWebLog) ;

	//list the logs by page
	public PageHelpBean getLogPageBean(PageHelpBean page);

	//list the LogUser
	public List getLogUser();

	//list the LogName
	public List getLogName();

	//list the FunctionName
	public List getFunctionName();
	  /**
	   * Companies that have no user with login type "0".
	   */
	  public List getCompanys();
}

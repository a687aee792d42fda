/*
 * Declares search definition operations: listing by root and level, paging, adding, updating and
 * removing entries, plus reading and saving each user's search log per root; results come back as
 * lists, page beans or Message objects.
 */
package com.galrelix.portal.user.service;

import com.galrelix.logistics.common.service.Manager;
import com.galrelix.logistics.common.support.PageHelpBean;
import com.galrelix.portal.common.Message;
import com.galrelix.portal.to.Search;

import java.util.List;

public interface SearchManager extends Manager {
	public List getSearchList(String root, String leve) ;
	public List getSearchLogList(Long userId, String searchRoot) ; 
	public PageHelpBean getPageSeekList(PageHelpBean pageBean) ;	
	public Message addSearchLog(Long userId, String searchRoot, List searchLogList) ;
	public Message addSeek(Search search) ;	
	public Message updateSeek(Search search) ;					
	public Message removeSeek(String sId ) ;	
}

/*
 * Service contract for client-type records: add, update and remove return a Message for display,
 * while lookups return one entity, the full list or one page.
 */
package com.galrelix.app.edi.clientType.service;

import com.galrelix.app.edi.to.ClientType;
import com.galrelix.logistics.common.support.PageHelpBean;
import com.galrelix.portal.common.Message;

import java.util.List;

public interface ClientTypeManager {
	
	public Message addClientType(ClientType clientType);
	
	public Message removeClientType(String clientType);
	
	public Message updateClientType(ClientType clientType);
	
	public ClientType getClientType(String clientType);
	
	public List getClientTypes();
	
	public PageHelpBean getPageClientTypeList(PageHelpBean page);

}

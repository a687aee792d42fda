/*
 * Client-type service over ClientTypeDAO. Add, update and remove catch any DAO exception and
 * return a Message whose key ends in success or failure, while lookups and paging return the DAO
 * results directly. The client-type code string serves both as the primary key and as the message
 * argument. setClientTypeDAO stores the DAO only in this class's field.
 */
package com.galrelix.app.edi.clientType.service.impl;

import com.galrelix.app.edi.clientType.dao.ClientTypeDAO;
import com.galrelix.app.edi.clientType.service.ClientTypeManager;
import com.galrelix.app.edi.to.ClientType;
import com.galrelix.logistics.common.service.impl.BaseManager;
import com.galrelix.logistics.common.support.PageHelpBean;
import com.galrelix.portal.common.Message;

import java.util.List;

public class ClientTypeManagerImpl extends BaseManager implements
		ClientTypeManager {

	private ClientTypeDAO clientTypeDAO;

	public Message addClientType(ClientType clientType) {
		try {
			clientTypeDAO.addObject(clientType);			
			return new Message("edi.clientType.add.success", new Object[] { clientType.getCliType() });
		} catch (Exception e) {
			// Add and remove print the exception message to standard output; update discards it.
			System.out.println(e.getMessage());			
			return new Message("edi.clientType.add.failure", new Object[] { clientType.getCliType() });
		}
	}

	public Message removeClientType(String clientType) {		
		try {
			// Removal goes by primary key, so the same string names the row and fills the message.
			clientTypeDAO.removeObject(ClientType.class, clientType);			
			return new Message("edi.clientType.remove.success", new Object[] { clientType });
		} catch (Exception e) {
			System.out.println(e.getMessage());			
			return new Message("edi.clientType.remove.failure", new Object[] { clientType });
		}
	}

	public ClientType getClientType(String clientType) {
		// Returns whatever getObject yields for this key, cast to ClientType.
		return (ClientType) clientTypeDAO.getObject(ClientType.class, clientType);
	}
	
	public Message updateClientType(ClientType clientType) {
		try {
			clientTypeDAO.updateObject(clientType);			
			return new Message("edi.clientType.update.success", new Object[] { clientType.getCliType() });
		} catch (Exception e) {			
			return new Message("edi.clientType.update.failure", new Object[] { clientType.getCliType() });
		}
	}

	public List getClientTypes() {		
		return clientTypeDAO.getObjects(ClientType.class);
	}

	public ClientTypeDAO getClientTypeDAO() {
		return clientTypeDAO;
	}

	public void setClientTypeDAO(ClientTypeDAO clientTypeDAO) {
		this.clientTypeDAO = clientTypeDAO;
	}

	public PageHelpBean getPageClientTypeList(PageHelpBean page) {
		return clientTypeDAO.getObjects(ClientType.class, page);
	}
}

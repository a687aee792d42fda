/*
 * Client service that wraps ClientDao for lookups, paging and changes. Add, update and remove
 * catch DAO exceptions and report the outcome as a Message key with one argument of the form
 * (id)name; removal looks the client up first so that name is at hand. The misc-process methods
 * read and write MiscProcess rows through the same DAO and only log failures. setClientDao must
 * run before any other call, since every method goes through the clientDao field.
 */
package com.galrelix.app.edi.client.service.impl;

import com.galrelix.app.edi.client.dao.ClientDao;
import com.galrelix.app.edi.client.service.ClientManager;
import com.galrelix.app.edi.to.Client;
import com.galrelix.app.edi.to.MiscProcess;
import com.galrelix.logistics.common.service.impl.BaseManager;
import com.galrelix.logistics.common.support.PageHelpBean;
import com.galrelix.portal.common.Message;

import java.util.List;

public class ClientManagerImpl extends BaseManager implements ClientManager {
	private ClientDao clientDao;

	public Client getClient(String clientId) {

		// Looks the client up by primary key first and, if that returns null, falls back to an HQL
		// query on clientId.
		log.info("clientId[" + clientId + "]");
		Client client = (Client) clientDao.getObject(Client.class, clientId);

		if (client == null) {
			client = getClientById(clientId);
		}

		return client;
	}

	private Client getClientById(String clientId) {
		String sql = "select  client from Client client where client.clientId=?";
		Object[] obj = new Object[1];
		obj[0] = clientId;
		List list = clientDao.getObjects(sql, obj);
		Client client = null;
		// 取最后一条匹配记录
		for (int i = 0; i < list.size(); i++) {
			client = (Client) list.get(i);
		}

		return client;
	}

	public List getClientList() {
		return clientDao.getObjects(Client.class);
	}

	public List getClientListByCompany(String companyId) {
		String[] args = { companyId };
		String strHql = "select client from Client client where client.company = ?";

		return clientDao.getObjects(strHql, args);
	}

	public Message addClient(Client client) {
		String msg = "";

		try {
			clientDao.addObject(client);
			msg = "portal.client.add.ok";

			// The argument trims the id but not the name, so id " C01 " and name Acme give
			// (C01)Acme.
			return new Message(msg, new Object[] { "("
					+ client.getClientId().trim() + ")" + client.getCnName() });

		} catch (Exception ex) {
			// The failure path builds the same argument, so both outcomes render alike; the
			// exception itself is dropped.
			msg = "portal.client.add.failure";

			return new Message(msg, new Object[] { "("
					+ client.getClientId().trim() + ")" + client.getCnName() });
		}
	}

	/**
	 * 更新客户数据
	 * 
	 * @param client
	 *            客户
	 * @return Message
	 */
	public Message updateClient(Client client) {
		String msg = "";

		try {
			clientDao.updateObject(client);
			msg = "portal.client.update.ok";

			return new Message(msg, new Object[] { "("
					+ client.getClientId().trim() + ")" + client.getCnName() });
		} catch (Exception e) {
			msg = "portal.client.update.failure";
			return new Message(msg, new Object[] { "("
					+ client.getClientId().trim() + ")" + client.getCnName() });
		}
	}

	/**
	 * 删除client,不仅删除该客户，并删除关联权限
	 */
	public Message removeClient(String clientId) {
		String msg = "";
		// An id that neither lookup finds returns the failure key with just (id) and skips the
		// delete.
		Client client = getClient(clientId);
		if (client == null) {
			return new Message("portal.client.del.failure", new Object[] { "(" + clientId + ")" });
		}
		try {
			clientDao.deleteClient(clientId);
			msg = "portal.client.del.ok";

			return new Message(msg, new Object[] { "("
					+ client.getClientId().trim() + ")" + client.getCnName() });
		} catch (Exception e) {
			// The exception is printed to standard output and not rethrown; callers see only the
			// failure key.
			System.out.println(e.getMessage());
			msg = "portal.client.del.failure";
			return new Message(msg, new Object[] { "("
					+ client.getClientId().trim() + ")" + client.getCnName() });
		}
	}

	public PageHelpBean getPageClientList(PageHelpBean page) {
		log.info("managerImpl");
		return clientDao.getObjects(Client.class, page);
	}

	/**
	 * @return Returns the clientDao.
	 */
	public ClientDao getClientDao() {
		return clientDao;
	}

	/**
	 * @param clientDao
	 *            The clientDao to set.
	 */
	public void setClientDao(ClientDao clientDao) {
		// The same DAO is also handed to BaseManager through setDAO, so BaseManager holds the
		// instance this class uses.
		super.setDAO(clientDao);
		this.clientDao = clientDao;
	}

	public void addMiscProcCode(MiscProcess miscProcess) {

		// Failures are only logged at info level, so callers cannot tell whether the insert
		// happened.
		try {
			clientDao.addObject(miscProcess);
			log.info("添加开户记录成功!");
		} catch (Exception e) {
			log.info("添加开户记录失败!");
			log.info(e.getMessage());
		}

	}

	public void updateMiscProcCode(MiscProcess miscProcess) {
		try {
			// Loads the stored record and copies just the code and the date onto it, so its other
			// fields keep their stored values when it is updated.
			MiscProcess loadMiscProcess = this.getMiscProcess(miscProcess.getClientId());
			log.info("@@@@@@@@@@@@@@@@@@@@@@@@" + loadMiscProcess.getMiscSeq()
					+ "," + loadMiscProcess.getClientId() + ","
					+ loadMiscProcess.getMiscProcCode() + ","
					+ loadMiscProcess.getStatus());
			loadMiscProcess.setMiscProcCode(miscProcess.getMiscProcCode());
			loadMiscProcess.setMiscProcDate(miscProcess.getMiscProcDate());

			clientDao.updateObject(loadMiscProcess);
			log.info("修改开户记录成功!");
		} catch (Exception e) {
			log.info("修改开户记录失败!");
			log.info(e.getMessage());
		}
	}

	public MiscProcess getMiscProcess(String clientId) {
		String hql = "from MiscProcess miscProcess where miscProcess.clientId=? ";
		Object[] obj = new Object[1];
		obj[0] = clientId;
		List list = clientDao.getObjects(hql, obj);
		// Returns the first match, or null when no record has this client id.
		return list.isEmpty() ? null : (MiscProcess) list.get(0);
	}

}

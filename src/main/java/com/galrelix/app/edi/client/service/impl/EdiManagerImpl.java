/*
 * Pages through document transfer and document acknowledgement records, each method passing the
 * caller's PageHelpBean and one entity class to EdiDao. setEdiDao stores the DAO and also
 * registers it with BaseManager, and it must run before either query.
 */
package com.galrelix.app.edi.client.service.impl;

import com.galrelix.app.edi.client.dao.EdiDao;
import com.galrelix.app.edi.client.service.EdiManager;
import com.galrelix.app.edi.to.BaseDocAck;
import com.galrelix.app.edi.to.base.BaseDocTransfer;
import com.galrelix.logistics.common.service.impl.BaseManager;
import com.galrelix.logistics.common.support.PageHelpBean;

/**
 * 档案传输记录查询
 */

public class EdiManagerImpl extends BaseManager implements EdiManager {
	private EdiDao ediDao;

	public PageHelpBean getPageDocTransferList(PageHelpBean page) {

		return ediDao.getObjects(BaseDocTransfer.class, page);
	}

	public PageHelpBean getDocAckgPageList(PageHelpBean page) {
		return ediDao.getObjects(BaseDocAck.class, page);
	}

	public EdiDao getEdiDao() {
		return ediDao;
	}

	public void setEdiDao(EdiDao ediDao) {
		this.ediDao = ediDao;
		super.setDAO(ediDao);
	}

}

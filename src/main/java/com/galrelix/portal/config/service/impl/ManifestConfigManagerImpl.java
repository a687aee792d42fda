/*
 * Implements the manifest configuration service on top of ConfiDao. Each write step is wrapped so
 * that a RuntimeException becomes a failure message key instead of propagating. Each mutating call
 * returns a Message holding an i18n key and an argument array. Adding first queries by servicerId
 * and parameType and inserts only when nothing matches. Copying looks up another servicer's
 * parameType "0" record, clones its EDI fields under a new servicerId, and reuses the single add
 * path so the same duplicate check applies. setConfiDao must run before any call, because it wires
 * the DAO both here and into BaseManager.
 */
package com.galrelix.portal.config.service.impl;

import com.galrelix.logistics.common.service.impl.BaseManager;
import com.galrelix.logistics.common.support.PageHelpBean;
import com.galrelix.logistics.common.util.StringHelp;
import com.galrelix.portal.common.Message;
import com.galrelix.portal.config.dao.ConfiDao;
import com.galrelix.portal.config.service.ManifestConfigManager;
import com.galrelix.portal.to.ConfigInfo;

public class ManifestConfigManagerImpl extends BaseManager implements ManifestConfigManager {
	/**
	 * Null until setConfiDao is called, and every method dereferences it.
	 */
	private ConfiDao confiDao;

	public ManifestConfigManagerImpl() {
		super();
	}
	/**
	 * Inserts only when no record shares the trimmed servicerId and parameType pair. The key is
	 * "portal.config.add.ok", "add.failure" or "add.is.exist", and the arguments are always the
	 * trimmed servicerId.
	 */
	public Message addManifestConfig(ConfigInfo configInfo) {
		String servicerId = StringHelp.trimNull(configInfo.getServicerId());
		String parameType = StringHelp.trimNull(configInfo.getParameType());
		
		Message msg = new Message();
        msg.setMessage("portal.config.add.ok");
      //判断是否存在相同的EDI接口配置参数
 		PageHelpBean pageHelpBean = new PageHelpBean();
 		// The {name}=? placeholders are bound in order to the values array below. Splitting is
 		// turned off so the whole match set comes back, not a single page.
 		StringBuffer queryCondition=new StringBuffer();
 		queryCondition.append("{servicerId}=?");
 		queryCondition.append(" and {parameType}=?");
 		pageHelpBean.setNeedSplitPage(false);
 		pageHelpBean.setQueryString(queryCondition.toString());
 		pageHelpBean.setValues(new Object[] { servicerId, parameType });
 		pageHelpBean = this.confiDao.getObjects(ConfigInfo.class, pageHelpBean);
 		
 		// A null content list and an empty one both count as "no duplicate".
 		if (pageHelpBean.getContent() == null || pageHelpBean.getContent().size() == 0) {
            try {
            	this.confiDao.addObject(configInfo);
            } catch (RuntimeException e) {
            	e.printStackTrace();
                log.error(e);
                msg.setMessage("portal.config.add.failure");
            }
 			msg.setObject(new Object[] { servicerId });
         } else {
        	 msg.setMessage("portal.config.add.is.exist");
             msg.setObject(new Object[] { servicerId });
         }
		return msg;
	}
	
	/**
	 * Copies the configuration of oldServicerId onto servicerId. Only the source record whose
	 * parameType is "0" is considered, and the first match is used when several exist. Example:
	 * oldServicerId "A" with one parameType-"0" row produces a new row for servicerId with the
	 * same EDI receiver, codes, mail id and representative person.
	 */
	public Message addManifestConfig(String servicerId, String oldServicerId) {
		String oldId = StringHelp.trimNull(oldServicerId);
		String parameType = StringHelp.trimNull("0");
		
		Message msg = new Message();
        msg.setMessage("portal.config.add.ok");
      //判断是否存在相同的EDI接口配置参数
  		PageHelpBean pageHelpBean = new PageHelpBean();
  		StringBuffer queryCondition=new StringBuffer();
  		queryCondition.append("{servicerId}=?");
  		queryCondition.append(" and {parameType}=?");
  		pageHelpBean.setNeedSplitPage(false);
  		pageHelpBean.setQueryString(queryCondition.toString());
  		pageHelpBean.setValues(new Object[] { oldId, parameType });
  		// The lookup runs on the trimmed old id, but the "no.exist" message below reports the
  		// untrimmed argument.
  		pageHelpBean = this.confiDao.getObjects(ConfigInfo.class, pageHelpBean);
  		
  		if (pageHelpBean.getContent() == null || pageHelpBean.getContent().size() == 0) {
  			msg.setMessage("portal.config.add.no.exist");
  			msg.setObject(new Object[] { oldServicerId });
  		} else {
  			ConfigInfo configTemp = (ConfigInfo) pageHelpBean.getContent().get(0);
  			//添加配置
  			ConfigInfo newConfigInfo = new ConfigInfo();
  			// A null id lets the DAO treat the clone as a new record rather than overwriting the
  			// source.
  			newConfigInfo.setConfigId(null);
  			newConfigInfo.setServicerId(servicerId);
  			newConfigInfo.setEdiReceiver(configTemp.getEdiReceiver());
  			newConfigInfo.setEdiSendCode(configTemp.getEdiSendCode());
  			newConfigInfo.setParameType(configTemp.getParameType());
  			newConfigInfo.setCompanyMailId(configTemp.getCompanyMailId());
  			newConfigInfo.setReceiveCode(configTemp.getReceiveCode());
  			newConfigInfo.setSendCode(configTemp.getSendCode());
  			newConfigInfo.setRepresentativePerson(configTemp.getRepresentativePerson());
  			newConfigInfo.setSendCustomsCodes(configTemp.getSendCustomsCodes());
  			try {
  				// The returned message replaces msg, so the duplicate check and its key
  				// ("is.exist", "failure" or "ok") come from the single-record add.
  				msg = addManifestConfig(newConfigInfo);
  			} catch (RuntimeException e) {
  				e.printStackTrace();
  	            log.error(e);
  	            msg.setMessage("portal.config.add.failure");
  	            msg.setSuccess(false);
  			}
  			// Whatever add path ran, the reported argument is forced to the target servicerId.
  			msg.setObject(new Object[] { servicerId });
  		}
  		return msg;
	}

    /**
     * get a page of config records matching the query of the given bean
     * 
     * @param  pageHelpBean the PageHelpBean to send .
     * @return pageHelpBean the PageHelpBean to receive .
     */
    public PageHelpBean getManifestConfigPageList(PageHelpBean pageHelpBean) {

        // The caller's bean, with its query string, values and paging settings, is passed straight
        // to the DAO.
        return this.confiDao.getObjects(ConfigInfo.class, pageHelpBean);
    }

    /**
     * delete the config records with the given ids
     * 
     * @param  manifestConfigIds array of config ids
     * @return msg Message object  the result of deletion
     */
    public Message removeManifestConfig(Long[] manifestConfigIds) {
    	Message msg = new Message();
        msg.setMessage("portal.config.del.ok");
        // A null array deletes nothing and still reports "del.ok".
        if (manifestConfigIds != null) {

            for (int i = 0; i < manifestConfigIds.length; i++) {
            	try {
            		// Each id is removed independently, so a failure does not stop the loop. The
            		// message keeps the failure key and the id of the last element that failed,
            		// and earlier successful deletions stay done.
            		confiDao.removeObject(ConfigInfo.class, manifestConfigIds[i]);
				} catch (RuntimeException e) {
					e.printStackTrace();
					msg.setMessage("portal.config.del.failure");
					msg.setObject(new Object[] { manifestConfigIds[i] });
				}
            }
        }
        return msg;
    }

    /**
     * delete the config record with the given id
     * 
     * @param  manifestConfigId id  parameter
     * @return   msg Message object  the result of deletion
     */
    public Message removeManifestConfig(Long manifestConfigId) {
        Message msg = new Message();
        msg.setMessage("portal.config.del.ok");
        try {
        	// On success or failure, the id is still returned as the message argument.
        	confiDao.removeObject(ConfigInfo.class, manifestConfigId);
		} catch (RuntimeException e) {
			e.printStackTrace();
			msg.setMessage("portal.config.del.failure");
		}
        //传回已删除的条件参数
        msg.setObject(new Object[] { manifestConfigId });
        return msg;
    }

	public Message updateManifestConfig(ConfigInfo configInfo) {
		Message msg = new Message();
        msg.setMessage("portal.config.update.ok");
		try {
            // merge rather than add, so the record identified by configInfo's id is updated in
            // place. No argument array is set on this message.
            this.confiDao.merge(configInfo);
        } catch (RuntimeException e) {
        	e.printStackTrace();
        	msg.setMessage("portal.config.update.failure");
        }
        return msg;
	}
	
	public ConfiDao getConfiDao() {
		return confiDao;
	}

	public void setConfiDao(ConfiDao confiDao) {
		this.confiDao = confiDao;
		// Hands the same DAO to BaseManager so inherited operations work on the same store.
		super.setDAO(confiDao);
	}
}

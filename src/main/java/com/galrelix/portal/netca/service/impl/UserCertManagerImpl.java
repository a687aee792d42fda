/*
 * Keeps user certificate records: it adds, merges, deletes, pages through and looks them up by
 * thumbprint or id, all through the injected UserCertDao. It also supplies the company list and a
 * company's users for assigning certificates. Each write catches RuntimeException, prints the
 * stack trace and returns a Message with a success or failure key. The message parameter is "(" +
 * the record's toString + ")" + its id. setUserCertDao must be called before any method runs.
 */
package com.galrelix.portal.netca.service.impl;

import com.galrelix.logistics.common.service.impl.BaseManager;
import com.galrelix.logistics.common.support.PageHelpBean;
import com.galrelix.logistics.common.util.StringHelp;
import com.galrelix.portal.common.Message;
import com.galrelix.portal.netca.dao.UserCertDao;
import com.galrelix.portal.netca.service.UserCertManager;
import com.galrelix.portal.to.UserCert;

import java.util.List;

/**
 * 证书管理服务类
 *
 */
public class UserCertManagerImpl extends BaseManager implements UserCertManager {
	
	private UserCertDao userCertDao;
	
	public Message addUserCert(UserCert userCert) {
		try {
			userCertDao.addObject(userCert);
			//成功信息，信息参数 （）证书代码
			return new Message("portal.userCert.add.ok",new Object[]{"("+userCert+")"+userCert.getId()});
		}catch (RuntimeException e) {
            e.printStackTrace();
            //失败信息，信息参数 （）证书代码
            return new Message("portal.userCert.add.failure",new Object[]{"("+userCert+")"+userCert.getId()});
        }
	}

	/**
	 * 取得【证书列表】的数据，并封装到PageHelpBean中。
	 * funcName: getPageUserCertList
	 * @param page 页面对应条件的封装类
	 * @return
	 * rtnType: PageHelpBean
	 */
	public PageHelpBean getPageUserCertList(PageHelpBean page) {
		return userCertDao.getObjects(UserCert.class, page);
	}

	/**
	 * 删除指定证书信息
	 * funcName: remvoveUserCert
	 * @param userCert 证书实体对象
	 * @return
	 * rtnType: Message
	 */
	public Message remvoveUserCert(UserCert userCert) {
		try {
			// Only the id is used for the delete. The passed object's other fields serve just the
			// message text.
			userCertDao.removeObject(UserCert.class, userCert.getId());
			//成功信息，删除的信息参数 （）证书代码
            return new Message("portal.userCert.del.ok",new Object[]{"("+userCert+")"+userCert.getId()});
        }catch (RuntimeException e) {
            e.printStackTrace();
            return new Message("portal.userCert.del.failure",new Object[]{"("+userCert+")"+userCert.getId()});
        } 
	}
	
	/**
	 * 修改证书信息
	 * funcName: updateUserCert
	 * @param userCert 用户证书实体对象
	 * @return
	 * rtnType: Message
	 */
	public Message updateUserCert(UserCert userCert) {
		try{
			// merge copies the given instance's state onto the persistent record, so the caller's
			// object can be detached.
			userCertDao.merge(userCert);
			//成功信息，证书代码
			return new Message("portal.userCert.update.ok",new Object[]{"("+userCert+")"+userCert.getId()});
		}catch (RuntimeException e) {
            e.printStackTrace();
            return new Message("portal.userCert.update.failure",new Object[]{"("+userCert+")"+userCert.getId()});
        }
	}
	
	/**
	 * 通过用户验证证书，取得对应证书的对象
	 * funcName: getUserCert
	 * @param certThumbPrint
	 * @return
	 * rtnType: UserCert
	 */
	public UserCert getUserCert(String certThumbPrint){
		UserCert userCert = null;
		StringBuffer str = new StringBuffer();
		str.append("from UserCert userCert where userCert.certThumbPrint=?");
		// The thumbprint is bound as the only parameter. If several rows match, the first returned
		// is used, and null is returned when none match.
		List list = userCertDao.getObjects(str.toString(), new String[]{certThumbPrint});
		if(list != null && list.size() !=0){
			userCert = (UserCert)list.get(0);
			log.info("usercert0==="+userCert.toString());
		}
		return userCert;
	}
	
	public UserCert getUserCertById(Long id){
		// Primary-key lookup through the DAO getter. The result is cast without a check for null.
		return (UserCert)this.getUserCertDao().getObject(UserCert.class, id);
	}

	/**
	 * @return 返回 userCertDao
	 */
	public UserCertDao getUserCertDao() {
		return userCertDao;
	}

	/**
	 * @param userCertDao 要设置的 userCertDao
	 */
	public void setUserCertDao(UserCertDao userCertDao) {
		this.userCertDao = userCertDao;
	}

	/**
	 * 
	 * funcName: 取得给用户添加证书的相关企业
	 * @return
	 * rtnType: List
	 */
	public List getInitAddCompanyList(){
		List list = null;
		StringBuffer bufferStr = new StringBuffer();
		bufferStr.append("select distinct   company from Company as company order by company.companyId ");
		// No parameters are bound, so a null array is passed. The HQL returns each company once,
		// ordered by companyId.
		list = userCertDao.getObjects(bufferStr.toString(), null);
		return list;
	}
	
	/**
	 * 取得公司下的用户列表
	 * funcName: getCompanyUser
	 * @param companyId
	 * @return
	 * rtnType: List
	 */
	public List getCompanyUser(String companyId){
		String hql = "from User as user where user.company.companyId=?";
		Object[] obj = new Object[1];
		obj[0] = companyId;
		// Matches users through their company association's companyId.
		List list = userCertDao.getObjects(hql, obj);
		return list;
	}
	
	/**
	 * 检查用户的证书是否已经被使用
	 * funcName: seachUserCert
	 * @param userKey 用户代码
	 * @param certThumbprint 证书指纹
	 * @return true 已经被使用 false 不存在
	 * rtnType: boolean
	 */
	public boolean seachUserCert(String userKey,String certThumbprint){
		boolean bool = false;
		List list = null;
		Object[] obj = null;
		StringBuffer bufferStr = new StringBuffer();
		bufferStr.append("select userCert from  UserCert  as userCert  where   userCert.userKey=?");
		obj = new Object[]{userKey};
		// When trimNull of the thumbprint yields an empty string, only userKey is matched.
		// Otherwise both userKey and thumbprint must match.
		if(!"".equals(StringHelp.trimNull(certThumbprint))){
			bufferStr.append(" and userCert.certThumbPrint=?");
			obj = new Object[]{userKey,certThumbprint};
		}
		list = userCertDao.getObjects(bufferStr.toString(), obj);
		// Only a non-null, empty result gives false. One or more matches, or a null list, gives
		// true.
		if(list != null && list.size() ==0){
			bool = false;
		}
		else{
			bool = true;
		}
		return bool;
	}
	
}

package com.galrelix.portal.netca.service;

import com.galrelix.logistics.common.support.PageHelpBean;
import com.galrelix.portal.common.Message;
import com.galrelix.portal.to.UserCert;

import java.util.List;

/**
 * Service contract for user certificates. A certificate is looked up either by its thumbprint or
 * by its numeric id.
 */
public interface  UserCertManager {
	public Message addUserCert(UserCert userCert);

	public Message updateUserCert(UserCert userCert);

	/**
	 * Removal goes by the id of the given entity.
	 */
	public Message remvoveUserCert(UserCert userCert);
	
	/**
	 * 取得【证书列表】的数据，并封装到PageHelpBean中。
	 * funcName: getPageUserCertList
	 * @param page 页面对应条件的封装类
	 * @return
	 * rtnType: PageHelpBean
	 */
	public PageHelpBean getPageUserCertList(PageHelpBean page);
	
	/**
	 * 通过用户验证证书，取得对应证书的对象
	 * funcName: getUserCert
	 * @param certThumbPrint
	 * @return
	 * rtnType: UserCert
	 */
	public UserCert getUserCert(String certThumbPrint);
	
	/**
	 * Lookup by primary key, unlike getUserCert, which searches by thumbprint.
	 */
	public UserCert getUserCertById(Long id);
	
	/**
	 * 
	 * funcName: 取得给用户添加证书的相关企业
	 * @return
	 * rtnType: List
	 */
	public List getInitAddCompanyList();
	
	/**
	 * 取得公司下的用户列表
	 * funcName: getCompanyUser
	 * @param companyId
	 * @return
	 * rtnType: List
	 */
	public List getCompanyUser(String companyId);
	
	/**
	 * 检查用户的证书是否已经被使用
	 * funcName: seachUserCert
	 * @param user 用户代码
	 * @param certThumbPrint 证书指纹
	 * @return true 已经被使用 false 不存在
	 * rtnType: boolean
	 */
	public boolean seachUserCert(String user,String certThumbPrint);
}

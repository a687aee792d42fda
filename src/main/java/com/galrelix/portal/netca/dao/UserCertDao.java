package com.galrelix.portal.netca.dao;

import com.galrelix.logistics.common.dao.DAO;

/**
 * 系统用户证书对应dao接口
 *
 */
public interface UserCertDao extends DAO{

}

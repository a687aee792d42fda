package com.galrelix.portal.netca.dao.impl;

import com.galrelix.logistics.common.dao.BaseDAO;
import com.galrelix.portal.netca.dao.UserCertDao;

/**
 * 用户证书管理相关dao
 */
public class UserCertDaoImpl extends BaseDAO implements UserCertDao {

}

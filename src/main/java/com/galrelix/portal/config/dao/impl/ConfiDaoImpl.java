/*
 * Binds the BaseDAO implementation to ConfiDao without adding any members.
 */
package com.galrelix.portal.config.dao.impl;

import com.galrelix.logistics.common.dao.BaseDAO;
import com.galrelix.portal.config.dao.ConfiDao;

public class ConfiDaoImpl extends BaseDAO implements ConfiDao{

}

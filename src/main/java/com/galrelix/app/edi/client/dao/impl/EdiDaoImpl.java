package com.galrelix.app.edi.client.dao.impl;

import com.galrelix.app.edi.client.dao.EdiDao;
import com.galrelix.logistics.common.dao.BaseDAO;

/**
 * 档案传输记录查询
 */
public class EdiDaoImpl extends BaseDAO implements EdiDao {

}

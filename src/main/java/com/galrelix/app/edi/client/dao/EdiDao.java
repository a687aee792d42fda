package com.galrelix.app.edi.client.dao;

import com.galrelix.logistics.common.dao.DAO;

/**
 * 档案传输记录查询
 */

public interface EdiDao extends DAO {

}

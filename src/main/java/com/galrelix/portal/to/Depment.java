/*
 * Department entity whose state lives in BaseDepment; this class only adds a serialization id and
 * constructors that forward to it.
 */
package com.galrelix.portal.to;

import com.galrelix.portal.to.base.BaseDepment;

import java.io.Serializable;

/**
 * 部门实体
 */
public class Depment extends BaseDepment implements Serializable {

	private static final long serialVersionUID = 5014546931975740081L;

	// Constructors
	/** default constructor */
	public Depment() {
	}

	public Depment(Company company, String demtmentName, String deptRemark) {
		super(company, demtmentName, deptRemark);
	}

}

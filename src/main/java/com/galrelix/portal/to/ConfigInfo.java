/*
 * Concrete config-info type with no fields of its own; both non-default constructors hand every
 * argument to AbstractConfigInfo.
 */
package com.galrelix.portal.to;

import com.galrelix.portal.to.base.AbstractConfigInfo;

import java.io.Serializable;

public class ConfigInfo extends AbstractConfigInfo implements Serializable {

	// Constructors

	/** default constructor */
	public ConfigInfo() {
	}

	/** minimal constructor */
	public ConfigInfo(Long configId, String servicerId, String parameType) {
		// Minimal form: only the id, servicer and parameter type.
		super(configId, servicerId, parameType);
	}

	/** full constructor */
	public ConfigInfo(Long configId, String servicerId, String parameType,
			String companyMailId, String representativePerson,
			String sendCustomsCodes, String receiveCode, String sendCode) {
		// Passes all eight values through in the order they are declared.
		super(configId, servicerId, parameType, companyMailId, representativePerson, sendCustomsCodes, receiveCode, sendCode);
	}
	
	
}

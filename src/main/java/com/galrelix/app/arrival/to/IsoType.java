/*
 * Holds one pairing of an ISO container code with an equipment type. The empty constructor lets it
 * be filled through setters, while the two-argument constructor sets both values at once.
 */
package com.galrelix.app.arrival.to;

import java.io.Serializable;

public class IsoType implements Serializable{
	private static final long serialVersionUID = 1L;
	private String isoCode;//@v_CIT_EQP_TYPE一律为ISO类型
	private String eqpType;//@v_CCU_EQP_TYPE-----CONTAiner尺寸和类型。
	
	public IsoType()
	{}
	public IsoType(String isoCode,String eqpType)
	{
		this.isoCode = isoCode;
		this.eqpType = eqpType;
	}
	public String getEqpType() {
		return eqpType;
	}
	public void setEqpType(String eqpType) {
		this.eqpType = eqpType;
	}
	public String getIsoCode() {
		return isoCode;
	}
	public void setIsoCode(String isoCode) {
		this.isoCode = isoCode;
	}
}

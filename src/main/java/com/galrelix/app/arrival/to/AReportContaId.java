/*
 * Serves as the composite key of a container entry, made of a ship, a contaId and a billNo
 * together. equals compares all three parts by value and hashCode combines the same three, so
 * equal keys always hash alike.
 */
package com.galrelix.app.arrival.to;

import java.io.Serializable;

@SuppressWarnings("serial")
public class AReportContaId implements Serializable {

	// Fields
	private static final long serialVersionUID = 1L;  
	//船id
	private AReportShip AReportShip;
	//集装箱号
	private String contaId;
	//提单id
	private String billNo;
	

	// Constructors

	/** default constructor */
	public AReportContaId() {
	}
	
	/** full constructor */
	public AReportContaId(AReportShip AReportShip, String contaId, String billNo) {
		this.AReportShip = AReportShip;
		this.contaId = contaId;
		this.billNo = billNo;
	}

	public AReportShip getAReportShip() {
		return AReportShip;
	}

	public void setAReportShip(AReportShip AReportShip) {
		this.AReportShip = AReportShip;
	}

	public String getContaId() {
		return contaId;
	}
	
	public void setContaId(String contaId) {
		this.contaId = contaId;
	}

	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}
	
	public boolean equals(Object other) {
		if ((this == other))
	         return true;
		if ((other == null))
		     return false;
		if (!(other instanceof AReportContaId))
		     return false;
		AReportContaId castOther = (AReportContaId) other;

		// Each part matches when both sides are the same reference (two nulls included) or both
		// are non-null and equal; null against non-null fails. AReportShip defines no equals, so
		// the ship part matches only when both sides hold the same object.
		return ((this.getAReportShip() == castOther.getAReportShip()) 
					|| (this.getAReportShip() != null
							&& castOther.getAReportShip() != null 
							&& this.getAReportShip().equals(
									castOther.getAReportShip())))
				&& 
				((this.getContaId() == castOther.getContaId()) 
						|| (this.getContaId() != null && castOther.getContaId() != null 
								&& this.getContaId().equals(
										castOther.getContaId())))
				&& 
				((this.getBillNo() == castOther.getBillNo()) 
						|| (this.getBillNo() != null && castOther.getBillNo() != null 
								&& this.getBillNo().equals(
										castOther.getBillNo())));		
	}
	
	public int hashCode() {

		// Starts at 17 and folds in each part as 37*result+hash, with null counting as 0; with all
		// three parts null the result is 37*37*37*17 = 861101.
		int result = 17;

		result = 37
				* result
				+ (getAReportShip() == null ? 0 : this.getAReportShip()
						.hashCode());
		result = 37 * result
				+ (getContaId() == null ? 0 : this.getContaId().hashCode());
		result = 37 * result
				+ (getBillNo() == null ? 0 : this.getBillNo().hashCode());
		
		// Changing a part through a setter changes this value, so a key must not be altered while
		// it is held in a hash-based set or map.
		return result;
	}

}

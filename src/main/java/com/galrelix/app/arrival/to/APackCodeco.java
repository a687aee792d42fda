/*
 * Holds one record of a container number, a port code with its display name, an entry date, a
 * status and update audit fields, as a plain serializable bean with no logic of its own. Values
 * come in through one of three constructors or the setters, and the getters read them back
 * unchanged. No serialVersionUID is declared, so the JVM derives one from the class shape. Adding,
 * removing or retyping a field therefore changes which serialized copies can still be read.
 */
package com.galrelix.app.arrival.to;

import java.io.Serializable;
import java.util.Date;

/**
 * PackCodeco entity
 */
public class APackCodeco implements Serializable {

	// Fields
	/** identifier field */    
	private Long seq;    
	/** nullable persistent field */    
	private String contaNo;    
	/** nullable persistent field */    
	private String portCode; 
	/** 码头名称*/
	private String portCodeName;
	/** nullable persistent field */    
	private Date entryDate;    
	/** nullable persistent field */    
	private String status;    
	/** nullable persistent field */    
	private Date updateDate;    
	/** nullable persistent field */    
	private String updateUser;    
	/** nullable persistent field */    
	private String dataEnterFrom;	    
	
	// Constructors
	/** default constructor */
	public APackCodeco() {
	}
	    /** minimal constructor */
	public APackCodeco(Long seq) {
	        // Only seq is set; every other field stays null until its setter is called.
	        this.seq = seq;
	    }
		    /** full constructor */
	public APackCodeco(Long seq, String contaNo, String portCode, Date entryDate,
			    String status, Date updateDate, String updateUser, String dataEnterFrom) {
			        // portCodeName is not a parameter here, so even a fully built instance keeps
			        // it null until setPortCodeName runs.
			        this.seq = seq;
			        this.contaNo = contaNo;
			        this.portCode = portCode;
			        this.entryDate = entryDate;
			        this.status = status;
			        this.updateDate = updateDate;
			        this.updateUser = updateUser;
			        this.dataEnterFrom = dataEnterFrom;
	    }

		      // Property accessors
	public Long getSeq() {
			        return this.seq;
		    }
			    
	public void setSeq(Long seq) {
			        this.seq = seq;
		    }
			    
	public String getContaNo() {
			        return this.contaNo;
		    }
			    
	public void setContaNo(String contaNo) {
			        this.contaNo = contaNo;
		    }
			    
	public String getPortCode() {
			        return this.portCode;
		    }
			    
	public void setPortCode(String portCode) {
			        this.portCode = portCode;
		    }
			    
	public Date getEntryDate() {
			        return this.entryDate;
		    }
			    
	public void setEntryDate(Date entryDate) {
			        this.entryDate = entryDate;
		    }
			    
	public String getStatus() {
			        return this.status;
		    }
			    
	public void setStatus(String status) {
			        this.status = status;
		    }
			    
	public Date getUpdateDate() {
			        return this.updateDate;
		    }
			    
	public void setUpdateDate(Date updateDate) {
			        this.updateDate = updateDate;
		    }
			    
	public String getUpdateUser() {
			        return this.updateUser;
		    }
			    
	public void setUpdateUser(String updateUser) {
			        this.updateUser = updateUser;
		    }
			    
	public String getDataEnterFrom() {
			        return this.dataEnterFrom;
		    }
			    
	public void setDataEnterFrom(String dataEnterFrom) {
			        this.dataEnterFrom = dataEnterFrom;
		    }
	/**
	 * portCodeName is independent of portCode; neither setter updates the other, so callers keep
	 * the pair in step themselves.
	 */
	public String getPortCodeName() {
	    return portCodeName;
	}
	public void setPortCodeName(String portCodeName) {
	    this.portCodeName = portCodeName;
	}

}

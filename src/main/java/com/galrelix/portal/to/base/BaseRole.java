/*
 * Holds the persistent fields of a role: its owning company, name, type and status strings,
 * creator details, a user count and two sets of linked records. Identity for equals, hashCode and
 * compareTo rests on the same three values, roleId, roleName and the company's companyId, so two
 * roles that agree on all three are treated as the same and hash alike. Every accessor reads or
 * writes its field directly, with no checks or conversion.
 */
package com.galrelix.portal.to.base;

import com.galrelix.portal.to.Company;
import com.galrelix.portal.to.Role;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.CompareToBuilder;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * BaseTRole entity.
 */

public abstract class BaseRole implements java.lang.Comparable,java.io.Serializable {

    // Fields    

     private Long roleId;
     private Company company;
     private String roleName;
     private String sysType;
     private String parentRoleId;
     private String roleEnable;
     private String roleResume;
     private String levelType;
     private int userCounts;
     private String createUser;
     private String createCompany;
     private java.util.Date createDate;
     private String roleType;
     
     /**
      * Both sets start empty, so a role built with the default or minimal constructor can have
      * members added at once; the full constructor and the setters replace them with whatever set
      * is passed, including null.
      */
     private Set roleFuncmodels = new HashSet();
     private Set userRoles = new HashSet();


    // Constructors

    /** default constructor */
    public BaseRole() {
    }

    
    
    /** minimal constructor */
    public BaseRole(Company TCompany) {
        // Only the company is set; roleId and the other object fields stay null, userCounts stays
        // 0, and both sets keep their empty defaults.
        this.company = TCompany;
    }
    
    /** full constructor */
    public BaseRole(Company TCompany, String roleName, String sysType, String parentRoleId, String roleEnable, String roleResume, Set TRoleFuncmodels, Set TUserRoles) {
        // roleId, levelType, userCounts, createUser, createCompany, createDate and roleType are
        // not taken here and keep their defaults; the two sets passed in are stored by reference,
        // not copied.
        this.company = TCompany;
        this.roleName = roleName;
        this.sysType = sysType;
        this.parentRoleId = parentRoleId;
        this.roleEnable = roleEnable;
        this.roleResume = roleResume;
        this.roleFuncmodels = TRoleFuncmodels;
        this.userRoles = TUserRoles;
    }

   
    // Property accessors

    public Long getRoleId() {
        return this.roleId;
    }
    
    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return this.roleName;
    }
    
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getSysType() {
        return this.sysType;
    }
    
    public void setSysType(String sysType) {
        this.sysType = sysType;
    }

    public String getRoleEnable() {
        return this.roleEnable;
    }
    
    public void setRoleEnable(String roleEnable) {
        this.roleEnable = roleEnable;
    }

    public String getRoleResume() {
        return this.roleResume;
    }
    
    public void setRoleResume(String roleResume) {
        this.roleResume = roleResume;
    }
    
    public boolean equals(Object obj) {
    	// A null argument is never equal; any other object must pass the BaseRole check before it
    	// is cast and read through the Role accessors.
    	if(null == obj) {
    		return false;
    	}
    	if(!(obj instanceof BaseRole)) {
    		return false;
    	}
    	else {
    		Role msf = (Role) obj;
    		// Compares roleId, roleName and each side's companyId, treating a missing company as a
    		// null id; EqualsBuilder counts two nulls as equal, so two roles with no id, no name
    		// and no company are equal.
    		return (new EqualsBuilder()
    			.append(roleId, msf.getRoleId())
    			.append(roleName, msf.getRoleName())
    			.append(company == null ? null : company.getCompanyId(),msf.getCompany() == null ? null : msf.getCompany().getCompanyId())
    			.isEquals());
    		}
    }
    public int hashCode() {
        // Hashes the same three values that equals compares, with a missing company giving a null
        // id, so equal roles give equal hash codes; the two constants are the HashCodeBuilder seed
        // and multiplier, and changing them changes every hash.
        return new HashCodeBuilder(-528253723, -475504089)
    		.append(roleId)
    		.append(company == null ? null : company.getCompanyId())
    		.append(roleName)
	        .toHashCode();
    }
    public int compareTo(Object obj) {
        // Stays -1 when obj is null or not of this object's class or a subclass of it; otherwise
        // orders by roleId, then companyId, then roleName, with CompareToBuilder placing a null
        // before any value.
        int res=-1;
        if(obj != null && getClass().isAssignableFrom(obj.getClass())) {
    	        BaseRole s=(BaseRole)obj;
        res = new CompareToBuilder()
        	.append(roleId, s.getRoleId())
        	.append(company == null ? null : company.getCompanyId(), s.getCompany() == null ? null : s.getCompany().getCompanyId())
        	.append(roleName, s.getRoleName())
        	.toComparison();
        }
        return res;
    }
   public String toString() {
        // Lists every field by reflection, including the company and both sets.
        return ToStringBuilder.reflectionToString(this);
    }




	public Company getCompany() {
		return company;
	}




	public void setCompany(Company company) {
		this.company = company;
	}




	/**
	 * Held as a String while roleId is a Long, so matching a parent to another role's id needs a
	 * conversion.
	 */
	public java.lang.String getParentRoleId() {
		return parentRoleId;
	}




	public void setParentRoleId(java.lang.String parentRoleId) {
		this.parentRoleId = parentRoleId;
	}




	/**
	 * Returns the live set, not a copy, so changes made through it change this role.
	 */
	public Set getRoleFuncmodels() {
		return roleFuncmodels;
	}




	public void setRoleFuncmodels(Set roleFuncmodels) {
		this.roleFuncmodels = roleFuncmodels;
	}




	public Set getUserRoles() {
		return userRoles;
	}




	public void setUserRoles(Set userRoles) {
		this.userRoles = userRoles;
	}




	public java.lang.String getLevelType() {
		return levelType;
	}




	public void setLevelType(java.lang.String levelType) {
		this.levelType = levelType;
	}




	/**
	 * A plain stored number; nothing in this class keeps it in step with the size of userRoles.
	 */
	public int getUserCounts() {
		return userCounts;
	}




	public void setUserCounts(int userCounts) {
		this.userCounts = userCounts;
	}




	public java.lang.String getCreateUser() {
		return createUser;
	}




	public void setCreateUser(java.lang.String createUser) {
		this.createUser = createUser;
	}




	public java.lang.String getCreateCompany() {
		return createCompany;
	}




	public void setCreateCompany(java.lang.String createCompany) {
		this.createCompany = createCompany;
	}




	public java.util.Date getCreateDate() {
		return createDate;
	}




	public java.lang.String getRoleType() {
		return roleType;
	}




	public void setRoleType(java.lang.String roleType) {
		this.roleType = roleType;
	}




	public void setCreateDate(java.util.Date createDate) {
		this.createDate = createDate;
	}






}

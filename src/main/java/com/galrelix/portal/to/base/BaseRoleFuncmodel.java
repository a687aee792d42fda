/*
 * Links one role to one function model, keyed by a RoleFuncmodelId built from the role's id and
 * the function's funcId. The full constructor derives that key, and equals, hashCode and compareTo
 * read only the key's two values, so the role and funcmodel references take no part in identity.
 */
package com.galrelix.portal.to.base;

import com.galrelix.portal.to.FuncModel;
import com.galrelix.portal.to.Role;
import com.galrelix.portal.to.RoleFuncmodel;

import org.apache.commons.lang.builder.CompareToBuilder;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * BaseTRoleFuncmodel entity.
 */

public abstract class BaseRoleFuncmodel implements java.lang.Comparable,java.io.Serializable {

    // Fields    

     private RoleFuncmodelId id;
     private Role role;
     private FuncModel funcmodel;


    // Constructors

    /** default constructor */
    public BaseRoleFuncmodel() {
    }

    
    /** full constructor */
    public BaseRoleFuncmodel(Role role, FuncModel funcModel) {
        this.role = role;
        this.funcmodel = funcModel;
        // Reads both ids at build time, so role and funcModel must be non-null, and a role without
        // a roleId yields a key with a null roleId; a later setRole or setFuncmodel does not
        // update the key.
        this.id = new RoleFuncmodelId(role.getRoleId(), funcModel.getFuncId());
    }

   
    // Property accessors

    public RoleFuncmodelId getId() {
        return this.id;
    }
    
    public void setId(RoleFuncmodelId id) {
        this.id = id;
    }
    
    public boolean equals(Object obj) {
    	
    	if(null == obj) {
    		return false;
    	}
    	// Equal only to another RoleFuncmodel whose key has the same funcId and roleId; a link
    	// with no key compares as two nulls, and this object's own id must be set or a
    	// NullPointerException follows.
    	if(!(obj instanceof RoleFuncmodel)) {
    		return false;
    	}
    	else {
    		RoleFuncmodel msf = (RoleFuncmodel) obj;
    		return (new EqualsBuilder()
    			.append(this.getId().getFuncId(), msf.getId() == null ? null : msf.getId().getFuncId())
    			.append(this.getId().getRoleId(), msf.getId() == null ? null : msf.getId().getRoleId())
    			.isEquals());
    		}
    }
    public int hashCode() {
        // Needs id set; uses the same two values that equals compares, so equal links hash alike.
        return new HashCodeBuilder(-528253723, -475504089)
    		.append(id.getFuncId())
    		.append(id.getRoleId())
	        .toHashCode();
    }
    public int compareTo(Object obj) {
        // Returns -1 for null or an object of another class; otherwise orders by funcId and then
        // roleId, and both ids must be set.
        int res=-1;
        if(obj != null && getClass().isAssignableFrom(obj.getClass())) {
              RoleFuncmodel s=(RoleFuncmodel)obj;
              res = new CompareToBuilder()
        	.append(this.getId().getFuncId(), s.getId().getFuncId())
        	.append(this.getId().getRoleId(), s.getId().getRoleId())
        	.toComparison();
        }
        return res;
    }
   public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
	public FuncModel getFuncmodel() {
		return funcmodel;
	}


	public void setFuncmodel(FuncModel funcmodel) {
		this.funcmodel = funcmodel;
	}


	public Role getRole() {
		return role;
	}


	public void setRole(Role role) {
		this.role = role;
	}








}

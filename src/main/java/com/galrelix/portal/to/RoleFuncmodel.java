/*
 * Link entity joining one Role to one FuncModel. BaseRoleFuncmodel holds both, and this class adds
 * only a serialization id and constructors.
 */
package com.galrelix.portal.to;

import com.galrelix.portal.to.base.BaseRoleFuncmodel;

import java.io.Serializable;

/**
 * 角色权限实体
 */
public class RoleFuncmodel extends BaseRoleFuncmodel implements Serializable {

	private static final long serialVersionUID = -8187253446346738717L;

     // Constructors

    /** default constructor */
    public RoleFuncmodel() {
    }


	/** full constructor */
    public RoleFuncmodel(Role role, FuncModel funcmodel) {
        super(role, funcmodel);
    }
}

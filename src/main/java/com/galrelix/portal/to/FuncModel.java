/*
 * Function-module entity whose state lives in BaseFuncModel. Each constructor here forwards its
 * arguments unchanged, so the base class stores every field.
 */
package com.galrelix.portal.to;

import com.galrelix.portal.to.base.BaseFuncModel;

import java.io.Serializable;
import java.util.Set;

public class FuncModel extends BaseFuncModel implements Serializable {

	private static final long serialVersionUID = -4804909050724167393L;
	
	// Constructors

	/** default constructor */
	public FuncModel() {
	}

	/** minimal constructor */
	public FuncModel(String funcId, String funcCode) {
		super(funcId, funcCode);
	}

	/** full constructor */
	public FuncModel(String funcId, FuncModel funcmodel,
			String funcCode, String funcName, String funcSysType,
			String funcIsmenu, String funcIslast, String funcUrl,
			String funcResume, Set roleFuncmodels, Set funcmodels) {
		// Full form: takes a parent FuncModel and the sets of role links and child modules as well
		// as the text fields.
		super(
				 funcId,  funcmodel,
				 funcCode,  funcName,  funcSysType,
				 funcIsmenu,  funcIslast,  funcUrl,
				 funcResume,  roleFuncmodels,  funcmodels) ;
		
	}
	public FuncModel(String funcId, String funcCode,
	        String funcName,
	        String funcIslast,
	        String funcUrl) {
		// Shorter form with no parent, system type, menu flag, resume or sets.
		super(funcId, funcCode,
		         funcName,
		         funcIslast,  
		         funcUrl) ;
	}

}

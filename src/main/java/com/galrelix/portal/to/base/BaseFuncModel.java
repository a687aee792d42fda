/*
 * Abstract serializable holder for one function entry: string attributes, a link to another
 * FuncModel in funcmodel, and two raw sets, funcmodels and roleFuncmodels, whose element types the
 * code leaves open. Each constructor fills a different subset of the fields, and the rest stay
 * null except the two sets, which start empty. The funcUseType field and the four funcUseType0 to
 * funcUseType34 fields are reached only through their setters and getters, since no constructor
 * assigns them.
 */
package com.galrelix.portal.to.base;

import com.galrelix.portal.to.FuncModel;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * FuncModel 基类(功能模块/菜单树节点)
 */
public abstract class BaseFuncModel implements Serializable {

	private String funcId;
	private FuncModel funcmodel;
	private String funcCode;
	private String funcName;
	private String funcSysType;
	private String funcIsmenu;
	private String funcIslast;
	private String funcUrl;
	private String funcResume;
	private String funcUseType;
	// 页面复选框(不持久化)
	private String funcUseType0;
	private String funcUseType1;
	private String funcUseType2;
	private String funcUseType34;
	/**
	 * Both sets start as empty HashSets with initial capacity 0, so after the no-argument,
	 * two-argument or five-argument constructor the getters return an empty set rather than null;
	 * the eleven-argument constructor and the setters replace them with whatever reference is
	 * passed, null included.
	 */
	private Set roleFuncmodels = new HashSet(0);
	private Set funcmodels = new HashSet(0);

	public BaseFuncModel() {
	}

	public BaseFuncModel(String funcId, String funcCode) {
		this.funcId = funcId;
		this.funcCode = funcCode;
	}

	/**
	 * Only this constructor sets funcmodel, funcSysType, funcIsmenu, funcResume and the two sets;
	 * funcUseType and its four companion fields stay null.
	 */
	public BaseFuncModel(String funcId, FuncModel funcmodel, String funcCode,
			String funcName, String funcSysType, String funcIsmenu,
			String funcIslast, String funcUrl, String funcResume,
			Set roleFuncmodels, Set funcmodels) {
		this.funcId = funcId;
		this.funcmodel = funcmodel;
		this.funcCode = funcCode;
		this.funcName = funcName;
		this.funcSysType = funcSysType;
		this.funcIsmenu = funcIsmenu;
		this.funcIslast = funcIslast;
		this.funcUrl = funcUrl;
		this.funcResume = funcResume;
		// The passed sets are stored by reference, so later changes the caller makes to them show
		// up in this object.
		this.roleFuncmodels = roleFuncmodels;
		this.funcmodels = funcmodels;
	}

	/**
	 * Sets the id, code, name, funcIslast and URL only; funcmodel and the remaining strings stay
	 * null while both sets keep their empty defaults.
	 */
	public BaseFuncModel(String funcId, String funcCode, String funcName,
			String funcIslast, String funcUrl) {
		this.funcId = funcId;
		this.funcCode = funcCode;
		this.funcName = funcName;
		this.funcIslast = funcIslast;
		this.funcUrl = funcUrl;
	}

	public String getFuncId() {
		return funcId;
	}

	public void setFuncId(String funcId) {
		this.funcId = funcId;
	}

	public FuncModel getFuncmodel() {
		return funcmodel;
	}

	public void setFuncmodel(FuncModel funcmodel) {
		this.funcmodel = funcmodel;
	}

	public String getFuncCode() {
		return funcCode;
	}

	public void setFuncCode(String funcCode) {
		this.funcCode = funcCode;
	}

	public String getFuncName() {
		return funcName;
	}

	public void setFuncName(String funcName) {
		this.funcName = funcName;
	}

	public String getFuncSysType() {
		return funcSysType;
	}

	public void setFuncSysType(String funcSysType) {
		this.funcSysType = funcSysType;
	}

	public String getFuncIsmenu() {
		return funcIsmenu;
	}

	public void setFuncIsmenu(String funcIsmenu) {
		this.funcIsmenu = funcIsmenu;
	}

	public String getFuncIslast() {
		return funcIslast;
	}

	public void setFuncIslast(String funcIslast) {
		this.funcIslast = funcIslast;
	}

	public String getFuncUrl() {
		return funcUrl;
	}

	public void setFuncUrl(String funcUrl) {
		this.funcUrl = funcUrl;
	}

	public String getFuncResume() {
		return funcResume;
	}

	public void setFuncResume(String funcResume) {
		this.funcResume = funcResume;
	}

	public String getFuncUseType() {
		return funcUseType;
	}

	public void setFuncUseType(String funcUseType) {
		this.funcUseType = funcUseType;
	}

	public String getFuncUseType0() {
		return funcUseType0;
	}

	public void setFuncUseType0(String funcUseType0) {
		this.funcUseType0 = funcUseType0;
	}

	public String getFuncUseType1() {
		return funcUseType1;
	}

	public void setFuncUseType1(String funcUseType1) {
		this.funcUseType1 = funcUseType1;
	}

	public String getFuncUseType2() {
		return funcUseType2;
	}

	public void setFuncUseType2(String funcUseType2) {
		this.funcUseType2 = funcUseType2;
	}

	public String getFuncUseType34() {
		return funcUseType34;
	}

	public void setFuncUseType34(String funcUseType34) {
		this.funcUseType34 = funcUseType34;
	}

	/**
	 * Returns the stored set itself, not a copy, so adding to the result changes this object's
	 * contents.
	 */
	public Set getRoleFuncmodels() {
		return roleFuncmodels;
	}

	public void setRoleFuncmodels(Set roleFuncmodels) {
		this.roleFuncmodels = roleFuncmodels;
	}

	public Set getFuncmodels() {
		return funcmodels;
	}

	public void setFuncmodels(Set funcmodels) {
		this.funcmodels = funcmodels;
	}

}

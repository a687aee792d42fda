/*
 * Carries one menu row for display, its id, name and child count, all kept as strings.
 */
package com.galrelix.portal.to.base;

public class CustomModelRow {
	private String funcId; // 当前菜单Id [PK]
	private String funcName; // 菜单名称
	private String childrenNum; // 子菜单数量
	
	public CustomModelRow(){}
	public CustomModelRow(String funcId,String funcName,String childrenNum) {
		this.funcId = funcId;
		this.funcName = funcName;
		this.childrenNum = childrenNum;
	}
	
	public String getChildrenNum() {
		return childrenNum;
	}
	public void setChildrenNum(String childrenNum) {
		this.childrenNum = childrenNum;
	}
	public String getFuncId() {
		return funcId;
	}
	public void setFuncId(String funcId) {
		this.funcId = funcId;
	}
	public String getFuncName() {
		return funcName;
	}
	public void setFuncName(String funcName) {
		this.funcName = funcName;
	}
	public String toString() {
		// Produces for example funcId=[F01] ,funcName=[Orders] ,childrenNum=[3]; a null field
		// prints as null inside its brackets.
		StringBuffer buffer = new StringBuffer();
		buffer.append("funcId=[").append(funcId).append("] ,funcName=[").append(funcName).append("] ,childrenNum=[").append(childrenNum).append("]");
		return buffer.toString();
	}
	
	
}

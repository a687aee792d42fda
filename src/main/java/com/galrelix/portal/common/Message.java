package com.galrelix.portal.common;

import net.sf.ezmorph.bean.MorphDynaBean;

/**
 * <p>
 * Title: 系统消息
 * </p>
 * <p>
 * Description: 用于处理页面消息以及提示信息
 * </p>
 * 
 */

public class Message {

	/**
	 * No constructor sets rowId; only the setter does.
	 */
	private String rowId;

	// 页面显示消息
	private String message;

	// 消息参数
	private Object[] object = null;

	// 页面操作是否成功
	boolean success = false;

	/**
	 * Set only by the two-argument bean constructor or its setter; otherwise null.
	 */
	private MorphDynaBean morphDynaBean = null;

	/**
	 * 消息提示
	 * 
	 * @param message
	 *            错误消息
	 * @param morphDynaBean
	 *            额外参数
	 */
	public Message(String message, MorphDynaBean morphDynaBean) {
		this.message = message;
		this.morphDynaBean = morphDynaBean;
	}

	/**
	 * 消息提示
	 * 
	 * @param message
	 *            错误消息
	 * @param object
	 *            消息参数
	 */
	public Message(String message, Object[] object) {
		this.message = message;
		this.object = object;
	}

	/**
	 * 消息提示
	 * 
	 * @param success
	 *            操作是否成功 true 成功 false 失败
	 * @param message
	 *            提示消息
	 * @param object
	 *            消息参数
	 */
	public Message(boolean success, String message, Object[] object) {
		this.success = success;
		this.message = message;
		this.object = object;
	}

	public Message() {
	}

	public Message(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object[] getObject() {
		return object;
	}

	public void setObject(Object[] object) {
		this.object = object;
	}

	public MorphDynaBean getMorphDynaBean() {
		return morphDynaBean;
	}

	public void setMorphDynaBean(MorphDynaBean morphDynaBean) {
		this.morphDynaBean = morphDynaBean;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getRowId() {
		return rowId;
	}

	public void setRowId(String rowId) {
		this.rowId = rowId;
	}

}

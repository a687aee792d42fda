/*
 * Bean holding a single image string for an Ajax reply.
 */
package com.galrelix.portal.common;

/**
 * Ajax 应答中的提示图标.
 */
public class AjaxAction {

	private String img;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}

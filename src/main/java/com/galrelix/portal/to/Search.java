/*
 * A serializable holder for search parameters: field name, text and type, an Ajax flag and method,
 * a root, a sort value, a level type and an id. Each value is reached only through its own getter
 * and setter, and toString reports them all.
 */
package com.galrelix.portal.to;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

public class Search implements Serializable {
	/**
	 * Fixed at 1, so serialized forms stay readable after fields change, unless the class version
	 * is bumped.
	 */
	private static final long serialVersionUID = 1L;
	private String ajaxActive;
    private String ajaxMethod;
    private String fieldName;
    private String fieldTxt;
    private String fieldType;
    private String root;
    /**
     * Boxed Integer, so "no sort value" can be null rather than zero.
     */
    private Integer sortby;
    private String leveltype;
    private Long SId;

    

	/**
	 * Leaves every field null until its setter is called.
	 */
	public Search() {

    }

    public String getAjaxActive() {
        return ajaxActive;
    }

    public void setAjaxActive(final String ajaxActive) {
        this.ajaxActive = ajaxActive;
    }

    public String getAjaxMethod() {
        return ajaxMethod;
    }

    public void setAjaxMethod(final String ajaxMethod) {
        this.ajaxMethod = ajaxMethod;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(final String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldTxt() {
        return fieldTxt;
    }

    public void setFieldTxt(final String fieldTxt) {
        this.fieldTxt = fieldTxt;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(final String fieldType) {
        this.fieldType = fieldType;
    }

    public String getRoot() {
        return root;
    }

    public void setRoot(final String root) {
        this.root = root;
    }

    public Integer getSortby() {
        return sortby;
    }

    public void setSortby(final Integer sortby) {
        this.sortby = sortby;
    }

    @Override
    public String toString() {
        // Lists instance fields by reflection, so added fields appear without editing here.
        return ToStringBuilder.reflectionToString(this);
    }
    
    
	public String getLeveltype() {
		return leveltype;
	}
	public void setLeveltype(String leveltype) {
		this.leveltype = leveltype;
	}
	public Long getSId() {
		return SId;
	}
	/**
	 * The parameter is named id but is stored in the SId field.
	 */
	public void setSId(Long id) {
		SId = id;
	}
}

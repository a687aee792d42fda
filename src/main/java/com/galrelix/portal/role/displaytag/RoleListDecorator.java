/*
 * Renders three columns of a displaytag role table from the current Role row, escaping the text
 * before it goes into HTML.
 */
package com.galrelix.portal.role.displaytag;

import com.galrelix.portal.to.Role;

import org.displaytag.decorator.TableDecorator;

public class RoleListDecorator extends TableDecorator {
	
	public RoleListDecorator(){
		super();
	}
	
	/**
	 * After trimming, a value longer than 12 characters shows its first 12 plus "..." with the
	 * full value as a tooltip, so a 15-character id shows 12. A null id gives an empty cell.
	 */
	public String getParentRoleId(){
		Role role=(Role)this.getCurrentRowObject();
		String temp="";	
		if(role.getParentRoleId()!=null){
			if(role.getParentRoleId().trim().length()>12){
				return "<div title='" + escapeHtml(role.getParentRoleId().trim()) + "'>" + escapeHtml(role.getParentRoleId().trim().substring(0, 12)) + "...</div>";
			}else{
				return escapeHtml(role.getParentRoleId().trim());
			}
		}else{
			return temp;
		}		
	}
	
	/**
	 * Level types "2" and "4" show 是; every other value, null included, shows 否.
	 */
	public String getLevelType(){
		Role role=(Role)this.getCurrentRowObject();
		String tempEnable="否";
		if("2".equals(role.getLevelType())||"4".equals(role.getLevelType())){
			tempEnable="是";
		}
		return tempEnable;
	}

	/**
	 * Level 0 is drawn red, 1 blue and 2 dark grey, all in bold; any other level shows the plain
	 * escaped name.
	 */
	public String getRoleName(){
		Role role=(Role)this.getCurrentRowObject();
		String tempName=escapeHtml(role.getRoleName());
		if("0".equals(role.getLevelType())){
			tempName="<font color='#FF0000'><b>"+escapeHtml(role.getRoleName())+"</b></font>";
		}
		if("1".equals(role.getLevelType())){
			tempName="<font color='#0000FF'><b>"+escapeHtml(role.getRoleName())+"</b></font>";
		}
		if("2".equals(role.getLevelType())){
			tempName="<font color='#333333'><b>"+escapeHtml(role.getRoleName())+"</b></font>";
		}
		return tempName;
	}

	/**
	 * Replaces the five HTML-significant characters with entities, so a'b becomes a&#39;b; null
	 * passes through as null.
	 */
	private static String escapeHtml(String value){
		if(value==null){
			return null;
		}
		StringBuffer sb=new StringBuffer(value.length());
		for(int i=0;i<value.length();i++){
			char c=value.charAt(i);
			switch(c){
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}

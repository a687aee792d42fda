/*
 * Renders cells of a displaytag table of users: each getter casts the current row to User and maps
 * its stored codes to HTML or display text. Code values such as "1" become Chinese labels, and
 * long role and client descriptions are shortened with an escaped tooltip holding the full text.
 */
package com.galrelix.portal.user.displaytag;

import com.galrelix.logistics.common.util.StringHelp;
import com.galrelix.portal.to.User;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.displaytag.decorator.TableDecorator;

public class userListDecorator extends TableDecorator {

    private static String escapeHtml(String text) {
        return StringUtils.replace(StringEscapeUtils.escapeHtml(text), "'", "&#39;");
    }

    /**
     * Every box shares the name ID, so submitting the form sends the user ids of all checked rows.
     */
    public String getCheckBox() {
        User user = (User) getCurrentRowObject();
        Long lId = user.getUserId();
        return "<input type='checkbox' name='ID' value='" + lId + "'>";
    }

    public String getIsUse() {
        User user = (User) getCurrentRowObject();
        // Only "1" counts as yes (是); any other value shows a blue no (否).
        if (user.getIsUse().trim().equals("1")) {
            return "是";
        } else {
            return "<font color='#0000FF'>否</font>";
        }
    }

    public String getUserSex() {
        User user = (User) getCurrentRowObject();
        // Any value other than "1", null included, shows female (女).
        if ("1".equals(user.getUserSex())) {
            return "男";
        } else {
            return "女";
        }
    }


    public String getUserLoginType() {
        User user = (User) getCurrentRowObject();
        String temp = "";

        // Null or blank login types fall through to an empty cell, as do codes other than 0 to 3.
        if (StringHelp.trimNull(user.getUserLoginType(), "").equals("") == false) {
            if (user.getUserLoginType().trim().equals("0")) {
                // Type 0 splits by user code: SUPER in any letter case is the super administrator,
                // every other code an ordinary administrator.
                if ("SUPER".equals(user.getUserCode().toUpperCase())) {
                    temp = "<font color='#FF0000'><b>超级管理员</b></font>";
                } else {
                    temp = "<font color='#FF0000'><b>普通管理员</b></font>";
                }
            }
            if (user.getUserLoginType().trim().equals("1")) {
                temp = "<font color='#0000FF'><b>电子口岸用户</b></font>";
            }

            if (user.getUserLoginType().trim().equals("2")) {
                temp = "<font color='#333333'><b>单位管理员</b></font>";
            }

            if (user.getUserLoginType().trim().equals("3")) {
                temp = "单位用户";
            }
        }

        return temp;
    }

    public String getRolesDesc() {
        User user = (User) getCurrentRowObject();
        // Same escaped-tooltip pattern as the client column, with an 18-character limit.
        if (user.getRolesDesc().trim().length() > 18) {
            return "<div title='"
                    + escapeHtml(user.getRolesDesc().trim()) +
                    "'>" + escapeHtml(user.getRolesDesc().trim().substring(1, 18)) +
                    "..." +
                    "</div>";
        } else {
            return escapeHtml(user.getRolesDesc().trim());
        }
    }

    public String getClientsDesc() {
        User user = (User) getCurrentRowObject();
        if (user.getClientsDesc().trim().length() > 18) {
            return "<div title='"
                    + escapeHtml(user.getClientsDesc().trim()) +
                    "'>" + escapeHtml(user.getClientsDesc().trim().substring(1, 18)) +
                    "..." +
                    "</div>";
        } else {
            return escapeHtml(user.getClientsDesc().trim());
        }
    }

}

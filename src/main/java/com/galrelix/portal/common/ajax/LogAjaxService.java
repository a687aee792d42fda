/*
 * Supplies option lists for ajax-driven drop-downs on log and administration pages. Every list
 * these methods return starts with an empty string, so the first choice is blank. Login names, log
 * names, function names and company names come from the injected LogManager. The rest are fixed
 * label sets whose entries begin with a bracketed code such as [C] or [0]. setLogManager must run
 * before any manager-backed method, since those read the field without a null check.
 */
package com.galrelix.portal.common.ajax;

import com.galrelix.portal.to.Company;
import com.galrelix.portal.user.service.LogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * ajax查询模块
 *
 *
 */
@SuppressWarnings("unchecked")
public class LogAjaxService {
    /**
     * Injected collaborator that supplies the database-backed values; it stays null until
     * setLogManager is called.
     */
    private LogManager logManager;

    public String setUserPagefield(String page,String pageField) {
        return pageField;
    }

    public List getLoginName() {
        // Values are copied into a fresh list, so the manager's own list is left unchanged; for
        // example, manager values [a, b] give ["", a, b].
        List list = getLogManager().getLogUser();
        List result = new ArrayList();
        result.add("");
        result.addAll(list);
        return result;
    }

    public List getLogName() {
        List list = getLogManager().getLogName();
        List result = new ArrayList();
        result.add("");
        result.addAll(list);
        return result;
    }

    public List getFunctionName() {
        List list = getLogManager().getFunctionName();
        List result = new ArrayList();
        result.add("");
        result.addAll(list);
        return result;
    }

    public List getEdiProStatus() {
        List list = new ArrayList();
        list.add("");
        list.add("[C]\u5b8c\u6210");
        list.add("[P]\u5904\u7406");
        list.add("[D]\u65e0\u6548");
        list.add("[R]\u5df2\u6536\u5230");
        return list;
    }

    public List getEdiRecType() {
        List list = new ArrayList();
        list.add("");
        list.add("FTP");
        list.add("EMAIL");
        return list;
    }

    public List getCompanys() {
        List list = getLogManager().getCompanys();
        List result = new ArrayList();
        result.add("");
        // Each element is cast to Company and only its name is kept, in the manager's order; an
        // element of another type would throw ClassCastException.
        for (int i=0; i<list.size();i++) {

            Company com = (Company)list.get(i);
            result.add(com.getCompanyName());

        }
        return result;
    }

    public List getUserType1() {
        List list = new ArrayList();
        list.add("");
        list.add("[0]\u7535\u5b50\u53e3\u5cb8\u7ba1\u7406\u5458");
        list.add("[1]\u7535\u5b50\u53e3\u5cb8\u7528\u6237");
        list.add("[2]\u5355\u4f4d\u7ba1\u7406\u5458");
        return list;
    }
    public List getUserType2() {
        List list = new ArrayList();
        list.add("");
        list.add("[2]\u5355\u4f4d\u7ba1\u7406\u5458");
        return list;
    }


    public List getRoleType1() {
        List list = new ArrayList();
        list.add("");
        list.add("[0]\u8d85\u7ea7\u7ba1\u7406\u5458\u89d2\u8272");
        list.add("[1]\u7535\u5b50\u53e3\u5cb8\u7528\u6237\u89d2\u8272");
        list.add("[2]\u5355\u4f4d\u7ba1\u7406\u5458\u89d2\u8272");
        list.add("[3]\u5355\u4f4d\u7528\u6237\u89d2\u8272");
        return list;
    }

    /**
     * The [2] entry reuses the getUserType2 label text rather than the one in getRoleType1, and
     * the codes run from [2] to [4].
     */
    public List getRoleType2() {
        List list = new ArrayList();
        list.add("");
        list.add("[2]\u5355\u4f4d\u7ba1\u7406\u5458");
        list.add("[3]\u5355\u4f4d\u7ee7\u627f\u89d2\u8272");
        list.add("[4]\u5355\u4f4d\u7528\u6237\u89d2\u8272");
        return list;
    }

    public LogManager getLogManager() {
        return logManager;
    }

    public void setLogManager(LogManager logManager) {
        this.logManager = logManager;
    }

}

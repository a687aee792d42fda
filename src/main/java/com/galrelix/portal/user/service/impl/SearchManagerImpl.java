/*
 * Manages search definitions and each user's saved search logs through a SearchDao. Lookups build
 * HQL with positional parameters, and the write methods catch failures and turn the outcome into a
 * Message carrying a portal.search key, a success flag and a label for the affected entry. Before
 * add or update, a search's ajaxActive flag is derived from whether it has an ajax method.
 */
package com.galrelix.portal.user.service.impl;

import com.galrelix.logistics.common.service.impl.BaseManager;
import com.galrelix.logistics.common.support.PageHelpBean;
import com.galrelix.portal.common.Message;
import com.galrelix.portal.to.Search;
import com.galrelix.portal.to.SearchLog;
import com.galrelix.portal.user.dao.SearchDao;
import com.galrelix.portal.user.service.SearchManager;

import java.util.List;


public class SearchManagerImpl extends BaseManager implements SearchManager {
    private SearchDao searchDao;

    public List getSearchList(String root, String leve) {
        List objects = null;
        String[] arg = new String[2];
        arg[0] = root;
        // Level matches as a substring, e.g. leve "2" matches leveltype "1,2,3"; a null leve
        // becomes the pattern %null%.
        arg[1] = "%" + leve + "%";
        String hql = "select search from Search as search where search.root=? and search.leveltype like ? order by sortby";
        objects = getSearchDao().getObjects(hql, arg);
        return objects;
    }

    public List getSearchLogList(Long userId, String searchRoot) {
        List objects = null;
        String[] arg = new String[2];
        // The id is bound as text; a null userId becomes the string "null".
        arg[0] = String.valueOf(userId);
        arg[1] = searchRoot;
        String hql = "select searchLog from SearchLog as searchLog where searchLog.userId=? and searchLog.searchRoot =? order by sortby";
        objects = getSearchDao().getObjects(hql, arg);
        return objects;
    }

    public PageHelpBean getPageSeekList(PageHelpBean pageBean) {
        return searchDao.getObjects(Search.class, pageBean);
    }


    public Message addSearchLog(Long userId, String searchRoot, List list) {
        String msg = "";

        try {
            // Existing logs for this user and root are deleted before the list is written back, so
            // the list replaces them; an empty list just clears them and still reports success.
            searchDao.deleteSearchLog(userId, searchRoot);
            for (int i = 0; i < list.size(); i++) {
                SearchLog searchLog = (SearchLog) list.get(i);
                searchDao.addObject(searchLog);
            }

            msg = "portal.search.save.success";
            Message message = new Message(msg, new Object[]{searchRoot});
            message.setSuccess(true);

            return message;
        } catch (Exception ex) {
            msg = "portal.search.save.failure";
            Message message = new Message(msg, new Object[]{searchRoot});
            message.setSuccess(false);
            return message;
        }
    }

    public Message addSeek(Search search) {
        String msg = "";
        try {

            // ajaxActive becomes "*" when the ajax method has non-blank text, "" when it is blank,
            // and stays as is when it is null.
            if (search.getAjaxMethod() != null) {
                if (search.getAjaxMethod().trim().length() > 0) {
                    search.setAjaxActive("*");
                } else {
                    search.setAjaxActive("");
                }

            }
            searchDao.addObject(search);

            msg = "portal.search.save.success";

            // The label reads "(id)root", e.g. id 12 and root cargo give (12)cargo.
            Message message = new Message(msg, new Object[]{"(" + search.getSId() + ")" + search.getRoot()});
            message.setSuccess(true);
            return message;
        } catch (Exception ex) {
            msg = "portal.search.save.failure";
            Message message = new Message(msg, new Object[]{"(" + search.getSId() + ")" + search.getRoot()});
            message.setSuccess(false);
            return message;
        }
    }

    public Message removeSeek(String searchId) {
        String msg = "";

        // The entry is loaded before removal so its id and root can still label the message
        // afterwards; a non-numeric id throws NumberFormatException here, outside the try.
        Search s = (Search) this.getSearchDao().getObject(Search.class, new Long(searchId));
        try {
            searchDao.removeObject(Search.class, new Long(searchId));
            msg = "portal.search.del.ok";

            Message message = new Message(msg, new Object[]{"(" + s.getSId() + ")" + s.getRoot()});
            message.setSuccess(true);
            return message;
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            msg = "portal.search.del.failure";
            Message message = new Message(msg, new Object[]{"(" + s.getSId() + ")" + s.getRoot()});
            message.setSuccess(false);
            return message;
        }
    }

    /**
     * Same ajaxActive rule and message labels as addSeek, but the entry is updated instead of
     * added.
     */
    public Message updateSeek(Search search) {
        String msg = "";
        try {

            if (search.getAjaxMethod() != null) {
                if (search.getAjaxMethod().trim().length() > 0) {
                    search.setAjaxActive("*");
                } else {
                    search.setAjaxActive("");
                }

            }

            searchDao.updateObject(search);

            msg = "portal.search.save.success";
            Message message = new Message(msg, new Object[]{"(" + search.getSId() + ")" + search.getRoot()});
            message.setSuccess(true);
            return message;
        } catch (Exception ex) {
            msg = "portal.search.save.failure";
            Message message = new Message(msg, new Object[]{"(" + search.getSId() + ")" + search.getRoot()});
            message.setSuccess(false);
            return message;
        }
    }

    public SearchDao getSearchDao() {
        return searchDao;
    }

    public void setSearchDao(SearchDao searchDao) {
        // Only stores the DAO; every method here reaches it through this field or getSearchDao.
        this.searchDao = searchDao;
    }
}

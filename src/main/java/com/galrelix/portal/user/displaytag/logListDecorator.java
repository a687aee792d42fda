/*
 * Renders cells of a displaytag table of log entries: each getter reads the current row as a
 * LogInfo and returns the HTML or text for one column. Long company names and log types are cut
 * short with a hover tooltip holding the full value, and all shown text goes through escapeHtml.
 */
package com.galrelix.portal.user.displaytag;

import com.galrelix.portal.to.LogInfo;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.FastDateFormat;
import org.displaytag.decorator.TableDecorator;

public class logListDecorator extends TableDecorator {
    private FastDateFormat dateFormat = FastDateFormat.getInstance("MM-dd HH:mm:ss");
    private FastDateFormat timeFormat = FastDateFormat.getInstance("HH:mm:ss");

    /**
     * Escapes HTML and also turns ' into &#39;, since the tooltips put the text inside a
     * single-quoted title attribute.
     */
    private static String escapeHtml(String text) {
        return StringUtils.replace(StringEscapeUtils.escapeHtml(text), "'", "&#39;");
    }

    public String getCompanyName() {
        LogInfo ediWebLog = (LogInfo) getCurrentRowObject();
        // Over 10 characters after trimming, e.g. a 14-character name, shows its first 10
        // characters plus ... and the full name as tooltip.
        if (ediWebLog.getCompanyName().trim().length() > 10) {
            return "<div title='"
                    + escapeHtml(ediWebLog.getCompanyName().trim()) +
                    "'>" + escapeHtml(ediWebLog.getCompanyName().trim().substring(0, 10)) +
                    "..." +
                    "</div>";
        } else
            return
                    escapeHtml(ediWebLog.getCompanyName().trim());
    }

    public String getOperateDate() {
        LogInfo ediWebLog = (LogInfo) getCurrentRowObject();
        return dateFormat.format(ediWebLog.getOperateDate());
    }

    public String getLogType() {
        LogInfo ediWebLog = (LogInfo) getCurrentRowObject();
        if (ediWebLog.getLogType().trim().length() > 18) {
            return "<div title='"
                    + escapeHtml(ediWebLog.getLogType().trim()) +
                    "'>" + escapeHtml(ediWebLog.getLogType().trim().substring(0, 18)) +
                    "..." +
                    "</div>";
        } else
            return
                    escapeHtml(ediWebLog.getLogType());
    }
}

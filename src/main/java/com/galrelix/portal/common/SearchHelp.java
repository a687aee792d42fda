/*
 * Turns a JSON array of search rows posted as outJSONXml into an SQL where-clause fragment and an
 * HTML description, stores both in the session, and records the rows through the
 * portal.searchManager bean. Field names go out wrapped in braces for a later stage to map. A row
 * is used only if it has a non-empty value, an identifier-like field name, a listed comparison and
 * an and/or connector. The StringBuffer argument is returned untouched.
 */
package com.galrelix.portal.common;

import com.galrelix.logistics.common.support.CommonDataSupport;
import com.galrelix.logistics.common.util.StringHelp;
import com.galrelix.portal.to.SearchLog;
import com.galrelix.portal.to.User;
import com.galrelix.portal.user.service.SearchManager;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import net.sf.ezmorph.bean.MorphDynaBean;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.beanutils.BeanUtils;
import org.springframework.context.ApplicationContext;
import org.springframework.web.util.HtmlUtils;

/**
 * <p>
 * Title:查询帮助类
 * </p>
 * <p>
 * 处理JSON查询的帮助类
 * 
 */

public class SearchHelp {

	/**
	 * 解析页面提交的JSON查询条件,组装查询语句片段与条件描述放入session,并保存查询日志
	 * 
	 * @param request
	 *            页面请求
	 * @param userAllsqlall
	 *            原样返回的缓冲区
	 * @return 传入的缓冲区
	 */
	public StringBuffer Analysis(HttpServletRequest request,
			StringBuffer userAllsqlall) {

		if (!"".equals(StringHelp.trimNull(request.getParameter("outJSONXml")))) {
			try {
				// 搜索服务层对象
				SearchManager searchManager = null;
				// 本地变量定义应用程序环境
				ApplicationContext applicationContext = null;
				applicationContext = (ApplicationContext) CommonDataSupport
						.getObject(CommonDataSupport.WEB_APPLICATION_CONTEXT_NAME);
				// 取得服务层对象
				if (applicationContext != null)
					searchManager = (SearchManager) applicationContext
							.getBean("portal.searchManager");
				// 取得当前登录用户
				User user = (User) request.getSession().getAttribute(
						"SYSTEM_USER");

				// 定义JSON对象
				JSONObject jsonObject = new JSONObject();
				// Putting the raw string into a JSONObject makes json-lib parse it, so
				// getJSONArray yields the array, and toList turns each element into a
				// MorphDynaBean.
				jsonObject.put("JSonParser", request
						.getParameter("outJSONXml"));
				List jsonArrayList = JSONArray.toList(
						jsonObject.getJSONArray("JSonParser"));
				MorphDynaBean morphDynaBean = null;
				// 定义查询条件参数
				SearchLog searchLog = null;
				List searchLogs = new ArrayList();

				String userAllsql = "";
				String searchConditions = "";
				// 只接受属性名形式的字段和页面给出的比较符、连接符
				List conditions = Arrays.asList(new String[] { "=", "like", "not like", ">", "<", ">=", "<=", "<>" });
				List connectors = Arrays.asList(new String[] { "and", "or" });
				for (int i = 0; i < jsonArrayList.size(); i++) {

					morphDynaBean = (MorphDynaBean) jsonArrayList.get(i);

					searchLog = new SearchLog();
					BeanUtils.copyProperties(searchLog, morphDynaBean);

					searchLog.setSortby(new Integer(i));
					// If the session holds no SYSTEM_USER, getUserId throws and the outer catch
					// ends the method with nothing stored. Every parsed row is added to
					// searchLogs, whether or not it passes the filters below.
					searchLog.setUserId(user.getUserId());
					searchLogs.add(searchLog);
					try {
						// 判断是否空值
						if (!""
								.equals(StringHelp.trimNull(searchLog
										.getFieldValue(), ""))
								&& searchLog.getFieldName().matches("[A-Za-z_][\\w.]*")
								&& conditions.contains(searchLog.getCondition())
								&& connectors.contains(searchLog.getAndOR())) {

							// The first accepted row opens the group with " and (", and the
							// closing ")" is added only when the fragment is stored.
							if (userAllsql.equals("")) {
								// 补括号
								userAllsql = " and (";
							}
							// Date fields (type "d") compare as yyyy-MM-dd text, and all other
							// fields are upper-cased so the match ignores case.
							if (searchLog.getFieldType().trim().equals("d")) {
								userAllsql += "to_char(" + "{"
										+ searchLog.getFieldName()
										+ "},'yyyy-MM-dd')";
							} else {
								userAllsql += "Upper(" + "{"
										+ searchLog.getFieldName() + "})";
							}

							searchConditions += "[<b>"
									+ HtmlUtils.htmlEscape(searchLog.getFieldTxt()) + "</b> ";

							userAllsql += " " + searchLog.getCondition() + " ";
							if (searchLog.getCondition().equals("=")) {
								searchConditions += "等于";
							}
							if (searchLog.getCondition().equals("like")) {
								searchConditions += "匹配";
							}
							if (searchLog.getCondition().equals("not like")) {
								searchConditions += "不匹配";
							}
							if (searchLog.getCondition().equals(">")) {
								searchConditions += "大于";
							}
							if (searchLog.getCondition().equals("<")) {
								searchConditions += "小于";
							}
							if (searchLog.getCondition().equals(">=")) {
								searchConditions += "大于等于";
							}
							if (searchLog.getCondition().equals("<=")) {
								searchConditions += "小于等于";
							}
							if (searchLog.getCondition().equals("<>")) {
								searchConditions += "不等于";
							}
							// 字符串常量中的单引号需转义
							String quotedValue = searchLog.getFieldValue()
									.replace("'", "''");
							if (searchLog.getCondition().indexOf("like") > -1) {

								userAllsql += "Upper('%"
										+ quotedValue + "%')";
							} else {

								// A value is inserted unquoted only when the type is "0" and the
								// value is a plain number like "-12.5". Anything else becomes a
								// quoted literal with its quotes doubled, e.g. O'Brien gives
								// Upper('O''Brien').
								if (searchLog.getFieldType().equals("0") && searchLog.getFieldValue().trim().matches("-?\\d+(\\.\\d+)?")) {
									userAllsql += searchLog.getFieldValue();
								} else {

									userAllsql += "Upper('"
											+ quotedValue + "')";
								}

							}
							searchConditions += " <font color=#0000FF>"
									+ HtmlUtils.htmlEscape(searchLog.getFieldValue()) + "</font>] ";

							// Every accepted row ends with its connector, so the last one is
							// trimmed after the loop.
							userAllsql += " " + searchLog.getAndOR() + " ";
							if (searchLog.getAndOR().equals("and")) {
								searchConditions += " <font color=red><并且></font> ";
							}
							if (searchLog.getAndOR().equals("or")) {
								searchConditions += " <font color=red><或者></font> ";
							}

						}
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
				}

				// 去掉末尾多余的连接符
				if (!userAllsql.equals("")) {
					// Cutting 4 characters removes " or " entirely and leaves one space of " and
					// ". The 29 characters cut from the description are exactly the HTML connector
					// text, which is the same length for both connectors. For example, the row
					// name = ab with "and" leaves " and (Upper({name}) = Upper('ab') " before " )"
					// is added.
					userAllsql = userAllsql.substring(0, userAllsql.length()
							- 4);
					searchConditions = searchConditions.substring(0,
							searchConditions.length()
									- 29);
				}
				// 查询条件
				System.out.println(userAllsql + " )");
				// 组装搜索的条件
				System.out.println(searchConditions);
				// 放入session中,作用范围为该用户的session
				if (userAllsql.trim() != "")
					request.getSession(true).setAttribute("Seeksession",
							userAllsql + " )");
				else
					request.getSession(true).setAttribute("Seeksession",
							userAllsql);
				request.getSession(true).setAttribute("searchConditions",
						searchConditions);

				// msg joins SystemConstats.searchMsg for the context path with the description
				// just stored in the session.
				request.setAttribute("msg", SystemConstats
						.searchMsg(request.getContextPath())
						+ "查询条件: "
						+ (String) request.getSession(true).getAttribute(
								"searchConditions"));

				System.out.println(request.getParameter("logSave"));
				// With logSave=false a search is still recorded for searchRoot, but null is passed
				// instead of the rows.
				if ("false".equals(StringHelp.trimNull(request
						.getParameter("logSave"), ""))) {
					searchManager.addSearchLog(user.getUserId(), request
							.getParameter("searchRoot"), null);
				} else {
					// 将有效的查询条件保存起来
					searchManager.addSearchLog(user.getUserId(), request
							.getParameter("searchRoot"), searchLogs);
				}
			} catch (RuntimeException e) {
				// Errors are only printed, and the untouched buffer is still returned.
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}

		return userAllsqlall;

	}

}

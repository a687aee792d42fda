/*
 * Generic data access built on Spring's Hibernate support, with JDBC helpers that reach the same
 * DataSource as the session factory. Entity calls go straight to HibernateTemplate, while
 * getObjects(Class, PageHelpBean) turns a PageHelpBean condition into HQL, counts the matches,
 * clamps the page and fills the bean in place. Each JDBC method flushes the Hibernate session
 * before running SQL, and all of them rely on initDao having built the JdbcTemplate first.
 */
package com.galrelix.logistics.common.dao;

import com.galrelix.logistics.common.support.PageHelpBean;
import com.galrelix.logistics.common.support.PreparedStatementSetter;
import com.galrelix.logistics.common.support.ResultSetCallBacker;
import com.galrelix.logistics.common.util.BacthSqlCaller;

import java.io.Serializable;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.StatementCallback;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * DAO基类: Hibernate通用操作与JDBC辅助方法(JDBC与Hibernate共用同一事务).
 */
public class BaseDAO extends HibernateDaoSupport implements DAO {

	/**
	 * Created per instance from getClass(), so a subclass logs under its own name.
	 */
	protected Log log = LogFactory.getLog(getClass());

	// 查询条件中的{property}
	private static final Pattern PROPERTY = Pattern.compile("\\{\\s*([^}\\s]+)\\s*\\}");

	/**
	 * Word boundaries plus case-insensitivity let "ORDER  BY" match but not "reorder by"; the
	 * first match splits a condition into its where and order parts.
	 */
	private static final Pattern ORDER_BY = Pattern.compile("\\border\\s+by\\b", Pattern.CASE_INSENSITIVE);

	private JdbcTemplate jdbcTemplate;

	/**
	 * Run by Spring's DaoSupport once properties are set; until then jdbcTemplate is null and
	 * every JDBC method below fails.
	 */
	protected void initDao() {
		jdbcTemplate = new JdbcTemplate(SessionFactoryUtils.getDataSource(getSessionFactory()));
	}

	public void addObject(Object object) {
		// saveOrUpdate accepts both new and detached entities, so callers need not tell them
		// apart.
		getHibernateTemplate().saveOrUpdate(object);
	}

	public void updateObject(Object object) {
		getHibernateTemplate().update(object);
	}

	public Object merge(Object object) {
		return getHibernateTemplate().merge(object);
	}

	public void removeObject(Class clazz, Serializable id) {
		getHibernateTemplate().delete(getHibernateTemplate().load(clazz, id));
	}

	public Object getObject(Class clazz, Serializable id) {
		// Returns null when no row has this id.
		return getHibernateTemplate().get(clazz, id);
	}

	public List getObjects(Class clazz) {
		// Uses the fully qualified class name as the HQL entity name and returns every row,
		// unpaged.
		return getHibernateTemplate().find("from " + clazz.getName());
	}

	public List getObjects(final String hql, final Object[] values) {
		return getHibernateTemplate().execute(new HibernateCallback<List>() {
			public List doInHibernate(Session session) {
				// Values are bound by position from index 0 in the order the "?" marks appear; a
				// null array binds nothing.
				return bind(session.createQuery(hql), values).list();
			}
		});
	}

	public PageHelpBean getObjects(final Class clazz, final PageHelpBean page) {
		return getHibernateTemplate().execute(new HibernateCallback<PageHelpBean>() {
			public PageHelpBean doInHibernate(Session session) {
				// Rewrites each {property} as an alias path, so "{ name } like ? order by {id}
				// desc" becomes "o.name like ? order by o.id desc".
				String where = page.getQueryString() == null ? "" : PROPERTY.matcher(page.getQueryString()).replaceAll("o.$1");
				String order = "";
				Matcher matcher = ORDER_BY.matcher(where);
				// From the example, where becomes "o.name like ? " and order becomes "order by
				// o.id desc"; without an order by, order stays empty.
				if (matcher.find()) {
					order = where.substring(matcher.start());
					where = where.substring(0, matcher.start());
				}
				// A blank condition (for example one holding only an order by) adds no where
				// clause at all.
				String from = "from " + clazz.getName() + " o" + (where.trim().length() > 0 ? " where " + where : "");
				Query query = createQuery(session, from + " " + order, page);
				if (page.isNeedSplitPage()) {
					// The count query reuses from without the order part and binds the same values
					// again.
					int total = ((Number) createQuery(session, "select count(*) " + from, page).uniqueResult()).intValue();
					// Ceiling division; recordsPerPage must be positive. Example: 25 records at 10
					// per page gives (25+9)/10 = 3 pages.
					int totalPage = (total + page.getRecordsPerPage() - 1) / page.getRecordsPerPage();
					page.setTotalRecords(total);
					page.setTotalPage(totalPage);
					// The upper clamp runs before the lower one, so with 0 records totalPage is 0,
					// currentPage drops to 0 and is then raised to 1, giving first result 0.
					if (page.getCurrentPage() > totalPage) {
						page.setCurrentPage(totalPage);
					}
					if (page.getCurrentPage() < 1) {
						page.setCurrentPage(1);
					}
					// Page 3 at 10 per page starts at row 20 and fetches at most 10 rows.
					query.setFirstResult((page.getCurrentPage() - 1) * page.getRecordsPerPage());
					query.setMaxResults(page.getRecordsPerPage());
					page.setContent(query.list());
				} else {
					// Without paging all matches are returned; totalPage is 1 even when the list
					// is empty.
					page.setContent(query.list());
					page.setTotalRecords(page.getContent().size());
					page.setTotalPage(1);
				}
				return page;
			}
		});
	}

	private Query createQuery(Session session, String hql, PageHelpBean page) {
		Query query = session.createQuery(hql);
		// The same cache flag applies to both the data query and the count query.
		query.setCacheable(page.isNeedCacheQueryPage());
		return bind(query, page.getValues());
	}

	/** Binds each value by its own type: callers pass Strings for numeric properties. */
	private Query bind(Query query, Object[] values) {
		// The loop ends at once when values is null.
		for (int i = 0; values != null && i < values.length; i++) {
			if (values[i] == null) {
				// A null value is bound with no type, since there is no runtime class to look one
				// up from.
				query.setParameter(i, null);
			} else {
				// The Hibernate type comes from the value's runtime class name, not from the
				// mapped property it is compared with.
				query.setParameter(i, values[i], getSessionFactory().getTypeHelper().heuristicType(values[i].getClass().getName()));
			}
		}
		return query;
	}

	public PageHelpBean getObjectsByCriteria(Class clazz, PageHelpBean page) {
		return getObjects(clazz, page);
	}

	public Object processQuery(String sql, Object params, ResultSetCallBacker callBacker) {
		// Flushing first writes pending session changes so that the JDBC read sees them; params
		// must be an Object[] or null because of the cast.
		getHibernateTemplate().flush();
		return jdbcTemplate.query(sql, (Object[]) params, callBacker);
	}

	public Object processQuery(String sql, PreparedStatementSetter setter, ResultSetCallBacker callBacker) {
		getHibernateTemplate().flush();
		return jdbcTemplate.query(sql, setter, callBacker);
	}

	public Object processQueryBySql(String sql, PreparedStatementSetter setter, ResultSetCallBacker callBacker) {
		return processQuery(sql, setter, callBacker);
	}

	public void processUpdateWithoutBatch(String sql, Object[] params) {
		getHibernateTemplate().flush();
		jdbcTemplate.update(sql, params);
	}

	/**
	 * Null entries in sqls are skipped; caller must run executeBatch itself, and whatever it
	 * returns is returned here.
	 */
	public Object processBatchSql(final String[] sqls, final BacthSqlCaller caller) {
		getHibernateTemplate().flush();
		return jdbcTemplate.execute(new StatementCallback<Object>() {
			public Object doInStatement(Statement statement) throws SQLException {
				for (int i = 0; i < sqls.length; i++) {
					if (sqls[i] != null) {
						statement.addBatch(sqls[i]);
					}
				}
				return caller.callBacthSql(statement);
			}
		});
	}
}

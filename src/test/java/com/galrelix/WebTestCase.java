package com.galrelix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.listener.ContainerInitializer;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.BeforeClass;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * One embedded Jetty per test run over src/main/webapp and the real configuration (in-memory H2),
 * and a cookie-keeping HTTP client.
 */
public abstract class WebTestCase {

	protected static Server server;

	protected static String base;

	protected static WebApplicationContext context;

	protected static JdbcTemplate jdbc;

	@BeforeClass
	public static synchronized void startServer() throws Exception {
		if (server != null)
			return;
		CookieHandler.setDefault(new CookieManager());
		// file exchange: folders under target/, FTP on a free port (FileConfigActionTest starts the server)
		for (String dir : new String[] { "file", "arrival", "manifest" })
			System.setProperty("eport." + dir + ".dir", new File("target/eport.data/" + dir).getAbsolutePath());
		ServerSocket free = new ServerSocket(0);
		System.setProperty("ftp.port", String.valueOf(free.getLocalPort()));
		free.close();
		server = new Server(0);
		WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
		webapp.setParentLoaderPriority(true);
		webapp.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern",
				".*/[^/]*(jstl|taglib|displaytag)[^/]*\\.jar$");
		webapp.addEventListener(ContainerInitializer.asContextListener(new JettyJasperInitializer()));
		server.setHandler(webapp);
		server.start();
		base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
		context = WebApplicationContextUtils.getRequiredWebApplicationContext(webapp.getServletContext());
		jdbc = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
	}

	/** Forgets the session cookie. */
	protected static void newSession() {
		CookieHandler.setDefault(new CookieManager());
	}

	protected static String sessionId() {
		for (HttpCookie cookie : ((CookieManager) CookieHandler.getDefault()).getCookieStore().getCookies())
			if ("JSESSIONID".equals(cookie.getName()))
				return cookie.getValue();
		return null;
	}

	protected static String get(String path) throws Exception {
		return send(path, null, null);
	}

	/** POSTs name/value pairs as a form. */
	protected static String post(String path, String... nameValues) throws Exception {
		StringBuffer body = new StringBuffer();
		for (int i = 0; i < nameValues.length; i += 2) {
			if (body.length() > 0)
				body.append('&');
			body.append(URLEncoder.encode(nameValues[i], "UTF-8")).append('=')
					.append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
		}
		return send(path, "application/x-www-form-urlencoded", body.toString().getBytes("UTF-8"));
	}

	protected static String send(String path, String contentType, byte[] body) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(base + path).openConnection();
		con.setInstanceFollowRedirects(true);
		if (body != null) {
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", contentType);
			OutputStream out = con.getOutputStream();
			out.write(body);
			out.close();
		}
		InputStream in = con.getResponseCode() >= 400 ? con.getErrorStream() : con.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; in != null && (n = in.read(buf)) > 0;)
			bytes.write(buf, 0, n);
		return con.getResponseCode() + " " + new String(bytes.toByteArray(), "UTF-8");
	}

	protected static String login(String userCode, String password) throws Exception {
		newSession();
		return post("/portal/userLoginAction.do", "userCode", userCode, "userPwd", password);
	}

	protected static String loginSuper() throws Exception {
		return login("SUPER", "super123");
	}

	/** The text of a message key, as the pages show it. */
	protected static String message(String key, Object... args) {
		return context.getMessage(key, args, Locale.getDefault());
	}

	protected static List<Map<String, Object>> rows(String sql, Object... args) {
		return jdbc.queryForList(sql, args);
	}
}

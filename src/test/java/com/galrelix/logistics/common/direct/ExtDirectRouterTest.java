package com.galrelix.logistics.common.direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

public class ExtDirectRouterTest {

    public static class Echo extends AbstractAction {
        public String hello(String name) {
            return "Hello " + name;
        }

        public int add(int a, int b) {
            return a + b;
        }
    }

    static class Router extends ExtDirectRouter {
        @Override
        protected void configureActions() {
            addAction(new Echo());
        }
    }

    /** Runs doGet (body null) or doPost on the router; answers what it wrote. */
    private static String send(Router router, String body) throws Exception {
        final StringWriter out = new StringWriter();
        final BufferedReader in = new BufferedReader(new StringReader(body == null ? "" : body));
        InvocationHandler handler = new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        String name = method.getName();
                        if (name.equals("getWriter")) {
                            return new PrintWriter(out);
                        } else if (name.equals("getReader")) {
                            return in;
                        } else if (name.equals("getRequestURL")) {
                            return new StringBuffer("http://localhost/portal/direct");
                        }
                        return null;
                    }
                };
        router.init((ServletConfig) stub(ServletConfig.class, handler));
        HttpServletRequest request = (HttpServletRequest) stub(HttpServletRequest.class, handler);
        HttpServletResponse response = (HttpServletResponse) stub(HttpServletResponse.class, handler);
        if (body == null) {
            router.doGet(request, response);
        } else {
            router.doPost(request, response);
        }
        return out.toString();
    }

    private static Object stub(Class type, InvocationHandler handler) {
        return Proxy.newProxyInstance(ExtDirectRouterTest.class.getClassLoader(), new Class[]{type}, handler);
    }

    @Test
    public void remotingApiAndCalls() throws Exception {
        Router router = new Router();
        String api = send(router, null);
        assertTrue(api, api.startsWith("Ext.app.REMOTING_API = {"));
        JsonObject desc = JsonParser.parseString(api.substring(api.indexOf('{'), api.lastIndexOf(';'))).getAsJsonObject();
        assertEquals("http://localhost/portal/direct", desc.get("url").getAsString());
        assertEquals("remoting", desc.get("type").getAsString());
        assertEquals(2, desc.getAsJsonObject("actions").getAsJsonArray("Echo").size());
        assertTrue(api, api.contains("{\"name\":\"add\",\"len\":2}"));

        JsonObject one = JsonParser.parseString(send(router,
                "{\"action\":\"Echo\",\"method\":\"hello\",\"data\":[\"Ext\"],\"type\":\"rpc\",\"tid\":1}")).getAsJsonObject();
        assertEquals("rpc", one.get("type").getAsString());
        assertEquals(1, one.get("tid").getAsInt());
        assertEquals("Hello Ext", one.get("result").getAsString());

        JsonArray batch = JsonParser.parseString(send(router,
                "[{\"action\":\"Echo\",\"method\":\"add\",\"data\":[2,3],\"type\":\"rpc\",\"tid\":2},"
                + "{\"action\":\"Echo\",\"method\":\"nope\",\"data\":null,\"type\":\"rpc\",\"tid\":3}]")).getAsJsonArray();
        assertEquals(2, batch.size());
        assertEquals(5, batch.get(0).getAsJsonObject().get("result").getAsInt());
        JsonObject failed = batch.get(1).getAsJsonObject();
        assertEquals("exception", failed.get("type").getAsString());
        assertEquals(3, failed.get("tid").getAsInt());
        assertEquals("nope", failed.get("method").getAsString());
        assertTrue(failed.has("message"));
    }
}

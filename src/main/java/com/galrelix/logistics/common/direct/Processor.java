/*
 * Routes Ext.Direct remoting: addAction registers each action's public instance methods under its
 * class's simple name, getRemotingApi renders them as a JavaScript assignment for the client, and
 * process decodes a JSON request, invokes the matching methods and encodes the replies. addAction
 * writes the actions and methods maps together, and the other two paths only read them. Each call
 * yields one response object and failures become exception responses, except when the body is not
 * a JSON object or an array of objects, which throws out of process.
 */
package com.galrelix.logistics.common.direct;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Ext.Direct router: publishes the remoting API of the registered actions and dispatches rpc calls.
 */
public class Processor {

    /**
     * Shared and exposed through getGsonBuilder; process builds a fresh Gson from it on every
     * request, so adapters registered later take effect on the next request.
     */
    private final GsonBuilder gsonBuilder = new GsonBuilder();
    /**
     * Both maps are keyed by simple class name and keep registration order, which is also the
     * order of actions in the published API.
     */
    private final Map<String, AbstractAction> actions = new LinkedHashMap<String, AbstractAction>();
    private final Map<String, Map<String, Method>> methods = new LinkedHashMap<String, Map<String, Method>>();
    /**
     * When true, exception responses also carry the stack trace under "where".
     */
    private boolean debugMode;
    private String remoteUrl;
    private String remotingApiVar = "Ext.app.REMOTING_API";

    /**
     * @param serializeNulls whether null values (e.g. the result of a void method) are written out
     */
    public Processor(boolean serializeNulls) {
        if (serializeNulls) {
            gsonBuilder.serializeNulls();
        }
    }

    public GsonBuilder getGsonBuilder() {
        return gsonBuilder;
    }

    /**
     * Registering a second action with the same simple name replaces the first one.
     */
    public void addAction(AbstractAction action) {
        String name = action.getClass().getSimpleName();
        Map<String, Method> actionMethods = new LinkedHashMap<String, Method>();
        // getDeclaredMethods sees only methods declared on the concrete class, so inherited public
        // methods are not exposed.
        for (Method method : action.getClass().getDeclaredMethods()) {
            int mod = method.getModifiers();
            if (Modifier.isPublic(mod) && !Modifier.isStatic(mod) && !method.isSynthetic()) {
                // Overloads share a name, so only the last one put survives and is reachable.
                actionMethods.put(method.getName(), method);
            }
        }
        actions.put(name, action);
        methods.put(name, actionMethods);
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * True once at least one action has been added.
     */
    public boolean isConfigured() {
        return !actions.isEmpty();
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public void setRemotingApiVar(String remotingApiVar) {
        this.remotingApiVar = remotingApiVar;
    }

    /**
     * Produces, for example, Ext.app.REMOTING_API =
     * {"url":"/router","type":"remoting","actions":{"OrderAction":[{"name":"load","len":2}]}};
     * where len is the method's parameter count.
     */
    public String getRemotingApi(String requestUrl) {
        JsonObject api = new JsonObject();
        // A configured remoteUrl wins; otherwise the URL of the current request is published.
        api.addProperty("url", remoteUrl != null ? remoteUrl : requestUrl);
        api.addProperty("type", "remoting");
        JsonObject actionsJson = new JsonObject();
        for (Map.Entry<String, Map<String, Method>> entry : methods.entrySet()) {
            JsonArray list = new JsonArray();
            for (Method method : entry.getValue().values()) {
                JsonObject m = new JsonObject();
                m.addProperty("name", method.getName());
                m.addProperty("len", method.getParameterTypes().length);
                list.add(m);
            }
            actionsJson.add(entry.getKey(), list);
        }
        api.add("actions", actionsJson);
        return remotingApiVar + " = " + api + ";";
    }

    public String process(Reader reader) {
        Gson gson = gsonBuilder.create();
        JsonElement request = JsonParser.parseReader(reader);
        // A batched array gives an array of responses in the same order as the calls.
        if (request.isJsonArray()) {
            JsonArray responses = new JsonArray();
            for (JsonElement call : request.getAsJsonArray()) {
                // An element that is not a JSON object throws here, outside call's error handling,
                // and aborts the whole batch.
                responses.add(call(gson, call.getAsJsonObject()));
            }
            return gson.toJson(responses);
        }
        return gson.toJson(call(gson, request.getAsJsonObject()));
    }

    /**
     * Copies tid, action and method into the response before anything can fail, so even an
     * exception reply can be matched to its request by the client.
     */
    private JsonObject call(Gson gson, JsonObject request) {
        JsonObject response = new JsonObject();
        response.addProperty("type", "rpc");
        response.add("tid", request.get("tid"));
        response.add("action", request.get("action"));
        response.add("method", request.get("method"));
        try {
            // A missing action or method member makes request.get return null, and the resulting
            // NullPointerException becomes an exception response.
            String action = request.get("action").getAsString();
            String name = request.get("method").getAsString();
            Map<String, Method> actionMethods = methods.get(action);
            Method method = actionMethods == null ? null : actionMethods.get(name);
            if (method == null) {
                throw new NoSuchMethodException("No method " + action + "." + name);
            }
            Type[] types = method.getGenericParameterTypes();
            // A missing or non-array data member is treated as no arguments.
            JsonArray data = request.has("data") && request.get("data").isJsonArray()
                    ? request.getAsJsonArray("data") : new JsonArray();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                // Each item is decoded with the parameter's generic type; parameters beyond the
                // data supplied get null and extra items are ignored.
                args[i] = i < data.size() ? gson.fromJson(data.get(i), types[i]) : null;
            }
            // A null argument for a primitive parameter makes invoke throw, which also ends as an
            // exception response.
            Object result = method.invoke(actions.get(action), args);
            response.add("result", gson.toJsonTree(result));
        } catch (Exception e) {
            // Unwraps InvocationTargetException so that the action's own exception is reported,
            // not the reflection wrapper.
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            response.addProperty("type", "exception");
            // Falls back to toString, which gives at least the exception class name when the
            // message is null.
            response.addProperty("message", cause.getMessage() != null ? cause.getMessage() : cause.toString());
            if (debugMode) {
                StringWriter where = new StringWriter();
                cause.printStackTrace(new PrintWriter(where));
                response.addProperty("where", where.toString());
            }
        }
        return response;
    }

}

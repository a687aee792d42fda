/*
 * Servlet that passes each POST body to one shared Processor and writes back its result, and
 * answers GET with the remoting API description built for the request URL. At init it lets a
 * subclass register actions through configureActions and addAction while the processor is still
 * unconfigured, then applies the debug, remoteUrl and remotingApiVar init parameters.
 */
package com.galrelix.logistics.common.direct;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ExtDirectRouter extends HttpServlet {

    /**
     * Static, so every instance of this servlet and its subclasses shares one processor, and each
     * init's settings apply to all of them.
     */
    private static final Processor processor = new Processor(true);

    protected static GsonBuilder getGsonBuilder() {
        return processor.getGsonBuilder();
    }

    protected void addAction(AbstractAction action) {
        processor.addAction(action);
    }

    protected boolean isDebugMode() {
        return processor.isDebugMode();
    }

    protected void setDebugMode(boolean debugMode) {
        processor.setDebugMode(debugMode);
    }


    /**
     * Override me
     */
    protected void configureActions() {
    }

    @Override
    public void init(ServletConfig servletConfig) throws ServletException {
        super.init(servletConfig);
        // Skips action registration when the shared processor already reports itself configured,
        // as when a second instance initializes.
        if (!processor.isConfigured()) {
            configureActions();
        }
        // debug mode configuration
        String debugMode = servletConfig.getInitParameter("debug");
        // A missing value or anything other than "true", ignoring case, gives false, so this only
        // ever enables debug mode.
        if (Boolean.valueOf(debugMode)) {
            processor.setDebugMode(true);
        }
        String remoteUrl = servletConfig.getInitParameter("remoteUrl");
        if (remoteUrl != null) {
            processor.setRemoteUrl(remoteUrl);
        } else {
            servletConfig.getServletContext();
        }
        String remotingApiVar = servletConfig.getInitParameter("remotingApiVar");
        if (remotingApiVar != null) {
            processor.setRemotingApiVar(remotingApiVar);
        }
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        Writer out = response.getWriter();
        out.write(processor.process(request.getReader()));
    }

    /**
     * Writes the remoting API description for the requested URL.
     *
     * @param request  servletRequest
     * @param response servletResponse
     * @throws ServletException e
     * @throws IOException      e
     */
    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        Writer out = response.getWriter();
        // getRequestURL excludes the query string, so the processor receives only scheme, host,
        // port and path.
        out.write(processor.getRemotingApi(request.getRequestURL().toString()));
    }

}

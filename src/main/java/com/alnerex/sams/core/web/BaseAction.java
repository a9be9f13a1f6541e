/*
 * Base Struts action that gives subclasses a logger for their own runtime class and two helpers
 * that write a JSON body straight to the servlet response. sendError builds on sendJson.
 */
package com.alnerex.sams.core.web;

import com.alibaba.fastjson.JSON;
import com.opensymphony.xwork2.ActionSupport;

import java.io.IOException;
import java.util.Collections;

import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Action基类：日志与JSON输出
 */
public class BaseAction extends ActionSupport {

    protected Logger logger = LoggerFactory.getLogger(getClass());

    @Override
    public String execute() throws Exception {
        return SUCCESS;
    }

    /**
     * 将对象以JSON写入响应
     */
    protected void sendJson(Object obj) throws IOException {
        HttpServletResponse response = ServletActionContext.getResponse();
        // The charset is set before getWriter is first called, because a writer that has already
        // been obtained keeps its encoding.
        response.setContentType("application/json;charset=UTF-8");
        response.getWriter().write(JSON.toJSONString(obj));
        response.getWriter().flush();
    }

    /**
     * 以JSON返回错误信息，状态码500
     */
    protected void sendError(String message) throws IOException {
        // The status is set before sendJson writes and flushes, because the status can no longer
        // change once the response is committed.
        ServletActionContext.getResponse().setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        sendJson(Collections.singletonMap("error", message));
    }
}

/*
 * Reads a template's text by appending its name to a URL prefix and loading it as a Spring
 * UrlResource, using UTF-8 when no encoding is given. Names that are blank or contain a ".." path
 * segment are refused before any resource is opened.
 */
package com.alnerex.sams.core.service.impl;

import com.alnerex.sams.Constant;
import com.alnerex.sams.core.events.TemplateNotFoundException;
import com.alnerex.sams.core.service.TemplateService;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.core.io.Resource;
import org.springframework.core.io.UrlResource;

public class TemplateServiceImpl implements TemplateService {

    /**
     * Used as a plain string prefix, so it needs a trailing separator; for example, "file:/tpl/"
     * plus "a.html" gives "file:/tpl/a.html".
     */
    private String location;

    @Override
    public String getTemplate(String tplName) {
        return this.getTplContent(tplName, null);
    }

    @Override
    public String getTemplate(String tplName, String encoding) {
        return this.getTplContent(tplName, encoding);
    }

    private String getTplContent(String tplName,String encoding){
        if(StringUtils.isBlank(tplName)){
            throw new RuntimeException("模版名称不可为空！");
        }else if(!isInsideLocation(tplName)){
            throw new TemplateNotFoundException(tplName);
        }else{
            try {
                Resource resource = new UrlResource(this.location.concat(tplName));
                return IOUtils.toString(resource.getInputStream(), encoding == null ? Constant.UTF_8 : encoding);
            } catch (IOException e) {
                // Malformed URLs and missing or unreadable resources arrive here as an
                // IOException; other failures become a plain RuntimeException that carries no
                // cause.
                throw new TemplateNotFoundException(tplName);
            } catch (Exception e) {
                throw new RuntimeException("模版【"+tplName+"】读取异常");
            }
        }
    }

    /**
     * Checks the raw name and its URL-decoded form, splitting each on slash and backslash and
     * trimming every segment; for example, "a/%2E%2E/b" decodes to "a/../b" and is refused. When
     * the name has a bad escape, decoding fails and only the raw name is checked.
     */
    private static boolean isInsideLocation(String tplName) {
        String decoded;
        try {
            decoded = URLDecoder.decode(tplName, Constant.UTF_8);
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            decoded = tplName;
        }
        for (String name : new String[]{tplName, decoded}) {
            for (String segment : name.split("[/\\\\]")) {
                if ("..".equals(segment.trim())) {
                    return false;
                }
            }
        }
        return true;
    }

    public void setLocation(String location) {
        this.location = location;
    }

}

/*
 * Declares loading of a named template's text, with an optional encoding.
 */
package com.alnerex.sams.core.service;

public interface TemplateService {
    String getTemplate(String tplName);

    String getTemplate(String tplName, String encoding);
}

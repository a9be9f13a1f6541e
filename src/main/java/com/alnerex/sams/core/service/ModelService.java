/*
 * Declares access to the configured models and their fields, selection of fields for a display
 * context, and replacement of the raw configuration text.
 */
package com.alnerex.sams.core.service;

import com.alnerex.sams.core.entity.Model;

import java.util.List;
import java.util.Map;

public interface ModelService {

    enum Type {
        GRID, ANALYSIS, STATIC
    }

    String getContent();
    Map<String,Model> getModels();
    Model getModel(String modelName);
    String getFieldTitle(String modelName,String fieldName);
    Map<String,String> getFields(String modelName);
    List<Map<String,Object>> getShowFields(String modelName, Type showType);
    String modify(String content);
}

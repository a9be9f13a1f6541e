/*
 * Loads model definitions from a JSON array in a Spring resource into a map keyed by model name.
 * Lookups of models, field titles, field name-to-title maps and display-filtered field lists are
 * answered from that map. init must run before any lookup, because models stays null until then
 * and getModel throws. modify overwrites the resource file with new text but changes neither
 * content nor models, so the change is seen only after init runs again. Field lists for display
 * are built by copying each Field's properties into a map and removing its three show flags.
 */
package com.alnerex.sams.core.service.impl;

import com.alibaba.fastjson.JSON;
import com.alnerex.sams.Constant;
import com.alnerex.sams.core.entity.Field;
import com.alnerex.sams.core.entity.Model;
import com.alnerex.sams.core.events.ModelFieldNotFoundException;
import com.alnerex.sams.core.events.ModelNotFoundException;
import com.alnerex.sams.core.service.ModelService;
import com.alnerex.sams.utils.ClassUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.Resource;

public class ModelServiceImpl implements ModelService {

    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * Read by init and overwritten by modify through getFile, which needs the resource to resolve
     * to a file on disk.
     */
    private Resource location;

    private String content;
    /**
     * Marked volatile so that readers without the lock see the complete map, which init assigns in
     * a single step.
     */
    private volatile Map<String,Model> models;

    /**
     * Read and parse errors are only logged. models is replaced once the new map is filled, so
     * after a failure it is empty, while content may keep its earlier text.
     */
    public synchronized void init(){
        // LinkedHashMap keeps the file order; a repeated model name replaces the earlier model but
        // keeps the first position.
        Map<String,Model> models = new LinkedHashMap<String,Model>();

        try (InputStream in = this.location.getInputStream()) {
            // content is set before parsing, so it holds the new text even when parsing then
            // fails.
            this.content = IOUtils.toString(in, Constant.UTF_8);
            this.logger.debug(this.content);
            List<Model> modelList = JSON.parseArray(this.content,Model.class);
            for (Model model : modelList) {
                models.put(model.getName(),model);
            }
        } catch (IOException e) {
            this.logger.error("读取Models文件异常，核查Models文件是否存在【{}】",e.getLocalizedMessage());
        } catch (Exception e){
            this.logger.error("貌似出现了异常，是不是私自动过了models.json文件了？【{}】",e.getLocalizedMessage());
        }
        this.models = models;
    }

    @Override
    public String getContent() {
        return this.content;
    }

    @Override
    public Map<String,Model> getModels(){
        return this.models;
    }

    @Override
    public Model getModel(String modelName) {
        // models is null only before the first call to init.
        if(this.models == null){
            throw new RuntimeException("未找到模型配置文件~");
        }else if(StringUtils.isBlank(modelName)){
            throw new RuntimeException("模型名不能为空~");
        }else{
            // Returns null for an unknown name. getFields and getShowFields then throw
            // ModelNotFoundException.
            return this.models.get(modelName);
        }
    }

    @Override
    public String getFieldTitle(String modelName, String fieldName) {
        Model model = this.getModel(modelName);
        if(model==null){
            throw new ModelNotFoundException(modelName);
        }else if(StringUtils.isBlank(fieldName)){
            throw new ModelFieldNotFoundException(modelName,fieldName);
        }else{
            // A non-blank field name is passed to Model.getFieldTitle, whose handling of unknown
            // names decides the result.
            return model.getFieldTitle(fieldName);
        }
    }

    @Override
    public Map<String,String> getFields(String modelName) {
        // HashMap keeps no field order, and when two fields share a name the later title wins.
        Map<String,String> fields = new HashMap<String, String>();
        Model model = this.getModel(modelName);
        if(model==null){
            throw new ModelNotFoundException(modelName);
        }
        for(Field field : model.getFields()){
           fields.put(field.getName(),field.getTitle());
        }
        return fields;
    }

    @Override
    public List<Map<String, Object>> getShowFields(String modelName,ModelService.Type showType) {
        Model model = this.getModel(modelName);
        if(model==null){
            throw new ModelNotFoundException(modelName);
        }
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        // A null showType throws a NullPointerException at the switch, before any field is
        // examined.
        switch (showType){
            case GRID:
                for(Field field : model.getFields()){
                    if(field.isShowInGrid()){
                        list.add(field2Map(field));
                    }
                }
                break;
            case ANALYSIS:
                for(Field field : model.getFields()){
                    if(field.isShowInAnalysis()){
                        list.add(field2Map(field));
                    }
                }
                break;
            case STATIC:
                for(Field field : model.getFields()){
                    if(field.isShowInStatic()){
                        list.add(field2Map(field));
                    }
                }
                break;
            default:
                for(Field field : model.getFields()){
                    if(field.isShowInGrid()){
                        list.add(field2Map(field));
                    }
                }
                break;
        }
        return list;
    }

    @Override
    public String modify(String content) {
        // Opening the stream truncates the existing file before content is written; a resource
        // that is not a file makes getFile throw an IOException, which is wrapped below.
        try (FileOutputStream out = new FileOutputStream(this.location.getFile())) {
            IOUtils.write(content, out, Constant.UTF_8);
        } catch (IOException e) {
            this.logger.error("写入model异常【{}】", e.getLocalizedMessage());
            throw new RuntimeException("写入model异常~", e);
        }
        return content;
    }

    /**
     * On any copy failure the error is logged and null is returned, and getShowFields adds that
     * null to its list.
     */
    private Map<String,Object> field2Map(Field field){
        Map<String,Object> map = null;
        try {
            map = ClassUtils.fieldsToMap(field);
            map.remove("showInGrid");
            map.remove("showInAnalysis");
            map.remove("showInStatic");
        } catch (Exception e) {
            this.logger.error("字段拷贝异常【{}】",e.getLocalizedMessage());
        }
        return map;
    }

    public Resource getLocation() {
        return location;
    }

    public void setLocation(Resource location) {
        this.location = location;
    }
}

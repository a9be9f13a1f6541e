/*
 * Groups the field configurations of one model under the model's name, and resolves a field title
 * by scanning that list.
 */
package com.alnerex.sams.core.entity;

import com.alnerex.sams.core.events.ModelFieldNotFoundException;

import java.util.ArrayList;
import java.util.List;

/**
 * 模型配置，由 fastjson 从 models.json 读取
 */
public class Model {
    private String name;//模型名，如 fcp
    private List<Field> fields = new ArrayList<Field>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Field> getFields() {
        return fields;
    }

    public void setFields(List<Field> fields) {
        this.fields = fields;
    }

    /**
     * 获取字段标题，模型中没有该字段时抛出 ModelFieldNotFoundException
     */
    public String getFieldTitle(String fieldName) {
        // Matches on getName, the entity property, not on getField. If two fields share a name,
        // the first one in list order wins.
        for (Field field : fields) {
            if (field.getName().equals(fieldName)) {
                return field.getTitle();
            }
        }
        // The exception carries both the model name and the requested name.
        throw new ModelFieldNotFoundException(name, fieldName);
    }
}

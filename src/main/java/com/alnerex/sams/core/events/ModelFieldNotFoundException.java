/*
 * Unchecked exception whose message names the model and the field that was not found in it.
 */
package com.alnerex.sams.core.events;

public class ModelFieldNotFoundException extends RuntimeException {
    private String modelName, fieldName;
    public ModelFieldNotFoundException(String modelName,String fieldName){
        this.modelName = modelName;
        this.fieldName = fieldName;
    }
    @Override
    public String getMessage(){
        return "模型【"+this.modelName+"】中未找到【"+this.fieldName+"】字段！";
    }
}

/*
 * Unchecked exception whose message names a model that was not found in the configuration.
 */
package com.alnerex.sams.core.events;

public class ModelNotFoundException extends RuntimeException {
    private String modelName;
    public ModelNotFoundException(String modelName){
        this.modelName = modelName;
    }
    @Override
    public String getMessage(){
        return "未找到【"+this.modelName+"】模型，核对配置是否有误！";
    }
}

/*
 * Unchecked exception that names, in its message, a template that was refused or could not be
 * read.
 */
package com.alnerex.sams.core.events;

public class TemplateNotFoundException extends RuntimeException {
    private String tplName;
    public TemplateNotFoundException(String tplName){
        this.tplName = tplName;
    }
    @Override
    public String getMessage(){
        return "模版【"+this.tplName+"】未找到，确认是否存在改模版！";
    }
}

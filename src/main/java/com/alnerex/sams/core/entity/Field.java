/*
 * Describes one configured field of a model: an entity property name, a display title, the key the
 * field has in analysis results, and flags for showing it in the grid, in analysis output and in
 * statistics. Model keeps a list of these and looks titles up by name.
 */
package com.alnerex.sams.core.entity;

/**
 * 模型字段配置，由 fastjson 从 models.json 读取
 */
public class Field {
    private String name;//实体属性名
    private String title;//显示标题
    private String field;//分析结果中的字段名
    /**
     * The three flags default to false, so a field is shown nowhere unless the configuration sets
     * them.
     */
    private boolean showInGrid;
    private boolean showInAnalysis;
    private boolean showInStatic;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public boolean isShowInGrid() {
        return showInGrid;
    }

    public void setShowInGrid(boolean showInGrid) {
        this.showInGrid = showInGrid;
    }

    public boolean isShowInAnalysis() {
        return showInAnalysis;
    }

    public void setShowInAnalysis(boolean showInAnalysis) {
        this.showInAnalysis = showInAnalysis;
    }

    public boolean isShowInStatic() {
        return showInStatic;
    }

    public void setShowInStatic(boolean showInStatic) {
        this.showInStatic = showInStatic;
    }
}

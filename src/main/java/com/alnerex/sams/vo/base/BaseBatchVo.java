/*
 * Batch record shared by the batch models: an id, a name, a year and a unit, with year and unit
 * held as strings. The statistics tests select batches by a year range and by unit.
 */
package com.alnerex.sams.vo.base;

/**
 * 基础批次信息实体类
 */
public class BaseBatchVo extends BaseVo {
    private String id;// 主键
    private String proName;//批次名称
    private String pcYear;//批次年度
    private String pcUnit;//批次单位

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getPcYear() {
        return pcYear;
    }

    public void setPcYear(String pcYear) {
        this.pcYear = pcYear;
    }

    public String getPcUnit() {
        return pcUnit;
    }

    public void setPcUnit(String pcUnit) {
        this.pcUnit = pcUnit;
    }
}

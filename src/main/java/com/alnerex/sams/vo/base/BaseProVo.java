/*
 * Carries one project record between the services and the web actions. It holds identifiers and
 * classification, approval details and land-use data. It also holds the staff and dates of the
 * initial check, final check and entry, plus region codes, links to related records, a status
 * number and a WKT geometry string. As a BaseVo subclass, its getEntityName gives "BasePro".
 * ProAction and GatewayAction receive it from BaseProService. When no basic record exists, their
 * getEntity builds a bare instance holding only xmbs and proName, so every other property can be
 * null or zero.
 */
package com.alnerex.sams.vo.base;

import java.util.Date;

/**
 * 基础项目信息实体类
 */
public class BaseProVo extends BaseVo{
    private String id;// 主键
    private String fldm;// 分类代码
    private String proNo;//项目编号
    private String proName;//项目名称
    private String xmbs;//项目标识
    private String cbr;//承办人
    private String approvalNo;//批准文号
    private String approvalUnit;//批准单位
    /**
     * pzrq, chrq, zjrq and inputTime are null until set. Their getters hand back the stored Date
     * object itself, so changing that object changes this record.
     */
    private Date pzrq;//批准日期
    /**
     * A primitive double, so an unset area reads as 0.0 and cannot be told apart from a real zero.
     */
    private double approvalArea;//批准用地面积
    private String landUseUnit;//用地单位
    private String address;//用地地址
    private String bz;//备注
    private String chy;//初核员
    private Date chrq;//初核日期
    private String zjy;//终检员
    private Date zjrq;//终检日期
    private String xxlry;//信息录入员
    private Date inputTime;//信息录入时间
    private String xzqdm;//行政区代码
    private String ssqy;//所属区域
    /**
     * bsm and ywid only hold keys of related records; nothing here checks that those records
     * exist.
     */
    private String bsm;//关联bsm
    private String ywid;//关联业务id
    /**
     * A primitive int, so a record whose status was never set reports 0.
     */
    private int status;//项目状态
    /**
     * Holds a WKT geometry string that ProAction passes to geoService.parseWktCoords. A blank
     * value gives empty rings rather than an error.
     */
    private String coords;//项目的空间字段

    /**
     * Each accessor below reads or writes one field with no validation or conversion, so any
     * value, including null, is stored as given.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFldm() {
        return fldm;
    }

    public void setFldm(String fldm) {
        this.fldm = fldm;
    }

    public String getProNo() {
        return proNo;
    }

    public void setProNo(String proNo) {
        this.proNo = proNo;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getCbr() {
        return cbr;
    }

    public void setCbr(String cbr) {
        this.cbr = cbr;
    }

    public String getApprovalNo() {
        return approvalNo;
    }

    public void setApprovalNo(String approvalNo) {
        this.approvalNo = approvalNo;
    }

    public String getApprovalUnit() {
        return approvalUnit;
    }

    public void setApprovalUnit(String approvalUnit) {
        this.approvalUnit = approvalUnit;
    }

    public Date getPzrq() {
        return pzrq;
    }

    public void setPzrq(Date pzrq) {
        this.pzrq = pzrq;
    }

    public double getApprovalArea() {
        return approvalArea;
    }

    public void setApprovalArea(double approvalArea) {
        this.approvalArea = approvalArea;
    }

    public String getLandUseUnit() {
        return landUseUnit;
    }

    public void setLandUseUnit(String landUseUnit) {
        this.landUseUnit = landUseUnit;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getChy() {
        return chy;
    }

    public void setChy(String chy) {
        this.chy = chy;
    }

    public Date getChrq() {
        return chrq;
    }

    public void setChrq(Date chrq) {
        this.chrq = chrq;
    }

    public String getZjy() {
        return zjy;
    }

    public void setZjy(String zjy) {
        this.zjy = zjy;
    }

    public Date getZjrq() {
        return zjrq;
    }

    public void setZjrq(Date zjrq) {
        this.zjrq = zjrq;
    }

    public String getXxlry() {
        return xxlry;
    }

    public void setXxlry(String xxlry) {
        this.xxlry = xxlry;
    }

    public String getXzqdm() {
        return xzqdm;
    }

    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }

    public String getSsqy() {
        return ssqy;
    }

    public void setSsqy(String ssqy) {
        this.ssqy = ssqy;
    }

    public String getBsm() {
        return bsm;
    }

    public void setBsm(String bsm) {
        this.bsm = bsm;
    }

    public String getYwid() {
        return ywid;
    }

    public void setYwid(String ywid) {
        this.ywid = ywid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Date getInputTime() {
        return inputTime;
    }

    public void setInputTime(Date inputTime) {
        this.inputTime = inputTime;
    }

    /**
     * ProAction reads this from final and progress records and passes non-blank values to
     * geoService.parseWktCoords. A malformed string is logged there and produces empty rings.
     */
    public String getCoords() {
        return coords;
    }

    public void setCoords(String coords) {
        this.coords = coords;
    }

    public String getXmbs() {
        return xmbs;
    }

    public void setXmbs(String xmbs) {
        this.xmbs = xmbs;
    }
}

/*
 * A project record that adds the id of its batch. The tests fill it from fcb ids.
 */
package com.alnerex.sams.vo;

import com.alnerex.sams.vo.base.BaseProVo;

/**
 * 房产项目实体类
 */
public class FCPVo extends BaseProVo {
    private String fcbId;//所属批次id

    public String getFcbId() {
        return fcbId;
    }

    public void setFcbId(String fcbId) {
        this.fcbId = fcbId;
    }
}

package com.alnerex.sams.vo;

import com.alnerex.sams.vo.base.BaseProVo;

/**
 * SLA项目实体类
 */
public class SLAVo extends BaseProVo {
}

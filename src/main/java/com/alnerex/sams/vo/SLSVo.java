package com.alnerex.sams.vo;

import com.alnerex.sams.vo.base.BaseProVo;

/**
 * SLS项目实体类
 */
public class SLSVo extends BaseProVo {
}

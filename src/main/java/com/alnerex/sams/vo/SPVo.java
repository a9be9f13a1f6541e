package com.alnerex.sams.vo;

import com.alnerex.sams.vo.base.BaseProVo;

/**
 * SP项目实体类
 */
public class SPVo extends BaseProVo {
}

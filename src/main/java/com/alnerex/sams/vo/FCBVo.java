package com.alnerex.sams.vo;

import com.alnerex.sams.vo.base.BaseBatchVo;

/**
 * 房产批次实体类
 */
public class FCBVo extends BaseBatchVo {
}

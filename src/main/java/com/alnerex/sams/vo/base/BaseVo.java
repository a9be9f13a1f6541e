/*
 * Derives an entity name from the runtime class by cutting the simple name before its last "Vo";
 * BaseProVo gives BasePro.
 */
package com.alnerex.sams.vo.base;

/**
 * 实体类的基类
 */
public class BaseVo {
    //VO继承统一后缀标识
    protected static final String VO_SUFFIX = "Vo";

    /**
     * 获取实体类名称
     * @return
     */
    public String getEntityName() {
        //解析类名
        String className = this.getClass().getSimpleName();
        try {
            //将Vo后缀截取
            return className.substring(0, className.lastIndexOf(VO_SUFFIX));
        } catch (Exception e) {
            // Reached when the name has no "Vo": lastIndexOf gives -1 and substring throws.
            return className;
        }
    }
}

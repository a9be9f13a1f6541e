package com.alnerex.web;

import com.alnerex.config.AppConfig;
import com.alnerex.plat.vo.UserInfo;

/**
 * 登录平台的替身（stubs/）：不做登录，当前用户取自配置文件中的
 * user.admin（是否管理员）和 user.roleIds（如 'r1','r2'）。
 */
public class SessionUtil {

    public static UserInfo getCurrentUser() {
        return new UserInfo(Boolean.parseBoolean(AppConfig.getProperty("user.admin")),
                AppConfig.getProperty("user.roleIds"));
    }
}

/*
 * Static pass-through to AppConfig that reads one configuration value by key.
 */
package com.alnerex.sams.utils;

import com.alnerex.config.AppConfig;

/**
 * 读取程序配置项，未配置时返回null
 */
public class AppPropertyUtils {

    public static Object getAppEnv(String key) {
        return AppConfig.getProperty(key);
    }
}

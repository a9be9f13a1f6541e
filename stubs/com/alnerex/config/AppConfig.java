package com.alnerex.config;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 平台配置读取的替身（stubs/）：读取程序的配置文件 sams.properties（类路径上），
 * 系统属性 sams.settings 给出文件路径时读取该文件。每次调用都重新读取。
 */
public class AppConfig {
    public static final String SETTINGS = "sams.settings";

    public static String getProperty(String key) {
        Properties properties = new Properties();
        String path = System.getProperty(SETTINGS);
        try (InputStream in = path == null
                ? AppConfig.class.getClassLoader().getResourceAsStream("sams.properties")
                : new FileInputStream(path)) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("读取配置文件失败", e);
        }
        return properties.getProperty(key);
    }
}

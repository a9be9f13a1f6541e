package com.alnerex.config;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import java.util.Properties;

/**
 * 平台配置读取的替身（stubs/）：读取程序的配置文件 sams.properties（类路径上），
 * 系统属性 sams.settings 给出文件路径时读取该文件；该属性改变时重新读取。
 */
public class AppConfig {
    public static final String SETTINGS = "sams.settings";

    private static Properties properties;
    private static String loadedPath;

    public static synchronized String getProperty(String key) {
        String path = System.getProperty(SETTINGS);
        if (properties == null || !Objects.equals(path, loadedPath)) {
            Properties loaded = new Properties();
            try (InputStream in = path == null
                    ? AppConfig.class.getClassLoader().getResourceAsStream("sams.properties")
                    : new FileInputStream(path)) {
                loaded.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("读取配置文件失败", e);
            }
            properties = loaded;
            loadedPath = path;
        }
        return properties.getProperty(key);
    }
}

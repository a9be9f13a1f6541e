package com.alnerex.sams;

import com.alnerex.config.AppConfig;
import com.opensymphony.xwork2.ActionProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.sql.DataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.StrutsSpringTestCase;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 测试基类：按程序的方式启动Spring上下文与Struts，每个测试前清空各表。
 */
public abstract class SamsTestSupport extends StrutsSpringTestCase {
    protected static final File TEMPLATES = new File("target/test-templates");

    static {
        TEMPLATES.mkdirs();
        System.setProperty("template.location", TEMPLATES.toURI().toString());
    }

    protected JdbcTemplate jdbc;

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        jdbc = new JdbcTemplate(applicationContext.getBean(DataSource.class));
        jdbc.execute("delete from fcb; delete from fcp; delete from sla; delete from sls; delete from sp; delete from perm;"
                + " delete from fcp_progress; delete from fcp_final; delete from sla_progress; delete from sla_final;"
                + " delete from sls_progress; delete from sls_final");
    }

    @Override
    protected void tearDown() throws Exception {
        System.clearProperty(AppConfig.SETTINGS);
        super.tearDown();
    }

    /** 插入一行：列名与值交替给出 */
    protected void insert(String table, Object... columnsAndValues) {
        String[] columns = new String[columnsAndValues.length / 2];
        Object[] values = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) {
            columns[i] = (String) columnsAndValues[2 * i];
            values[i] = columnsAndValues[2 * i + 1];
        }
        String marks = StringUtils.repeat("?", ",", columns.length);
        jdbc.update("insert into " + table + " (" + StringUtils.join(columns, ",") + ") values (" + marks + ")", values);
    }

    /** 以改动后的配置文件运行：键与值交替给出，值为null时删除该项 */
    protected void settings(String... keysAndValues) throws Exception {
        Properties properties = new Properties();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("sams.properties")) {
            properties.load(in);
        }
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] == null) {
                properties.remove(keysAndValues[i]);
            } else {
                properties.setProperty(keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        File file = File.createTempFile("sams", ".properties");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, null);
        }
        System.setProperty(AppConfig.SETTINGS, file.getPath());
    }

    /** 经Struts执行请求：参数名与值交替给出，返回执行后的action */
    @SuppressWarnings("unchecked")
    protected <T> T run(String uri, String... params) throws Exception {
        for (int i = 0; i < params.length; i += 2) {
            request.setParameter(params[i], params[i + 1]);
        }
        ActionProxy proxy = getActionProxy(uri);
        proxy.execute();
        return (T) proxy.getAction();
    }
}

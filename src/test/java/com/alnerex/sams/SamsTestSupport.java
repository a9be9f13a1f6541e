/*
 * Base class for the integration tests. It boots Struts and Spring, empties every table before
 * each test, and provides helpers to insert rows, override configuration, run a request through
 * Struts, and check a WKT parser under concurrent use. settings writes a properties file named by
 * a system property that tearDown clears, so overrides last for one test only.
 */
package com.alnerex.sams;

import com.alnerex.config.AppConfig;
import com.opensymphony.xwork2.ActionProxy;
import com.vividsolutions.jts.geom.Geometry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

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
        // Runs at class load, before any setUp, so template.location points to an existing
        // directory when the context starts.
        TEMPLATES.mkdirs();
        System.setProperty("template.location", TEMPLATES.toURI().toString());
    }

    protected JdbcTemplate jdbc;

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        jdbc = new JdbcTemplate(applicationContext.getBean(DataSource.class));
        // Every test starts with empty tables. A table left out of this list would keep its rows
        // from one test to the next.
        jdbc.execute("delete from fcb; delete from fcp; delete from sla; delete from sls; delete from sp; delete from perm;"
                + " delete from fcp_progress; delete from fcp_final; delete from sla_progress; delete from sla_final;"
                + " delete from sls_progress; delete from sls_final");
    }

    @Override
    protected void tearDown() throws Exception {
        // Clearing the property makes the next test fall back to the default configuration.
        System.clearProperty(AppConfig.SETTINGS);
        super.tearDown();
    }

    /** 插入一行：列名与值交替给出 */
    protected void insert(String table, Object... columnsAndValues) {
        // Arguments pair up as column and value. For example, insert("fcp", "id", "p1", "fcb_id",
        // "b1") becomes insert into fcp (id,fcb_id) values (?,?) with p1 and b1 bound. Halving the
        // length drops an odd trailing argument.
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
        // Each call starts again from sams.properties on the classpath, so overrides from an
        // earlier call in the same test are not kept.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("sams.properties")) {
            properties.load(in);
        }
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // Arguments must come in pairs, since an odd count makes keysAndValues[i + 1] go out
            // of bounds.
            if (keysAndValues[i + 1] == null) {
                properties.remove(keysAndValues[i]);
            } else {
                properties.setProperty(keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        // The temporary file is deleted when the JVM exits, and AppConfig finds it through the
        // SETTINGS system property.
        File file = File.createTempFile("sams", ".properties");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, null);
        }
        System.setProperty(AppConfig.SETTINGS, file.getPath());
    }

    /**
     * A single-method interface, so a method reference such as a service's WKT parser can be
     * passed in.
     */
    protected interface WktParser {
        Geometry parse(String wkt) throws Exception;
    }

    /** 四个线程同时各自反复解析一个多边形，每次结果都须与原文相同 */
    protected void assertParsesConcurrently(final WktParser parser) throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(4);
        List<Future<Boolean>> results = new ArrayList<Future<Boolean>>();
        for (int t = 0; t < 4; t++) {
            // Thread t builds a ring of 31 points: x runs from 0 to 29 at height t, then returns
            // to 0. For t = 1 this gives POLYGON ((0 1, 1 1, ..., 29 1, 0 1)). The distinct
            // heights make any mix-up between threads show.
            StringBuilder wkt = new StringBuilder("POLYGON ((");
            for (int i = 0; i < 30; i++) {
                wkt.append(i).append(' ').append(t).append(", ");
            }
            final String polygon = wkt.append("0 ").append(t).append("))").toString();
            results.add(pool.submit(() -> {
                for (int i = 0; i < 2000; i++) {
                    // Compares the parser's toText output with the input text, 2000 times in each
                    // thread.
                    if (!parser.parse(polygon).toText().equals(polygon)) {
                        return false;
                    }
                }
                return true;
            }));
        }
        pool.shutdown();
        // get waits for each task and rethrows any exception from parse wrapped in an
        // ExecutionException.
        for (Future<Boolean> result : results) {
            assertTrue(result.get());
        }
    }

    /** 经Struts执行请求：参数名与值交替给出，返回执行后的action */
    @SuppressWarnings("unchecked")
    protected <T> T run(String uri, String... params) throws Exception {
        // Parameters go onto the shared mock request and stay there for later calls until
        // initServletMockObjects resets it.
        for (int i = 0; i < params.length; i += 2) {
            request.setParameter(params[i], params[i + 1]);
        }
        ActionProxy proxy = getActionProxy(uri);
        proxy.execute();
        // This is an unchecked cast to the caller's type, so a mismatch surfaces as a
        // ClassCastException where the result is assigned.
        return (T) proxy.getAction();
    }
}

/*
 * Runs the index and map actions through Struts and Spring. It checks the permitted menu for admin
 * and for role users, the analysis rows, the analysis Excel export, and the map configuration
 * JSON.
 */
package com.alnerex.sams;

import com.alnerex.sams.web.IndexAction;
import com.alnerex.sams.web.MapAction;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jxl.Sheet;
import jxl.Workbook;

/**
 * 菜单与地图相关请求：经Struts与Spring执行真实的action。
 */
public class MenuAndMapActionsTest extends SamsTestSupport {
    /**
     * Two result rows. The first has XMMC and PZMJ, which the tests expect to keep, plus OTHER,
     * which they expect to be dropped. The second has only XMBH.
     */
    private static final String RESULT = "[{\"XMMC\":\"项目甲\",\"PZMJ\":12.5,\"OTHER\":1},{\"XMBH\":\"B-2\"}]";

    public void testMenuOfAdminAndOfRoles() throws Exception {
        insert("perm", "id", "1", "resource_key", "sla", "role_id", "r1", "operation", "view");
        insert("perm", "id", "2", "resource_key", "fcp", "role_id", "r1", "operation", "view");
        insert("perm", "id", "3", "resource_key", "sla", "role_id", "r2", "operation", "edit");
        insert("perm", "id", "4", "resource_key", "sls", "role_id", "r2", "operation", "view");
        insert("perm", "id", "5", "resource_key", "sp", "role_id", "r3", "operation", "view");
        settings("user.admin", "true");
        // Admin gets fcp, sla and sls in that order. sp is not included, even though a perm row
        // names it.
        assertEquals(Arrays.asList("fcp", "sla", "sls"), ((IndexAction) run("/index.action")).getPerms());

        // The role ids are given as one quoted, comma-separated string. The expected list follows
        // the order of perm rows 1, 2 and 4, lists sla once though both roles hold it, and leaves
        // out r3's sp.
        settings("user.admin", "false", "user.roleIds", "'r1','r2'");
        assertEquals(Arrays.asList("sla", "fcp", "sls"), ((IndexAction) run("/index.action")).getPerms());
    }

    public void testAnalysisRowsHoldTheModelAnalysisFields() throws Exception {
        // analysisresult is sent URL-encoded here, while exportExcel below receives the same JSON
        // raw in param.
        MapAction action = run("/map!analysis.action", "type", "sla", "analysisresult", URLEncoder.encode(RESULT, "UTF-8"));
        List<Map> rows = action.getAnalysisData();
        assertEquals(2, rows.size());
        assertEquals("项目甲", rows.get(0).get("XMMC"));
        // Each row carries every analysis field key, with null where the source row lacks the key.
        assertTrue(rows.get(0).containsKey("XMBH"));
        assertNull(rows.get(0).get("XMBH"));
        assertFalse(rows.get(0).containsKey("OTHER"));
        assertEquals("B-2", rows.get(1).get("XMBH"));
    }

    public void testAnalysisExcelHasNumberColumnAndFieldColumns() throws Exception {
        run("/map!exportExcel.action", "type", "sla", "param", RESULT);
        Sheet sheet = Workbook.getWorkbook(new ByteArrayInputStream(response.getContentAsByteArray())).getSheet(0);
        // Column 0 numbers the data rows, so sheet row 2, the second data row, reads 2.
        assertEquals("序号", sheet.getCell(0, 0).getContents());
        assertEquals("项目名称", sheet.getCell(2, 0).getContents());
        assertEquals("项目甲", sheet.getCell(2, 1).getContents());
        assertEquals("12.5", sheet.getCell(4, 1).getContents());
        assertEquals("2", sheet.getCell(0, 2).getContents());
    }

    public void testMapConfigAndUnsetBasemapUrl() throws Exception {
        settings("basemap.url", "http://localhost/basemap", "basemap.type", "tiled");
        run("/map!mapConfig.action");
        assertEquals("{\"type\":\"tiled\",\"url\":\"http://localhost/basemap\"}", response.getContentAsString());

        // Fresh mocks are needed because the response still holds the first call's body.
        initServletMockObjects();
        settings("basemap.url", null);
        run("/map!mapConfig.action");
        assertEquals("", response.getContentAsString());
    }
}

/*
 * Drives the project, batch and gateway actions end to end through Struts and Spring against the
 * database. Rows are seeded with the sla and batches helpers, and results are read from the
 * action, the JSON body, the Excel bytes or the tables. Between runs in one test,
 * initServletMockObjects clears the request parameters and the response body that run would
 * otherwise carry over.
 */
package com.alnerex.sams;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnerex.sams.vo.FCBVo;
import com.alnerex.sams.vo.FCPVo;
import com.alnerex.sams.vo.base.BaseProVo;
import com.alnerex.sams.web.BatchAction;
import com.alnerex.sams.web.GatewayAction;
import com.alnerex.sams.web.ProAction;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jxl.Range;
import jxl.Sheet;
import jxl.Workbook;

/**
 * 记录相关请求：经Struts与Spring执行真实的action，数据在PostgreSQL中。
 */
public class RecordActionsTest extends SamsTestSupport {
    /**
     * A closed ring of four points whose last point equals the first. The coordinate tests expect
     * x reduced by 500000, so 500010 becomes 10, and the closing point left out.
     */
    private static final String SQUARE = "POLYGON((500010 20, 500020 20, 500020 30, 500010 20))";

    /**
     * xmbs is set to X plus the id, and the save test later checks it is unchanged. pzrq must be
     * in the form java.sql.Date.valueOf accepts.
     */
    private void sla(String id, String name, String pzrq, Object coords) {
        insert("sla", "id", id, "pro_name", name, "xmbs", "X" + id, "pzrq", java.sql.Date.valueOf(pzrq), "coords", coords);
    }

    /**
     * b1 and b3 share a unit and b2 has another. b1 holds p1 and p2, with areas 10 and 20 and with
     * coordinates. b2 holds p3, which has no coordinates. b3 has no projects.
     */
    private void batches() {
        insert("fcb", "id", "b1", "pro_name", "批次一", "pc_year", "2020", "pc_unit", "东区");
        insert("fcb", "id", "b2", "pro_name", "批次二", "pc_year", "2021", "pc_unit", "西区");
        insert("fcb", "id", "b3", "pro_name", "批次三", "pc_year", "2022", "pc_unit", "东区");
        insert("fcp", "id", "p1", "pro_name", "房产一", "fcb_id", "b1", "approval_area", 10, "coords", SQUARE);
        insert("fcp", "id", "p2", "pro_name", "房产二", "fcb_id", "b1", "approval_area", 20, "coords", SQUARE);
        insert("fcp", "id", "p3", "pro_name", "房产三", "fcb_id", "b2", "approval_area", 30);
    }

    public void testListPagesAndFiltersWithLikeCondition() throws Exception {
        sla("s1", "用地一", "2020-01-01", null);
        sla("s2", "用地'二", "2020-02-01", null);
        sla("s3", "其他", "2020-03-01", null);
        // start is a zero-based offset: start 1 with limit 1 gives the second of three rows, s2,
        // while totalCount still counts all three.
        run("/pro!list.action", "type", "sla", "start", "1", "limit", "1");
        JSONObject page = JSON.parseObject(response.getContentAsString());
        assertEquals(3, page.getIntValue("totalCount"));
        assertEquals("s2", page.getJSONArray("items").getJSONObject(0).getString("id"));

        // The reset keeps start and limit from the first call out of this one.
        initServletMockObjects();
        // A like condition on 用地 matches s1 and s2 but not s3.
        run("/pro!list.action", "type", "sla", "condition", "[{\"field\":\"pro_name\",\"condition\":\"like\",\"value\":\"用地\"}]");
        page = JSON.parseObject(response.getContentAsString());
        assertEquals(2, page.getIntValue("totalCount"));

        initServletMockObjects();
        // The value contains a single quote and must still find s2.
        run("/pro!list.action", "type", "sla", "condition", "[{\"field\":\"pro_name\",\"condition\":\"like\",\"value\":\"地'二\"}]");
        assertEquals("s2", JSON.parseObject(response.getContentAsString()).getJSONArray("items").getJSONObject(0).getString("id"));
    }

    public void testFcpListIsTheBatchProjectsWithCondition() throws Exception {
        batches();
        // id selects the batch, so p3 of b2 is excluded. The condition then keeps only p2, whose
        // area of 20 exceeds 15, while p1's area of 10 does not.
        run("/pro!list.action", "type", "fcp", "id", "b1",
                "condition", "[{\"field\":\"approval_area\",\"condition\":\">\",\"value\":\"15\"}]");
        JSONObject page = JSON.parseObject(response.getContentAsString());
        assertEquals(1, page.getIntValue("totalCount"));
        assertEquals("p2", page.getJSONArray("items").getJSONObject(0).getString("id"));
    }

    public void testModulePageShowsRecordsColumnsAndOperations() throws Exception {
        settings("user.admin", "false", "user.roleIds", "'r1','r2'");
        insert("perm", "id", "1", "resource_key", "fcp", "role_id", "r1", "operation", "view");
        insert("perm", "id", "2", "resource_key", "fcp", "role_id", "r2", "operation", "view");
        insert("perm", "id", "3", "resource_key", "fcp", "role_id", "r2", "operation", "edit");
        insert("perm", "id", "4", "resource_key", "sla", "role_id", "r1", "operation", "delete");
        batches();
        BatchAction action = run("/batch.action", "type", "fcb");
        assertEquals(3, action.getEntities().size());
        // The fcb page takes its operations from the fcp resource rows: view appears once though
        // both roles hold it, followed by edit.
        assertEquals(Arrays.asList("view", "edit"), action.getPerms());
        assertEquals("批次名称", action.getGridShowFields().get(0).get("title"));

        sla("s1", "用地一", "2020-01-01", null);
        ProAction pro = run("/pro.action", "type", "sla");
        assertEquals("s1", ((BaseProVo) pro.getEntities().get(0)).getId());
        // Only r1's delete on sla applies to the sla page.
        assertEquals(Arrays.asList("delete"), pro.getPerms());
    }

    public void testDetailFallsBackToLatestProgressRecord() throws Exception {
        insert("sla_progress", "id", "g1", "proinsid", "s9", "pro_name", "旧名", "xmbs", "A", "input_time", java.sql.Date.valueOf("2020-01-01"));
        insert("sla_progress", "id", "g2", "proinsid", "s9", "pro_name", "新名", "xmbs", "B", "input_time", java.sql.Date.valueOf("2020-02-01"));
        // No sla row has the id s9, so detail falls back to the progress rows with proinsid s9 and
        // takes g2, whose input_time is later.
        ProAction action = run("/pro!detail.action", "type", "sla", "id", "s9");
        assertEquals("新名", action.getEntity().getProName());
        assertEquals("B", action.getEntity().getXmbs());
    }

    public void testSaveFormPostUpdatesTheRecord() throws Exception {
        sla("s1", "用地一", "2020-01-01", null);
        // Only the posted fields change: the name and the date are rewritten, with the date string
        // converted, while xmbs keeps Xs1.
        ProAction action = run("/pro!save.action", "entity.proName", "新名称", "entity.pzrq", "2021-05-06", "id", "s1", "type", "sla");
        assertEquals("保存成功!", action.getMessage());
        Map<String, Object> row = jdbc.queryForMap("select pro_name, pzrq, xmbs from sla where id = 's1'");
        assertEquals("新名称", row.get("pro_name"));
        assertEquals(java.sql.Date.valueOf("2021-05-06"), row.get("pzrq"));
        assertEquals("Xs1", row.get("xmbs"));
    }

    public void testSaveWithUnconvertibleAreaGivesTheInputViewAndSavesNothing() throws Exception {
        insert("sla", "id", "s1", "pro_name", "用地一", "approval_area", 10);
        // abc cannot be converted to a number, so the action returns the input view with a field
        // error, and the stored area stays 10.
        ProAction action = run("/pro!save.action", "type", "sla", "id", "s1", "entity.approvalArea", "abc");
        assertEquals("/WEB-INF/views/basicInfo.jsp", response.getForwardedUrl());
        assertTrue(action.getFieldErrors().containsKey("entity.approvalArea"));
        assertEquals(10.0, jdbc.queryForObject("select approval_area from sla where id = 's1'", Double.class));
    }

    public void testDeleteTwiceTellsTheRecordIsGone() throws Exception {
        sla("s1", "用地一", "2020-01-01", null);
        // A second delete of the same id reports that the record is already gone. Batches below
        // follow the same rule.
        assertEquals("删除成功!", ((ProAction) run("/pro!delete.action", "type", "sla", "id", "s1")).getMessage());
        assertEquals(0, jdbc.queryForInt("select count(*) from sla"));
        assertEquals("当前项目已被删除，请勿重复删除！", ((ProAction) run("/pro!delete.action", "type", "sla", "id", "s1")).getMessage());

        batches();
        assertEquals("删除成功!", ((BatchAction) run("/batch!delete.action", "type", "fcb", "id", "b1")).getMessage());
        assertEquals("当前项目已被删除，请勿重复删除！", ((BatchAction) run("/batch!delete.action", "type", "fcb", "id", "b1")).getMessage());
    }

    public void testFieldsAnswersModelFieldsAndAnErrorForUnknownType() throws Exception {
        run("/pro!fields.action", "type", "sla");
        assertEquals("proNo", JSON.parseArray(response.getContentAsString()).getJSONObject(0).getString("name"));

        initServletMockObjects();
        // An unknown type is answered through sendError: status 500 and a JSON body with an error
        // key.
        run("/pro!fields.action", "type", "nothing");
        assertEquals(500, response.getStatus());
        assertTrue(JSON.parseObject(response.getContentAsString()).containsKey("error"));
    }

    public void testCoordsOfProjectAndBatch() throws Exception {
        sla("s1", "用地一", "2020-01-01", SQUARE);
        sla("s2", "用地二", "2020-01-01", null);
        // Pairs are x,y joined by commas, and each ring ends with a semicolon. x shows as 10 with
        // no decimals while y keeps seven. A record without coordinates gives an empty string.
        assertEquals("10,20.0000000,20,20.0000000,20,30.0000000;", ((ProAction) run("/pro!mapInfo.action", "type", "sla", "id", "s1")).getCoords());
        assertEquals("", ((ProAction) run("/pro!mapInfo.action", "type", "sla", "id", "s2")).getCoords());

        batches();
        BatchAction batch = run("/batch!mapInfo.action", "type", "fcb", "id", "b1");
        // The batch string joins the rings of b1's projects, p1 then p2, each ring ending with its
        // own semicolon.
        assertEquals("10,20.0000000,20,20.0000000,20,30.0000000;10,20.0000000,20,20.0000000,20,30.0000000;", batch.getCoords());
        // The GeoService method reference fits WktParser, so its WKT parsing is checked under four
        // threads.
        assertParsesConcurrently(applicationContext.getBean(com.alnerex.sams.services.GeoService.class)::parseWktCoords);
    }

    public void testReplayDataGivesDetailAndRingsShiftedByTheOffset() throws Exception {
        sla("s1", "用地一", "2020-01-01", null);
        insert("sla_progress", "id", "g1", "proinsid", "s1", "coords", SQUARE);
        // g2 has no coordinates, so pcoords below holds only g1's entry.
        insert("sla_progress", "id", "g2", "proinsid", "s1");
        insert("sla_final", "id", "f1", "proinsid", "s1", "coords", SQUARE);
        run("/pro!replayData.action", "type", "sla", "id", "s1");
        JSONObject data = JSON.parseObject(response.getContentAsString());
        // detail is keyed by field titles, not by property names.
        assertEquals("用地一", data.getJSONObject("detail").getString("项目名称"));
        assertEquals(1, data.getJSONArray("pcoords").size());
        // In replay data both coordinates of a point come as strings with seven decimals, and x is
        // again reduced by 500000.
        assertEquals("[\"10.0000000\",\"20.0000000\"]",
                data.getJSONObject("fcoords").getJSONArray("rings").getJSONArray(0).getJSONArray(0).toJSONString());
    }

    public void testStatisticsOfFcpBatchesAndSlaDateRange() throws Exception {
        batches();
        // The literal string null means no limit on unit. The year range covers b1 and b2 but not
        // b3. statisticFcp holds one project list per batch, in the same order as the batches.
        ProAction action = run("/pro!statisticsInfo.action", "type", "fcp", "starttime", "2020", "endtime", "2021", "unit", "null");
        List<?> batches = action.getStatisticData();
        assertEquals(2, batches.size());
        assertEquals("批次一", ((FCBVo) batches.get(0)).getProName());
        List<List<FCPVo>> projects = action.getStatisticFcp();
        assertEquals(2, projects.get(0).size());
        assertEquals(1, projects.get(1).size());

        // With no year limit, the shared unit selects b1 and b3.
        action = run("/pro!statisticsInfo.action", "type", "fcp", "starttime", "null", "endtime", "null", "unit", "东区");
        assertEquals(2, action.getStatisticData().size());
        // 未传起止年度等同"null"；单位按URL编码传来时取解码后的值；都不限时没有统计
        initServletMockObjects();
        // The reset above drops starttime and endtime from the earlier calls, so this call really
        // omits them.
        assertEquals(2, ((ProAction) run("/pro!statisticsInfo.action", "type", "fcp", "unit", "东区")).getStatisticData().size());
        // This call sets all three parameters itself, so no reset is needed. The percent-encoded
        // unit must still select 批次二.
        batches = ((ProAction) run("/pro!statisticsInfo.action", "type", "fcp", "starttime", "null", "endtime", "null", "unit", "%E8%A5%BF%E5%8C%BA")).getStatisticData();
        assertEquals("批次二", ((FCBVo) batches.get(0)).getProName());
        // Resetting again drops unit, so that with neither the years nor the unit limited the
        // statistic data stays null.
        initServletMockObjects();
        assertNull(((ProAction) run("/pro!statisticsInfo.action", "type", "fcp", "starttime", "null", "endtime", "null")).getStatisticData());

        sla("s1", "用地一", "2020-01-01", null);
        sla("s2", "用地二", "2021-01-01", null);
        // For sla the range is a pair of date-times, and only s1's pzrq falls inside it.
        action = run("/pro!statisticsInfo.action", "type", "sla", "starttime", "2020-01-01 00:00:00", "endtime", "2020-12-31 00:00:00");
        assertEquals(1, action.getStatisticData().size());
    }

    public void testExcelOfFcpHasMergedBatchCells() throws Exception {
        batches();
        run("/pro!exportExcel.action", "type", "fcp", "starttime", "2020", "endtime", "2022", "unit", "null");
        Sheet sheet = Workbook.getWorkbook(new ByteArrayInputStream(response.getContentAsByteArray())).getSheet(0);
        // getCell takes the column first, then the row. Data starts at row 2: b1's two projects
        // fill rows 2 and 3, b2's single project fills row 4, and the empty b3 fills row 5.
        assertEquals("批次一", sheet.getCell(1, 2).getContents());
        assertEquals("房产二", sheet.getCell(4, 3).getContents());
        assertEquals("批次二", sheet.getCell(1, 4).getContents());
        // A batch without projects still gets a row, with this text in column 2.
        assertEquals("该批次下无项目信息！", sheet.getCell(2, 5).getContents());
        boolean batchMerged = false;
        // Looks for a merge in column 1 that spans rows 2 to 3, one row for each project of b1.
        for (Range range : sheet.getMergedCells()) {
            batchMerged |= range.getTopLeft().getRow() == 2 && range.getBottomRight().getRow() == 3 && range.getTopLeft().getColumn() == 1;
        }
        assertTrue(batchMerged);
    }

    public void testExcelOfSlaHasOneRowPerProject() throws Exception {
        sla("s1", "用地一", "2020-01-01", null);
        sla("s2", "用地二", "2020-06-01", null);
        run("/pro!exportExcel.action", "type", "sla", "starttime", "2020-01-01 00:00:00", "endtime", "2020-12-31 00:00:00");
        Sheet sheet = Workbook.getWorkbook(new ByteArrayInputStream(response.getContentAsByteArray())).getSheet(0);
        // One header row plus one row per project inside the date range.
        assertEquals(3, sheet.getRows());
        assertEquals("项目名称", sheet.getCell(2, 0).getContents());
        assertEquals("用地二", sheet.getCell(2, 2).getContents());
    }

    public void testGatewayPageHasRecordProgressAndFinalData() throws Exception {
        sla("s1", "用地一", "2020-01-01", null);
        insert("sla_progress", "id", "g1", "proinsid", "s1", "pro_name", "进展");
        insert("sla_final", "id", "f1", "proinsid", "s1", "pro_name", "最终");
        // The gateway page gathers the sla record together with its progress list and final
        // record, all linked through proinsid s1.
        GatewayAction action = run("/gateway.action", "type", "sla", "id", "s1");
        assertEquals("用地一", action.getEntity().getProName());
        assertEquals("进展", action.getProgressData().get(0).getProName());
        assertEquals("最终", action.getFinalData().getProName());
    }
}

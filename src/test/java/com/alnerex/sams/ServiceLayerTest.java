/*
 * Drives the service layer through beans taken from the inherited Spring application context. Each
 * test sets up its own state: rows through save or the inherited insert, the current user through
 * the inherited settings with the same user.admin and user.roleIds keys that SessionUtil reads,
 * and template files written into TEMPLATES. The model test rewrites the shared model content and
 * writes the original back in a finally block, so later tests still see the five original models.
 */
package com.alnerex.sams;

import com.alnerex.sams.core.events.ModelFieldNotFoundException;
import com.alnerex.sams.core.events.ModelNotFoundException;
import com.alnerex.sams.core.events.TemplateNotFoundException;
import com.alnerex.sams.core.ogc.GeometryOperation;
import com.alnerex.sams.core.service.BaseService;
import com.alnerex.sams.core.service.ModelService;
import com.alnerex.sams.core.service.TemplateService;
import com.alnerex.sams.services.FCPService;
import com.alnerex.sams.services.PermissionService;
import com.alnerex.sams.services.ServicesManager;
import com.alnerex.sams.vo.FCBVo;
import com.alnerex.sams.vo.FCPVo;
import com.alnerex.sams.vo.Permission;
import com.alnerex.sams.vo.base.BaseProVo;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;

/**
 * 服务层的公开调用：经程序的Spring上下文，数据在PostgreSQL中。
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ServiceLayerTest extends SamsTestSupport {

    // Looks up the one bean of the given type, so each test reaches a service without naming or
    // casting it.
    private <T> T bean(Class<T> type) {
        return applicationContext.getBean(type);
    }

    public void testRecordsThroughServicesManager() throws Exception {
        ServicesManager manager = bean(ServicesManager.class);
        // Each type goes through the same cycle of save, update, count, paging, condition query
        // and delete; the upper-case SLA expects getEntityService to accept a type name written in
        // upper case too.
        for (String type : new String[]{"fcp", "SLA", "sls", "sp"}) {
            BaseService service = manager.getEntityService(type);
            for (String id : new String[]{"a", "b"}) {
                // The value object class is built from the type name, e.g. fcp gives
                // com.alnerex.sams.vo.FCPVo and SLA gives SLAVo; that class needs a public
                // no-argument constructor and must extend BaseProVo for the cast to work.
                BaseProVo vo = (BaseProVo) Class.forName("com.alnerex.sams.vo." + type.toUpperCase() + "Vo").newInstance();
                vo.setId(id);
                vo.setProName("项目" + id);
                service.save(vo);
            }
            BaseProVo found = (BaseProVo) service.find("a");
            found.setProName("改名");
            service.update(found);
            assertEquals("改名", ((BaseProVo) service.find("a")).getProName());
            // The expected 2 holds only if the type's table contains nothing but ids a and b at
            // this point.
            assertEquals(2, service.getCount());
            assertEquals(2, service.getAllRecords().size());
            // With both paging arguments at 1, exactly one of the two rows comes back.
            assertEquals(1, service.getPages(1, 1).getItems().size());
            // The condition list holds raw SQL fragments, so a fragment must use the table alias
            // t1 that the service's query expects; only the renamed row a matches.
            Map condition = Collections.singletonMap("condition", Collections.singletonList("t1.pro_name = '改名'"));
            assertEquals(1, service.getPages(0, 10, condition).getTotalCount());
            assertEquals(1, service.getEntities(condition).size());
            assertEquals(1, service.getEntities(0, 10, condition).size());
            assertEquals(2, service.getEntities(0, 10).size());
            // After delete, find is expected to return null rather than throw.
            service.delete(found);
            assertNull(service.find("a"));
        }

        // fcb is checked outside the loop: save must fill in a 32-character id when none is set,
        // and keep a given id such as b1.
        BaseService fcb = manager.getEntityService("fcb");
        FCBVo blank = new FCBVo();
        fcb.save(blank);
        assertEquals(32, blank.getId().length());
        FCBVo given = new FCBVo();
        given.setId("b1");
        fcb.save(given);
        assertNotNull(fcb.find("b1"));
        // An unknown type must throw a RuntimeException with exactly this message.
        try {
            manager.getEntityService("nothing");
            fail();
        } catch (RuntimeException e) {
            assertEquals("nothing do not exsit", e.getMessage());
        }
    }

    // Of the three rows only p1 has both an approval date inside 2020 and status 1; p2 is in range
    // but has status 0, and p3 falls in 2021, so the statistic must filter on both.
    public void testFcpStatisticByApprovalDateAndStatus() {
        insert("fcp", "id", "p1", "pzrq", java.sql.Date.valueOf("2020-03-01"), "status", 1);
        insert("fcp", "id", "p2", "pzrq", java.sql.Date.valueOf("2020-04-01"), "status", 0);
        insert("fcp", "id", "p3", "pzrq", java.sql.Date.valueOf("2021-03-01"), "status", 1);
        List<FCPVo> list = bean(FCPService.class).getStatistic("2020-01-01", "2020-12-31");
        assertEquals(1, list.size());
        assertEquals("p1", list.get(0).getId());
    }

    public void testPermissions() throws Exception {
        PermissionService service = bean(PermissionService.class);
        Permission view = new Permission("sla", "r1", "view");
        view.setId("1");
        Permission edit = new Permission("sls", "r2", "edit");
        edit.setId("2");
        Permission fcp = new Permission("fcp", "r1", "view");
        fcp.setId("3");
        // All three grants go in one call: r1 gets view on sla and fcp, and r2 gets edit on sls.
        service.grant(new Permission[]{view, edit, fcp});
        assertTrue(service.hasPermission("sla", "r1", "view"));
        assertFalse(service.hasPermission("sla", "r2", "view"));
        // Comparing lists also checks the order, which here follows the grant order.
        assertEquals(Arrays.asList("sla", "fcp"), service.getPermsModels("r1"));
        assertEquals(1, service.getPermissions("sls", "r2").size());

        // From here the two-argument checks use the current user from config: a non-admin with
        // roles r3 and r2 holds edit on sls through r2, but not view on sla, which only r1 has.
        settings("user.admin", "false", "user.roleIds", "'r3','r2'");
        assertTrue(service.hasPermission("sls", "edit"));
        assertFalse(service.hasPermission("sla", "view"));
        // An admin passes even for delete, which was never granted.
        settings("user.admin", "true");
        assertTrue(service.hasPermission("sla", "delete"));

        // view carries id 1 and is removed, while the new sls, r2, edit permission has no id and
        // leaves grant 2 in place.
        service.revoke(new Permission[]{view, new Permission("sls", "r2", "edit")});
        assertFalse(service.hasPermission("sla", "r1", "view"));
        assertTrue(service.hasPermission("sls", "r2", "edit"));
    }

    public void testModelSettings() throws Exception {
        ModelService service = bean(ModelService.class);
        // The key set is compared as a list, so the model names must come back in exactly this
        // order.
        assertEquals(Arrays.asList("fcb", "fcp", "sla", "sls", "sp"), Arrays.asList(service.getModels().keySet().toArray()));
        assertEquals("sla", service.getModel("sla").getName());
        assertEquals("项目名称", service.getFieldTitle("sla", "proName"));
        assertEquals("批准文号", service.getFields("sla").get("approvalNo"));
        // The three counts come from the sla model's field settings for each display type, so
        // editing the model content changes them.
        assertEquals(8, service.getShowFields("sla", ModelService.Type.GRID).size());
        assertEquals(5, service.getShowFields("sla", ModelService.Type.ANALYSIS).size());
        assertEquals(7, service.getShowFields("sla", ModelService.Type.STATIC).size());
        // An unknown model must raise ModelNotFoundException; an empty or unknown field name in a
        // known model must raise ModelFieldNotFoundException.
        for (String[] args : new String[][]{{"nothing", "proName"}, {"sla", ""}, {"sla", "nothing"}}) {
            try {
                service.getFieldTitle(args[0], args[1]);
                fail();
            } catch (RuntimeException e) {
                assertEquals(args[0].equals("nothing") ? ModelNotFoundException.class : ModelFieldNotFoundException.class, e.getClass());
            }
        }
        // A name made only of whitespace is rejected as empty.
        try {
            service.getModel(" ");
            fail();
        } catch (RuntimeException e) {
            assertEquals("模型名不能为空~", e.getMessage());
        }

        // The current content is saved so the finally block can write it back; after each modify
        // the test calls init to reload the models before reading them.
        String content = service.getContent();
        try {
            service.modify("[{\"name\": \"only\", \"fields\": []}]");
            ((com.alnerex.sams.core.service.impl.ModelServiceImpl) service).init();
            assertEquals(Collections.singleton("only"), service.getModels().keySet());
        } finally {
            service.modify(content);
            ((com.alnerex.sams.core.service.impl.ModelServiceImpl) service).init();
        }
        // A separate instance whose location is the templates folder: writing model content to a
        // directory fails, and modify must report this with the message below.
        com.alnerex.sams.core.service.impl.ModelServiceImpl folder = new com.alnerex.sams.core.service.impl.ModelServiceImpl();
        folder.setLocation(new org.springframework.core.io.FileSystemResource(TEMPLATES));
        try {
            folder.modify(content);
            fail();
        } catch (RuntimeException e) {
            assertEquals("写入model异常~", e.getMessage());
        }
    }

    // a.tpl is read without a charset argument, so getTemplate's default must decode UTF-8; b.tpl
    // needs the explicit GBK argument.
    public void testTemplates() throws Exception {
        TemplateService service = bean(TemplateService.class);
        FileUtils.writeStringToFile(new File(TEMPLATES, "a.tpl"), "模版内容", "UTF-8");
        FileUtils.writeStringToFile(new File(TEMPLATES, "b.tpl"), "模版内容", "GBK");
        assertEquals("模版内容", service.getTemplate("a.tpl"));
        assertEquals("模版内容", service.getTemplate("b.tpl", "GBK"));
        // A parent-path name, a URL-encoded one and a missing file must all raise
        // TemplateNotFoundException; any other exception escapes the catch and fails the test.
        for (String name : new String[]{"../a.tpl", "x/%2e%2e/a.tpl", "missing.tpl"}) {
            try {
                service.getTemplate(name);
                fail(name);
            } catch (TemplateNotFoundException e) {
                // 期望的异常
            }
        }
    }

    public void testGeometryOperationReadsEachWktType() throws Exception {
        GeometryOperation operation = bean(GeometryOperation.class);
        assertEquals("Point", operation.readGeo("POINT (1 2)").getGeometryType());
        assertEquals(1.0, operation.readPoint("POINT (1 2)").getX());
        assertEquals(2, operation.readLineString("LINESTRING (0 0, 1 1)").getNumPoints());
        // The ring has four coordinates because the closing point repeats the first one.
        assertEquals(4, operation.readPolygon("POLYGON ((0 0, 1 0, 1 1, 0 0))").getNumPoints());
        assertEquals(2, operation.readMultiPolygon("MULTIPOLYGON (((0 0, 1 0, 1 1, 0 0)), ((5 5, 6 5, 6 6, 5 5)))").getNumGeometries());
        assertEquals(2, operation.readGeoCollection("GEOMETRYCOLLECTION (POINT (1 2), LINESTRING (0 0, 1 1))").getNumGeometries());
        // readGeo is then passed to the inherited concurrency check.
        assertParsesConcurrently(operation::readGeo);
    }
}

/*
 * Exercises one DAO statement per namespace against rows inserted through SamsTestSupport. Each
 * DAO is fetched from the Spring context by its type.
 */
package com.alnerex.sams;

import com.alnerex.sams.dao.FCBDao;
import com.alnerex.sams.dao.FCPDao;
import com.alnerex.sams.dao.PermissionDao;
import com.alnerex.sams.dao.SLADao;
import com.alnerex.sams.dao.SLSDao;
import com.alnerex.sams.dao.SPDao;
import com.alnerex.sams.vo.Permission;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 按程序的方式启动Spring上下文，每个命名空间运行一条语句。
 */
public class DaoStatementsTest extends SamsTestSupport {

    public void testOneStatementOfEachNamespace() {
        insert("fcb", "id", "b1", "pro_name", "批次一", "pc_year", "2020");
        insert("fcb", "id", "b2", "pro_name", "批次二", "pc_year", "2021");
        insert("fcp", "id", "p1", "fcb_id", "b1");
        insert("fcp", "id", "p2", "fcb_id", "b1");
        insert("sla_progress", "id", "g1", "proinsid", "s1", "pro_name", "进展");
        insert("sls_final", "id", "f1", "proinsid", "s1", "pro_name", "最终");
        insert("sp", "id", "sp1", "pro_name", "审批");
        insert("perm", "id", "1", "resource_key", "sla", "role_id", "r1", "operation", "view");

        Map<String, Object> condition = new HashMap<String, Object>();
        // The condition key holds a list of raw SQL fragments that refer to the table through the
        // alias t. The fragment here matches only b2.
        condition.put("condition", Collections.singletonList("t.pc_year = '2021'"));
        assertEquals("批次二", applicationContext.getBean(FCBDao.class).getEntities(condition).get(0).getProName());
        // Both fcp rows name b1, so the count is 2.
        assertEquals(2, applicationContext.getBean(FCPDao.class).countByBatchId("b1"));
        assertEquals("进展", applicationContext.getBean(SLADao.class).getProgressDatas("s1").get(0).getProName());
        // The s1 rows of sla_progress and sls_final sit in separate tables, so each lookup sees
        // only its own row.
        assertEquals("最终", applicationContext.getBean(SLSDao.class).getFinalData("s1").getProName());
        assertEquals(1, applicationContext.getBean(SPDao.class).count());
        // The example leaves operation null and still expects back the view row that r1 holds for
        // sla.
        assertEquals("view", applicationContext.getBean(PermissionDao.class)
                .getPermissions(new Permission("sla", "r1", null)).get(0).getOperation());
    }
}

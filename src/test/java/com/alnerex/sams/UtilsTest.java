/*
 * Plain JUnit 4 tests that build objects directly, without the application context: ClassUtils
 * reads a value object's fields by reflection, and Model finds a field's title or fails on an
 * unknown field name.
 */
package com.alnerex.sams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.alnerex.sams.core.entity.Field;
import com.alnerex.sams.core.entity.Model;
import com.alnerex.sams.core.events.ModelFieldNotFoundException;
import com.alnerex.sams.utils.ClassUtils;
import com.alnerex.sams.vo.FCPVo;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void classUtilsReadsFieldsOfSuperclasses() throws Exception {
        FCPVo vo = new FCPVo();
        vo.setProName("项目一");
        vo.setFcbId("b1");
        // proName and fcbId are read back both by name and through the full field map.
        assertEquals("项目一", ClassUtils.getFieldValue(vo, "proName"));
        Map<String, Object> map = ClassUtils.fieldsToMap(vo);
        assertEquals("项目一", map.get("proName"));
        assertEquals("b1", map.get("fcbId"));
        // VO_SUFFIX is expected to stay out of the map, even though fieldsToMap collects the
        // object's fields.
        assertEquals(false, map.containsKey("VO_SUFFIX"));
    }

    @Test
    public void modelFieldTitleFailsOnUnknownField() {
        Field field = new Field();
        field.setName("proName");
        field.setTitle("项目名称");
        Model model = new Model();
        model.setName("sla");
        model.setFields(Collections.singletonList(field));
        assertEquals("项目名称", model.getFieldTitle("proName"));
        try {
            model.getFieldTitle("nothing");
            fail();
        } catch (ModelFieldNotFoundException e) {
            // The message contains both the model name and the missing field name.
            assertEquals("模型【sla】中未找到【nothing】字段！", e.getMessage());
        }
    }
}

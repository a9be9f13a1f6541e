/*
 * Reads object fields by reflection across the class and its superclasses. setAccessible opens
 * private fields for reading.
 */
package com.alnerex.sams.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 反射读取对象字段（含父类字段）
 */
public class ClassUtils {

    /**
     * 将对象的非静态字段拷贝为 字段名 -> 值 的Map，父类字段在前
     */
    public static Map<String, Object> fieldsToMap(Object obj) throws IllegalAccessException {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        fillFields(obj, obj.getClass(), map);
        return map;
    }

    private static void fillFields(Object obj, Class<?> clazz, Map<String, Object> map) throws IllegalAccessException {
        // Recursion ends at Object, or at a null superclass, and the superclass is filled first.
        // Because the map is a LinkedHashMap, a field redeclared in a subclass overwrites the
        // value but keeps the parent's position.
        if (clazz == null || clazz == Object.class) {
            return;
        }
        fillFields(obj, clazz.getSuperclass(), map);
        for (Field field : clazz.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                map.put(field.getName(), field.get(obj));
            }
        }
    }

    /**
     * 读取对象指定字段的值，在本类及父类中查找；找不到时返回null
     */
    public static Object getFieldValue(Object obj, String fieldName) throws IllegalAccessException {
        // The walk starts at the runtime class, so a subclass field hides a parent field with the
        // same name. Static fields are not skipped here. Null is returned both when no class
        // declares the field and when its value is null.
        for (Class<?> clazz = obj.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(obj);
            } catch (NoSuchFieldException e) {
                // 继续在父类中查找
            }
        }
        return null;
    }
}

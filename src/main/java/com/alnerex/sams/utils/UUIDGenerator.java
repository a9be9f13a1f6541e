/*
 * Makes a random 32-character key, which is a UUID's 36 characters without its four hyphens.
 */
package com.alnerex.sams.utils;

import java.util.UUID;

/**
 * 主键生成：32位不带连字符的UUID
 */
public class UUIDGenerator {

    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}

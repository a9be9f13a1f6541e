/*
 * Holds shared string constants: short codes, the UTF-8 charset name used when reading and writing
 * files, and configuration keys.
 */
package com.alnerex.sams;

public class Constant {
    public static final String FCB = "fcb", FCP = "fcp", SLA = "sla", SLS = "sls", UTF_8 = "utf-8";
    public static final String BASEMAP_URL = "basemap.url";
    public static final String BASEMAP_TYPE = "basemap.type";
    public static final String MAP_COORDS_OFFSET_X = "map.coords.offset.x";
    public static final String MAP_COORDS_OFFSET_Y = "map.coords.offset.y";
}

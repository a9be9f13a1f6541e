/*
 * Turns JTS geometries, usually parsed from WKT by parseWktCoords, into two text forms: a
 * delimited coordinate string built by transform2GtCoordsFormat with polygon2String and
 * coordinates2String, and nested lists of x/y strings built by coordsToList with polygon2List. One
 * WKTReader is created lazily and shared, and the synchronized method parses one input at a time.
 * The list form subtracts the configured X offset from getOffsetX on every x value, while the
 * string form writes coordinates unshifted.
 */
package com.alnerex.sams.services.impl;

import com.alnerex.sams.Constant;
import com.alnerex.sams.services.GeoService;
import com.alnerex.sams.utils.AppPropertyUtils;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class GeoServiceImpl implements GeoService {

    protected Logger logger = LoggerFactory.getLogger(getClass());

    private WKTReader wktReader;

    // WKTReader is not thread-safe, so parses run one at a time.
    public synchronized Geometry parseWktCoords(String coords) throws ParseException {
        return getWktReader().read(coords);
    }

    /**
     * 将wkt解析成图斑定位表可识别的格式
     *
     * @param geometry
     * @return
     */
    public String transform2GtCoordsFormat(Geometry geometry) {
        // Geometries that match none of the three branches, such as a lone Point or LineString,
        // return the empty string.
        String resultStr = "";
        // In JTS MultiPolygon is a subclass of GeometryCollection, so it has to be tested before
        // the GeometryCollection branch below.
        if (geometry instanceof Polygon)   // 若几何元素为多边形
        {
            Polygon p = (Polygon) geometry;
            resultStr = polygon2String(p);
            System.out.println(resultStr);
        } else if (geometry instanceof MultiPolygon) {
            int polygonNum = geometry.getNumGeometries();
            for (int i = 0; i < polygonNum; i++) {
                Polygon p = (Polygon) geometry.getGeometryN(i);
                // Each polygon string already ends in ";" after every ring, so polygons are joined
                // with no extra separator.
                resultStr += polygon2String(p);
            }
            System.out.println(resultStr);
        } else if (geometry instanceof GeometryCollection) {
            int geometryNum = geometry.getNumGeometries();
            for (int i = 0; i < geometryNum; i++) {
                // Only members whose type is Point, LineString or Polygon contribute; a
                // MultiPoint, MultiPolygon or nested collection member is skipped.
                String geomType = geometry.getGeometryN(i).getGeometryType();
                if (geomType.equals("Point")) {
                    Coordinate[] points = geometry.getGeometryN(i).getCoordinates();
                    for (int j = 0; j < points.length; j++) {
                        // Points and line coordinates are written one per line as "index,x,y" with
                        // CRLF, numbering from 1 again for each member and printing raw doubles,
                        // so a mixed collection yields both this form and the ";"-terminated
                        // polygon form.
                        resultStr += String.valueOf(j + 1) + "," + String.valueOf(points[j].x) + "," + String.valueOf(points[j].y) + "\r\n";
                    }
                    System.out.println(resultStr);
                } else if (geomType.equals("LineString")) {
                    Coordinate[] coordinates = geometry.getGeometryN(i).getCoordinates();
                    for (int m = 0; m < coordinates.length; m++) {
                        resultStr += String.valueOf(m + 1) + "," + String.valueOf(coordinates[m].x) + "," + String.valueOf(coordinates[m].y) + "\r\n";
                    }
                    System.out.println(resultStr);
                } else if (geomType.equals("Polygon")) {
                    resultStr += polygon2String((Polygon) geometry.getGeometryN(i));
                }
            }
        }
        return resultStr;
    }

    /**
     * 将几何对象转化为二维list对象
     *
     * @param geometry
     * @return
     */
    public List coordsToList(Geometry geometry) {
        // Result is a list of rings, each a list of [x, y] string pairs; anything other than the
        // three handled types returns it empty.
        List result = new ArrayList();//用于存放二维list对象
        // 若几何元素为多边形
        if (geometry instanceof Polygon) {
            Polygon p = (Polygon) geometry;
            result = polygon2List(p);
        } else if (geometry instanceof MultiPolygon)   // 若几何元素为多多边形
        {
            int polygonNum = geometry.getNumGeometries();
            for (int i = 0; i < polygonNum; i++) {
                Polygon p = (Polygon) geometry.getGeometryN(i);
                List temp = polygon2List(p);
                // Rings of all polygons are flattened into one list, so the output no longer marks
                // where one polygon ends and the next begins.
                for (Object list : temp) {
                    result.add(list);
                }
            }
        } else if (geometry instanceof GeometryCollection) {
            int geometryNum = geometry.getNumGeometries();
            for (int j = 0; j < geometryNum; j++) {
                String geomType = geometry.getGeometryN(j).getGeometryType();
                if (geomType.equals("Polygon")) {
                    // Polygon and MultiPolygon members recurse into this method; other member
                    // types, including nested collections, are dropped.
                    List polygonList = coordsToList(geometry.getGeometryN(j));
                    for (Object list : polygonList) {
                        result.add(list);
                    }
                } else if (geomType.equals("MultiPolygon")) {
                    List multiPList = coordsToList(geometry.getGeometryN(j));
                    for (Object list : multiPList) {
                        result.add(list);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 将几何多边形对象转化为二维list对象
     *
     * @param polygon
     * @return
     */
    public List polygon2List(Polygon polygon) {
        // NumberFormat.getInstance follows the default locale, so the decimal separator in the
        // output depends on it.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setGroupingUsed(false);
        // At least 7 and at most 9 fraction digits: 120.5 becomes "120.5000000" and 1.23456789012
        // becomes "1.23456789".
        numberFormat.setMinimumFractionDigits(7);
        numberFormat.setMaximumFractionDigits(9);
        List result = new ArrayList();    // 用于存放二维数组


        int ringNum = polygon.getNumInteriorRing() + 1;    // 环的个数
        // The list keeps the closing coordinate that repeats the first one, unlike polygon2String
        // which drops it.
        Coordinate[] exteriorRingCoords = polygon.getExteriorRing().getCoordinates();
        List exList = new ArrayList();
        List inList = new ArrayList();

        for (int i = 0; i < exteriorRingCoords.length; i++) {
            List tempList = new ArrayList();
            // Only x is shifted, and getOffsetX re-reads the property for each coordinate: with an
            // offset of 500000, x 500123.5 becomes "123.5000000".
            tempList.add(numberFormat.format(exteriorRingCoords[i].x - getOffsetX()));
            tempList.add(numberFormat.format(exteriorRingCoords[i].y));
            exList.add(tempList);
        }

        // 提取几何对象的内环坐标
        for (int m = 0; m < ringNum - 1; m++) {
            Coordinate[] temp = polygon.getInteriorRingN(m).getCoordinates();
            List tempInList = new ArrayList();
            for (int n = 0; n < temp.length; n++) {
                List tempXYList = new ArrayList();
                tempXYList.add(numberFormat.format(temp[n].x - getOffsetX()));
                tempXYList.add(numberFormat.format(temp[n].y));
                tempInList.add(tempXYList);
            }
            inList.add(tempInList);
        }

        // The exterior ring goes first, followed by interior rings in JTS order, so index 0 is the
        // outer boundary.
        if (exList.size() > 0) {
            result.add(exList);
        }
        if (inList.size() > 0) {
            for (int k = 0; k < inList.size(); k++) {
                result.add(inList.get(k));
            }
        }
        return result;
    }

    /**
     * 将几何多边形对象转换为字符串
     *
     * @param polygon
     * @return
     */
    private String polygon2String(Polygon polygon) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setGroupingUsed(false);
        numberFormat.setMinimumFractionDigits(7);
        numberFormat.setMaximumFractionDigits(9);
        String resultStr = "";
        int ringNum = polygon.getNumInteriorRing() + 1;    // 环的个数
        // 提取外环坐标，末尾坐标不添加
        Coordinate[] exteriorRingCoords = polygon.getExteriorRing().getCoordinates();
        // Stops before the last coordinate because a closed ring repeats its first point; i + 2 ==
        // length marks the last kept point, so five coordinates give "x0,y0,x1,y1,x2,y2,x3,y3;".
        for (int i = 0; i < exteriorRingCoords.length - 1; i++) {

            resultStr += numberFormat.format(exteriorRingCoords[i].x) + "," + numberFormat.format(exteriorRingCoords[i].y);
            if (i + 2 == exteriorRingCoords.length) {
                resultStr += ";";
            } else {
                resultStr += ",";
            }
        }

        // 提取内环坐标并添加分隔符
        for (int m = 0; m < ringNum - 1; m++) {
            Coordinate[] temp = polygon.getInteriorRingN(m).getCoordinates();
            // Interior rings follow the exterior's ";" directly, each ending in its own ";".
            resultStr += coordinates2String(temp);
        }
        return resultStr;
    }

    /**
     * 将坐标对象转化为字符串
     *
     * @param coord
     * @return
     */
    private String coordinates2String(Coordinate[] coord) {
        // 提取内环坐标，末尾点添加分隔符
        String resultStr = "";
        for (int i = 0; i < coord.length - 1; i++) {
            // Uses String.valueOf rather than the 7 to 9 digit format, so interior values print as
            // Java doubles, e.g. "3500000.0" rather than "3500000.0000000"; a ring of fewer than
            // two coordinates adds nothing.
            resultStr += String.valueOf(coord[i].x) + "," + String.valueOf(coord[i].y);
            if (i + 2 == coord.length) {
                resultStr += ";";
            } else {
                resultStr += ",";
            }
        }
        return resultStr;

    }

    public WKTReader getWktReader() {
        if (wktReader == null) {
            wktReader = new WKTReader();
        }
        return wktReader;
    }

    public double getOffsetX() {
        double offsetX = 0;
        // Returns 0, after logging an error, when the property is missing, so list output is then
        // unshifted; a non-numeric value makes parseDouble throw NumberFormatException.
        if (AppPropertyUtils.getAppEnv(Constant.MAP_COORDS_OFFSET_X) == null) {
            logger.error("[{}]未配置，查看配置文件是否同步更新!", Constant.MAP_COORDS_OFFSET_X);
        } else {
            offsetX = Double.parseDouble(AppPropertyUtils.getAppEnv(Constant.MAP_COORDS_OFFSET_X).toString());
        }
        return offsetX;
    }
}

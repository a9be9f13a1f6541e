/*
 * Declares parsing of a text value into JTS geometries: one method returns any geometry, and the
 * others return it narrowed to a point, line string, polygon, multipolygon or collection, each
 * reporting malformed input as a JTS ParseException.
 */
package com.alnerex.sams.core.ogc;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.io.ParseException;

public interface GeometryOperation {
    Geometry readGeo(String value) throws ParseException;
    Point readPoint(String value) throws ParseException;
    LineString readLineString(String value) throws ParseException;
    Polygon readPolygon(String value) throws ParseException;
    MultiPolygon readMultiPolygon(String value)throws ParseException;
    GeometryCollection readGeoCollection(String value) throws ParseException;

}

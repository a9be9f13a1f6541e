/*
 * Parses well-known text into JTS geometries through one shared WKTReader, and every call is
 * serialised on the instance lock. Each narrowed method reads the text as a general geometry and
 * then casts the result.
 */
package com.alnerex.sams.core.ogc.impl;

import com.alnerex.sams.core.ogc.GeometryOperation;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;

public class GeometryOperationImpl implements GeometryOperation {

    // WKTReader is not thread-safe, so the read methods are synchronized.
    private WKTReader wktReader;

    public GeometryOperationImpl() {
        // The no-argument WKTReader builds its geometries with a default GeometryFactory.
        this.wktReader = new WKTReader();
    }

    @Override
    public synchronized Geometry readGeo(String value) throws ParseException {
        return this.wktReader.read(value);
    }

    @Override
    public synchronized Point readPoint(String value) throws ParseException {
        // Text for another geometry type parses but then fails the cast with a ClassCastException;
        // for example, "LINESTRING (0 0, 1 1)" passed here throws it.
        return (Point)this.wktReader.read(value);
    }

    @Override
    public synchronized LineString readLineString(String value) throws ParseException {
        return (LineString)this.wktReader.read(value);
    }

    @Override
    public synchronized Polygon readPolygon(String value) throws ParseException {
        return (Polygon)this.wktReader.read(value);
    }

    @Override
    public synchronized MultiPolygon readMultiPolygon(String value) throws ParseException {
        return (MultiPolygon)this.wktReader.read(value);
    }

    @Override
    public synchronized GeometryCollection readGeoCollection(String value) throws ParseException {
        // In JTS every multi-geometry, not only a MultiPolygon, is a GeometryCollection, so any
        // multi-geometry text passes this cast.
        return (GeometryCollection)this.wktReader.read(value);
    }
}

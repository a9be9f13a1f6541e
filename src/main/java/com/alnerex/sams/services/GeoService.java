/*
 * JTS geometry helpers: parse WKT text into a Geometry, then render it as a coordinate string or
 * list.
 */
package com.alnerex.sams.services;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.ParseException;

import java.util.List;

public interface GeoService {
	Geometry parseWktCoords(String wkt) throws ParseException;
	
	String transform2GtCoordsFormat(Geometry geometry);
	
	List coordsToList(Geometry geometry);
}

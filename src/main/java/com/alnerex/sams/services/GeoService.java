package com.alnerex.sams.services;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.ParseException;

import java.util.List;

public interface GeoService {
	/**
	 * Parses WKT text into a JTS geometry; malformed text raises ParseException.
	 */
	Geometry parseWtkCoords(String wkt) throws ParseException;
	
	String transform2GtCoordsFromat(Geometry geometry);
	
	List coordsToList(Geometry geometry);
}

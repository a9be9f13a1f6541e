/*
 * SLSVo data access with lookups by proinsid: a list of progress rows, one final row, coordinates
 * and basic information.
 */
package com.alnerex.sams.dao;

import com.alnerex.sams.core.dao.GenericDao;
import com.alnerex.sams.vo.SLSVo;

import java.util.List;

public interface SLSDao extends GenericDao<SLSVo, String>{
	List<SLSVo> getProgressDatas(String proinsid);
	
	SLSVo getFinalData(String proinsid);
	
	String getCoords(String proinsid);
	
	SLSVo getBasicInfo(String proinsid);
}

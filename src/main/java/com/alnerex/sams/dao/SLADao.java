/*
 * SLAVo data access with lookups by proinsid: a list of progress rows, one final row, coordinates
 * and basic information.
 */
package com.alnerex.sams.dao;

import com.alnerex.sams.core.dao.GenericDao;
import com.alnerex.sams.vo.SLAVo;

import java.util.List;

public interface SLADao extends GenericDao<SLAVo, String>{
	List<SLAVo> getProgressDatas(String proinsid);
	
	SLAVo getFinalData(String proinsid);
	
	String getCoords(String proinsid);
	
	SLAVo getBasicInfo(String proinsid);
}

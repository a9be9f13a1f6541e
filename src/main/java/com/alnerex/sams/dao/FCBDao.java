/*
 * FCBVo data access that adds a list of coordinate strings per proinsid.
 */
package com.alnerex.sams.dao;

import com.alnerex.sams.core.dao.GenericDao;
import com.alnerex.sams.vo.FCBVo;

import java.util.List;

public interface FCBDao extends GenericDao<FCBVo, String>{
	List<String> getCoords(String proinsid);
}

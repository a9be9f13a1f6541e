/*
 * Runs the "sls" sql-map statements for SLSVo records, each keyed only by proinsid.
 * getProgressDatas returns every matching row as a list, while getFinalData, getCoords and
 * getBasicInfo each expect at most one row and cast the single result to SLSVo or String;
 * queryForObject yields null when nothing matches. The constructor must set the namespace before
 * any of these build statement names.
 */
package com.alnerex.sams.dao.impl;

import com.alnerex.sams.core.dao.impl.GenericIbatisDao;
import com.alnerex.sams.dao.SLSDao;
import com.alnerex.sams.vo.SLSVo;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class SLSDaoImpl extends GenericIbatisDao<SLSVo, String> implements SLSDao{
	private static final String SLS_NAMESPACE = "sls";
    
    public SLSDaoImpl(){
    	this.setSqlmapNamespace(SLS_NAMESPACE);
    }

	@Override
	public List<SLSVo> getProgressDatas(String proinsid) {
		return getSqlMapClientTemplate().queryForList(
				getSqlmapNamespace().concat(".getProgressDatas"), 
				proinsid);
	}

	@Override
	public SLSVo getFinalData(String proinsid) {
		return (SLSVo)getSqlMapClientTemplate().queryForObject(
				getSqlmapNamespace().concat(".getFinalData"), 
				proinsid);
	}

	@Override
	public String getCoords(String proinsid) {
		return (String)getSqlMapClientTemplate().queryForObject(
				getSqlmapNamespace().concat(".getCoords"), 
				proinsid);
	}

	@Override
	public SLSVo getBasicInfo(String proinsid) {
		return (SLSVo)getSqlMapClientTemplate().queryForObject(
				getSqlmapNamespace().concat(".getBasicInfo"), 
				proinsid);
	}
}

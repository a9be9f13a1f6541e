/*
 * Runs the "sla" sql-map statements for SLAVo records, each keyed only by proinsid.
 * getProgressDatas returns every matching row as a list, while getFinalData, getCoords and
 * getBasicInfo each expect at most one row and cast the single result to SLAVo or String;
 * queryForObject yields null when nothing matches. The constructor must set the namespace before
 * any of these build statement names.
 */
package com.alnerex.sams.dao.impl;

import com.alnerex.sams.core.dao.impl.GenericIbatisDao;
import com.alnerex.sams.dao.SLADao;
import com.alnerex.sams.vo.SLAVo;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class SLADaoImpl extends GenericIbatisDao<SLAVo, String> implements SLADao{
	private static final String SLA_NAMESPACE = "sla";
    
    public SLADaoImpl(){
    	this.setSqlmapNamespace(SLA_NAMESPACE);
    }

	@Override
	public List<SLAVo> getProgressDatas(String proinsid) {
		return getSqlMapClientTemplate().queryForList(
				getSqlmapNamespace().concat(".getProgressDatas"), 
				proinsid);
	}

	@Override
	public SLAVo getFinalData(String proinsid) {
		return (SLAVo)getSqlMapClientTemplate().queryForObject(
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
	public SLAVo getBasicInfo(String proinsid) {
		return (SLAVo)getSqlMapClientTemplate().queryForObject(
				getSqlmapNamespace().concat(".getBasicInfo"), 
				proinsid);
	}
}

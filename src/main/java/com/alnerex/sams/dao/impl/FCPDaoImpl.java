/*
 * Runs the "fcp" sql-map statements for FCPVo records through Spring's iBATIS template. The paging
 * methods build a map holding the caller's conditions plus batchId. They fetch one slice of rows
 * from getPageByBatchId with skip and max counts, then call countByBatchId with the same
 * conditions for the total, so each Page carries its items and the full match count. getStatistic
 * reuses the paging statement with no limits, and each proinsid lookup passes that id straight to
 * one statement.
 */
package com.alnerex.sams.dao.impl;

import com.alnerex.common.Page;
import com.alnerex.sams.core.dao.impl.GenericIbatisDao;
import com.alnerex.sams.dao.FCPDao;
import com.alnerex.sams.vo.FCPVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class FCPDaoImpl extends GenericIbatisDao<FCPVo, String> implements FCPDao {
	private static final String FCP_NAMESPACE = "fcp";
	
	public FCPDaoImpl(){
		this.setSqlmapNamespace(FCP_NAMESPACE);
	}

	@Override
	public int countByBatchId(String batchId) {
		return (Integer)getSqlMapClientTemplate().queryForObject(
				getSqlmapNamespace().concat(".countByBatchId"), batchId);
	}
	
	@Override
	public int countByBatchId(String batchId, Map<String, ?> condition) {
		// Copies the caller's map so adding batchId never changes it; a batchId entry already
		// present is replaced by the argument.
		Map conditions = new HashMap(condition);
		conditions.put("batchId", batchId);
		return (Integer)getSqlMapClientTemplate().queryForObject(
				getSqlmapNamespace().concat(".countByBatchId"), conditions);
	}

	@Override
	public Page<FCPVo> getPagesByBatchId(String batchId, int start, int limit) {
		//The actual job of query is done by Ibatis
		Map condition = new HashMap();
		condition.put("batchId", batchId);
		
		Page<FCPVo> page = new Page<FCPVo>();
		page.setStart(start);
		page.setSize(limit);
		// start is the number of matching rows skipped and limit the most returned: start 20,
		// limit 10 yields the 21st to 30th rows.
		page.setItems(getSqlMapClientTemplate().queryForList(
				getSqlmapNamespace().concat(".getPageByBatchId"), 
				condition, start, limit));
		
		// Counts without start and limit, so the total covers every match, e.g. 45 while the page
		// holds 10 items.
		page.setTotalCount(countByBatchId(batchId, condition));
		return page;
	}

	@Override
	public Page<FCPVo> getPagesByBatchId(String batchId, int start, int limit, Map<String, ?> condition) {
		// A null map goes to the three-argument form, since new HashMap(null) would throw.
		if(condition == null){
			return getPagesByBatchId(batchId, start, limit);
		}
		
		Map conditions = new HashMap(condition);
		conditions.put("batchId", batchId);
		
		Page<FCPVo> page = new Page<FCPVo>();
		page.setStart(start);
		page.setSize(limit);
		page.setItems(getSqlMapClientTemplate().queryForList(
				getSqlmapNamespace().concat(".getPageByBatchId"), 
				conditions, start, limit));
		
		page.setTotalCount(countByBatchId(batchId, condition));
		return page;
	}

	@Override
	public List<FCPVo> getStatistic(String startTime, String endTime) {
		Map<String, String> condition = new HashMap<String,String>();
		// The statement shared with paging compares t1.pzrq with startTime and endTime and t1.status
		// with status. No skip or limit is given, so every matching row is returned.
		condition.put("startTime", startTime);
		condition.put("endTime", endTime);
		condition.put("status", "1");
		return getSqlMapClientTemplate().queryForList(
				getSqlmapNamespace().concat(".getPageByBatchId"), 
				condition);
	}

	@Override
	public List<FCPVo> getProgressDatas(String proinsid) {
		return getSqlMapClientTemplate().queryForList(
				getSqlmapNamespace().concat(".getProgressDatas"), 
				proinsid);
	}

	@Override
	public FCPVo getFinalData(String proinsid) {
		return (FCPVo)getSqlMapClientTemplate().queryForObject(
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
	public FCPVo getBasicInfo(String proinsid) {
		return (FCPVo)getSqlMapClientTemplate().queryForObject(
				getSqlmapNamespace().concat(".getBasicInfo"), 
				proinsid);
	}
}

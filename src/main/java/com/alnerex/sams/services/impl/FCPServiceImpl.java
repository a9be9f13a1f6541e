/*
 * Spring bean registered as "fcpService" whose methods each forward to the injected FCPDao with
 * their arguments unchanged. Besides generic lookup, paging, counting and writes, it offers
 * batch-scoped paging, a time-range statistic, and per-id progress, final, coordinate and
 * basic-info queries. Unlike FCBServiceImpl, save assigns no id, so whatever id the entity carries
 * is what gets inserted.
 */
package com.alnerex.sams.services.impl;

import com.alnerex.common.Page;
import com.alnerex.sams.dao.FCPDao;
import com.alnerex.sams.services.FCPService;
import com.alnerex.sams.vo.FCPVo;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service(value = "fcpService")
public class FCPServiceImpl implements FCPService<FCPVo> {
	@Autowired
	private FCPDao fcpDao;
	
	public FCPVo find(String primaryKey) {
		return fcpDao.find(primaryKey);
	}

	public List<FCPVo> getAllRecords() {
		return fcpDao.getAll();
	}

	public Page<FCPVo> getPages(int start, int limit) {
		return fcpDao.getPages(start, limit);
	}

	public Page<FCPVo> getPages(int start, int limit, Map<String, ?> condition) {
		return fcpDao.getPages(start, limit, condition);
	}

	public List<FCPVo> getEntities(Map<String, ?> condition) {
		return fcpDao.getEntities(condition);
	}

	public List<FCPVo> getEntities(int start, int limit) {
		return fcpDao.getEntities(start, limit);
	}

	public List<FCPVo> getEntities(int start, int limit, Map<String, ?> condition) {
		return fcpDao.getEntities(start, limit, condition);
	}

	public int getCount() {
		return fcpDao.count();
	}

	public void save(FCPVo entity) {
		fcpDao.insert(entity);
	}

	public void update(FCPVo entity) {
		fcpDao.update(entity);
	}
	
	public void delete(FCPVo entity) {
		// Deletion is by id alone; a null entity fails here with NullPointerException before the
		// DAO is reached.
		fcpDao.delete(entity.getId());
	}

	public Page<FCPVo> getPagesByBatchId(String batchId, int start, int limit) {
		return fcpDao.getPagesByBatchId(batchId, start, limit);
	}

	/**
	 * The filter map here is typed Map<String, String>, narrower than the Map<String, ?> taken by
	 * getPages.
	 */
	public Page<FCPVo> getPagesByBatchId(String batchId, int start, int limit,
			Map<String, String> condition) {
		return fcpDao.getPagesByBatchId(batchId, start, limit, condition);
	}

	/**
	 * Both bounds are passed on as raw strings; their format and whether they are inclusive are
	 * left to the DAO.
	 */
	public List<FCPVo> getStatistic(String startTime, String endTime) {
		return fcpDao.getStatistic(startTime, endTime);
	}

	public List<FCPVo> getProgressDatas(String id) {
		return fcpDao.getProgressDatas(id);
	}

	public FCPVo getFinalData(String id) {
		return fcpDao.getFinalData(id);
	}

	public String getCoords(String id) {
		return fcpDao.getCoords(id);
	}

	public FCPVo getBasicInfo(String id) {
		return fcpDao.getBasicInfo(id);
	}

}

/*
 * Spring bean "slsService" that forwards each call, arguments unchanged, to the injected SLSDao.
 * Along with generic find, list, paging, count and write methods it exposes per-id progress data,
 * final data, a coordinate string and basic info. No id is assigned on save, so the entity is
 * inserted with whatever id it already has.
 */
package com.alnerex.sams.services.impl;

import com.alnerex.common.Page;
import com.alnerex.sams.dao.SLSDao;
import com.alnerex.sams.services.SLSService;
import com.alnerex.sams.vo.SLSVo;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service(value = "slsService")
public class SLSServiceImpl implements SLSService<SLSVo> {
	@Autowired
    private SLSDao slsDao;
	
	public SLSVo find(String primaryKey) {
		return slsDao.find(primaryKey);
	}

	public List<SLSVo> getAllRecords() {
		return slsDao.getAll();
	}

	public Page<SLSVo> getPages(int start, int limit) {
		return slsDao.getPages(start, limit);
	}

	public Page<SLSVo> getPages(int start, int limit, Map<String, ?> condition) {
		return slsDao.getPages(start, limit, condition);
	}

	public List<SLSVo> getEntities(Map<String, ?> condition) {
		return slsDao.getEntities(condition);
	}

	public List<SLSVo> getEntities(int start, int limit) {
		return slsDao.getEntities(start, limit);
	}

	public List<SLSVo> getEntities(int start, int limit, Map<String, ?> condition) {
		return slsDao.getEntities(start, limit, condition);
	}

	public int getCount() {
		return slsDao.count();
	}

	public void save(SLSVo entity) {
		slsDao.insert(entity);
	}

	public void update(SLSVo entity) {
		slsDao.update(entity);
	}
	
	public void delete(SLSVo entity) {
		// The delete goes by id alone; a null entity throws NullPointerException before the DAO is
		// called.
		slsDao.delete(entity.getId());
	}

	public List<SLSVo> getProgressDatas(String id) {
		return slsDao.getProgressDatas(id);
	}

	public SLSVo getFinalData(String id) {
		return slsDao.getFinalData(id);
	}


	public String getCoords(String id) {
		return slsDao.getCoords(id);
	}

	public SLSVo getBasicInfo(String id) {
		return slsDao.getBasicInfo(id);
	}
}

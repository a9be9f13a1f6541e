/*
 * Spring bean "slaService" whose methods each hand their arguments unchanged to the injected
 * SLADao. Besides generic lookup, paging, counting and writes, it offers per-id progress data,
 * final data, coordinates and basic info. save inserts the entity as given, with no id generated
 * here, in contrast to FCBServiceImpl.
 */
package com.alnerex.sams.services.impl;

import com.alnerex.common.Page;
import com.alnerex.sams.dao.SLADao;
import com.alnerex.sams.services.SLAService;
import com.alnerex.sams.vo.SLAVo;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service(value = "slaService")
public class SLAServiceImpl implements SLAService<SLAVo> {
	@Autowired
    private SLADao slaDao;
	
	public SLAVo find(String primaryKey) {
		return slaDao.find(primaryKey);
	}

	public List<SLAVo> getAllRecords() {
		return slaDao.getAll();
	}

	public Page<SLAVo> getPages(int start, int limit) {
		return slaDao.getPages(start, limit);
	}

	public Page<SLAVo> getPages(int start, int limit, Map<String, ?> condition) {
		return slaDao.getPages(start, limit, condition);
	}

	public List<SLAVo> getEntities(Map<String, ?> condition) {
		return slaDao.getEntities(condition);
	}

	public List<SLAVo> getEntities(int start, int limit) {
		return slaDao.getEntities(start, limit);
	}

	public List<SLAVo> getEntities(int start, int limit, Map<String, ?> condition) {
		return slaDao.getEntities(start, limit, condition);
	}

	public int getCount() {
		return slaDao.count();
	}

	public void save(SLAVo entity) {
		slaDao.insert(entity);
	}

	public void update(SLAVo entity) {
		slaDao.update(entity);
	}
	
	public void delete(SLAVo entity) {
		// Only the id is sent to the DAO; a null entity throws NullPointerException here.
		slaDao.delete(entity.getId());
	}

	public List<SLAVo> getProgressDatas(String id) {
		return slaDao.getProgressDatas(id);
	}

	public SLAVo getFinalData(String id) {
		return slaDao.getFinalData(id);
	}


	public String getCoords(String id) {
		return slaDao.getCoords(id);
	}

	public SLAVo getBasicInfo(String id) {
		return slaDao.getBasicInfo(id);
	}
}

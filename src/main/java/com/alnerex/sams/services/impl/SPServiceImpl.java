/*
 * Spring bean "spService" that only forwards generic find, list, paging, count and insert, update
 * and delete calls to the injected SPDao, passing arguments unchanged. It has none of the per-id
 * progress or coordinate queries of the sibling services, and save assigns no id.
 */
package com.alnerex.sams.services.impl;

import com.alnerex.common.Page;
import com.alnerex.sams.dao.SPDao;
import com.alnerex.sams.services.SPService;
import com.alnerex.sams.vo.SPVo;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service(value = "spService")
public class SPServiceImpl implements SPService<SPVo> {
	@Autowired
    private SPDao spDao;
	
	public SPVo find(String primaryKey) {
		return spDao.find(primaryKey);
	}

	public List<SPVo> getAllRecords() {
		return spDao.getAll();
	}

	public Page<SPVo> getPages(int start, int limit) {
		return spDao.getPages(start, limit);
	}

	public Page<SPVo> getPages(int start, int limit, Map<String, ?> condition) {
		return spDao.getPages(start, limit, condition);
	}

	public List<SPVo> getEntities(Map<String, ?> condition) {
		return spDao.getEntities(condition);
	}

	public List<SPVo> getEntities(int start, int limit) {
		return spDao.getEntities(start, limit);
	}

	public List<SPVo> getEntities(int start, int limit, Map<String, ?> condition) {
		return spDao.getEntities(start, limit, condition);
	}

	public int getCount() {
		return spDao.count();
	}

	public void save(SPVo entity) {
		spDao.insert(entity);
	}

	public void update(SPVo entity) {
		spDao.update(entity);
	}
	
	public void delete(SPVo entity) {
		// Only the entity's id reaches the DAO; a null entity fails here with
		// NullPointerException.
		spDao.delete(entity.getId());
	}
}

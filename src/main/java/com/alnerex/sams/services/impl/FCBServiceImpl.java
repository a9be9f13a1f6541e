/*
 * Spring bean registered as "fcbService" that passes lookups, paging, counting and writes straight
 * to the injected FCBDao. Its one added step is in save, which fills in a generated UUID when the
 * entity has no id and then inserts. ServicesManagerImpl builds this bean name from an entity name
 * such as "FCB".
 */
package com.alnerex.sams.services.impl;

import com.alnerex.common.Page;
import com.alnerex.sams.dao.FCBDao;
import com.alnerex.sams.services.FCBService;
import com.alnerex.sams.utils.UUIDGenerator;
import com.alnerex.sams.vo.FCBVo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service(value = "fcbService")
public class FCBServiceImpl implements FCBService<FCBVo> {
	@Autowired
	private FCBDao fcbDao;
	
	public FCBVo find(String primaryKey) {
		return fcbDao.find(primaryKey);
	}

	public List<FCBVo> getAllRecords() {
		return fcbDao.getAll();
	}

	public Page<FCBVo> getPages(int start, int limit) {
		return fcbDao.getPages(start, limit);
	}

	public List<FCBVo> getEntities(int start, int limit) {
		return fcbDao.getEntities(start, limit);
	}

	public Page<FCBVo> getPages(int start, int limit, Map<String, ?> condition) {
		return fcbDao.getPages(start, limit, condition);
	}

	public List<FCBVo> getEntities(Map<String, ?> condition) {
		return fcbDao.getEntities(condition);
	}

	public List<FCBVo> getEntities(int start, int limit, Map<String, ?> condition) {
		return fcbDao.getEntities(start, limit, condition);
	}

	public int getCount() {
		return fcbDao.count();
	}

	public void save(FCBVo entity) {
		// isBlank treats null, empty and whitespace-only ids as missing; any other id supplied by
		// the caller is inserted unchanged.
		if (StringUtils.isBlank(entity.getId())) {
			entity.setId(UUIDGenerator.generate());
		}
		fcbDao.insert(entity);
	}

	public void update(FCBVo entity) {
		fcbDao.update(entity);
	}
	
	public void delete(FCBVo entity) {
		// Only the id reaches the DAO, so the other fields of the entity play no part in the
		// delete.
		fcbDao.delete(entity.getId());
	}

	/**
	 * Unlike the single coordinate string returned by the other services, this DAO call returns a
	 * list of strings for the id.
	 */
	public List<String> getCoords(String id) {
		return fcbDao.getCoords(id);
	}

}

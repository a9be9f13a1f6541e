/*
 * The constructor sets the "fcb" sql-map namespace, so getCoords runs "fcb.getCoords" and returns
 * every matching coordinate string for a proinsid as a list.
 */
package com.alnerex.sams.dao.impl;

import com.alnerex.sams.core.dao.impl.GenericIbatisDao;
import com.alnerex.sams.dao.FCBDao;
import com.alnerex.sams.vo.FCBVo;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class FCBDaoImpl extends GenericIbatisDao<FCBVo, String> implements FCBDao{
	private static final String FCB_NAMESPACE = "fcb";
    
    public FCBDaoImpl(){
    	this.setSqlmapNamespace(FCB_NAMESPACE);
    }

	@Override
	public List<String> getCoords(String proinsid) {
		return getSqlMapClientTemplate().queryForList(getSqlmapNamespace().concat(".getCoords"), proinsid);
	}
}

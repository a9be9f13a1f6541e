/*
 * Binds SPVo records to the "sp" sql-map namespace and adds no statements beyond those of the
 * generic base class.
 */
package com.alnerex.sams.dao.impl;

import com.alnerex.sams.core.dao.impl.GenericIbatisDao;
import com.alnerex.sams.dao.SPDao;
import com.alnerex.sams.vo.SPVo;

import org.springframework.stereotype.Repository;

@Repository
public class SPDaoImpl extends GenericIbatisDao<SPVo, String> implements SPDao {
	private static final String SP_NAMESPACE = "sp";
    
    public SPDaoImpl(){
    	this.setSqlmapNamespace(SP_NAMESPACE);
    }
}

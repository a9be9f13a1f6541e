/*
 * Gives each DAO subclass the Spring-managed SqlMapClient bean named "sqlMapClient", passing it to
 * SqlMapClientDaoSupport after injection so template calls work.
 */
package com.alnerex.sams.core.support.ibatis;

import com.ibatis.sqlmap.client.SqlMapClient;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class BaseDao extends SqlMapClientDaoSupport {

	@Resource(name = "sqlMapClient")
	private SqlMapClient sqlMapClient;

	@PostConstruct
	public void initSqlMapClient() {
		super.setSqlMapClient(sqlMapClient);
	}

}

/*
 * Sets the "perm" namespace in the constructor; getPermissions passes the whole Permission object
 * as the parameter of "perm.getPerms" and returns all matching rows, or an empty list when none
 * match.
 */
package com.alnerex.sams.dao.impl;

import com.alnerex.sams.core.dao.impl.GenericIbatisDao;
import com.alnerex.sams.dao.PermissionDao;
import com.alnerex.sams.vo.Permission;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PermissionDaoImpl extends GenericIbatisDao<Permission, String> implements PermissionDao {
	private static final String PERM_NAMESPACE = "perm";
	
	public PermissionDaoImpl(){
		this.setSqlmapNamespace(PERM_NAMESPACE);
	}

	@Override
	public List<Permission> getPermissions(Permission permission) {
		return getSqlMapClientTemplate().queryForList(getSqlmapNamespace().concat(".getPerms"), permission);
	}
}

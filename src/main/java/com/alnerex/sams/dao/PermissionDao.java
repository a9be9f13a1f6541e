/*
 * Permission data access with one added query that lists permissions matching a given Permission.
 */
package com.alnerex.sams.dao;

import com.alnerex.sams.core.dao.GenericDao;
import com.alnerex.sams.vo.Permission;

import java.util.List;

public interface PermissionDao extends GenericDao<Permission, String> {
	public List<Permission> getPermissions(Permission permission);
}

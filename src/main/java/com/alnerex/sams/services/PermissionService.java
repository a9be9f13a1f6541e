/*
 * Grants and revokes Permission batches, checks an operation on a resource key with or without a
 * role id, and lists permissions and models per role.
 */
package com.alnerex.sams.services;

import com.alnerex.sams.vo.Permission;

import java.util.List;

public interface PermissionService{

	public void grant(Permission[] permissions);
	
	public void revoke(Permission[] permissions);
	
	public boolean hasPermission(String resourceKey,String roleId,String operation);
	
	public boolean hasPermission(String resourceKey,String operation);
	
	public List<Permission> getPermissions(String resourceKey,String roleId);
	
	public List<String> getPermsModels(String roleId);
}

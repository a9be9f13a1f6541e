package com.alnerex.sams.services;

import com.alnerex.sams.vo.Permission;

import java.util.List;

public interface PermissionService{

	/**
	 * grant and revoke take arrays, so several permissions change in one call.
	 */
	public void grant(Permission[] permissions);
	
	public void revoke(Permission[] permissions);
	
	public boolean hasPermission(String userId,String surId,String permission);
	
	public boolean hasPermission(String userId,String surId);
	
	public List<Permission> getPermissions(String userId,String surId);
	
	public List<String> getPermsModels(String userId);
}

/*
 * Spring bean "permissionService" that stores, removes and checks role permissions through
 * PermissionDao. Every query goes through the private getPermissions, which wraps resource key,
 * role id and operation in a Permission used as the DAO's match object. The session-based
 * hasPermission lets admins through outright and otherwise tries each of the current user's role
 * ids against the three-argument check.
 */
package com.alnerex.sams.services.impl;

import com.alnerex.plat.vo.UserInfo;
import com.alnerex.sams.dao.PermissionDao;
import com.alnerex.sams.services.PermissionService;
import com.alnerex.sams.vo.Permission;
import com.alnerex.web.SessionUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service(value="permissionService")
public class PermissionServiceImpl implements PermissionService {

	@Autowired
	private PermissionDao permissionDao;

	@Override
	public void grant(Permission[] permissions) {
		// A null array is ignored; each element is inserted with its own DAO call, in array order.
		if(permissions==null){
			return;
		}
		for(Permission perm:permissions){
			permissionDao.insert(perm);
		}		
	}

	@Override
	public void revoke(Permission[] permissions) {
		if(permissions==null){
			return;
		}
			for(Permission perm:permissions){
				// Entries without an id are skipped, since deletion goes by stored id only.
				if(StringUtils.isNotBlank(perm.getId())){
					permissionDao.delete(perm.getId());
				}
			}	
	}

	@Override
	public boolean hasPermission(String resourceKey,String roleId,String operation) { 
		List<Permission> perms = getPermissions(resourceKey, roleId, operation);
		if(perms.size()>0){
			return true;
		}
		return false;
	}

	@Override
	public boolean hasPermission(String resourceKey,String operation) { 
		UserInfo userInfo = SessionUtil.getCurrentUser();
		if(userInfo.isAdmin()){
			return true;
		}
		String roleIds = userInfo.getRoleIds();
		
		if(StringUtils.isBlank(roleIds)){
			return false;
		}
		// For roleIds "'r1','r2'" the split gives "'r1'" and "'r2'", which the loop unwraps to r1
		// and r2; each piece needs one wrapping character at both ends, and the first role that
		// passes ends the loop.
		String[] roles = roleIds.split(",");
		for(String roleId:roles){
			// strip the surrounding quote characters from each role id
			roleId = roleId.substring(1,roleId.length()-1);
			if(this.hasPermission(resourceKey, roleId, operation)){
				return true;
			}
		}
		return false;
	}
	
	@Override
	public List<Permission> getPermissions(String resourceKey, String roleId) {
		return getPermissions(resourceKey, roleId, null);
	}
	
	public List<String> getPermsModels(String roleId){
		// The probe carries a null resource key; each resource key is kept once, in the order
		// first seen.
		List<Permission> permissions = getPermissions(null,roleId);
		List<String> perms = new ArrayList<String>();
		for(Permission permission:permissions){
			if(!perms.contains(permission.getResourceKey())){
				perms.add(permission.getResourceKey());
			}
		}
		return perms;
	}
	
	private List<Permission> getPermissions(String resourceKey, String roleId, String operation){
		return permissionDao.getPermissions(new Permission(resourceKey,roleId,operation));
	}
}

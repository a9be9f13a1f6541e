/*
 * Builds the menu permissions of the logged-in user. An administrator gets three fixed module
 * codes. Anyone else gets, role by role, each module code granted to that role that is not already
 * collected.
 */
package com.alnerex.sams.web;

import com.alnerex.plat.vo.UserInfo;
import com.alnerex.sams.Constant;
import com.alnerex.sams.core.web.BaseAction;
import com.alnerex.sams.services.PermissionService;
import com.alnerex.web.SessionUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 菜单页面
 */
public class IndexAction extends BaseAction {

    @Autowired
    private PermissionService permissionService;

    @Override
    public String execute() throws Exception {
        return super.execute();
    }

    public UserInfo getUser() {
        return SessionUtil.getCurrentUser();
    }

    public List<String> getPerms() {
        List<String> perms = new ArrayList<String>();
        if (getUser().isAdmin()) {
            perms.add(Constant.FCP);
            perms.add(Constant.SLA);
            perms.add(Constant.SLS);
            return perms;
        }
        String roleIds = getUser().getRoleIds();
        if(StringUtils.isNotBlank(roleIds)){
            // roleIds is comma-separated; each segment needs at least two characters, or the
            // substring below throws.
            for(String roleId:roleIds.split(",")){
                // 去掉角色id首尾的包裹字符
                roleId = roleId.substring(1,roleId.length()-1);
                List<String> perm = permissionService.getPermsModels(roleId);
                List<String> tmp = new ArrayList<String>(perm);
                // Example: perms [A,B] and perm [B,C] leave tmp [B], perm [C] and perms [A,B,C].
                // Repeats inside one role's own list are kept, and the list returned by the
                // service is modified in place.
                tmp.retainAll(perms);
                perm.removeAll(tmp);
                perms.addAll(perm);
            }
        }

        return perms;
    }
}

package com.alnerex.plat.vo;

/**
 * 平台用户信息的替身（stubs/）：只保留项目调用的成员。
 * roleIds 为带引号的角色id列表，如 'r1','r2'。
 */
public class UserInfo {
    private final boolean admin;
    private final String roleIds;

    public UserInfo(boolean admin, String roleIds) {
        this.admin = admin;
        this.roleIds = roleIds;
    }

    public boolean isAdmin() {
        return admin;
    }

    public String getRoleIds() {
        return roleIds;
    }
}

/*
 * A plain record that links a role and a resource key to one operation. The tests store one row
 * per operation.
 */
package com.alnerex.sams.vo;

/**
 * 权限实体类：角色对某资源（模块）拥有的操作
 */
public class Permission {
    private String id;// 主键
    private String resourceKey;//资源标识
    private String roleId;//角色id
    private String operation;//操作

    /**
     * The no-argument constructor lets frameworks build the object and fill it through the
     * setters.
     */
    public Permission() {
    }

    /**
     * Leaves id null. The DAO test uses this constructor as a query example with operation also
     * null, and expects the matching row back.
     */
    public Permission(String resourceKey, String roleId, String operation) {
        this.resourceKey = resourceKey;
        this.roleId = roleId;
        this.operation = operation;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResourceKey() {
        return resourceKey;
    }

    public void setResourceKey(String resourceKey) {
        this.resourceKey = resourceKey;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }
}

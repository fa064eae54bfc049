/*
 * Plain holder for a department id, name and parent id.
 */
package com.ralronix.boot.modianLocalSdk.model.dto;

/**
 * 部门
 */
public class DeptDTO {

    private Long deptId;

    private String deptName;

    /**
     * Parent department id; OpenApiClientTest builds a child by setting this to the parent's
     * returned deptId.
     */
    private Long superDeptId;

    public Long getDeptId() {
        return deptId;
    }

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public Long getSuperDeptId() {
        return superDeptId;
    }

    public void setSuperDeptId(Long superDeptId) {
        this.superDeptId = superDeptId;
    }
}

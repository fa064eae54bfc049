/*
 * Persistence superclass whose ownership fields (company, company type, department, organization)
 * become columns of each subclass entity's table.
 */
package com.ralronix.cmcc.model;

import com.ralronix.boot.base.model.SystemModel;

import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

import lombok.EqualsAndHashCode;
import lombok.NonNull;

@EqualsAndHashCode(callSuper = true)
@MappedSuperclass
public abstract class WfFormModel extends SystemModel {

    //流程归属机构
    @NonNull
    private String belongCompanyCode;

    @NonNull
    private String companyTypeDictValue; //公司类型

    /**
     * Transient, so this description is only held in memory and never stored.
     */
    @Transient
    private String companyTypeDictDesc; //公司类型

    @NonNull
    private String belongDepartmentCode;

    @NonNull
    private String belongOrgCode;
}

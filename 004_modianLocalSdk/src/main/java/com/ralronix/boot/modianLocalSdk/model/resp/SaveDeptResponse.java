/*
 * Carries the DeptDTO returned after a department is saved, alongside the fields of
 * AbstractOpenApiResponse.
 */
package com.ralronix.boot.modianLocalSdk.model.resp;

import com.ralronix.boot.modianLocalSdk.model.dto.DeptDTO;

public class SaveDeptResponse extends AbstractOpenApiResponse{

    private DeptDTO data;

    public DeptDTO getData() {
        return data;
    }

    public void setData(DeptDTO data) {
        this.data = data;
    }

    /**
     * Prints the base text followed by data, using DeptDTO's own toString.
     */
    @Override
    public String toString() {
        return "SaveDeptResponse(super=" + super.toString() + ", data=" + getData() + ")";
    }
}

/*
 * Carries a flat list of DeptDTO as data, with no paging or nesting wrapper.
 */
package com.ralronix.boot.modianLocalSdk.model.resp;

import com.ralronix.boot.modianLocalSdk.model.dto.DeptDTO;

import java.util.List;

public class QueryListDeptNoConstructureResponse extends AbstractOpenApiResponse{

    private List<DeptDTO> data;



    public List<DeptDTO> getData() {
        return data;
    }

    public void setData(List<DeptDTO> data) {
        this.data = data;
    }

    /**
     * Prints the base text and then the list, whose text comes from each DeptDTO's toString.
     */
    @Override
    public String toString() {
        return "QueryListDeptNoConstructureResponse(super=" + super.toString() + ", data=" + getData() + ")";
    }
}

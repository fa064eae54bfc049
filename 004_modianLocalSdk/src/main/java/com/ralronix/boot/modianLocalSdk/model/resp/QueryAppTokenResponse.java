/*
 * Carries one AppTokenDTO as data, alongside the fields of AbstractOpenApiResponse.
 */
package com.ralronix.boot.modianLocalSdk.model.resp;

import com.ralronix.boot.modianLocalSdk.model.dto.AppTokenDTO;

public class QueryAppTokenResponse extends AbstractOpenApiResponse {

    private AppTokenDTO data;

    public AppTokenDTO getData() {
        return data;
    }

    public void setData(AppTokenDTO data) {
        this.data = data;
    }


    /**
     * Prints the base text and then data; what data shows depends on AppTokenDTO's toString.
     */
    @Override
    public String toString() {
        return "QueryAppTokenResponse(super=" + super.toString() + ", data=" + getData() + ")";
    }
}

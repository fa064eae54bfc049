/*
 * Carries one DeviceDetailDTO as data, alongside the fields of AbstractOpenApiResponse.
 */
package com.ralronix.boot.modianLocalSdk.model.resp;

import com.ralronix.boot.modianLocalSdk.model.dto.DeviceDetailDTO;

public class GetDeviceDetallBySnResponse extends AbstractOpenApiResponse{

    private DeviceDetailDTO data;

    public DeviceDetailDTO getData() {
        return data;
    }

    public void setData(DeviceDetailDTO data) {
        this.data = data;
    }

    /**
     * Prints the base text followed by data, using DeviceDetailDTO's own toString.
     */
    @Override
    public String toString() {
        return "SaveDeptResponse(super=" + super.toString() + ", data=" + getData() + ")";
    }
}

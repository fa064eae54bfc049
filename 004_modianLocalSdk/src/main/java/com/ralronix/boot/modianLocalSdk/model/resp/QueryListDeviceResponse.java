/*
 * Holds one page of devices. data wraps a list of DeviceDetailDTO with a PaginatorDTO.
 */
package com.ralronix.boot.modianLocalSdk.model.resp;

import com.ralronix.boot.modianLocalSdk.model.dto.DeviceDetailDTO;
import com.ralronix.boot.modianLocalSdk.model.dto.PaginatorDTO;

import java.util.List;

public class QueryListDeviceResponse extends AbstractOpenApiResponse{

    private DeviceListDTO data;

    public DeviceListDTO getData() {
        return data;
    }

    public void setData(DeviceListDTO data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance is bound to an enclosing QueryListDeviceResponse.
     * It defines no toString.
     */
    public class DeviceListDTO{
        private List<DeviceDetailDTO> list;
        private PaginatorDTO paginator;

        public List<DeviceDetailDTO> getList() {
            return list;
        }

        public void setList(List<DeviceDetailDTO> list) {
            this.list = list;
        }

        public PaginatorDTO getPaginator() {
            return paginator;
        }

        public void setPaginator(PaginatorDTO paginator) {
            this.paginator = paginator;
        }
    }

    /**
     * The data part prints via Object's default toString, since DeviceListDTO does not override
     * it.
     */
    @Override
    public String toString() {
        return "SaveDeptResponse(super=" + super.toString() + ", data=" + getData() + ")";
    }
}

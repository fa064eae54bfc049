/*
 * Holds one page of registered callbacks. data bundles a list of CallbackTagDTO with a
 * PaginatorDTO, so items and paging come from the same nested object.
 */
package com.ralronix.boot.modianLocalSdk.model.resp;

import com.ralronix.boot.modianLocalSdk.model.dto.CallbackTagDTO;
import com.ralronix.boot.modianLocalSdk.model.dto.PaginatorDTO;

import java.util.List;

public class QueryListCallbackServiceResponse extends AbstractOpenApiResponse {

    private CallbackServersDTO data;

    public CallbackServersDTO getData() {
        return data;
    }

    public void setData(CallbackServersDTO data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an enclosing response. It defines no
     * toString, so the outer toString shows its default Object text.
     */
    public static class CallbackServersDTO{
        private List<CallbackTagDTO> list;
        private PaginatorDTO paginator;

        public List<CallbackTagDTO> getList() {
            return list;
        }

        public void setList(List<CallbackTagDTO> list) {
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
     * The data part prints via Object's default toString, since CallbackServersDTO does not
     * override it.
     */
    @Override
    public String toString() {
        return "QueryListCallbackServiceResponse(super=" + super.toString() + ", data=" + getData() + ")";
    }
}

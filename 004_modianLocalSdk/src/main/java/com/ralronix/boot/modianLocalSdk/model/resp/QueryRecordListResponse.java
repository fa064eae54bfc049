/*
 * Holds one page of recognition log entries. The entries sit in data.list, while the PaginatorDTO
 * sits directly on the response beside data.
 */
package com.ralronix.boot.modianLocalSdk.model.resp;

import com.ralronix.boot.modianLocalSdk.model.dto.DistinguishLogDTO;
import com.ralronix.boot.modianLocalSdk.model.dto.PaginatorDTO;

import java.util.List;

public class QueryRecordListResponse extends AbstractOpenApiResponse{
    private DistinguishLogDTOList data;
    /**
     * Paging lives at the top level here, not inside data as in the other list responses, so read
     * it with getPaginator() on the response itself.
     */
    private PaginatorDTO paginator;

    public DistinguishLogDTOList getData() {
        return data;
    }

    public void setData(DistinguishLogDTOList data) {
        this.data = data;
    }

    /**
     * Non-static inner class wrapping only the list, so each instance is bound to an enclosing
     * QueryRecordListResponse.
     */
    public class DistinguishLogDTOList{
        private List<DistinguishLogDTO> list;

        public List<DistinguishLogDTO> getList() {
            return list;
        }

        public void setList(List<DistinguishLogDTO> list) {
            this.list = list;
        }
    }

    public PaginatorDTO getPaginator() {
        return paginator;
    }

    public void setPaginator(PaginatorDTO paginator) {
        this.paginator = paginator;
    }
}

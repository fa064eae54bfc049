/*
 * Holds one page of warning records. data wraps a list of RecordDTO with a PaginatorDTO.
 */
package com.ralronix.boot.modianLocalSdk.model.resp;

import com.ralronix.boot.modianLocalSdk.model.dto.PaginatorDTO;
import com.ralronix.boot.modianLocalSdk.model.dto.RecordDTO;

import java.util.List;

public class QueryWarnRecordListResponse extends AbstractOpenApiResponse{

    private RecordListDTO data;

    public RecordListDTO getData() {
        return data;
    }

    public void setData(RecordListDTO data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing QueryWarnRecordListResponse. It
     * has no toString of its own.
     */
    public class RecordListDTO{
        private List<RecordDTO> list;
        private PaginatorDTO paginator;

        public List<RecordDTO> getList() {
            return list;
        }

        public void setList(List<RecordDTO> list) {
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
     * The data part prints via Object's default toString, since RecordListDTO does not override
     * it.
     */
    @Override
    public String toString() {
        return "SaveDeptResponse(super=" + super.toString() + ", data=" + getData() + ")";
    }
}

/*
 * Holds one page of group-auth entries. data wraps a list of GroupAuthDTO together with a
 * PaginatorDTO, so a caller reads getData().getList() for the items and getData().getPaginator()
 * for the page info.
 */
package com.ralronix.boot.modianLocalSdk.model.resp;

import com.ralronix.boot.modianLocalSdk.model.dto.GroupAuthDTO;
import com.ralronix.boot.modianLocalSdk.model.dto.PaginatorDTO;

import java.util.List;

public class QueryGrupAuthListResponse extends AbstractOpenApiResponse {

    private GroupAuthDataDTO data;

    public GroupAuthDataDTO getData() {
        return data;
    }

    public void setData(GroupAuthDataDTO data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so an instance can only be created through an enclosing
     * QueryGrupAuthListResponse. Either field may be null when absent.
     */
    public class GroupAuthDataDTO{
        private List<GroupAuthDTO> list;
        private PaginatorDTO paginator;

        public List<GroupAuthDTO> getList() {
            return list;
        }

        public void setList(List<GroupAuthDTO> list) {
            this.list = list;
        }

        public PaginatorDTO getPaginator() {
            return paginator;
        }

        public void setPaginator(PaginatorDTO paginator) {
            this.paginator = paginator;
        }
    }
}

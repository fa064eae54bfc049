/*
 * Builds the POST request that asks for a member list and names QueryMemberListResponse as the
 * type the reply is parsed into. The constructor fixes the endpoint, auth token, method and JSON
 * content type. Each setter then stores its field and, only when the value is present, hands it to
 * putQueryParameter from AbstractOpenApiRequest. Getters read the fields alone, so they can report
 * a value that was never passed on.
 */
package com.ralronix.boot.modianLocalSdk.model.req;

import com.ralronix.boot.modianLocalSdk.constants.UrlConstants;
import com.ralronix.boot.modianLocalSdk.http.MethodType;
import com.ralronix.boot.modianLocalSdk.model.dto.PaginatorDTO;
import com.ralronix.boot.modianLocalSdk.model.resp.QueryMemberListResponse;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.ContentType;

/**
 * <p>
 * Title: Query Member ListRequest
 * </p>
 *
 * <p>
 * Description: Query Member List Request
 * </p>
 *
 */
public class QueryMemberListRequest extends AbstractOpenApiRequest<QueryMemberListResponse> {

    private Long deptId;
    private Integer needSubMember;
    private Integer hasFace;
    private PaginatorDTO paginator;

    public QueryMemberListRequest(String authToken) {
        super(UrlConstants.QUERY_MEMBER_LIST_URL);
        setAuthToken(authToken);
        setMethod(MethodType.POST);
        setHttpContentType(ContentType.APPLICATION_JSON);
    }

    public Long getDeptId() {
        return deptId;
    }

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
        // A null deptId is kept in the field but skipped here, and nothing in this setter removes
        // a value passed by an earlier call.
        if(deptId != null) {
            putQueryParameter("deptId", deptId);
        }
    }

    public Integer getNeedSubMember() {
        return needSubMember;
    }

    public void setNeedSubMember(Integer needSubMember) {
        this.needSubMember = needSubMember;
        if(needSubMember != null) {
            putQueryParameter("needSubMember", needSubMember);
        }
    }

    public Integer getHasFace() {
        return hasFace;
    }

    public void setHasFace(Integer hasFace) {
        this.hasFace = hasFace;
        if(hasFace != null) {
            putQueryParameter("hasFace", hasFace);
        }
    }

    public PaginatorDTO getPaginator() {
        return paginator;
    }

    public void setPaginator(PaginatorDTO paginator) {
        this.paginator = paginator;
        // Only a paginator with both pageNum and pageSize set is sent, flattened into a map. For
        // example, pageNum 2 and pageSize 20 give {pageNum=2, pageSize=20}, while a null pageSize
        // sends no paginator at all.
        if(paginator != null && paginator.getPageNum() != null && paginator.getPageSize() !=null) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("pageNum", paginator.getPageNum());
            map.put("pageSize", paginator.getPageSize());
            putQueryParameter("paginator", map);
        }
    }

    @Override
    public Class<QueryMemberListResponse> getResponseClass() {
        return QueryMemberListResponse.class;
    }
}

/*
 * Builds the POST request that queries records filtered by department, auth result, device, member
 * name and a time window, and names QueryRecordListResponse as the reply type. The constructor
 * fixes the endpoint, token, method and JSON content type before any filter is set. Each setter
 * keeps its field and forwards only present values to putQueryParameter, so filters left unset are
 * absent from the request.
 */
package com.ralronix.boot.modianLocalSdk.model.req;

import com.ralronix.boot.modianLocalSdk.constants.ParamConstants;
import com.ralronix.boot.modianLocalSdk.constants.UrlConstants;
import com.ralronix.boot.modianLocalSdk.http.MethodType;
import com.ralronix.boot.modianLocalSdk.model.dto.PaginatorDTO;
import com.ralronix.boot.modianLocalSdk.model.resp.QueryRecordListResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.entity.ContentType;

/**
 * <p>
 * Title: Query Record ListRequest
 * </p>
 *
 * <p>
 * Description: Query Record List Request
 * </p>
 *
 */
public class QueryRecordListRequest extends AbstractOpenApiRequest<QueryRecordListResponse> {

    private Long deptId;
    /**
     * 鉴权结果2为陌生人
     */
    private Integer authFlag;
    private String deviceSn;
    private String memberName;
    private String startTimeStr;
    private String endTimeStr;
    private PaginatorDTO paginator;


    public QueryRecordListRequest(String authToken) {
        super(UrlConstants.QUERY_RECORD_LIST_URL);
        setAuthToken(authToken);
        setMethod(MethodType.POST);
        setHttpContentType(ContentType.APPLICATION_JSON);
    }

    public Long getDeptId() {
        return deptId;
    }

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
        if(deptId != null) {
            putQueryParameter("deptId", deptId);
        }
    }

    public Integer getAuthFlag() {
        return authFlag;
    }

    public void setAuthFlag(Integer authFlag) {
        this.authFlag = authFlag;
        if(authFlag != null) {
            putQueryParameter("authFlag", authFlag);
        }
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
        // StringUtils.isNotEmpty skips both null and "", but a blank string such as " " is still
        // sent. The key comes from ParamConstants.DEVICE_SN rather than a literal.
        if(StringUtils.isNotEmpty(deviceSn)) {
            putQueryParameter(ParamConstants.DEVICE_SN, deviceSn);
        }
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
        if(StringUtils.isNotEmpty(memberName)) {
            putQueryParameter("memberName", memberName);
        }
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
        // The time strings are passed on as given, with no format check and no check of their
        // order against endTimeStr.
        if(StringUtils.isNotEmpty(startTimeStr)) {
            putQueryParameter("startTimeStr", startTimeStr);
        }
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
        if(StringUtils.isNotEmpty(endTimeStr)) {
            putQueryParameter("endTimeStr", endTimeStr);
        }
    }


    public PaginatorDTO getPaginator() {
        return paginator;
    }

    public void setPaginator(PaginatorDTO paginator) {
        this.paginator = paginator;
        // Unlike QueryMemberListRequest, the PaginatorDTO object itself is passed on rather than a
        // pageNum/pageSize map, and it is sent even if its fields are null.
        if(paginator != null) {
            putQueryParameter("paginator", paginator);
        }
    }

    @Override
    public Class<QueryRecordListResponse> getResponseClass() {
        return QueryRecordListResponse.class;
    }
}

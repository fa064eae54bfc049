/*
 * Builds the POST request that lists warning records by device, time window and warning type, with
 * QueryWarnRecordListResponse as the reply type. Construction sets the endpoint, token, POST and
 * JSON content type. Each setter then stores its field and forwards the value to putQueryParameter
 * only if it is non-null, or, for strings, non-empty. Getters return the stored fields, which can
 * differ from what was forwarded.
 */
package com.ralronix.boot.modianLocalSdk.model.req;

import com.ralronix.boot.modianLocalSdk.constants.ParamConstants;
import com.ralronix.boot.modianLocalSdk.constants.UrlConstants;
import com.ralronix.boot.modianLocalSdk.http.MethodType;
import com.ralronix.boot.modianLocalSdk.model.dto.PaginatorDTO;
import com.ralronix.boot.modianLocalSdk.model.resp.QueryWarnRecordListResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.entity.ContentType;

/**
 * <p>
 * Title: Query Warn Record ListRequest
 * </p>
 *
 * <p>
 * Description: Query Warn Record List Request
 * </p>
 *
 */
public class QueryWarnRecordListRequest extends AbstractOpenApiRequest<QueryWarnRecordListResponse> {

    private String deviceSn;
    private String startTimeStr;
    private String endTimeStr;
    private String warnType;
    private PaginatorDTO paginator;


    public QueryWarnRecordListRequest(String authToken) {
        super(UrlConstants.QUERY_WARN_RECORD_LIST_URL);
        setAuthToken(authToken);
        setMethod(MethodType.POST);
        setHttpContentType(ContentType.APPLICATION_JSON);
    }


    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
        // A null or empty serial is not forwarded, so no DEVICE_SN key is added.
        if(StringUtils.isNotEmpty(deviceSn)) {
            putQueryParameter(ParamConstants.DEVICE_SN, deviceSn);
        }
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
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

    public String getWarnType() {
        return warnType;
    }

    public void setWarnType(String warnType) {
        this.warnType = warnType;
        // warnType is a free string passed through unchecked; null or empty leaves the warnType
        // key out of the request.
        if(StringUtils.isNotEmpty(warnType)) {
            putQueryParameter("warnType", warnType);
        }
    }

    public PaginatorDTO getPaginator() {
        return paginator;
    }

    public void setPaginator(PaginatorDTO paginator) {
        this.paginator = paginator;
        // The whole PaginatorDTO is forwarded as one object, with no check that pageNum or
        // pageSize are set.
        if(paginator != null) {
            putQueryParameter("paginator", paginator);
        }
    }

    @Override
    public Class<QueryWarnRecordListResponse> getResponseClass() {
        return QueryWarnRecordListResponse.class;
    }
}

/*
 * Builds a POST JSON request to the query-extract-feature-result URL constant, with an auth token
 * and a jobNum parameter. The reply is parsed into QueryExtractFeatureResultResponse.
 */
package com.ralronix.boot.modianLocalSdk.model.req;

import com.ralronix.boot.modianLocalSdk.constants.UrlConstants;
import com.ralronix.boot.modianLocalSdk.http.MethodType;
import com.ralronix.boot.modianLocalSdk.model.resp.QueryExtractFeatureResultResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.entity.ContentType;

/**
 **
 * /member/member/queryExtractFeatureResult
 * 查询人员特征提取接口
 */
public class QueryExtractFeatureResultRequest extends AbstractOpenApiRequest<QueryExtractFeatureResultResponse>{
    private String jobNum;

    public QueryExtractFeatureResultRequest(String authToken){
        super(UrlConstants.QUERY_EXTRACT_FEATURE_RESULT_URL);
        setAuthToken(authToken);
        setMethod(MethodType.POST);
        this.setHttpContentType(ContentType.APPLICATION_JSON);
    }

    public String getJobNum() {
        return jobNum;
    }

    /**
     * The key here is "jobNum", not the memberJobNum key used by the member detail request. Null
     * or empty input is skipped without clearing an earlier value.
     */
    public void setJobNum(String jobNum) {
        this.jobNum = jobNum;
        if(StringUtils.isNotEmpty(jobNum)){
            putQueryParameter("jobNum",jobNum);
        }
    }

    @Override
    public Class<QueryExtractFeatureResultResponse> getResponseClass(){
        return QueryExtractFeatureResultResponse.class;
    }
}

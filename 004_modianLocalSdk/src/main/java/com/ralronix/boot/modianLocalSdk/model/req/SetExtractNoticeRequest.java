/*
 * Builds the request that reports a newly added feature index for a job number on a given device.
 * It uses the POST method and a JSON content type, and its reply is typed as
 * SetExtractNoticeResponse. deviceSn and jobNum are each registered only when non-empty.
 */
package com.ralronix.boot.modianLocalSdk.model.req;

import com.ralronix.boot.modianLocalSdk.constants.ParamConstants;
import com.ralronix.boot.modianLocalSdk.constants.UrlConstants;
import com.ralronix.boot.modianLocalSdk.http.MethodType;
import com.ralronix.boot.modianLocalSdk.model.resp.SetExtractNoticeResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.entity.ContentType;

/**
 *   人员特征索引新增通知
 */
public class SetExtractNoticeRequest extends AbstractOpenApiRequest<SetExtractNoticeResponse> {

    /**
     * 需要通知过闸机的序列码
     */
    private String deviceSn;

    /**
     * 工号
     */
    private String jobNum;


    /**
     * Passes the URL constant to super, then sets the token, method and content type before any
     * setter runs.
     */
    public SetExtractNoticeRequest(String token) {
        super(UrlConstants.SET_EXTRACT_NOTICE_URL);
        setAuthToken(token);
        setMethod(MethodType.POST);
        setHttpContentType(ContentType.APPLICATION_JSON);
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    /**
     * The serial goes under the ParamConstants.DEVICE_SN key; null or "" updates the field only.
     */
    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
        if (StringUtils.isNotEmpty(deviceSn)){
            putQueryParameter(ParamConstants.DEVICE_SN, deviceSn);
        }
    }

    public String getJobNum() {
        return jobNum;
    }

    /**
     * Registered under the literal key "jobNum"; an empty value is kept in the field but not sent.
     */
    public void setJobNum(String jobNum) {
        this.jobNum = jobNum;
        if (StringUtils.isNotEmpty(jobNum)){
            putQueryParameter("jobNum", jobNum);
        }
    }

    @Override
    public Class<SetExtractNoticeResponse> getResponseClass() {
        return SetExtractNoticeResponse.class;
    }
}

/*
 * Builds the POST request that saves a department, with SaveDeptResponse as the reply type. The
 * constructor fixes the endpoint, token, method and JSON content type, and each setter stores its
 * field and forwards the value to putQueryParameter only when it is present.
 */
package com.ralronix.boot.modianLocalSdk.model.req;

import com.ralronix.boot.modianLocalSdk.constants.UrlConstants;
import com.ralronix.boot.modianLocalSdk.http.MethodType;
import com.ralronix.boot.modianLocalSdk.model.resp.SaveDeptResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.entity.ContentType;

/**
 * <p>
 * Title: Save Department Request
 * </p>
 *
 * <p>
 * Description: Save Department Request
 * </p>
 *
 */
public class SaveDeptRequest extends AbstractOpenApiRequest<SaveDeptResponse> {

    private Long deptId;
    private String deptName;
    private Long superDeptId;

    public SaveDeptRequest(String authToken) {
        super(UrlConstants.SAVE_DEPT_URL);
        setAuthToken(authToken);
        setMethod(MethodType.POST);
        setHttpContentType(ContentType.APPLICATION_JSON);
    }

    public Long getDeptId() {
        return deptId;
    }

    /**
     * set deptId： when deptId is null, then create a department; when deptId is not nul，then update an existing department
     * @param deptId
     */
    public void setDeptId(Long deptId) {
        // Not calling this setter and calling it with null both leave the deptId key out of the
        // request.
        this.deptId = deptId;
        if(deptId != null) {
            putQueryParameter("deptId", deptId);
        }
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
        // A null or empty name is not forwarded, so deptName is absent from the request rather
        // than sent blank.
        if(StringUtils.isNotEmpty(deptName)) {
            putQueryParameter("deptName", deptName);
        }
    }

    public Long getSuperDeptId() {
        return superDeptId;
    }

    public void setSuperDeptId(Long superDeptId) {
        this.superDeptId = superDeptId;
        if(superDeptId != null) {
            putQueryParameter("superDeptId", superDeptId);
        }
    }

    @Override
    public Class<SaveDeptResponse> getResponseClass() {
        return SaveDeptResponse.class;
    }
}

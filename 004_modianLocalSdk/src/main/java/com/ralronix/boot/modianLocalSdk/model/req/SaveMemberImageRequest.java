/*
 * Builds the POST request that uploads one member image, with SaveMemberImageResponse as the reply
 * type. The constructor sets the endpoint, token, POST and JSON content type. Each setter stores
 * its field and forwards the value to putQueryParameter only when it is non-null, or, for strings,
 * non-empty. The image string is forwarded as given, with no decoding or size check here.
 */
package com.ralronix.boot.modianLocalSdk.model.req;

import com.ralronix.boot.modianLocalSdk.constants.UrlConstants;
import com.ralronix.boot.modianLocalSdk.http.MethodType;
import com.ralronix.boot.modianLocalSdk.model.resp.SaveMemberImageResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.entity.ContentType;

/**
 * <p>
 * Title: Save Member Image Request
 * </p>
 *
 * <p>
 * Description: Save Member Image Request
 * </p>
 *
 */
public class SaveMemberImageRequest extends AbstractOpenApiRequest<SaveMemberImageResponse> {

    private Integer count;
    private String image;
    private Integer endFlag;
    /**
     * memberJobNum and jobNum are separate fields sent under separate keys; setting one does not
     * fill the other.
     */
    private String memberJobNum;
    private Integer needAutoSave;
    private String jobNum;
    

    public SaveMemberImageRequest(String authToken) {
        super(UrlConstants.SAVE_IMAGE_URL);
        setAuthToken(authToken);
        setMethod(MethodType.POST);
        setHttpContentType(ContentType.APPLICATION_JSON);
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
        // count is forwarded as any non-null integer; nothing here ties it to endFlag or to the
        // number of calls made.
        if(count != null) {
            putQueryParameter("count", count);
        }
    }

    //base64e的字符串
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
        // A null or empty image is not forwarded, so the image key is then absent rather than sent
        // blank.
        if(StringUtils.isNotEmpty(image)) {
            putQueryParameter("image", image);
        }
    }

    //传1，表明最后一次
    public Integer getEndFlag() {
        return endFlag;
    }

    public void setEndFlag(Integer endFlag) {
        this.endFlag = endFlag;
        if(endFlag != null) {
            putQueryParameter("endFlag", endFlag);
        }
    }

    //人员工号
    public String getMemberJobNum() {
        return memberJobNum;
    }

    public void setMemberJobNum(String memberJobNum) {
        this.memberJobNum = memberJobNum;
        if(StringUtils.isNotEmpty(memberJobNum)) {
            putQueryParameter("memberJobNum", memberJobNum);
        }
    }

    //1：自动存储到内存（如果已达最大存储量，抛弃第一张。如果要修改，先清除缓存） ，0：手动存储
    public Integer getNeedAutoSave() {
        return needAutoSave;
    }

    public void setNeedAutoSave(Integer needAutoSave) {
        this.needAutoSave = needAutoSave;
        if(needAutoSave != null) {
            putQueryParameter("needAutoSave", needAutoSave);
        }
    }

    public String getJobNum() {
        return jobNum;
    }

    public void setJobNum(String jobNum) {
        this.jobNum = jobNum;
        if(StringUtils.isNotEmpty(jobNum)) {
            putQueryParameter("jobNum", jobNum);
        }
    }

    @Override
    public Class<SaveMemberImageResponse> getResponseClass() {
        return SaveMemberImageResponse.class;
    }
}

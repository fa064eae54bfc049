/*
 * Builds the POST request that saves a device's configuration, identified by its serial number,
 * and expects an EmptyParameterResponse back. The constructor sets the endpoint, token, POST and
 * JSON content type. Each setter then stores its field and forwards the value to putQueryParameter
 * only when it is non-null, non-empty or, for groups, a non-empty list. The inner GroupDTO carries
 * a group id and name for the groups list. Fields never set are left out of the request.
 */
package com.ralronix.boot.modianLocalSdk.model.req;

import com.ralronix.boot.modianLocalSdk.constants.ParamConstants;
import com.ralronix.boot.modianLocalSdk.constants.UrlConstants;
import com.ralronix.boot.modianLocalSdk.http.MethodType;
import com.ralronix.boot.modianLocalSdk.model.resp.EmptyParameterResponse;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.entity.ContentType;

/**
 * <p>
 * Title: SaveDeviceConfigRequest
 * </p>
 *
 * <p>
 * Description: 唯一修改设备的接口
 * </p>
 *
 */
public class SaveDeviceConfigRequest extends AbstractOpenApiRequest<EmptyParameterResponse> {

  private String deviceName;

  private String deviceSn;

  private Integer deviceVoice;

  private Integer genType;

  private Integer identifyDistance;

  private Integer openingTime;

  private Integer identifyModule;

  private Integer thresholdScore;

  private List<GroupDTO> groups;

  /**
   * Every setter runs after this constructor, so parameters are always added to a request that
   * already has its endpoint and token.
   */
  public SaveDeviceConfigRequest(String authToken) {
    super(UrlConstants.SAVE_DEVICE_CONFIG_URL);
    setAuthToken(authToken);
    setMethod(MethodType.POST);
    setHttpContentType(ContentType.APPLICATION_JSON);
  }


  /**
   * GroupDTO is a non-static inner class, so each instance needs an enclosing request and is
   * created as request.new GroupDTO(). Its accessors only hold values and forward nothing
   * themselves.
   */
  public class GroupDTO {

    private Long groupId;

    private String groupName;

    public Long getGroupId() {
      return groupId;
    }

    public void setGroupId(Long groupId) {
      this.groupId = groupId;
    }

    public String getGroupName() {
      return groupName;
    }

    public void setGroupName(String groupName) {
      this.groupName = groupName;
    }
  }

  public String getDeviceName() {
    return deviceName;
  }

  public void setDeviceName(String deviceName) {
    this.deviceName = deviceName;
    if(StringUtils.isNotEmpty(deviceName)) {
      putQueryParameter("deviceName", deviceName);
    }
  }

  public String getDeviceSn() {
    return deviceSn;
  }

  public void setDeviceSn(String deviceSn) {
    this.deviceSn = deviceSn;
    // Uses the shared ParamConstants.DEVICE_SN key; a null or empty serial is not forwarded.
    if(StringUtils.isNotEmpty(deviceSn)) {
      putQueryParameter(ParamConstants.DEVICE_SN, deviceSn);
    }
  }

  public Integer getDeviceVoice() {
    return deviceVoice;
  }

  public void setDeviceVoice(Integer deviceVoice) {
    this.deviceVoice = deviceVoice;
    // Integer settings such as deviceVoice forward any non-null value, including 0 or negatives;
    // no range is checked here.
    if(deviceVoice != null) {
      putQueryParameter("deviceVoice", deviceVoice);
    }
  }

  public Integer getGenType() {
    return genType;
  }

  public void setGenType(Integer genType) {
    this.genType = genType;
    if(genType != null) {
      putQueryParameter("genType", genType);
    }
  }

  public Integer getIdentifyDistance() {
    return identifyDistance;
  }

  public void setIdentifyDistance(Integer identifyDistance) {
    this.identifyDistance = identifyDistance;
    if(identifyDistance != null) {
      putQueryParameter("identifyDistance", identifyDistance);
    }
  }

  public Integer getOpeningTime() {
    return openingTime;
  }

  public void setOpeningTime(Integer openingTime) {
    this.openingTime = openingTime;
    if(openingTime != null) {
      putQueryParameter("openingTime", openingTime);
    }
  }

  public Integer getIdentifyModule() {
    return identifyModule;
  }

  public void setIdentifyModule(Integer identifyModule) {
    this.identifyModule = identifyModule;
    if(identifyModule != null) {
      putQueryParameter("identifyModule", identifyModule);
    }
  }

  public Integer getThresholdScore() {
    return thresholdScore;
  }

  public void setThresholdScore(Integer thresholdScore) {
    this.thresholdScore = thresholdScore;
    if(thresholdScore != null) {
      putQueryParameter("thresholdScore", thresholdScore);
    }
  }

  public List<GroupDTO> getGroups() {
    return groups;
  }

  public void setGroups(List<GroupDTO> groups) {
    this.groups = groups;
    // A null or empty list is skipped, so passing an empty list adds no groups key to the request.
    if(groups != null && groups.size() > 0) {
      putQueryParameter("groups", groups);
    }
  }

  @Override
  public Class<EmptyParameterResponse> getResponseClass() {
    return EmptyParameterResponse.class;
  }
}

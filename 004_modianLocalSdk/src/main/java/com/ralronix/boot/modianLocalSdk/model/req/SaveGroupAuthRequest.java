/*
 * Builds the POST request that saves an access group with its linked permission data, devices and
 * members, replying with SaveGroupAuthResponse. Two static nested DTOs describe the devices and
 * members in the group, while the permission entries come as GroupAuthsDTO. The constructor fixes
 * the endpoint, token, POST and JSON content type. Each setter stores its field and forwards it to
 * putQueryParameter, skipping null numbers, null or empty names and null or empty lists.
 * showContent and speechContent differ: their setters forward any value, null included.
 */
package com.ralronix.boot.modianLocalSdk.model.req;

import com.ralronix.boot.modianLocalSdk.constants.UrlConstants;
import com.ralronix.boot.modianLocalSdk.http.MethodType;
import com.ralronix.boot.modianLocalSdk.model.dto.GroupAuthsDTO;
import com.ralronix.boot.modianLocalSdk.model.resp.SaveGroupAuthResponse;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.entity.ContentType;

/**
 * <p>
 * Title: SaveGroupAuthRequest
 * </p>
 *
 * <p>
 * Description: 新增/删除权限组及关联的权限数据
 * </p>
 *
 */
public class SaveGroupAuthRequest extends AbstractOpenApiRequest<SaveGroupAuthResponse>{
    /**
     * Static nested, so it can be created without a request instance. It holds only the serial of
     * one device in the group and forwards nothing itself.
     */
    public static class GroupDevicesDTO {
        private String deviceSn;

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }
    }

    /**
     * One member entry made of deptId, memberId and an integer type. The values are only held here
     * and reach the request when the list is passed to setGroupMembers.
     */
    public static class GroupMembersDTO {
        private Long deptId;

        private Long memberId;

        private Integer type;

        public Long getDeptId() {
            return deptId;
        }

        public void setDeptId(Long deptId) {
            this.deptId = deptId;
        }

        public Long getMemberId() {
            return memberId;
        }

        public void setMemberId(Long memberId) {
            this.memberId = memberId;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }

    private Long groupId;
    private Integer allDayFlag;
    private Integer allMemberFlag;
    private Integer defaultFlag;
    private List<GroupAuthsDTO> groupAuths;
    private List<GroupDevicesDTO> groupDevices;
    private List<GroupMembersDTO> groupMembers;
    private String groupName;
    private Integer cycleFlag;
    /**
     * 暂不对此字段赋值
     */
    private String showContent = "";
    /**
     * 暂不对此字段赋值
     */
    private String speechContent = "";
    private Integer permanentFlag;

    public SaveGroupAuthRequest(String authToken) {
        super(UrlConstants.SAVE_GROUP_AUTH_URL);
        setAuthToken(authToken);
        setMethod(MethodType.POST);
        setHttpContentType(ContentType.APPLICATION_JSON);
    }

    /**
     * 如果权限组id存在，则修改
     * @return
     */
    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
        // A null groupId adds no key, so calling with null leaves the request as if never called,
        // unless an earlier call already forwarded an id.
        if(groupId != null) {
            putQueryParameter("groupId", groupId);
        }
    }

    /**
     * 是否全天候：1是，0否
     * @return
     */
    public Integer getAllDayFlag() {
        return allDayFlag;
    }

    public void setAllDayFlag(Integer allDayFlag) {
        this.allDayFlag = allDayFlag;
        if(allDayFlag != null) {
            putQueryParameter("allDayFlag", allDayFlag);
        }
    }

    public Integer getAllMemberFlag() {
        return allMemberFlag;
    }

    public void setAllMemberFlag(Integer allMemberFlag) {
        this.allMemberFlag = allMemberFlag;
        if(allMemberFlag != null) {
            putQueryParameter("allMemberFlag", allMemberFlag);
        }
    }

    public Integer getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(Integer defaultFlag) {
        this.defaultFlag = defaultFlag;
        if(defaultFlag != null) {
            putQueryParameter("defaultFlag", defaultFlag);
        }
    }

    public List<GroupAuthsDTO> getGroupAuths() {
        return groupAuths;
    }

    public void setGroupAuths(List<GroupAuthsDTO> groupAuths) {
        this.groupAuths = groupAuths;
        // A null or empty list is not forwarded, so an empty groupAuths list adds no key rather
        // than an empty array.
        if(groupAuths != null && groupAuths.size() > 0) {
            putQueryParameter("groupAuths", groupAuths);
        }
    }

    public List<GroupDevicesDTO> getGroupDevices() {
        return groupDevices;
    }

    public void setGroupDevices(List<GroupDevicesDTO> groupDevices) {
        this.groupDevices = groupDevices;
        if(groupDevices != null && groupDevices.size() > 0) {
            putQueryParameter("groupDevices", groupDevices);
        }
    }

    public List<GroupMembersDTO> getGroupMembers() {
        return groupMembers;
    }

    public void setGroupMembers(List<GroupMembersDTO> groupMembers) {
        this.groupMembers = groupMembers;
        if(groupMembers != null && groupMembers.size() > 0) {
            putQueryParameter("groupMembers", groupMembers);
        }
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
        // A null or empty name is skipped; a blank name is still forwarded.
        if(StringUtils.isNotEmpty(groupName)) {
            putQueryParameter("groupName", groupName);
        }
    }

    public Integer getCycleFlag() {
        return cycleFlag;
    }

    public void setCycleFlag(Integer cycleFlag) {
        this.cycleFlag = cycleFlag;
        if(cycleFlag != null) {
            putQueryParameter("cycleFlag", cycleFlag);
        }
    }

    /**
     * 暂不对此字段赋值
     */
    public String getShowContent() {
        return showContent;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
        // Unlike the other setters, this one has no presence check: null or an empty string is
        // forwarded under showContent as given.
        putQueryParameter("showContent", showContent);
    }

    /**
     * 暂不对此字段赋值
     */
    public String getSpeechContent() {
        return speechContent;
    }

    public void setSpeechContent(String speechContent) {
        this.speechContent = speechContent;
        // Forwarded unconditionally, the same as setShowContent.
        putQueryParameter("speechContent", speechContent);
    }

    public Integer getPermanentFlag() {
        return permanentFlag;
    }

    public void setPermanentFlag(Integer permanentFlag) {
        this.permanentFlag = permanentFlag;
        // permanentFlag follows the same null check; no link to cycleFlag or allDayFlag is
        // enforced here.
        if(permanentFlag != null) {
            putQueryParameter("permanentFlag", permanentFlag);
        }
    }

    @Override
    public Class<SaveGroupAuthResponse> getResponseClass() {
        return SaveGroupAuthResponse.class;
    }
}

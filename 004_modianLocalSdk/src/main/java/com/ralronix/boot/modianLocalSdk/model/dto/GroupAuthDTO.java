/*
 * Plain bean describing a group, with Integer flags and counts that are boxed so null can mean
 * unset. Setters store values as given, and none of the fields is derived from another.
 */
package com.ralronix.boot.modianLocalSdk.model.dto;

import java.util.List;

public class GroupAuthDTO {
    private Integer allDayFlag;
    private Integer allMemberFlag;
    private Integer defaultFlag;
    /**
     * Stored as given; nothing here recomputes deviceNum or memberNum from groupAuths or any other
     * field.
     */
    private Integer deviceNum;
    /**
     * The getter returns this same list object and the setter stores the caller's list, so changes
     * made through either reference show up in both places.
     */
    private List<GroupAuthsDTO> groupAuths;
    private Long groupId;
    private Integer memberNum;
    private String groupName;
    /**
     * The flag values are passed through as plain Integers, and their meanings are not checked or
     * interpreted here.
     */
    private Integer cycleFlag;
    private String showContent;
    private String speechContent;
    private Integer permanentFlag;

    public Integer getAllDayFlag() {
        return allDayFlag;
    }

    public void setAllDayFlag(Integer allDayFlag) {
        this.allDayFlag = allDayFlag;
    }

    public Integer getAllMemberFlag() {
        return allMemberFlag;
    }

    public void setAllMemberFlag(Integer allMemberFlag) {
        this.allMemberFlag = allMemberFlag;
    }

    public Integer getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(Integer defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public Integer getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(Integer deviceNum) {
        this.deviceNum = deviceNum;
    }

    public List<GroupAuthsDTO> getGroupAuths() {
        return groupAuths;
    }

    public void setGroupAuths(List<GroupAuthsDTO> groupAuths) {
        this.groupAuths = groupAuths;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Integer getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(Integer memberNum) {
        this.memberNum = memberNum;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Integer getCycleFlag() {
        return cycleFlag;
    }

    public void setCycleFlag(Integer cycleFlag) {
        this.cycleFlag = cycleFlag;
    }

    public String getShowContent() {
        return showContent;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    public String getSpeechContent() {
        return speechContent;
    }

    public void setSpeechContent(String speechContent) {
        this.speechContent = speechContent;
    }

    public Integer getPermanentFlag() {
        return permanentFlag;
    }

    public void setPermanentFlag(Integer permanentFlag) {
        this.permanentFlag = permanentFlag;
    }
}

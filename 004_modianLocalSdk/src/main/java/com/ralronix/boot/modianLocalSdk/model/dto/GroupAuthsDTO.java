/*
 * Plain holder for one pass window: a week day number and start and end times kept as text. This
 * class does no parsing, so the test's window of "20:00" to "06:00" is sent as given.
 */
package com.ralronix.boot.modianLocalSdk.model.dto;

/**
 * 权限组的通行时段: the week day and the hours a group may pass.
 */
public class GroupAuthsDTO {

    private Integer weekDay;

    private String startTime;

    private String endTime;

    public Integer getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(Integer weekDay) {
        this.weekDay = weekDay;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}

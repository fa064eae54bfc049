/*
 * JPA entity for the act_business_status table; fields map to columns, while @Transient fields
 * live only in memory and are never saved or loaded. It extends neither SystemModel nor
 * LogicModel, so GenericService.insert stamps nothing on it and does not default enabled; its own
 * createTime, updateTime and enabled are not filled by the base service.
 */
package com.ralronix.boot.bps.process.bussiness.model;

import com.ralronix.boot.base.annotations.EntityIdPrefix;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;
import org.hibernate.annotations.GenericGenerator;

/**
 * Business status of one process instance: who started it, who handled it last, its state and
 * times. The transient fields carry the current work item to the lists and the todo events.
 */
@Data
@Entity
@Table(name = "act_business_status")
public class ActBusinessStatus implements Serializable {

    /**
     * Hibernate fills the id through SnowflakeId with prefix ABS, e.g. "ABS4194308099"; three
     * letters plus at most 19 digits fit the 40-character column.
     */
    @Id
    @Column(name = "id", length = 40)
    @GeneratedValue(generator = "snowFlakeId")
    @GenericGenerator(name = "snowFlakeId", strategy = "com.ralronix.boot.util.distribution.id.SnowflakeId")
    @EntityIdPrefix(prefix = "ABS")
    private String id;

    private String businessKey;
    private String createOrgCode;
    private String createOrgName;
    private LocalDateTime createTime;
    private String createUserCode;
    private String createUserId;
    private String createUserName;
    private Integer currentState;
    private Long duration;
    private LocalDateTime endTime;
    private Long parentProcId;
    private String previousAssistant;
    private LocalDateTime previousAssistantDate;
    private String previousAssistantName;
    private String previousAssistantOrgCode;
    private String previousAssistantOrgName;
    private String processChName;
    private Long processDefId;
    private String processDefName;
    private Long processInstId;
    private String receiptCode;
    private String receiptTitle;
    private Boolean removed;
    private LocalDateTime startTime;
    private LocalDateTime updateTime;
    private Boolean enabled;

    @Transient
    private Long workItemId;
    @Transient
    private String activityDefId;
    @Transient
    private String activityInstName;
    @Transient
    private String participant;
    @Transient
    private String assistant;
    @Transient
    private LocalDateTime workItemStartTime;
    @Transient
    private LocalDateTime workItemEndTime;
    @Transient
    private String pmInsType;
    @Transient
    private String notificationId;
    @Transient
    private String operatorType;
}

/*
 * Maps one workflow work item to a database row and carries it to and from JSON. Hibernate fills
 * three of the five date fields on insert, while endTime and finalTime stay null until a caller
 * sets them. The process, activity and definition ids link the item to its workflow, and the
 * receipt fields link it to a business document. These links are plain columns, and no
 * relationship mapping is declared for them here. Every getter and setter reads or writes one
 * field without checks, so any value, null included, is accepted. equals, hashCode and toString
 * each walk all thirty-six fields in the same order, the unpersisted nextactivity included.
 */
package com.ralronix.boot.bps.process.listener.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.datatype.jsr310.deser.LocalDateTimeDeserializer;
import com.fasterxml.jackson.datatype.jsr310.ser.LocalDateTimeSerializer;
import com.ralronix.boot.base.annotations.EntityIdPrefix;
import com.ralronix.boot.base.model.LogicModel;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.GenericGenerator;

/**
 * Index column lists are matched against mapped column names. processInstId and currentState are
 * fields below. enabled is not declared in this class, so a column of that name must exist in the
 * table through the inherited LogicModel mapping for the third index to be created.
 */
@Entity
@Table(name = "wf_workitem_model",
        indexes = {
                @Index(columnList="processInstId", name = "IDX_WORK_ITEM_PROCESS_INST_ID"),
                @Index(columnList="currentState", name = "IDX_WORK_ITEM_CURRENT_STATE"),
                @Index(columnList="enabled", name = "IDX_WORK_ITEM_ENABLED")
        }
)
public class WfWorkItemModel extends LogicModel  {

    // The key is a String of at most 40 characters. The named generator class produces it in the
    // application when the entity is persisted, not the database. The EntityIdPrefix annotation
    // carries the prefix WFW for this id. Unlike the other fields, this one is protected, so
    // subclasses can reach it directly.
    @Id
    @Column(name = "id", length = 40)
    @GeneratedValue(generator = "snowFlakeId")
    @GenericGenerator(name = "snowFlakeId", strategy = "com.ralronix.boot.util.distribution.id.SnowflakeId")
    @EntityIdPrefix(prefix="WFW")
    protected String id;
    // Unique column, so a second row with the same non-null workItemId fails with a constraint
    // violation when the change is flushed. The primary key is id, not this field.
    @Column(unique = true)
    private Long workItemId;                    // 工作项ID
    private String workItemName;                // 工作项名称
    private String workItemDesc;                // 工作项详细信息
    // Stored as an Integer and indexed. The codes it holds are not defined in this class, so every
    // caller writing or filtering on it must use the same values.
    private Integer currentState;               // 工作项当前状态
    private String participant;                 // 参与者信息
    // Nullable Integer with no ordering or range defined here.
    private Integer priority;                   // 优先级
    // Kept as a String, not a boolean, so any text or null is stored exactly as given.
    private String isTimeOut;                   // 超时状态
    // Hibernate sets this to the current time when the row is inserted. The Jackson annotations
    // fix the JSON text form as yyyy-MM-dd HH:mm:ss, so seven seconds after five past nine appears
    // with 09:05:07 as its time part. Reading JSON expects that same shape.
    @CreationTimestamp
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonDeserialize(using= LocalDateTimeDeserializer.class)
    @JsonSerialize(using= LocalDateTimeSerializer.class)
    private LocalDateTime createTime;           // 创建时间
    // Also stamped on insert, so right after the first persist it holds the insert moment just as
    // createTime does, until a caller overwrites it.
    @CreationTimestamp
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonDeserialize(using= LocalDateTimeDeserializer.class)
    @JsonSerialize(using= LocalDateTimeSerializer.class)
    private LocalDateTime  startTime;            // 开始时间
    // Not stamped on insert. It stays null until a caller sets it, so a null endTime marks an
    // unfinished item.
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonDeserialize(using= LocalDateTimeDeserializer.class)
    @JsonSerialize(using= LocalDateTimeSerializer.class)
    private LocalDateTime  endTime;              // 完成时间
    // Like endTime, not stamped on insert: it stays null until the item is terminated.
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonDeserialize(using= LocalDateTimeDeserializer.class)
    @JsonSerialize(using= LocalDateTimeSerializer.class)
    private LocalDateTime  finalTime;            // 终止时间
    // Stamped on insert as well. Before any reminder is recorded it already holds the creation
    // moment rather than null, so code looking for a first reminder cannot test for null here.
    @CreationTimestamp
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonDeserialize(using= LocalDateTimeDeserializer.class)
    @JsonSerialize(using= LocalDateTimeSerializer.class)
    private LocalDateTime  remindTime;           // 最后提醒时间
    private String actionURL;                    // 操作URL
    // Backs the indexed processInstId column, so filtering work items by this value can use the
    // index.
    private Long processInstId;                  // 流程实例ID
    private String processInstName;              // 流程实例名称
    private Long  activityInstId;                // 活动实例ID
    private String activityInstName;             // 活动实例名称
    private Long  processDefId;                  // 流程定义ID
    private String processDefName;               // 流程定义名称
    private String processChName;                // 流程中文名称
    private String activityDefId;                // 活动模板ID
    private String assistant;                    // 协助者
    private Integer bizState;                    // 业务状态
    private String allowAgent;                   // 代理允许标识
    private String urlType;                      // 单据类型
    private String catalogUUID;                  // 单据目录
    private String catalogName;                  // 单据目录中文名
    private String receiptTitle;                 // 单据名称
    private String receiptId;                    // 单据ID
    private String receiptCode;                  // 单据编号
    private String partiName;                    // 上一环节参与者
    // A plain column like the other ids. Nothing in this class checks that it agrees with
    // processInstId or any other field.
    private Long   rootProcInstId;               // 第一个环节的流程实例ID
    private String agentUser;                    // 实际办理人登陆账号
    private String agentUserName;                // 实际办理人姓名
    // Transient, so JPA neither writes nor reads it. An entity loaded from the table has it null
    // until a caller sets it in memory.
    @Transient
    private String nextactivity;                 //下环节


    // Null on a new instance until the generator fills it at persist time, unless a caller has
    // already set it.
    public String getId() {
        return id;
    }

    // Returns a boxed Long that may be null; unboxing it into a long throws NullPointerException.
    public Long getWorkItemId() {
        return workItemId;
    }

    public String getWorkItemName() {
        return workItemName;
    }

    public String getWorkItemDesc() {
        return workItemDesc;
    }

    // May return null, because the column has no default here; unboxing into an int throws
    // NullPointerException in that case.
    public Integer getCurrentState() {
        return currentState;
    }

    public String getParticipant() {
        return participant;
    }

    // Nullable like currentState; unboxing a null priority throws NullPointerException.
    public Integer getPriority() {
        return priority;
    }

    public String getIsTimeOut() {
        return isTimeOut;
    }

    // Null on an instance that has not been inserted yet, since only the insert stamps it.
    public LocalDateTime getCreateTime() {
        return createTime;
    }

    public LocalDateTime getStartTime() {
        return startTime;
    }

    public LocalDateTime getEndTime() {
        return endTime;
    }

    public LocalDateTime getFinalTime() {
        return finalTime;
    }

    // After the first insert this holds the creation moment, not null, unless a reminder time has
    // been set since.
    public LocalDateTime getRemindTime() {
        return remindTime;
    }

    public String getActionURL() {
        return actionURL;
    }

    public Long getProcessInstId() {
        return processInstId;
    }

    public String getProcessInstName() {
        return processInstName;
    }

    public Long getActivityInstId() {
        return activityInstId;
    }

    public String getActivityInstName() {
        return activityInstName;
    }

    public Long getProcessDefId() {
        return processDefId;
    }

    public String getProcessDefName() {
        return processDefName;
    }

    public String getProcessChName() {
        return processChName;
    }

    public String getActivityDefId() {
        return activityDefId;
    }

    public String getAssistant() {
        return assistant;
    }

    // Nullable Integer; no codes for it are defined here, and unboxing a null value throws
    // NullPointerException.
    public Integer getBizState() {
        return bizState;
    }

    public String getAllowAgent() {
        return allowAgent;
    }

    public String getUrlType() {
        return urlType;
    }

    public String getCatalogUUID() {
        return catalogUUID;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public String getReceiptTitle() {
        return receiptTitle;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public String getReceiptCode() {
        return receiptCode;
    }

    public String getPartiName() {
        return partiName;
    }

    public Long getRootProcInstId() {
        return rootProcInstId;
    }

    public String getAgentUser() {
        return agentUser;
    }

    public String getAgentUserName() {
        return agentUserName;
    }

    // Returns only what was set on this instance in memory, since the field is never loaded from
    // the table.
    public String getNextactivity() {
        return nextactivity;
    }

    // The value set here is compared by equals and mixed into hashCode. Changing it on an instance
    // held in a HashSet or used as a HashMap key leaves that entry unfindable.
    public void setId(String id) {
        this.id = id;
    }

    // Duplicates are not caught here. The unique constraint rejects them only when the change
    // reaches the database.
    public void setWorkItemId(Long workItemId) {
        this.workItemId = workItemId;
    }

    public void setWorkItemName(String workItemName) {
        this.workItemName = workItemName;
    }

    public void setWorkItemDesc(String workItemDesc) {
        this.workItemDesc = workItemDesc;
    }

    // No range check is made; the value goes to the indexed column as given.
    public void setCurrentState(Integer currentState) {
        this.currentState = currentState;
    }

    public void setParticipant(String participant) {
        this.participant = participant;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setIsTimeOut(String isTimeOut) {
        this.isTimeOut = isTimeOut;
    }

    // Hibernate stamps this field on insert, so a value set before the first persist is replaced
    // at that point.
    public void setCreateTime(LocalDateTime createTime) {
        this.createTime = createTime;
    }

    // Like setCreateTime, a value set before the first persist is replaced by the insert stamp.
    public void setStartTime(LocalDateTime startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(LocalDateTime endTime) {
        this.endTime = endTime;
    }

    public void setFinalTime(LocalDateTime finalTime) {
        this.finalTime = finalTime;
    }

    // Replaced by the insert stamp on the first persist; set after that to record a reminder.
    public void setRemindTime(LocalDateTime remindTime) {
        this.remindTime = remindTime;
    }

    public void setActionURL(String actionURL) {
        this.actionURL = actionURL;
    }

    // Changing this moves the item under another process instance in the indexed column. Nothing
    // here keeps it consistent with activityInstId or rootProcInstId.
    public void setProcessInstId(Long processInstId) {
        this.processInstId = processInstId;
    }

    public void setProcessInstName(String processInstName) {
        this.processInstName = processInstName;
    }

    // No check ties the activity instance to the process instance set through setProcessInstId.
    public void setActivityInstId(Long activityInstId) {
        this.activityInstId = activityInstId;
    }

    public void setActivityInstName(String activityInstName) {
        this.activityInstName = activityInstName;
    }

    public void setProcessDefId(Long processDefId) {
        this.processDefId = processDefId;
    }

    public void setProcessDefName(String processDefName) {
        this.processDefName = processDefName;
    }

    public void setProcessChName(String processChName) {
        this.processChName = processChName;
    }

    public void setActivityDefId(String activityDefId) {
        this.activityDefId = activityDefId;
    }

    public void setAssistant(String assistant) {
        this.assistant = assistant;
    }

    public void setBizState(Integer bizState) {
        this.bizState = bizState;
    }

    public void setAllowAgent(String allowAgent) {
        this.allowAgent = allowAgent;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public void setCatalogUUID(String catalogUUID) {
        this.catalogUUID = catalogUUID;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public void setReceiptTitle(String receiptTitle) {
        this.receiptTitle = receiptTitle;
    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    public void setReceiptCode(String receiptCode) {
        this.receiptCode = receiptCode;
    }

    public void setPartiName(String partiName) {
        this.partiName = partiName;
    }

    // Written as given; nothing derives it from processInstId or compares the two.
    public void setRootProcInstId(Long rootProcInstId) {
        this.rootProcInstId = rootProcInstId;
    }

    public void setAgentUser(String agentUser) {
        this.agentUser = agentUser;
    }

    public void setAgentUserName(String agentUserName) {
        this.agentUserName = agentUserName;
    }

    // Kept only in memory, yet it takes part in equals and hashCode, so setting it changes both
    // while the stored row stays the same.
    public void setNextactivity(String nextactivity) {
        this.nextactivity = nextactivity;
    }

    // Builds the text through the getters, so a subclass that overrides a getter changes what
    // appears. A null field prints as null, and every one of the thirty-six fields is listed, the
    // transient one included.
    @Override
    public String toString() {
        return "WfWorkItemModel(" +
                "id=" + getId() +
                ", workItemId=" + getWorkItemId() +
                ", workItemName=" + getWorkItemName() +
                ", workItemDesc=" + getWorkItemDesc() +
                ", currentState=" + getCurrentState() +
                ", participant=" + getParticipant() +
                ", priority=" + getPriority() +
                ", isTimeOut=" + getIsTimeOut() +
                ", createTime=" + getCreateTime() +
                ", startTime=" + getStartTime() +
                ", endTime=" + getEndTime() +
                ", finalTime=" + getFinalTime() +
                ", remindTime=" + getRemindTime() +
                ", actionURL=" + getActionURL() +
                ", processInstId=" + getProcessInstId() +
                ", processInstName=" + getProcessInstName() +
                ", activityInstId=" + getActivityInstId() +
                ", activityInstName=" + getActivityInstName() +
                ", processDefId=" + getProcessDefId() +
                ", processDefName=" + getProcessDefName() +
                ", processChName=" + getProcessChName() +
                ", activityDefId=" + getActivityDefId() +
                ", assistant=" + getAssistant() +
                ", bizState=" + getBizState() +
                ", allowAgent=" + getAllowAgent() +
                ", urlType=" + getUrlType() +
                ", catalogUUID=" + getCatalogUUID() +
                ", catalogName=" + getCatalogName() +
                ", receiptTitle=" + getReceiptTitle() +
                ", receiptId=" + getReceiptId() +
                ", receiptCode=" + getReceiptCode() +
                ", partiName=" + getPartiName() +
                ", rootProcInstId=" + getRootProcInstId() +
                ", agentUser=" + getAgentUser() +
                ", agentUserName=" + getAgentUserName() +
                ", nextactivity=" + getNextactivity() +
                ")";
    }

    // Equal only when the inherited equals agrees and all thirty-six fields match, each compared
    // null-safely. For example, two copies of one stored row differ if only one has nextactivity
    // set to some value, because that field is compared even though it is never persisted.
    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof WfWorkItemModel))
            return false;
        WfWorkItemModel other = (WfWorkItemModel)o;
        // The reverse canEqual call keeps equals symmetric. If a subclass overrides canEqual to
        // accept only its own type, base.equals(sub) fails here and sub.equals(base) fails its own
        // instanceof test, so both return false.
        if (!other.canEqual(this))
            return false;
        // The inherited comparison runs before any field of this class. If it reports false, no
        // field here is compared at all.
        if (!super.equals(o))
            return false;
        Object this$id = getId();
        Object other$id = other.getId();
        // Unequal when exactly one side is null, or when both are non-null and equals says no; two
        // nulls count as a match. Every field below follows the same pattern.
        if ((this$id == null) ? (other$id != null) : !this$id.equals(other$id))
            return false;
        Object this$workItemId = getWorkItemId();
        Object other$workItemId = other.getWorkItemId();
        if ((this$workItemId == null) ? (other$workItemId != null) : !this$workItemId.equals(other$workItemId))
            return false;
        Object this$workItemName = getWorkItemName();
        Object other$workItemName = other.getWorkItemName();
        if ((this$workItemName == null) ? (other$workItemName != null) : !this$workItemName.equals(other$workItemName))
            return false;
        Object this$workItemDesc = getWorkItemDesc();
        Object other$workItemDesc = other.getWorkItemDesc();
        if ((this$workItemDesc == null) ? (other$workItemDesc != null) : !this$workItemDesc.equals(other$workItemDesc))
            return false;
        Object this$currentState = getCurrentState();
        Object other$currentState = other.getCurrentState();
        if ((this$currentState == null) ? (other$currentState != null) : !this$currentState.equals(other$currentState))
            return false;
        Object this$participant = getParticipant();
        Object other$participant = other.getParticipant();
        if ((this$participant == null) ? (other$participant != null) : !this$participant.equals(other$participant))
            return false;
        Object this$priority = getPriority();
        Object other$priority = other.getPriority();
        if ((this$priority == null) ? (other$priority != null) : !this$priority.equals(other$priority))
            return false;
        Object this$isTimeOut = getIsTimeOut();
        Object other$isTimeOut = other.getIsTimeOut();
        if ((this$isTimeOut == null) ? (other$isTimeOut != null) : !this$isTimeOut.equals(other$isTimeOut))
            return false;
        Object this$createTime = getCreateTime();
        Object other$createTime = other.getCreateTime();
        if ((this$createTime == null) ? (other$createTime != null) : !this$createTime.equals(other$createTime))
            return false;
        Object this$startTime = getStartTime();
        Object other$startTime = other.getStartTime();
        if ((this$startTime == null) ? (other$startTime != null) : !this$startTime.equals(other$startTime))
            return false;
        Object this$endTime = getEndTime();
        Object other$endTime = other.getEndTime();
        if ((this$endTime == null) ? (other$endTime != null) : !this$endTime.equals(other$endTime))
            return false;
        Object this$finalTime = getFinalTime();
        Object other$finalTime = other.getFinalTime();
        if ((this$finalTime == null) ? (other$finalTime != null) : !this$finalTime.equals(other$finalTime))
            return false;
        Object this$remindTime = getRemindTime();
        Object other$remindTime = other.getRemindTime();
        if ((this$remindTime == null) ? (other$remindTime != null) : !this$remindTime.equals(other$remindTime))
            return false;
        Object this$actionURL = getActionURL();
        Object other$actionURL = other.getActionURL();
        if ((this$actionURL == null) ? (other$actionURL != null) : !this$actionURL.equals(other$actionURL))
            return false;
        Object this$processInstId = getProcessInstId();
        Object other$processInstId = other.getProcessInstId();
        if ((this$processInstId == null) ? (other$processInstId != null) : !this$processInstId.equals(other$processInstId))
            return false;
        Object this$processInstName = getProcessInstName();
        Object other$processInstName = other.getProcessInstName();
        if ((this$processInstName == null) ? (other$processInstName != null) : !this$processInstName.equals(other$processInstName))
            return false;
        Object this$activityInstId = getActivityInstId();
        Object other$activityInstId = other.getActivityInstId();
        if ((this$activityInstId == null) ? (other$activityInstId != null) : !this$activityInstId.equals(other$activityInstId))
            return false;
        Object this$activityInstName = getActivityInstName();
        Object other$activityInstName = other.getActivityInstName();
        if ((this$activityInstName == null) ? (other$activityInstName != null) : !this$activityInstName.equals(other$activityInstName))
            return false;
        Object this$processDefId = getProcessDefId();
        Object other$processDefId = other.getProcessDefId();
        if ((this$processDefId == null) ? (other$processDefId != null) : !this$processDefId.equals(other$processDefId))
            return false;
        Object this$processDefName = getProcessDefName();
        Object other$processDefName = other.getProcessDefName();
        if ((this$processDefName == null) ? (other$processDefName != null) : !this$processDefName.equals(other$processDefName))
            return false;
        Object this$processChName = getProcessChName();
        Object other$processChName = other.getProcessChName();
        if ((this$processChName == null) ? (other$processChName != null) : !this$processChName.equals(other$processChName))
            return false;
        Object this$activityDefId = getActivityDefId();
        Object other$activityDefId = other.getActivityDefId();
        if ((this$activityDefId == null) ? (other$activityDefId != null) : !this$activityDefId.equals(other$activityDefId))
            return false;
        Object this$assistant = getAssistant();
        Object other$assistant = other.getAssistant();
        if ((this$assistant == null) ? (other$assistant != null) : !this$assistant.equals(other$assistant))
            return false;
        Object this$bizState = getBizState();
        Object other$bizState = other.getBizState();
        if ((this$bizState == null) ? (other$bizState != null) : !this$bizState.equals(other$bizState))
            return false;
        Object this$allowAgent = getAllowAgent();
        Object other$allowAgent = other.getAllowAgent();
        if ((this$allowAgent == null) ? (other$allowAgent != null) : !this$allowAgent.equals(other$allowAgent))
            return false;
        Object this$urlType = getUrlType();
        Object other$urlType = other.getUrlType();
        if ((this$urlType == null) ? (other$urlType != null) : !this$urlType.equals(other$urlType))
            return false;
        Object this$catalogUUID = getCatalogUUID();
        Object other$catalogUUID = other.getCatalogUUID();
        if ((this$catalogUUID == null) ? (other$catalogUUID != null) : !this$catalogUUID.equals(other$catalogUUID))
            return false;
        Object this$catalogName = getCatalogName();
        Object other$catalogName = other.getCatalogName();
        if ((this$catalogName == null) ? (other$catalogName != null) : !this$catalogName.equals(other$catalogName))
            return false;
        Object this$receiptTitle = getReceiptTitle();
        Object other$receiptTitle = other.getReceiptTitle();
        if ((this$receiptTitle == null) ? (other$receiptTitle != null) : !this$receiptTitle.equals(other$receiptTitle))
            return false;
        Object this$receiptId = getReceiptId();
        Object other$receiptId = other.getReceiptId();
        if ((this$receiptId == null) ? (other$receiptId != null) : !this$receiptId.equals(other$receiptId))
            return false;
        Object this$receiptCode = getReceiptCode();
        Object other$receiptCode = other.getReceiptCode();
        if ((this$receiptCode == null) ? (other$receiptCode != null) : !this$receiptCode.equals(other$receiptCode))
            return false;
        Object this$partiName = getPartiName();
        Object other$partiName = other.getPartiName();
        if ((this$partiName == null) ? (other$partiName != null) : !this$partiName.equals(other$partiName))
            return false;
        Object this$rootProcInstId = getRootProcInstId();
        Object other$rootProcInstId = other.getRootProcInstId();
        if ((this$rootProcInstId == null) ? (other$rootProcInstId != null) : !this$rootProcInstId.equals(other$rootProcInstId))
            return false;
        Object this$agentUser = getAgentUser();
        Object other$agentUser = other.getAgentUser();
        if ((this$agentUser == null) ? (other$agentUser != null) : !this$agentUser.equals(other$agentUser))
            return false;
        Object this$agentUserName = getAgentUserName();
        Object other$agentUserName = other.getAgentUserName();
        if ((this$agentUserName == null) ? (other$agentUserName != null) : !this$agentUserName.equals(other$agentUserName))
            return false;
        Object this$nextactivity = getNextactivity();
        Object other$nextactivity = other.getNextactivity();
        // The last check is negated into the return value, so true comes back only when
        // nextactivity also matches, either both null or equal.
        return !((this$nextactivity == null) ? (other$nextactivity != null) : !this$nextactivity.equals(other$nextactivity));
    }

    // Accepts any WfWorkItemModel, subclasses included. A subclass that overrides this narrows
    // which instances equals can match, in both directions.
    protected boolean canEqual(Object other) {
        return other instanceof WfWorkItemModel;
    }

    // Folds the same thirty-six fields into the hash in the same order equals compares them,
    // starting from the inherited hash. Equal instances therefore get equal hashes, provided the
    // inherited equals and hashCode agree with each other. Because id, the stamped times and every
    // other field feed in, an instance's hash changes when it is first persisted or when any field
    // is set.
    @Override
    public int hashCode() {
        // 59 is the multiplier for every step. Starting from super.hashCode() brings the
        // superclass state into the hash, just as super.equals brings it into equality.
        int PRIME = 59;
        int result = super.hashCode();
        Object $id = getId();
        // Each step computes result * PRIME plus the field's hash, with 43 standing in for null. For
        // example, with a superclass hash of 1 and a null id, the result after this line is 1 * 59
        // + 43 = 102. Overflow wraps silently in int arithmetic, which is harmless for hashing.
        result = result * PRIME + (($id == null) ? 43 : $id.hashCode());
        Object $workItemId = getWorkItemId();
        // With the running value of 102 from the example above and a null workItemId, this step
        // gives 102 * 59 + 43 = 6061.
        result = result * PRIME + (($workItemId == null) ? 43 : $workItemId.hashCode());
        Object $workItemName = getWorkItemName();
        result = result * PRIME + (($workItemName == null) ? 43 : $workItemName.hashCode());
        Object $workItemDesc = getWorkItemDesc();
        result = result * PRIME + (($workItemDesc == null) ? 43 : $workItemDesc.hashCode());
        Object $currentState = getCurrentState();
        result = result * PRIME + (($currentState == null) ? 43 : $currentState.hashCode());
        Object $participant = getParticipant();
        result = result * PRIME + (($participant == null) ? 43 : $participant.hashCode());
        Object $priority = getPriority();
        result = result * PRIME + (($priority == null) ? 43 : $priority.hashCode());
        Object $isTimeOut = getIsTimeOut();
        result = result * PRIME + (($isTimeOut == null) ? 43 : $isTimeOut.hashCode());
        Object $createTime = getCreateTime();
        result = result * PRIME + (($createTime == null) ? 43 : $createTime.hashCode());
        Object $startTime = getStartTime();
        result = result * PRIME + (($startTime == null) ? 43 : $startTime.hashCode());
        Object $endTime = getEndTime();
        result = result * PRIME + (($endTime == null) ? 43 : $endTime.hashCode());
        Object $finalTime = getFinalTime();
        result = result * PRIME + (($finalTime == null) ? 43 : $finalTime.hashCode());
        Object $remindTime = getRemindTime();
        result = result * PRIME + (($remindTime == null) ? 43 : $remindTime.hashCode());
        Object $actionURL = getActionURL();
        result = result * PRIME + (($actionURL == null) ? 43 : $actionURL.hashCode());
        Object $processInstId = getProcessInstId();
        result = result * PRIME + (($processInstId == null) ? 43 : $processInstId.hashCode());
        Object $processInstName = getProcessInstName();
        result = result * PRIME + (($processInstName == null) ? 43 : $processInstName.hashCode());
        Object $activityInstId = getActivityInstId();
        result = result * PRIME + (($activityInstId == null) ? 43 : $activityInstId.hashCode());
        Object $activityInstName = getActivityInstName();
        result = result * PRIME + (($activityInstName == null) ? 43 : $activityInstName.hashCode());
        Object $processDefId = getProcessDefId();
        result = result * PRIME + (($processDefId == null) ? 43 : $processDefId.hashCode());
        Object $processDefName = getProcessDefName();
        result = result * PRIME + (($processDefName == null) ? 43 : $processDefName.hashCode());
        Object $processChName = getProcessChName();
        result = result * PRIME + (($processChName == null) ? 43 : $processChName.hashCode());
        Object $activityDefId = getActivityDefId();
        result = result * PRIME + (($activityDefId == null) ? 43 : $activityDefId.hashCode());
        Object $assistant = getAssistant();
        result = result * PRIME + (($assistant == null) ? 43 : $assistant.hashCode());
        Object $bizState = getBizState();
        result = result * PRIME + (($bizState == null) ? 43 : $bizState.hashCode());
        Object $allowAgent = getAllowAgent();
        result = result * PRIME + (($allowAgent == null) ? 43 : $allowAgent.hashCode());
        Object $urlType = getUrlType();
        result = result * PRIME + (($urlType == null) ? 43 : $urlType.hashCode());
        Object $catalogUUID = getCatalogUUID();
        result = result * PRIME + (($catalogUUID == null) ? 43 : $catalogUUID.hashCode());
        Object $catalogName = getCatalogName();
        result = result * PRIME + (($catalogName == null) ? 43 : $catalogName.hashCode());
        Object $receiptTitle = getReceiptTitle();
        result = result * PRIME + (($receiptTitle == null) ? 43 : $receiptTitle.hashCode());
        Object $receiptId = getReceiptId();
        result = result * PRIME + (($receiptId == null) ? 43 : $receiptId.hashCode());
        Object $receiptCode = getReceiptCode();
        result = result * PRIME + (($receiptCode == null) ? 43 : $receiptCode.hashCode());
        Object $partiName = getPartiName();
        result = result * PRIME + (($partiName == null) ? 43 : $partiName.hashCode());
        Object $rootProcInstId = getRootProcInstId();
        result = result * PRIME + (($rootProcInstId == null) ? 43 : $rootProcInstId.hashCode());
        Object $agentUser = getAgentUser();
        result = result * PRIME + (($agentUser == null) ? 43 : $agentUser.hashCode());
        Object $agentUserName = getAgentUserName();
        result = result * PRIME + (($agentUserName == null) ? 43 : $agentUserName.hashCode());
        Object $nextactivity = getNextactivity();
        // nextactivity is never stored but enters the hash last. A freshly loaded entity, where it
        // is null, therefore hashes differently from the same entity after setNextactivity.
        return result * PRIME + (($nextactivity == null) ? 43 : $nextactivity.hashCode());
    }

    // JPA and Jackson create instances through this no-argument constructor and then fill the
    // fields, so every field starts as null.
    public WfWorkItemModel() {
    }

    // Assigns all thirty-six fields in declaration order with no checks, nextactivity included.
    // Hibernate still stamps createTime, startTime and remindTime on insert, so values passed for
    // those three are replaced when the entity is first persisted.
    public WfWorkItemModel(String id, Long workItemId, String workItemName, String workItemDesc, Integer currentState, String participant, Integer priority, String isTimeOut, LocalDateTime createTime, LocalDateTime startTime, LocalDateTime endTime, LocalDateTime finalTime, LocalDateTime remindTime, String actionURL, Long processInstId, String processInstName, Long activityInstId, String activityInstName, Long processDefId, String processDefName, String processChName, String activityDefId, String assistant, Integer bizState, String allowAgent, String urlType, String catalogUUID, String catalogName, String receiptTitle, String receiptId, String receiptCode, String partiName, Long rootProcInstId, String agentUser, String agentUserName, String nextactivity) {
        this.id = id;
        this.workItemId = workItemId;
        this.workItemName = workItemName;
        this.workItemDesc = workItemDesc;
        this.currentState = currentState;
        this.participant = participant;
        this.priority = priority;
        this.isTimeOut = isTimeOut;
        this.createTime = createTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.finalTime = finalTime;
        this.remindTime = remindTime;
        this.actionURL = actionURL;
        this.processInstId = processInstId;
        this.processInstName = processInstName;
        this.activityInstId = activityInstId;
        this.activityInstName = activityInstName;
        this.processDefId = processDefId;
        this.processDefName = processDefName;
        this.processChName = processChName;
        this.activityDefId = activityDefId;
        this.assistant = assistant;
        this.bizState = bizState;
        this.allowAgent = allowAgent;
        this.urlType = urlType;
        this.catalogUUID = catalogUUID;
        this.catalogName = catalogName;
        this.receiptTitle = receiptTitle;
        this.receiptId = receiptId;
        this.receiptCode = receiptCode;
        this.partiName = partiName;
        this.rootProcInstId = rootProcInstId;
        this.agentUser = agentUser;
        this.agentUserName = agentUserName;
        this.nextactivity = nextactivity;
    }
}

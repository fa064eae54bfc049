/*
 * Maps one row of wf_process_inst_model, which holds the engine's ids, state and times for a
 * process instance as WfProcessInstModelService copies them in. It also holds the title and
 * receipt fields of the business record the instance serves. Lombok writes the accessors, and
 * equality also takes in the inherited LogicModel fields.
 */
package com.ralronix.boot.bps.process.listener.model;

import com.ralronix.boot.base.annotations.EntityIdPrefix;
import com.ralronix.boot.base.model.LogicModel;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.hibernate.annotations.GenericGenerator;

/**
 * Local copy of an engine process instance and the receipt it runs for. The given SQL names
 * processInstName and processInstDesc without underscores, hence their explicit column names.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Entity
@Table(name = "wf_process_inst_model")
public class WFProcessInstModel extends LogicModel {

    /**
     * String key of up to 40 characters, built by the SnowflakeId generator class and marked with
     * the WFP prefix annotation.
     */
    @Id
    @Column(name = "id", length = 40)
    @GeneratedValue(generator = "snowFlakeId")
    @GenericGenerator(name = "snowFlakeId", strategy = "com.ralronix.boot.util.distribution.id.SnowflakeId")
    @EntityIdPrefix(prefix = "WFP")
    private String id;

    /**
     * The engine's numeric instance id; the service finds rows by this value through
     * getByProcessInstId, not by id.
     */
    private Long processInstId;
    @Column(name = "processinstname")
    private String processInstName;
    @Column(name = "processinstdesc")
    private String processInstDesc;
    private String owner;
    private Integer currentState;
    private LocalDateTime createTime;
    private LocalDateTime startTime;
    private LocalDateTime endTime;
    private LocalDateTime finalTime;
    private LocalDateTime remindTime;
    /**
     * Engine id of the enclosing process; queryNestProByProcessInstId reads it to fetch the
     * parent's row.
     */
    private Long parentProcId;
    private Long parentActId;
    private Long processDefId;
    private String isTimeOut;
    private Integer timeOutNum;
    private String timeOutNumDesc;
    private String updateVersion;
    private String processDefName;
    private String catalogUUID;
    private String catalogName;
    private String title;
    private String receiptId;
    private String receiptCode;
}

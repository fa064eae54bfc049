/*
 * Maps task_callback_log; UserTaskSubmit fills every column except the key after it has run the
 * hooks.
 */
package com.ralronix.boot.bps.task.model;

import com.ralronix.boot.base.annotations.EntityIdPrefix;
import com.ralronix.boot.base.model.SystemModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.hibernate.annotations.GenericGenerator;

/**
 * 待办回调记录: one row for every todo notice placed (open or close), and whether every hook took
 * it.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Entity
@Table(name = "task_callback_log")
public class TaskCallbackLog extends SystemModel {

    /**
     * String key of up to 40 characters from the SnowflakeId generator, marked with the TCL prefix
     * annotation.
     */
    @Id
    @Column(name = "id", length = 40)
    @GeneratedValue(generator = "snowFlakeId")
    @GenericGenerator(name = "snowFlakeId", strategy = "com.ralronix.boot.util.distribution.id.SnowflakeId")
    @EntityIdPrefix(prefix = "TCL")
    private String id;

    /**
     * Holds open or close, as UserTaskSubmit passes it.
     */
    private String todoType;
    private Long processInstId;
    private Long workItemId;
    private String participant;
    private String receiptTitle;
    /**
     * False when at least one hook threw; the matching failures are in task_callback_retry.
     */
    private Boolean callbackResult;
}

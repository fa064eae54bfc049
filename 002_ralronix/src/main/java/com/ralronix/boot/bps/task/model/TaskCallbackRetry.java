/*
 * Maps task_callback_retry; UserTaskSubmit writes one row for each hook that threw, so a single
 * notice can leave several rows.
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
 * 待办回调重试: a todo notice that a hook threw on, kept to be sent again.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Entity
@Table(name = "task_callback_retry")
public class TaskCallbackRetry extends SystemModel {

    /**
     * Key from the SnowflakeId generator, marked with the TCR prefix annotation.
     */
    @Id
    @Column(name = "id", length = 40)
    @GeneratedValue(generator = "snowFlakeId")
    @GenericGenerator(name = "snowFlakeId", strategy = "com.ralronix.boot.util.distribution.id.SnowflakeId")
    @EntityIdPrefix(prefix = "TCR")
    private String id;

    private String todoType;
    /**
     * Fully qualified class name of the hook that failed.
     */
    private String hookName;
    private Long processInstId;
    private Long workItemId;
    private String participant;
    /**
     * The column holds up to 1000 characters of the exception message.
     */
    @Column(length = 1000)
    private String errorMessage;
}

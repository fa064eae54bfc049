/*
 * Declares the JPA entity stored in table wf_optmsg_model. Each row holds a message's producer,
 * receiver, operation and correlation data, its content, and the process definition, process
 * instance, activity instance and work item ids it refers to, plus receipt fields. Lombok
 * generates accessors and both constructors. Equality and hash codes also take in the fields
 * inherited from LogicModel.
 */
package com.ralronix.boot.bps.process.listener.model;

import com.ralronix.boot.base.annotations.EntityIdPrefix;
import com.ralronix.boot.base.model.LogicModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import org.hibernate.annotations.GenericGenerator;

/**
 * The three indexes cover processInstId, workitemid and enabled, so queries filtering on those
 * columns can use them instead of scanning the table.
 */
@Entity
@Table(name = "wf_optmsg_model",
indexes = {
@Index(name = "IDX_OPTMSG_PROCESSINSTID",columnList = "processInstId"),
@Index(name = "IDX_OPTMSG_WORKITEMID",columnList = "workitemid"),
@Index(name = "IDX_OPTMSG_ENABLED",columnList = "enabled")
}
)
@Data
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode(callSuper=true)
public class WfOptMsgModel extends LogicModel {

    /**
		 * 主键
	    */
    @Id
	@Column(name = "id", length = 40)
	@GeneratedValue(generator = "snowFlakeId")
	@GenericGenerator(name = "snowFlakeId", strategy = "com.ralronix.boot.util.distribution.id.SnowflakeId")
	@EntityIdPrefix(prefix = "WFM")
    protected String id;

    private Long 					messageid;

    private String 					producer;

    private String 					producerName;

    private String 					receiver;

    private String 					operationtype;

    private String 					correlationtype;

    private Long 					correlationid;

    private String 					content;

    private Long 					processdefid;

    // Together with workitemid, this id is the key that the service's lookups and updates by
    // process instance and work item filter on.
    private Long 					processinstid;

    private Long 					activityinstid;

    private Long 					workitemid;

    private String 					receiptTitle;

    /**
		 * 待阅参数 文件id
	    */
    private String					receiptId;
    /**
		 * 待阅参数 文件编码
	    */
    private String 					receiptCode;

    /**
     * 主流程的processInstId,用于区分是否子流程
     */
    private Long                        rootProcInstId;
}

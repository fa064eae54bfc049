/*
 * Persistent record of one workflow notification sent from one user to a recipient, tying its
 * content to the process definition, process instance, activity, work item, receipt and next
 * activity it concerns. JPA maps the entity to a table, Lombok supplies the accessors, and Jackson
 * serialises the confirmation time as text.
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
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.UpdateTimestamp;

/**
 * Lombok generates getters, setters and toString, and with callSuper the generated equals and
 * hashCode also compare the fields inherited from LogicModel, so two rows with equal local fields
 * still differ if their inherited state differs.
 */
@Entity
@Table(name= "wf_notification_inst_model")
@Data@EqualsAndHashCode(callSuper=true)
public class WFNotificationInstModel extends LogicModel {

	/**
	 * The key is a string of up to 40 characters, produced on insert by the Hibernate generator
	 * registered under the name snowFlakeId.
	 */
	@Id
	@Column(name = "id" , length = 40)
	@GeneratedValue(generator = "snowFlakeId")
	@GenericGenerator(name = "snowFlakeId", strategy = "com.ralronix.boot.util.distribution.id.SnowflakeId" )
	@EntityIdPrefix(prefix="WFN")
	private String id;

	private Long notificationId;

	@Column(length = 60)
	private String sendUser;

	@Column(length = 50)
	private String sendUserName;

	@Column(length = 60)
	private String recipient;

	@Column(length = 50)
	private String recipientName;

	@Column(length = 300)
	private String content;

	private Long processDefId;

	private String processDefName;

	private Long processInstId;

	private Long activityInstId;

	private String activityInstName;

	private Long workItemId;

	private String workItemName;

	private String receiptTitle;
	
	private String receiptCode;

	/**
	 * Hibernate overwrites this field with the current time whenever the row is inserted or
	 * updated, so a value set through the constructor or a setter does not survive a flush; JSON
	 * carries it as text in the pattern shown.
	 */
	@UpdateTimestamp
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
	@JsonDeserialize(using = LocalDateTimeDeserializer.class)
	@JsonSerialize(using = LocalDateTimeSerializer.class)
	private LocalDateTime confirmTime;

	/**
	 * The column holds at most two characters.
	 */
	@Column(length = 2)
	private String status;

	private String nextActivityDefId;

	private String nextActivityDefName;

	public WFNotificationInstModel() {
	}

	/**
	 * Copies each argument into the field of the same name, without checks.
	 */
	public WFNotificationInstModel(String id, Long notificationId, String sendUser, String sendUserName, String recipient, String recipientName,
			String content, Long processDefId, String processDefName, Long processInstId,
			Long activityInstId, String activityInstName, Long workItemId, String workItemName,
			String receiptTitle, String  receiptCode , LocalDateTime confirmTime, String status, String nextActivityDefId,
			String nextActivityDefName) {

		this.id = id;
		this.notificationId = notificationId;
		this.sendUser = sendUser;
		this.sendUserName = sendUserName;
		this.recipient = recipient;
		this.recipientName = recipientName;
		this.content = content;
		this.processDefId = processDefId;
		this.processDefName = processDefName;
		this.processInstId = processInstId;
		this.activityInstId = activityInstId;
		this.activityInstName = activityInstName;
		this.workItemId = workItemId;
		this.workItemName = workItemName;
		this.receiptTitle = receiptTitle;
		this.receiptCode = receiptCode;
		this.confirmTime = confirmTime;
		this.status = status;
		this.nextActivityDefId = nextActivityDefId;
		this.nextActivityDefName = nextActivityDefName;
	}
}

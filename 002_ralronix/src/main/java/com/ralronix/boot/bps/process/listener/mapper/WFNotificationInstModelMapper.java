/*
 * Spring Data JPA repository for notification records in wf_notification_inst_model, built on
 * LogicRepository with String ids. The native SQL is kept in constant fields and bound to query
 * methods through @Query. Positional parameters ?1 and ?2 follow the order of the method's
 * arguments. Every select keeps only rows with enabled = 1, while the update and delete statements
 * match on the id alone.
 */
package com.ralronix.boot.bps.process.listener.mapper;

import com.ralronix.boot.base.repository.LogicRepository;
import com.ralronix.boot.bps.process.listener.model.WFNotificationInstModel;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * Describe: 消息通知表接口
 */
@Repository
public interface WFNotificationInstModelMapper extends LogicRepository<WFNotificationInstModel, String> {

    /**
     * ?1 is the notification id and ?2 the new status, matching the argument order of
     * updateNotificationStatus(notificationId, status).
     */
    public static final String  updateSQL1 = "update wf_notification_inst_model t set t.status = ?2 where t.id=?1";//更新通知状态
    public static final String  updateSQL2 = "update wf_notification_inst_model t set t.content = ?2 where t.id=?1";//环节到达结束环节时末尾，更新通知内容
    public static final String  delSQL1 = "delete from wf_notification_inst_model t where t.id=?1";
    /**
     * The status is passed in as a parameter here, and matches come back oldest first by
     * modified_time.
     */
    public static final String  selectSQL1 = "SELECT * FROM wf_notification_inst_model t WHERE t.PROCESS_INST_ID = ?1 AND t.RECIPIENT = ?2 AND t.STATUS = ?3 AND t.enabled=1 order by t.modified_time asc";
    /**
     * The status is fixed to '1', and rows are ordered newest first by confirm_time, so the first
     * element is the most recently confirmed notification.
     */
    public static final String  selectSQL2 = "SELECT * FROM wf_notification_inst_model t WHERE t.PROCESS_INST_ID = ?1 AND t.STATUS = '1' AND t.ENABLED = 1 order by t.confirm_time desc";
    /**
     * The status is fixed to '0'. The method returns a single model, so more than one matching row
     * makes Spring Data throw instead of picking one.
     */
    public static final String  selectSQL3 = "SELECT * FROM wf_notification_inst_model t WHERE t.RECEIPT_CODE = ?1 AND t.RECIPIENT = ?2 AND t.STATUS = '0' AND t.ENABLED = 1";
    /**
     * This applies the same filter as selectSQL2, but the status comes from a parameter and there
     * is no ORDER BY, so the database decides the row order.
     */
    public static final String  selectSQL4 = "SELECT * FROM wf_notification_inst_model t WHERE t.PROCESS_INST_ID = ?1 AND t.STATUS = ?2 AND t.ENABLED = 1";

    /**
     * 自动程序或人工操作决定修改通知消息的状态
     */
    @Modifying
    @Query(value = updateSQL1, nativeQuery = true)
    int updateNotificationStatus(String notificationId,String status);


    /**
     * 自动程序或人工操作决定修改通知消息的内容 （一般是环节到达结束环节时末尾）
     */
    @Modifying
    @Query(value = updateSQL2, nativeQuery = true)
    int updateNotifiContentEndActivity(String notificationId,String content);


    /**
     * 删除通知
     * @param notificationId
     * @return
     */
    @Transactional
    @Modifying
    @Query(value = delSQL1, nativeQuery = true)
    int deleteNotification(String notificationId);

    /**
     * 通过流程实例ID获取通知ID
     * @param processInstId 流程实例ID
     * @param recipient 接收人
     * @param status 通知状态
     * @return
     */
    @Query(value = selectSQL1, nativeQuery = true)
    List<WFNotificationInstModel> getNotificationByProInstIdAndStatus(Long processInstId,String recipient, String status);
    /**
     * 通过流程实例ID获取通知ID
     * @param processInstId
     * @return
     */
    @Query(value = selectSQL2, nativeQuery = true)
    List<WFNotificationInstModel> findByProcessInstId(Long processInstId);

    /**
     * 通过接收人code和编号获取通知信息
     * @param code
     * @param recipient 接收人
     * @return
     */
    @Query(value = selectSQL3, nativeQuery = true)
    WFNotificationInstModel getNotificationByPmInsIdAndRecipient(String code, String recipient);

    /**
     * Returns every enabled notification of one process instance with the given status, in no set
     * order.
     */
    @Query(value = selectSQL4, nativeQuery = true)
    List<WFNotificationInstModel> findAllByProcessInstIdAndStatusNative(Long processInstId,String status);
}

/*
 * Reads and updates work-item rows of wf_workitem_model through Spring Data JPA, mostly with
 * native SQL kept in interface constants that the @Query annotations reference. Rows are not
 * removed: "deleting" and cancelling set enabled to 0, and most reads filter on enabled = 1.
 * Queries link work items by process instance, by root or parent process instance, and by start
 * time. Write methods carry @Modifying because Spring Data needs it to run an update statement
 * through @Query.
 */
package com.ralronix.boot.bps.process.listener.mapper;

import com.ralronix.boot.base.repository.LogicRepository;
import com.ralronix.boot.bps.process.listener.model.WfWorkItemModel;

import java.util.List;
import java.util.Map;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface WfWorkItemModelMapper extends LogicRepository<WfWorkItemModel, String> {

    /**
     * Each ?#{[0].x} is a SpEL expression that reads property x of the first argument, so one
     * entity supplies every column. The row is matched on its own workItemId, and every listed
     * column is overwritten, so a null entity field writes null.
     */
    String updateSql1 = "update wf_workitem_model set work_item_id = ?#{[0].workItemId},modified_time = ?#{[0].modifiedTime},enabled = ?#{[0].enabled},modifier = ?#{[0].modifier}," +
            "work_item_name = ?#{[0].workItemName},work_item_desc = ?#{[0].workItemDesc},current_state = ?#{[0].currentState},participant = ?#{[0].participant}," +
            "priority = ?#{[0].priority},is_time_out = ?#{[0].isTimeOut},create_time = ?#{[0].createTime},start_time = ?#{[0].startTime},end_time = ?#{[0].endTime}," +
            "final_time = ?#{[0].finalTime},remind_time = ?#{[0].remindTime},actionurl = ?#{[0].actionURL},process_inst_id = ?#{[0].processInstId}," +
            "process_inst_name = ?#{[0].processInstName},activity_inst_id = ?#{[0].activityInstId},activity_inst_name = ?#{[0].activityInstName}," +
            "process_def_id = ?#{[0].processDefId},process_def_name = ?#{[0].processDefName},process_ch_name = ?#{[0].processChName}," +
            "activity_def_id = ?#{[0].activityDefId},assistant = ?#{[0].assistant},biz_state = ?#{[0].bizState},allow_agent = ?#{[0].allowAgent}," +
            "url_type = ?#{[0].urlType},cataloguuid = ?#{[0].catalogUUID},catalog_name = ?#{[0].catalogName},receipt_title = ?#{[0].receiptTitle}," +
            "receipt_id = ?#{[0].receiptId},receipt_code = ?#{[0].receiptCode} where work_item_id = ?#{[0].workItemId}";

    /**
     * Returns the number of updated rows, which is 0 when no row has that id. The where clause
     * does not test enabled.
     */
    @Transactional
    @Modifying
    @Query(value = updateSql1, nativeQuery = true)
    int updateByWorkItemID(WfWorkItemModel workItemModel);

    /**
     * Both the process instance and the work item id must match, and the row must be enabled.
     */
    String selectSql1 = "SELECT * FROM wf_workitem_model WHERE PROCESS_INST_ID = :processInstId and WORK_ITEM_ID = :workItemID and enabled='1'";

    /**
     * Returns null when no row matches.
     */
    @Query(value = selectSql1, nativeQuery = true)
    WfWorkItemModel getByWorkItemID(@Param("processInstId") Long processInstId, @Param("workItemID") Long workItemID);

    String selectSql9 = "SELECT * FROM wf_workitem_model WHERE WORK_ITEM_ID = :workItemID and enabled='1'";

    /**
     * Overload that drops the process instance filter; Java picks it by argument count.
     */
    @Query(value = selectSql9, nativeQuery = true)
    WfWorkItemModel getByWorkItemID(@Param("workItemID") Long workItemID);

    /**
     * The inner query sorts the enabled rows of one activity definition by create_time, newest
     * first, and the outer rownum=1 keeps only the first. The sort has to sit in the subquery
     * because rownum is assigned before an outer order by.
     */
    String selectSql2 = "SELECT * FROM (SELECT * FROM wf_workitem_model WHERE enabled = '1' AND PROCESS_INST_ID =  ?1 AND ACTIVITY_DEF_ID = ?2 order by create_time desc) WHERE rownum=1";

    @Query(value = selectSql2, nativeQuery = true)
    WfWorkItemModel getByProInstIdAAndAInstId(Long processInstId, String activityDefId);

    /**
     * Soft delete: every work item of the instance gets enabled=0, whatever its state.
     */
    String deleteSql1 = "update wf_workitem_model set enabled=0 where PROCESS_INST_ID = :processInstID";

    /**
     * Returns how many rows were touched, including rows that were already disabled.
     */
    @Transactional
    @Modifying
    @Query(value = deleteSql1, nativeQuery = true)
    int deleteByProcessInst(@Param("processInstID") Long processInstID);

    /**
     * Writes the same title to RECEIPT_TITLE and PROCESS_INST_NAME for all rows of the instance.
     */
    String updateSql2 = "update wf_workitem_model set RECEIPT_TITLE = :title,PROCESS_INST_NAME = :title where PROCESS_INST_ID = :processInstID";

    @Transactional
    @Modifying
    @Query(value = updateSql2, nativeQuery = true)
    void updateTitleByInstID(@Param("title") String title, @Param("processInstID") Long processInstID);

    /**
     * Joins the enabled items of the parent process, taken from PARENT_PROC_ID in
     * WF_PROCESS_INST_MODEL, with the instance's own items. union drops duplicate rows, and the
     * result is sorted by start_time. A null parent matches nothing, so only the instance's own
     * items remain.
     */
    String selectSql3 = "select * from(" +
            "  select * from wf_workitem_model t where t.ENABLED = 1 and t.PROCESS_INST_ID = (select tt.PARENT_PROC_ID from WF_PROCESS_INST_MODEL tt where tt.process_inst_id = ?1 and tt.ENABLED = 1 and rownum = 1)" +
            "    union " +
            "  select * from wf_workitem_model t where t.ENABLED = 1 and t.PROCESS_INST_ID = ?1" +
            "  )tmp" +
            "  order by tmp.start_time asc";

    @Query(value = selectSql3, nativeQuery = true)
    List<WfWorkItemModel> queryWorkTtemDataByProInsId(long processInstId);

    /**
     * The user view is inner-joined on participant = USERNAME, so items whose participant has no
     * row there are dropped. workItemApproverUser is the display name, a backslash and PARTI_NAME.
     * The first branch takes the root process from any item of ?1, and the second adds the items
     * of every instance in list ?2.
     */
    String selectSql11 = "select w.process_inst_id as processinsid,w.root_proc_inst_id as parentproinsid,w.WORK_ITEM_ID as workItemId," +
            "w.ACTIVITY_INST_NAME as activityInstName,w.WORK_ITEM_NAME as workItemName,w.PARTICIPANT,w.PARTI_NAME as partiName,  " +
            " u.companyName,u.departmentName,u.orgName, (u.displayName || '\\' || w.PARTI_NAME) as workItemApproverUser,to_char(w.END_TIME,'yyyy-MM-dd HH24:mi:ss') as endTime,w.CURRENT_STATE as currentState," +
            "w.AGENT_USER as agentUser,w.AGENT_USER_NAME as agentUserName  " +
            " from(" +
            "    select * from wf_workitem_model t where t.ENABLED = 1 and t.PROCESS_INST_ID = (select tt.ROOT_PROC_INST_ID from wf_workitem_model tt where tt.PROCESS_INST_ID = ?1 and rownum = 1)  " +
            "   union   " +
            " select * from wf_workitem_model t where t.ENABLED = 1 and t.PROCESS_INST_ID in ?2 " +
            " )w " +
            " inner join uums.V_USER_ORG_ONLY u " +
            " on w.participant=u.USERNAME order by w.start_time asc";

    /**
     * Each row comes back as a map keyed by column alias, because the projection does not fit the
     * entity.
     */
    @Query(value = selectSql11, nativeQuery = true)
    List<Map<String, Object>> queryWorkTtemDataByProInsIdMap(Long processInstId, List<Long> processInstIds);

    /**
     * 根据ProInstId查本人作为抄送或办理人的所有subFlow,权限范围
     * @param participant
     * @param processInstId
     * @return
     */
    String selectSql10 = "select process_inst_id from WF_WORKITEM_MODEL t  where (t.assistant = ?1 or t.participant = ?1)   " +
            " and t.root_proc_inst_id=(select tt.PARENT_PROC_ID from WF_PROCESS_INST_MODEL tt where tt.process_inst_id = ?2  and tt.ENABLED = 1 and rownum = 1) and t.ENABLED = 1 group by t.process_inst_id";

    /**
     * group by returns each instance id once, for items where the user is the assistant or the
     * participant and whose root equals the parent of ?2.
     */
    @Query(value = selectSql10, nativeQuery = true)
    List<Long> queryProcessInstactIds(String participant, Long processInstId);

    /**
     * Unlike the native reads, this does not filter on enabled.
     */
    List<WfWorkItemModel> getByProcessInstId(long processInstId);

    /**
     * 根据rootProcId 查询
     * @param rootProcInstId
     * @return
     */
    String selectSql7 = "select * from wf_workitem_model t where t.root_proc_inst_id=?1 and enabled='1' order by t.start_time asc";

    /**
     * Lists the enabled items of every instance that shares the root process, oldest start first.
     */
    @Query(value = selectSql7, nativeQuery = true)
    List<WfWorkItemModel> queryWorkTtemDataByProInsIdSubFlow(long rootProcInstId);

    String selectSql12 = "select process_inst_id from wf_workitem_model t where t.root_proc_inst_id=?1 and enabled='1' group by t.process_inst_id";

    /**
     * Same filter as the list above, but returns only the distinct instance ids.
     */
    @Query(value = selectSql12, nativeQuery = true)
    List<Long> queryWorkTtemDataByProInsIdSubFlowLong(long rootProcInstId);

    String selectSql4 = "SELECT * FROM wf_workitem_model  where wf_workitem_model.PROCESS_INST_ID=:processInstId and wf_workitem_model.current_State = 10  and " +
            "wf_workitem_model.participant = :participant and wf_workitem_model.enabled = 1 order by wf_workitem_model.START_TIME desc";

    /**
     * Returns an enabled state-10 item of this participant in the instance, or null when there is
     * none.
     */
    @Query(value = selectSql4, nativeQuery = true)
    WfWorkItemModel queryTodoByParticipantAndProInsId(@Param("processInstId") Long processInstId, @Param("participant") String participant);

    /**
     * The correlated subquery keeps the row with the largest WORK_ITEM_ID in its instance. That
     * row must be enabled and in state 10, 12 or 13; otherwise the result is empty.
     */
    String selectSql5 = "SELECT * FROM wf_workitem_model where WORK_ITEM_ID = " +
            "(select max(WORK_ITEM_ID) from wf_workitem_model B where wf_workitem_model.PROCESS_INST_ID = B.PROCESS_INST_ID) " +
            "  and wf_workitem_model.PROCESS_INST_ID = :processInstId " +
            "  and wf_workitem_model.current_State in (10,12, 13) " +
            "  and wf_workitem_model.enabled = 1 order by wf_workitem_model.created_time desc ";

    @Query(value = selectSql5, nativeQuery = true)
    List<WfWorkItemModel> queryAredayTodoByParticipantAndProInsId(@Param("processInstId") Long processInstId);

    String selectSql6 = "SELECT * FROM wf_workitem_model wf_workitem_model where  WORK_ITEM_ID = " +
            "(select max(WORK_ITEM_ID) from wf_workitem_model B where wf_workitem_model.PROCESS_INST_ID = B.PROCESS_INST_ID) " +
            "and wf_workitem_model.PROCESS_INST_ID=:processInstId and wf_workitem_model.current_State in (10,12,13)  and " +
            "wf_workitem_model.enabled = 1 order by wf_workitem_model.START_TIME desc";

    /**
     * Same filter as the previous query, returned as a single entity; null when that highest-id
     * item fails the state or enabled test.
     */
    @Query(value = selectSql6, nativeQuery = true)
    WfWorkItemModel queryMyCreateByParticipantAndProInsId(@Param("processInstId") Long processInstId);

    /**
     * 取消已派发待办
     * @param processInstId
     * @param activityDefId
     * @return
     */
    String updateSql3 = "UPDATE wf_workitem_model SET enabled = '0' WHERE PROCESS_INST_ID =  ?1 AND ACTIVITY_DEF_ID = ?2";

    /**
     * Cancels the dispatched items of one activity definition and returns the affected row count.
     */
    @Transactional
    @Modifying
    @Query(value = updateSql3, nativeQuery = true)
    int updateEnabledByProInsIdAndActivityDefId(Long processInstId, String activityDefId);

    /**
     * A work item is listed only when an enabled act_business_status row shares its instance and
     * its business_key matches an enabled us_pm_instence id.
     */
    String selectSql8 = "SELECT wm.* FROM act_business_status act,us_pm_instence us, wf_workitem_model wm WHERE wm.current_State=10 and wm.enabled='1'  and act.enabled=1 and us.enabled=1 and act.business_key=us.id and act.process_inst_id=wm.process_inst_id";

    @Query(value = selectSql8, nativeQuery = true)
    List<WfWorkItemModel> queryAllByCurrentStateAndeAndEnabledNative();

    List<WfWorkItemModel> queryAllByProcessInstIdAndCurrentStateAndEnabled(Long processInstId, int currentState, Boolean enabled);

    List<WfWorkItemModel> queryAllByProcessInstIdAndEnabled(Long processInstId, Boolean enabled);

    /**
     * Returns the items that started strictly before the given item. If that item is missing or
     * disabled, the subquery gives no value and the list is empty.
     */
    String selectSql14 = "select * from WF_WORKITEM_MODEL w where w.process_inst_id=?1 and w.enabled='1' and w.start_time<(select  t.start_time from WF_WORKITEM_MODEL t  where t.work_item_id=?2 and t.enabled='1') ";

    @Query(value = selectSql14, nativeQuery = true)
    List<WfWorkItemModel> queryWorkItemsByProInsIdAndWorkId(Long processInstId, Long workItemId);

    /**
     * Disables the enabled items that started strictly after the given item. The inner alias t
     * shadows the outer one, so the subquery tests its own rows. Returns 0 when the reference item
     * is not found.
     */
    @Transactional
    @Modifying
    @Query(value = "update WF_WORKITEM_MODEL t set t.enabled=0 where  t.enabled=1 and t.process_inst_id=?1 and t.START_TIME>(select t.START_TIME from WF_WORKITEM_MODEL t " +
            "    where t.enabled=1 and t.process_inst_id=?1 and t.work_item_id=?2)", nativeQuery = true)
    int updateWorkItemByProInsIdWorkItemId(Long processInstId, Long workItemId);

    /**
     * Takes the instance of the enabled work item, then lists its enabled items in the requested
     * state.
     */
    @Query(value = "select * from WF_WORKITEM_MODEL w where w.process_inst_id = (select t.process_inst_id from WF_WORKITEM_MODEL t where t.work_item_id = ?1 and t.enabled = 1) " +
            "  and w.enabled = 1 " +
            "  and w.current_state=?2", nativeQuery = true)
    List<WfWorkItemModel> queryRunningStateWorkItemByWorkItemId(Long workItemId, int currentState);

    /**
     * No enabled filter, so disabled matches are returned too.
     */
    @Query(value = "select * from WF_WORKITEM_MODEL t where t.process_inst_id=?1 and t.activity_def_id=?2 and t.participant=?3", nativeQuery = true)
    List<WfWorkItemModel> queryWorkItemByProInstIdAndAcdefIdAndParticipant(Long processInstId, String activityDefId,
                                                                           String participant);

}

/*
 * Spring Data repository over act_business_status rows, which tie business records to workflow
 * process instances; almost every lookup is native SQL held in interface constants. Each paged
 * lookup pairs a select constant with a count constant whose FROM and WHERE clauses match it, so
 * the page content and the reported total stay consistent. Most lookups join the status table to
 * work items (wf_workitem_model), to business instances (US_PM_INSTENCE, through BUSINESS_KEY =
 * id) or to notifications. They keep only rows whose enabled flag is 1 and filter RECEIPT_TITLE by
 * a substring. Two statements write: one switches a process instance's rows off by setting ENABLED
 * to 0, and the other rewrites titles by business key.
 */
package com.ralronix.boot.bps.process.bussiness.mapper;

import com.ralronix.boot.base.repository.GenericRepository;
import com.ralronix.boot.bps.process.bussiness.model.ActBusinessStatus;

import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring Data builds the implementation of this interface at runtime, and the key type is String.
 * The SQL relies on to_char and on two-argument concat as Oracle provides them, and runs as
 * written through nativeQuery with no JPQL translation. Column aliases in the projecting queries
 * become the keys of the returned maps.
 */
@Repository
public interface ActBusinessStatusMapper extends GenericRepository<ActBusinessStatus, String> {

    /**
     * Positional ?1 binds the first method argument. There is no enabled filter, so a disabled row
     * for the instance is returned too. The caller expects a single entity, so more than one
     * matching row makes Spring Data throw instead of picking one.
     */
    String sql1 = "SELECT * FROM act_business_status t WHERE t.PROCESS_INST_ID = ?1";
    /**
     * The same ?1 appears twice, so one id matches both the instance's own row and every row whose
     * parent_proc_id points at it, which means its direct sub-processes; grandchildren are not
     * reached. Example: id 500 returns the row for 500 plus the rows for children 501 and 502,
     * newest create_time first. There is no enabled filter here either.
     */
    String sql9 = "select * from act_business_status act where (act.parent_proc_id=?1 or act.process_inst_id=?1) order by act.create_time desc";
    String sql7 = "update act_business_status t set ENABLED=0 WHERE t.PROCESS_INST_ID = ?1";
    /**
     * Paged to-do list for one participant. The comma-separated FROM is an inner join, so a status
     * row appears once for each of its work items that is in state 10 and assigned exactly to
     * :participant; a process with two such items shows twice. Spring Data expands :pmInsType into
     * the IN list, and :dynamicWhere is wrapped as %value% through nested concat, because concat
     * here takes only two arguments. The newest work item comes first.
     */
    String sql4 = " SELECT act.*," +
            "  wk.WORK_ITEM_ID as workItemId," +
            "  wk.ACTIVITY_DEF_ID as activityDefId," +
            "  wk.ACTIVITY_INST_NAME as activityInstName," +
            "  wk.participant as participant," +
            "  wk.assistant as assistant," +
            "  wk.current_State  as wkCurState," +
            "  wk.start_Time as workItemStartTime" +
            " FROM act_business_status act," +
            "       us_pm_instence us," +
            "       wf_workitem_model wk" +
            " WHERE act.PROCESS_INST_ID = wk.PROCESS_INST_ID" +
            "   and act.BUSINESS_KEY = us.id" +
            "   and us.pm_ins_type in :pmInsType" +
            "   and wk.participant = :participant" +
            "   and act.RECEIPT_TITLE like concat(concat('%', :dynamicWhere), '%')" +
            "   and wk.current_State = 10" +
            "   and act.enabled = 1" +
            "   and wk.enabled = 1" +
            "   and us.enabled = 1"+
            " order by wk.START_TIME desc";
    /**
     * Count companion of sql4, with the same tables and WHERE clause and no ORDER BY, since
     * ordering cannot change a count. Any filter added to sql4 must be added here as well, or page
     * totals will disagree with page contents.
     */
    String sql4Count =
            " SELECT count(1) FROM act_business_status act," +
            "       us_pm_instence us," +
            "       wf_workitem_model wk" +
            " WHERE act.PROCESS_INST_ID = wk.PROCESS_INST_ID" +
            "   and act.BUSINESS_KEY = us.id" +
            "   and us.pm_ins_type in :pmInsType" +
            "   and wk.participant = :participant" +
            "   and act.RECEIPT_TITLE like concat(concat('%', :dynamicWhere), '%')" +
            "   and wk.current_State = 10" +
            "   and act.enabled = 1" +
            "   and wk.enabled = 1" +
            "   and us.enabled = 1";

    /**
     * Same join and filters as sql4 but with no participant condition, so it lists the state-10
     * work items of every user. Each date column becomes text through to_char with 'yyyy-MM-dd
     * HH24:mi:ss'; HH24 gives 24-hour hours, so a time of 2:05:09 in the afternoon comes back as
     * 14:05:09. Rows return as maps keyed by column name or alias, and us.pm_ins_type tells
     * callers the business type of each row.
     */
    String sql15 = "SELECT act.ID," +
            "act.BUSINESS_KEY," +
            "act.CREATE_ORG_CODE," +
            "act.CREATE_ORG_NAME," +
            "to_char(act.CREATE_TIME,'yyyy-MM-dd HH24:mi:ss') as CREATE_TIME," +
            "act.CREATE_USER_CODE," +
            "       act.CREATE_USER_ID," +
            "act.CREATE_USER_NAME," +
            "act.CURRENT_STATE," +
            "act.DURATION," +
            "to_char(act.END_TIME,'yyyy-MM-dd HH24:mi:ss') as END_TIME," +
            "act.PARENT_PROC_ID," +
            "act.PREVIOUS_ASSISTANT," +
            "       to_char(act.PREVIOUS_ASSISTANT_DATE,'yyyy-MM-dd HH24:mi:ss') as PREVIOUS_ASSISTANT_DATE," +
            "act.PREVIOUS_ASSISTANT_NAME," +
            "act.PREVIOUS_ASSISTANT_ORG_CODE," +
            "       act.PREVIOUS_ASSISTANT_ORG_NAME," +
            "act.PROCESS_CH_NAME," +
            "act.PROCESS_DEF_ID," +
            "act.PROCESS_DEF_NAME," +
            "act.PROCESS_INST_ID," +
            "act.RECEIPT_CODE," +
            "act.RECEIPT_TITLE," +
            "       act.REMOVED," +
            "to_char(act.START_TIME,'yyyy-MM-dd HH24:mi:ss') as START_TIME," +
            "to_char(act.UPDATE_TIME,'yyyy-MM-dd HH24:mi:ss') as UPDATE_TIME," +
            "    wk.WORK_ITEM_ID as workItemId," +
            "    wk.ACTIVITY_DEF_ID as activityDefId," +
            "    wk.ACTIVITY_INST_NAME as activityInstName," +
            "    wk.parti_name," +
            "    wk.participant as participant," +
            "    wk.assistant as assistant," +
            "    wk.start_Time as workItemStartTime," +
            "    us.pm_ins_type" +
            "    FROM act_business_status act," +
            "         wf_workitem_model wk," +
            "         US_PM_INSTENCE us" +
            "    WHERE act.PROCESS_INST_ID =wk.PROCESS_INST_ID" +
            "     and act.BUSINESS_KEY = us.id" +
            "    and us.pm_ins_type in :pmInsType" +
            "     and act.RECEIPT_TITLE like concat(concat('%',:dynamicWhere),'%')" +
            "     and wk.current_State = 10" +
            "     and act.enabled = 1" +
            "     and wk.enabled = 1" +
            "     and us.enabled = 1" +
            "     order by wk.START_TIME desc";

    /**
     * Count for sql15; its WHERE clause mirrors sql15 condition for condition and must stay in
     * step with it.
     */
    String sql15Count = "SELECT count(1)" +
            "    FROM act_business_status act," +
            "         wf_workitem_model wk," +
            "         US_PM_INSTENCE us" +
            "    WHERE act.PROCESS_INST_ID =wk.PROCESS_INST_ID" +
            "    and act.BUSINESS_KEY = us.id" +
            "    and us.pm_ins_type in :pmInsType" +
            "     and act.RECEIPT_TITLE like concat(concat('%',:dynamicWhere),'%')" +
            "    and wk.current_State = 10" +
            "    and act.enabled = 1" +
            "     and wk.enabled = 1" +
            "     and us.enabled = 1";

    /**
     * sql15 narrowed to processes started by :createUser, compared exactly with
     * act.CREATE_USER_CODE. The work-item side is not limited by participant, so the result holds
     * every participant's state-10 items on processes that user created.
     */
    String sql19 = "SELECT act.ID," +
            "act.BUSINESS_KEY," +
            "act.CREATE_ORG_CODE," +
            "act.CREATE_ORG_NAME," +
            "to_char(act.CREATE_TIME,'yyyy-MM-dd HH24:mi:ss') as CREATE_TIME," +
            "act.CREATE_USER_CODE," +
            "       act.CREATE_USER_ID," +
            "act.CREATE_USER_NAME," +
            "act.CURRENT_STATE," +
            "act.DURATION," +
            "to_char(act.END_TIME,'yyyy-MM-dd HH24:mi:ss') as END_TIME," +
            "act.PARENT_PROC_ID," +
            "act.PREVIOUS_ASSISTANT," +
            "       to_char(act.PREVIOUS_ASSISTANT_DATE,'yyyy-MM-dd HH24:mi:ss') as PREVIOUS_ASSISTANT_DATE," +
            "act.PREVIOUS_ASSISTANT_NAME," +
            "act.PREVIOUS_ASSISTANT_ORG_CODE," +
            "       act.PREVIOUS_ASSISTANT_ORG_NAME," +
            "act.PROCESS_CH_NAME," +
            "act.PROCESS_DEF_ID," +
            "act.PROCESS_DEF_NAME," +
            "act.PROCESS_INST_ID," +
            "act.RECEIPT_CODE," +
            "act.RECEIPT_TITLE," +
            "       act.REMOVED," +
            "to_char(act.START_TIME,'yyyy-MM-dd HH24:mi:ss') as START_TIME," +
            "to_char(act.UPDATE_TIME,'yyyy-MM-dd HH24:mi:ss') as UPDATE_TIME," +
            "    wk.WORK_ITEM_ID as workItemId," +
            "    wk.ACTIVITY_DEF_ID as activityDefId," +
            "    wk.ACTIVITY_INST_NAME as activityInstName," +
            "    wk.parti_name," +
            "    wk.participant as participant," +
            "    wk.assistant as assistant," +
            "    wk.start_Time as workItemStartTime," +
            "    us.pm_ins_type" +
            "    FROM act_business_status act," +
            "         wf_workitem_model wk," +
            "         US_PM_INSTENCE us" +
            "    WHERE act.PROCESS_INST_ID = wk.PROCESS_INST_ID" +
            "     and act.BUSINESS_KEY = us.id" +
            "    and us.pm_ins_type in :pmInsType" +
            "     and act.RECEIPT_TITLE like concat(concat('%',:dynamicWhere),'%')" +
            "     and act.CREATE_USER_CODE = :createUser"+
            "     and wk.current_State = 10" +
            "     and act.enabled = 1" +
            "     and wk.enabled = 1" +
            "     and us.enabled = 1" +
            "     order by wk.START_TIME desc";

    /**
     * Count for sql19. It carries the same :createUser condition, so the page total covers only
     * that creator's processes.
     */
    String sql19Count = "SELECT count(1)" +
            "    FROM act_business_status act," +
            "         wf_workitem_model wk," +
            "         US_PM_INSTENCE us" +
            "    WHERE act.PROCESS_INST_ID = wk.PROCESS_INST_ID" +
            "    and act.BUSINESS_KEY = us.id" +
            "    and us.pm_ins_type in :pmInsType" +
            "     and act.RECEIPT_TITLE like concat(concat('%',:dynamicWhere),'%')" +
            "    and act.CREATE_USER_CODE = :createUser "+
            "    and wk.current_State = 10" +
            "    and act.enabled = 1" +
            "     and wk.enabled = 1" +
            "     and us.enabled = 1";

    /**
     * Reads US_PM_INSTENCE alone, with no status or work-item join and no enabled filter. It
     * matches rows by exact creator, by the type list and by a %title% substring on PM_INS_TITLE
     * rather than RECEIPT_TITLE.
     */
    String sql20 = "select * from US_PM_INSTENCE t where t.creator=:createUser and t.pm_ins_type in :pmInsType and t.PM_INS_TITLE like concat(concat('%',:dynamicWhere),'%')";

    /**
     * Count for sql20 with the identical WHERE clause.
     */
    String sql20Count = "select count(1) from US_PM_INSTENCE t where t.creator=:createUser and t.pm_ins_type in :pmInsType and t.PM_INS_TITLE like concat(concat('%',:dynamicWhere),'%') ";

    /**
     * Unfiltered variant of sql15 with no type list, title or participant condition. It returns
     * every enabled state-10 work item joined to its status and business rows, newest first. The
     * method using it returns a plain list, so the whole result is loaded at once.
     */
    String sql18 = "SELECT act.ID," +
            "act.BUSINESS_KEY," +
            "act.CREATE_ORG_CODE," +
            "act.CREATE_ORG_NAME," +
            "to_char(act.CREATE_TIME,'yyyy-MM-dd HH24:mi:ss') as CREATE_TIME," +
            "act.CREATE_USER_CODE," +
            "       act.CREATE_USER_ID," +
            "act.CREATE_USER_NAME," +
            "act.CURRENT_STATE," +
            "act.DURATION," +
            "to_char(act.END_TIME,'yyyy-MM-dd HH24:mi:ss') as END_TIME," +
            "act.PARENT_PROC_ID," +
            "act.PREVIOUS_ASSISTANT," +
            "       to_char(act.PREVIOUS_ASSISTANT_DATE,'yyyy-MM-dd HH24:mi:ss') as PREVIOUS_ASSISTANT_DATE," +
            "act.PREVIOUS_ASSISTANT_NAME," +
            "act.PREVIOUS_ASSISTANT_ORG_CODE," +
            "       act.PREVIOUS_ASSISTANT_ORG_NAME," +
            "act.PROCESS_CH_NAME," +
            "act.PROCESS_DEF_ID," +
            "act.PROCESS_DEF_NAME," +
            "act.PROCESS_INST_ID," +
            "act.RECEIPT_CODE," +
            "act.RECEIPT_TITLE," +
            "       act.REMOVED," +
            "to_char(act.START_TIME,'yyyy-MM-dd HH24:mi:ss') as START_TIME," +
            "to_char(act.UPDATE_TIME,'yyyy-MM-dd HH24:mi:ss') as UPDATE_TIME," +
            "    wk.WORK_ITEM_ID as workItemId," +
            "    wk.ACTIVITY_DEF_ID as activityDefId," +
            "    wk.ACTIVITY_INST_NAME as activityInstName," +
            "    wk.parti_name," +
            "    wk.participant as participant," +
            "    wk.assistant as assistant," +
            "    wk.start_Time as workItemStartTime," +
            "    us.pm_ins_type" +
            "    FROM act_business_status act," +
            "         wf_workitem_model wk," +
            "         US_PM_INSTENCE us" +
            "    WHERE act.PROCESS_INST_ID =wk.PROCESS_INST_ID" +
            "     and act.BUSINESS_KEY = us.id" +
            "    and wk.current_State = 10" +
            "     and act.enabled = 1" +
            "     and wk.enabled = 1" +
            "     and us.enabled = 1" +
            "     order by wk.START_TIME desc";

    /**
     * Count mirror of sql18, with the same joins and enabled flags.
     */
    String sql18Count = "SELECT count(1)" +
            "    FROM act_business_status act," +
            "         wf_workitem_model wk," +
            "         US_PM_INSTENCE us" +
            "    WHERE act.PROCESS_INST_ID =wk.PROCESS_INST_ID" +
            "    and act.BUSINESS_KEY = us.id" +
            "    and wk.current_State = 10" +
            "    and act.enabled = 1" +
            "     and wk.enabled = 1" +
            "     and us.enabled = 1";

    /**
     * Done list for one assistant. The inner query groups that assistant's work items by
     * process_Inst_Id and keeps the largest WORK_ITEM_ID in each group, so each process instance
     * contributes at most one item. Example: if items 101 and 107 in instance P both have the
     * assistant, only 107 is joined. The outer filter keeps it only when its state is 10, 12 or 13
     * and it is enabled; a disabled 107 drops P rather than falling back to 101. There is no
     * business-instance join or type filter, and order is by that item's END_TIME, latest first.
     */
    String sql5 = "select act.*" +
            "  from act_business_status act," +
            "       (select * from wf_workitem_model where WORK_ITEM_ID in (select max(WORK_ITEM_ID) from wf_workitem_model B " +
            " where B.assistant = :assistant group by B.process_Inst_Id)) workItem " +
            "where act.process_inst_id = workItem.process_inst_id " +
            "  and act.RECEIPT_TITLE like concat(concat('%', :dynamicWhere), '%') " +
            "  and workItem.current_State in (10,12, 13) " +
            "  and act.enabled = 1 " +
            "  and workItem.enabled = 1 order by workItem.END_TIME desc";

    /**
     * Count for sql5, with the same derived table and filters.
     */
    String sql5Count = "select count(1) " +
            " from act_business_status act," +
            "       (select * from wf_workitem_model where WORK_ITEM_ID in (select max(WORK_ITEM_ID) from wf_workitem_model B " +
            " where B.assistant = :assistant group by B.process_Inst_Id)) workItem " +
            "where act.process_inst_id = workItem.process_inst_id " +
            "  and act.RECEIPT_TITLE like concat(concat('%', :dynamicWhere), '%') " +
            "  and workItem.current_State in (10,12, 13) " +
            "  and act.enabled = 1 " +
            "  and workItem.enabled = 1";

    /**
     * Like sql5, but the grouping is by Root_Proc_Inst_Id, so all sub-process items under one main
     * process collapse to a single row: the highest enabled WORK_ITEM_ID the assistant holds
     * anywhere in that tree. The status row joined is the one for that item's own process_inst_id,
     * which may be a sub-process. B.enabled = 1 is checked before the maximum is taken, so
     * disabled items never win a group. It also joins US_PM_INSTENCE to apply :pmInsType.
     */
    String sql8 = "select act.* " +
            "     from ACT_BUSINESS_STATUS act," +
            "           US_PM_INSTENCE us," +
            "           (select * from wf_workitem_model where WORK_ITEM_ID in (select max(WORK_ITEM_ID) from wf_workitem_model B" +
            "  where B.enabled=1 and B.assistant = :assistant group by B.Root_Proc_Inst_Id)) workItem" +
            "     where act.process_inst_id = workItem.process_inst_id" +
            "       and act.BUSINESS_KEY = us.id" +
            "       and us.pm_ins_type in :pmInsType" +
            "       and act.RECEIPT_TITLE like concat(concat('%', :dynamicWhere), '%')" +
            "       and workItem.current_State in (10,12, 13)" +
            "       and act.enabled = 1" +
            "       and workItem.enabled = 1" +
            "       and us.enabled = 1" +
            "     order by workItem.END_TIME desc";

    /**
     * Count for sql8. The derived table, including the enabled check inside it, must match sql8
     * exactly.
     */
    String sql8Count = "select count(1) " +
            "     from ACT_BUSINESS_STATUS act," +
            "           US_PM_INSTENCE us," +
            "           (select * from wf_workitem_model where WORK_ITEM_ID in (select max(WORK_ITEM_ID) from wf_workitem_model B" +
            "  where B.enabled=1 and B.assistant = :assistant group by B.Root_Proc_Inst_Id)) workItem" +
            "     where act.process_inst_id = workItem.process_inst_id" +
            "       and act.BUSINESS_KEY = us.id" +
            "       and us.pm_ins_type in :pmInsType" +
            "       and act.RECEIPT_TITLE like concat(concat('%', :dynamicWhere), '%')" +
            "       and workItem.current_State in (10,12, 13)" +
            "       and act.enabled = 1" +
            "       and workItem.enabled = 1" +
            "       and us.enabled = 1";

    //已办
    String sql14 = "select act.id,act.business_key as businessKey,act.process_inst_id as processInstId,act.process_def_name as processDefName," +
            " act.create_org_code as createOrgCode,act.create_org_name as createOrgName,act.create_user_id as createUserId,act.create_user_name as createUserName,act.current_state as currentState, " +
            "      to_char(act.create_time,'yyyy-MM-dd HH24:mi:ss') as createTime,act.previous_assistant as previousAssistant,act.previous_assistant_name as previousAssistantName,to_char(act.previous_assistant_date,'yyyy-MM-dd HH24:mi:ss') as previousAssistantDate, " +
            "      workItem.ACTIVITY_INST_NAME as activityInstName,workItem.ACTIVITY_DEF_ID as activityDefId,workItem.WORK_ITEM_ID as workItemId,workItem.WORK_ITEM_NAME as workItemName,to_char(workItem.START_TIME,'yyyy-MM-dd HH24:mi:ss') as workStartTime, " +
            "      to_char(workItem.END_TIME,'yyyy-MM-dd HH24:mi:ss') as workEndTime,workItem.CURRENT_STATE as workItemCurrentState " +
            "      from ACT_BUSINESS_STATUS act, " +
            "          US_PM_INSTENCE us, " +
            "          (select * from wf_workitem_model A where A.Enabled=1 and A.root_proc_inst_id in (select b.root_proc_inst_id from wf_workitem_model B " +
            " where B.assistant = :assistant and B.ENABLED=1) and A.end_time is null) workItem " +
            "    where act.process_inst_id = workItem.process_inst_id " +
            "      and act.BUSINESS_KEY = us.id " +
            "      and us.pm_ins_type in :pmInsType " +
            "      and act.RECEIPT_TITLE like concat(concat('%', :dynamicWhere), '%') " +
            "      and workItem.current_State in (10,12, 13) " +
            "      and act.enabled = 1 " +
            "      and workItem.enabled = 1 " +
            "      and us.enabled = 1" +
            "     order by workItem.END_TIME desc";

    /**
     * Count for sql14 using the same derived table: enabled, still-open work items (end_time is
     * null) in any root process where the assistant has an enabled item. Each such open item
     * counts once, so a main process with two open items counts as two.
     */
    String sql14Count = "select count(1) " +
            "     from ACT_BUSINESS_STATUS act, " +
            "          US_PM_INSTENCE us, " +
            "          (select * from wf_workitem_model A where A.Enabled=1 and A.root_proc_inst_id in (select b.root_proc_inst_id from wf_workitem_model B " +
            " where B.assistant = :assistant and B.ENABLED=1) and A.end_time is null) workItem " +
            "    where act.process_inst_id = workItem.process_inst_id " +
            "      and act.BUSINESS_KEY = us.id " +
            "      and us.pm_ins_type in :pmInsType " +
            "      and act.RECEIPT_TITLE like concat(concat('%', :dynamicWhere), '%') " +
            "      and workItem.current_State in (10,12, 13) " +
            "      and act.enabled = 1 " +
            "      and workItem.enabled = 1 " +
            "      and us.enabled = 1";

    /**
     * Takes the highest work item in each root process across all users, since the grouping has no
     * assistant filter, and joins it back to the status row of that item's process. A row is kept
     * only when that status row was created by :creator and the item is in state 10, 12 or 13.
     * Unlike sql8, B.enabled is not checked inside the grouping, so if the highest item in a tree
     * is disabled, the outer workItem.enabled = 1 drops that tree.
     */
    String sql6 = "select act.* " +
            "     from ACT_BUSINESS_STATUS act," +
            "           US_PM_INSTENCE us," +
            "           (select * from wf_workitem_model where WORK_ITEM_ID in (select max(WORK_ITEM_ID) from wf_workitem_model B" +
            "  group by B.Root_Proc_Inst_Id)) workItem" +
            "     where act.process_inst_id = workItem.process_inst_id" +
            "       and act.BUSINESS_KEY = us.id" +
            "       and us.pm_ins_type in :pmInsType" +
            "       and act.RECEIPT_TITLE like concat(concat('%', :dynamicWhere), '%')" +
            "       and act.CREATE_USER_CODE = :creator" +
            "       and workItem.current_State in (10,12, 13)" +
            "       and act.enabled = 1" +
            "       and workItem.enabled = 1" +
            "       and us.enabled = 1" +
            "     order by workItem.END_TIME desc";

    /**
     * Count for sql6. It binds the same :creator and must keep sql6's filters.
     */
    String sql6Count = "select count(1) " +
            "     from ACT_BUSINESS_STATUS act," +
            "           US_PM_INSTENCE us," +
            "           (select * from wf_workitem_model where WORK_ITEM_ID in (select max(WORK_ITEM_ID) from wf_workitem_model B" +
            "  group by B.Root_Proc_Inst_Id)) workItem" +
            "     where act.process_inst_id = workItem.process_inst_id" +
            "       and act.BUSINESS_KEY = us.id" +
            "       and us.pm_ins_type in :pmInsType" +
            "       and act.RECEIPT_TITLE like concat(concat('%', :dynamicWhere), '%')" +
            "       and act.CREATE_USER_CODE = :creator" +
            "       and workItem.current_State in (10,12, 13)" +
            "       and act.enabled = 1" +
            "       and workItem.enabled = 1" +
            "       and us.enabled = 1";




    /**
     * Notification-based list for one recipient. Status rows are joined to
     * WF_NOTIFICATION_INST_MODEL by process instance, where the notification is enabled and its
     * status is the string '0'. The us_pm_instence join only requires that a business row exists;
     * none of its columns, its enabled flag included, is filtered. A status row repeats once per
     * matching notification, newest confirm_time first.
     */
    String sql10 = "select act.*" +
                   "   from act_business_status  act," +
                   "       us_pm_instence ui," +
                   "       WF_NOTIFICATION_INST_MODEL n" +
                   "    where act.business_key=ui.id" +
                   "   and act.process_inst_id = n.process_inst_id" +
                   "    and act.enabled=1" +
                   "    and act.RECEIPT_TITLE like concat(concat('%', :dynamicWhere), '%')" +
                   "    and n.enabled=1 and n.status='0' and n.recipient=:recipient" +
                   "    order by n.confirm_time desc";

    /**
     * Count for sql10, with the same join and the '0' status.
     */
    String sql10Count =
            "select count(1)" +
            "    from act_business_status  act," +
            "       us_pm_instence ui," +
            "       WF_NOTIFICATION_INST_MODEL n" +
            "    where act.business_key=ui.id" +
            "   and act.process_inst_id = n.process_inst_id" +
            "    and act.enabled=1" +
            "    and act.RECEIPT_TITLE like concat(concat('%', :dynamicWhere), '%')" +
            "    and n.enabled=1 and n.status='0' and n.recipient=:recipient";

    /**
     * Same rows as sql10, projected into maps whose camelCase aliases mix status and notification
     * fields, such as nId, notificationId and confirmTime, plus pmInstType from the business row.
     * Callers must look keys up with the exact spelling written here, including
     * preiousAssistantOrgCode. Dates come back as 'yyyy-MM-dd HH24:mi:ss' strings.
     */
    String sql16 = "select act.id as actid,act.business_key as businessKey,act.create_org_code as createOrgCode,act.create_org_name as createOrgName,act.create_user_code as createUserCode,ui.pm_ins_type as pmInstType," +
            "       act.create_user_name createUserName,to_char(act.create_time,'yyyy-MM-dd HH24:mi:ss') as createTime,act.current_state as currentState,to_char(act.end_time,'yyyy-MM-dd HH24:mi:ss') as endTime,act.previous_assistant as previousAssistant,act.previous_assistant_name as previousAssistantName," +
            "       act.previous_assistant_org_code as preiousAssistantOrgCode,act.previous_assistant_org_name as previousAssistantOrgName,to_char(act.previous_assistant_date,'yyyy-MM-dd HH24:mi:ss') as previousAssistantDate,act.process_def_name as processDefName," +
            "       act.process_inst_id as processInstId,act.receipt_code as receiptCode,act.receipt_title as receiptTitle,n.id as nId,n.notification_id as notificationId,n.next_activity_def_id as nextActivityDefId,n.activity_inst_name as activityInstName,n.work_item_id as workItemId,n.work_item_name as workItemName,to_char(n.confirm_time,'yyyy-MM-dd HH24:mi:ss') as confirmTime " +
            "   from act_business_status  act," +
            "       us_pm_instence ui," +
            "       WF_NOTIFICATION_INST_MODEL n" +
            "    where act.business_key=ui.id" +
            "   and act.process_inst_id = n.process_inst_id" +
            "    and act.enabled=1" +
            "    and act.RECEIPT_TITLE like concat(concat('%', :dynamicWhere), '%')" +
            "    and n.enabled=1" +
            "    and n.status='0'" +
            "    and n.recipient=:recipient"+
            "    order by n.confirm_time desc";

    /**
     * Count for sql16, with the same filters as sql10Count.
     */
    String sql16Count = "select count(1) " +
            "   from act_business_status  act," +
            "       us_pm_instence ui," +
            "       WF_NOTIFICATION_INST_MODEL n" +
            "    where act.business_key=ui.id" +
            "   and act.process_inst_id = n.process_inst_id" +
            "    and act.enabled=1" +
            "    and act.RECEIPT_TITLE like concat(concat('%', :dynamicWhere), '%')" +
            "    and n.enabled=1 and n.status='0' and n.recipient=:recipient";


    /**
     * Projection identical to sql16, except that the notification status is '1' instead of '0';
     * the two queries differ only in that literal.
     */
    String sql17 = "select act.id as actid,act.business_key as businessKey,act.create_org_code as createOrgCode,act.create_org_name as createOrgName,act.create_user_code as createUserCode,ui.pm_ins_type as pmInstType," +
            "       act.create_user_name createUserName,to_char(act.create_time,'yyyy-MM-dd HH24:mi:ss') as createTime,act.current_state as currentState,to_char(act.end_time,'yyyy-MM-dd HH24:mi:ss') as endTime,act.previous_assistant as previousAssistant,act.previous_assistant_name as previousAssistantName," +
            "       act.previous_assistant_org_code as preiousAssistantOrgCode,act.previous_assistant_org_name as previousAssistantOrgName,to_char(act.previous_assistant_date,'yyyy-MM-dd HH24:mi:ss') as previousAssistantDate,act.process_def_name as processDefName," +
            "       act.process_inst_id as processInstId,act.receipt_code as receiptCode,act.receipt_title as receiptTitle,n.id as nId,n.notification_id as notificationId,n.next_activity_def_id as nextActivityDefId,n.activity_inst_name as activityInstName,n.work_item_id as workItemId,n.work_item_name as workItemName,to_char(n.confirm_time,'yyyy-MM-dd HH24:mi:ss') as confirmTime " +
            "   from act_business_status  act," +
            "       us_pm_instence ui," +
            "       WF_NOTIFICATION_INST_MODEL n" +
            "    where act.business_key=ui.id" +
            "   and act.process_inst_id = n.process_inst_id" +
            "    and act.enabled=1" +
            "    and act.RECEIPT_TITLE like concat(concat('%', :dynamicWhere), '%')" +
            "    and n.enabled=1 and n.status='1' and n.recipient=:recipient"+
            "    order by n.confirm_time desc";
    /**
     * Count for sql17, with status '1'.
     */
    String sql17Count = "select count(1) " +
            "   from act_business_status  act," +
            "       us_pm_instence ui," +
            "       WF_NOTIFICATION_INST_MODEL n" +
            "    where act.business_key=ui.id" +
            "   and act.process_inst_id = n.process_inst_id" +
            "    and act.enabled=1" +
            "    and act.RECEIPT_TITLE like concat(concat('%', :dynamicWhere), '%')" +
            "    and n.enabled=1 and n.status='1' and n.recipient=:recipient";



    /**
     * Entity-returning counterpart of sql17. It uses the same '1' filter on notifications for
     * :recipient and returns act.* rows.
     */
    String sql11= "select act.* " +
            "   from act_business_status  act," +
            "       us_pm_instence ui," +
            "       WF_NOTIFICATION_INST_MODEL n" +
            "    where act.business_key=ui.id" +
            "   and act.process_inst_id = n.process_inst_id" +
            "    and act.enabled=1" +
            "    and act.RECEIPT_TITLE like concat(concat('%', :dynamicWhere), '%')" +
            "    and n.enabled=1 and n.status='1' and n.recipient=:recipient"+
            "    order by n.confirm_time desc";

    /**
     * Count for sql11, with the same status '1' and recipient filter.
     */
    String sql11Count=
            "select count(1) " +
                    "   from act_business_status  act," +
                    "       us_pm_instence ui," +
                    "       WF_NOTIFICATION_INST_MODEL n" +
                    "    where act.business_key=ui.id" +
                    "   and act.process_inst_id = n.process_inst_id" +
                    "    and act.enabled=1" +
                    "    and act.RECEIPT_TITLE like concat(concat('%', :dynamicWhere), '%')" +
                    "    and n.enabled=1 and n.status='1' and n.recipient=:recipient";



    /**
     * Same projection and filters as sql15, plus a participant filter that is a substring LIKE
     * rather than the equality sql4 uses, so participant 'ab' also matches 'xaby'. Inside the
     * surrounding % wildcards, underscore and percent characters in :participant act as wildcards
     * too.
     */
    String sql12 = "SELECT act.ID," +
            "act.BUSINESS_KEY," +
            "act.CREATE_ORG_CODE," +
            "act.CREATE_ORG_NAME," +
            "to_char(act.CREATE_TIME,'yyyy-MM-dd HH24:mi:ss') as CREATE_TIME," +
            "act.CREATE_USER_CODE," +
            "       act.CREATE_USER_ID," +
            "act.CREATE_USER_NAME," +
            "act.CURRENT_STATE," +
            "act.DURATION," +
            "to_char(act.END_TIME,'yyyy-MM-dd HH24:mi:ss') as END_TIME," +
            "act.PARENT_PROC_ID," +
            "act.PREVIOUS_ASSISTANT," +
            "       to_char(act.PREVIOUS_ASSISTANT_DATE,'yyyy-MM-dd HH24:mi:ss') as PREVIOUS_ASSISTANT_DATE," +
            "act.PREVIOUS_ASSISTANT_NAME," +
            "act.PREVIOUS_ASSISTANT_ORG_CODE," +
            "       act.PREVIOUS_ASSISTANT_ORG_NAME," +
            "act.PROCESS_CH_NAME," +
            "act.PROCESS_DEF_ID," +
            "act.PROCESS_DEF_NAME," +
            "act.PROCESS_INST_ID," +
            "act.RECEIPT_CODE," +
            "act.RECEIPT_TITLE," +
            "       act.REMOVED," +
            "to_char(act.START_TIME,'yyyy-MM-dd HH24:mi:ss') as START_TIME," +
            "to_char(act.UPDATE_TIME,'yyyy-MM-dd HH24:mi:ss') as UPDATE_TIME," +
            "    wk.WORK_ITEM_ID as workItemId," +
            "    wk.ACTIVITY_DEF_ID as activityDefId," +
            "    wk.ACTIVITY_INST_NAME as activityInstName," +
            "    wk.parti_name," +
            "    wk.participant as participant," +
            "    wk.assistant as assistant," +
            "    wk.start_Time as workItemStartTime," +
            "    us.pm_ins_type" +
            "    FROM act_business_status act," +
            "         wf_workitem_model wk," +
            "         US_PM_INSTENCE us" +
            "    WHERE act.PROCESS_INST_ID =wk.PROCESS_INST_ID" +
            "     and act.BUSINESS_KEY = us.id" +
            "    and us.pm_ins_type in :pmInsType"+
            "     and wk.participant like concat(concat('%',:participant),'%')"+
            "    and act.RECEIPT_TITLE like concat(concat('%',:dynamicWhere),'%')" +
            "     and wk.current_State = 10" +
            "     and act.enabled = 1" +
            "     and wk.enabled = 1" +
            "     and us.enabled = 1" +
            "     order by wk.START_TIME desc";

    /**
     * Count for sql12, with the same LIKE on participant.
     */
    String sql12Count = "SELECT count(1)" +
            "    FROM act_business_status act," +
            "         wf_workitem_model wk," +
            "         US_PM_INSTENCE us" +
            "    WHERE act.PROCESS_INST_ID =wk.PROCESS_INST_ID" +
            "    and act.BUSINESS_KEY = us.id" +
            "    and us.pm_ins_type in :pmInsType"+
            "     and wk.participant like concat(concat('%',:participant),'%')"+
            "    and act.RECEIPT_TITLE like concat(concat('%',:dynamicWhere),'%')" +
            "    and wk.current_State = 10" +
            "    and act.enabled = 1" +
            "     and wk.enabled = 1" +
            "     and us.enabled = 1";

    String updateSql2 = "UPDATE ACT_BUSINESS_STATUS t SET RECEIPT_TITLE = :title WHERE BUSINESS_KEY = :businessKey";

    /**
     * 通过流程实例id获取流程状态数据
     *
     * @param processInstId 流程实例id
     * @return ActBusinessStatus act_business_status实体
     */
    @Query(value = sql1, nativeQuery = true)
    ActBusinessStatus getByProcessInst(Long processInstId);

    /**
     * 查找流程下的所有流程状态（包括子流程）
     *
     * @param processInstId 流程实例id
     */
    @Query(value = sql9, nativeQuery = true)
    List<ActBusinessStatus> getByProcessInstIdDoneNew(Long processInstId);

    /**
     * 查询主流程下子流程实例
     */
    List<ActBusinessStatus> getByParentProcId(Long parentProcId);


    /**
     * 通过工作流id类删除数据
     */
    @Transactional
    @Modifying
    @Query(value = sql7, nativeQuery = true)
    int updateActBusDataByProInsId(Long processInstId);

    /**
     * 获取待办列表
     */
    @Query(value = sql4, nativeQuery = true, countQuery = sql4Count)
    Page<ActBusinessStatus> getTodoByUserNamePage(@Param("participant") String participant, @Param("dynamicWhere") String dynamicWhere, @Param("pmInsType") List<String> pmInsType, Pageable pageable);


    /*
     * 查询所有待办列表
     */
    @Query(value = sql15, nativeQuery = true, countQuery = sql15Count)
    Page<Map<String, Object>> getAllTodoPage(@Param("dynamicWhere") String dynamicWhere, @Param("pmInsType") List<String> pmInsType, Pageable pageable);

    /*
     * 查询我发起的待办列表
     */
    @Query(value = sql19, nativeQuery = true, countQuery = sql19Count)
    Page<Map<String, Object>> getMyCreateAllTodoPage(@Param("dynamicWhere") String dynamicWhere, @Param("pmInsType") List<String> pmInsType, String createUser, Pageable pageable);

    /**
     * Maps hold US_PM_INSTENCE columns from sql20, so their keys come from that table rather than
     * from act_business_status. The page total comes from sql20Count.
     */
    @Query(value = sql20, nativeQuery = true, countQuery = sql20Count)
    Page<Map<String, Object>> getMyApplyPage(@Param("dynamicWhere") String dynamicWhere, @Param("pmInsType") List<String> pmInsType, String createUser, Pageable pageable);

    /*
     * 按参与人查询所有待办列表
     */
    @Query(value = sql12, nativeQuery = true, countQuery = sql12Count)
    Page<Map<String, Object>> getAllTodoByManagerPage(@Param("participant") String participant, @Param("dynamicWhere") String dynamicWhere, @Param("pmInsType") List<String> pmInsType, Pageable pageable);

    /*
     * 查询无分页待办列表
     */
    @Query(value = sql18, nativeQuery = true, countQuery = sql18Count)
    List<Map<String, Object>> getAllTodoNoPage();

    /**
     * 已办查询
     */
    @Query(value = sql5, nativeQuery = true, countQuery = sql5Count)
    Page<ActBusinessStatus> getByAreadyDoneAssistantPage(@Param("assistant") String assistant, @Param("dynamicWhere") String dynamicWhere, Pageable pageable);

    /**
     * 已办（包含同一主流程）查询
     */
    @Query(value = sql8, nativeQuery = true, countQuery = sql8Count)
    Page<ActBusinessStatus> getByAreadyDoneAssistantSubFlowPage(@Param("assistant") String assistant, @Param("dynamicWhere") String dynamicWhere, @Param("pmInsType") List<String> pmInsType, Pageable pageable);

    /**
     * Uses sql14. For each root process where :assistant has an enabled work item, it lists every
     * enabled item still open there (end_time null) in state 10, 12 or 13, with its status row, as
     * maps with camelCase keys such as workItemId and workStartTime. Unlike sql5 and sql8, it does
     * not pick one item per process, so several open items under one main process give several
     * rows, and they may belong to other participants.
     */
    @Query(value = sql14, nativeQuery = true, countQuery = sql14Count)
    Page<Map<String, Object>> getAreadyDoneByUserIdPageMap(@Param("assistant") String assistant, @Param("dynamicWhere") String dynamicWhere, @Param("pmInsType") List<String> pmInsType, Pageable pageable);


    /**
     * 我发起的查询
     */
    @Query(value = sql6, nativeQuery = true, countQuery = sql6Count)
    Page<ActBusinessStatus> getMyCreateDataPage(@Param("creator") String creator, @Param("dynamicWhere") String dynamicWhere, @Param("pmInsType") List<String> pmInsType, Pageable pageable);

    /**
     * 查找已办，未读
     */
    @Query(value = sql10, nativeQuery = true, countQuery = sql10Count)
    Page<ActBusinessStatus> getMyTodoReadByUserNamePage(@Param("recipient") String recipient, @Param("dynamicWhere") String dynamicWhere, Pageable pageable);


    /**
     * 查询我的已办，未读
     */
    @Query(value = sql16, nativeQuery = true, countQuery = sql16Count)
    Page<Map<String, Object>> getMyTodoReadByUserNamePageMap(@Param("recipient") String recipient, @Param("dynamicWhere") String dynamicWhere, Pageable pageable);

    /**
     * 查询我的已办，已读
     */
    @Query(value = sql17, nativeQuery = true, countQuery = sql17Count)
    Page<Map<String, Object>> getMyAreadyReadByUserNamePageMap(@Param("recipient") String recipient, @Param("dynamicWhere") String dynamicWhere, Pageable pageable);

    /**
     * 查询我的已办，已读
     */
    @Query(value = sql11, nativeQuery = true, countQuery = sql11Count)
    Page<ActBusinessStatus> getMyAreadyReadByUserNamePage(@Param("recipient") String recipient, @Param("dynamicWhere") String dynamicWhere, Pageable pageable);

    /**
     * 通过busniessKey 修改标题信息
     */
    @Modifying
    @Query(value = updateSql2, nativeQuery = true)
    int updateTitleByBusinessKey(@Param("businessKey") String businessKey, @Param("title") String title);

    /**
     * Derived query that binds its arguments by position to businessKey, enabled and parentProcId.
     * It returns a single entity, so more than one match throws.
     */
    ActBusinessStatus queryByBusinessKeyAndEnabledAndParentProcId(String businessKey, Boolean enabled, long parentProcId);

    /**
     * Joins each status row to its business instance through business_key = id, matches
     * pm.pm_ins_id against ?1 and requires both sides to be enabled. It returns a single entity,
     * so it expects at most one enabled status row per business instance; several rows, such as a
     * main process and a sub-process sharing the key, make the call throw.
     */
    @Query(value = "SELECT * FROM ACT_BUSINESS_STATUS act JOIN US_PM_INSTENCE pm ON act.business_key = pm.id WHERE pm.pm_ins_id=?1 and act.enabled=1 and pm.enabled=1", nativeQuery = true)
    ActBusinessStatus queryActBusinessStatusByPmInstId(String pmInsId);

    /**
     * Given one process instance id, returns every status row that shares its business key,
     * enabled or not, highest process_inst_id first. Example: instance 200 has key K and instance
     * 310 also carries K, so both rows come back, 310 first. An id with no row yields an empty
     * list.
     */
    @Query(value = "select * from ACT_BUSINESS_STATUS t  where t.business_key in (select act.business_key from ACT_BUSINESS_STATUS act where t.business_key=act.business_key and act.process_inst_id=?1) order by process_inst_id desc", nativeQuery = true)
    List<ActBusinessStatus> queryActBusinessStatusByProInsId(Long processInstId);
}

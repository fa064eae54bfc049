/*
 * Exercises the notification service in two modes, and the calls that rename, disable and remove a
 * process's rows, against the running program set up by ProgramTestBase. Each test starts a
 * process with start(code), often records an opinion with submitApprovalMsg and moves it on with
 * finish. It then asserts on both the service return values and the H2 rows read back through row
 * and rows. The codes D001 to D006 give each test its own receipt, business key and process,
 * because the in-memory database stays alive across tests. Counts such as 1 or 2 changed rows
 * follow from the one or two work items each test creates.
 */
package com.ralronix.boot.bps;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.eos.workflow.data.WFOptMsg;
import com.ralronix.boot.bps.process.bussiness.model.ActBusinessStatus;
import com.ralronix.boot.bps.process.listener.mapper.WfOptMsgModelMapper;
import com.ralronix.boot.bps.process.listener.mapper.WfWorkItemModelMapper;
import com.ralronix.boot.bps.process.listener.model.WFNotificationInstModel;
import com.ralronix.boot.bps.process.listener.model.WfOptMsgModel;
import com.ralronix.boot.bps.process.listener.model.WfWorkItemModel;
import com.ralronix.boot.bps.process.listener.service.IWfOptMsgModelService;
import com.ralronix.boot.wf.process.service.IWFNotificationService;
import com.ralronix.boot.wf.process.service.IWfOptMsgService;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Notifications through the engine and the local store, and the upkeep calls on a process's rows.
 */
class NotificationAndUpkeepTest extends ProgramTestBase {

    /**
     * Used both to send engine notifications and to keep local WFNotificationInstModel rows; each
     * path has its own test.
     */
    @Autowired
    private IWFNotificationService notifications;
    /**
     * Opinion service, used to disable a process's opinion rows and to run the joined opinion
     * queries.
     */
    @Autowired
    private IWfOptMsgService opinions;
    /**
     * The mappers below read and update single local rows keyed by work item, bypassing the
     * services.
     */
    @Autowired
    private WfWorkItemModelMapper workItemRows;
    @Autowired
    private WfOptMsgModelMapper opinionRows;
    @Autowired
    private IWfOptMsgModelService opinionModels;

    @Test
    void engineNotifications() throws Exception {
        // Notices go from zhangsan to lisi, so lisi's unviewed lists are the ones checked
        // afterwards.
        long item = start("D001");
        long process = processOf(item);
        String[] lisi = {"lisi"};
        // Each send to one recipient returns 1; process id -1 matches nothing and yields 0 rather
        // than an exception.
        assertThat(notifications.sendProcessInstNotification("zhangsan", lisi, "t", "process notice", process)).isEqualTo(1);
        assertThat(notifications.sendActivityInstNotification("zhangsan", lisi, "t", "activity notice",
                engine.queryWorkItemDetail(item).getActivityInstID())).isEqualTo(1);
        assertThat(notifications.sendTaskNotificationToPerson("zhangsan", lisi, "t", "task notice", item)).isEqualTo(1);
        assertThat(notifications.sendProcessInstNotification("zhangsan", lisi, "t", "no such process", -1L)).isZero();

        // Only one notice counts as an unviewed process notice, although three were sent: the
        // activity and task notices are not in this list.
        List<?> unviewed = notifications.queryUnViewedProcessInstNotifications("lisi", "N");
        assertThat(unviewed).hasSize(1);
        assertThat(notifications.queryUnViewedActivityInstNotifications("lisi", "N")).hasSize(1);
        // Result rows are maps, and notificationID is cast to Long. Confirming it returns 1 and
        // takes the notice out of the unviewed list checked next.
        assertThat(notifications.confirmNotification((Long) ((Map<?, ?>) unviewed.get(0)).get("notificationID"))).isEqualTo(1);
        assertThat(notifications.queryUnViewedProcessInstNotifications("lisi", "N")).isEmpty();
    }

    @Test
    void localNotificationStore() throws Exception {
        long process = processOf(start("D002"));
        // The receipt code D002 and the recipient lisi are the pair used below to look this notice
        // up again.
        WFNotificationInstModel notice = new WFNotificationInstModel();
        notice.setRecipient("lisi");
        notice.setProcessInstId(process);
        notice.setReceiptCode("D002");
        notice.setStatus("0");
        notice.setContent("please read");
        // Saving returns the stored object with a generated id that begins WFN. That id is the key
        // for every later call here.
        String id = ((WFNotificationInstModel) notifications.saveLocalNotification(notice)).getId();
        assertThat(id).startsWith("WFN");

        // The lookup by receipt code and recipient finds the same row, and the status filter 0
        // matches it as the process's only notice.
        assertThat(((WFNotificationInstModel) notifications.getNotificationByPmInsIdAndRecipient("D002", "lisi")).getId()).isEqualTo(id);
        assertThat(notifications.findAllByProcessInstIdAndStatusNative(process, "0")).hasSize(1);
        // The status change updates one row and leaves the content as it was, as the next two
        // reads show.
        assertThat(notifications.updateNotificationStatus(id, "1", null)).isEqualTo(1);
        WFNotificationInstModel read = (WFNotificationInstModel) notifications.getWFNotificationById(id);
        assertThat(read.getStatus()).isEqualTo("1");
        assertThat(read.getContent()).isEqualTo("please read");
        assertThat(notifications.getWFNotificationInstListByProcessInstId(process)).hasSize(1);
        // Rewrites only the content of the notice; the read below sees the new text.
        assertThat(notifications.updateNotifiContentEndActivity(id, "process ended")).isEqualTo(1);
        assertThat(((WFNotificationInstModel) notifications.getWFNotificationById(id)).getContent()).isEqualTo("process ended");

        // Deletion removes the row outright, so the lookup by id then returns null.
        assertThat(notifications.deleteNotification(id)).isEqualTo(1);
        assertThat(notifications.getWFNotificationById(id)).isNull();
        // An argument that is not a WFNotificationInstModel gives null rather than an exception.
        assertThat(notifications.saveLocalNotification("not a notification")).isNull();
    }

    @Test
    void titleAndDeletion() throws Exception {
        long first = start("D003");
        long process = processOf(first);
        // Recording an opinion before finish leaves a wf_optmsg_model row for this process, which
        // the soft delete below then disables.
        workItemService.submitApprovalMsg(first, "agreed");
        finish(first, "D003", "lisi", "approve");

        // One business key renames the process in three places: act_business_status,
        // wf_process_inst_model and the engine's process name. An unknown key changes nothing and
        // returns 0.
        assertThat(processInstanceService.updateTitleByBusinessKey("BK-D003", "Renamed")).isEqualTo(1);
        assertThat(row("select receipt_title from act_business_status where process_inst_id = ?", process)).containsValue("Renamed");
        assertThat(row("select title from wf_process_inst_model where process_inst_id = ?", process)).containsValue("Renamed");
        assertThat(engine.queryWorkItemDetail(first).getProcessInstName()).isEqualTo("Renamed");
        assertThat(processInstanceService.updateTitleByBusinessKey("BK-none", "Renamed")).isZero();

        // These deletions are soft: enabled becomes 0, which H2 returns as BigDecimal, and the row
        // stays in the table.
        assertThat(opinions.deleteLocalDataByProInsId(process)).isEqualTo(1);
        assertThat(row("select enabled from wf_optmsg_model where processinstid = ?", process)).containsValue(BigDecimal.ZERO);
        assertThat(processInstanceService.deleteLocalDataByProInsId(process)).isEqualTo(1);
        assertThat(row("select enabled from wf_process_inst_model where process_inst_id = ?", process)).containsValue(BigDecimal.ZERO);
        // Disables the one item at activity approve.
        assertThat(workItemService.updateEnabledByProInsIdAndActivityDefId(process, "approve")).isEqualTo(1);
        // Reports 2, the draft and approve items, even though approve was already disabled;
        // afterwards no enabled item is left for the process.
        assertThat(workItemService.deleteByProInsId(process)).isEqualTo(2);
        assertThat(rows("select * from wf_workitem_model where process_inst_id = ? and enabled = 1", process)).isEmpty();
        // The first call removes the process and returns 1; a repeat finds nothing and returns 0.
        assertThat(processInstanceService.deleteProcessInstance(process)).isEqualTo(1);
        assertThat(processInstanceService.deleteProcessInstance(process)).isZero();
    }

    @Test
    void subFlowsAndJoinedTraces() throws Exception {
        long first = start("D004");
        long parent = processOf(first);
        workItemService.submitApprovalMsg(first, "agreed");
        finish(first, "D004", "lisi", "approve");
        // The sub-process reuses receipt() with its own code, and parentProcID set to the parent's
        // id. That link is what getByParentProcId matches later.
        Map<String, Object> sub = receipt("D004S");
        sub.put("inputUserId", "lisi");
        sub.put("activityDefID", "check");
        sub.put("parentProcID", parent);
        // Started on definition check, at activity check, with lisi as the input user, then sent
        // on to zhangsan at recheck.
        long subItem = processInstanceService.startProcessAndSetRelativeData("check", "Check D004", "desc", false, sub);
        long subProcess = processOf(subItem);
        finish(subItem, "D004S", "zhangsan", "recheck");
        // These user rows supply the display names that the joined queries return. Merging by
        // username keeps the statements repeatable on the shared database.
        jdbc.update("merge into uums.V_USER_ORG_ONLY key (username) values ('zhangsan', 'Zhang San', 'Head Co', 'Sales', 'Sales Department')");
        jdbc.update("merge into uums.V_USER_ORG_ONLY key (username) values ('lisi', 'Li Si', 'Head Co', 'Sales', 'Sales Department')");

        // The parent's only child is the sub-process. Its creator is zhangsan, taken from
        // receipt()'s currentUserCode, even though lisi was the input user.
        List<ActBusinessStatus> children = processInstanceService.getByParentProcId(parent);
        assertThat(children).extracting(ActBusinessStatus::getProcessInstId).containsExactly(subProcess);
        assertThat(children.get(0).getCreateUserCode()).isEqualTo("zhangsan");
        // The sub-flow queries over the parent return 4 work item rows, across parent and
        // sub-process, and 1 opinion row.
        assertThat(workItemService.queryWorkTtemDataByProInsIdSubFlow(parent)).hasSize(4);
        assertThat(opinions.getByProInsIdOptMsgsSubFlow(parent)).hasSize(1);

        Map<String, Object> query = new HashMap<>();
        query.put("processInsId", subProcess);
        query.put("currentUser", "lisi");
        // Approver names come back as display name, backslash, username. The doubled backslash in
        // the Java literal stands for one character.
        List<Map<String, Object>> trace = workItemService.queryWorkITtemDataMap(query);
        assertThat(trace).extracting(m -> m.get("workItemApproverUser")).contains("Zhang San\\zhangsan", "Li Si\\lisi");
        // Only rows naming a next activity are kept: exactly two, both at state 12.
        assertThat(trace).filteredOn(m -> m.get("nextactivity") != null).extracting(m -> m.get("currentState"))
                .containsOnly(BigDecimal.valueOf(12)).hasSize(2);
        assertThat(opinions.queryProcessOptMsgDataMap(query)).extracting(m -> m.get("workitemapproveruse")).contains("Zhang San\\zhangsan");
        // Disabling the parent's opinions drops zhangsan's entry from the query on the
        // sub-process. So that query reads the parent's enabled opinions too.
        opinions.deleteLocalDataByProInsId(parent);
        assertThat(opinions.queryProcessOptMsgDataMap(query)).extracting(m -> m.get("workitemapproveruse")).doesNotContain("Zhang San\\zhangsan");
    }

    @Test
    void runningItemsWithBusinessRows() throws Exception {
        long first = start("D005");
        long next = finish(first, "D005", "lisi", "approve");
        // The running approve item is missing until a US_PM_INSTENCE row with pm_ins_id D005
        // exists. The query therefore needs that business row.
        assertThat(workItemService.queryAllByCurrentStateAndeAndEnabledNative()).noneMatch(w -> w.getWorkItemId() == next);
        jdbc.update("insert into US_PM_INSTENCE (id, pm_ins_id, pm_ins_type, pm_ins_title, creator, enabled) values (?, ?, ?, ?, ?, 1)",
                "BK-D005", "D005", "D", "Leave request D005", "zhangsan");
        // After the insert exactly one row matches the item, and its local id begins WFW.
        assertThat(workItemService.queryAllByCurrentStateAndeAndEnabledNative()).filteredOn(w -> w.getWorkItemId() == next)
                .extracting(WfWorkItemModel::getId).singleElement().asString().startsWith("WFW");
    }

    @Test
    void rowUpdatesByWorkItem() throws Exception {
        long first = start("D006");
        long process = processOf(first);
        workItemService.submitApprovalMsg(first, "agreed");
        long next = finish(first, "D006", "lisi", "approve");

        // Loads the local row of the approve item, renames it and writes it back by work item id;
        // one row changes.
        WfWorkItemModel item = workItemRows.getByWorkItemID(next);
        item.setWorkItemName("Approve D006");
        assertThat(workItemRows.updateByWorkItemID(item)).isEqualTo(1);
        assertThat(row("select work_item_name from wf_workitem_model where work_item_id = ?", next)).containsValue("Approve D006");

        // getOneData takes the process and the draft item, because the opinion was recorded on the
        // draft.
        WfOptMsgModel opinion = opinionRows.getOneData(process, first);
        opinion.setCreator("lisi");
        assertThat(opinionRows.updateByPInstIDAndWkID(opinion)).isEqualTo(1);
        assertThat(row("select creator from wf_optmsg_model where workitemid = ?", first)).containsValue("lisi");

        // The first batch pairs a normal opinion with a 300-character content, and create is
        // expected to throw on it.
        WFOptMsg kept = new WFOptMsg();
        kept.setProducer("lisi");
        kept.setContent("agreed");
        WFOptMsg tooLong = new WFOptMsg();
        tooLong.setProducer("wangwu");
        tooLong.setContent(String.join("", Collections.nCopies(300, "x")));
        assertThatThrownBy(() -> opinionModels.create("1", String.valueOf(process), "1", String.valueOf(next), Arrays.asList(kept, tooLong), item));
        // The same call with leave as the first argument, in place of 1, also throws.
        assertThatThrownBy(() -> opinionModels.create("leave", String.valueOf(process), "1", String.valueOf(next), Arrays.asList(kept), item));
        // Neither failure leaves rows for the approve item, so the valid opinion in the first
        // batch was not kept either.
        assertThat(rows("select * from wf_optmsg_model where workitemid = ?", next)).isEmpty();
    }
}

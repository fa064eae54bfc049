/*
 * Drives the work-item service and the /action/process HTTP endpoints over processes started with
 * codes B001 to B005, then checks the engine and the local H2 tables. draftedAndSent gives each
 * test a two-item process: zhangsan's draft carrying an opinion, and lisi's approve item. Endpoint
 * replies are JsonResponse objects, with errcode 0 on success and -1 on the failing inputs tried
 * here, such as id -1 or missing parameters. Several checks confirm that a failed call leaves the
 * rows as they were.
 */
package com.ralronix.boot.bps;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.eos.workflow.data.WFWorkItem;
import com.ralronix.boot.base.web.response.JsonResponse;
import com.ralronix.boot.bps.exceptions.BpsWorkFlowBusinessRuntimeException;
import com.ralronix.boot.bps.process.listener.model.WfWorkItemModel;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The work-item calls and the /action/process endpoints on the rows a process run leaves.
 */
class ProcessEndpointsTest extends ProgramTestBase {

    /** zhangsan drafts and approves ("agreed"); lisi gets the item at "approve". Returns both ids. */
    private long[] draftedAndSent(String code) throws InterruptedException {
        long first = start(code);
        workItemService.submitApprovalMsg(first, "agreed");
        // The pause puts the finish more than one second after the opinion is recorded.
        Thread.sleep(1100);
        // Index 0 holds the draft item and index 1 the approve item returned by finish; every test
        // below relies on that order.
        return new long[]{first, finish(first, code, "lisi", "approve")};
    }

    @Test
    void workItemCalls() throws Exception {
        long[] items = draftedAndSent("B001");
        long process = processOf(items[0]);

        // Reassigning the open approve item returns 1, and the engine then shows wangwu as
        // participant. The finished draft item gives a negative value instead of an exception.
        assertThat(workItemService.reassignWorkItem(items[1], Arrays.asList("wangwu"))).isEqualTo(1);
        assertThat(engine.queryWorkItemDetail(items[1]).getParticipant()).isEqualTo("wangwu");
        assertThat(workItemService.reassignWorkItem(items[0], Arrays.asList("wangwu"))).isNegative();

        // Looks items up by work item id and by activity id; approve resolves to the second item.
        WfWorkItemModel first = workItemService.getWorkItemByWorkItemId(process, items[0]);
        assertThat(first.getActivityDefId()).isEqualTo("draft");
        assertThat(((WfWorkItemModel) workItemService.getByProInstIdAAndAInstId(process, "approve")).getWorkItemId()).isEqualTo(items[1]);

        // The trace lists the items in order. partiName joins department, username and position,
        // and the draft's nextactivity records approve:lisi.
        List<WfWorkItemModel> trace = workItemService.queryWorkTtemDataByProInsId(process);
        assertThat(trace).extracting(WfWorkItemModel::getPartiName)
                .containsExactly("Sales Department\\zhangsan\\Clerk", "Sales Department\\lisi\\Manager");
        assertThat(trace.get(0).getNextactivity()).isEqualTo("approve:lisi");

        // After this finish the engine reports the approve item at state 12.
        workItemService.finishWorkItem(items[1], false);
        WFWorkItem finished = engine.queryWorkItemDetail(items[1]);
        assertThat(finished.getCurrentState()).isEqualTo(12);

        // A process sent on to the participant nobody makes the trace query throw
        // BpsWorkFlowBusinessRuntimeException.
        long unknown = finish(start("B004"), "B004", "nobody", "approve");
        assertThatThrownBy(() -> workItemService.queryWorkTtemDataByProInsId(processOf(unknown))).isInstanceOf(BpsWorkFlowBusinessRuntimeException.class);
    }

    @Test
    void traceAndOpinionEndpoints() throws Exception {
        long[] items = draftedAndSent("B002");
        long process = processOf(items[0]);

        // Form posts go through post(). The trace holds both items, and an unknown process gives
        // an empty list.
        JsonResponse trace = post("/action/process/queryProcessInstDataLocal", "processInstId", process);
        assertThat(trace.getErrcode()).isZero();
        assertThat((List<?>) trace.getData()).hasSize(2);
        assertThat((List<?>) post("/action/process/queryProcessInstDataLocal", "processInstId", -1).getData()).isEmpty();

        // A matching process and item gives errcode 0; item -1 gives -1.
        assertThat(post("/action/process/queryWorkItems", "processInstId", process, "workItemId", items[1]).getErrcode()).isZero();
        assertThat(post("/action/process/queryWorkItems", "processInstId", process, "workItemId", -1).getErrcode()).isEqualTo(-1);

        // Item info comes back as a map. Its id is the local row key that the update below sends
        // back.
        JsonResponse info = post("/action/process/queryWorkItemInfo", "processInstId", process, "workItemId", items[0]);
        assertThat(((Map<?, ?>) info.getData()).get("activityDefId")).isEqualTo("draft");
        assertThat(post("/action/process/queryWorkItemInfo", "processInstId", process, "workItemId", -1).getErrcode()).isEqualTo(-1);

        // Updating by local id with a new partiName and an endTime string succeeds and is written
        // to the row.
        Map<String, Object> change = new HashMap<>();
        change.put("id", ((Map<?, ?>) info.getData()).get("id"));
        change.put("partiName", "Zhang San");
        change.put("endTime", "2026-01-02 03:04:05");
        assertThat(postJson("/action/process/updateWorkItemInfo", change).getErrcode()).isZero();
        assertThat(row("select parti_name from wf_workitem_model where work_item_id = ?", items[0])).containsValue("Zhang San");
        // The second update omits endTime, and afterwards the row still holds Zhang San.
        change.put("partiName", "Nobody");
        change.remove("endTime");
        postJson("/action/process/updateWorkItemInfo", change);
        assertThat(row("select parti_name from wf_workitem_model where work_item_id = ?", items[0])).containsValue("Zhang San");

        assertThat(post("/action/process/queryWorkOptMsts", "processInstId", -1).getErrcode()).isEqualTo(-1);
        JsonResponse opinions = post("/action/process/queryWorkOptMsts", "processInstId", process);
        assertThat(((Map<?, ?>) ((List<?>) opinions.getData()).get(0)).get("producerName")).isEqualTo("Sales Department\\zhangsan\\Clerk");

        // The draft's opinion holds agreed; the approve item has no opinion, so its lookup returns
        // -1.
        JsonResponse opinion = post("/action/process/queryWorkOptMstInfo", "processInstId", process, "workItemId", items[0]);
        assertThat(((Map<?, ?>) opinion.getData()).get("content")).isEqualTo("agreed");
        assertThat(post("/action/process/queryWorkOptMstInfo", "processInstId", process, "workItemId", items[1]).getErrcode()).isEqualTo(-1);

        // The opinion is updated by its local id, and the new content is read back from
        // wf_optmsg_model.
        Map<String, Object> opinionChange = new HashMap<>();
        opinionChange.put("id", ((Map<?, ?>) opinion.getData()).get("id"));
        opinionChange.put("content", "agreed, with thanks");
        assertThat(postJson("/action/process/updateWorkOptMstInfo", opinionChange).getErrcode()).isZero();
        assertThat(row("select content from wf_optmsg_model where workitemid = ?", items[0])).containsValue("agreed, with thanks");
    }

    @Test
    void backTerminateAndCancelEndpoints() throws Exception {
        long[] items = draftedAndSent("B003");
        long process = processOf(items[0]);

        // In a second process the approve row points at activity instance -1. The rollback then
        // fails and must leave both rows untouched: the draft at 12, approve still enabled.
        long[] lost = draftedAndSent("B005");
        jdbc.update("update wf_workitem_model set activity_inst_id = -1 where work_item_id = ?", lost[1]);
        assertThat(post("/action/process/backProcessByWorkItemId", "processInstId", processOf(lost[0]), "currWorkItemId", lost[1],
                "destWorkItemId", lost[0], "rollBackStrategy", "path").getErrcode()).isEqualTo(-1);
        assertThat(row("select current_state from wf_workitem_model where work_item_id = ?", lost[0])).containsValue(BigDecimal.valueOf(12));
        assertThat(row("select enabled from wf_workitem_model where work_item_id = ?", lost[1])).containsValue(BigDecimal.ONE);

        // Without destWorkItemId and rollBackStrategy the rollback is refused.
        assertThat(post("/action/process/backProcessByWorkItemId", "processInstId", process, "currWorkItemId", items[1]).getErrcode()).isEqualTo(-1);
        // A path rollback from approve to draft succeeds. The engine puts approve at 13, the local
        // draft row goes back to 10, and both the approve row and the draft's opinion are
        // disabled.
        assertThat(post("/action/process/backProcessByWorkItemId", "processInstId", process, "currWorkItemId", items[1],
                "destWorkItemId", items[0], "rollBackStrategy", "path").getErrcode()).isZero();
        assertThat(engine.queryWorkItemDetail(items[1]).getCurrentState()).isEqualTo(13);
        assertThat(row("select current_state from wf_workitem_model where work_item_id = ?", items[0])).containsValue(BigDecimal.valueOf(10));
        assertThat(row("select enabled from wf_workitem_model where work_item_id = ?", items[1])).containsValue(BigDecimal.ZERO);
        assertThat(row("select enabled from wf_optmsg_model where workitemid = ?", items[0])).containsValue(BigDecimal.ZERO);

        // Terminating sets state 8 in both act_business_status and wf_process_inst_model; process
        // -1 is refused.
        assertThat(post("/action/process/terminateProcessInst", "processInstId", process).getErrcode()).isZero();
        assertThat(row("select current_state from act_business_status where process_inst_id = ?", process)).containsValue(BigDecimal.valueOf(8));
        assertThat(row("select current_state from wf_process_inst_model where process_inst_id = ?", process)).containsValue(BigDecimal.valueOf(8));
        assertThat(post("/action/process/terminateProcessInst", "processInstId", -1).getErrcode()).isEqualTo(-1);

        // Cancelling is a soft delete: enabled 0 and removed 1 on the status row, with the item
        // and process rows disabled. H2 returns the column keys in upper case.
        assertThat(post("/action/process/cancelProcessInst", "processInstId", process).getErrcode()).isZero();
        assertThat(row("select enabled, removed from act_business_status where process_inst_id = ?", process))
                .containsEntry("ENABLED", BigDecimal.ZERO).containsEntry("REMOVED", BigDecimal.ONE);
        assertThat(rows("select * from wf_workitem_model where process_inst_id = ? and enabled = 1", process)).isEmpty();
        assertThat(row("select enabled from wf_process_inst_model where process_inst_id = ?", process)).containsValue(BigDecimal.ZERO);
        // A post with no processInstId at all is refused with -1.
        assertThat(post("/action/process/cancelProcessInst").getErrcode()).isEqualTo(-1);
    }
}

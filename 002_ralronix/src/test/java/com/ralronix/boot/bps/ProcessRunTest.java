/*
 * Follows a leave process through the services of ProgramTestBase and checks the rows that the
 * listeners leave in H2. Each test starts with start(code) and moves on with finish; passing null
 * as the next participant ends the process. Rows in task_callback_log appear later, so those
 * checks poll with Awaitility for up to ten seconds instead of reading once.
 */
package com.ralronix.boot.bps;

import static org.assertj.core.api.Assertions.assertThat;
import static org.awaitility.Awaitility.await;

import java.time.Duration;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * A process carried through the program: start, finish with an agent swap, opinions and todo
 * notices, and the end of the process.
 */
class ProcessRunTest extends ProgramTestBase {

    @Test
    void startKeepsProcessAndBusinessStatusRows() throws Exception {
        long first = start("A001");
        assertThat(first).isPositive();
        long process = processOf(first);

        // H2 returns column names in upper case, hence keys such as TITLE.
        Map<String, Object> processRow = row("select * from wf_process_inst_model where process_inst_id = ?", process);
        assertThat(processRow).containsEntry("TITLE", "Leave request A001").containsEntry("RECEIPT_CODE", "A001");
        Map<String, Object> status = row("select * from act_business_status where process_inst_id = ?", process);
        // ORG002 is not among receipt()'s values; it is resolved for zhangsan when the process
        // starts.
        assertThat(status).containsEntry("CREATE_USER_CODE", "zhangsan").containsEntry("CREATE_ORG_CODE", "ORG002")
                .containsEntry("RECEIPT_TITLE", "Leave request A001").containsEntry("BUSINESS_KEY", "BK-A001");
    }

    @Test
    void finishKeepsItemsOpinionAgentAndTodoNotices() throws Exception {
        long first = start("A002");
        long process = processOf(first);
        assertThat(workItemService.submitApprovalMsg(first, "agreed")).isEqualTo(1);

        // wangwu is passed as the next participant, yet the stored row names lisi as participant
        // and wangwu as agent user. FINAL_TIME stays null while the item is open.
        long next = finish(first, "A002", "wangwu", "approve");
        assertThat(next).isNotEqualTo(first).isPositive();

        assertThat(row("select * from wf_workitem_model where work_item_id = ?", first)).containsEntry("CURRENT_STATE", java.math.BigDecimal.valueOf(12));
        Map<String, Object> nextRow = row("select * from wf_workitem_model where work_item_id = ?", next);
        assertThat(nextRow).containsEntry("PARTICIPANT", "lisi").containsEntry("AGENT_USER", "wangwu");
        assertThat(nextRow.get("FINAL_TIME")).isNull();
        assertThat(row("select * from wf_optmsg_model where workitemid = ?", first)).containsEntry("CONTENT", "agreed");
        // The status row records the user who finished the draft as previous assistant, along with
        // that user's org.
        assertThat(row("select * from act_business_status where process_inst_id = ?", process))
                .containsEntry("PREVIOUS_ASSISTANT", "zhangsan").containsEntry("PREVIOUS_ASSISTANT_ORG_CODE", "ORG002");
        // Waits until exactly two callback rows exist for the process.
        await().atMost(Duration.ofSeconds(10)).until(() -> rows(
                "select todo_type from task_callback_log where process_inst_id = ?", process).size() == 2);
    }

    @Test
    void finishWithoutNextParticipantEndsTheProcess() throws Exception {
        long first = start("A003");
        long process = processOf(first);
        long last = finish(first, "A003", "wangwu", "approve");
        assertThat(workItemService.submitApprovalMsg(last, "approved")).isEqualTo(1);
        // With no next participant, finish returns 1 instead of a work item id.
        assertThat(finish(last, "A003", null, null)).isEqualTo(1L);

        assertThat(engine.queryWorkItemDetail(last).getCurrentState()).isEqualTo(12);
        assertThat(row("select * from wf_workitem_model where work_item_id = ?", last)).containsEntry("CURRENT_STATE", java.math.BigDecimal.valueOf(12));
        assertThat(row("select * from wf_optmsg_model where workitemid = ?", last)).containsEntry("CONTENT", "approved");
        // The finished item must get a callback row of type close.
        await().atMost(Duration.ofSeconds(10)).until(() -> !rows(
                "select todo_type from task_callback_log where work_item_id = ? and todo_type = 'close'", last).isEmpty());
        // The ended process carries an end time, a duration and state 7.
        Map<String, Object> status = row("select * from act_business_status where process_inst_id = ?", process);
        assertThat(status.get("END_TIME")).isNotNull();
        assertThat(status.get("DURATION")).isNotNull();
        assertThat(status).containsEntry("CURRENT_STATE", java.math.BigDecimal.valueOf(7));
    }
}

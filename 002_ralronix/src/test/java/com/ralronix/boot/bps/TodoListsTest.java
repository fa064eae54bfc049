package com.ralronix.boot.bps;

import static org.assertj.core.api.Assertions.assertThat;

import com.ralronix.boot.base.web.response.JsonResponse;
import com.ralronix.boot.bps.process.bussiness.model.ActBusinessStatus;
import com.ralronix.boot.bps.process.bussiness.service.impl.ActBusinessStatusService;
import com.ralronix.boot.bps.process.listener.model.WFNotificationInstModel;
import com.ralronix.boot.wf.process.service.IWFNotificationService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;

/**
 * The todo, done, my-created and to-read lists over a process that zhangsan started and sent on
 * to lisi, with its US_PM_INSTENCE row and a to-read and a read notice for lisi.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class TodoListsTest extends ProgramTestBase {

    /**
     * The service under test; each list method takes a criteria map built by query and, for the
     * paged ones, a PageRequest.
     */
    @Autowired
    private ActBusinessStatusService lists;
    @Autowired
    private IWFNotificationService notifications;

    private long process;

    @BeforeAll
    void processSentToLisi() throws Exception {
        // The value returned by start is used both to look up the process id and as the target of
        // the approval message. After that, finish sends C001 on to lisi at approve, so lisi holds
        // the open item and zhangsan has acted on it.
        long first = start("C001");
        process = processOf(first);
        workItemService.submitApprovalMsg(first, "agreed");
        finish(first, "C001", "lisi", "approve");
        // Creator zhangsan and type C are what the my-created and pmInsType filters below match
        // on.
        jdbc.update("insert into US_PM_INSTENCE (id, pm_ins_id, pm_ins_type, pm_ins_title, creator, enabled) values (?, ?, ?, ?, ?, 1)",
                "BK-C001", "C001", "C", "Leave request C001", "zhangsan");
        // Two notices for lisi, one with status 0 and one with status 1; their nextActivityDefId
        // becomes read0 and read1, so a list's first row shows which status it picked.
        for (String status : new String[]{"0", "1"}) {
            WFNotificationInstModel notice = new WFNotificationInstModel();
            notice.setRecipient("lisi");
            notice.setProcessInstId(process);
            notice.setReceiptCode("C001");
            notice.setStatus(status);
            notice.setNextActivityDefId("read" + status);
            notifications.saveLocalNotification(notice);
        }
    }

    /**
     * The map starts as {pmInsType=C}, and each following name/value pair is put over it. For
     * example, query("pmInsType", "E", "createUser", "zhangsan") gives {pmInsType=E,
     * createUser=zhangsan}. An odd number of arguments throws ArrayIndexOutOfBoundsException on
     * nameValues[i + 1].
     */
    private static Map<String, Object> query(String... nameValues) {
        Map<String, Object> query = new HashMap<>();
        query.put("pmInsType", "C");
        for (int i = 0; i < nameValues.length; i += 2) {
            query.put(nameValues[i], nameValues[i + 1]);
        }
        return query;
    }

    /**
     * Some list methods return ActBusinessStatus entities and others return maps keyed
     * processInstId, so each row is reduced to its process id. A map row without that key fails
     * with NullPointerException.
     */
    private List<Long> processes(Page<?> page) {
        return page.getContent().stream().map(row -> row instanceof ActBusinessStatus ? ((ActBusinessStatus) row).getProcessInstId()
                : ((Number) ((Map<?, ?>) row).get("processInstId")).longValue()).collect(java.util.stream.Collectors.toList());
    }

    @Test
    void allTodoByManagerOverHttp() {
        // The manager list matches part of a name: "lis" finds lisi's open item, with the column
        // returned as PARTICIPANT, while "zhang" finds nothing because zhangsan holds no open
        // item.
        JsonResponse reply = postJson("/action/process/getAllTodoByManagerPage?page=1&rows=10", query("participant", "lis"));
        assertThat(reply.getErrcode()).isZero();
        List<?> content = (List<?>) ((Map<?, ?>) reply.getData()).get("content");
        assertThat(content).hasSize(1);
        assertThat(((Map<?, ?>) content.get(0)).get("PARTICIPANT")).isEqualTo("lisi");
        assertThat((List<?>) ((Map<?, ?>) postJson("/action/process/getAllTodoByManagerPage?page=1&rows=10",
                query("participant", "zhang")).getData()).get("content")).isEmpty();
    }

    @Test
    void todoLists() {
        PageRequest page = PageRequest.of(0, 10);
        Page<?> todo = lists.getTodoByUserNamePage(query("participant", "lisi"), page);
        assertThat(processes(todo)).containsExactly(process);
        assertThat(((ActBusinessStatus) todo.getContent().get(0)).getActivityDefId()).isEqualTo("approve");
        assertThat(lists.getTodoByUserNamePage(query("participant", "zhangsan"), page).getContent()).isEmpty();
        assertThat(lists.getAllTodoPage(query(), page).getContent()).hasSize(1);
        assertThat(lists.getMyCreateAllTodoPage(query("createUser", "zhangsan"), page).getContent()).hasSize(1);
        assertThat(lists.getMyCreateAllTodoPage(query("createUser", "lisi"), page).getContent()).isEmpty();
        assertThat(lists.getMyApplyPage(query("createUser", "zhangsan"), page).getContent()).hasSize(1);
        // The unpaged list returns raw rows keyed PROCESS_INST_ID and has no pmInsType of C001's
        // own to narrow it, so it is checked with contains rather than an exact match.
        assertThat(lists.getAllTodoNoPage(query())).extracting(row -> ((Number) row.get("PROCESS_INST_ID")).longValue()).contains(process);
    }

    @Test
    void doneAndMyCreatedLists() {
        PageRequest page = PageRequest.of(0, 10);
        // zhangsan acted on C001, so it appears in his done list; hadmin never acted, so his list
        // is empty.
        Page<?> done = lists.getAreadyDoneByUserIdPage(query("assistant", "zhangsan"), page);
        assertThat(processes(done)).contains(process);
        assertThat(lists.getAreadyDoneByUserIdPage(query("assistant", "hadmin"), page).getContent()).isEmpty();
        assertThat(lists.getAreadyDoneByUserIdPageMap(query("assistant", "zhangsan"), page).getContent()).hasSize(1);
        // The my-created list matches creator zhangsan from the US_PM_INSTENCE row and returns
        // entities that carry its type C.
        Page<?> created = lists.getMyCreateDataPage(query("creator", "zhangsan"), page);
        assertThat(processes(created)).containsExactly(process);
        assertThat(((ActBusinessStatus) created.getContent().get(0)).getPmInsType()).isEqualTo("C");
    }

    @Test
    void toReadAndReadLists() throws Exception {
        PageRequest page = PageRequest.of(0, 10);
        Page<?> toRead = lists.getMyTodoReadByUserNamePage(query("recipient", "lisi"), page);
        assertThat(processes(toRead)).containsExactly(process);
        assertThat(((ActBusinessStatus) toRead.getContent().get(0)).getActivityDefId()).isEqualTo("read0");
        assertThat(lists.getMyTodoReadByUserNamePageMap(query("recipient", "lisi"), page).getContent()).hasSize(1);
        assertThat(lists.getMyAreadyReadByUserNamePage(query("recipient", "lisi"), page).getContent()).hasSize(1);
        assertThat(lists.getMyAreadyReadByUserNamePageMap(query("recipient", "zhangsan"), page).getContent()).isEmpty();

        // Two more processes, each with an unread notice for wangwu and a type F business row, so
        // the to-read list has two rows to page over.
        for (String code : new String[]{"F001", "F002"}) {
            WFNotificationInstModel notice = new WFNotificationInstModel();
            notice.setRecipient("wangwu");
            notice.setProcessInstId(processOf(start(code)));
            notice.setStatus("0");
            notice.setNextActivityDefId("read" + code);
            notifications.saveLocalNotification(notice);
            jdbc.update("insert into US_PM_INSTENCE (id, pm_ins_id, pm_ins_type, pm_ins_title, creator, enabled) values (?, ?, 'F', ?, 'zhangsan', 1)",
                    "BK-" + code, code, "Leave request " + code);
        }
        assertThat(lists.getMyTodoReadByUserNamePage(query("recipient", "wangwu"), page).getContent())
                .extracting(row -> ((ActBusinessStatus) row).getActivityDefId()).containsExactlyInAnyOrder("readF001", "readF002");
        // With a page size of 1, the total still counts both matching notices, not just the one
        // row on the page.
        assertThat(lists.getMyTodoReadByUserNamePage(query("recipient", "wangwu"), PageRequest.of(0, 1)).getTotalElements()).isEqualTo(2);
    }

    @Test
    void softDeletedStatusRowsLeaveTheTodoLists() throws Exception {
        long first = start("E001");
        long deleted = processOf(first);
        finish(first, "E001", "lisi", "approve");
        jdbc.update("insert into US_PM_INSTENCE (id, pm_ins_id, pm_ins_type, pm_ins_title, creator, enabled) values ('BK-E001', 'E001', 'E', 'Leave request E001', 'zhangsan', 1)");
        PageRequest page = PageRequest.of(0, 10);
        assertThat(lists.getAllTodoPage(query("pmInsType", "E"), page).getTotalElements()).isEqualTo(1);

        assertThat(lists.updateActBusDataByProInsId(deleted)).isEqualTo(1);
        assertThat(lists.getAllTodoPage(query("pmInsType", "E"), page).getTotalElements()).isZero();
        assertThat(lists.getMyCreateAllTodoPage(query("pmInsType", "E", "createUser", "zhangsan"), page).getTotalElements()).isZero();
        assertThat(lists.getAllTodoByManagerPage(query("pmInsType", "E", "participant", "lisi"), page).getTotalElements()).isZero();
        assertThat(lists.getAllTodoNoPage(query())).extracting(row -> ((Number) row.get("PROCESS_INST_ID")).longValue()).doesNotContain(deleted);
    }

    @Test
    void doneSubFlowPageKeepsARowWhoseSubFlowHasNoItems() throws Exception {
        // G001 goes to lisi, and a check subprocess is started with parentProcID pointing at it.
        // That subprocess's work items are then deleted, so the done-subflow page must still
        // return the G row even when its subflow has no items.
        long first = start("G001");
        long parent = processOf(first);
        finish(first, "G001", "lisi", "approve");
        jdbc.update("insert into US_PM_INSTENCE (id, pm_ins_id, pm_ins_type, pm_ins_title, creator, enabled) values ('BK-G001', 'G001', 'G', 'Leave request G001', 'zhangsan', 1)");
        Map<String, Object> sub = receipt("G001S");
        sub.put("inputUserId", "lisi");
        sub.put("activityDefID", "check");
        sub.put("parentProcID", parent);
        workItemService.deleteByProInsId(processOf(processInstanceService.startProcessAndSetRelativeData("check", "Check G001", "desc", false, sub)));

        Page<?> done = lists.getAreadyDoneByUserIdSubFlowPage(query("pmInsType", "G", "assistant", "zhangsan"), PageRequest.of(0, 10));
        assertThat(done.getContent()).extracting(row -> ((ActBusinessStatus) row).getPmInsType()).containsExactly("G");
    }
}

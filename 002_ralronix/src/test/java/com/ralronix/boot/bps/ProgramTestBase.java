/*
 * Starts the Spring Boot program on a random port, over an in-memory H2 database in Oracle mode. A
 * UUMS server is started in-process and its address is passed in as app.uums.address. Subclasses
 * inherit the services, the engine and JDBC, plus helpers: receipt builds the shared parameters,
 * start and finish drive a process, processOf asks the engine for the process, row and rows read
 * tables, and post and postJson call endpoints. DB_CLOSE_DELAY=-1 keeps the database alive for the
 * JVM's lifetime, so rows written by one test remain visible to later ones.
 */
package com.ralronix.boot.bps;

import com.eos.workflow.api.IWFWorkItemManager;
import com.ralronix.boot.base.web.response.JsonResponse;
import com.ralronix.boot.wf.process.service.IProcessInstanceService;
import com.ralronix.boot.wf.process.service.IWorkItemService;
import com.ralronix.stubs.uums.UumsStubServer;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * The program as it starts, on its own in-memory H2, with the UUMS stand-in on a free port and the
 * engine stand-in; Redis on localhost.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "spring.datasource.url=jdbc:h2:mem:ralronix;MODE=Oracle;DB_CLOSE_DELAY=-1")
public abstract class ProgramTestBase {

    /**
     * Static, so a single UUMS server serves every subclass for the whole JVM.
     */
    private static UumsStubServer uums;

    @Autowired
    protected JdbcTemplate jdbc;
    @Autowired
    protected TestRestTemplate http;
    @Autowired
    protected IProcessInstanceService processInstanceService;
    @Autowired
    protected IWorkItemService workItemService;
    @Autowired
    protected IWFWorkItemManager engine;

    /**
     * Runs before the application context is built. Port 0 lets the server pick a free port, and
     * the supplier hands its address to the property.
     */
    @DynamicPropertySource
    static void uumsAddress(DynamicPropertyRegistry registry) throws IOException {
        // The null check stops a second server from starting when another context resolves the
        // property again.
        if (uums == null) {
            uums = UumsStubServer.start(0, UumsStubServer.defaultData());
        }
        registry.add("app.uums.address", uums::address);
    }

    /** The receipt values every start and finish carries, as the listeners read them. */
    protected static Map<String, Object> receipt(String code) {
        // The listeners read these keys; receiptId BK-code becomes the business key that the tests
        // check.
        Map<String, Object> param = new HashMap<>();
        param.put("title", "Leave request " + code);
        param.put("code", code);
        param.put("receiptId", "BK-" + code);
        param.put("currentUserCode", "zhangsan");
        param.put("appCode", "BPSAPP");
        return param;
    }

    /** Starts a process for zhangsan at activity "draft"; returns its first work item id. */
    protected long start(String code) {
        Map<String, Object> param = receipt(code);
        param.put("inputUserId", "zhangsan");
        param.put("activityDefID", "draft");
        // Returns the first work item id, which processOf turns into the process id.
        return processInstanceService.startProcessAndSetRelativeData("leave", "Leave request " + code, "desc", false, param);
    }

    /** Finishes a work item, sending it on to next at activity nextActivity (none ends the process). */
    protected long finish(long workItemId, String code, String next, String nextActivity) {
        Map<String, Object> param = receipt(code);
        // When next is null neither key is set, and the process ends.
        if (next != null) {
            param.put("nextParticipant", next);
            param.put("nextActivityDefID", nextActivity);
        }
        return workItemService.finishWorkItemWithRelativeData(workItemId, param, false);
    }

    protected long processOf(long workItemId) throws Exception {
        return engine.queryWorkItemDetail(workItemId).getProcessInstID();
    }

    protected Map<String, Object> row(String sql, Object... args) {
        // queryForMap throws unless the query matches exactly one row, so a missing row fails the
        // test there.
        return jdbc.queryForMap(sql, args);
    }

    protected List<Map<String, Object>> rows(String sql, Object... args) {
        return jdbc.queryForList(sql, args);
    }

    /** POSTs form parameters to the program and reads its JsonResponse. */
    protected JsonResponse post(String path, Object... nameValues) {
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        // nameValues is read in name and value pairs and must have even length. Values pass
        // through String.valueOf, so numbers become text.
        for (int i = 0; i < nameValues.length; i += 2) {
            form.add((String) nameValues[i], String.valueOf(nameValues[i + 1]));
        }
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        return http.postForObject(path, new HttpEntity<>(form, headers), JsonResponse.class);
    }

    protected JsonResponse postJson(String path, Object body) {
        // The body is serialized as JSON by TestRestTemplate's message converters.
        return http.postForObject(path, body, JsonResponse.class);
    }
}

/*
 * Exposes workflow process-instance operations as JSON endpoints under /action/process: looking up
 * instance data, terminating and cancelling instances, reading and updating work items and
 * approval opinions, rolling a process back to an earlier work item, and paging through to-do
 * records. Every endpoint answers POST on three paths: the plain one, a /sso variant and an /api
 * variant. Each handler makes one call to an injected service inside a try block. On any exception
 * it logs and returns JsonResponse.fail. Otherwise it maps the result to success or fail by its
 * own rule: a positive count, a non-null object, a non-empty list or a true flag. The controller
 * holds no request state of its own; its only fields are the logger and the injected Spring beans.
 */
package com.ralronix.boot.bps.process.web;

import com.google.common.collect.Lists;
import com.ralronix.boot.base.exception.Exceptions;
import com.ralronix.boot.base.web.response.JsonResponse;
import com.ralronix.boot.bps.process.listener.model.WfOptMsgModel;
import com.ralronix.boot.bps.process.listener.model.WfWorkItemModel;
import com.ralronix.boot.util.PaginationHelp;
import com.ralronix.boot.wf.process.service.IActivityManagerService;
import com.ralronix.boot.wf.process.service.IProcessInstanceService;
import com.ralronix.boot.wf.process.service.IWfOptMsgService;
import com.ralronix.boot.wf.process.service.IWorkItemService;
import com.ralronix.boot.wf.unitfytodo.IProcessTodoDataService;

import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 描述：查询流程实例信息-流程跟踪和流程审批
 * <p>
 */
@RestController
@RequestMapping(value = "/action/process")
public class QueryProcessInstController {

    /**
     * Shared by every handler. Each catch block writes two error entries: one naming this class
     * and the handler method, then the full stack trace rendered by
     * Exceptions.getStackTraceAsString.
     */
    private static final Logger log = LoggerFactory.getLogger(QueryProcessInstController.class);

    /**
     * Backs the instance lookup and the terminate and cancel endpoints.
     */
    @Autowired
    private IProcessInstanceService processInstanceService;

    /**
     * Backs the work-item list, detail and update endpoints.
     */
    @Autowired
    private IWorkItemService workItemService;

    /**
     * Backs the approval-opinion list, detail and update endpoints.
     */
    @Autowired
    private IWfOptMsgService wfOptMsgService;

    /**
     * Used only by the rollback endpoint.
     */
    @Autowired
    private IActivityManagerService activityManagerService;

    /**
     * Used only by the paged to-do search.
     */
    @Autowired
    private IProcessTodoDataService processTodoDataService;

    /**
     * Turns the page and rows query values into a Spring Pageable for the to-do search.
     */
    @Autowired
    private PaginationHelp paginationHelp;

    /**
     * 描述：查询流程实例信息-流程跟踪和流程审批
     *
     * @param processInstId 流程实例ID
     * @Return JsonResponse
     */
    @ApiOperation(value = "查询流程实例信息-流程跟踪和流程审批", notes = "查询流程实例信息-流程跟踪和流程审批")
    @ApiImplicitParams({@ApiImplicitParam(name = "processInstId", value = "流程实例ID", dataType = "Long", paramType = "query")})
    @RequestMapping(value = {"/queryProcessInstDataLocal", "/queryProcessInstDataLocal/sso", "/api/queryProcessInstDataLocal"}, method = RequestMethod.POST)
    @ResponseBody
    public JsonResponse queryProcessInstDataLocal(@RequestParam(required = false) Long processInstId) {

        // Starts as an empty list, so if the service throws, the fail response carries an empty
        // list instead of null.
        List<Map<String, Object>> processInsts = Lists.newArrayList();
        try {
            // processInstId is optional, so a missing value reaches the service as null.
            processInsts = processInstanceService.getProInstDataByProInstIdLocal(processInstId);
        } catch (Exception e) {
            log.error("查询流程实例信息-流程跟踪和流程审批，cause classes:{} method:{}", QueryProcessInstController.class, "queryProcessInstDataLocal");
            log.error(Exceptions.getStackTraceAsString(e));
            // Unlike most handlers here, the fail response also carries the data payload, which is
            // the still-empty list.
            return JsonResponse.fail(processInsts, "查询流程实例信息-流程跟踪和流程审批失败");
        }
        // Returns success even when the list is empty. The list endpoints below treat an empty
        // result as a failure.
        return JsonResponse.success(processInsts);
    }

    /**
     * 描述：终止流程
     *
     * @param processInstId 流程实例ID
     * @Return JsonResponse
     */
    @ApiOperation(value = "终止流程", notes = "终止流程")
    @ApiImplicitParams({@ApiImplicitParam(name = "processInstId", value = "流程实例ID", dataType = "Long", paramType = "query")})
    @RequestMapping(value = {"/terminateProcessInst", "/terminateProcessInst/sso", "/api/terminateProcessInst"}, method = RequestMethod.POST)
    @ResponseBody
    public JsonResponse terminateProcessInst(@RequestParam(required = false) Long processInstId) {

        // Stays 0 when the service throws, so the fail response in the catch block carries 0 as
        // its data.
        int ret = 0;
        try {
            // The returned int is read as a count. For example, 1 gives success with "操作成功", and 0
            // or a negative value gives fail with "操作失败".
            ret = processInstanceService.terminateProcessInst(processInstId);
        } catch (Exception e) {
            log.error("终止流程，cause classes:{} method:{}", QueryProcessInstController.class, "terminateProcessInst");
            log.error(Exceptions.getStackTraceAsString(e));
            return JsonResponse.fail(ret, "终止流程失败");
        }
        return ret > 0 ? JsonResponse.success("操作成功") : JsonResponse.fail("操作失败");
    }

    /**
     * 描述：注销流程
     *
     * @param processInstId 流程实例ID
     * @Return JsonResponse
     */
    @ApiOperation(value = "注销流程", notes = "注销流程")
    @ApiImplicitParams({@ApiImplicitParam(name = "processInstId", value = "流程实例ID", dataType = "Long", paramType = "query")})
    @RequestMapping(value = {"/cancelProcessInst", "/cancelProcessInst/sso", "/api/cancelProcessInst"}, method = RequestMethod.POST)
    @ResponseBody
    public JsonResponse cancelProcessInst(@RequestParam(required = false) Long processInstId) {

        // Same pattern as terminateProcessInst: 0 is kept as the payload if the call throws.
        int ret = 0;
        try {
            // Only a positive return value counts as success; see the check below.
            ret = processInstanceService.cancelProcessInst(processInstId);
        } catch (Exception e) {
            log.error("注销流程，cause classes:{} method:{}", QueryProcessInstController.class, "cancelProcessInst");
            log.error(Exceptions.getStackTraceAsString(e));
            return JsonResponse.fail(ret, "注销流程失败");
        }
        // A result of 0 or less becomes a fail response, even though no exception occurred.
        return ret > 0 ? JsonResponse.success("操作成功") : JsonResponse.fail("操作失败");
    }

    /**
     * 描述：根据流程实例ID查询流程跟踪
     *
     * @param processInstId 流程实例ID
     * @param workItemId    当前工作项ID
     * @Return JsonResponse
     */
    @ApiOperation(value = "根据流程实例ID查询流程跟踪", notes = "根据流程实例ID查询流程跟踪")
    @ApiImplicitParams({
            // These annotations only document the API for Swagger; the actual binding comes from
            // the @RequestParam parameters, which are both optional.
            @ApiImplicitParam(name = "processInstId", value = "流程实例ID", dataType = "Long", paramType = "query"),
            @ApiImplicitParam(name = "workItemId", value = "当前工作项ID", dataType = "Long", paramType = "query")
    })
    @RequestMapping(value = {"/queryWorkItems", "/queryWorkItems/sso", "/api/queryWorkItems"}, method = RequestMethod.POST)
    @ResponseBody
    public JsonResponse queryWorkItems(@RequestParam(required = false) Long processInstId, @RequestParam(required = false) Long workItemId) {

        // The empty default is replaced by whatever list the service returns.
        List<WfWorkItemModel> workItemModelList = Lists.newArrayList();
        try {
            // Both ids are forwarded unchanged, including nulls.
            workItemModelList = workItemService.queryWorkItems(processInstId, workItemId);
        } catch (Exception e) {
            log.error("查询流程实例信息-流程跟踪和流程审批，cause classes:{} method:{}", QueryProcessInstController.class, "queryWorkItems");
            log.error(Exceptions.getStackTraceAsString(e));
            // This fail response carries only a message, with no data.
            return JsonResponse.fail("查询流程跟踪失败");
        }
        // An empty result is reported as fail "查询失败" rather than as success with an empty list.
        // For example, 0 items gives fail, and 3 items gives success with those 3 items.
        return (workItemModelList.size() > 0 && !workItemModelList.isEmpty()) ? JsonResponse.success(workItemModelList) : JsonResponse.fail("查询失败");
    }

    /**
     * 描述：根据流程实例ID查询流程跟踪详情
     *
     * @param processInstId 流程实例ID
     * @param workItemId    工作项ID
     * @Return JsonResponse
     */
    @ApiOperation(value = "根据流程实例ID查询流程跟踪详情", notes = "根据流程实例ID查询流程跟踪详情")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "processInstId", value = "流程实例ID", dataType = "Long", paramType = "query"),
            @ApiImplicitParam(name = "workItemId", value = "工作项ID", dataType = "Long", paramType = "query")
    })
    @RequestMapping(value = {"/queryWorkItemInfo", "/queryWorkItemInfo/sso", "/api/queryWorkItemInfo"}, method = RequestMethod.POST)
    @ResponseBody
    public JsonResponse queryWorkItemInfo(@RequestParam(required = false) Long processInstId, @RequestParam(required = false) Long workItemId) {

        // Stays null if the service throws; the catch block returns before it is used.
        WfWorkItemModel workItemModel = null;
        try {
            // Looks up a single work item using both the instance id and the work-item id.
            workItemModel = workItemService.getWorkItemByWorkItemId(processInstId, workItemId);
        } catch (Exception e) {
            log.error("查询流程实例信息-流程跟踪和流程审批，cause classes:{} method:{}", QueryProcessInstController.class, "queryWorkItemInfo");
            log.error(Exceptions.getStackTraceAsString(e));
            return JsonResponse.fail("查询流程实例信息-流程跟踪和流程审批失败");
        }
        // A null result from the service becomes fail "查询失败".
        return (workItemModel != null) ? JsonResponse.success(workItemModel) : JsonResponse.fail("查询失败");
    }

    /**
     * 描述：更新流程跟踪信息
     *
     * @param workItem 要修改的数据
     * @Return JsonResponse
     */
    @ApiOperation(value = "更新流程跟踪信息", notes = "更新流程跟踪信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "processInstId", value = "流程实例ID", dataType = "Long", paramType = "query"),
            @ApiImplicitParam(name = "workItemId", value = "工作项ID", dataType = "Long", paramType = "query")
    })
    @RequestMapping(value = {"/updateWorkItemInfo", "/updateWorkItemInfo/sso", "/api/updateWorkItemInfo"}, method = RequestMethod.POST)
    @ResponseBody
    public JsonResponse updateWorkItemInfo(@RequestBody Map<String, Object> workItem) {

        WfWorkItemModel workItemModel = null;
        try {
            // The whole JSON body map is passed to the service as is; which keys are read and
            // updated is decided there.
            workItemModel = workItemService.updateWorkItemInfo(workItem);
        } catch (Exception e) {
            log.error("更新流程跟踪信息，cause classes:{} method:{}", QueryProcessInstController.class, "updateWorkItemInfo");
            log.error(Exceptions.getStackTraceAsString(e));
            return JsonResponse.fail("更新流程跟踪信息");
        }
        // A non-null model, as returned by the service after the update, is sent back as success.
        // A null result gets the same message as the exception branch, so the message alone does
        // not tell the two cases apart.
        return (workItemModel != null) ? JsonResponse.success(workItemModel) : JsonResponse.fail("更新流程跟踪信息");
    }

    /**
     * 描述：根据流程实例ID查询流程审批意见
     *
     * @param processInstId 流程实例ID
     * @param workItemId    工作项ID
     * @Return JsonResponse
     */
    @ApiOperation(value = "根据流程实例ID查询流程审批意见", notes = "根据流程实例ID查询流程审批意见")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "processInstId", value = "流程实例ID", dataType = "Long", paramType = "query"),
            @ApiImplicitParam(name = "workItemId", value = "工作项ID", dataType = "Long", paramType = "query")
    })
    @RequestMapping(value = {"/queryWorkOptMsts", "/queryWorkOptMsts/sso", "/api/queryWorkOptMsts"}, method = RequestMethod.POST)
    @ResponseBody
    public JsonResponse queryWorkOptMsts(@RequestParam(required = false) Long processInstId, @RequestParam(required = false) Long workItemId) {

        // The empty default is replaced by the service result.
        List<WfOptMsgModel> wfOptMsgModelList = Lists.newArrayList();
        try {
            // Only processInstId is passed to the service here.
            wfOptMsgModelList = wfOptMsgService.getByProInsIdOptMsgs(processInstId);
        } catch (Exception e) {
            log.error("查询流程实例信息-流程跟踪和流程审批，cause classes:{} method:{}", QueryProcessInstController.class, "queryWorkOptMsts");
            log.error(Exceptions.getStackTraceAsString(e));
            return JsonResponse.fail("查询流程实例信息-流程跟踪和流程审批失败");
        }
        // Same rule as queryWorkItems: an empty opinion list is returned as fail "查询失败".
        return (wfOptMsgModelList.size() > 0 && !wfOptMsgModelList.isEmpty()) ? JsonResponse.success(wfOptMsgModelList) : JsonResponse.fail("查询失败");
    }

    /**
     * 描述：根据流程实例ID和工作项ID查询流程审批意见详情
     *
     * @param processInstId 流程实例ID
     * @param workItemId    工作项ID
     * @Return JsonResponse
     */
    @ApiOperation(value = "根据流程实例ID和工作项ID查询流程审批意见详情", notes = "根据流程实例ID和工作项ID查询流程审批意见详情")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "processInstId", value = "流程实例ID", dataType = "Long", paramType = "query"),
            @ApiImplicitParam(name = "workItemId", value = "工作项ID", dataType = "Long", paramType = "query")
    })
    @RequestMapping(value = {"/queryWorkOptMstInfo", "/queryWorkOptMstInfo/sso", "/api/queryWorkOptMstInfo"}, method = RequestMethod.POST)
    @ResponseBody
    public JsonResponse queryWorkOptMstInfo(@RequestParam(required = false) Long processInstId, @RequestParam(required = false) Long workItemId) {

        WfOptMsgModel wfOptMsgModel = null;
        try {
            // Fetches one opinion record keyed by both ids.
            wfOptMsgModel = wfOptMsgService.getOneData(processInstId, workItemId);
        } catch (Exception e) {
            log.error("查询流程实例信息-流程跟踪和流程审批，cause classes:{} method:{}", QueryProcessInstController.class, "queryWorkOptMstInfo");
            log.error(Exceptions.getStackTraceAsString(e));
            return JsonResponse.fail("查询流程实例信息-流程跟踪和流程审批失败");
        }
        // A null record becomes fail "查询失败".
        return (wfOptMsgModel != null) ? JsonResponse.success(wfOptMsgModel) : JsonResponse.fail("查询失败");
    }

    /**
     * 描述：更新流程审批意见
     *
     * @param workItemMsg 要修改的数据
     * @Return JsonResponse
     */
    @ApiOperation(value = "更新流程审批意见", notes = "更新流程审批意见")
    @ApiImplicitParams({
            // Documents the JSON body parameter for Swagger.
            @ApiImplicitParam(name = "workItemMsg", value = "要修改的数据", dataType = "Map")
    })
    @RequestMapping(value = {"/updateWorkOptMstInfo", "/updateWorkOptMstInfo/sso", "/api/updateWorkOptMstInfo"}, method = RequestMethod.POST)
    @ResponseBody
    public JsonResponse updateWorkOptMstInfo(@RequestBody Map<String, Object> workItemMsg) {

        WfOptMsgModel wfOptMsgModel = null;
        try {
            // The body map is forwarded whole to the service, which returns the resulting opinion
            // model.
            wfOptMsgModel = wfOptMsgService.updateWorkOptMstInfo(workItemMsg);
        } catch (Exception e) {
            log.error("更新流程审批意见，cause classes:{} method:{}", QueryProcessInstController.class, "updateWorkOptMstInfo");
            log.error(Exceptions.getStackTraceAsString(e));
            return JsonResponse.fail("更新流程审批意见");
        }
        // As in updateWorkItemInfo, the null case and the exception case return the same message.
        return (wfOptMsgModel != null) ? JsonResponse.success(wfOptMsgModel) : JsonResponse.fail("更新流程审批意见");
    }

    /**
     * 描述：根据流程实例id、当前工作项id、目标工作项id和回退策略进行流程回退操作
     *
     * @param processInstId  流程实例ID
     * @param currWorkItemId 当前工作项id
     * @param destWorkItemId 目标工作项id
     * @param rollBackStrategy     回退策略
     * @Return JsonResponse
     */
    @ApiOperation(value = "根据流程实例id、当前工作项id、目标工作项id和回退策略进行流程回退操作", notes = "根据流程实例id、当前工作项id、目标工作项id和回退策略进行流程回退操作")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "processInstId", value = "流程实例ID", dataType = "Long", paramType = "query"),
            @ApiImplicitParam(name = "currWorkItemId", value = "当前工作项id", dataType = "Long", paramType = "query"),
            @ApiImplicitParam(name = "destWorkItemId", value = "目标工作项id", dataType = "Long", paramType = "query"),
            @ApiImplicitParam(name = "rollBackStrategy", value = "回退策略", dataType = "String", paramType = "query")
    })
    @RequestMapping(value = {"/backProcessByWorkItemId", "/backProcessByWorkItemId/sso", "/api/backProcessByWorkItemId"}, method = RequestMethod.POST)
    @ResponseBody
    public JsonResponse backProcessByWorkItemId(@RequestParam(required = false) Long processInstId, @RequestParam(required = false) Long currWorkItemId, @RequestParam(required = false) Long destWorkItemId, @RequestParam(required = false) String rollBackStrategy) {

        // Stays false if the service throws, though the catch block returns directly with the same
        // failure message.
        boolean retFlag = false;
        try {
            // All four values are optional and are forwarded unchanged. The rollBackStrategy
            // string is not checked here, so its meaning is left to the service.
            retFlag = activityManagerService.backProcessActivityByWorkItemId(processInstId, currWorkItemId, destWorkItemId, rollBackStrategy);
        } catch (Exception e) {
            log.error("根据流程实例id、当前工作项id、目标工作项id和回退策略进行流程回退操作，cause classes:{} method:{}", QueryProcessInstController.class, "backProcessByWorkItemId");
            log.error(Exceptions.getStackTraceAsString(e));
            return JsonResponse.fail("流程回退成功失败");
        }
        // Only a true flag from the service gives "流程回退成功". False or an exception both give the
        // same fail message.
        return retFlag ? JsonResponse.success("流程回退成功") : JsonResponse.fail("流程回退成功失败");
    }

    /**
     * 描述：根据条件查询应用中所有待办信息
     *
     * @param page         分页信息
     * @param rows         每页条数
     * @param processParam 查询条件
     * @return
     */
    @ApiOperation(value = "根据流程类型、工单标题和待办人查询应用中所有待办信息", notes = "根据流程类型、工单标题和待办人查询应用中所有待办信息")
    @ApiImplicitParams({
            // Unlike the other endpoints, page and rows are required @RequestParam values, so
            // Spring rejects a request that omits either before this method runs.
            @ApiImplicitParam(name = "page", value = "page", dataType = "Integer", paramType = "query"),
            @ApiImplicitParam(name = "rows", value = "rows", dataType = "Integer", paramType = "query"),
            @ApiImplicitParam(name = "processParam", value = "查询的参数", dataType = "Map")
    })
    @PostMapping(value = {"/getAllTodoByManagerPage", "/getAllTodoByManagerPage/sso", "/api/getAllTodoByManagerPage"})
    @ResponseBody
    public JsonResponse getAllTodoByManagerPage(@RequestParam Integer page, @RequestParam Integer rows, @RequestBody Map<String, Object> processParam) {

        // Stays null only on the exception path, which returns early.
        Page<Map<String, Object>> allTodos = null;
        try {
            // Built inside the try block, so an error while converting page and rows is caught and
            // reported like a service error. The two trailing arguments are passed as null.
            Pageable pageable = paginationHelp.getPageable(page, rows, null, null);
            // The request body map of filter conditions is forwarded whole, together with the
            // Pageable.
            allTodos = processTodoDataService.getAllTodoByManagerPage(processParam, pageable);
        } catch (Exception e) {
            log.error("根据流程类型、工单标题和待办人查询应用中所有待办信息异常，cause classes:{} method:{}", QueryProcessInstController.class, "getAllTodoByManagerPage");
            log.error(Exceptions.getStackTraceAsString(e));
            return JsonResponse.fail("根据流程类型、工单标题和待办人查询应用中所有待办信息异常");
        }
        // Returns the Page object as success even when it holds no records.
        return JsonResponse.success(allTodos);
    }

}

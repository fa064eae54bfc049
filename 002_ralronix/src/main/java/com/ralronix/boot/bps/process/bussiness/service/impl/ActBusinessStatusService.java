/*
 * Keeps one status row per workflow process instance in step with workflow events, and serves the
 * paged to-do, done, created and read lists built from those rows. The event methods take the
 * workflow fields as strings, parse them, add user and organisation data fetched through the
 * user-info HTTP helper, and save the row through the mapper. A child process row copies its
 * creator data from its parent's row, and last-handler updates are written to both the process row
 * and its root row. The list methods turn a parameter map into a title filter and a list of type
 * codes, query the mapper, and for some lists fill per-row work-item fields from the work-item
 * service. Most methods catch every exception, log it through printException and return 0 or null;
 * the lookup-by-key methods instead rethrow it as a runtime exception carrying the cause's
 * message.
 */
package com.ralronix.boot.bps.process.bussiness.service.impl;

import com.eos.workflow.api.IWFActivityInstManager;
import com.eos.workflow.api.IWFProcessInstManager;
import com.eos.workflow.api.IWFWorkItemManager;
import com.eos.workflow.data.WFActivityInst;
import com.eos.workflow.data.WFWorkItem;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonObject;
import com.ralronix.boot.base.service.impl.GenericService;
import com.ralronix.boot.bps.common.CommonUtil;
import com.ralronix.boot.bps.common.HttpUumsDataUtil;
import com.ralronix.boot.bps.exceptions.BpsWorkFlowBusinessException;
import com.ralronix.boot.bps.exceptions.BpsWorkFlowBusinessRuntimeException;
import com.ralronix.boot.bps.process.bussiness.mapper.ActBusinessStatusMapper;
import com.ralronix.boot.bps.process.bussiness.model.ActBusinessStatus;
import com.ralronix.boot.bps.process.bussiness.service.IActBusinessStatusService;
import com.ralronix.boot.bps.process.listener.model.WFNotificationInstModel;
import com.ralronix.boot.bps.process.listener.model.WfWorkItemModel;
import com.ralronix.boot.bps.process.listener.service.IWFNotificationInstModelService;
import com.ralronix.boot.bps.process.listener.service.IWfProcessInstModelService;
import com.ralronix.boot.bps.process.listener.service.IWfWorkItemModelService;
import com.ralronix.boot.security.UserOrgTree;
import com.ralronix.boot.util.DateUtil;
import com.ralronix.boot.wf.unitfytodo.IProcessTodoDataService;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;

/**
 * Passes the mapper to GenericService as its repository, so the inherited generic operations and
 * the explicit mapper calls below act through the same object.
 */
@Service
public class ActBusinessStatusService extends GenericService<ActBusinessStatus,String> implements IActBusinessStatusService,IProcessTodoDataService {

    private static final Logger log = LoggerFactory.getLogger(ActBusinessStatusService.class);

    /**
     * The same mapper instance given to the superclass, kept under its concrete type so that its
     * custom queries, such as getByProcessInst and the page queries, can be called.
     */
    private ActBusinessStatusMapper actBusinessStatusMapper;

    @Autowired
    private IWfWorkItemModelService wfWorkItemModelService;
    @Autowired
    private IWFNotificationInstModelService iwfNotificationInstModelService;
    @Autowired
    private HttpUumsDataUtil httpUumsDataUtil;
    @Autowired
    private IWfProcessInstModelService wfProcessInstModelService;
    @Autowired
    private IWFProcessInstManager wfProcessInstManager;
    @Autowired
    private IWFActivityInstManager wfActivityInstManager;
    @Autowired
    private IWFWorkItemManager wfWorkItemManager;
    @Autowired
    private RedisTemplate<String, Set<UserOrgTree>> userOrgTreeRedisTemplate;

    /**
     * Constructor injection is used for the mapper because the superclass needs it at construction
     * time; the other collaborators are field-injected afterwards.
     */
    @Autowired
    public ActBusinessStatusService (ActBusinessStatusMapper mapper) {
        super(mapper);
        this.actBusinessStatusMapper =mapper;
    }

    /**
     * Builds and saves a new enabled, non-removed status row for a freshly started process
     * instance. Of its many parameters it reads processInstID, processDefID, processDefName,
     * currentState, startTime, parentProcID, the three receipt values and currentUserCode. Returns
     * 1 when save returns a row; returns 0 when any step throws.
     */
    @Override
    public int createListener(String processInstID,String processInstName,String processInstDesc,
                              String creator,String owner    ,String currentState ,String createTime ,
                              String startTime,String endTime  ,String finalTime   ,String remindTime,
                              String parentProcID,String parentActID ,String processDefID,String isTimeOut,
                              String timeOutNum  ,String timeOutNumDesc,String updateVersion,
                              String processDefName,String catalogUUID,String catalogName,String receipTitle,
                              String receiptId,String receipCode,String currentUserCode) {
        // Stays 0 unless the save is reached and returns a row. Every step before the save can
        // throw (the remote user lookup, a number parse, the date parse), and any of them leaves
        // nothing saved.
        int ret=0;
        try {
            ActBusinessStatus actBusinessStatus = new ActBusinessStatus();
            //设置创建人信息
            wrapCreateInfo(actBusinessStatus,currentUserCode,parentProcID,processInstID);
            //设置启用、状态
            actBusinessStatus.setEnabled(true);
            actBusinessStatus.setRemoved(false);

            //存业务数据
            actBusinessStatus.setReceiptCode(receipCode);
            actBusinessStatus.setReceiptTitle(receipTitle);
            // The business key is the receipt id; queryByBusinessKeyAAndEnabled later finds the
            // row by this value.
            actBusinessStatus.setBusinessKey(receiptId);
            actBusinessStatus.setProcessChName(null);
            //存工作流数据
            actBusinessStatus.setProcessDefName(processDefName);
            // The ids and the state arrive as text and must be plain integers. For example "1001"
            // parses to 1001L, while an empty or non-numeric value throws NumberFormatException,
            // which is caught below and turns the result into 0.
            actBusinessStatus.setProcessDefId(Long.parseLong(processDefID));
            actBusinessStatus.setProcessInstId(Long.parseLong(processInstID));
            actBusinessStatus.setCurrentState(Integer.parseInt(currentState));
            // startTime must be exactly 14 digits laid out as year, month, day, hour, minute and
            // second. updateListenerByProcess later measures the run duration from this stored
            // value.
            actBusinessStatus.setStartTime(LocalDateTime.parse(startTime,DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
            // A top-level process is stored with parent id 0, which
            // updateActBusinessStateByProInstId tests to decide whether a parent row exists. An
            // empty parentProcID passes wrapCreateInfo's check but fails to parse here, so callers
            // pass "0" for a top-level process.
            actBusinessStatus.setParentProcId(Long.parseLong(parentProcID));
            //保存一条业务流程状态记录，方便查询流程状态
            actBusinessStatus = this.actBusinessStatusMapper.save(actBusinessStatus);
            if (actBusinessStatus != null) {
                ret = 1;
            }
        } catch (Exception e) {
            // The exception is logged and not rethrown, so the caller learns of the failure only
            // through the return value 0.
            BpsWorkFlowBusinessException.printException(e);
        }
        return ret;

    }

    /**
     * Records on the process's status row who last handled a work item: the user code, the end
     * time, the real name and the organisation code and name. It reads assistant, endTime,
     * processInstID and rootProcessInstID; the other parameters are accepted and not read here.
     */
    @Override
    public int updateListener(String workItemID , String workItemName  , String workItemDesc , String currentState ,
                              String participant, String priority      , String isTimeOut    , String createTime   ,
                              String startTime  , String endTime       , String finalTime    , String remindTime   ,
                              String actionURL  , String processInstID , String processInstName, String activityInstID,
                              String activityInstName, String processDefID, String processDefName, String processChName,
                              String activityDefID   , String assistant  , String bizState       , String allowAgent,
                              String urlType         , String catalogUUID, String catalogName ,String currentUserCode,
                              String rootProcessInstID) {
        int ret = 0;
        try {
            // A single remote lookup by the handler's code supplies the truename field.
            // getChildUserOrgJsonObject then picks the organisation object that supplies orgCode
            // and displayName, and both results are reused for the root row below.
            JsonObject userObject = this.httpUumsDataUtil.getSysUserInfo(assistant);
            JsonObject authOrg = CommonUtil.getChildUserOrgJsonObject(userObject);
            //查询该业务流程状态记录,todo：这里是否考虑需删除的状态记录？或者两者之间的业务流程状态？
            ActBusinessStatus actBusinessStatus = getByProcessInst(Long.parseLong(processInstID));
            //添加最近一次办理数据
            actBusinessStatus.setPreviousAssistant(assistant);
            // endTime uses the same 14-digit pattern as the start time; a null or empty end time
            // throws and aborts the whole update.
            actBusinessStatus.setPreviousAssistantDate(LocalDateTime.parse(endTime,DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
            actBusinessStatus.setPreviousAssistantName(userObject.get("truename").getAsString());
            actBusinessStatus.setPreviousAssistantOrgCode(authOrg.get("orgCode").getAsString());
            actBusinessStatus.setPreviousAssistantOrgName(authOrg.get("displayName").getAsString());
            //更新该业务流程状态记录
            actBusinessStatus = this.actBusinessStatusMapper.save(actBusinessStatus);
            //如果该流程不是父流程，父流程也要更新一次
            if(!processInstID.equals(rootProcessInstID)){
                actBusinessStatus = getByProcessInst(Long.parseLong(rootProcessInstID));
                //添加最近一次办理数据
                actBusinessStatus.setPreviousAssistant(assistant);
                actBusinessStatus.setPreviousAssistantDate(LocalDateTime.parse(endTime,DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
                actBusinessStatus.setPreviousAssistantName(userObject.get("truename").getAsString());
                actBusinessStatus.setPreviousAssistantOrgCode(authOrg.get("orgCode").getAsString());
                actBusinessStatus.setPreviousAssistantOrgName(authOrg.get("displayName").getAsString());
                //更新该业务流程状态记录
                actBusinessStatus = this.actBusinessStatusMapper.save(actBusinessStatus);
            }
            // When a root row was also saved, the result reflects only that second save. A failure
            // on the root row after the first save still returns 0, even though the sub-process
            // row was already updated.
            if (actBusinessStatus != null) {
                ret = 1;
            }
        } catch (Exception e) {
            BpsWorkFlowBusinessException.printException(e);
        }
        return ret;
    }

    /**
     * Does the same work as updateListener, but takes the handler, end time and root id from a
     * work-item object; the instance whose row is updated comes from the separate processInstId
     * argument.
     */
    @Override
    public int updateActBusinessStatusListener(WFWorkItem curWfWorkItem, String processInstId) {
        int ret = 0;
        try {
            String assistant = curWfWorkItem.getAssistant();
            // The root id is turned into text so that it can be compared with processInstId by
            // string equality below. An id written differently, for example with a leading zero,
            // counts as a different instance and triggers the root-row update.
            String rootProcessInstId = String.valueOf(curWfWorkItem.getRootProcInstID());
            String endTime = curWfWorkItem.getEndTime();
            JsonObject userObject = this.httpUumsDataUtil.getSysUserInfo(assistant);
            JsonObject authOrg = CommonUtil.getChildUserOrgJsonObject(userObject);
            //查询该业务流程状态记录,todo：这里是否考虑需删除的状态记录？或者两者之间的业务流程状态？
            ActBusinessStatus actBusinessStatus = getByProcessInst(Long.parseLong(processInstId));
            //添加最近一次办理数据
            actBusinessStatus.setPreviousAssistant(assistant);
            actBusinessStatus.setPreviousAssistantDate(LocalDateTime.parse(endTime,DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
            actBusinessStatus.setPreviousAssistantName(userObject.get("truename").getAsString());
            actBusinessStatus.setPreviousAssistantOrgCode(authOrg.get("orgCode").getAsString());
            actBusinessStatus.setPreviousAssistantOrgName(authOrg.get("displayName").getAsString());
            //更新该业务流程状态记录
            actBusinessStatus = this.actBusinessStatusMapper.save(actBusinessStatus);
            //如果该流程不是父流程，父流程也要更新一次
            if(!processInstId.equals(rootProcessInstId)){
                actBusinessStatus = getByProcessInst(Long.parseLong(rootProcessInstId));
                //添加最近一次办理数据
                actBusinessStatus.setPreviousAssistant(assistant);
                actBusinessStatus.setPreviousAssistantDate(LocalDateTime.parse(endTime,DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
                actBusinessStatus.setPreviousAssistantName(userObject.get("truename").getAsString());
                actBusinessStatus.setPreviousAssistantOrgCode(authOrg.get("orgCode").getAsString());
                actBusinessStatus.setPreviousAssistantOrgName(authOrg.get("displayName").getAsString());
                //更新该业务流程状态记录
                actBusinessStatus = this.actBusinessStatusMapper.save(actBusinessStatus);
            }
            if (actBusinessStatus != null) {
                ret = 1;
            }
        } catch (Exception e) {
            BpsWorkFlowBusinessException.printException(e);
        }
        return ret;
    }

    /**
     * Single-row lookup by engine instance id. The event methods and the state updates dereference
     * its result without checking it, so a missing row ends in the catch-all handler.
     */
    @Override
    public ActBusinessStatus getByProcessInst(Long processInstID) {
        return this.actBusinessStatusMapper.getByProcessInst(processInstID);
    }

    /**
     * Fills the creator fields on a new row. A child process (parentProcID not null, not empty and
     * not "0") copies the creator and last-handler fields from the parent's row without any remote
     * call. Any other process looks up currentUserCode remotely and takes username, truename,
     * orgCode and displayName. Both branches stamp the create and update times with the local
     * clock.
     */
    private void wrapCreateInfo(ActBusinessStatus actBusinessStatus,String currentUserCode,String parentProcID,String processInstID){
        JsonObject userObject;
        JsonObject orgObject;
        // This placeholder is replaced by the parent's row in the child branch and is not read in
        // the other branch.
        ActBusinessStatus parentBusinessStatus = new ActBusinessStatus();
        if(parentProcID != null && !"".equals(parentProcID) && !"0".equals(parentProcID)){
            // The parent's row must exist. Otherwise the getters below throw, and createListener
            // reports 0 without saving the child's row.
            parentBusinessStatus = this.getByProcessInst(Long.valueOf(parentProcID));
            // Only the child branch copies createUserId; the top-level branch sets the code and
            // name but leaves the id unset.
            actBusinessStatus.setCreateUserId(parentBusinessStatus.getCreateUserId());
            actBusinessStatus.setCreateUserCode(parentBusinessStatus.getCreateUserCode());
            actBusinessStatus.setCreateUserName(parentBusinessStatus.getCreateUserName());
            actBusinessStatus.setCreateTime(LocalDateTime.now());
            actBusinessStatus.setUpdateTime(LocalDateTime.now());
            actBusinessStatus.setCreateOrgCode(parentBusinessStatus.getCreateOrgCode());
            actBusinessStatus.setCreateOrgName(parentBusinessStatus.getCreateOrgName());
            // A child starts with the parent's last-handler fields, so its row shows who acted on
            // the parent until the child's own first work item completes.
            actBusinessStatus.setPreviousAssistant(parentBusinessStatus.getPreviousAssistant());
            actBusinessStatus.setPreviousAssistantName(parentBusinessStatus.getPreviousAssistantName());
            actBusinessStatus.setPreviousAssistantOrgCode(parentBusinessStatus.getPreviousAssistantOrgCode());
            actBusinessStatus.setPreviousAssistantOrgName(parentBusinessStatus.getPreviousAssistantOrgName());
        }else {
            // Both the user record and its chosen organisation must carry the fields read below. A
            // missing key makes get return null and the getAsString call throw.
            userObject = this.httpUumsDataUtil.getSysUserInfo(currentUserCode);
            orgObject = CommonUtil.getChildUserOrgJsonObject(userObject);
            actBusinessStatus.setCreateUserCode(userObject.get("username").getAsString());
            actBusinessStatus.setCreateUserName(userObject.get("truename").getAsString());
            actBusinessStatus.setCreateTime(LocalDateTime.now());
            actBusinessStatus.setUpdateTime(LocalDateTime.now());
            actBusinessStatus.setCreateOrgCode(orgObject.get("orgCode").getAsString());
            actBusinessStatus.setCreateOrgName(orgObject.get("displayName").getAsString());
        }
    }

    /**
     * Closes out a process row when the process changes state. It stores the end time, the run
     * time in seconds, the new state and the parent id, and leaves the creator and last-handler
     * fields as they are. Returns 1 on a successful save and 0 on any exception.
     */
    @Override
    public int updateListenerByProcess(String processInstID, String processInstName, String processInstDesc, String creator, String owner,
                                       String currentState, String createTime, String startTime, String endTime, String finalTime, String remindTime,
                                       String parentProcID, String parentActID, String processDefID, String isTimeOut, String timeOutNum, String timeOutNumDesc,
                                       String updateVersion, String processDefName, String catalogUUID, String catalogName, String title, String receiptId, String code, String currentUserCode) {
        int ret = 0;
        try {
            ActBusinessStatus actBusinessStatus = getByProcessInst(Long.parseLong(processInstID));
            // A missing end time is replaced by the current time, formatted in the same 14-digit
            // pattern so that the parse on the next line accepts it.
            endTime = endTime != null && !"".equals(endTime) ? endTime: DateUtil.getDate(new Date(), "yyyyMMddHHmmss");
            actBusinessStatus.setEndTime(LocalDateTime.parse(endTime,DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
            // The duration runs from the start time stored by createListener to the end time just
            // set. For example, a start at 09:00:00 and an end at 09:30:15 on the same day give
            // 1815 seconds. A row without a start time makes Duration.between throw, and nothing
            // is saved.
            Duration duration = Duration.between(actBusinessStatus.getStartTime(), actBusinessStatus.getEndTime());
            actBusinessStatus.setDuration(duration.getSeconds());//运行时间
            actBusinessStatus.setCurrentState(Integer.parseInt(currentState));
            // parentProcID is parsed again on every update, so it must still be numeric here, with
            // "0" for a top-level process.
            actBusinessStatus.setParentProcId(Long.valueOf(parentProcID));
            actBusinessStatus = this.actBusinessStatusMapper.save(actBusinessStatus);
            if (actBusinessStatus != null) {
                ret = 1;
            }
        } catch(Exception e) {
            BpsWorkFlowBusinessException.printException(e);
        }
        return ret;
    }

    /**
     * 根据待办人查询业务流程状态记录表数据
     * @param todoUserParam
     * @return
     */
    public Page<?> getTodoByUserNamePage(Map<?, ?> todoUserParam, Pageable pageable) {
        // Stays null when the mapper query itself throws. If the query succeeds but a later step
        // fails, the page is still returned, with only the rows before the failure enriched.
        Page<ActBusinessStatus> pages = null;
        String participant = (String) todoUserParam.get("participant");
        String dynamicWhere = (String) todoUserParam.get("title");//标题
        String pmInsType = (String) todoUserParam.get("pmInsType");//流程类型，根据收文编号区分
        try {
            // An absent title becomes an empty string, so the mapper always receives a non-null
            // title value.
            if(StringUtils.isEmpty(dynamicWhere)){
                dynamicWhere = "";
            }
            List<String> inWheres = new ArrayList<>();
            // The type codes arrive as one comma-separated string; for example "A,B" becomes
            // ["A","B"]. An absent or empty string leaves the list empty.
            if(StringUtils.isNotEmpty(pmInsType)) {
                inWheres.addAll(Arrays.asList(pmInsType.split(",")));
            }
            pages = this.actBusinessStatusMapper.getTodoByUserNamePage(participant,dynamicWhere,inWheres, pageable);
            for (ActBusinessStatus actBusinessStatus : pages.getContent()) {
                Long processInstId = actBusinessStatus.getProcessInstId();
                // Expects one pending work item for this participant on each listed instance. A
                // null result throws on the next line, and the loop stops there.
                WfWorkItemModel wfWorkItemModel = this.wfWorkItemModelService.queryTodoByParticipantAndProInsId(processInstId, participant);
                actBusinessStatus.setWorkItemId(wfWorkItemModel.getWorkItemId());
                actBusinessStatus.setActivityDefId(wfWorkItemModel.getActivityDefId());
                actBusinessStatus.setActivityInstName(wfWorkItemModel.getActivityInstName());
                // The requested participant code is copied onto each row rather than the work
                // item's own value, so each row shows the user the list was queried for.
                actBusinessStatus.setParticipant(participant);
                actBusinessStatus.setAssistant(wfWorkItemModel.getAssistant());
                actBusinessStatus.setWorkItemStartTime(wfWorkItemModel.getStartTime());
                actBusinessStatus.setWorkItemEndTime(wfWorkItemModel.getEndTime());
                // The process type is the first character of the receipt code; for example "Q123"
                // gives "Q". A null or empty receipt code throws and stops the enrichment of the
                // remaining rows.
                String processType = actBusinessStatus.getReceiptCode().substring(0,1);
                actBusinessStatus.setPmInsType(processType);
            }
        } catch (Exception e) {
            BpsWorkFlowBusinessException.printException(e);
        }
        return pages;
    }

    public Page<Map<String, Object>> getTodoByUserIdPageMap(Map<?, ?> doneUserParam, Pageable pageable) {
        return null;
    }

    /**
     * Lists all pending items as mapper-built maps, filtered only by title and type codes, with no
     * per-user filter and no per-row enrichment. Returns null if the query throws.
     */
    public Page<Map<String, Object>> getAllTodoPage(Map<?, ?> todoParam, Pageable pageable) {
        Page<Map<String, Object>> pages = null;
        String dynamicWhere = (String) todoParam.get("title");//标题
        String pmInsType = (String) todoParam.get("pmInsType");//流程类型，根据收文编号区分
        try {
            if(StringUtils.isEmpty(dynamicWhere)){
                dynamicWhere = "";
            }
            List<String> inWheres = new ArrayList<>();
            if(StringUtils.isNotEmpty(pmInsType)) {
                inWheres.addAll(Arrays.asList(pmInsType.split(",")));
            }
            pages = this.actBusinessStatusMapper.getAllTodoPage(dynamicWhere, inWheres, pageable);
        } catch (Exception e) {
            BpsWorkFlowBusinessException.printException(e);
        }
        return pages;
    }

    /**
     * Applies the same title and type-code preparation, plus the createUser value from the map. A
     * missing createUser is passed to the mapper as null.
     */
    public Page<Map<String, Object>> getMyCreateAllTodoPage(Map<?, ?> todoParam, Pageable pageable) {
        Page<Map<String, Object>> pages = null;
        String dynamicWhere = (String) todoParam.get("title");//标题
        String pmInsType = (String) todoParam.get("pmInsType");//流程类型，根据收文编号区分
        String createUser = (String) todoParam.get("createUser");//创建人用户代码
        try {
            if(StringUtils.isEmpty(dynamicWhere)){
                dynamicWhere = "";
            }
            List<String> inWheres = new ArrayList<>();
            if(StringUtils.isNotEmpty(pmInsType)) {
                inWheres.addAll(Arrays.asList(pmInsType.split(",")));
            }
            pages = this.actBusinessStatusMapper.getMyCreateAllTodoPage(dynamicWhere, inWheres, createUser, pageable);

        } catch (Exception e) {
            BpsWorkFlowBusinessException.printException(e);
        }
        return pages;
    }

    /**
     * Applies the same filter preparation as getMyCreateAllTodoPage but calls a different mapper
     * query. The maps are returned as the mapper builds them.
     */
    public Page<Map<String, Object>> getMyApplyPage(Map<?, ?> todoParam, Pageable pageable) {
        Page<Map<String, Object>> pages = null;
        String dynamicWhere = (String) todoParam.get("title");//标题
        String pmInsType = (String) todoParam.get("pmInsType");//流程类型，根据收文编号区分
        String createUser = (String) todoParam.get("createUser");//创建人用户代码
        try {
            if(StringUtils.isEmpty(dynamicWhere)){
                dynamicWhere = "";
            }
            List<String> inWheres = new ArrayList<>();
            if(StringUtils.isNotEmpty(pmInsType)) {
                inWheres.addAll(Arrays.asList(pmInsType.split(",")));
            }
            pages = this.actBusinessStatusMapper.getMyApplyPage(dynamicWhere, inWheres, createUser, pageable);
        } catch (Exception e) {
            BpsWorkFlowBusinessException.printException(e);
        }
        return pages;
    }

    /**
     * The parameter map is not read; the mapper query takes no filters. The list starts empty, so
     * a failing query yields an empty list rather than null.
     */
    public List<Map<String, Object>> getAllTodoNoPage(Map<?, ?> todoParam) {

        List<Map<String, Object>> todoList = Lists.newArrayList();
        try {
            todoList= this.actBusinessStatusMapper.getAllTodoNoPage();
        } catch (Exception e) {
            BpsWorkFlowBusinessException.printException(e);
        }
        return todoList;
    }

    /**
     * 根据已办人查询历史数据
     * @param doneUserParam
     * @return
     */
    public Page<?> getAreadyDoneByUserIdPage(Map<?, ?> doneUserParam, Pageable pageable) {
        // Works like the to-do page but matches rows by the handler recorded in the assistant
        // field. It takes no type-code filter and sets no process type.
        Page<ActBusinessStatus> pages = null;
        String assistant = (String) doneUserParam.get("assistant");
        String dynamicWhere = (String) doneUserParam.get("title");//标题
        try {
            if(StringUtils.isEmpty(dynamicWhere)){
                dynamicWhere = "";
            }
            pages = this.actBusinessStatusMapper.getByAreadyDoneAssistantPage(assistant,dynamicWhere,pageable);
            for (ActBusinessStatus actBusinessStatus : pages.getContent()) {
                Long processInstId = actBusinessStatus.getProcessInstId();
                //查询已办数据
                List<WfWorkItemModel> workItemModelList = this.wfWorkItemModelService.queryAredayTodoByParticipantAndProInsId(processInstId, assistant);
                if( workItemModelList != null && !workItemModelList.isEmpty()) {
                    WfWorkItemModel wfWorkItemModel = workItemModelList.get(0);
                    actBusinessStatus.setWorkItemId(wfWorkItemModel.getWorkItemId());
                    actBusinessStatus.setActivityDefId(wfWorkItemModel.getActivityDefId());
                    actBusinessStatus.setActivityInstName(wfWorkItemModel.getActivityInstName());
                    actBusinessStatus.setParticipant(assistant);
                    actBusinessStatus.setAssistant(wfWorkItemModel.getAssistant());
                    actBusinessStatus.setWorkItemStartTime(wfWorkItemModel.getStartTime());
                    actBusinessStatus.setWorkItemEndTime(wfWorkItemModel.getEndTime());
                }

            }
        } catch (Exception e) {
            BpsWorkFlowBusinessException.printException(e);
        }
        return pages;
    }

    /**
     * Lists the instances that the assistant has already handled, including sub-process work, with
     * title and type-code filters. For each row it may switch the work-item lookup to another
     * instance returned by getByProcessInstIdDoneNew, while still writing the results on the
     * listed row.
     */
    public Page<?> getAreadyDoneByUserIdSubFlowPage(Map<?, ?> doneUserParam, Pageable pageable) {
        Page<ActBusinessStatus> pages = null;
        String assistant = (String) doneUserParam.get("assistant");
        String dynamicWhere = (String) doneUserParam.get("title");//标题
        String pmInsType = (String) doneUserParam.get("pmInsType");//流程类型，根据收文编号区分
        try {
            if(StringUtils.isEmpty(dynamicWhere)){
                dynamicWhere = "";
            }
            List<String> inWheres = new ArrayList<>();
            if(StringUtils.isNotEmpty(pmInsType)) {
                inWheres.addAll(Arrays.asList(pmInsType.split(",")));
            }
            pages = this.actBusinessStatusMapper.getByAreadyDoneAssistantSubFlowPage(assistant, dynamicWhere,inWheres, pageable);
            for (ActBusinessStatus actBusinessStatus : pages.getContent()) {
                Long processInstId = actBusinessStatus.getProcessInstId();

               //查询子流程数据
                List<ActBusinessStatus> statusList = this.actBusinessStatusMapper.getByProcessInstIdDoneNew(processInstId);

                if( !statusList.isEmpty() && statusList.size()>0) {

                    // When related rows are found, the work-item lookup below uses the first one's
                    // instance id, so the done item may come from that instance rather than the
                    // listed one.
                    processInstId = statusList.get(0).getProcessInstId();

                }
                //查询已办数据
                List<WfWorkItemModel> workItemModelList = this.wfWorkItemModelService.queryAredayTodoByParticipantAndProInsId(processInstId, assistant);
                if( workItemModelList != null && !workItemModelList.isEmpty()) {
                    WfWorkItemModel wfWorkItemModel = workItemModelList.get(0);

                    actBusinessStatus.setWorkItemId(wfWorkItemModel.getWorkItemId());
                    actBusinessStatus.setActivityDefId(wfWorkItemModel.getActivityDefId());
                    actBusinessStatus.setActivityInstName(wfWorkItemModel.getActivityInstName());
                    actBusinessStatus.setParticipant(assistant);
                    actBusinessStatus.setAssistant(wfWorkItemModel.getAssistant());
                    actBusinessStatus.setWorkItemStartTime(wfWorkItemModel.getStartTime());
                    actBusinessStatus.setWorkItemEndTime(wfWorkItemModel.getEndTime());
                    // This list replaces the stored last handler with the work item's participant
                    // and its participant name, for display only; nothing is saved.
                    actBusinessStatus.setPreviousAssistant(wfWorkItemModel.getParticipant());
                    actBusinessStatus.setPreviousAssistantName(wfWorkItemModel.getPartiName());
                }

                //取收文编号首位作为流程类型
                String processType = actBusinessStatus.getReceiptCode().substring(0,1);
                actBusinessStatus.setPmInsType(processType);


            }
        } catch (Exception e) {
            BpsWorkFlowBusinessException.printException(e);
        }
        return pages;
    }

    /**
     * Returns the done list as mapper-built maps with the same assistant, title and type-code
     * filters, without per-row enrichment. Returns null on failure.
     */
    public Page<Map<String, Object>> getAreadyDoneByUserIdPageMap(Map<?, ?> doneUserParam, Pageable pageable) {
        Page<Map<String, Object>> pages = null;
        String assistant = (String) doneUserParam.get("assistant");
        String dynamicWhere = (String) doneUserParam.get("title");//标题
        String pmInsType = (String) doneUserParam.get("pmInsType");//流程类型，根据收文编号区分
        try {
            if(StringUtils.isEmpty(dynamicWhere)){
                dynamicWhere = "";
            }
            List<String> inWheres = new ArrayList<>();
            if(StringUtils.isNotEmpty(pmInsType)) {
                inWheres.addAll(Arrays.asList(pmInsType.split(",")));
            }
            pages = this.actBusinessStatusMapper.getAreadyDoneByUserIdPageMap(assistant,dynamicWhere,inWheres, pageable);
        } catch (Exception e) {
            BpsWorkFlowBusinessException.printException(e);
        }
        return pages;
    }

    /**
     * 根据申请人查询历史数据
     * @param userParam
     * @return
     */
    public Page<?> getMyCreateDataPage(Map<?, ?> userParam, Pageable pageable) {
        // Lists the rows the creator started. Each row's work item is found from the instance id
        // alone, and the participant field receives that item's participant name.
        Page<ActBusinessStatus> pages = null;
        String dynamicWhere = (String) userParam.get("title");//标题
        String creator = (String) userParam.get("creator");
        String pmInsType = (String) userParam.get("pmInsType");//流程类型，根据收文编号区分
        try {
            if(StringUtils.isEmpty(dynamicWhere)){
                dynamicWhere = "";
            }
            List<String> inWheres = new ArrayList<>();
            if(StringUtils.isNotEmpty(pmInsType)) {
                inWheres.addAll(Arrays.asList(pmInsType.split(",")));
            }
            pages = this.actBusinessStatusMapper.getMyCreateDataPage(creator,dynamicWhere,inWheres, pageable);
            for (ActBusinessStatus actBusinessStatus : pages.getContent()) {
                Long processInstId = actBusinessStatus.getProcessInstId();
                // This lookup takes only the instance id and must return an item for every row; a
                // null result throws and stops the loop.
                WfWorkItemModel wfWorkItemModel = this.wfWorkItemModelService.queryMyCreateByParticipantAndProInsId(processInstId);
                actBusinessStatus.setWorkItemId(wfWorkItemModel.getWorkItemId());
                actBusinessStatus.setActivityDefId(wfWorkItemModel.getActivityDefId());
                actBusinessStatus.setActivityInstName(wfWorkItemModel.getActivityInstName());
                // Unlike the to-do lists, this field gets the participant's display name rather
                // than a user code.
                actBusinessStatus.setParticipant(wfWorkItemModel.getPartiName());
                actBusinessStatus.setAssistant(wfWorkItemModel.getAssistant());
                actBusinessStatus.setWorkItemStartTime(wfWorkItemModel.getStartTime());
                actBusinessStatus.setWorkItemEndTime(wfWorkItemModel.getEndTime());

                //取收文编号首位作为流程类型
                String processType = actBusinessStatus.getReceiptCode().substring(0,1);
                actBusinessStatus.setPmInsType(processType);

            }
        } catch (Exception e) {
            BpsWorkFlowBusinessException.printException(e);
        }
        return pages;
    }

    /**
     * 根据待办参与者查询待办通知表中数据
     * @param paramMap paramMap
     * @param pageable pageable
     * @return
     */
    public Page<?> getMyTodoReadByUserNamePage(Map<?, ?> paramMap, Pageable pageable) {
        // Lists the status rows linked to the recipient's unread notifications. For each row, the
        // first notification found supplies the next activity's definition id and the notification
        // id used to act on it.
        Page<ActBusinessStatus> pages = null;
        String dynamicWhere = (String) paramMap.get("title");//标题
        String recipient = (String) paramMap.get("recipient");
        try {
            if(StringUtils.isEmpty(dynamicWhere)){
                dynamicWhere = "";
            }
            pages = this.actBusinessStatusMapper.getMyTodoReadByUserNamePage(recipient, dynamicWhere,pageable);
            for (ActBusinessStatus actBusinessStatus : pages.getContent()) {
                Long processInstId = actBusinessStatus.getProcessInstId();
                // The status filter is passed as the literal "0". If no matching notification
                // exists, the row keeps its activity and notification fields unset.
                List<WFNotificationInstModel> wfNotificationInstModels = this.iwfNotificationInstModelService.getNotificationByProInstIdAndStatus(processInstId, recipient, "0");
                if( wfNotificationInstModels != null && !wfNotificationInstModels.isEmpty()) {
                    actBusinessStatus.setActivityDefId(wfNotificationInstModels.get(0).getNextActivityDefId());
                    actBusinessStatus.setNotificationId(wfNotificationInstModels.get(0).getId());
                }
            }
        } catch (Exception e) {
            BpsWorkFlowBusinessException.printException(e);
        }
        return pages;
    }

    /**
     * Returns the unread-notification list as mapper-built maps, using the same recipient and
     * title filters and no per-row enrichment.
     */
    public Page<Map<String, Object>> getMyTodoReadByUserNamePageMap(Map<?, ?> paramMap, Pageable pageable) {
        Page<Map<String, Object>> pages = null;
        String dynamicWhere = (String) paramMap.get("title");//标题
        String recipient = (String) paramMap.get("recipient");
        try {
            if(StringUtils.isEmpty(dynamicWhere)){
                dynamicWhere = "";
            }
            pages = this.actBusinessStatusMapper.getMyTodoReadByUserNamePageMap(recipient, dynamicWhere,pageable);
        } catch (Exception e) {
            BpsWorkFlowBusinessException.printException(e);
        }
        return pages;
    }

    /**
     * Returns the already-read notification rows for the recipient with only the title filter; the
     * rows are not enriched.
     */
    public Page<?> getMyAreadyReadByUserNamePage(Map<?, ?> paramMap, Pageable pageable) {
        Page<ActBusinessStatus> pages = null;
        String dynamicWhere = (String) paramMap.get("title");//标题
        String recipient = (String) paramMap.get("recipient");
        try {
            if(StringUtils.isEmpty(dynamicWhere)){
                dynamicWhere = "";
            }
            pages = this.actBusinessStatusMapper.getMyAreadyReadByUserNamePage(recipient, dynamicWhere,pageable);

        } catch (Exception e) {
            BpsWorkFlowBusinessException.printException(e);
        }
        return pages;
    }

    /**
     * Returns the already-read list as maps. Like the other map variants, it returns null when the
     * query throws.
     */
    public Page<Map<String, Object>> getMyAreadyReadByUserNamePageMap(Map<?, ?> paramMap, Pageable pageable) {
        Page<Map<String, Object>> pages = null;
        String dynamicWhere = (String) paramMap.get("title");//标题
        String recipient = (String) paramMap.get("recipient");
        try {
            if(StringUtils.isEmpty(dynamicWhere)){
                dynamicWhere = "";
            }
            pages = this.actBusinessStatusMapper.getMyAreadyReadByUserNamePageMap(recipient, dynamicWhere,pageable);

        } catch (Exception e) {
            BpsWorkFlowBusinessException.printException(e);
        }
        return pages;
    }

    @Override
    public Page<Map<String, Object>> getAllTodoByManagerPage(Map<?, ?> paramMap, Pageable pageable) {
        Page<Map<String, Object>> pages = null;
        String participant = (String) paramMap.get("participant");
        String dynamicWhere = (String) paramMap.get("title");
        String pmInsType = (String) paramMap.get("pmInsType");//流程类型，根据收文编号区分
        try {
            if(StringUtils.isEmpty(dynamicWhere)){
                dynamicWhere = "";
            }
            List<String> inWheres = new ArrayList<>();
            if(StringUtils.isNotEmpty(pmInsType)) {
                inWheres.addAll(Arrays.asList(pmInsType.split(",")));
            }
            pages = this.actBusinessStatusMapper.getAllTodoByManagerPage(participant,dynamicWhere,inWheres, pageable);

        } catch (Exception e) {
            BpsWorkFlowBusinessException.printException(e);
        }
        return pages;
    }

    /**
     * 不做逻辑删除，直接从物理角度上删除
     * @param actBusinessStatus actBusinessStatus
     */
    @Override
    public void deletActBusinessStatusData(ActBusinessStatus actBusinessStatus){
        try {
            actBusinessStatusMapper.delete(actBusinessStatus);
        }catch (Exception e){
            BpsWorkFlowBusinessException.printException(e);
        }
    }

    /**
     * 根据processInstID
     * @param processInstID processInstID
     * @return
     */
    @Override
    public int updateActBusDataByProInsId(Long processInstID) {
        // Returns 1 whenever the mapper call completes without throwing; how many rows it changed
        // does not affect the result.
        int ret=0;
        try {
            this.actBusinessStatusMapper.updateActBusDataByProInsId(processInstID);
            ret = 1;
        }catch (Exception e){
            BpsWorkFlowBusinessException.printException(e);
        }
        return ret;
    }

    /**
     * For operator "cancel", disables the instance's row and marks it removed; for any other
     * operator, sets its state to 8. The same change is applied to the direct parent's row only,
     * not to rows further up. Despite the throws clause, failures are caught and reported as 0.
     */
    @Override
    public int updateActBusinessStateByProInstId(Long processInstID, String operator) throws BpsWorkFlowBusinessRuntimeException {
         int ret=0;
         try {
             ActBusinessStatus actBusinessStatus = this.actBusinessStatusMapper.getByProcessInst(processInstID);
             // The parent id is unboxed in the comparisons below. A row stored with a null parent
             // id throws there, after the row's own change has already been saved.
             Long parentProcessInstId = actBusinessStatus.getParentProcId();
             if("cancel".equals(operator)){
                 actBusinessStatus.setEnabled(false);
                 actBusinessStatus.setRemoved(true);
                 actBusinessStatus = this.actBusinessStatusMapper.save(actBusinessStatus);
                 //如果有父流程，一起撤回
                 if(parentProcessInstId!= 0){
                     actBusinessStatus = this.actBusinessStatusMapper.getByProcessInst(parentProcessInstId);
                     actBusinessStatus.setEnabled(false);
                     actBusinessStatus.setRemoved(true);
                     actBusinessStatus = this.actBusinessStatusMapper.save(actBusinessStatus);
                 }
             } else {
                 actBusinessStatus.setCurrentState(8);
                 actBusinessStatus = this.actBusinessStatusMapper.save(actBusinessStatus);
                 //如果有父流程，一起更新状态
                 if(parentProcessInstId!= 0){
                     actBusinessStatus = this.actBusinessStatusMapper.getByProcessInst(parentProcessInstId);
                     actBusinessStatus.setCurrentState(8);
                     actBusinessStatus = this.actBusinessStatusMapper.save(actBusinessStatus);
                 }
             }
             // When a parent row exists, the result depends only on the parent's save.
             if (actBusinessStatus != null) {
                 ret = 1;
             }
         } catch (Exception e) {
             BpsWorkFlowBusinessException.printException(e);
         }
        return ret;
    }

    @Override
    public List<ActBusinessStatus> getByParentProcId(Long parentProcessInstID) throws BpsWorkFlowBusinessRuntimeException {
        // Returns the mapper's list directly. Any failure is rethrown as a runtime exception whose
        // message joins a fixed text to the cause's message.
        try {
        return this.actBusinessStatusMapper.getByParentProcId(parentProcessInstID);
        } catch (Exception e) {
            throw new BpsWorkFlowBusinessRuntimeException("根据父流程实例ID查询业务流程状态数据失败！" + e.getMessage());
        }
    }

    @Override
    public int updateTitleByBusinessKey(String businessKey, String title) {
        // Renames a top-level process everywhere it is shown: the status row, the process-instance
        // model, the engine's process name and description, and the process name on every work
        // item of every activity instance. Returns 1 only when all three checks below pass.
        int ret = 0;
        try {
            // Only an enabled top-level row matches, because the lookup fixes the parent id to 0.
            // A null result throws on the next line before anything is changed.
            ActBusinessStatus actBusinessStatus = queryByBusinessKeyAAndEnabled(businessKey,true);
            actBusinessStatus.setReceiptTitle(title);
            actBusinessStatus = this.actBusinessStatusMapper.save(actBusinessStatus);
            //更新流程实例表中的标题信息
            Long processInstId = actBusinessStatus.getProcessInstId();
            int titleFlag = this.wfProcessInstModelService.updateProInstTitleByProInsId(processInstId,title);
            Map<String, Object> attributeMap = Maps.newHashMap();
            attributeMap.put("name", title);
            attributeMap.put("description", title);
            // The same title is written as both the name and the description attributes of the
            // engine's process instance.
            this.wfProcessInstManager.setProcessInstAttributeBatch(processInstId, attributeMap);
            //更新工作项中的流程标题信息
            int updateFlag = 0;
           // Walks every activity instance of the process, and then each of its work items,
           // renaming the process on each item.
           List<WFActivityInst> wfActivityInstList = wfActivityInstManager.queryActivityInstsByProcessInstID(processInstId, null);
            for(WFActivityInst wfActivityInst : wfActivityInstList){
                List<WFWorkItem> wfWorkItemModels = wfWorkItemManager.queryWorkItemsByActivityInstID(wfActivityInst.getActivityInstID(),null);
                for(WFWorkItem wfWorkItem : wfWorkItemModels){
                    // Each assignment overwrites the flag, so only the last work item's result is
                    // kept. A process with no work items leaves it at 0.
                    updateFlag = wfWorkItemManager.modifyProcessInstName(wfWorkItem.getWorkItemID(), title);
                }
            }

            // Success requires a saved row, a positive count from the model update and a positive
            // result from the last work-item rename. If any check fails, the result is 0, even
            // when the earlier updates were applied.
            if (actBusinessStatus != null &&  titleFlag > 0 &&  updateFlag > 0) {
                ret = 1;
            }
        } catch (Exception e) {
            // The logged message joins a fixed description, the class and method names, and the
            // cause's message.
            BpsWorkFlowBusinessException.printException(new Exception("根据业务主键更新流程状态表中的工单标题失败！"+"ActBusinessStatusService>>>>>>" +
                    "updateTitleByBusinessKey>>>>"+e.getMessage()));

        }
        return ret;
    }

    /**
     * 根据业务主键查询
     * @param businessKey businessKey
     * @param enabled enabled
     * @return
     * @throws BpsWorkFlowBusinessRuntimeException
     */
    @Override
    public ActBusinessStatus queryByBusinessKeyAAndEnabled(String businessKey, Boolean enabled) throws BpsWorkFlowBusinessRuntimeException {
        // Passes the parent id as 0L, so only rows of top-level processes can match. A sub-process
        // row sharing the same business key is never returned.
        try {
            return this.actBusinessStatusMapper.queryByBusinessKeyAndEnabledAndParentProcId(businessKey, enabled,0L);
        } catch (Exception e) {
            throw new BpsWorkFlowBusinessRuntimeException("根据业务主键查询流程状态数据失败！" + e.getMessage());
        }
    }

    @Override
    public ActBusinessStatus queryActBusinessStatusByPmInstId(String pmInsId) throws BpsWorkFlowBusinessRuntimeException {
        try {
            // The instance key is passed as text. A failure is rethrown as a runtime exception
            // with a fixed message plus the cause's message.
            return this.actBusinessStatusMapper.queryActBusinessStatusByPmInstId(pmInsId);
        } catch (Exception e) {
            throw new BpsWorkFlowBusinessRuntimeException("根据业务主键查询流程状态数据失败！" + e.getMessage());
        }
    }

    /**
     * Declares the broad Exception type, but any failure leaves as the runtime exception built in
     * the catch block.
     */
    public List<ActBusinessStatus> queryActBusinessStatusByProInsId(Long processInstId) throws Exception {
        try {
            return this.actBusinessStatusMapper.queryActBusinessStatusByProInsId(processInstId);
        } catch (Exception e) {
            throw new BpsWorkFlowBusinessRuntimeException("根据流程实例ID查询流程状态数据失败！" + e.getMessage());
        }
    }
}

/*
 * Repository for operation messages in wf_optmsg_model, read and written by process instance id
 * and work item id. The enabled column acts as a soft-delete flag: deleteByInstID and
 * updateOptMsgByProInsIdWorkItemId set it to 0 instead of removing rows. Several native reads also
 * pull in the messages of the parent process, which they find through wf_process_inst_model, so a
 * sub-process sees its parent's history alongside its own. Methods without @Query are derived by
 * Spring Data from their names.
 */
package com.ralronix.boot.bps.process.listener.mapper;

import com.ralronix.boot.base.repository.LogicRepository;
import com.ralronix.boot.bps.process.listener.model.WfOptMsgModel;

import java.util.List;
import java.util.Map;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * Describe: 操作留言数据库接口
 */
@Repository
public interface WfOptMsgModelMapper extends LogicRepository<WfOptMsgModel, String> {

    /**
     * Selects the enabled message of one work item in one process instance. getOneData returns a
     * single model, so duplicate matches make the call fail.
     */
    public static final String  selectSql = "select * from wf_optmsg_model where processinstid = ?1 and ENABLED = 1 and workitemid = ?2";
    /**
     * Unions the parent process's messages with the instance's own messages, then sorts them
     * oldest first by created_time. The parent is found through PARENT_PROC_ID, and rownum = 1
     * takes one row. If there is no parent row, the subquery yields null, which matches nothing,
     * so only the instance's own messages return. UNION also drops identical rows.
     */
    public static final String  selectSql2 = "select * from(  select * from WF_OPTMSG_MODEL t where t.ENABLED = 1 and t.PROCESSINSTID = (select tt.PARENT_PROC_ID from WF_PROCESS_INST_MODEL tt where tt.PROCESS_INST_ID = ?1 and tt.ENABLED = 1 and rownum = 1)   union   select * from WF_OPTMSG_MODEL t where t.ENABLED = 1 and t.PROCESSINSTID = ?1 )tmp order by tmp.created_time asc";
    /**
     * Works like selectSql2, except that ?2 is a list of instance ids. Each message is
     * inner-joined to a user view on PRODUCER = USERNAME, so messages whose producer has no user
     * row are dropped. Columns are aliased to serve as map keys, and the modified time is
     * formatted as text.
     */
    public static final String  selectSql4 = "select m.ROOT_PROC_INST_ID as parentproinsid,m.PROCESSINSTID as processinsid,m.workitemid,m.producer,m.PRODUCER_NAME as producername,    u.companyName,u.departmentName,u.orgName, (u.displayName || '\\' || m.PRODUCER_NAME) as workitemapproveruse,m.content,to_char(m.MODIFIED_TIME,'yyyy-MM-dd HH24:mi:ss') as modifiedTime  from(   select * from WF_OPTMSG_MODEL t where t.ENABLED = 1 and t.PROCESSINSTID = (select tt.PARENT_PROC_ID from WF_PROCESS_INST_MODEL tt where tt.ENABLED = 1 and tt.process_inst_id = ?1 and rownum = 1)    union   select * from WF_OPTMSG_MODEL t where t.ENABLED = 1 and t.PROCESSINSTID in ?2  )m  inner join uums.V_USER_ORG_ONLY u   on m.PRODUCER=u.USERNAME  order by m.MODIFIED_TIME asc";
    /**
     * Filters on root_proc_inst_id, so it covers every process under one root, ordered by work
     * item id.
     */
    public static final String  selectSql3= "select * from WF_OPTMSG_MODEL t where t.root_proc_inst_id=?1 and t.ENABLED = 1 order by t.WORKITEMID asc";
    /**
     * 更新主题未更新的数据
     * @param procInstId
     * @param title
     * @return
     */

    @Transactional
    @Modifying
    @Query(value = "update wf_optmsg_model set title = ?2 where processinstid = ?1" , nativeQuery = true)
    int updateTitleByInstID(Long procInstId, String title);

    /*
     * 根据实例ID批量删除
     * @param processInstId
     * @return
     */
    @Transactional
    @Modifying
    @Query(value = "update wf_optmsg_model set ENABLED = 0 where processinstid = ?1" , nativeQuery = true)
    int deleteByInstID(Long processInstId);

    @Query(value = WfOptMsgModelMapper.selectSql , nativeQuery = true)
    WfOptMsgModel getOneData(Long processinstid, Long workitemid);

    /**
     * 获取该流程的所有信息
     *
     * @param processInstId
     * @return
     */
    @Query(value = WfOptMsgModelMapper.selectSql2 , nativeQuery = true)
    List<WfOptMsgModel> getByProcessinstidNative(Long processInstId);

    /**
     * The parent argument binds ?1, the instance whose parent's messages are added, and
     * processInstId fills the IN list ?2.
     */
    @Query(value = WfOptMsgModelMapper.selectSql4 , nativeQuery = true)
    List<Map<String,Object>> getByProcessinstidNativeMap(Long parent,List<Long> processInstId);

    /**
     * This derived query matches only the processinstid property and, unlike the native reads,
     * does not filter on enabled.
     */
    List<WfOptMsgModel> getByProcessinstid(Long processInstId);

    /**
     * The SpEL expressions ?#{[0].field} read properties of the single argument. Only
     * created_time, modified_time and creator are overwritten, on the rows matching that model's
     * processinstid and workitemid.
     */
    @Transactional
    @Modifying
    @Query(value = "update wf_optmsg_model set created_time = ?#{[0].createdTime},modified_time = ?#{[0].modifiedTime},creator = ?#{[0].creator}" +
            " where processinstid = ?#{[0].processinstid} and workitemid = ?#{[0].workitemid}" , nativeQuery = true)
    int updateByPInstIDAndWkID(WfOptMsgModel wfOptMsgModel);

    /**
     * 根据根流程实例ID获取所有留言
     *
     * @param rootProcInstId
     * @return
     */
    @Query(value = WfOptMsgModelMapper.selectSql3 , nativeQuery = true)
    List<WfOptMsgModel> getByProcessinstidSubFlow(Long rootProcInstId);

    /**
     * Derived query on processinstid and enabled; passing true returns the active messages.
     */
    List<WfOptMsgModel> queryAllByProcessinstidAndEnabled(Long processInstId,Boolean enabled);

    /**
     * Disables the given work item's message and every enabled message of the same instance
     * modified at or after it. If that work item has no enabled message, the subquery is null and
     * nothing changes. If it has several, the scalar subquery fails.
     */
    @Transactional
    @Modifying
    @Query(value = "update WF_OPTMSG_MODEL msg set msg.enabled=0 where msg.ENABLED=1 and msg.processinstid=?1 and msg.modified_time>=(select t.modified_time from WF_OPTMSG_MODEL t     where t.ENABLED=1 and t.processinstid=?1 and t.workitemid=?2)", nativeQuery = true)
    int updateOptMsgByProInsIdWorkItemId(Long processInstId,Long workItemId);
}

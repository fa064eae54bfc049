/*
 * Repository for process instance rows in wf_process_inst_model, looked up by PROCESS_INST_ID. It
 * reads an instance, copies one title into the title, name and description columns, and
 * soft-deletes by setting enabled to 0. getByProcessInstId ignores the enabled flag, while
 * queryByProcessInstIdAndEnabled filters on it. A native join also lists an instance's work items
 * together with their enabled operation messages.
 */
package com.ralronix.boot.bps.process.listener.mapper;

import com.ralronix.boot.base.repository.LogicRepository;
import com.ralronix.boot.bps.process.listener.model.WFProcessInstModel;

import java.util.List;
import java.util.Map;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * Describe: 流程实例信息接口
 */
@Repository
public interface WfProcessInstModelMapper extends LogicRepository<WFProcessInstModel, String> {

    /**
     * 根据实例ID查询流程
     *
     * @param processInstId
     * @return
     */
    @Query(value = "SELECT * FROM wf_process_inst_model WHERE PROCESS_INST_ID = ?1" , nativeQuery = true)
    WFProcessInstModel getByProcessInstId(Long processInstId);

    /**
     * 根据主题更新流程实例
     *
     * @param procInstId
     * @param title
     * @return
     */
    @Transactional
    @Modifying
    @Query(value = "update wf_process_inst_model set title = ?1,processInstName = ?1,processInstDesc = ?1  WHERE PROCESS_INST_ID = ?2" , nativeQuery = true)
    int updateTitleByInstID(String title, Long procInstId);

    /*
     * 根据实例ID批量删除
     * @param processInstId
     */
    @Transactional
    @Modifying
    @Query(value = "update wf_process_inst_model set enabled=0 where PROCESS_INST_ID = ?1" , nativeQuery = true)
    void deleteByInstID(Long processInstId);

    /**
     * This derived query returns a single model, so it fails if several rows share the id and
     * enabled value.
     */
    WFProcessInstModel queryByProcessInstIdAndEnabled(Long processInstId,Boolean enabled);

    String sql1 = "select wk.process_inst_id," +
            "        wk.WORK_ITEM_ID," +
            "        wk.current_state," +
            "        wk.activity_inst_name," +
            "        wk.participant," +
            "        wk.parti_name," +
            "        to_char( wk.end_time,'yyyy-MM-dd HH24:mi:ss') end_time," +
            "        msg.content " +
            "  from WF_WORKITEM_MODEL wk " +
            " left join (select * from WF_OPTMSG_MODEL m where m.enabled=1) msg " +
            "   on  wk.work_item_id=msg.workitemid " +
            "   where wk.process_inst_id = :processInstId " +
            "   and wk.enabled = 1 " +
            " order by wk.START_TIME asc";

    @Query(value = sql1, nativeQuery = true)
    List<Map<String,Object>> getProInstDataByProInstIdLocal(@Param("processInstId") Long processInstId);
}

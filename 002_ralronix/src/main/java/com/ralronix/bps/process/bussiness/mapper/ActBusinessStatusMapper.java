/*
 * Spring Data repository for ActBusinessStatus rows. On top of the generic repository it adds
 * three native SQL lookups: one record by process instance, a participant's work items joined from
 * wf_workitem_model, and an assistant's finished items.
 */
package com.ralronix.bps.process.bussiness.mapper;

import com.ralronix.boot.base.repository.GenericRepository;
import com.ralronix.bps.process.bussiness.model.ActBusinessStatus;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface ActBusinessStatusMapper extends GenericRepository<ActBusinessStatus, Long> {
	
	/**
	 * Expects at most one row per process instance, because the matching method returns a single
	 * entity.
	 */
	String sql1 = "SELECT * FROM act_business_status t WHERE t.processinstid = ?1";
	
	/**
	 * Joins each enabled status row to its enabled work items that have currentState 10 and are
	 * assigned to the participant, newest start time first. A process with several matching items
	 * yields several rows.
	 */
	String  sql2 = " SELECT act_business_status.*,        wf_workitem_model.workItemID , wf_workitem_model.activityDefID, wf_workitem_model.activityInstName, " +
			"wf_workitem_model.participant, wf_workitem_model.assistant, wf_workitem_model.startTime as workItemStartTime " +
			"        FROM act_business_status,wf_workitem_model WHERE        act_business_status.processInstID =wf_workitem_model.processInstID        " +
			"and wf_workitem_model.currentState = 10         and wf_workitem_model.participant = ?1        and act_business_status.enabled = 1         " +
			"and wf_workitem_model.enabled = 1         order by wf_workitem_model.startTime desc";
	
	/**
	 * For each process instance, the derived table keeps only the work item with the highest
	 * workItemID. The inner join matches work items in state 12 or 13 whose assistant is the
	 * argument, linked to m_ha_pm_instance through businessKey, and DISTINCT collapses duplicate
	 * rows from that join.
	 */
	String sql3 = " SELECT DISTINCT act_business_status.*,wf_workitem.workItemID,wf_workitem.activityInstName,m_ha_pm_instance.assessor_name," +
			"wf_workitem_model.endTime,wf_workitem.catalogName,        wf_workitem.cataloguuid        " +
			"FROM act_business_status        LEFT JOIN        (select * from wf_workitem_model A  where workItemID=(select max(workItemID) from wf_workitem_model B where A.processInstID=B.processInstID)) wf_workitem        " +
			"on wf_workitem.processInstID = act_business_status.processInstID        ,wf_workitem_model,m_ha_pm_instance " +
			"WHERE        act_business_status.processInstID =wf_workitem_model.processInstID        and act_business_status.businessKey =m_ha_pm_instance.id        " +
			"and wf_workitem_model.currentState in (12,13)         and wf_workitem_model.assistant = ?1        and act_business_status.enabled = 1        " +
			"and wf_workitem_model.enabled = 1        order by wf_workitem_model.endTime desc";
	
	@Query(value = sql1, nativeQuery = true)
	ActBusinessStatus getByProcessInst(Long processInstID);
	
	@Query(value = sql2, nativeQuery = true)
	List<ActBusinessStatus> getTodoByUserName(String participant);
	
	@Query(value = sql3, nativeQuery = true)
	List<ActBusinessStatus> getAreadyDoneByUserId(String assistant);

}

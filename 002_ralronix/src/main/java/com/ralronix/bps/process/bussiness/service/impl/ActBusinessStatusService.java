/*
 * Keeps one ActBusinessStatus row per process instance in step with workflow listener callbacks.
 * createListener saves a new row stamped with the logged-in user's UUMS user and organization
 * data. updateListener later loads that row by process instance and records the assistant's
 * details, and updateListenerByProcess loads it to set end time, duration and state, so both
 * updates need a row created earlier. Each listener returns 1 when save returns a row and 0 when
 * anything throws, and the map-based queries pull one key and hand it to the mapper.
 */
package com.ralronix.bps.process.bussiness.service.impl;

import com.google.gson.JsonObject;
import com.ralronix.boot.base.service.impl.GenericService;
import com.ralronix.boot.util.security.SecurityUtils;
import com.ralronix.bps.common.HttpUumsDataUtil;
import com.ralronix.bps.exceptions.BpsWorkFlowBusinessException;
import com.ralronix.bps.process.bussiness.mapper.ActBusinessStatusMapper;
import com.ralronix.bps.process.bussiness.model.ActBusinessStatus;
import com.ralronix.bps.process.bussiness.service.IActBusinessStatusService;
import com.ralronix.wf.unitfytodo.IProcessTodoDataService;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ActBusinessStatusService extends GenericService<ActBusinessStatus, Long>
		implements IActBusinessStatusService,IProcessTodoDataService {

	private static final Logger log = LoggerFactory.getLogger(ActBusinessStatusService.class);

	private ActBusinessStatusMapper actBusinessStatusMapper;

	@Autowired
	public ActBusinessStatusService(ActBusinessStatusMapper actBusinessStatusMapper) {
		// Passes the same repository to GenericService and keeps a typed reference for the custom
		// native queries.
		super(actBusinessStatusMapper);
		this.actBusinessStatusMapper = actBusinessStatusMapper;
	}


	/**
	 * Reads only receipt code, title and id, definition name and id, instance id, state and start
	 * time; every other parameter is ignored. Numeric strings go through Long.parseLong or
	 * Integer.parseInt, so a null or non-numeric value throws and the method returns 0.
	 */
	@Override
	public int createListener(String processInstID, String processInstName, String processInstDesc, String creator,
							  String owner, String currentState, String createTime, String startTime, String endTime,
							  String finalTime, String remindTime, String parentProcID, String parentActID,
							  String processDefID, String isTimeOut, String timeOutNum, String timeOutNumDesc,
							  String updateVersion, String processDefName, String catalogUUID, String catalogName,
							  String receipTitle, String receiptId, String receipCode, String currentUserCode) {
		int ret = 0;
		try {
			ActBusinessStatus actBusinessStatus = new ActBusinessStatus();

			// Calls UUMS twice for the current user before any other field is set; a failed lookup
			// throws here and nothing is saved.
			wrapCreateInfo(actBusinessStatus);
			actBusinessStatus.setEnabled(true);
			actBusinessStatus.setRemoved(false);
			
			actBusinessStatus.setReceipCode(receipCode);
			actBusinessStatus.setReceipTitle(receipTitle);
			actBusinessStatus.setBusinessKey(Long.parseLong(receiptId));
			actBusinessStatus.setProcessChName(null);
			actBusinessStatus.setProcessDefName(processDefName);
			actBusinessStatus.setProcessDefID(Long.parseLong(processDefID));
			actBusinessStatus.setProcessInstID(Long.parseLong(processInstID));
			actBusinessStatus.setCurrentState(Integer.parseInt(currentState));
			// The start time must be 14 digits, year through seconds with no separators, to match
			// yyyyMMddHHmmss. updateListenerByProcess later subtracts this value from the end
			// time.
			actBusinessStatus.setStartTime(LocalDateTime.parse(startTime, DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));

			actBusinessStatus = actBusinessStatusMapper.save(actBusinessStatus);
			if (actBusinessStatus != null) {
				ret = 1;
			}
		} catch (Exception e) {
			// The exception goes to printException and is not rethrown, so callers see only the 0
			// return.
			BpsWorkFlowBusinessException.printException(e);
		}
		return ret;
	}
			

	/**
	 * Reads only assistant, processInstID and endTime. The assistant string is the user name sent
	 * to both UUMS lookups, and endTime uses the same 14-digit pattern as the start time.
	 */
	@Override
	public int updateListener(String workItemID, String workItemName, String workItemDesc, String currentState,
							  String participant, String priority, String isTimeOut, String createTime, String startTime,
							  String endTime, String finalTime, String remindTime, String actionURL,
							  String processInstID, String processInstName, String activityInstID,
							  String activityInstName, String processDefID, String processDefName,
							  String processChName, String activityDefID, String assistant, String bizState,
							  String allowAgent, String urlType, String catalogUUID, String catalogName,
							  String currentUserCode) {
		
		int ret = 0;
		try {
            JsonObject userObject = HttpUumsDataUtil.getSysUserInfo(assistant);
            JsonObject orgObject = HttpUumsDataUtil.getSysUserOrgInfo(assistant);
            // If no row exists for the instance, the lookup returns null and the first setter
            // throws; that is caught and gives 0.
            ActBusinessStatus actBusinessStatus = getByProcessInst(Long.parseLong(processInstID));

            // Both the assistant field and the assistant-name field get the UUMS username value,
            // while the raw assistant argument is kept as the unique code.
            actBusinessStatus.setPreviousAssistant(userObject.get("username").getAsString());
            actBusinessStatus.setPreviousAssistantDate(LocalDateTime.parse(endTime, DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
            actBusinessStatus.setPreviousAssistantName(userObject.get("username").getAsString());
            // Reads the org id with getAsInt, so a non-numeric id throws; wrapCreateInfo instead
            // stores orgCode as the create org id.
            actBusinessStatus.setPreviousAssistantOrgId(orgObject.get("id").getAsInt());
            actBusinessStatus.setPreviousAssistantOrgName(orgObject.get("orgName").getAsString());
            actBusinessStatus.setPreviousAssistantUniqueCode(assistant);

            actBusinessStatus = actBusinessStatusMapper.save(actBusinessStatus);
            if (actBusinessStatus != null) {
                ret = 1;
            }
        } catch (Exception e) {
            BpsWorkFlowBusinessException.printException(e);
        }
		return ret;
	}
	
	   /**
	    * Runs the native query keyed on processinstid; both update listeners load their row
	    * through it.
	    */
	   @Override
       public ActBusinessStatus getByProcessInst(Long processInstID) {
       return actBusinessStatusMapper.getByProcessInst(processInstID);
    }
	
	
	/**
	 * Fills the creator fields from the UUMS records of the user that SecurityUtils returns. Id
	 * and username come from the user record, and org code and name from the org record. Create
	 * and update times come from two separate now() calls, so they can differ slightly.
	 */
	private void wrapCreateInfo(ActBusinessStatus actBusinessStatus) {
		String userName = SecurityUtils.getCurrentUserName();
		JsonObject userObject = HttpUumsDataUtil.getSysUserInfo(userName);
		JsonObject orgObject = HttpUumsDataUtil.getSysUserOrgInfo(userName);

		actBusinessStatus.setCreateUserId(userObject.get("id").getAsLong());
		actBusinessStatus.setCreateUserCode(userObject.get("username").getAsString());
		actBusinessStatus.setCreateUserName(userObject.get("username").getAsString());
		actBusinessStatus.setCreateTime(LocalDateTime.now());
		actBusinessStatus.setUpdateTime(LocalDateTime.now());
		actBusinessStatus.setCreateOrgId(orgObject.get("orgCode").getAsString());
		actBusinessStatus.setCreateOrgName(orgObject.get("orgName").getAsString());
	}

	
	/**
	 * Reads only processInstID, endTime and currentState; the start time stored by createListener
	 * must be present for the duration step.
	 */
	@Override
	public int updateListenerByProcess(String processInstID, String processInstName, String processInstDesc,
									   String creator, String owner, String currentState, String createTime,
									   String startTime, String endTime, String finalTime, String remindTime,
									   String parentProcID, String parentActID, String processDefID, String isTimeOut,
									   String timeOutNum, String timeOutNumDesc, String updateVersion,
									   String processDefName, String catalogUUID, String catalogName, String title,
									   String receiptId, String code, String currentUserCode) {
		int ret = 0;
		try {
			ActBusinessStatus actBusinessStatus = getByProcessInst(Long.parseLong(processInstID));
			
			actBusinessStatus.setEndTime(LocalDateTime.parse(endTime, DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
			// Duration is end minus start, stored in nanoseconds, so a 90-second run stores
			// 90,000,000,000. An end before the start gives a negative value.
			Duration duration = Duration.between(actBusinessStatus.getStartTime(), actBusinessStatus.getEndTime());
			actBusinessStatus.setDuration(duration.toNanos());
			actBusinessStatus.setCurrentState(Integer.parseInt(currentState));
			
			actBusinessStatus = actBusinessStatusMapper.save(actBusinessStatus);
			if (actBusinessStatus != null) {
				ret = 1;
			}
		} catch (Exception e) {
			BpsWorkFlowBusinessException.printException(e);
		}
		return ret;
	}

	public Collection<?> getAllTodo(Map<?, ?> todoParam) {
		return null;
	}

	public Collection<?> getAllReadyDone(Map<?, ?> doneParam) {
		return null;
	}

	/**
	 * Reads the participant key from the map; a non-String value fails the cast, and a missing key
	 * passes null to the query.
	 */
	public Collection<?> getTodoByUserName(Map<?, ?> todoUserParam) {
		String participant = (String)todoUserParam.get("participant");
		return actBusinessStatusMapper.getTodoByUserName(participant);
	}

	/**
	 * Follows the same pattern with the assistant key, feeding the finished-item query.
	 */
	public Collection<?> getAreadyDoneByUserId(Map<?, ?> doneUserParam) {
		String assistant = (String)doneUserParam.get("assistant");
		return actBusinessStatusMapper.getAreadyDoneByUserId(assistant);
	}

	public Collection<?> getAllTodoState(Map<?, ?> todoStateParam) {
		return null;
	}

	public Collection<?> getAllDoneState(Map<?, ?> doneStateParam) {
		return null;
	}
}

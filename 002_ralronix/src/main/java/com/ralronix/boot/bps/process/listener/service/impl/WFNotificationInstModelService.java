/*
 * Persists and reads workflow notification records for process instances through
 * WFNotificationInstModelMapper, on top of the generic LogicService operations keyed by a String
 * id. Write methods stamp create or update info on the model first, then call the mapper or the
 * inherited update. Most methods catch any exception, report it through
 * BpsWorkFlowBusinessException.printException, and return null or 0 instead of throwing, so
 * callers must check the result. getWFNotificationInstListByProcessInstId is the only method here
 * that lets exceptions reach the caller.
 */
package com.ralronix.boot.bps.process.listener.service.impl;

import com.google.common.collect.Lists;
import com.ralronix.boot.base.service.impl.LogicService;
import com.ralronix.boot.bps.exceptions.BpsWorkFlowBusinessException;
import com.ralronix.boot.bps.process.listener.mapper.WFNotificationInstModelMapper;
import com.ralronix.boot.bps.process.listener.model.WFNotificationInstModel;
import com.ralronix.boot.bps.process.listener.service.IWFNotificationInstModelService;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WFNotificationInstModelService extends LogicService<WFNotificationInstModel, String>
		implements IWFNotificationInstModelService {

	private static final Logger log = LoggerFactory
			.getLogger(WFNotificationInstModelService.class);

	/**
	 * The same mapper instance the constructor hands to LogicService, kept here so the mapper's
	 * own queries can be called directly.
	 */
	private WFNotificationInstModelMapper wfNotificationInstModelMapper;
	
	@Autowired
	public WFNotificationInstModelService(WFNotificationInstModelMapper wfNotificationInstModelMapper) {
		super(wfNotificationInstModelMapper);
		this.wfNotificationInstModelMapper = wfNotificationInstModelMapper;
	}

	@Override
	public WFNotificationInstModel saveLocalNotification(
			WFNotificationInstModel wfNotificationInstModel) {
		try {
			// Create info is stamped before saving so the stored row carries it. The caller gets
			// the entity returned by the mapper, or null if anything fails.
			wrapCreateInfo(wfNotificationInstModel);
			return wfNotificationInstModelMapper
					.save(wfNotificationInstModel);
		} catch (Exception e) {
			BpsWorkFlowBusinessException.printException(e);
			return null;
		}
	}

	/**
	 * 修改提醒状态和提醒内容
	 * 
	 * @param notificationId
	 * @param status
	 * @param content
	 * @return
	 */
	@Override
	public int updateNotificationStatus(String notificationId,
			String status, String content) {
		int ret = 0;
		try {
			// A fresh model holding only the id, the status and, if present, the content goes to
			// the inherited update, so the record is addressed by notificationId alone.
			WFNotificationInstModel wfNotificationInstModel = new WFNotificationInstModel();
			wfNotificationInstModel.setId(notificationId);
			wfNotificationInstModel.setStatus(status);
			// Null or empty content leaves the content field unset, so such a call changes only
			// the status.
			if (StringUtils.isNotEmpty(content)) {
				wfNotificationInstModel.setContent(content);
			}
			wrapUpdateInfo(wfNotificationInstModel);
			update(wfNotificationInstModel);
			// 1 means update returned without throwing; any exception leaves ret at 0.
			ret = 1;
		} catch (Exception e) {
			BpsWorkFlowBusinessException.printException(e);
		}
		return ret;
	}

	/**
	 * 修改提醒内容
	 * 
	 * @param notificationId
	 * @param content
	 * @return
	 */
	@Override
	public int updateNotifiContentEndActivity(String notificationId, String content) {
		int ret = 0;
		try {
			WFNotificationInstModel wfNotificationInstModel = new WFNotificationInstModel();
			wfNotificationInstModel.setId(notificationId);
			// Unlike updateNotificationStatus, content is set even when it is null or empty, and
			// status is left unset.
			wfNotificationInstModel.setContent(content);
			wrapUpdateInfo(wfNotificationInstModel);
			update(wfNotificationInstModel);
			ret = 1;
		} catch (Exception e) {
			BpsWorkFlowBusinessException.printException(e);
		}
		return ret;
	}

	@Override
	public List<WFNotificationInstModel> getNotificationByProInstIdAndStatus(
			Long processInstId, String recipient, String status) {
		try {
			return wfNotificationInstModelMapper.getNotificationByProInstIdAndStatus(processInstId, recipient, status);
		} catch (Exception e) {
			BpsWorkFlowBusinessException.printException(e);
			return null;
		}
	}

	@Override
	public WFNotificationInstModel getNotificationByPmInsIdAndRecipient(
			String pmInsId, String recipient) {
		try {
			return wfNotificationInstModelMapper.getNotificationByPmInsIdAndRecipient(pmInsId, recipient);
		} catch (Exception e) {
			BpsWorkFlowBusinessException.printException(e);
			return null;
		}
	}

	@Override
	public int deleteNotification(String notificationId) {
		int ret = 0;
		try{
			// 1 is returned once the mapper call completes; no count of deleted rows is checked.
			wfNotificationInstModelMapper.deleteNotification(notificationId);
			ret = 1;
		}catch (Exception e) {
			BpsWorkFlowBusinessException.printException(e);
		}
		return ret;
	}
	
	@Override
	public List<?> getWFNotificationInstListByProcessInstId(Long processInstId) {
		List<WFNotificationInstModel> wfNotificationInstModelList = Lists
				.newArrayList();
		try {
			wfNotificationInstModelList = wfNotificationInstModelMapper.findByProcessInstId(processInstId);
			return wfNotificationInstModelList;
		} catch (Exception e) {
			// Java can rethrow this without a throws clause because it treats e as only the
			// unchecked exceptions the try body can raise.
			throw e;
		}
	}

	@Override
	public WFNotificationInstModel getWFNotificationById(String notificationId) {
		try {
			// findById is inherited from LogicService; any error during the lookup yields null.
			return findById(notificationId);
		} catch (Exception e) {
			BpsWorkFlowBusinessException.printException(e);
			return null;
		}
	}

	@Override
	public List<?> findAllByProcessInstIdAndStatusNative(Long processInstId,
			String wfNotificationInstCreatedStatus) {
		try {
			return wfNotificationInstModelMapper.findAllByProcessInstIdAndStatusNative(processInstId, wfNotificationInstCreatedStatus);
		} catch (Exception e) {
			BpsWorkFlowBusinessException.printException(e);
			return null;
		}
	}

}

/*
 * Registers the activity-instance model service as a Spring bean that passes its mapper to
 * LogicService and adds no methods of its own, so every operation it offers comes from
 * LogicService with String ids.
 */
package com.ralronix.boot.bps.process.listener.service.impl;

import com.ralronix.boot.base.service.impl.LogicService;
import com.ralronix.boot.bps.process.listener.mapper.WfActivityInstModelMapper;
import com.ralronix.boot.bps.process.listener.model.WfActivityInstModel;
import com.ralronix.boot.bps.process.listener.service.IWfActivityInstModelService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The bean name is given explicitly with a capital F, so lookups by name must use this exact
 * spelling.
 */
@Service("wFActivityInstModelService")
public class WfActivityInstModelService extends LogicService<WfActivityInstModel, String> implements IWfActivityInstModelService {

	private static final Logger log = LoggerFactory.getLogger(WfActivityInstModelService.class);

	private WfActivityInstModelMapper wfActivityInstModelMapper;
	
	@Autowired
	public WfActivityInstModelService(WfActivityInstModelMapper wfActivityInstModelMapper) {
		super(wfActivityInstModelMapper);
		this.wfActivityInstModelMapper = wfActivityInstModelMapper;
	}
}

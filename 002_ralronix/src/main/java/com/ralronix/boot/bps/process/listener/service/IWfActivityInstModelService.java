package com.ralronix.boot.bps.process.listener.service;

import com.ralronix.boot.base.service.ILogicService;
import com.ralronix.boot.bps.process.listener.model.WfActivityInstModel;

/**
 * activityinst业务接口定义
 * 
 */
public interface IWfActivityInstModelService extends ILogicService<WfActivityInstModel, String> {

}

/*
 * Declares the service contract for WfBpsModel entities, adding to the inherited logic-service
 * operations a check of whether a login name exists.
 */
package com.ralronix.boot.bps.process.listener.service;

import com.ralronix.boot.base.service.ILogicService;
import com.ralronix.boot.bps.process.listener.model.WfBpsModel;

import java.io.Serializable;

/**
 * <strong>实体服务接口: <p>
 * </p></strong>
 */
public interface IWfBpsModelService<T extends WfBpsModel<T>, PK extends Serializable> extends ILogicService<T, PK> {

    Boolean userLogin(String loginName);
}

/*
 * Passes the injected mapper to the LogicService base and keeps its own reference. userLogin
 * decides its result by whether HttpUumsDataUtil returns user info for the given code, and it logs
 * lookup errors instead of throwing them.
 */
package com.ralronix.boot.bps.process.listener.service.impl;

import com.google.gson.JsonObject;
import com.ralronix.boot.base.service.impl.LogicService;
import com.ralronix.boot.bps.common.HttpUumsDataUtil;
import com.ralronix.boot.bps.process.listener.mapper.WfBpsModelMapper;
import com.ralronix.boot.bps.process.listener.model.WfBpsModel;
import com.ralronix.boot.bps.process.listener.service.IWfBpsModelService;

import java.io.Serializable;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * <strong>实体服务接口实现: WfBpsModelService <p>
 * </p></strong>
 */
@Slf4j
public class WfBpsModelService<T extends WfBpsModel<T>, PK extends Serializable> extends LogicService<T, PK> implements IWfBpsModelService<T, PK> {

    private WfBpsModelMapper wfbpsModelMapper;

    @Autowired
    public WfBpsModelService(WfBpsModelMapper modelMapper) {
        super(modelMapper);
        this.wfbpsModelMapper = modelMapper;
    }

    @Override
    public Boolean userLogin(String userCode) {
        //判断用户是否存在
        Boolean loggedIn = false;
        try {
            // A null or empty code skips the lookup, so the method returns false without any
            // remote call.
            if (StringUtils.isNotEmpty(userCode)) {
                //按工号判断用户是否存在
                JsonObject userObject = HttpUumsDataUtil.getSysUserInfo(userCode);
                // A non-null result alone counts as the user existing, and the object's contents
                // are not inspected.
                if (userObject != null) {
                    loggedIn = true;
                }
            }
        } catch (Exception e) {
            // An exception from the lookup is logged and swallowed, which leaves the result false.
            log.error("user Login error===========>" + e.toString());
        }


        return loggedIn;
    }

}

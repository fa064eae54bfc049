/*
 * Sets the current user of the BPS workflow client from a parameter map, choosing a tenant-aware
 * or a plain login based on the map's tenant flag.
 */
package com.ralronix.boot.bps.login;

import com.eos.workflow.api.BPSServiceClientFactory;
import com.ralronix.boot.wf.login.WorkFlowBpsLoginService;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Bps平台登录，业务无需关注
 */
@Service
public class WorkFlowBpsLoginManager implements WorkFlowBpsLoginService {
    private static final Logger log = LoggerFactory.getLogger(WorkFlowBpsLoginManager.class);

    @Override
    public void bpsLogin(Map<?, ?> param) {
        // If the tenant entry is missing or null, the unboxing throws NullPointerException.
        boolean tenant = (Boolean) param.get("tenant");
        String userName = (String) param.get("userName");
        String tenantId = (String) param.get("tenantId");
        if (tenant) {
            // userName fills both the user id and the user name arguments; the last argument is an
            // empty string.
            BPSServiceClientFactory.getLoginManager().setCurrentUser(userName, userName, tenantId, "");
        } else {
            BPSServiceClientFactory.getLoginManager().setCurrentUser(userName, userName);
        }
    }
}

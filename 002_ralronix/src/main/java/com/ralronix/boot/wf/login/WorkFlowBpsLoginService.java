package com.ralronix.boot.wf.login;

import java.util.Map;

/**
 * Logs a user in to the workflow engine.
 */
public interface WorkFlowBpsLoginService {

    void bpsLogin(Map<?, ?> param);
}

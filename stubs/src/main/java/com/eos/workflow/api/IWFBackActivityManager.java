package com.eos.workflow.api;

import com.primeton.workflow.api.WFServiceException;

/**
 * Stand-in for the workflow engine's client API (see InMemoryEngine); only what the program calls.
 */
public interface IWFBackActivityManager {

    void backActivity(long currentActivityInstID, String destActivityDefID, String strategy) throws WFServiceException;
}

package com.eos.workflow.api;

/**
 * Stand-in for the workflow engine's client API (see InMemoryEngine); only what the program calls.
 */
public interface IWFLoginManager {

    void setCurrentUser(String userID, String userName);

    void setCurrentUser(String userID, String userName, String tenantID, String language);

    String getCurrentUserID();
}

package com.eos.workflow.api;

/**
 * Stand-in for the workflow engine's client API (see InMemoryEngine); only what the program calls.
 */
public interface IBPSServiceClient {

    IWFProcessInstManager getProcessInstManager();

    IWFWorkItemManager getWorkItemManager();

    IWFWorklistQueryManager getWorklistQueryManager();

    IWFBackActivityManager getBackActivityManager();

    IWFActivityInstManager getActivityInstManager();

    IWFNotificationManager getNotificationManager();
}

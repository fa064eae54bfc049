package com.eos.workflow.api;

/**
 * Stand-in for the workflow engine's client API (see InMemoryEngine); only what the program calls.
 */
public final class BPSServiceClientFactory {

    private static final InMemoryEngine ENGINE = new InMemoryEngine();

    private BPSServiceClientFactory() {
    }

    public static IBPSServiceClient getDefaultClient() {
        return ENGINE;
    }

    public static IWFLoginManager getLoginManager() {
        return ENGINE.loginManager;
    }
}

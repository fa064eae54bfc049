package com.ralronix.boot.bps.enums;

/**
 * Work item states as the engine reports them.
 */
public enum ProcessWorkItemStateEnum {
    RUNNING(10),
    FINISH(12),
    TERMINATION(13);

    private final int stateNum;

    ProcessWorkItemStateEnum(int stateNum) {
        this.stateNum = stateNum;
    }

    public int getStateNum() {
        return stateNum;
    }
}

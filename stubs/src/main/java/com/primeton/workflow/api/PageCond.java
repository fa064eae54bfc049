package com.primeton.workflow.api;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Stand-in for the workflow engine's paging condition: at most length rows (0 means all).
 */
@Data
@NoArgsConstructor
public class PageCond {

    private int length;

    private boolean isCount;

    public PageCond(int length) {
        this.length = length;
    }

    public void setIsCount(boolean isCount) {
        this.isCount = isCount;
    }
}

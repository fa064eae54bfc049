/*
 * Single-operation contract taking a business status record and a participant string.
 */
package com.ralronix.boot.bps.task.todo;

import com.ralronix.boot.bps.process.bussiness.model.ActBusinessStatus;

public interface TodoOpenInterface {
    void execution(ActBusinessStatus actBusinessStatus, String participant);
}

package com.eos.workflow.api;

import com.eos.das.entity.IDASCriteria;
import com.eos.workflow.data.WFWorkItem;
import com.primeton.workflow.api.PageCond;
import com.primeton.workflow.api.WFServiceException;

import java.util.List;

/**
 * Stand-in for the workflow engine's client API (see InMemoryEngine); only what the program calls.
 */
public interface IWFWorklistQueryManager {

    List<WFWorkItem> queryPersonWorkItemsCriteria(String personID, String permission, String scope, IDASCriteria criteria,
                                                  PageCond pageCond) throws WFServiceException;
}

/*
 * Declares process instance calls: create-and-start with relative data, detail, delete, batch
 * attributes.
 */
package com.eos.workflow.api;

import com.eos.workflow.data.WFProcessInst;
import com.primeton.workflow.api.WFServiceException;

import java.util.Map;

/**
 * Stand-in for the workflow engine's client API (see InMemoryEngine); only what the program calls.
 */
public interface IWFProcessInstManager {

    long createAndStartProcInstAndSetRelativeData(String processDefName, String processInstName, String processInstDesc,
                                                  boolean transactionSpan, Map<String, Object> relativeData) throws WFServiceException;

    WFProcessInst queryProcessInstDetail(long processInstID) throws WFServiceException;

    int deleteProcessInstance(long processInstID) throws WFServiceException;

    void setProcessInstAttributeBatch(long processInstID, Map<String, Object> attributes) throws WFServiceException;
}

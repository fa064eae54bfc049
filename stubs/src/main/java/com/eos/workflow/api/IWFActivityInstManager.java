package com.eos.workflow.api;

import com.eos.workflow.data.WFActivityInst;
import com.primeton.workflow.api.PageCond;
import com.primeton.workflow.api.WFServiceException;

import java.util.List;

/**
 * Stand-in for the workflow engine's client API (see InMemoryEngine); only what the program calls.
 */
public interface IWFActivityInstManager {

    List<WFActivityInst> queryActivityInstsByProcessInstID(long processInstID, PageCond pageCond) throws WFServiceException;
}

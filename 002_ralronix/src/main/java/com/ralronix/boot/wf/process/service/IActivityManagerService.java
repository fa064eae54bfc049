package com.ralronix.boot.wf.process.service;



/**
 * Sending a process back to an earlier work item.
 */
public interface IActivityManagerService {

    boolean backProcessActivityByWorkItemId(Long processInstId, Long currWorkItemID, Long destWorkItemID, String rollBackStrategy);
}

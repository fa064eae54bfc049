/*
 * Turns plain participant IDs into workflow WFParticipant objects of type "person", using each
 * string as both the ID and the name. The result comes back either as an array or as a list. Both
 * methods return null, not an empty container, for null or empty input. Both are typed as Object,
 * so callers must cast the result.
 */
package com.ralronix.boot.bps.common;

import com.eos.workflow.omservice.WFParticipant;
import com.google.common.collect.Lists;

import java.util.List;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class WfParticipantOperator {

    /**
     * The private constructor prevents the class from being instantiated outside itself.
     */
    private WfParticipantOperator(){}

    /**
     * 功能描述: <p>返回一个对象数组</p>
     * @Param: [participants]
     * @Return: java.lang.Object
     */
    public static Object getParticipants(String[] participants){
        if(participants == null || participants.length==0){
            return null;
        }else{
            WFParticipant[] wfParticipants = new WFParticipant[participants.length];
            int count = participants.length;
            for (int i = 0; i < count; i++) {
                // For example, "u1" becomes new WFParticipant("u1", "u1", "person"). A null entry
                // is passed through unchanged.
                WFParticipant relaData = new WFParticipant(participants[i], participants[i], "person");
                wfParticipants[i] = relaData;
            }
            return wfParticipants;
        }
    }

    /**
     * 功能描述: <p>返回一个对象列表</p>
     * @Param: [participants]
     * @Return: java.lang.Object
     */
    public static Object getParticipantList(String[] participants){
        if(participants == null || participants.length==0){
            return null;
        }else{
            List<WFParticipant> wfParticipants = Lists.newArrayList();
            int count = participants.length;
            for (int i = 0; i < count; i++) {
                WFParticipant relaData = new WFParticipant(participants[i], participants[i], "person");
                wfParticipants.add(relaData);
            }
            return wfParticipants;
        }
    }
}

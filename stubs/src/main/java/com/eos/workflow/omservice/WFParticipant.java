package com.eos.workflow.omservice;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Stand-in for the workflow engine's participant: an id, a name and a type such as "person".
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class WFParticipant {

    private String id;

    private String name;

    private String typeCode;
}

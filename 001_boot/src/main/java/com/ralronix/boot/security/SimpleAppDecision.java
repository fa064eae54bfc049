package com.ralronix.boot.security;

import lombok.Data;

/**
 * A decision of an application's flow; decisionConfig is a JSON array of filter entries.
 */
@Data
public class SimpleAppDecision {

    private String decisionConfig;
}

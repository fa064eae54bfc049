/*
 * A position read from UUMS user JSON; keys other than positionName are ignored.
 */
package com.ralronix.boot.security;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class SimplePosition {

    private String positionName;
}

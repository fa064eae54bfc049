package com.ralronix.boot.security;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * An application's configuration in UUMS; address is where the application answers.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class SimpleConfig {

    private String address;
}

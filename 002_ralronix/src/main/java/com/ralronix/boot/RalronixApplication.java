package com.ralronix.boot;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableAsync;

/**
 * The workflow program: scans com.ralronix.boot, so the framework base, the formula library and
 * the session and SSO pieces join it.
 */
@EnableAsync
@SpringBootApplication
public class RalronixApplication {

    public static void main(String[] args) {
        SpringApplication.run(RalronixApplication.class, args);
    }
}

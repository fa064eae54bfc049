/*
 * Turns a throwable's full stack trace into one string and logs it at error level through the
 * class's SLF4J logger, so a trace appears as a single log entry.
 */
package com.ralronix.boot.base.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helpers for logging and printing exceptions.
 */
public class Exceptions {

    private static final Logger log = LoggerFactory.getLogger(Exceptions.class);

    public static void printException(Throwable e) {
        log.error(getStackTraceAsString(e));
    }

    public static String getStackTraceAsString(Throwable e) {
        // A null throwable yields an empty string, so printException(null) logs an empty error
        // line instead of throwing.
        if (e == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}

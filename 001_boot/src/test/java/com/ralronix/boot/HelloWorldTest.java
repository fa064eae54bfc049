/*
 * Checks that two greeters print "Hi" directly followed by the name, one per line, with a null
 * name printed as "null".
 */
package com.ralronix.boot;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class HelloWorldTest {

    @Test
    void greetsWithoutSeparator() {
        // System.out is swapped for a buffer and restored in finally, so a failing greeter cannot
        // leave later tests without console output.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            new HelloWorldCore().say("Bob");
            new HelloWorldImpl().say(null);
        } finally {
            System.setOut(out);
        }
        // \R splits on any line break, so the check works with either line separator.
        assertThat(printed.toString().split("\\R")).containsExactly("HiBob", "Hinull");
    }
}

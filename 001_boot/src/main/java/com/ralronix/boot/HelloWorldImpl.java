/*
 * Prints a greeting for a given name to standard output.
 */
package com.ralronix.boot;

public class HelloWorldImpl {
    public void say(String name){
        // No separator is added, so "Bob" prints "HiBob".
        System.out.println("Hi"+name);
    }
}

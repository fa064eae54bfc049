/*
 * Prints a greeting built from a given name to standard output.
 */
package com.ralronix.boot;

public class HelloWorldCore {
	public void say(String name) {
		// String concatenation turns a null name into the text null.
		System.out.println("Hi" + name);
	}
}

/*
 * Prints a fixed greeting to standard output and does nothing else.
 */
package com.java.io;

public class Main {
    public static void main(String[] args) {
        System.out.println("JavaIO Library!");
    }
}

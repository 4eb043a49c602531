/*
 * A checked exception whose message is "init failed: " followed by the numeric step code.
 */
package co.talrotro.easygifmaker.core;

/**
 * Thrown when the app's start-up fails; the code tells which step.
 */
public class InitException extends Exception {
    public InitException(int code) {
        super("init failed: " + code);
    }
}

/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package com.appsflyer.newgame.pomelo.exception;

// A Pomelo message that can't be encoded or decoded.
public class PomeloException extends Exception {
    public PomeloException(String message) {
        super(message);
    }
}

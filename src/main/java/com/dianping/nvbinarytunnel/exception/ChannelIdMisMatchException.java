/*
 * Checked exception that carries only a message string.
 */
package com.dianping.nvbinarytunnel.exception;

public class ChannelIdMisMatchException extends Exception {
    public ChannelIdMisMatchException(String message) {
        super(message);
    }
}

/*
 * Checked exception that carries only a message string.
 */
package com.dianping.nvbinarytunnel.exception;

public class DataFrameSizeException extends Exception {
    public DataFrameSizeException(String message) {
        super(message);
    }
}

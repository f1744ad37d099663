package org.apache.flink.cep.mlink.ikexpression;

/**
 * Thrown when an expression node meets a name or operand it can't evaluate.
 */
public class IllegalExpressionException extends Exception {

    public IllegalExpressionException() {
        super();
    }

    public IllegalExpressionException(String message) {
        super(message);
    }
}

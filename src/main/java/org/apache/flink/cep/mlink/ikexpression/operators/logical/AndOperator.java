/*
 * Checks false before true, so a false operand decides the result even when the other operand is
 * unknown.
 */
package org.apache.flink.cep.mlink.ikexpression.operators.logical;

import org.apache.flink.cep.mlink.ikexpression.IllegalExpressionException;
import org.apache.flink.cep.mlink.ikexpression.expressionnode.ExpressionUtils;
import org.apache.flink.cep.mlink.ikexpression.operators.Operator;
import org.apache.flink.cep.mlink.ikexpression.value.ExpressionDataType;
import org.apache.flink.cep.mlink.ikexpression.value.ExpressionValue;

/**
 * Logical And: true when both operands are true, false when either is false; otherwise (an operand that is no boolean) a null-typed value.
 */
public class AndOperator implements Operator {

    @Override
    public ExpressionValue apply(ExpressionValue[] args) throws IllegalExpressionException {
        if (args == null || args.length != 2) {
            throw new IllegalExpressionException("And takes two operands");
        }
        // Each operand is read as a Boolean, and toBooleanOrNull gives null for a value it can't
        // read as one.
        Boolean left = ExpressionUtils.toBooleanOrNull(args[0]);
        Boolean right = ExpressionUtils.toBooleanOrNull(args[1]);
        // For example, (false, unknown) gives false, while (true, unknown) falls through to
        // NULL_VALUE.
        if (Boolean.FALSE.equals(left) || Boolean.FALSE.equals(right)) {
            return new ExpressionValue(ExpressionDataType.DataType.DATATYPE_BOOLEAN, Boolean.FALSE);
        }
        if (Boolean.TRUE.equals(left) && Boolean.TRUE.equals(right)) {
            return new ExpressionValue(ExpressionDataType.DataType.DATATYPE_BOOLEAN, Boolean.TRUE);
        }
        // Reached only when no operand is false and at least one is unknown.
        return ExpressionValue.NULL_VALUE;
    }
}

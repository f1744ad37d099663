/*
 * Takes exactly one operand and negates it. An unknown operand stays unknown rather than turning
 * into true.
 */
package org.apache.flink.cep.mlink.ikexpression.operators.logical;

import org.apache.flink.cep.mlink.ikexpression.IllegalExpressionException;
import org.apache.flink.cep.mlink.ikexpression.expressionnode.ExpressionUtils;
import org.apache.flink.cep.mlink.ikexpression.operators.Operator;
import org.apache.flink.cep.mlink.ikexpression.value.ExpressionDataType;
import org.apache.flink.cep.mlink.ikexpression.value.ExpressionValue;

/**
 * Logical Not of one operand; an operand that is no boolean gives a null-typed value.
 */
public class NotOperator implements Operator {

    @Override
    public ExpressionValue apply(ExpressionValue[] args) throws IllegalExpressionException {
        if (args == null || args.length != 1) {
            throw new IllegalExpressionException("Not takes one operand");
        }
        // For example, true gives false, and a null from toBooleanOrNull gives NULL_VALUE.
        Boolean value = ExpressionUtils.toBooleanOrNull(args[0]);
        if (value == null) {
            return ExpressionValue.NULL_VALUE;
        }
        return new ExpressionValue(ExpressionDataType.DataType.DATATYPE_BOOLEAN, !value);
    }
}

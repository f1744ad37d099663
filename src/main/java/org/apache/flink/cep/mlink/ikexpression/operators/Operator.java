package org.apache.flink.cep.mlink.ikexpression.operators;

import org.apache.flink.cep.mlink.ikexpression.IllegalExpressionException;
import org.apache.flink.cep.mlink.ikexpression.value.ExpressionValue;

/**
 * An operator that the expression nodes apply to their evaluated operands.
 */
public interface Operator {
    ExpressionValue apply(ExpressionValue[] args) throws IllegalExpressionException;
}

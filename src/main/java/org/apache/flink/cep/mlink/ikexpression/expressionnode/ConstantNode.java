package org.apache.flink.cep.mlink.ikexpression.expressionnode;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.apache.flink.cep.mlink.ikexpression.IllegalExpressionException;
import org.apache.flink.cep.mlink.ikexpression.value.ExpressionValue;
import org.apache.flink.cep.pattern.condition.PatternCondition.PatternContext;
import org.json.JSONObject;

/**
 * A literal: yields the "value" of its JSON (a string, number, boolean or null), the leaf that
 * the list, regexp and logical nodes compare against.
 */
public final class ConstantNode extends ExpressionNode {
    private final Object value;

    public ConstantNode(JSONObject jsonExpr) {
        super(jsonExpr);
        Object raw = jsonExpr.opt("value");
        value = raw == JSONObject.NULL ? null : raw;
    }

    @Override
    public final Object evaluate(StreamData event, PatternContext context, ExpressionValue env) throws IllegalExpressionException {
        super.evaluate(event, context, env);
        return ExpressionUtils.toExpressionValue(value);
    }
}

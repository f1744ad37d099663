/*
 * Returns the environment value it is given as its own result, after running the inherited
 * evaluate with the same event, context and environment. The returned object is the very env
 * instance passed in, so whatever the caller later does to the result also affects that
 * environment.
 */
package org.apache.flink.cep.mlink.ikexpression.expressionnode;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.apache.flink.cep.mlink.ikexpression.IllegalExpressionException;
import org.apache.flink.cep.mlink.ikexpression.value.ExpressionValue;
import org.apache.flink.cep.pattern.condition.PatternCondition.PatternContext;
import org.json.JSONObject;

public final class IdentityNode extends ExpressionNode{
    public IdentityNode(JSONObject jsonExpr) {
        super(jsonExpr);
    }

    @Override
    public final Object evaluate(StreamData event, PatternContext context, ExpressionValue env) throws IllegalExpressionException {
        return evaluateInput(event,context,env);
    }

    private ExpressionValue evaluateInput(StreamData event, PatternContext context, ExpressionValue env) throws IllegalExpressionException {
        super.evaluate(event,context,env);
        return env;
    }
}

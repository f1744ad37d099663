/*
 * Evaluates to whatever its single child node yields, passing the event, pattern context and
 * environment through unchanged. When no child was built, it yields a null-typed value with a null
 * payload.
 */
package org.apache.flink.cep.mlink.ikexpression.expressionnode;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.apache.flink.cep.mlink.ikexpression.IllegalExpressionException;
import org.apache.flink.cep.mlink.ikexpression.value.ExpressionDataType;
import org.apache.flink.cep.mlink.ikexpression.value.ExpressionValue;
import org.apache.flink.cep.pattern.condition.PatternCondition.PatternContext;
import org.json.JSONObject;

public final class AliasNode extends ExpressionNode{
    private String alias;
    public AliasNode(JSONObject jsonExpr) {
        super(jsonExpr);
        alias = jsonExpr.optString("alias");
    }

    @Override
    public final Object evaluate(StreamData event, PatternContext context, ExpressionValue env) throws IllegalExpressionException {
        return resolve(event,context,env);
    }

    private ExpressionValue resolve(StreamData event, PatternContext context, ExpressionValue env) throws IllegalExpressionException {
        if (null != child) {
            // The child's result is cast to ExpressionValue, so a child whose evaluate returns any
            // other type throws a ClassCastException here.
            return (ExpressionValue) child.evaluate(event,context,env);
        }
        return new ExpressionValue(ExpressionDataType.Type.DATATYPE_NULL,null);
    }
}

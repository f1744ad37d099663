/*
 * A pattern condition that accepts an event when a parsed expression, evaluated against that event
 * and the pattern context, yields a truthy value. The filter entry point hands the event to a
 * private evaluator, which returns false when no expression is held.
 */
package org.apache.flink.cep.mlink.a;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.apache.flink.cep.mlink.ikexpression.expressionnode.ExpressionNode;
import org.apache.flink.cep.mlink.ikexpression.expressionnode.ExpressionUtils;
import org.apache.flink.cep.mlink.ikexpression.value.ExpressionValue;
import org.apache.flink.cep.pattern.condition.PatternCondition;

public final class a_2 extends PatternCondition {
    public ExpressionNode<ExpressionValue> a;

    @Override
    public final boolean filter(Object obj, PatternCondition.PatternContext patternContext) throws Exception {
        // Every incoming object is cast to StreamData, so an event of any other type fails here.
        return a((StreamData) obj, patternContext);
    }

    public a_2(ExpressionNode expression) {
        this.a = expression;
    }

    // Evaluates the expression against the event; no expression never matches
    private boolean a(StreamData streamData, PatternCondition.PatternContext<StreamData> patternContext) throws Exception {
        if (this.a != null) {
            return ExpressionUtils.isTruthy(this.a.evaluate(streamData, patternContext, null));
        }
        return false;
    }
}

package org.apache.flink.cep.mlink.ikexpression.expressionnode;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.apache.flink.cep.mlink.ikexpression.IllegalExpressionException;
import org.apache.flink.cep.mlink.ikexpression.operators.Operator;
import org.apache.flink.cep.mlink.ikexpression.value.ExpressionValue;
import org.apache.flink.cep.pattern.condition.PatternCondition;
import org.json.JSONObject;

/**
 * A node of a rule expression, built from its JSON by {@link ExpressionFactory}: its "name" and
 * "type", and the operand nodes under "child", "left" and "right". The base evaluation keeps the
 * event being matched and the pattern's matched events for the subclasses to read.
 */
public class ExpressionNode<T> {

    public String name;
    public String type;
    public ExpressionNode<ExpressionValue> child;
    public ExpressionNode<ExpressionValue> left;
    public ExpressionNode<ExpressionValue> right;
    public Operator operator;
    protected StreamData currentEvent;
    protected PatternCondition.PatternContext<StreamData> streamDataStore;

    public ExpressionNode(JSONObject jsonExpr) {
        if (jsonExpr == null) {
            return;
        }
        name = jsonExpr.optString("name");
        type = jsonExpr.optString("type");
        child = (ExpressionNode<ExpressionValue>) ExpressionFactory.create(jsonExpr.optJSONObject("child"));
        left = (ExpressionNode<ExpressionValue>) ExpressionFactory.create(jsonExpr.optJSONObject("left"));
        right = (ExpressionNode<ExpressionValue>) ExpressionFactory.create(jsonExpr.optJSONObject("right"));
    }

    public T evaluate(StreamData event, PatternCondition.PatternContext context, ExpressionValue env) throws IllegalExpressionException {
        currentEvent = event;
        streamDataStore = context;
        return null;
    }
}

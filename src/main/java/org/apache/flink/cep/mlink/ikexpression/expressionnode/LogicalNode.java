/*
 * Combines the results of its left and right child nodes with a logical Or or And, chosen by the
 * node name. The combination itself is delegated to OrOperator or AndOperator. A missing operand
 * node yields a null-typed value.
 */
package org.apache.flink.cep.mlink.ikexpression.expressionnode;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.apache.flink.cep.mlink.ikexpression.IllegalExpressionException;
import org.apache.flink.cep.mlink.ikexpression.operators.logical.AndOperator;
import org.apache.flink.cep.mlink.ikexpression.operators.logical.OrOperator;
import org.apache.flink.cep.mlink.ikexpression.value.ExpressionDataType;
import org.apache.flink.cep.mlink.ikexpression.value.ExpressionValue;
import org.apache.flink.cep.pattern.condition.PatternCondition.PatternContext;
import org.json.JSONObject;

public final class LogicalNode extends ExpressionNode {
    public LogicalNode(JSONObject jsonExpr) {
        super(jsonExpr);
    }

    @Override
    public final Object evaluate(StreamData event, PatternContext context, ExpressionValue env) throws IllegalExpressionException {
        return evaluateLogical(event,context,env);
    }

    private ExpressionValue evaluateLogical(StreamData event, PatternContext context, ExpressionValue env) throws IllegalExpressionException {
        if(null == left || null == right){
            return new ExpressionValue(ExpressionDataType.Type.DATATYPE_NULL,null);
        }
        // Both operands are evaluated before the name is checked, whatever the left one yields. An
        // unknown name therefore still runs both sides before throwing IllegalExpressionException.
        ExpressionValue leftValue = (ExpressionValue) left.evaluate(event,context,env);
        ExpressionValue rightValue = (ExpressionValue) right.evaluate(event,context,env);
        switch (name){
            case "Or":
                // A new operator is created on every call and stored in the inherited operator
                // field before being applied.
                operator = new OrOperator();
                break;
            case "And":
                operator = new AndOperator();
                break;
            default:
                throw new IllegalExpressionException();
        }
        return operator.apply(new ExpressionValue[]{leftValue, rightValue});
    }
}

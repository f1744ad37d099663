/*
 * Applies a one-operand test to its single child's result, chosen by the node name: IsNull,
 * IsNotNull, or a logical Not delegated to NotOperator. Without a child it yields a null-typed
 * value, and any other name yields false.
 */
package org.apache.flink.cep.mlink.ikexpression.expressionnode;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.apache.flink.cep.mlink.ikexpression.IllegalExpressionException;
import org.apache.flink.cep.mlink.ikexpression.operators.logical.NotOperator;
import org.apache.flink.cep.mlink.ikexpression.value.ExpressionDataType;
import org.apache.flink.cep.mlink.ikexpression.value.ExpressionValue;
import org.apache.flink.cep.pattern.condition.PatternCondition.PatternContext;
import org.json.JSONObject;

public final class NullCheckNode extends ExpressionNode {
    public NullCheckNode(JSONObject jsonExpr) {
        super(jsonExpr);
    }

    @Override
    public final Object evaluate(StreamData event, PatternContext context, ExpressionValue env) throws IllegalExpressionException {
        return evaluateNullCheck(event,context,env);
    }

    private ExpressionValue evaluateNullCheck(StreamData event, PatternContext context, ExpressionValue env) throws IllegalExpressionException {
        if(null == child){
            return new ExpressionValue(ExpressionDataType.Type.DATATYPE_NULL,null);
        }
        ExpressionValue leftValue = (ExpressionValue) child.evaluate(event,context,env);

        switch (name){
            case "IsNull" :
                // A value counts as null either when it is typed as null or when its payload is
                // null. For example, an object-typed value holding null makes IsNull true and
                // IsNotNull false.
                if (leftValue.getType() == ExpressionDataType.Type.DATATYPE_NULL){
                    return  new ExpressionValue(ExpressionDataType.Type.DATATYPE_BOOLEAN,Boolean.TRUE);
                }else if(leftValue.getValue() == null){
                    return  new ExpressionValue(ExpressionDataType.Type.DATATYPE_BOOLEAN,Boolean.TRUE);
                }else{
                    return  new ExpressionValue(ExpressionDataType.Type.DATATYPE_BOOLEAN,Boolean.FALSE);
                }
            case "IsNotNull" :
                if (leftValue.getType() == ExpressionDataType.Type.DATATYPE_NULL){
                    return  new ExpressionValue(ExpressionDataType.Type.DATATYPE_BOOLEAN,Boolean.FALSE);
                }else if(leftValue.getValue() == null){
                    return  new ExpressionValue(ExpressionDataType.Type.DATATYPE_BOOLEAN,Boolean.FALSE);
                }else{
                    return  new ExpressionValue(ExpressionDataType.Type.DATATYPE_BOOLEAN,Boolean.TRUE);
                }
            case "Not":
                // The operator is stored in the inherited operator field and applied to a
                // one-element array holding the child's result. NotOperator alone decides how
                // non-boolean or null inputs are treated.
                operator = new NotOperator();
                return operator.apply(new ExpressionValue[]{leftValue});
            default:
                break;
        }
        // Reached only through the default branch, since every named case returns.
        return new ExpressionValue(ExpressionDataType.Type.DATATYPE_BOOLEAN,Boolean.FALSE);
    }
}

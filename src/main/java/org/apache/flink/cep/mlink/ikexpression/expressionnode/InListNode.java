/*
 * Tests whether the value of its child node equals any value produced by a list of candidate
 * nodes. The constructor builds one candidate node per entry of the "list" JSON array through
 * ExpressionFactory, keeping array order. Evaluation then runs every candidate against the same
 * event, context and environment and checks membership.
 */
package org.apache.flink.cep.mlink.ikexpression.expressionnode;

import java.util.ArrayList;
import java.util.List;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.apache.flink.cep.mlink.ikexpression.IllegalExpressionException;
import org.apache.flink.cep.mlink.ikexpression.value.ExpressionDataType;
import org.apache.flink.cep.mlink.ikexpression.value.ExpressionValue;
import org.apache.flink.cep.pattern.condition.PatternCondition.PatternContext;
import org.json.JSONArray;
import org.json.JSONObject;

public final class InListNode extends ExpressionNode {

    public List<ExpressionNode<ExpressionValue>> children = new ArrayList<>();

    public InListNode(JSONObject jsonExpr) {
        super(jsonExpr);
        JSONArray list = jsonExpr.optJSONArray("list");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                ExpressionNode<ExpressionValue> expressionNode = (ExpressionNode<ExpressionValue>) ExpressionFactory.create(list.optJSONObject(i));
                children.add(expressionNode);
            }
        }
    }

    @Override
    public final Object evaluate(StreamData event, PatternContext context, ExpressionValue env) throws IllegalExpressionException {
        return contains(event,context,env);
    }

    private ExpressionValue contains(StreamData event, PatternContext context, ExpressionValue env) throws IllegalExpressionException {
        if(null != child){
            ExpressionValue paramValue = (ExpressionValue) child.evaluate(event,context,env);
            // A missing or null-valued child result yields NULL_VALUE rather than false, so
            // callers can tell an unknown operand from a failed match.
            if(null == paramValue || paramValue.getValue() == null){
                return ExpressionValue.NULL_VALUE;
            }
            if(null != children){
                List<Object> values = new ArrayList<>();
                for(ExpressionNode<ExpressionValue> exp:children){
                    values.add(exp.evaluate(event,context,env));
                }
                // The child is evaluated a second time for this comparison. List.contains matches
                // by equals on the evaluated results, so the answer depends on how those values
                // compare. An empty candidate list gives false.
                if(values.contains(child.evaluate(event,context,env))){
                    return new ExpressionValue(ExpressionDataType.Type.DATATYPE_BOOLEAN,Boolean.TRUE);
                }else {
                    return new ExpressionValue(ExpressionDataType.Type.DATATYPE_BOOLEAN,Boolean.FALSE);
                }
            }
        }
        return new ExpressionValue(ExpressionDataType.Type.DATATYPE_BOOLEAN,Boolean.FALSE);
    }
}

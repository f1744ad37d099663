/*
 * Checks whether the string form of its child's result matches a regular expression produced by a
 * second node, built from the "regexpExpr" JSON object. Both nodes are evaluated on each call,
 * converted with asString, and tested with Pattern.matches. A missing child or pattern node gives
 * false.
 */
package org.apache.flink.cep.mlink.ikexpression.expressionnode;

import java.util.regex.Pattern;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.apache.flink.cep.mlink.ikexpression.IllegalExpressionException;
import org.apache.flink.cep.mlink.ikexpression.value.ExpressionDataType;
import org.apache.flink.cep.mlink.ikexpression.value.ExpressionValue;
import org.apache.flink.cep.pattern.condition.PatternCondition.PatternContext;
import org.json.JSONObject;

public final class RegexpNode extends ExpressionNode{
    public ExpressionNode<ExpressionValue> regexpExpr;

    public RegexpNode(JSONObject jsonExpr) {
        super(jsonExpr);
        if(null != jsonExpr){
            // The pattern node is built only when the key is present. Otherwise regexpExpr stays
            // null, which makes every evaluation return false.
            if(jsonExpr.has("regexpExpr")){
                regexpExpr = (ExpressionNode<ExpressionValue>) ExpressionFactory.create(jsonExpr.optJSONObject("regexpExpr"));
            }
        }
    }

    @Override
    public final Object evaluate(StreamData event, PatternContext context, ExpressionValue env) throws IllegalExpressionException {
        return evaluateRegexp(event,context,env);
    }

    private ExpressionValue evaluateRegexp(StreamData event, PatternContext context, ExpressionValue env) throws IllegalExpressionException {
        super.evaluate(event,context,env);
        if(null == child || regexpExpr == null){
            return new ExpressionValue(ExpressionDataType.Type.DATATYPE_BOOLEAN,Boolean.FALSE);
        }
        ExpressionValue paramExpressionValue = (ExpressionValue) child.evaluate(event,context,env);
        ExpressionValue regExpress = regexpExpr.evaluate(event,context,env);
        if(null != paramExpressionValue && null != regExpress ){
            String str = paramExpressionValue.asString();
            String reg = regExpress.asString();
            // Pattern.matches compiles the pattern on each call and must match the whole string,
            // so pattern "ab" against "abc" gives false. An invalid pattern throws
            // PatternSyntaxException out of this method.
            return new ExpressionValue(ExpressionDataType.Type.DATATYPE_BOOLEAN, Pattern.matches(reg,str));
        }
        return new ExpressionValue(ExpressionDataType.Type.DATATYPE_BOOLEAN,Boolean.FALSE);
    }

}

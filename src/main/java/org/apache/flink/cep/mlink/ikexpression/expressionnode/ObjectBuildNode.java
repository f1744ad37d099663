/*
 * Builds a JSON object holding one entry under the alias key, filled from the first child node's
 * result. The constructor builds its child nodes in order from the "children" JSON array through
 * ExpressionFactory. When a second child named LambdaFunction is present, the first result is
 * turned into a list, mapped through ExpressionUtils.evaluateToList and stored as a JSON array. A
 * second child of any other kind stores the raw result, and a lone child stores it converted by
 * ExpressionUtils.toJsonValue. With no children the object stays empty; it is returned as an
 * object-typed value.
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
import org.json.JSONException;
import org.json.JSONObject;

public final class ObjectBuildNode extends  ExpressionNode{
    private String alias;
    public List<ExpressionNode> children = new ArrayList<>();

    public ObjectBuildNode(JSONObject jsonExpr) {
        super(jsonExpr);
        alias = jsonExpr.optString("alias");
        JSONArray jsonArray = jsonExpr.optJSONArray("children");
        if(null != jsonArray){
            for(int i = 0; i < jsonArray.length();i++){
                ExpressionNode<ExpressionValue> expressionNode = (ExpressionNode<ExpressionValue>) ExpressionFactory.create(jsonArray.optJSONObject(i));
                children.add(expressionNode);
            }
        }
    }

    @Override
    public final Object evaluate(StreamData event, PatternContext context, ExpressionValue env) throws IllegalExpressionException {
        return evaluateObject(event,context,env);
    }

    private ExpressionValue evaluateObject(StreamData event, PatternContext context, ExpressionValue env) throws IllegalExpressionException {
        super.evaluate(event,context,env);
        JSONObject json=new JSONObject();

        if(children.size()>0){
            ExpressionValue inValue = (ExpressionValue) children.get(0).evaluate(event, context, env);
            if(children.size()>1){
                ExpressionNode<ExpressionValue> outExp = children.get(1);
                if("LambdaFunction".equals(outExp.name)){

                    // A single non-list value is wrapped into a one-element list before the lambda is applied.
                    List<Object> tempList = new ArrayList<Object>();
                    if(inValue != null && inValue.getValue()!= null){
                        // Values typed as lists, or already held in a JSONArray, are passed on
                        // unchanged. Anything else, such as the number 5, becomes the list [5].
                        if(!(inValue.getType() == ExpressionDataType.Type.DATATYPE_LIST || inValue.getValue() instanceof org.json.JSONArray)){
                            tempList.add(inValue.getValue());
                            inValue = new ExpressionValue(ExpressionDataType.Type.DATATYPE_LIST, tempList);
                        }
                    }else{
                        // A missing input or a null payload becomes a one-element list holding
                        // null, so the lambda still runs once.
                        tempList.add(null);
                        inValue = new ExpressionValue(ExpressionDataType.Type.DATATYPE_LIST, tempList);
                    }
                    ExpressionValue out = ExpressionUtils.evaluateToList(inValue, outExp, event, context, true);
                    Object objOut = out.getValue();
                    // Only a List result is written; any other result type leaves the alias key
                    // absent from the object.
                    if(objOut instanceof List){
                        List<Object> list = (List<Object>)objOut;
                        JSONArray array = new JSONArray();
                        for(Object item : list){
                            // Items wrapped in ExpressionValue are unwrapped before conversion,
                            // and a missing or null payload is stored as a null entry. Bare items
                            // are converted directly.
                            if(item instanceof ExpressionValue){
                                ExpressionValue valuenew = (ExpressionValue)item;
                                if(valuenew != null && valuenew.getValue() != null){
                                    array.put(ExpressionUtils.toJsonValue(valuenew.getValue()));

                                }else{
                                    array.put(null);
                                }
                            }else{
                                array.put(ExpressionUtils.toJsonValue(item));
                            }
                        }
                        try {
                            json.put(alias,array);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    try {
                        // When the second child is not a lambda it is never evaluated. The first
                        // result's raw payload is stored here without toJsonValue conversion.
                        json.put(alias,inValue == null?JSONObject.NULL:inValue.getValue());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }else{
                try {
                    if(inValue == null || inValue.getValue()== null)
                        json.put(alias,JSONObject.NULL);
                    else{
                        Object obj = inValue.getValue();
                        json.put(alias,ExpressionUtils.toJsonValue(obj));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return new ExpressionValue(ExpressionDataType.Type.DATATYPE_OBJECT,json);
    }
}

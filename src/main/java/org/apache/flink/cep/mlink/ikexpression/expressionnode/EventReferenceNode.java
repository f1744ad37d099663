/*
 * Resolves a reference to an event: either the current event, or one event picked by position from
 * the list stored under the alias in the inherited streamDataStore. The inherited evaluate runs
 * first, before currentEvent and streamDataStore are read. Any other node name, an empty or
 * missing list, or a failed lookup yields a null-typed value instead of an error.
 */
package org.apache.flink.cep.mlink.ikexpression.expressionnode;

import android.text.TextUtils;

import java.util.List;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.apache.flink.cep.mlink.ikexpression.IllegalExpressionException;
import org.apache.flink.cep.mlink.ikexpression.value.ExpressionDataType;
import org.apache.flink.cep.mlink.ikexpression.value.ExpressionValue;
import org.apache.flink.cep.pattern.condition.PatternCondition.PatternContext;
import org.json.JSONObject;

public final class EventReferenceNode extends ExpressionNode{

    private String alias;
    private String index;

    public EventReferenceNode(JSONObject jsonExpr) {
        super(jsonExpr);
        alias = jsonExpr.optString("alias");
        index = jsonExpr.optString("index");
    }

    @Override
    public final Object evaluate(StreamData event, PatternContext context, ExpressionValue env) throws IllegalExpressionException {
        return evaluateEventReference(event,context,env);
    }

    private ExpressionValue evaluateEventReference(StreamData event, PatternContext context, ExpressionValue env) throws IllegalExpressionException {
        super.evaluate(event,context,env);
        switch (name){
            case "CurrentEventReference":
                return new ExpressionValue(ExpressionDataType.Type.DATATYPE_OBJECT,currentEvent);
            case "SingleEventReference":
                try {
                    List list = streamDataStore.getList(alias);
                    if(list != null && list.size() > 0){
                        // Defaults to the last event; positive positions are 1-based, negative ones count from the end.
                        int pos = list.size() - 1;
                        // An empty index keeps the last-event default. With five stored events,
                        // "2" gives position 1 and "-1" gives 4. "0" is left at 0 and so picks the
                        // first event. Unparsable text such as "x" falls back to 4.
                        if (!TextUtils.isEmpty(index)) {
                            try {
                                pos = Integer.parseInt(index);
                                if (pos < 0) {
                                    pos = list.size() + pos;
                                } else if (pos > 0) {
                                    pos--;
                                }
                            } catch (NumberFormatException e) {
                                pos = list.size() - 1;
                            }
                            // Only the upper bound is checked here. "6" on five events gives 5 and
                            // returns null. "-7" gives -2, which makes list.get throw and lands in
                            // the catch below.
                            if (pos >= list.size()) {
                                return new ExpressionValue(ExpressionDataType.Type.DATATYPE_NULL, null);
                            }
                        }
                        return new ExpressionValue(ExpressionDataType.Type.DATATYPE_OBJECT,list.get(pos));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return new ExpressionValue(ExpressionDataType.Type.DATATYPE_NULL,null);
            default:
                return new ExpressionValue(ExpressionDataType.Type.DATATYPE_NULL,null);
        }
    }
}

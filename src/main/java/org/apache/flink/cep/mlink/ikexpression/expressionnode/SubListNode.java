/*
 * Returns a slice of the event list stored under the alias in the inherited streamDataStore,
 * bounded by begin and end positions read from JSON as text. The two parse helpers turn both
 * bounds into zero-based indexes, which are then checked and passed to List.subList. The result is
 * a view backed by the stored list. An empty or missing list, an out-of-range bound or any
 * exception yields a null-typed value.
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

public final class SubListNode extends ExpressionNode {
    private String alias;
    private String begin;
    private String end;
    public SubListNode(JSONObject jsonExpr) {
        super(jsonExpr);
        alias = jsonExpr.optString("alias");
        begin = jsonExpr.optString("begin");
        end = jsonExpr.optString("end");
    }

    @Override
    public final Object evaluate(StreamData event, PatternContext context, ExpressionValue env) throws IllegalExpressionException {
        return evaluateSubList(event,context,env);
    }

    private ExpressionValue evaluateSubList(StreamData event, PatternContext context, ExpressionValue env) throws IllegalExpressionException {
        super.evaluate(event,context,env);
        List<Object> subList = null;
        try {
            List list = streamDataStore.getList(alias);
            if(list != null && list.size() > 0){
                int beginIndex = parseBeginIndex(begin, list);
                int endIndex = parseEndIndex(end, list);
                // An end index equal to the size is the helpers' marker for "through the last
                // element", so only a larger end is rejected. A begin of "6" on five events gives
                // 5 and is rejected.
                if (beginIndex >= list.size() || endIndex > list.size()) {
                    return new ExpressionValue(ExpressionDataType.Type.DATATYPE_NULL, null);
                }
                // Bounds are inclusive. With five events, begin "2" and end "4" give indexes 1 and
                // 3, hence subList(1, 4). Reversed bounds "4" and "2" swap into the same slice, in
                // stored order. A negative index such as -2 from "-7" makes subList throw and
                // lands in the catch.
                if (beginIndex <= endIndex) {
                    subList = list.subList(beginIndex, endIndex == list.size() ? endIndex : endIndex + 1);
                } else {
                    subList = list.subList(endIndex, beginIndex == list.size() ? beginIndex : beginIndex + 1);
                }
                return new ExpressionValue(ExpressionDataType.Type.DATATYPE_LIST, subList);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return new ExpressionValue(ExpressionDataType.Type.DATATYPE_NULL,null);
    }

    // Positive positions are 1-based, negative ones count back from the end of the list.
    private static int parseBeginIndex(String beginStr, List<Object> list) {
        // An empty begin, "0", and unparsable text all give index 0, the first element.
        if (TextUtils.isEmpty(beginStr)) {
            return 0;
        }
        int begin = 0;
        try {
            begin = Integer.parseInt(beginStr);
            if (begin > 0) {
                begin--;
            } else if (begin < 0) {
                begin = list.size() + begin;
            }
        } catch (NumberFormatException e) {
            begin = 0;
        }
        return begin;
    }

    private static int parseEndIndex(String endStr, List<Object> list) {
        int end = list.size() - 1;
        // An empty end returns the size itself, the marker the caller turns into an exclusive
        // bound. Unparsable text gives the last index, and "0" stays 0.
        if (TextUtils.isEmpty(endStr)) {
            return list.size();
        }
        try {
            end = Integer.parseInt(endStr);
            if (end > 0) {
                end--;
            } else if (end < 0) {
                end = list.size() + end;
            }
        } catch (NumberFormatException e) {
            end = list.size() - 1;
        }
        return end;
    }
}

/*
 * Expression node that evaluates its child, then either reads a named field from the result
 * ("ExtractField") or picks one element from a list or JSONArray result ("ExtractItem"). Which
 * action runs depends on the inherited type string. fieldName and index are read from the node's
 * JSON when it is built, and optString yields an empty string when a key is absent. When there is
 * no child, the type is unknown, the child returns null, or the index is bad, the node returns a
 * DATATYPE_NULL value instead of throwing.
 */
package org.apache.flink.cep.mlink.ikexpression.expressionnode;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.apache.flink.cep.mlink.ikexpression.IllegalExpressionException;
import org.apache.flink.cep.mlink.ikexpression.value.ExpressionDataType;
import org.apache.flink.cep.mlink.ikexpression.value.ExpressionDataType.DataType;
import org.apache.flink.cep.mlink.ikexpression.value.ExpressionValue;
import org.apache.flink.cep.pattern.condition.PatternCondition;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取节点
 * 如获取流数据的某个字段值
 */
public final class ExtractNode extends ExpressionNode {

    /**
     * Key passed to lookupValue for each extracted object.
     */
    private String fieldName;  /* 字段名称 */
    /**
     * Stored as a string: a positive value counts from 1, a negative value counts back from the
     * end, and empty means the last item. For a 4-item list, "2" gives position 1, "-1" gives 3,
     * "0" and "1" both give 0, and "5" maps to 4, which is out of range and yields null.
     */
    private String index;  /* 索引 */

    public ExtractNode(JSONObject json) {
        super(json);
        this.fieldName = json.optString("fieldName");
        this.index = json.optString("index");
    }

    /**
     * 流计算
     */
    @Override
    public final Object evaluate(StreamData data, PatternCondition.PatternContext context, ExpressionValue input) throws IllegalExpressionException {
        return this.evaluateExtract(data, context, input);
    }

    private ExpressionValue evaluateExtract(StreamData data, PatternCondition.PatternContext context, ExpressionValue input) throws IllegalExpressionException {
        if(this.child != null) {
            // The input is passed to the child unchanged; extraction works only on the child's
            // result.
            ExpressionValue expressionValue = (ExpressionValue) this.child.evaluate(data, context, input);

            if("ExtractField".equals(this.type)){
                // 获取字段
                if(expressionValue != null) {
                    // A null inner value is returned as-is and keeps its declared data type.
                    if(expressionValue.getValue() == null) {
                        return expressionValue;
                    } else if(expressionValue.getDataType() != ExpressionDataType.DataType.DATATYPE_LIST) {
                        Object objectValue = expressionValue.getValue();
                        // For a result that is not a list, the field is read directly and retyped
                        // by toExpressionValue, so an Integer field becomes DATATYPE_INT.
                        Object v = ExpressionUtils.lookupValue(objectValue, this.fieldName);
                        return ExpressionUtils.toExpressionValue(v);
                    } else { // LIST
                        // For a list result, the field is read from each element in order. An
                        // element that lacks the field contributes null, so the output has the
                        // same size as the input and holds raw, unwrapped values.
                        List objectValue = (List) expressionValue.getValue();
                        List newObjectValue = new ArrayList<>();
                        Iterator iterator = objectValue.iterator();
                        while (iterator.hasNext()) {
                            Object obj = iterator.next();
                            Object v = ExpressionUtils.lookupValue(obj, this.fieldName);
                            newObjectValue.add(v);
                        }

                        return new ExpressionValue(ExpressionDataType.DataType.DATATYPE_LIST, newObjectValue);
                    }
                }

            } else if("ExtractItem".equals(this.type)) {
                // 获取项
                if(expressionValue != null) {
                    // Both a DATATYPE_NULL tag and a null inner value produce a fresh null value.
                    if(expressionValue.getDataType() == DataType.DATATYPE_NULL) {
                        return new ExpressionValue(DataType.DATATYPE_NULL, null);

                    } else if(expressionValue.getValue() == null) {
                        return new ExpressionValue(DataType.DATATYPE_NULL, null);

                    } else if(expressionValue.getDataType() == DataType.DATATYPE_LIST) {
                        List obj = (List) expressionValue.getValue();
                        if(obj == null || obj.isEmpty()) {
                            return new ExpressionValue(DataType.DATATYPE_NULL, null);
                        } else {
                            // Defaults to the last item when no index is configured.
                            int extractIndex = obj.size() - 1;
                            if(!TextUtils.isEmpty(this.index)) {
                                try {
                                    extractIndex = Integer.parseInt(this.index);
                                    if (extractIndex < 0) {
                                        extractIndex = obj.size() + extractIndex;
                                    } else if (extractIndex > 0) {
                                        extractIndex = extractIndex - 1;
                                    }
                                } catch (NumberFormatException e) {
                                    return new ExpressionValue(DataType.DATATYPE_NULL, null);
                                }

                                // The bounds check runs only for a configured index; the default
                                // is always valid because the list is known to be non-empty here.
                                if (extractIndex < 0 || extractIndex >= obj.size()) {
                                    return new ExpressionValue(DataType.DATATYPE_NULL, null);
                                }
                            }


                            // The chosen item is tagged DATATYPE_OBJECT whatever its real type,
                            // unlike values built by toExpressionValue.
                            return new ExpressionValue(ExpressionDataType.DataType.DATATYPE_OBJECT, obj.get(extractIndex));
                        }
                    } else if(expressionValue.getValue() instanceof JSONArray) {
                        // A JSONArray result follows the same index rules; an empty array falls
                        // through to the null value at the end.
                        JSONArray objValue = (JSONArray)(expressionValue.getValue());
                        if(objValue.length() > 0) {
                            int extractIndex = objValue.length() - 1;
                            if(!TextUtils.isEmpty(this.index)) {
                                try {
                                    extractIndex = Integer.parseInt(this.index);
                                    if (extractIndex < 0) {
                                        extractIndex = objValue.length() + extractIndex;
                                    } else if (extractIndex > 0) {
                                        extractIndex = extractIndex - 1;
                                    }
                                } catch (NumberFormatException e) {
                                    return new ExpressionValue(DataType.DATATYPE_NULL, null);
                                }

                                if (extractIndex < 0 || extractIndex >= objValue.length()) {
                                    return new ExpressionValue(DataType.DATATYPE_NULL, null);
                                }
                            }

                            // optJSONObject gives null for an element that is not a JSONObject, so
                            // picking from an array of numbers yields an OBJECT value that holds
                            // null.
                            return new ExpressionValue(ExpressionDataType.DataType.DATATYPE_OBJECT, objValue.optJSONObject(extractIndex));
                        }
                    }
                }
            }
        }

        // Reached when there is no child, the type is unrecognised, the child result is null, or
        // the result is neither a list nor a JSONArray.
        return new ExpressionValue(ExpressionDataType.DataType.DATATYPE_NULL, null);
    }
}

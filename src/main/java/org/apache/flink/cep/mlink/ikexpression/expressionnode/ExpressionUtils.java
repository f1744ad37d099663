/*
 * Static helpers that expression nodes use to read fields, wrap raw objects as typed
 * ExpressionValue instances, coerce values to booleans, map a node over list-like values, and turn
 * results into org.json structures. lookupValue first unwraps an ExpressionValue, then reads a Map
 * key, a JSONObject key, or a field declared on the object's class. evaluateToList and
 * evaluateToValueList pass each element through a node's evaluate and wrap the collected results
 * with toExpressionValue, so both return a DATATYPE_LIST value. toJsonArray and toJsonValue
 * recurse into lists and convert StreamData and Map into JSON objects. Every method is static and
 * no state is shared.
 */
package org.apache.flink.cep.mlink.ikexpression.expressionnode;

import android.text.TextUtils;

import com.meituan.android.common.statistics.utils.JsonUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.apache.flink.cep.mlink.ikexpression.IllegalExpressionException;
import org.apache.flink.cep.mlink.ikexpression.value.ExpressionDataType;
import org.apache.flink.cep.mlink.ikexpression.value.ExpressionValue;
import org.apache.flink.cep.pattern.condition.PatternCondition;
import org.json.JSONArray;
import org.json.JSONObject;

public final class ExpressionUtils {

    /**
     * 字段取值
     */
    public static Object lookupValue(Object source, String key) {

        // A null source and an ExpressionValue holding null both give null, so callers cannot tell
        // these apart from a missing key.
        if (source == null) return null;

        if (source instanceof ExpressionValue) {
            ExpressionValue sourceValue = (ExpressionValue) source;
            source = sourceValue.getValue();
            if (source == null) {
                return null;
            }
        }

        // Map instances are read by key here.
        if (source instanceof Map) {
            return ((Map) source).get(key);
        }

        // JSONObject.opt returns null for an absent key instead of throwing.
        if (source instanceof JSONObject) {
            return ((JSONObject) source).opt(key);
        }

        Field field = null;
        try {
            // getDeclaredField finds only fields declared on the runtime class itself, not
            // inherited ones; a missing field prints a stack trace and the method falls through to
            // return null.
            field = source.getClass().getDeclaredField(key);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        if (field != null) {
            // setAccessible lets private fields be read; if access still fails, the result is null
            // as well.
            field.setAccessible(true);
            Object obj = null;
            try {
                obj = field.get(source);
                return obj;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * 转为ExpressionValue
     */
    public static ExpressionValue toExpressionValue(Object value) {

        // The order of the checks fixes the tag: Integer 5 becomes DATATYPE_INT, an ArrayList
        // becomes DATATYPE_LIST, and any other type (Short, a JSONArray, a Map) falls to
        // DATATYPE_OBJECT. A value that is already an ExpressionValue is returned unchanged rather
        // than wrapped again.
        if (value == null) {
            return new ExpressionValue(ExpressionDataType.DataType.DATATYPE_NULL, null);
        } else if (value instanceof Boolean) {
            return new ExpressionValue(ExpressionDataType.DataType.DATATYPE_BOOLEAN, value);
        } else if (value instanceof Date) {
            return new ExpressionValue(ExpressionDataType.DataType.DATATYPE_DATE, value);
        } else if (value instanceof Double) {
            return new ExpressionValue(ExpressionDataType.DataType.DATATYPE_DOUBLE, value);
        } else if (value instanceof Float) {
            return new ExpressionValue(ExpressionDataType.DataType.DATATYPE_FLOAT, value);
        } else if (value instanceof Integer) {
            return new ExpressionValue(ExpressionDataType.DataType.DATATYPE_INT, value);
        } else if (value instanceof Long) {
            return new ExpressionValue(ExpressionDataType.DataType.DATATYPE_LONG, value);
        } else if (value instanceof String) {
            return new ExpressionValue(ExpressionDataType.DataType.DATATYPE_STRING, value);
        }  else if (value instanceof List) {
            return  new ExpressionValue(ExpressionDataType.DataType.DATATYPE_LIST, value);
        } else if (value instanceof ExpressionValue) {
            return (ExpressionValue) value;
        } else {
            return new ExpressionValue(ExpressionDataType.DataType.DATATYPE_OBJECT, value);
        }

    }

    /**
     * 转为布尔型
     */
    public static boolean isTruthy(ExpressionValue value) {

        // Null input, DATATYPE_NULL, date, list, object types and empty strings all end up false,
        // and any exception thrown by the getters or the parse is also turned into false.
        if (value != null) {
            try {
                ExpressionDataType.DataType type = value.getDataType();

                if (type == ExpressionDataType.DataType.DATATYPE_BOOLEAN) {
                    return value.getBooleanValue();
                } else if (type == ExpressionDataType.DataType.DATATYPE_STRING) {
                    String strValue = value.getStringValue();
                    if (!TextUtils.isEmpty(strValue)) {
                        // Matching is case-insensitive, so "TRUE" gives true. Other strings are
                        // parsed as numbers: "2.5" gives true, "0" or "-1" give false, and "abc"
                        // throws NumberFormatException, which the catch below turns into false.
                        String trim = strValue.toLowerCase();
                        if ("true".equals(trim)) {
                            return true;
                        } else if ("false".equals(trim)) {
                            return false;
                        } else {
                            double dValue = Double.parseDouble(trim);
                            return Double.compare(dValue, 0D) > 0;
                        }
                    }
                } else if (ExpressionDataType.DataType.DATATYPE_DOUBLE == type || ExpressionDataType.DataType.DATATYPE_FLOAT == type ||
                        ExpressionDataType.DataType.DATATYPE_LONG == type || ExpressionDataType.DataType.DATATYPE_INT == type) {
                    // Numbers count as true only when strictly above zero: 0.5 gives true, while 0
                    // and -3 give false.
                    double dValue = value.getDoubleValue();
                    return Double.compare(dValue, 0D) > 0;
                }
            } catch (Exception ex) {
                return false;
            }
        }
        return false;
    }

    /**
     * 确定布尔型
     */
    public static Boolean toBooleanOrNull(ExpressionValue value) {
        // Uses the same coercion as isTruthy, but returns null instead of false when the value
        // cannot be decided: null input, a null inner value, an empty or non-numeric string, or a
        // type that is not boolean, string or numeric. This lets callers tell false apart from
        // unknown.
        try {
            if( value != null && value.getValue() != null) {
                ExpressionDataType.DataType type = value.getDataType();
                if(type == ExpressionDataType.DataType.DATATYPE_BOOLEAN) {
                    return value.getBooleanValue().booleanValue();
                }
                else if(type == ExpressionDataType.DataType.DATATYPE_STRING) {
                    String strValue = value.getStringValue();
                    if(!TextUtils.isEmpty(strValue)) {
                        String trim = strValue.toLowerCase();
                        if("true".equals(trim)) {
                            return true;
                        }
                        if("false".equals(trim)) {
                            return false;
                        }
                        double dValue = Double.parseDouble(trim);
                        return Double.compare(dValue, 0D) > 0;
                    }
                } else if(ExpressionDataType.DataType.DATATYPE_DOUBLE == type || ExpressionDataType.DataType.DATATYPE_FLOAT == type ||
                        ExpressionDataType.DataType.DATATYPE_LONG == type || ExpressionDataType.DataType.DATATYPE_INT == type) {
                    double dValue = value.getDoubleValue();
                    return Double.compare(dValue, 0D) > 0;
                }
            }
        } catch (Exception ex) {
            return null;
        }
        return null;
    }


    /**
     * 转为List
     *
     * @param includeNull:是否包括null项
     */
    public static ExpressionValue evaluateToList(ExpressionValue expressionValue, ExpressionNode expressionNode,
                                                 StreamData data, PatternCondition.PatternContext patternContext, boolean includeNull) throws IllegalExpressionException {

        // expressionValue must not be null, because getValue is called on it without a check.
        Object objValue = expressionValue.getValue();
        List<Object> list = new ArrayList<>();

        if(objValue instanceof List) {

            List<Object> listValue = (List<Object>)objValue;
            // An empty List produces an empty list value and never calls the node.
            if(listValue.size() > 0) {
                Object tmpValue = listValue.get(0);
                // Only the first element decides how the whole list is handled, either cast as
                // ExpressionValue items or wrapped one by one.
                if(tmpValue instanceof ExpressionValue) {
                    /* 此处是ExpressionValue的list */
                    for(int i = 0; i < listValue.size(); ++i) {
                        // Each element becomes the node's input while data and context stay the
                        // same; the node must return an ExpressionValue for the cast to hold.
                        ExpressionValue v = (ExpressionValue) expressionNode.evaluate(data, patternContext, (ExpressionValue) listValue.get(i));

                        // With includeNull false, results typed DATATYPE_NULL are dropped: mapping
                        // [a, null, b] through an identity node gives two items, and with
                        // includeNull true it gives three.
                        if(includeNull || !v.getDataType().equals(ExpressionDataType.DataType.DATATYPE_NULL)) {
                            list.add(v);
                        }
                    }
                }
                else {
                    /* 普通值的list（不是ExpressionValue类型） */
                    for(int i = 0; i < listValue.size(); ++i) {
                        ExpressionValue v = (ExpressionValue) expressionNode.evaluate(data, patternContext, ExpressionUtils.toExpressionValue(listValue.get(i)));
                        if(includeNull || !v.getDataType().equals(ExpressionDataType.DataType.DATATYPE_NULL)) {
                            list.add(v);
                        }
                    }
                }
            }
        }
        else if(objValue instanceof JSONArray) {
            JSONArray arrayValue = (JSONArray) objValue;
            for(int i = 0; i < arrayValue.length(); ++i) {
                // JSONArray elements are wrapped with toExpressionValue before evaluation, the
                // same as the plain-List branch.
                ExpressionValue v = (ExpressionValue) expressionNode.evaluate(data, patternContext, ExpressionUtils.toExpressionValue(arrayValue.opt(i)));
                if(includeNull || !v.getDataType().equals(ExpressionDataType.DataType.DATATYPE_NULL)) {
                    list.add(v);
                }
            }
        }
        else {
            /* 不是一级数组，将其作为一个项放入返回值中 */
            ExpressionValue v = (ExpressionValue) expressionNode.evaluate(data, patternContext, expressionValue);
            if(includeNull || !v.getDataType().equals(ExpressionDataType.DataType.DATATYPE_NULL)) {
                list.add(v);
            }
        }

        // The result is a DATATYPE_LIST whose items are the node's ExpressionValue results.
        return ExpressionUtils.toExpressionValue(list);
    }

    /**
     * 转为底层数据类型List
     */
    public static ExpressionValue evaluateToValueList(ExpressionValue expressionValue, ExpressionNode expressionNode,
                                                      StreamData data, PatternCondition.PatternContext patternContext, boolean includeNull) throws IllegalExpressionException {

        // Walks the input the same way evaluateToList does, but stores each result's raw getValue
        // instead of the wrapper, so later consumers see plain objects.
        Object objValue = expressionValue.getValue();
        List<Object> list = new ArrayList<>();

        if(objValue instanceof List) {

            List<Object> listValue = (List<Object>)objValue;
            if(listValue.size() > 0) {
                Object tmpValue = listValue.get(0);
                if(tmpValue instanceof ExpressionValue) {
                    /* 此处是ExpressionValue的list */
                    for(int i = 0; i < listValue.size(); ++i) {
                        ExpressionValue v = (ExpressionValue) expressionNode.evaluate(data, patternContext, (ExpressionValue) listValue.get(i));

                        if(includeNull || !v.getDataType().equals(ExpressionDataType.DataType.DATATYPE_NULL)) {
                            // With includeNull true, a null result adds a Java null element to the
                            // list.
                            list.add(v.getValue());
                        }
                    }
                }
                else {
                    /* 普通值的list（不是ExpressionValue类型） */
                    for(int i = 0; i < listValue.size(); ++i) {
                        ExpressionValue v = (ExpressionValue) expressionNode.evaluate(data, patternContext, ExpressionUtils.toExpressionValue(listValue.get(i)));

                        if(includeNull || !v.getDataType().equals(ExpressionDataType.DataType.DATATYPE_NULL)) {
                            list.add(v.getValue());
                        }
                    }
                }
            }
        }
        else if(objValue instanceof JSONArray) {
            JSONArray arrayValue = (JSONArray) objValue;
            for(int i = 0; i < arrayValue.length(); ++i) {
                ExpressionValue v = (ExpressionValue) expressionNode.evaluate(data, patternContext, ExpressionUtils.toExpressionValue(arrayValue.opt(i)));
                if(includeNull || !v.getDataType().equals(ExpressionDataType.DataType.DATATYPE_NULL)) {
                    list.add(v.getValue());
                }
            }
        }
        else {
            /* 不是一级数组，将其作为一个项放入返回值中 */
            ExpressionValue v = (ExpressionValue) expressionNode.evaluate(data, patternContext, expressionValue);
            if(includeNull || !v.getDataType().equals(ExpressionDataType.DataType.DATATYPE_NULL)) {
                list.add(v.getValue());
            }
        }

        // The result is a DATATYPE_LIST of unwrapped values.
        return ExpressionUtils.toExpressionValue(list);
    }

    /**
     * 转为JsonArray
     */
    public static JSONArray toJsonArray(List list) {

        // A null list gives null, not an empty array.
        if(list == null) return null;

        JSONArray jsonArray = new JSONArray();
        for(Object obj : list) {
            if(obj == null) {
                jsonArray.put(null);
            }
            else if(obj instanceof StreamData) {
                StreamData data = (StreamData) obj;
                // StreamData is serialized through its own toJson.
                jsonArray.put(data.toJson());
            }
            else if(obj instanceof List) {
                // Nested lists are handled by recursion, so a list of lists becomes nested
                // JSONArrays.
                JSONArray val = toJsonArray((List)obj);
                jsonArray.put(val);
            }
            else if(obj instanceof ExpressionValue) {
                ExpressionValue expressionValue = (ExpressionValue) obj;
                // An ExpressionValue is unwrapped one level: a list or StreamData inside it is
                // converted, and any other inner value is appended unchanged.
                Object rawValue = expressionValue.getValue();
                if(rawValue instanceof List) {
                    jsonArray.put(toJsonArray((List)rawValue));
                }
                else if(rawValue instanceof StreamData) {
                    StreamData data = (StreamData) rawValue;
                    jsonArray.put(data.toJson());
                }
                else {
                    jsonArray.put(((ExpressionValue) obj).getValue());
                }
            }
            else if(obj instanceof Map) {
                // Maps are converted to JSONObject through JsonUtil.mapToJSONObject.
                JSONObject jsonObject = JsonUtil.mapToJSONObject((Map) obj);
                jsonArray.put(jsonObject);
            }
            else {
                jsonArray.put(obj);
            }
        }
        return jsonArray;
    }

    /**
     * Converts a single value the way toJsonArray converts elements: lists, StreamData and Maps
     * are turned into JSON, while an ExpressionValue is not unwrapped here and is returned as-is,
     * like scalars.
     */
    public static Object toJsonValue(Object obj) {

        if(obj == null) return null;

        else if(obj instanceof List) {
            return toJsonArray((List)obj);
        }
        else if(obj instanceof StreamData) {
            StreamData data = (StreamData) obj;
            return data.toJson();
        }
        else if(obj instanceof Map) {
            return JsonUtil.mapToJSONObject((Map) obj);
        }
        return obj;
    }
}

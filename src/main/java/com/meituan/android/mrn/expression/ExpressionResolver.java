/*
 * Turns template strings of the form ${alt1,alt2,...} into values taken from MSI API results, the
 * launching URI's query or a base parameter map. It also extracts values from Gson trees by dotted
 * path. resolveTemplate tries each comma-separated alternative in order and returns the first
 * non-null result, handing off by prefix to MsiApiManager, resolveUrlParam or resolveBaseParam.
 * resolveJsonPath stands alone and converts the JSON leaf it finds to a Java Boolean, Long, Double
 * or String.
 */
package com.meituan.android.mrn.expression;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.meituan.android.mrn.msi.ApiInvocation;
import com.meituan.android.mrn.msi.MRNApiHookNode;
import com.meituan.android.mrn.msi.MsiApiManager;

import java.util.Map;

public final class ExpressionResolver {
    /**
     * 模版解析
     * ${MSI.UserCenter.login=>result.userinfo.name,""}
     * ${URL=>name,""}
     * ${BASE=>containerModuleName,""}
     *
     * @param url        从MRN拉起的url
     * @param expression 具体表达式
     * @return 解析后的实际值
     */
    public static Object resolveTemplate(
            String expression,
            Map<String, ApiInvocation> invocationParams,
            Map<String, MRNApiHookNode> allNodes,
            Uri url,
            MsiApiManager msiApiManager,
            Map<String, Object> baseParam
    ) {
        // Null or empty input is returned unchanged, and so is any string not wrapped in ${...},
        // which counts as a literal value.
        if (TextUtils.isEmpty(expression)) {
            return expression;
        }
        if (expression.startsWith("${") && expression.endsWith("}")) {
            String content = expression.substring(2, expression.length() - 1);
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            // Splitting on every comma means no alternative can itself contain a comma. For
            // example, ${URL=>name,""} gives URL=>name and "". If the URI has no name query value,
            // the second, unprefixed alternative is returned as a literal string, quote characters
            // included.
            String[] templates = content.split(",");
            if (templates != null && templates.length > 0) {
                for (String template : templates) {
                    template = template.trim();
                    // 不带前缀的模板按字面值返回
                    Object dynamicVal = template;
                    if (!TextUtils.isEmpty(template)) {
                        if (template.startsWith("MSI.")) {
                            if(msiApiManager != null) {
                                dynamicVal = msiApiManager.getDynamicValue(template, invocationParams, allNodes, url);
                            } else {
                                // Without a manager an MSI alternative yields null, so the next
                                // alternative is tried.
                                dynamicVal = null;
                            }
                        } else if (template.startsWith("URL")) {
                            dynamicVal = resolveUrlParam(template, url);
                        } else if (template.startsWith("BASE=>")) {
                            dynamicVal = resolveBaseParam(template, baseParam);
                        }
                        if (dynamicVal != null) {
                            return dynamicVal;
                        }
                    }
                }
            }
            // Reached when every alternative was empty or resolved to null.
            return null;
        }
        return expression;
    }

    private static String resolveUrlParam(String url, Uri param) {
        String resultVal = null;
        if (param != null && !TextUtils.isEmpty(url)) {
            try {
                String[] components = url.split("=>");
                // One part (URL alone) returns the whole URI, and two parts look up a query key.
                // More than one => yields null.
                if (components != null && (components.length == 2 || components.length == 1)) {
                    String key = components[0].trim();
                    if (TextUtils.equals("URL", key)) {
                        String jsonpath = components.length == 2 ? components[1].trim() : null;
                        if (TextUtils.isEmpty(jsonpath)) {
                            return param.toString();
                        } else {
                            //返回query中对应key的参数值
                            resultVal = param.getQueryParameter(jsonpath);
                            // An absent query value and an empty one both become null, so the
                            // caller falls through to the next alternative.
                            if (!TextUtils.isEmpty(resultVal)) {
                                return resultVal;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                //no op
            }
        }
        return null;
    }

    private static Object resolveBaseParam(String baseConfig, Map<String, Object> baseParam) {
        Object resultVal;
        if (!TextUtils.isEmpty(baseConfig) && baseParam != null && baseParam.size() > 0) {
            try {
                String[] components = baseConfig.split("=>");
                // Requires exactly one =>. The map value may itself be null, which also lets
                // resolveTemplate move on to the next alternative.
                if (components != null && components.length == 2) {
                    String key = components[1].trim();
                    if (TextUtils.isEmpty(key)) {
                        return null;
                    }
                    resultVal = baseParam.get(key);
                    return resultVal;
                }
            } catch (Exception e) {
                //no op
            }
        }
        return null;
    }

    //json的元素提取
    public static Object resolveJsonPath(String jsonPath, JsonElement param) {
        if (param == null || TextUtils.isEmpty(jsonPath)) {
            // A missing tree or an empty path yields an empty string, while a failed lookup yields
            // null.
            return "";
        }
        // Each component must name a member of the current JsonObject. On the first miss or
        // non-object the loop stops early with i below size and the method returns null. For
        // example, result.userinfo.name on {"result":{"userinfo":{"name":"A"}}} walks three levels
        // and returns "A".
        String[] components = jsonPath.split("\\.");
        int size = components.length;
        boolean hasNext = false;
        int i;
        for (i = 0; i < size; i++) {
            if (param != null && param.isJsonObject() && ((JsonObject) param).has(components[i])) {
                hasNext = false;
                param = ((JsonObject) param).get(components[i]);
            } else {
                hasNext = true;
            }
            if (hasNext) {
                break;
            }
        }
        if (i == size && param != null) {
            if (param.isJsonPrimitive()) {
                JsonPrimitive primitiveVal = (JsonPrimitive) param;
                Object value = null;
                if (primitiveVal.isBoolean()) {
                    value = param.getAsBoolean();
                } else if (primitiveVal.isNumber()) {
                    // The type is chosen from the number's text: 3 becomes Long 3 and 3.5 becomes
                    // Double 3.5.
                    value = primitiveVal.getAsString().contains(".") ? (Object) Double.valueOf(primitiveVal.getAsDouble())
                            : Long.valueOf(primitiveVal.getAsLong());
                } else if (primitiveVal.isString()) {
                    value = param.getAsString();
                }
                if (value != null) {
                    return value;
                }
            }
            // Objects, arrays and JSON null are returned as their JSON text.
            return param.toString();
        }
        return null;
    }
}

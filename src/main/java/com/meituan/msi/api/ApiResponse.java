package com.meituan.msi.api;

import com.google.gson.Gson;
import com.meituan.msi.bean.ApiException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * MSI API answers: the API's scope and name, a code (0 when it succeeded), a message, the data
 * the page gets and how it gets it (as the call's return value or through its callback). Data meant
 * for the container alone (inner data) travels beside the answer and is not part of its JSON.
 */
public class ApiResponse {
    /**
     * The code of an API that failed with an exception.
     */
    public static final int API_EXCEPTION = 500;

    private static final Gson GSON = new Gson();

    public enum ResponseType {
        returnValue,
        callbackValue
    }

    public String scope;
    public String name;
    public int code;
    public String message;
    public Object data;
    public ResponseType type;
    public Map innerData;

    public static ApiResponse positiveResponse(ApiRequest<?> request, Object data, ResponseType type) {
        ApiResponse response = of(request, type);
        response.code = 0;
        response.message = "ok";
        response.data = data;
        return response;
    }

    /**
     * A failed call: the code is the {@link ApiException}'s own, else the error's; the message is the
     * exception's.
     */
    public static ApiResponse negativeResponse(ApiRequest<?> request, Exception e, ResponseType type, IError error) {
        ApiResponse response = of(request, type);
        if (e instanceof ApiException) {
            response.code = ((ApiException) e).getErrorCode();
        } else {
            response.code = error != null ? error.getCode() : API_EXCEPTION;
        }
        response.message = e != null ? e.getMessage() : null;
        return response;
    }

    private static ApiResponse of(ApiRequest<?> request, ResponseType type) {
        ApiResponse response = new ApiResponse();
        if (request != null) {
            response.scope = request.getScope();
            response.name = request.getName();
        }
        response.type = type;
        return response;
    }

    public void setInnerData(Map innerData) {
        this.innerData = innerData;
    }

    public Map getInnerData() {
        return innerData;
    }

    public String toJson() {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("scope", scope);
        json.put("name", name);
        json.put("code", code);
        json.put("msg", message);
        json.put("data", data);
        return GSON.toJson(json);
    }

    @Override
    public String toString() {
        return toJson();
    }
}

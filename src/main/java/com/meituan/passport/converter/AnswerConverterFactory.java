package com.meituan.passport.converter;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.meituan.passport.exception.ApiException;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * Passport's answer as the elder pages' APIs read it, as the bare value: {"success": true, "data"}
 * gives the data; {"success": false, "error": {code, message}} fails with an ApiException of
 * that code (a code that is no number is kept as its type, the code then 0). A body without
 * that envelope is the value itself; images are left to the next converter.
 */
public final class AnswerConverterFactory extends Converter.ConverterFactory {
    private final Gson gson = new Gson();

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == Bitmap.class || type == ResponseBody.class) {
            return null;
        }
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return body -> {
            try {
                JsonElement answer = new JsonParser().parse(new InputStreamReader(body.source(), StandardCharsets.UTF_8));
                if (!answer.isJsonObject() || !answer.getAsJsonObject().has("success")) {
                    return adapter.fromJsonTree(answer);
                }
                JsonObject envelope = answer.getAsJsonObject();
                if (envelope.get("success").getAsBoolean()) {
                    return adapter.fromJsonTree(envelope.get("data"));
                }
                JsonObject error = envelope.getAsJsonObject("error");
                String code = error.has("code") ? error.get("code").getAsString() : "";
                String message = error.has("message") ? error.get("message").getAsString() : "";
                if (code.matches("-?\\d+")) {
                    throw new ApiException(message, Integer.parseInt(code), null);
                }
                throw new ApiException(message, 0, code);
            } finally {
                body.close();
            }
        };
    }
}

/*
 * Holds one typed strategy parameter and supplies custom JSON handling for its untyped paramValue
 * field. The three handleElement overloads cover writing with a JsonWriter, reading from a
 * JsonReader stream and reading from a parsed JsonElement. Each handles only the name "paramValue"
 * and returns true. For every other name it returns false without touching the writer, reader or
 * bean.
 */
package com.sankuai.meituan.abtestv2.mode;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

/** AB测策略组的参数信息 */
public class ABTestStrategyExtraBean {

  /** 参数key,也就是参数名 */
  public String paramKey;

  /** 参数类型: 1-字符串；2-Integer；3-Boolean；4-Double；5-字符串 */
  public int paramType;

  /** 参数值，需根据paramType进行反序列化 */
  public Object paramValue;

  @SuppressWarnings("unused")
  public static <T extends ABTestStrategyExtraBean> boolean handleElement(
      String name, T which, JsonWriter jsonWriter)
      throws IOException, JsonParseException {
    if ("paramValue".equals(name)) {
      jsonWriter.name(name);
      // Picks the JsonWriter overload by runtime class, so strings, booleans and numbers keep
      // their JSON kind.
      if (which.paramValue == null) {
        jsonWriter.nullValue();
      } else if (which.paramValue.getClass().equals(String.class)) {
        jsonWriter.value(String.valueOf(which.paramValue));
      } else if (which.paramValue.getClass().equals(Boolean.class)) {
        jsonWriter.value(Boolean.valueOf(which.paramValue.toString()));
      } else if (which.paramValue.getClass().equals(Double.class)) {
        jsonWriter.value(Double.valueOf(which.paramValue.toString()));
      } else if (which.paramValue.getClass().equals(Integer.class)) {
        jsonWriter.value(Integer.valueOf(which.paramValue.toString()));
      } else if (which.paramValue.getClass().equals(Float.class)) {
        jsonWriter.value(Float.valueOf(which.paramValue.toString()));
      } else {
        // Any other type is serialized with the shared Gson and written as a string value, so a
        // map comes out as quoted JSON text rather than a nested object.
        jsonWriter.value(
            com.sankuai.meituan.abtestv2.ABTestGsonHolder.getInstance()
                .getGson()
                .toJson(which.paramValue));
      }
      return true;
    }
    return false;
  }

  @SuppressWarnings("unused")
  public static <T extends ABTestStrategyExtraBean> boolean handleElement(
      Type typeOfT, T which, String name, JsonReader jsonReader)
      throws IOException, JsonParseException {
    if ("paramValue".equals(name)) {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        which.paramValue = null;
      } else if (jsonReader.peek() == JsonToken.NUMBER) {
        // Every number becomes a Double, so an integer 5 reads back as 5.0; this is why
        // ABTestParamParser parses integers through double.
        which.paramValue = jsonReader.nextDouble();
      } else if (jsonReader.peek() == JsonToken.BOOLEAN) {
        which.paramValue = jsonReader.nextBoolean();
      } else {
        which.paramValue = jsonReader.nextString();
      }
      return true;
    }
    return false;
  }

  @SuppressWarnings("unused")
  public static <T extends ABTestStrategyExtraBean> boolean handleElement(
      Type typeOfT, T which, String name, JsonElement jsonElement)
      throws IOException, JsonParseException {
    if ("paramValue".equals(name)) {
      if (jsonElement.isJsonNull()) {
        which.paramValue = null;
      } else {
        // Hands any non-null element to the shared Gson to convert into a plain Object.
        which.paramValue =
            com.sankuai.meituan.abtestv2.ABTestGsonHolder.getInstance()
                .getGson()
                .fromJson(jsonElement, Object.class);
      }
      return true;
    }
    return false;
  }
}

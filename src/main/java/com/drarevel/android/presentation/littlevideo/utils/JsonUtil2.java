/*
 * Pulls one field out of a parsed JSON response. It looks inside a "data" wrapper when the
 * response has "data" but no "paging", and in the root otherwise. extractField checks the root and
 * picks the object to search, then findField does the lookup. Both raise an IOException whose
 * cause is a JsonParseException when the element they receive is not a JSON object.
 */
package com.drarevel.android.presentation.littlevideo.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public final class JsonUtil2 {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * 取出指定字段；有 data 且没有 paging 时，从 data 中取
   */
  public static JsonElement extractField(JsonElement jsonElement, String field)
      throws IOException {
    if (PatchProxy.isSupport(
        new Object[] {jsonElement, field}, null, changeQuickRedirect, 6533830)) {
      return (JsonElement) PatchProxy.accessDispatch(
          new Object[] {jsonElement, field},
          null,
          changeQuickRedirect,
          6533830);
    }
    String dataField = "data";
    if (jsonElement.isJsonObject()) {
      JsonObject object = jsonElement.getAsJsonObject();
      if (object.has("error")) {
        object.get("error");
      }
      // For {"data":{"id":1}} and field "id" the result is 1; adding a "paging" key sends the
      // lookup to the root instead.
      if (object.has(dataField) && !object.has("paging")) {
        JsonElement data = object.get(dataField);
        if (!jsonElement.isJsonObject()) {
          IOException exception = new IOException("Parse exception converting JSON to object");
          exception.initCause(new JsonParseException("Root is not JsonObject"));
          throw exception;
        }
        return findField(data, field);
      }
    } else {
      IOException exception = new IOException("Parse exception converting JSON to object");
      exception.initCause(new JsonParseException("Root is not JsonObject"));
      throw exception;
    }
    return findField(jsonElement, field);
  }

  private static JsonElement findField(JsonElement jsonElement, String field) throws IOException {
    if (PatchProxy.isSupport(
        new Object[] {jsonElement, field}, null, changeQuickRedirect, 13462082)) {
      return (JsonElement) PatchProxy.accessDispatch(
          new Object[] {jsonElement, field},
          null,
          changeQuickRedirect,
          13462082);
    }
    // A "data" value that is an array or primitive ends up here and fails with the same exception
    // as a non-object root.
    if (jsonElement.isJsonObject()) {
      JsonObject object = jsonElement.getAsJsonObject();
      if (object.has(field)) {
        return object.get(field);
      }
    } else {
      IOException exception = new IOException("Parse exception converting JSON to object");
      exception.initCause(new JsonParseException("Root is not JsonObject"));
      throw exception;
    }
    // A missing field gives null rather than an exception, so callers must check for it.
    return null;
  }
}

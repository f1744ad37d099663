/*
 * Converts JSON to and from plain Java values when no target type is known. read walks the token
 * stream recursively, producing ArrayList for arrays, LinkedTreeMap for objects, and String, Long
 * or Double, Boolean or null for scalars. write emits null directly and otherwise delegates to the
 * Gson adapter for the value's runtime class, creating the gson field on the first non-null write
 * and reusing it after.
 */
package com.meituan.android.mrn.utils.collection;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.bind.ObjectTypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapTypeAdapter extends TypeAdapter<Object> {
  public static ChangeQuickRedirect changeQuickRedirect;
  public Gson gson;

  public MapTypeAdapter() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14169923)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14169923);
      return;
    }
    gson = null;
  }

  @Override
  public Object read(JsonReader reader) throws IOException {
    if (PatchProxy.isSupport(new Object[]{reader}, this, changeQuickRedirect, 15393494)) {
      return PatchProxy.accessDispatch(new Object[]{reader}, this, changeQuickRedirect, 15393494);
    }
    JsonToken token = reader.peek();

    switch (token) {
      case BEGIN_ARRAY:
        List<Object> list = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
          list.add(read(reader));
        }
        reader.endArray();
        return list;

      case BEGIN_OBJECT:
        // LinkedTreeMap keeps members in input order; a repeated name overwrites the earlier
        // value.
        Map<String, Object> map = new LinkedTreeMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
          map.put(reader.nextName(), read(reader));
        }
        reader.endObject();
        return map;

      case STRING:
        return reader.nextString();

      case NUMBER:
        String s = reader.nextString();
        double result = Double.parseDouble(s);
        // "42" becomes Long 42, while "1.5" and "1e3" become Double. For "9223372036854775808" the
        // double rounds to 2^63, which is also what Long.MAX_VALUE converts to, so the > test is
        // false; parseLong then throws and the catch returns the Double instead.
        if ((result > Long.MAX_VALUE) || s.contains(".") || s.contains("e") || s.contains("E")) {
          return result;
        } else {
          try {
            return Long.parseLong(s);
          } catch (NumberFormatException e) {
            return result;
          }
        }

      case BOOLEAN:
        return reader.nextBoolean();

      case NULL:
        reader.nextNull();
        return null;

      // Reached for tokens such as END_ARRAY, NAME or END_DOCUMENT, meaning the reader is not
      // positioned at a value.
      default:
        throw new IllegalStateException();
    }
  }

  @Override
  public void write(JsonWriter out, Object value) throws IOException {
    if (PatchProxy.isSupport(new Object[]{out, value}, this, changeQuickRedirect, 11525175)) {
      PatchProxy.accessDispatch(new Object[]{out, value}, this, changeQuickRedirect, 11525175);
      return;
    }
    if (value == null) {
      out.nullValue();
      return;
    }
    if (gson == null) {
      gson = new Gson();
    }
    TypeAdapter adapter = gson.getAdapter((value).getClass());
    // Gson resolves a bare Object class to ObjectTypeAdapter, so a value like new Object() is
    // written as an empty object {}.
    if (adapter instanceof ObjectTypeAdapter) {
      out.beginObject();
      out.endObject();
      return;
    }
    adapter.write(out, value);
  }
}

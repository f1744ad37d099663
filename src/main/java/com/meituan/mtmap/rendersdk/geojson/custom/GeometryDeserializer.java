/*
 * Gson deserializer that chooses the concrete geometry class at run time. It reads the JSON
 * object's "type" member, loads the class with that simple name from the geojson package, and
 * hands the same JSON back to the Gson context to build an instance of that class. A registered
 * PatchProxy patch, when present, replaces the body.
 */
package com.meituan.mtmap.rendersdk.geojson.custom;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.meituan.mtmap.rendersdk.geojson.Geometry;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;

public class GeometryDeserializer implements JsonDeserializer<Geometry> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GeometryDeserializer() {
    }

    public Geometry deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Object[] args = new Object[]{json, typeOfT, context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "137eb30e34ecafc3a46fc6e987170841", 4611686018427387904L)) {
            return (Geometry)PatchProxy.accessDispatch(args, this, redirect, false, "137eb30e34ecafc3a46fc6e987170841");
        } else {
            // A non-object element or a missing "type" member fails at this line, before any class
            // lookup is tried.
            String type = json.getAsJsonObject().get("type").getAsString();

            try {
                // Example: "type":"Point" loads com.meituan.mtmap.rendersdk.geojson.Point, so the
                // value must match a class name exactly, including case.
                Class modelType = Class.forName("com.meituan.mtmap.rendersdk.geojson." + type);
                return (Geometry)context.deserialize(json, modelType);
            } catch (ClassNotFoundException e) {
                // An unknown type name reaches the Gson caller as a JsonParseException that wraps
                // the lookup failure.
                throw new JsonParseException(e);
            }
        }
    }
}

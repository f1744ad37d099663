/*
 * Gson deserializer that turns a GeoJSON coordinate array into a Position, reading longitude
 * first, then latitude, then an optional altitude.
 */
package com.meituan.mtmap.rendersdk.geojson.custom;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.meituan.mtmap.rendersdk.common.models.Position;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;

public class PositionDeserializer implements JsonDeserializer<Position> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PositionDeserializer() {
    }

    public Position deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Object[] args = new Object[]{json, typeOfT, context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "909406222b32653a9b6bead7259c4b16", 4611686018427387904L)) {
            return (Position)PatchProxy.accessDispatch(args, this, redirect, false, "909406222b32653a9b6bead7259c4b16");
        } else {
            // Elements follow GeoJSON order, [lng, lat] or [lng, lat, alt]. Any element after the
            // third is ignored, and an array with fewer than two elements makes get throw.
            JsonArray jsonArray = json.getAsJsonArray();
            double longitude = jsonArray.get(0).getAsDouble();
            double latitude = jsonArray.get(1).getAsDouble();
            // Example: [116.4, 39.9] uses the two-argument factory, while [116.4, 39.9, 50] also
            // passes altitude 50.
            return jsonArray.size() > 2 ? Position.fromCoordinates(longitude, latitude, jsonArray.get(2).getAsDouble()) : Position.fromCoordinates(longitude, latitude);
        }
    }
}

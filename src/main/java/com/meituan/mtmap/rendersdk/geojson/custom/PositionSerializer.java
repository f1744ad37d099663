/*
 * Gson serializer that writes a Position as a GeoJSON coordinate array in the layout
 * PositionDeserializer reads. Longitude and latitude are rounded to seven decimal places so the
 * text carries no binary-fraction noise.
 */
package com.meituan.mtmap.rendersdk.geojson.custom;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.meituan.mtmap.rendersdk.common.models.Position;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class PositionSerializer implements JsonSerializer<Position> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PositionSerializer() {
    }

    public JsonElement serialize(Position src, Type typeOfSrc, JsonSerializationContext context) {
        Object[] args = new Object[]{src, typeOfSrc, context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e995231b2ce18479ab6b0d4423a218aa", 4611686018427387904L)) {
            return (JsonElement)PatchProxy.accessDispatch(args, this, redirect, false, "e995231b2ce18479ab6b0d4423a218aa");
        } else {
            JsonArray jsonArray = new JsonArray();
            // new BigDecimal(double) keeps the exact binary value, so 39.9 becomes
            // 39.899999999999998578..., which setScale(7, HALF_UP) turns into 39.9000000 and
            // stripTrailingZeros turns into 39.9. A NaN or infinite coordinate makes the
            // constructor throw NumberFormatException.
            BigDecimal latitude = (new BigDecimal(src.getLatitude())).setScale(7, RoundingMode.HALF_UP).stripTrailingZeros();
            BigDecimal longitude = (new BigDecimal(src.getLongitude())).setScale(7, RoundingMode.HALF_UP).stripTrailingZeros();
            // Longitude is added before latitude to keep GeoJSON order, even though latitude is
            // computed first.
            jsonArray.add(new JsonPrimitive(longitude));
            jsonArray.add(new JsonPrimitive(latitude));
            if (src.hasAltitude()) {
                // Altitude is written as the raw double, without rounding.
                jsonArray.add(new JsonPrimitive(src.getAltitude()));
            }

            return jsonArray;
        }
    }
}

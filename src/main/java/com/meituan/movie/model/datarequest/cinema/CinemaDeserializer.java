/*
 * Turns a cinema JSON object into a Cinema entity: plain Gson maps the simple fields, then
 * selected nested fields are copied by hand. For cinemaPreTag, giftInfo, vipInfo, hallType and suw
 * it stores the raw JSON text in a string field. For hallType and suw it also builds a typed list.
 * Fields that are absent or of another JSON kind are skipped.
 */
package com.meituan.movie.model.datarequest.cinema;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.movie.model.dao.Cinema;
import com.meituan.movie.model.datarequest.cinema.bean.Subway;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CinemaDeserializer implements JsonDeserializer<Cinema> {
  /**
   * This Gson is created here with no adapters registered, so fromJson maps fields by reflection
   * and never calls back into this deserializer.
   */
  private final Gson gson = new Gson();

  @Override
  public Cinema deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
      throws JsonParseException {
    Cinema cinema = (Cinema) gson.fromJson(json, typeOfT);

    JsonObject object = json.getAsJsonObject();

    // Checking presence and JSON kind first means a missing or differently typed value leaves the
    // matching string field untouched after the Gson pass.
    if (object.has("cinemaPreTag")) {
      if (object.get("cinemaPreTag").isJsonArray()) {
        cinema.setCinemaPreTagStr(object.get("cinemaPreTag").getAsJsonArray().toString());
      }
    }

    if (object.has("giftInfo")) {
      if (object.get("giftInfo").isJsonObject()) {
        cinema.setCinemaGiftStr(object.get("giftInfo").toString());
      }
    }

    if (object.has("vipInfo")) {
      if (object.get("vipInfo").isJsonObject()) {
        cinema.setCinemaVipInfoStr(object.get("vipInfo").toString());
      }
    }

    if (object.has("hallType")) {
      if (object.get("hallType").isJsonArray()) {
        JsonArray jsonArray = object.getAsJsonArray("hallType");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
          // Each element must be a JSON primitive; getAsString throws for an object or array
          // element.
          list.add(jsonArray.get(i).getAsString());
        }
        cinema.setHallType(list);
        cinema.setHallStr(jsonArray.toString());
      }
    }

    if (object.has("suw")) {
      if (object.get("suw").isJsonArray()) {
        JsonArray jsonArray = object.getAsJsonArray("suw");
        List<Subway> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
          // Each entry must be an object with distance, id, line, lineId and name keys. For a
          // missing key, get returns null and the next call on it throws a NullPointerException.
          JsonObject subwayObject = jsonArray.get(i).getAsJsonObject();

          Subway subway = new Subway();
          subway.setDistance(subwayObject.get("distance").getAsLong());
          subway.setId(subwayObject.get("id").getAsLong());
          subway.setLine(subwayObject.get("line").getAsString());
          subway.setLineId(subwayObject.get("lineId").getAsInt());
          subway.setName(subwayObject.get("name").getAsString());
          list.add(subway);
        }
        cinema.setSubways(list);
        // The list and the raw array text are both set, so the entity holds the subway data in
        // parsed and in serialised form.
        cinema.setSubwayStr(jsonArray.toString());
      }
    }

    return cinema;
  }
}

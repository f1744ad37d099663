package com.meituan.movie.model.datarequest.order.bean;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.movie.model.JsonDeserializerBase;

import java.lang.reflect.Type;

public class DealInsideGroupOrderDeserializer extends JsonDeserializerBase<DealInsideGroupOrder> {
    public Gson gson;

    public DealInsideGroupOrderDeserializer() {
        gson = new Gson();
    }

    @Override
    public DealInsideGroupOrder deserialize(JsonElement json, Type typeOfT,
            JsonDeserializationContext context)
            throws JsonParseException {
        // Input that is not a JSON object throws here.
        JsonObject jsonObject = json.getAsJsonObject();
        // The menu is captured as text before the plain parse.
        String menuStr = convertJsonToString(jsonObject, "menu");
        // Taken out before the plain parse, which can't put an object or array into the String
        // field; setMenu then stores the text read above.
        jsonObject.remove("menu");
        // This plain Gson has no adapters registered, so this deserializer is not entered again.
        DealInsideGroupOrder dealInsideGroupOrder = gson.fromJson(json, DealInsideGroupOrder.class);
        dealInsideGroupOrder.setMenu(menuStr);
        return dealInsideGroupOrder;
    }


}

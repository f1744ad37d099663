/*
 * Parses an actor list response by hand. Under "data" it reads total, an optional info object and
 * a list of groups, whose entries are flattened in order into actors. It also reads an optional
 * custom block with name, desc, defaultShow, autoTip and its own flattened celebrities. Entries
 * are mapped as ActorWithAudio, so the Actor lists hold that subclass with its voice, customLabel
 * and extInfo. The two constructors are how customJsonParse builds its result.
 */
package com.drarevel.rest.model;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.drarevel.android.common.model.Actor;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListActor implements CustomJsonParser<ListActor> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int actorType;
    public List<Actor> actors;
    public boolean autoTip;
    public List<Actor> customActors;
    public String desc;
    public boolean defaultShow;
    public TipsInfo info;
    public String name;
    public int total;
    public long id;

    public static class ActorWithAudio extends Actor {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String customLabel;
        public ActorWithAudioExtInfo extInfo;
        public String voice;
    }

    public static class ActorWithAudioExtInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String avatarGif;
    }

    public static class TipsInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String sortDesc;
        public String sortName;
    }

    public ListActor() {
    }

    /**
     * Used when no custom block was read, so customActors, name and desc stay null and both flags
     * stay false. Neither constructor sets id or actorType.
     */
    public ListActor(List<Actor> list, TipsInfo tipsInfo, int i) {
        Object[] objArr = new Object[]{list, tipsInfo, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = ListActor.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 279424)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 279424);
            return;
        }
        this.actors = list;
        this.info = tipsInfo;
        this.total = i;
    }

    public ListActor(List<Actor> list, TipsInfo tipsInfo, int i, List<Actor> list2, String str, String str2, boolean z, boolean z2) {
        Object[] objArr = new Object[]{list, tipsInfo, Integer.valueOf(i), list2, str, str2, Byte.valueOf(z ? (byte) 1 : 0), Byte.valueOf(z2 ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = ListActor.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13242228)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13242228);
            return;
        }
        this.actors = list;
        this.info = tipsInfo;
        this.total = i;
        this.customActors = list2;
        this.name = str;
        this.desc = str2;
        this.defaultShow = z;
        this.autoTip = z2;
    }

    /**
     * Always returns a new ListActor rather than filling this one. The root and "data" must be
     * objects, or the conversion and cast throw. Missing data gives empty actors, null info and
     * total 0. Data without list gives the parsed total and info with an empty actor list, and
     * custom is then ignored.
     */
    @Override
    public ListActor customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        Object[] objArr = new Object[]{gson, jsonElement};
        ChangeQuickRedirect changeQuickRedirect = ListActor.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1862724)) {
            return (ListActor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1862724);
        }
        JsonObject asJsonObject = jsonElement.getAsJsonObject();
        List arrayList = new ArrayList();
        if (asJsonObject.has("data")) {
            JsonObject jsonObject = (JsonObject) asJsonObject.get("data");
            // total is taken from the JSON as is, not counted from the flattened entries.
            int asInt = jsonObject.has("total") ? jsonObject.get("total").getAsInt() : 0;
            TipsInfo tipsInfo = jsonObject.has("info") ? gson.fromJson(jsonObject.get("info"), TipsInfo.class) : null;
            if (jsonObject.has("list")) {
                JsonArray asJsonArray = jsonObject.get("list").getAsJsonArray();
                if (asJsonArray != null) {
                    int i = 0;
                    while (i < asJsonArray.size()) {
                        // Each element of list must itself be an array. For example, [[a,b],[c]]
                        // flattens to actors a, b, c in that order.
                        JsonArray asJsonArray2 = asJsonArray.get(i).getAsJsonArray();
                        int i2 = 0;
                        while (i2 < asJsonArray2.size()) {
                            arrayList.add(gson.fromJson(asJsonArray2.get(i2), ActorWithAudio.class));
                            i2++;
                        }
                        i++;
                    }
                }
                // custom is read only when list was present.
                if (!jsonObject.has("custom")) {
                    return new ListActor(arrayList, tipsInfo, asInt);
                }
                List<Actor> arrayList2 = new ArrayList();
                JsonObject jsonObject2 = (JsonObject) jsonObject.get("custom");
                // str is the empty default for both name and desc.
                String str = "";
                String asString = jsonObject2.has("name") ? jsonObject2.get("name").getAsString() : str;
                if (jsonObject2.has("desc")) {
                    str = jsonObject2.get("desc").getAsString();
                }
                // Absent flags default to false.
                boolean asBoolean = jsonObject2.has("defaultShow") ? jsonObject2.get("defaultShow").getAsBoolean() : false;
                boolean asBoolean2 = jsonObject2.has("autoTip") ? jsonObject2.get("autoTip").getAsBoolean() : false;
                // celebrities flattens the same way as list, into customActors. A missing
                // celebrities member leaves customActors empty, not null.
                if (jsonObject2.has("celebrities")) {
                    JsonArray asJsonArray3 = jsonObject2.get("celebrities").getAsJsonArray();
                    if (asJsonArray3 != null) {
                        for (int i3 = 0; i3 < asJsonArray3.size(); i3++) {
                            JsonArray asJsonArray4 = asJsonArray3.get(i3).getAsJsonArray();
                            for (int i4 = 0; i4 < asJsonArray4.size(); i4++) {
                                arrayList2.add(gson.fromJson(asJsonArray4.get(i4), ActorWithAudio.class));
                            }
                        }
                    }
                }
                return new ListActor(arrayList, tipsInfo, asInt, arrayList2, asString, str, asBoolean, asBoolean2);
            }
            return new ListActor(arrayList, tipsInfo, asInt);
        }
        return new ListActor(arrayList, null, 0);
    }
}

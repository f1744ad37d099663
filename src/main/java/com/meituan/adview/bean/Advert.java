package com.meituan.adview.bean;

import android.graphics.Bitmap;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * One advert of a banner, read from the advert list JSON: its id, image, kind (type), whether the
 * user may close it, and its content (the link and other fields its kind needs).
 */
public class Advert {
    private long id;
    private String imgUrl;
    private int type;
    private int closable;
    private transient Bitmap image;
    private Map<String, String> content;

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getType() {
        return type;
    }

    public int getClosable() {
        return closable;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public Map<String, String> getContent() {
        return content;
    }

    /**
     * Reads the "content" object of the advert's JSON into string fields; false when there is
     * none, and the advert is then not shown.
     */
    public boolean genContent(JSONObject json) {
        JSONObject object = json == null ? null : json.optJSONObject("content");
        if (object == null) {
            return false;
        }
        Map<String, String> fields = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            fields.put(key, object.optString(key));
        }
        this.content = fields;
        return true;
    }
}

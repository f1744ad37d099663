/*
 * Holds a lazily created singleton with a single custom BeautyItem, restored from JSON in the
 * "live_beauty" preferences on the first getInstance. The list that getBeautyItems returns holds
 * that same object. Callers change the item in place and then call save to write it back.
 */
package com.belvevex.live.core.room.logic;

import android.text.TextUtils;
import com.belvevex.live.R;
import com.belvevex.live.common.util.AppContext;
import com.belvevex.live.common.util.PrefsUtil;
import com.belvevex.live.media.beauty.model.BeautyItem;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

/** The anchor's beauty presets: the custom one, whose adjustments are kept in the app's preferences. */
public final class BeautyHolder {

    private static final String PREFS = "live_beauty";
    private static final String KEY_CUSTOM = "custom";
    private static BeautyHolder instance;

    private final BeautyItem customItem;
    private final List<BeautyItem> beautyItems = new ArrayList<>();

    private BeautyHolder() {
        BeautyItem saved = null;
        String json = PrefsUtil.getString(AppContext.getContext(), PREFS, KEY_CUSTOM);
        // A missing or empty saved string skips Gson and falls through to a fresh item with the
        // custom label.
        if (!TextUtils.isEmpty(json)) {
            saved = new Gson().fromJson(json, BeautyItem.class);
        }
        customItem = saved != null ? saved : new BeautyItem(R.string.qiju_li_room_beauty_custom);
        beautyItems.add(customItem);
    }

    /**
     * Synchronized so that two first calls on different threads cannot build two holders that read
     * and save separately.
     */
    public static synchronized BeautyHolder getInstance() {
        if (instance == null) {
            instance = new BeautyHolder();
        }
        return instance;
    }

    public List<BeautyItem> getBeautyItems() {
        return beautyItems;
    }

    public BeautyItem getCustomItem() {
        return customItem;
    }

    /** The preset the camera starts with: the custom one. */
    public BeautyItem getDefaultConfig() {
        return customItem;
    }

    public void save() {
        // Serializes the live customItem object, so edits made without a later save are lost when
        // the process restarts.
        PrefsUtil.putString(AppContext.getContext(), PREFS, KEY_CUSTOM, new Gson().toJson(customItem));
    }
}

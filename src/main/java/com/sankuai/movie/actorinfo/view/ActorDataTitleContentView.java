/*
 * Builds a vertical list of actor detail rows. bindContent clears the layout, optionally adds a
 * title line, then renders each item either as a plain text row (type 1) or as an inflated
 * yearbook timeline entry (type 2). Each row gets a click listener that reads the shared
 * dataShareListener field at click time, so a listener set after binding still receives clicks.
 * serializeProvider turns an item's provider into JSON, which is passed to those listeners with
 * the row text. The two static accessors let the separate listener classes reach the private
 * serializer and the listener field.
 */
package com.sankuai.movie.actorinfo.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.actorinfo.model.ActorRelatedItem;
import com.sankuai.movie.json.GsonProvider2;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Orientation is forced to vertical in the three-argument constructor, and every other constructor
 * ends up there.
 */
public final class ActorDataTitleContentView extends LinearLayout {
    public static final Companion Companion = new Companion(null);
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setIDataShareListener is called, and clicks do nothing while it is null.
     */
    public DataShareListener dataShareListener;

    /**
     * Static accessor used by both click listeners. It returns whatever listener is set when it is
     * called, possibly null.
     */
    public static final DataShareListener getDataShareListener(ActorDataTitleContentView view) {
        return view.dataShareListener;
    }

    /**
     * Lets YearbookClickListener serialize an item's provider on each click, whereas type 1 rows
     * serialize once at bind time.
     */
    public static final String getProviderJson(ActorDataTitleContentView view, ActorRelatedItem item) {
        return view.serializeProvider(item);
    }

    /**
     * Rebuilds the rows from scratch, but does nothing at all if the list is null or empty or the
     * title is null or empty, so old rows then stay on screen. num picks the layout: 1 gives plain
     * rows and 2 gives yearbook entries; any other value, including null, leaves only the title.
     */
    public final void bindContent(List<ActorRelatedItem> list, String str, Integer num) {
        Object[] objArr = {list, str, num};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a patch hook claims this call, the patched body runs instead and none of the layout
        // below is touched.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "0272d4655854fc9eef9bdbab812c0b77", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0272d4655854fc9eef9bdbab812c0b77");
        } else if (!CollectionUtils2.isEmpty((Collection) list) && !TextUtils.isEmpty(str)) {
            // Clearing first keeps repeated binds from stacking rows on top of old ones.
            removeAllViews();
            // The literal title_gone hides the header while still passing the non-empty title
            // check. The same string is still handed to click listeners as the title.
            if (!TextUtils.equals(str, "title_gone")) {
                addView(createTitleView(str));
            }
            // Type 1: one plain text row per item
            if (num != null && num.intValue() == 1) {
                if (list != null) {
                    for (ActorRelatedItem actorRelatedItem : list) {
                        TextView textView = new TextView(getContext());
                        textView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.hex_666666, null));
                        textView.setTextSize(14.0f);
                        String content;
                        // A null item or null content yields an empty row rather than an
                        // exception. That item still gets a row, with a provider JSON of empty
                        // string.
                        if (actorRelatedItem == null || (content = actorRelatedItem.content) == null) {
                            content = "";
                        }
                        String serializeProvider = serializeProvider(actorRelatedItem);
                        textView.setText(content);
                        // Adds 12 px of extra spacing plus a 1.6 multiplier between lines.
                        textView.setLineSpacing(12.0f, 1.6f);
                        textView.setIncludeFontPadding(false);
                        Resources system = Resources.getSystem();
                        // Gives 20dp of bottom spacing, converted with the system display metrics
                        // and rounded up; at density 2.625 that is 52.5, which becomes 53 px.
                        textView.setPadding(0, 0, 0, (int) (float) Math.ceil((double) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f, system.getDisplayMetrics())));
                        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        // Content and provider JSON are captured now, so later changes to the item
                        // do not change what a click reports.
                        textView.setOnClickListener(new TitleClickListener(textView, content, serializeProvider, this, str));
                        addView(textView);
                    }
                }
            } else if (num == null) {
            } else {
                // Type 2: yearbook timeline entries
                if (num.intValue() == 2 && list != null) {
                    int i = 0;
                    for (ActorRelatedItem item : list) {
                        if (item == null) {
                            // A null item ends the whole bind: it and every later item are never
                            // added, though earlier entries stay.
                            return;
                        }
                        Context context = getContext();
                        View itemView = LayoutInflater.from(context).inflate(R.layout.actor_related_item_yearbook, null);
                        // A year of 0 counts as no year, leaving the tag as the layout defines it.
                        if (item.year != 0) {
                            View tagYear = itemView.findViewById(R.id.tag_year);
                            // The year tag shows only when the year differs from the previous
                            // item's year. INVISIBLE, not GONE, keeps its space so entries stay
                            // aligned; for years 2020, 2020, 2019 the tags show, hide, show.
                            if (i != 0) {
                                int year = item.year;
                                ActorRelatedItem previousItem = CollectionsKt.getOrNull(list, i - 1);
                                if (previousItem == null || year != previousItem.year) {
                                    tagYear.setVisibility(View.VISIBLE);
                                } else {
                                    tagYear.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                tagYear.setVisibility(View.VISIBLE);
                            }
                            ((TextView) tagYear).setText(String.valueOf(item.year));
                        }
                        // Empty content leaves the layout's default text in place.
                        if (!TextUtils.isEmpty(item.content)) {
                            View contentView = itemView.findViewById(R.id.content);
                            ((TextView) contentView).setText(item.content);
                        }
                        // The connecting line is dropped under the last entry so the timeline ends
                        // there. Index i matches list positions because any null item returns
                        // before i could drift.
                        if (i == list.size() - 1) {
                            View verticalLine = itemView.findViewById(R.id.vertical_line);
                            verticalLine.setVisibility(View.GONE);
                        } else {
                            View verticalLine = itemView.findViewById(R.id.vertical_line);
                            verticalLine.setVisibility(View.VISIBLE);
                        }
                        // Provider JSON is not built here; the listener asks for it through
                        // getProviderJson on each click.
                        itemView.setOnClickListener(new YearbookClickListener(itemView, item, this, list));
                        addView(itemView);
                        i++;
                    }
                }
            }
        }
    }

    /**
     * Returns an empty string when the item or its provider is null, otherwise the provider
     * serialized to JSON with the shared Gson instance.
     */
    private final String serializeProvider(ActorRelatedItem actorRelatedItem) {
        Object[] objArr = {actorRelatedItem};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "e09f22f94f93605b68a70088ea629a8d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e09f22f94f93605b68a70088ea629a8d");
        } else if (!((actorRelatedItem != null ? actorRelatedItem.provider : null) != null)) {
            return "";
        } else {
            return GsonProvider2.getGson().toJson(actorRelatedItem.provider);
        }
    }

    public final void setIDataShareListener(DataShareListener dataShareListener) {
        this.dataShareListener = dataShareListener;
    }

    /**
     * Default-argument bridge: bit 2 of mask replaces the attribute set with null, and the style
     * argument is always replaced by 0.
     */
    public ActorDataTitleContentView(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, 0);
    }

    public ActorDataTitleContentView(Context context) {
        // Mask 6 has bit 2 set, so the attribute set passed on is null.
        this(context, null, 0, 6, null);
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "8333dc7d0a012ea0511b133924ca3e9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8333dc7d0a012ea0511b133924ca3e9f");
        }
    }

    public ActorDataTitleContentView(Context context, AttributeSet attributeSet) {
        // Mask 4 leaves bit 2 clear, so the given attribute set is kept.
        this(context, attributeSet, 0, 4, null);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "5c674ddd10f6626fe59bb734a4b52bc8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5c674ddd10f6626fe59bb734a4b52bc8");
        }
    }

    public ActorDataTitleContentView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "85b8bb35fdbd5eebdc4f6bd001908654", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "85b8bb35fdbd5eebdc4f6bd001908654");
            // A patched constructor returns here and skips setOrientation.
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Header row with the same 14sp size and 20dp bottom spacing as the body rows, but in the
     * darker 222222 color.
     */
    private final TextView createTitleView(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "c1037a58d2096bef49250fcf6492eb5c", 4611686018427387904L)) {
            return (TextView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c1037a58d2096bef49250fcf6492eb5c");
        }
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Resources system = Resources.getSystem();
        textView.setPadding(0, 0, 0, (int) (float) Math.ceil((double) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f, system.getDisplayMetrics())));
        textView.setTextSize(14.0f);
        textView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.hex_222222, null));
        textView.setIncludeFontPadding(false);
        textView.setText(str);
        return textView;
    }

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

/*
 * Renders one list of ActorRelatedItem entries under an optional sub-heading, either as plain text
 * or as a yearbook timeline, and routes taps on each entry to a ShareListener. bindItems builds
 * every child view at once. Each click lambda captures the item's content and its JSON-serialised
 * provider. onTextItemClick and onYearbookItemClick then compose the share text and pass it on.
 * The listener field is read at click time, not at bind time, so setting it after binding still
 * works.
 */
package com.sankuai.movie.movie.actor;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.movie.bean.ActorRelatedItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.provider.GsonProvider;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class ActorDataTitleContentView extends LinearLayout {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * If this is null when an item is tapped, only the click tracking runs.
     */
    public ShareListener shareListener;

    public ActorDataTitleContentView(final Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "");
            return;
        }
    }

    public ActorDataTitleContentView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "");
            return;
        }
    }

    public ActorDataTitleContentView(final Context context, final AttributeSet attrs,
                                     final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, patchRedirect,
                false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this,
                    patchRedirect, false, "");
            return;
        }

        setOrientation(VERTICAL);
    }

    /**
     * Builds the sub-heading: 14sp, regular weight, 20dp bottom padding. Unlike the group header,
     * it shows the title text exactly as given.
     */
    private TextView createTitleView(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, patchRedirect, false, "",
                4611686018427387904L)) {
            return (TextView) PatchProxy.accessDispatch(new Object[]{title}, this,
                    patchRedirect, false, "");
        }
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        textView.setPadding(0, 0, 0, DimensionUtils.dpToPx(20.0F));
        textView.setTextSize(14);
        textView.setTextColor(getResources().getColor(R.color.hex_222222));
        textView.setIncludeFontPadding(false);
        textView.setText(title);
        return textView;
    }

    /**
     * style is boxed, and switching on it unboxes, so it must be non-null. Values other than 1 or
     * 2 add nothing but the heading.
     */
    public final void bindItems(List<ActorRelatedItem> list, String title, Integer style) {
        if (PatchProxy.isSupport(new Object[]{list, title, style}, this, patchRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list, title, style}, this, patchRedirect, false,
                    "");
            return;
        }

        // A null or empty list, or an empty title, returns before clearing, so earlier children
        // stay.
        if (CollectionUtils2.isEmpty(list) || TextUtils.isEmpty(title)) {
            return;
        }

        removeAllViews();
        // The "title_gone" value suppresses the heading; any other non-empty title is shown.
        if (!TextUtils.equals(title, "title_gone")) {
            addView(createTitleView(title));
        }

        // 1: plain text items, 2: yearbook items
        switch (style) {
            case 1:
                for (int i = 0; i < list.size(); i++) {
                    final TextView textView = new TextView(getContext());
                    textView.setTextColor(getResources().getColor(R.color.hex_666666));
                    textView.setTextSize(14);
                    final String content = list.get(i).getContent();
                    // The provider is serialised once per item at bind time, not on each tap.
                    final String providerToJson = providerToJson(list.get(i));
                    textView.setText(content);
                    // Line height becomes 1.6 times the font spacing plus 12 extra pixels.
                    textView.setLineSpacing(12, 1.6f);
                    textView.setIncludeFontPadding(false);
                    textView.setPadding(0, 0, 0, DimensionUtils.dpToPx(20.0F));
                    textView.setLayoutParams(new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                    // The lambda captures this item's own view, title, content and JSON, so each
                    // row shares its own data.
                    textView.setOnClickListener(v -> onTextItemClick(textView, title, content,
                            providerToJson, v));
                    addView(textView);
                }
                break;
            case 2:
                for (int i = 0; i < list.size(); i++) {
                    View view = LayoutInflater.from(getContext()).inflate(
                            R.layout.actor_related_item_yearbook, null);
                    // A year of 0 counts as no year: tag_year is left with the text and visibility
                    // set in the layout.
                    if (list.get(i).getYear() != 0) {
                        // 同年不显示年份
                        if (i == 0 || list.get(i).getYear() != list.get(i - 1).getYear()) {
                            // The year shows only when it differs from the previous item. For
                            // example, years 2019, 2019, 2018 give visible, invisible, visible.
                            view.findViewById(R.id.tag_year).setVisibility(View.VISIBLE);
                        } else {
                            // INVISIBLE rather than GONE keeps the space the year takes in the
                            // row.
                            view.findViewById(R.id.tag_year).setVisibility(View.INVISIBLE);
                        }
                        ((TextView) view.findViewById(R.id.tag_year))
                                .setText(String.valueOf(list.get(i).getYear()));
                    }

                    // Empty content leaves the layout's own text in place.
                    if (!TextUtils.isEmpty(list.get(i).getContent())) {
                        ((TextView) view.findViewById(R.id.content))
                                .setText(list.get(i).getContent());
                    }

                    // The last row hides vertical_line, and every other row shows it.
                    if (i == list.size() - 1) {
                        view.findViewById(R.id.vertical_line).setVisibility(View.GONE);
                    } else {
                        view.findViewById(R.id.vertical_line).setVisibility(View.VISIBLE);
                    }
                    // Year, content and JSON are copied into finals so the click lambda can
                    // capture them.
                    final int year = list.get(i).getYear();
                    final String content = list.get(i).getContent();
                    final String providerToJson = providerToJson(list.get(i));
                    view.setOnClickListener(
                            v -> onYearbookItemClick(view, year, content, providerToJson, v));
                    addView(view);
                }
                break;
            default:
                break;
        }
    }

    private void onTextItemClick(TextView textView, String title, String content,
                                 String providerToJson, View v) {
        if (PatchProxy.isSupport(
                new Object[]{textView, title, content, providerToJson, v}, this, patchRedirect,
                false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{textView, title, content, providerToJson, v},
                    this, patchRedirect, false, "");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The share text is the title followed by the content, and the title is also passed as the
        // last argument. trackViewOnClick runs whether or not a listener exists.
        if (shareListener != null) {
            shareListener.onShareClick(textView, title + "" + content, providerToJson,
                    title);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private void onYearbookItemClick(View textView, int year, String content, String providerToJson,
                             View v) {
        if (PatchProxy.isSupport(new Object[]{textView, year, content, providerToJson, v}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{textView, year, content, providerToJson, v}, this, patchRedirect, false, "");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The share text joins the yearbook label, the year and the content in that order; a year
        // of 0 would appear as "0".
        if (shareListener != null) {
            shareListener.onShareClick(textView, getResources().getString(R.string.actor_yearbook) + "" + year + "" + content, providerToJson,
                    getResources().getString(R.string.actor_yearbook));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private String providerToJson(ActorRelatedItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{item}, this, patchRedirect, false, "");
        }
        // A null provider yields an empty string rather than the JSON "null".
        return item.getProvider() != null ? GsonProvider.getInstance().get().toJson(item.getProvider()) : "";
    }

    public void setIDataShareListener(ShareListener listener) {
        this.shareListener = listener;
    }
}

package com.sankuai.common.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.meituan.adview.AdView;
import com.meituan.adview.Adverter;
import com.meituan.adview.Indicator;
import com.meituan.adview.bean.Advert;

import java.util.List;

/**
 * Helpers for the ad banners of the app's pages.
 */
public final class AdUtils {

    /**
     * A "current/total" text placed by the given layout params, hidden while there is at most one
     * advert.
     */
    public static Indicator createIndicator(Context context, FrameLayout.LayoutParams layoutParams) {
        final TextView textView = new TextView(context);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(0xFFFFFFFF);
        textView.setTextSize(12.0f);
        textView.setVisibility(View.GONE);
        return new Indicator(textView, new Indicator.IndicatorStateChanged() {
            private int count;

            @Override
            public void onAdvertDataChanged(View indicatorLayout, List<Advert> list) {
                this.count = list == null ? 0 : list.size();
                textView.setVisibility(this.count > 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPositionChanged(View indicatorLayout, int curPos, Advert advert) {
                textView.setText((curPos + 1) + "/" + this.count);
            }
        });
    }

    /**
     * Opens the clicked advert, which the banner keeps as the view's tag, and logs the click under
     * the given event id.
     */
    public static View.OnClickListener createClickListener(final String eventId) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!(view.getTag() instanceof Advert)) {
                    return;
                }
                Advert advert = (Advert) view.getTag();
                Analyse.sendEvent(eventId, "advert_id", advert.getId());
                Intent intent = com.meituan.adview.AdUtils.getIntent(view.getContext(), advert);
                if (intent != null) {
                    view.getContext().startActivity(intent);
                }
            }
        };
    }

    public static void release(Adverter adverter, AdView adView) {
        if (adView != null) {
            adView.destroySelf();
        }
    }
}

/*
 * Shows a popup of numbered seat-status notices below an anchor view. It adds one white 11sp text
 * line per notice to the container of an inflated layout. The popup has a transparent background,
 * can be dismissed by an outside touch, and is 75% of the screen wide. It sits 10dp from the
 * window's left edge and 2dp below the anchor.
 */
package com.meituan.android.movie.tradebase.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class SeatNoticePopup {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showSeatNotice(Context context, View view, List<MovieSeatInfo.SeatsStatusNoticeDetail> list) {
        Object[] objArr = {context, view, list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7189165)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7189165);
        } else if (context != null && view != null && !CollectionUtils2.isEmpty(list) && view.isShown()) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_popup_tip, null);
            LinearLayout linearLayout2 = (LinearLayout) linearLayout.findViewById(R.id.rl_popup_bg);
            // Clearing the container drops any child views the inflated layout puts there, so only
            // the notice lines appear.
            linearLayout2.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                MovieSeatInfo.SeatsStatusNoticeDetail seatsStatusNoticeDetail = list.get(i);
                boolean isEmptyOrNull = NumberUtils.isEmptyOrNull(seatsStatusNoticeDetail.title);
                boolean isEmptyOrNull2 = NumberUtils.isEmptyOrNull(seatsStatusNoticeDetail.detail);
                // An entry with neither a title nor a detail adds no line, but numbering still
                // follows the list index, so a skipped first entry makes the next line start with
                // 2.
                if (isEmptyOrNull && isEmptyOrNull2) {
                    // 空提示
                } else {
                    String str = isEmptyOrNull ? seatsStatusNoticeDetail.detail : isEmptyOrNull2 ? seatsStatusNoticeDetail.title : seatsStatusNoticeDetail.title + ": " + seatsStatusNoticeDetail.detail;
                    TextView textView = new TextView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The 4dp gap is left off the entry with the last list index; it is chosen by
                    // index, not by the last line actually added.
                    if (i < list.size() - 1) {
                        layoutParams.bottomMargin = DimensionUtils.dpToPx(4.0f);
                    }
                    textView.setLayoutParams(layoutParams);
                    textView.setText((i + 1) + ". " + str);
                    textView.setTextSize(11.0f);
                    textView.setTextColor(ContextCompat.getColor(context, R.color.movie_color_ffffff));
                    linearLayout2.addView(textView);
                }
            }
            int[] iArr = new int[2];
            view.getLocationInWindow(iArr);
            PopupWindow popupWindow = new PopupWindow();
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setWidth((int) (DimensionUtils.getScreenWidth() * 0.75f));
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the number of
            // lines.
            popupWindow.setHeight(-2);
            popupWindow.setContentView(linearLayout);
            // y is the anchor's top in window coordinates plus its height, which is its bottom
            // edge, plus 2dp; a list whose entries are all empty still shows the empty container.
            popupWindow.showAtLocation(view, 0, DimensionUtils.dpToPx(10.0f), (view.getHeight() + iArr[1]) + DimensionUtils.dpToPx(2.0f));
        }
    }
}

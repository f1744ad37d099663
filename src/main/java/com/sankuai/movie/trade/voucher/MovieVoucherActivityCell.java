/*
 * Shows one price activity as a checkable row. The row displays the first activity item's name,
 * info and preference description, plus a switch and background showing whether the activity is
 * applied. setData fills the texts and sets the checked look from the data's withActivity flag,
 * and setChecked and toggle change the same look later. The checked state is held only in the
 * disabled CheckBox, which setWithActivity keeps in step with the content background, so isChecked
 * reads it back from there.
 */
package com.sankuai.movie.trade.voucher;

import android.content.Context;
import androidx.annotation.Keep;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.cinema.common.view.DataView;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceActivityAndCoupon;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class MovieVoucherActivityCell extends RelativeLayout implements Checkable, DataView<MoviePriceActivityAndCoupon.MovieActivity> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Disabled in initView so the user cannot flip it directly. Its state changes only through
     * setData or the Checkable methods.
     */
    private CheckBox switchView;
    private TextView nameView;
    private TextView infoView;
    private TextView prefDescView;

    @Keep
    public MovieVoucherActivityCell(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27122, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27122, new Class[0], Void.TYPE);
        } else {
            // Inflates into this view itself, so the ids below are looked up among this view's own
            // children.
            inflate(getContext(), R.layout.movie_view_voucher_activity, this);
            nameView = (TextView) findViewById(R.id.name);
            infoView = (TextView) findViewById(R.id.info);
            prefDescView = (TextView) findViewById(R.id.prefDesc);
            switchView = (CheckBox) findViewById(R.id.switch_activity);
            switchView.setEnabled(false);
        }
    }

    @Override
    public void setData(MoviePriceActivityAndCoupon.MovieActivity data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 27123, new Class[]{MoviePriceActivityAndCoupon.MovieActivity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 27123, new Class[]{MoviePriceActivityAndCoupon.MovieActivity.class}, Void.TYPE);
        } else {
            // The texts come from the first activity item; a missing item hides name and info.
            MoviePriceActivityAndCoupon.MovieActivityItem item = ListUtils.getItemAt(data.list, 0);
            TradeViewUtils.setTextOrGone(nameView, item != null ? item.name : null);
            TradeViewUtils.setTextOrGone(infoView, item != null ? item.info : null);
            // prefDescView is set directly instead of through setTextOrGone, so its visibility is
            // left as it is and it is only cleared when there is no item.
            prefDescView.setText(item != null ? item.prefDesc : null);

            // The checked look follows the data, replacing any state set earlier by setChecked.
            setWithActivity(data.withActivity);
        }
    }

    private void setWithActivity(boolean withActivity) {
        if (PatchProxy.isSupport(new Object[]{new Byte(withActivity ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27124, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(withActivity ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27124, new Class[]{boolean.class}, Void.TYPE);
        } else {
            // The checkbox and the activity_content background must change together, because
            // isChecked reads only the checkbox. The content view is looked up on every call
            // rather than cached.
            switchView.setChecked(withActivity);
            findViewById(R.id.activity_content).setBackgroundResource(withActivity ? R.drawable.movie_bg_voucher_list_activity_checked
                    : R.drawable.movie_bg_voucher_list_activity_unchecked);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        if (PatchProxy.isSupport(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27125, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27125, new Class[]{boolean.class}, Void.TYPE);
        } else {
            // Checking the row means applying the activity, so setChecked shares setWithActivity
            // with setData.
            setWithActivity(checked);
        }
    }

    @Override
    public boolean isChecked() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27126, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27126, new Class[0], Boolean.TYPE)).booleanValue() : switchView.isChecked();
    }

    @Override
    public void toggle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27127, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27127, new Class[0], Void.TYPE);
        } else {
            // Example: on an unchecked row, toggle calls setChecked(true), which ticks the switch
            // and applies the checked background.
            setChecked(!isChecked());
        }
    }
}

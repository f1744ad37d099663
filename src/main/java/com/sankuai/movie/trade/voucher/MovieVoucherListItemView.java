/*
 * Renders one seat voucher as a checkable list row. setData chooses between a free-card layout and
 * a value-voucher layout and fills name, title and description through VoucherTextUtils. For value
 * vouchers it writes a validity or countdown line, and it then disables the texts when the voucher
 * is expired or not usable. The check mark is held in a disabled CheckBox that only the Checkable
 * methods change. setBottomContent compares the voucher's begin and end times, given in seconds,
 * with the time from TimeProviderHolder to choose the status text and colour.
 */
package com.sankuai.movie.trade.voucher;

import android.content.Context;
import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.utils.TimeFormatUtils;
import com.drarevel.android.cinema.common.view.DataView;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.pay.model.SeatVoucher;
import com.meituan.android.movie.tradebase.bridge.holder.TimeProviderHolder;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.trade.voucher.utils.VoucherTextUtils;

import rx.Observable;

public class MovieVoucherListItemView extends LinearLayout implements Checkable, DataView<SeatVoucher> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Disabled so taps do not change it; selection is set only through setChecked.
     */
    private CheckBox checkBox;
    private MoviePriceTextView nameView;
    private TextView subNameView;
    private TextView titleView;
    private TextView descView;
    private TextView statusView;

    @Keep
    public MovieVoucherListItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27112, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27112, new Class[0], Void.TYPE);
        } else {
            inflate(getContext(), R.layout.movie_listitem_voucher, this);
            checkBox = (CheckBox) findViewById(R.id.checkbox);
            checkBox.setEnabled(false);
            nameView = (MoviePriceTextView) findViewById(R.id.name);
            subNameView = (TextView) findViewById(R.id.sub_name);
            titleView = (TextView) findViewById(R.id.title);
            descView = (TextView) findViewById(R.id.desc);
            statusView = (TextView) findViewById(R.id.status);
        }
    }

    @Override
    public void setData(SeatVoucher data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 27113, new Class[]{SeatVoucher.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 27113, new Class[]{SeatVoucher.class}, Void.TYPE);
        } else {
            // Both branches hide subNameView. Only the non-free-card branch fills statusView; a
            // free-card voucher clears it.
            boolean isFreeCard = data.isFreeCardType();
            if (isFreeCard) {
                subNameView.setVisibility(View.GONE);
                statusView.setText(null);
                nameView.setText(getContext().getString(R.string.movie_free_card_voucher));
                titleView.setText(VoucherTextUtils.getTitle(getContext(), data));
                // Forced visible here, whereas the other branch may hide descView when there is no
                // description.
                descView.setVisibility(View.VISIBLE);
                descView.setText(VoucherTextUtils.getDescription(getContext(), data));
            } else {
                subNameView.setVisibility(View.GONE);
                // Magic vouchers show a fixed seat label instead of a formatted value.
                if (data.isMagicVoucher()) {
                    nameView.setText(R.string.seatcoupon_seat);
                } else {
                    setNotFreeCardNameText(data);
                }
                titleView.setText(VoucherTextUtils.getTitle(getContext(), data));
                TradeViewUtils.setTextOrGone(descView, VoucherTextUtils.getDescription(getContext(), data));
                setBottomContent(data);
            }

            // Example: a voucher that has not expired but is not usable still gets disabled texts.
            // Only vouchers that are unexpired and usable stay enabled.
            setContentViewEnable(!data.expired() && data.usable());
        }
    }

    private void setContentViewEnable(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27114, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27114, new Class[]{boolean.class}, Void.TYPE);
        } else {
            // Sends the five text views through an Observable, drops any null ones, and sets the
            // enabled state on each. The error handler is empty, so any failure is ignored, and
            // the checkbox is not touched.
            Observable.just(nameView, subNameView, titleView, descView, statusView).filter(MovieVoucherListItemView::hasView).subscribe(view -> setViewEnabled(enabled, view), throwable -> { });
        }
    }

    /**
     * Returns a Boolean so it can serve as the filter predicate; the result is true when the view
     * exists.
     */
    static Boolean hasView(TextView view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, 27121, new Class[]{TextView.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, 27121, new Class[]{TextView.class}, Boolean.class);
        }
        return view != null;
    }

    static void setViewEnabled(boolean enable, TextView view) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0), view}, null, changeQuickRedirect, true, 27120, new Class[]{boolean.class, TextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0), view}, null, changeQuickRedirect, true, 27120, new Class[]{boolean.class, TextView.class}, Void.TYPE);
        } else {
            // Disabled text views typically pick up their disabled text colour, which is how the
            // row looks greyed.
            view.setEnabled(enable);
        }
    }


    @Override
    public void setChecked(boolean checked) {
        if (PatchProxy.isSupport(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27115, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27115, new Class[]{boolean.class}, Void.TYPE);
        } else {
            checkBox.setChecked(checked);
        }
    }

    @Override
    public boolean isChecked() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27116, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27116, new Class[0], Boolean.TYPE)).booleanValue() : checkBox.isChecked();
    }

    @Override
    public void toggle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27117, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27117, new Class[0], Void.TYPE);
        } else {
            setChecked(!isChecked());
        }
    }

    private void setNotFreeCardNameText(SeatVoucher data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 27118, new Class[]{SeatVoucher.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 27118, new Class[]{SeatVoucher.class}, Void.TYPE);
        } else {
            // The voucher value is formatted once and shown as price text. The same string is then
            // highlighted within the view's full text, which setPriceText has just produced.
            String voucherName = WindowInsetsUtils.formatDecimal(data.getValue());
            nameView.setPriceText(voucherName);
            nameView.setHighlightText(voucherName, nameView.getText().toString());
        }
    }

    private void setBottomContent(SeatVoucher data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 27119, new Class[]{SeatVoucher.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 27119, new Class[]{SeatVoucher.class}, Void.TYPE);
            return;
        }
        // End time is in seconds, so it is multiplied by 1000 to compare with the provider's
        // milliseconds. diff is the time left until expiry and can be negative.
        long diff = data.getEndTime() * 1000L - TimeProviderHolder.getTimeProvider(getContext()).currentTimeMillis();
        String beginTime = TimeFormatUtils.formatDate(data.getBeginTime() * 1000L);
        String endTime = TimeFormatUtils.formatDate(data.getEndTime() * 1000L);
        String status;
        int colorRes;
        // A voucher that has not started yet shows its begin and end dates in grey, whatever its
        // end time is.
        if (data.getBeginTime() * 1000L - TimeProviderHolder.getTimeProvider(getContext()).currentTimeMillis() > 0) {
            status = getContext().getString(R.string.movie_voucher_time, beginTime, endTime);
            colorRes = R.color.movie_color_999999;
        } else if (diff > 24 * 60 * 60 * 1000L * 5) {
            status = getContext().getString(R.string.movie_voucher_expired_time, endTime);
            colorRes = R.color.movie_color_999999;
        } else if (diff > 24 * 60 * 60 * 1000L) {
            int expireDate = divideRoundUp(diff, 24 * 60 * 60 * 1000L);
            status = getContext().getString(R.string.movie_voucher_expire_date, expireDate);
            colorRes = R.color.movie_red;
        } else {
            int expireHour = divideRoundUp(diff, 60 * 60 * 1000L);
            status = getContext().getString(R.string.movie_voucher_expire_hour, expireHour);
            colorRes = R.color.movie_red;
        }
        statusView.setText(status);
        statusView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * Rounds up for positive inputs by adding one to the truncated quotient when the remainder is
     * non-zero. Example: 86400001 over 86400000 gives 1 with a remainder of 1, so the result is 2.
     * The divisors used here fit in an int, so the cast remainder keeps its sign.
     */
    private static int divideRoundUp(long num1, long num2) {
        int result = (int) (num1 / num2);
        if ((int) (num1 % num2) != 0) {
            result++;
        }
        return result;
    }
}

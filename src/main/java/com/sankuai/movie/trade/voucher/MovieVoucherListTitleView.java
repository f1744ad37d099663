/*
 * A one-line header view. initView inflates movie_voucher_list_title into this layout, and setData
 * writes the given string into its title TextView.
 */
package com.sankuai.movie.trade.voucher;

import android.content.Context;
import androidx.annotation.Keep;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.cinema.common.view.DataView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class MovieVoucherListTitleView extends LinearLayout implements DataView<String> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleView;

    @Keep
    public MovieVoucherListTitleView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27128, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27128, new Class[0], Void.TYPE);
        } else {
            inflate(getContext(), R.layout.movie_voucher_list_title, this);
            titleView = (TextView) findViewById(R.id.title);
        }
    }

    @Override
    public void setData(String data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 27129, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 27129, new Class[]{String.class}, Void.TYPE);
        } else {
            // A null string clears the text, and the view stays in place rather than being hidden.
            titleView.setText(data);
        }
    }
}

package com.sankuai.movie.mine.options;

import com.drarevel.utils.MovieIntents;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class AboutVipLayout extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String bid;

    public AboutVipLayout(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
            return;
        }
        this.bid = "";
        initView(context);
    }

    public AboutVipLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "");
            return;
        }
        this.bid = "";
        initView(context);
    }

    private void initView(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
            return;
        }
        inflate(context, R.layout.vip_layout_desc, this);
        TextView textView = (TextView) findViewById(R.id.vip_text);
        textView.setText(R.string.vip_phone_desc);
        textView.setOnClickListener(view -> onDescClick(context, view));
    }

    private void onDescClick(Context context, View view) {
        if (PatchProxy.isSupport(new Object[]{context, view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, view}, this, changeQuickRedirect, false, "");
            return;
        }
        Analyse.sendEvent(this.bid);
        MovieIntents.startIntentWithCallback(context, MovieIntents.resolveIntent(""), null);
    }

    public void setBid(String str) {
        this.bid = str;
    }
}

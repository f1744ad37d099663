package com.sankuai.movie.mine.options;

import com.drarevel.utils.MovieIntents;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.drarevel.android.analyse.Analyse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class AboutPhoneLayout extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String bid;

    public AboutPhoneLayout(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
            return;
        }
        this.bid = "";
        initView(context);
    }

    public AboutPhoneLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "");
            return;
        }
        this.bid = "";
        initView(context);
    }

    private void initView(Context context) {

        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
            return;
        }
        inflate(context, R.layout.about_phone_layout, this);
        findViewById(R.id.cs_layout).setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy
                        .isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy
                            .accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    return;
                }
                Analyse.sendEvent(AboutPhoneLayout.this.bid);
                MovieIntents.startIntent(context, MovieIntents.dialServiceLine());
            }
        });
    }

    public void setBid(String str) {
        this.bid = str;
    }
}

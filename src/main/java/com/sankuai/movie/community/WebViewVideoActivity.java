package com.sankuai.movie.community;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.eventbus.events.CloseEvent;
import com.sankuai.movie.eventbus.events.VideoViewEvent;

import de.greenrobot.event.EventBus;

public class WebViewVideoActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FrameLayout contentContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "");
            return;
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        contentContainer = (FrameLayout) findViewById(R.id.content_layout);
        contentContainer.setBackgroundColor(getResources().getColor(R.color.hex_000000));
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(CloseEvent e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "");
            return;
        }
        contentContainer.removeAllViews();
        finish();
    }

    public void onEventMainThread(VideoViewEvent e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "");
            return;
        }

        if (e != null && e.view != null) {
            contentContainer.addView(e.view);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            EventBus.getDefault().removeStickyEvent(e);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        finish();
    }
}

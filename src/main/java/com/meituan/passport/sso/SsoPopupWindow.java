package com.meituan.passport.sso;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The elder sign-in page's popup of the accounts that can sign in at once: one row per account; a
 * tapped row goes to the subscribers of itemClicks.
 */
public class SsoPopupWindow extends PopupWindow {
    private final SSOInfoAdapter adapter;
    private final PublishSubject<SSOInfo> clicks = PublishSubject.create();

    public SsoPopupWindow(Context context) {
        super(context);
        adapter = new SSOInfoAdapter(context);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> clicks.onNext(adapter.getSSOInfo(position)));
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setOutsideTouchable(true);
    }

    public void setData(List<SSOInfo> infos) {
        adapter.setData(infos);
    }

    public boolean hasData() {
        return adapter.getCount() > 0;
    }

    public Observable<SSOInfo> itemClicks() {
        return clicks;
    }
}

/*
 * Wraps a single Button whose clicks are forwarded to a caller-supplied action at most once per
 * second. The constructor inflates the layout and binds the button, and setOnTakePartClick then
 * subscribes to the button's click stream.
 */
package com.drarevel.android.presentation.mc.topic.discussion.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.presentation.comment.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.RxLifecycle;

import java.util.concurrent.TimeUnit;

import rx.functions.Action0;

/**
 * 参与按钮，点击事件做了防抖处理
 */
public class TakePartInView extends ConstraintLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public Button button;

    public TakePartInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{ context, attrs }, this, changeQuickRedirect, 5233775)) {
            PatchProxy.accessDispatch(new Object[]{ context, attrs }, this, changeQuickRedirect, 5233775);
        } else {
            initView(context);
        }
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{ context }, this, changeQuickRedirect, 3973650)) {
            PatchProxy.accessDispatch(new Object[]{ context }, this, changeQuickRedirect, 3973650);
        } else {
            LayoutInflater.from(context).inflate(R.layout.drarevel_mc_view_take_part_in, this, true);
            bindViews();
        }
    }

    private void bindViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10359117)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10359117);
        } else {
            button = findViewById(R.id.view_content);
        }
    }

    /**
     * throttleFirst lets the first click through and drops any others within the next 1000 ms, so
     * a quick double tap runs onClick once. The RxLifecycle bindView step ends the subscription
     * when the button is detached from its window. The button field is set during construction, so
     * this must not run before the constructor finishes.
     */
    public final void setOnTakePartClick(Action0 onClick) {
        if (PatchProxy.isSupport(new Object[]{ onClick }, this, changeQuickRedirect, 11592866)) {
            PatchProxy.accessDispatch(new Object[]{ onClick }, this, changeQuickRedirect, 11592866);
        } else {
            RxView.clicks(this.button)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .compose(RxLifecycle.<Void>bindView(button))
                    .subscribe(v -> onClick.call());
        }
    }

}

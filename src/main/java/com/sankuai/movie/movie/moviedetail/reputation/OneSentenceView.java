package com.sankuai.movie.movie.moviedetail.reputation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class OneSentenceView extends ConstraintLayout {
  public static ChangeQuickRedirect changeQuickRedirect;
  public TextView praiseView;

  public OneSentenceView(Context context) {
    this(context, null);
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11060405)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11060405);
    }
  }

  private OneSentenceView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
    if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 13669553)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 13669553);
    }
  }

  private OneSentenceView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 4582163)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 4582163);
      return;
    }

    initViews(context);
  }

  private void initViews(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 631759)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 631759);
      return;
    }

    LayoutInflater.from(context).inflate(R.layout.view_one_sentence, this);
    praiseView = findViewById(R.id.tv_praise);
    this.setOnClickListener(null);
  }

  public final void setData(String content) {
    if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, 8701158)) {
      PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, 8701158);
      return;
    }

    if (TextUtils.isEmpty(content)) {
      this.setVisibility(View.GONE);
    } else {
      praiseView.setText(content);
      this.setVisibility(View.VISIBLE);
    }
  }
}

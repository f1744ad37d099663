package com.sankuai.movie.movie.moviedetail.celebrity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.rest.model.ListActor;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.PrefsHelper;
import com.sankuai.movie.R;
import com.sankuai.movie.ktx.utils.ScreeningTypeChecker;
import com.sankuai.movie.movie.moviedetail.teleplay.widget.AbstractTabHeaderView;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MovieOnlyDetailCelebrityView extends AbstractTabHeaderView<ListActor> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CelebrityAdapter actorAdapter;
    public CelebrityAdapter customActorAdapter;
    public ListActor actorList;
    public PopupWindow tipsPopup;
    public Subscription timerSubscription;
    public SharedPreferences preferences;
    public CelebrityPulseAnimator pulseAnimator;

    public static ImageView getTipsIcon(MovieOnlyDetailCelebrityView movieOnlyDetailCelebrityView) {
        return movieOnlyDetailCelebrityView.celebrityTipsIcon;
    }

    public static void showTipFor(MovieOnlyDetailCelebrityView movieOnlyDetailCelebrityView, View view) {
        movieOnlyDetailCelebrityView.showTips(view);
    }

    public static PopupWindow getTipsPopup(MovieOnlyDetailCelebrityView movieOnlyDetailCelebrityView) {
        return movieOnlyDetailCelebrityView.tipsPopup;
    }

    @Override
    public final void bindContent(ListActor listActor) {
        bindActorList(listActor);
    }

    @Override
    public final RecyclerView.Adapter createCustomAdapter(ListActor listActor) {
        return newCustomAdapter(listActor);
    }

    @Override
    public final RecyclerView.Adapter createAdapter(ListActor listActor) {
        return newMainAdapter(listActor);
    }

    public MovieOnlyDetailCelebrityView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7494100)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7494100);
        }
    }

    public MovieOnlyDetailCelebrityView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8450129)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8450129);
        }
    }

    public MovieOnlyDetailCelebrityView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1792384)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1792384);
            return;
        }
        this.preferences = PrefsHelper.getPreferences("movie_celebrity");
        setClipChildren(false);
        this.recyclerView.setClipChildren(false);
        this.recyclerViewCustom.setClipChildren(false);
        if (context instanceof AppCompatActivity) {
            this.pulseAnimator = new CelebrityPulseAnimator((AppCompatActivity) context);
        } else {
            this.pulseAnimator = new CelebrityPulseAnimator(null);
        }
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManger() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5633196)) {
            return (RecyclerView.LayoutManager) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5633196);
        }
        return new LinearLayoutManager(getContext(), 0, false) {
            // Lay out an extra third of the screen width on both sides
            @Override
            public final void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
                extraLayoutSpace[0] += DimensionUtils.getScreenWidth() / 3;
                extraLayoutSpace[1] += DimensionUtils.getScreenWidth() / 3;
            }
        };
    }

    private RecyclerView.Adapter newMainAdapter(ListActor listActor) {
        Object[] objArr = {listActor};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7181995)) {
            return (RecyclerView.Adapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7181995);
        }
        this.actorAdapter = new CelebrityAdapter(listActor, getContext(), this.pulseAnimator, false);
        return this.actorAdapter;
    }

    private RecyclerView.Adapter newCustomAdapter(ListActor listActor) {
        Object[] objArr = {listActor};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4841575)) {
            return (RecyclerView.Adapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4841575);
        }
        this.customActorAdapter = new CelebrityAdapter(listActor, getContext(), this.pulseAnimator, true);
        return this.customActorAdapter;
    }

    public void setActorData(ListActor listActor) {
        Object[] objArr = {listActor};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9297720)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9297720);
        } else if (listActor == null || this.actorAdapter == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            bindActorList(listActor);
            this.actorAdapter.setListActor(listActor);
            this.actorAdapter.notifyDataSetChanged();
        }
    }

    private void bindActorList(ListActor listActor) {
        Object[] objArr = {listActor};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13909521)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13909521);
            return;
        }
        this.actorList = listActor;
        setupViews();
        if (listActor.total <= 0 || CollectionUtils2.isEmpty(listActor.actors)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        if (ScreeningTypeChecker.INSTANCE.isSpecialType(listActor.actorType)) {
            this.titleView.setText("");
            setRightButtonText(listActor.total + "");
        } else {
            setRightButtonText(listActor.total + "");
        }
        if (!CollectionUtils2.isEmpty(listActor.customActors)) {
            this.sortLayout.setVisibility(View.VISIBLE);
            this.defaultSortTab.setVisibility(View.VISIBLE);
            this.splitLine.setVisibility(View.VISIBLE);
            this.lightSortTab.setVisibility(View.VISIBLE);
            this.lightSortNewTab.setVisibility(View.GONE);
            this.lightSortTab.setText(listActor.name);
            if (listActor.defaultShow) {
                trackView("", "2", true);
                setSelectedTab(this.lightSortTab);
                setUnSelectTab(this.defaultSortTab);
                this.celebrityTipsIcon.setVisibility(View.VISIBLE);
                this.recyclerView.setVisibility(View.GONE);
                this.recyclerViewCustom.setVisibility(View.VISIBLE);
                // The tips popup is shown automatically only once
                if (!this.preferences.getBoolean("MOVIE_CELEBRITY_TIPS", false)) {
                    this.preferences.edit().putBoolean("MOVIE_CELEBRITY_TIPS", true).apply();
                    trackView("", "1", false);
                    postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            MovieOnlyDetailCelebrityView.showTipFor(MovieOnlyDetailCelebrityView.this, MovieOnlyDetailCelebrityView.getTipsIcon(MovieOnlyDetailCelebrityView.this));
                        }
                    }, 300L);
                    return;
                }
                return;
            }
            trackView("", "1", true);
            setSelectedTab(this.defaultSortTab);
            setUnSelectTab(this.lightSortTab);
            this.celebrityTipsIcon.setVisibility(View.GONE);
        } else if (listActor.info == null || TextUtils.isEmpty(listActor.info.sortDesc)) {
            this.sortLayout.setVisibility(View.GONE);
        } else {
            this.sortLayout.setVisibility(View.VISIBLE);
            this.defaultSortTab.setVisibility(View.GONE);
            this.splitLine.setVisibility(View.GONE);
            this.lightSortTab.setVisibility(View.GONE);
            this.celebrityTipsIcon.setVisibility(View.VISIBLE);
            trackView("", "", false);
            if (TextUtils.isEmpty(listActor.info.sortName)) {
                this.lightSortNewTab.setVisibility(View.GONE);
            } else {
                this.lightSortNewTab.setText(listActor.info.sortName);
                this.lightSortNewTab.setVisibility(View.VISIBLE);
            }
        }
        this.recyclerView.setVisibility(View.VISIBLE);
        this.recyclerViewCustom.setVisibility(View.GONE);
    }

    private void setupViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5814541)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5814541);
            return;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DimensionUtils.dpToPx(16.0f);
        layoutParams.rightMargin = DimensionUtils.dpToPx(16.0f);
        layoutParams.bottomMargin = DimensionUtils.dpToPx(9.0f);
        this.titleBar.setLayoutParams(layoutParams);
        this.titleView.setTextColor(getResources().getColor(R.color.hex_ffffffff));
        this.titleView.setTextSize(17.0f);
        this.actionText.setTextColor(getResources().getColor(R.color.hex_ffffffff));
        this.actionText.setTextSize(12.0f);
        this.arrowIcon.setImageResource(R.drawable.arrow_right);
        setDividerVisible(8);
        this.bottomDivider.setVisibility(View.GONE);
        this.actionText.setTextColor(getResources().getColor(R.color.hex_99ffffff));
        this.titleBar.setBackgroundResource(R.color.transparent);
        this.celebrityTipsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MovieOnlyDetailCelebrityView.this.onHeaderClick(view);
            }
        });
    }

    @Override
    public final void onHeaderClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15076909)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15076909);
            return;
        }
        if (this.actorList.info != null && !TextUtils.isEmpty(this.actorList.info.sortDesc)) {
            trackEvent("", "");
        }
        showTips(view);
    }

    private void showTips(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16692169)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16692169);
        } else if (getContext() != null && view != null && this.actorList.info != null && !TextUtils.isEmpty(this.actorList.info.sortDesc) && view.isShown()) {
            showTipsPopup(getContext(), view, this.actorList.info.sortDesc);
            cancelTimer();
            // Dismiss the tips popup after a short delay
            this.timerSubscription = Observable.timer(3200L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                private void dismissPopup() {
                    if (MovieOnlyDetailCelebrityView.this.tipsPopup != null) {
                        MovieOnlyDetailCelebrityView.this.tipsPopup.dismiss();
                    }
                }

                @Override
                public final void call(Long l) {
                    dismissPopup();
                }
            }, new Action1<Throwable>() {
                private void dismissPopup() {
                    if (MovieOnlyDetailCelebrityView.this.tipsPopup != null) {
                        MovieOnlyDetailCelebrityView.this.tipsPopup.dismiss();
                    }
                }

                @Override
                public final void call(Throwable th) {
                    dismissPopup();
                }
            });
        }
    }

    public void setOnItemMgeListener(CelebrityAdapter.CelebrityAdapterListener celebrityAdapterListener) {
        Object[] objArr = {celebrityAdapterListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15633504)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15633504);
        } else if (celebrityAdapterListener != null && this.actorAdapter != null) {
            this.actorAdapter.setListener(celebrityAdapterListener);
        }
    }

    public void setOnItemMgeCustomListener(CelebrityAdapter.CelebrityAdapterListener celebrityAdapterListener) {
        Object[] objArr = {celebrityAdapterListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1140852)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1140852);
        } else if (celebrityAdapterListener != null && this.customActorAdapter != null) {
            this.customActorAdapter.setListener(celebrityAdapterListener);
        }
    }

    public ListActor getActorListResult() {
        return this.actorList;
    }

    private void showTipsPopup(Context context, View view, String str) {
        Object[] objArr = {context, view, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7922217)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7922217);
            return;
        }
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.component_celebrity_window_tips, null);
        ((TextView) linearLayout.findViewById(R.id.tv_tips)).setText(str);
        int[] iArr = new int[2];
        view.getLocationInWindow(iArr);
        this.tipsPopup = new PopupWindow();
        this.tipsPopup.setAnimationStyle(R.style.movieCelebrityPopupAnimation);
        this.tipsPopup.setTouchable(true);
        this.tipsPopup.setOutsideTouchable(true);
        this.tipsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.tipsPopup.setWidth(-2);
        this.tipsPopup.setHeight(-2);
        this.tipsPopup.setContentView(linearLayout);
        this.tipsPopup.setOnDismissListener(new CelebrityPopupDismissListener(this));
        linearLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        this.tipsPopup.showAtLocation(view, 0, iArr[0] - DimensionUtils.dpToPx(10.0f), iArr[1] - linearLayout.getMeasuredHeight());
    }

    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14049057)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14049057);
            return;
        }
        cancelTimer();
        dismissTips();
    }

    private void cancelTimer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10876086)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10876086);
        } else if (this.timerSubscription != null && !this.timerSubscription.isUnsubscribed()) {
            this.timerSubscription.unsubscribe();
            this.timerSubscription = null;
        }
    }

    private void dismissTips() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16397367)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16397367);
        } else if (this.tipsPopup != null && this.tipsPopup.isShowing()) {
            this.tipsPopup.dismiss();
        }
    }

    private void trackView(String str, String str2, boolean z) {
        Object[] objArr = {str, str2, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16294780)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16294780);
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>(1);
        hashMap.put("movie_id", this.actorList.id);
        if (z) {
            hashMap.put("type", str2);
        }
        Analyse.sendMge(Analyse.obtainMge().setEventId(str).setExtras(hashMap).setAction("view"));
    }

    @Override
    public final void trackEvent(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13926857)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13926857);
        } else if (TextUtils.isEmpty(str2)) {
            Analyse.sendEvent(str, new Object[0]);
        } else {
            Analyse.sendEvent(str, new Object[0]);
        }
    }

    public static void releaseTimer(MovieOnlyDetailCelebrityView movieOnlyDetailCelebrityView) {
        movieOnlyDetailCelebrityView.cancelTimer();
    }
}

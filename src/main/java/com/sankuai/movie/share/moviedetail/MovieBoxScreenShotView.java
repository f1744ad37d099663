/*
 * Renders a box-office block for a share image: a title, a number drawn by MovieBoxNumberView, an
 * optional achievement line and up to two extra title/number pairs. The public constructor chains
 * to the three-argument one, which inflates movie_box_screenshot_share_view into this frame and
 * caches its child views in initView. setData runs after that and decides both the content and the
 * layout. With no extra entries it hides the extra rows and re-places the number view; with one or
 * two entries it fills the rows through bindOtherItem.
 */
package com.sankuai.movie.share.moviedetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.rest.model.moviedetail.MovieBoxScreenShot;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class MovieBoxScreenShotView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public RelativeLayout boxContainerLayout;

    public ViewGroup boxLayout;

    public TextView boxTitleView;

    public MovieBoxNumberView boxNumView;

    public TextView boxAchievementView;

    public ViewGroup otherTitleLayout;

    public TextView otherTitleView1;

    public TextView otherTitleView2;

    public ViewGroup otherNumberLayout;

    public TextView otherNumberView1;

    public TextView otherNumberView2;

    /**
     * Only this constructor is public, so the view is built in code rather than inflated from XML,
     * which needs a public two-argument constructor.
     */
    public MovieBoxScreenShotView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7676195)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7676195);
        }
    }

    private MovieBoxScreenShotView(Context context, AttributeSet attributeSet) {
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context, null}, this, changeQuickRedirect, 16439036)) {
            PatchProxy.accessDispatch(new Object[]{context, null}, this, changeQuickRedirect, 16439036);
        }
    }

    private MovieBoxScreenShotView(Context context, AttributeSet attributeSet, int i) {
        // The style argument is always 0, and along this chain the attribute set arrives as null.
        super(context, attributeSet, 0);
        if (!PatchProxy.isSupport(new Object[]{context, attributeSet, Integer.valueOf(0)}, this, changeQuickRedirect, 6516606)) {
            initView(context);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context, attributeSet, Integer.valueOf(0)}, this, changeQuickRedirect, 6516606);
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 16091629)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 16091629);
            return;
        }
        // inflate attaches the layout directly to this frame, so every findViewById below searches
        // this view's own tree.
        inflate(context, R.layout.movie_box_screenshot_share_view, this);
        this.boxContainerLayout = (RelativeLayout) findViewById(R.id.box_container_layout);
        this.boxLayout = (ViewGroup) findViewById(R.id.box_layout);
        this.boxTitleView = (TextView) findViewById(R.id.box_title);
        this.boxNumView = (MovieBoxNumberView) findViewById(R.id.box_num);
        this.boxAchievementView = (TextView) findViewById(R.id.box_achievement);
        this.otherTitleLayout = (ViewGroup) findViewById(R.id.other_title_layout);
        this.otherTitleView1 = (TextView) findViewById(R.id.other_title1);
        this.otherTitleView2 = (TextView) findViewById(R.id.other_title2);
        this.otherNumberLayout = (ViewGroup) findViewById(R.id.other_number_layout);
        this.otherNumberView1 = (TextView) findViewById(R.id.other_number1);
        this.otherNumberView2 = (TextView) findViewById(R.id.other_number2);
    }

    public final void setData(MovieBoxScreenShot movieBoxScreenShot) {
        if (PatchProxy.isSupport(new Object[]{movieBoxScreenShot}, this, changeQuickRedirect, 5809762)) {
            PatchProxy.accessDispatch(new Object[]{movieBoxScreenShot}, this, changeQuickRedirect, 5809762);
        } else if (movieBoxScreenShot == null || movieBoxScreenShot.box == null || TextUtils.isEmpty(movieBoxScreenShot.box.title) || TextUtils.isEmpty(movieBoxScreenShot.box.num)) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            this.boxTitleView.setText(movieBoxScreenShot.box.title);
            this.boxNumView.setBoxData(movieBoxScreenShot.box.num);
            this.boxAchievementView.setText(movieBoxScreenShot.box.boxAchievement);
            // The achievement text is set even when it is empty; visibility alone decides whether
            // it shows.
            this.boxAchievementView.setVisibility(TextUtils.isEmpty(movieBoxScreenShot.box.boxAchievement) ? View.GONE : View.VISIBLE);
            if (ListUtils.isListEmpty(movieBoxScreenShot.others)) {
                // The cast requires the title's layout params to come from a LinearLayout parent.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.boxTitleView.getLayoutParams();
                layoutParams.bottomMargin = 0;
                this.boxTitleView.setLayoutParams(layoutParams);
                this.otherTitleLayout.setVisibility(View.GONE);
                this.otherNumberLayout.setVisibility(View.GONE);
                ((ViewGroup) this.boxNumView.getParent()).removeView(this.boxNumView);
                // boxNumView has just been detached from its parent and is re-added to
                // boxContainerLayout, aligned right and centred vertically. Nothing in this class
                // moves it back, so this placement stays through later setData calls.
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
                this.boxContainerLayout.addView(this.boxNumView, layoutParams2);
            } else if (movieBoxScreenShot.others.size() == 1) {
                bindOtherItem(movieBoxScreenShot.others.get(0), this.otherTitleView1, this.otherNumberView1);
                this.otherTitleView2.setVisibility(View.GONE);
                this.otherNumberView2.setVisibility(View.GONE);
            } else if (movieBoxScreenShot.others.size() == 2) {
                bindOtherItem(movieBoxScreenShot.others.get(0), this.otherTitleView1, this.otherNumberView1);
                bindOtherItem(movieBoxScreenShot.others.get(1), this.otherTitleView2, this.otherNumberView2);
            }
        }
    }

    /**
     * Copies one entry's title and number into the given pair of text views. A null entry hides
     * this entire view, not just that pair, and a non-null entry makes it visible again.
     */
    private void bindOtherItem(MovieBoxScreenShot.BoxOther boxOther, TextView textView, TextView textView2) {
        if (PatchProxy.isSupport(new Object[]{boxOther, textView, textView2}, this, changeQuickRedirect, 13777080)) {
            PatchProxy.accessDispatch(new Object[]{boxOther, textView, textView2}, this, changeQuickRedirect, 13777080);
        } else if (boxOther == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            textView.setText(boxOther.title);
            textView2.setText(boxOther.num);
        }
    }
}

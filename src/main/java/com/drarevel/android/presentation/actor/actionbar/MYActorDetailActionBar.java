/*
 * Builds a custom action bar from an inflated layout holding a home button, an action button, a
 * title and a subtitle. Clicks on the two buttons share one listener, which passes them to a
 * CustomActionBarEvent once one is set with setCustomActionBarEvent. The title and subtitle
 * setters return the bar so calls can be chained. setTitleAlpha fades both text views together.
 */
package com.drarevel.android.presentation.actor.actionbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.presentation.actor.R;
import com.drarevel.utils.DimensionUtils;
import com.sankuai.common.actionbar.CustomActionBarEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MYActorDetailActionBar extends RelativeLayout implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public View homeView;
    public ImageView actionButtonView;
    public TextView titleView;
    public TextView subtitleView;
    /**
     * This stays null until setCustomActionBarEvent is called, and while it is null, clicks on
     * home and the action button are ignored.
     */
    public CustomActionBarEvent actionBarEvent;

    public MYActorDetailActionBar(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "b8bafa55bc97c3f753d50e3e8810cf31", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "b8bafa55bc97c3f753d50e3e8810cf31");
        }
    }

    public MYActorDetailActionBar(Context context, AttributeSet attrs) {
        // Passes defStyleAttr 0 on, so a bar inflated from XML goes through the full
        // three-argument setup.
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "044bd4d5f15864af8e9dd09757be1a11", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "044bd4d5f15864af8e9dd09757be1a11");
        }
    }

    public MYActorDetailActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "d90094657bef50d02a4832d71f9b93d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "d90094657bef50d02a4832d71f9b93d2");
            // With a patch in place this returns before inflation, which leaves every view field
            // null.
            return;
        }
	    // attachToRoot true places the inflated children directly inside this RelativeLayout.
	    LayoutInflater.from(context).inflate(R.layout.drarevel_actor_detail_actionbar, this, true);
        homeView = findViewById(R.id.home);
        actionButtonView = (ImageView) findViewById(R.id.actionbutton);
        titleView = (TextView) findViewById(R.id.title);
        subtitleView = (TextView) findViewById(R.id.subtitle);
        // Both clickable children use this view as their listener, and onClick tells them apart by
        // view id.
        homeView.setOnClickListener(this);
        actionButtonView.setOnClickListener(this);

        // Sets full width and a fixed 80dp height, converted to pixels by DimensionUtils. If the
        // bar is later added to a parent with explicit params, those replace these.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DimensionUtils.dpToPx(80.0F));

        this.setLayoutParams(new ViewGroup.LayoutParams(layoutParams));
    }
    /**
     * Returns this so calls can be chained, for example setTitle(a).setSubtitle(b). When patched,
     * the patch's return value is cast and returned instead.
     */
    public final MYActorDetailActionBar setTitle(CharSequence text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, "0ae3eb5023f0645334cd8f60111d26f5", 4611686018427387904L)) {
            return (MYActorDetailActionBar)PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, "0ae3eb5023f0645334cd8f60111d26f5");
        } else {
            this.titleView.setText(text);
            return this;
        }
    }

    public View getActionButton() {
        return actionButtonView;
    }

    public final MYActorDetailActionBar setSubtitle(CharSequence text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, "a6d71da5965a8f77bb7814946abf4b80", 4611686018427387904L)) {
            return (MYActorDetailActionBar)PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, "a6d71da5965a8f77bb7814946abf4b80");
        } else {
            // Null and "" both count as empty: the text is cleared and the subtitle is hidden with
            // GONE so it takes no space. Any other text makes it visible.
            if (!TextUtils.isEmpty(text)) {
                this.subtitleView.setVisibility(VISIBLE);
                this.subtitleView.setText(text);
            } else {
                this.subtitleView.setText("");
                this.subtitleView.setVisibility(GONE);
            }
            return this;
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "a0aff5041112dafab74a7b5686b02d9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "a0aff5041112dafab74a7b5686b02d9a");
            return;
        }
        if (actionBarEvent == null) return;
        // A view whose id is neither home nor actionbutton falls through both branches, and
        // nothing happens.
        int id = view.getId();
        if (id == R.id.home) {
            actionBarEvent.onHomeClick();
        } else if (id == R.id.actionbutton) {
            actionBarEvent.onActionButtonClick();
        }
    }

    /**
     * Replaces any earlier listener; passing null turns click forwarding off.
     */
    public void setCustomActionBarEvent(CustomActionBarEvent listener) {
        this.actionBarEvent = listener;
    }

    //设置标题文字透明度
    public void setTitleAlpha(float alpha) {
        if (PatchProxy.isSupport(new Object[]{alpha}, this, changeQuickRedirect, false, "d299cd7cc2e545cb871af91fe001fc1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{alpha}, this, changeQuickRedirect, false, "d299cd7cc2e545cb871af91fe001fc1b");
        } else {
            // The subtitle gets the same alpha as the title so the two fade together;
            // View.setAlpha takes values from 0 (fully transparent) to 1 (opaque).
            titleView.setAlpha(alpha);
            subtitleView.setAlpha(alpha);
        }
    }

}

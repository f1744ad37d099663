/*
 * Builds one titled section of actor data from an ActorRelatedGroup. bindGroup clears the view and
 * adds a bold header. It then adds one ActorDataTitleContentView for each non-empty item list
 * picked by the section key "life", "effect" or "yearbook". Each child receives the shareListener
 * held at that moment, so setIDataShareListener must be called before bindGroup for item taps to
 * reach it. The "life" and "effect" lists use plain-text style 1, and the "yearbook" lists use
 * timeline style 2.
 */
package com.sankuai.movie.movie.actor;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.movie.bean.ActorRelatedGroup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class ActorDataTitleContentGroupView extends LinearLayout {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * This listener is copied into the children only during bindGroup, so changing it later does
     * not reach children that were already added.
     */
    public ShareListener shareListener;

    /**
     * Both shorter constructors chain into the three-argument one, so the view is vertical however
     * it is created.
     */
    public ActorDataTitleContentGroupView(final Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "");
            return;
        }
    }

    public ActorDataTitleContentGroupView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "");
            return;
        }
    }

    public ActorDataTitleContentGroupView(final Context context, final AttributeSet attrs,
                                          final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, patchRedirect,
                false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this,
                    patchRedirect, false, "");
            return;
        }

        setOrientation(VERTICAL);
    }

    /**
     * Builds the header: full width, 15sp bold, 15dp bottom padding, and a left compound drawable
     * with a 9dp gap. Its text is ActorDataRxFragment.sectionKey applied to the key, not the raw
     * key.
     */
    private TextView createTitleView(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, patchRedirect, false, "",
                4611686018427387904L)) {
            return (TextView) PatchProxy.accessDispatch(new Object[]{title}, this,
                    patchRedirect, false, "");
        }
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        textView.setPadding(0, 0, 0, DimensionUtils.dpToPx(15.0F));
        textView.setTextSize(15);
        textView.setTextColor(getResources().getColor(R.color.hex_222222));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_dd4234_w4_h15, 0, 0, 0);
        textView.setCompoundDrawablePadding(DimensionUtils.dpToPx(9.0F));
        textView.setIncludeFontPadding(false);
        textView.setText(ActorDataRxFragment.sectionKey(title));
        return textView;
    }

    public final void bindGroup(ActorRelatedGroup group, String title) {
        if (PatchProxy.isSupport(new Object[]{group, title}, this, patchRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{group, title}, this, patchRedirect, false, "");
            return;
        }
        // A null group or empty title returns before removeAllViews, so any previously bound
        // content stays on screen.
        if (group == null || TextUtils.isEmpty(title)) {
            return;
        }

        // Clearing first makes a repeated bind replace the content instead of appending to it.
        removeAllViews();
        addView(createTitleView(title));
        // The title is compared as a raw key; any other key leaves only the header.
        if (TextUtils.equals(title, "life")) {
            // The order of addView calls fixes the on-screen order: family, experience, then
            // feeling. Empty or null lists are skipped entirely.
            if (group.familyItems != null && group.familyItems.size() > 0) {
                ActorDataTitleContentView view =
                        new ActorDataTitleContentView(getContext());
                view.bindItems(group.familyItems,
                        getResources().getString(R.string.actor_family_background),
                        1);
                view.setIDataShareListener(shareListener);
                addView(view);
            }

            if (group.experienceItems != null && group.experienceItems.size() > 0) {
                ActorDataTitleContentView view =
                        new ActorDataTitleContentView(getContext());
                view.bindItems(group.experienceItems,
                        getResources().getString(R.string.actor_growth_experience),
                        1);
                view.setIDataShareListener(shareListener);
                addView(view);
            }

            if (group.feelingItems != null && group.feelingItems.size() > 0) {
                ActorDataTitleContentView view =
                        new ActorDataTitleContentView(getContext());
                view.bindItems(group.feelingItems,
                        getResources().getString(R.string.actor_emotional_life),
                        1);
                view.setIDataShareListener(shareListener);
                addView(view);
            }
        } else if (TextUtils.equals(title, "effect")) {
            // The effect section stacks charity, endorsement, business, society and prestige lists
            // in that order, each with its own sub-heading.
            if (group.charityItems != null && group.charityItems.size() > 0) {
                ActorDataTitleContentView view =
                        new ActorDataTitleContentView(getContext());
                view.bindItems(group.charityItems,
                        getResources().getString(R.string.actor_charityItems_activity),
                        1);
                view.setIDataShareListener(shareListener);
                addView(view);
            }

            if (group.endorsementItems != null && group.endorsementItems.size() > 0) {
                ActorDataTitleContentView view =
                        new ActorDataTitleContentView(getContext());
                view.bindItems(group.endorsementItems,
                        getResources().getString(R.string.actor_endorsementItems_activity),
                        1);
                view.setIDataShareListener(shareListener);
                addView(view);
            }

            if (group.businessItems != null && group.businessItems.size() > 0) {
                ActorDataTitleContentView view =
                        new ActorDataTitleContentView(getContext());
                view.bindItems(group.businessItems,
                        getResources().getString(R.string.actor_businessItems_activity),
                        1);
                view.setIDataShareListener(shareListener);
                addView(view);
            }

            if (group.societyItems != null && group.societyItems.size() > 0) {
                ActorDataTitleContentView view =
                        new ActorDataTitleContentView(getContext());
                view.bindItems(group.societyItems,
                        getResources().getString(R.string.actor_societyItems_activity),
                        1);
                view.setIDataShareListener(shareListener);
                addView(view);
            }

            if (group.prestigeItems != null && group.prestigeItems.size() > 0) {
                ActorDataTitleContentView view =
                        new ActorDataTitleContentView(getContext());
                view.bindItems(group.prestigeItems,
                        getResources().getString(R.string.actor_prestigeItems_honor),
                        1);
                view.setIDataShareListener(shareListener);
                addView(view);
            }
        } else if (TextUtils.equals(title, "yearbook")) {
            // Film, music and show lists use style 2, which shows them as a year timeline.
            if (group.movieItems != null && group.movieItems.size() > 0) {
                ActorDataTitleContentView view =
                        new ActorDataTitleContentView(getContext());
                // The film list gets its own sub-heading only when music or show also has items.
                // For example, with 3 films and empty music and show, "title_gone" tells the child
                // to skip its heading, and only the section header appears above the films.
                if ((group.musicItems != null && group.musicItems.size() > 0)
                        || (group.showItems != null && group.showItems.size() > 0)) {
                    view.bindItems(group.movieItems,
                            getResources().getString(R.string.actor_yearbook_film),
                            2);
                } else {
                    view.bindItems(group.movieItems, "title_gone",
                            2);
                }
                view.setIDataShareListener(shareListener);
                addView(view);
            }

            if (group.musicItems != null && group.musicItems.size() > 0) {
                ActorDataTitleContentView view =
                        new ActorDataTitleContentView(getContext());
                view.bindItems(group.musicItems,
                        getResources().getString(R.string.actor_yearbook_music),
                        2);
                view.setIDataShareListener(shareListener);
                addView(view);
            }

            if (group.showItems != null && group.showItems.size() > 0) {
                ActorDataTitleContentView view =
                        new ActorDataTitleContentView(getContext());
                view.bindItems(group.showItems,
                        getResources().getString(R.string.actor_yearbook_show),
                        2);
                view.setIDataShareListener(shareListener);
                addView(view);
            }
        }
    }

    /**
     * This must be set before bindGroup; see the note on the field.
     */
    public void setIDataShareListener(ShareListener listener) {
        this.shareListener = listener;
    }
}

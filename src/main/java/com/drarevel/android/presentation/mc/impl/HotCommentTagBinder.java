/*
 * Fills a FlexBoxLayoutMaxLines with one inflated TextView per hot comment tag and forwards tag
 * clicks to a TagActionListener. bindHotTags clears the container and rebuilds its children from
 * hotTags. It also wires a toggle view that switches the container's max lines between 1 and -1,
 * and a lines-changed callback that shows the toggle only when the tags wrap past one line; both
 * send analytics events. Each tag view carries its HotCommentKey as its view tag, which onClick
 * and setSelectedTag read back, and selectedTag decides which child is drawn selected. Set the
 * listener before bindHotTags to receive onTagsRendered.
 */
package com.drarevel.android.presentation.mc.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.common.view.FlowLayout;
import com.drarevel.android.data.mc.bean.HotCommentKeyWrap;
import com.drarevel.android.domain.mc.bean.HotCommentKey;
import com.drarevel.android.presentation.comment.FlexBoxLayoutMaxLines;
import com.drarevel.android.presentation.comment.R;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;

public final class HotCommentTagBinder implements View.OnClickListener {

    /**
     * Checked by PatchProxy at the top of most methods; when PatchProxy.isSupport is true the call
     * goes to accessDispatch and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public LayoutInflater inflater;
    public FlexBoxLayoutMaxLines linesView;

    /**
     * Tag id of the selected HotCommentKey; -1 from the constructor until setSelectedTag changes
     * it, and compared with each HotCommentKey.tag when views are built or reselected.
     */
    public int selectedTag;

    public TagActionListener listener;
    /**
     * Optional expand toggle; when null no toggle is wired and line changes are ignored.
     */
    public View moreView;

    public interface TagActionListener {
        void onTagClick2(View view, HotCommentKey hotTag);

        void onTagsRendered();
    }

    public HotCommentTagBinder(LayoutInflater inf, FlexBoxLayoutMaxLines linesView, View moreView) {
        if (PatchProxy.isSupport(new Object[]{inf, linesView, moreView}, this, changeQuickRedirect, 1206688)) {
            PatchProxy.accessDispatch(new Object[]{inf, linesView, moreView}, this, changeQuickRedirect, 1206688);
            return;
        }
        this.selectedTag = -1;
        this.linesView = linesView;
        this.inflater = inf;
        this.moreView = moreView;
    }

    public HotCommentTagBinder(FlexBoxLayoutMaxLines linesView, View moreView) {
        // The inflater is taken from the container's own context before delegating.
        this(LayoutInflater.from(linesView.getContext()), linesView, moreView);
        if (PatchProxy.isSupport(new Object[]{linesView, moreView}, this, changeQuickRedirect, 6946458)) {
            PatchProxy.accessDispatch(new Object[]{linesView, moreView}, this, changeQuickRedirect, 6946458);
        }
    }

    public final void setListener(TagActionListener listener) {
        this.listener = listener;
    }

    public final void bindHotTags(HotCommentKeyWrap movieHotTagsWrap) {
        if (PatchProxy.isSupport(new Object[]{movieHotTagsWrap}, this, changeQuickRedirect, 12213337)) {
            PatchProxy.accessDispatch(new Object[]{movieHotTagsWrap}, this, changeQuickRedirect, 12213337);
            return;
        }
        // A null wrap or empty hotTags hides the container but leaves any old children in place,
        // and the listeners below are still attached.
        if (movieHotTagsWrap == null || CollectionUtils2.isEmpty(movieHotTagsWrap.hotTags)) {
            linesView.setVisibility(View.GONE);
        } else {
            // Old children are removed first so repeated binds do not stack duplicate tags.
            linesView.removeAllViews();

            if (!CollectionUtils2.isEmpty(movieHotTagsWrap.hotTags)) {
                List<HotCommentKey> hotTags = movieHotTagsWrap.hotTags;
                addTagViews(hotTags);
            }
            linesView.setVisibility(View.VISIBLE);
        }
        if (moreView != null) {
            // The listener is replaced on every bind, so it always reads the wrap from the latest
            // call.
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Flips max lines: any value other than -1 becomes -1, and -1 becomes 1.
                    if (linesView.getMaxLines() != -1) {
                        linesView.setMaxLine(-1);
                    } else {
                        linesView.setMaxLine(1);
                    }
                    // The arrow turns 0 → 180, and any non-zero angle goes back to 0.
                    moreView.setRotation(moreView.getRotation() == 0 ? 180 : 0);

                    Mge mge = Analyse.obtainMge();
                    mge.eventId = "b_movie_jh8yadgk_mc";
                    HashMap<String, Object> map = new HashMap<>();
                    // movieId comes from fixedTags, not hotTags; a null wrap or null or empty
                    // fixedTags throws here, the exception is swallowed, and the event is still
                    // sent without movieId.
                    try {
                        map.put("movieId", movieHotTagsWrap.fixedTags.get(0).movieId);
                    } catch (Exception e) {
                    }
                    // style is 2 when the container reports at most one line, else 1, read after
                    // the max-lines change above.
                    map.put("style", linesView.getLines() <= 1 ? 2 : 1);
                    mge.setExtras(map);
                    mge.action = "click";

                    Analyse.sendMge(mge);
                }
            });
        }

        linesView.setOnLinesChangedListener(new FlexBoxLayoutMaxLines.OnLinesChangedListener() {
            @Override
            public final void onLinesChanged(final int lines) {
                if (moreView == null) {
                    return;
                }
                moreView.setVisibility(lines > 1 ? View.VISIBLE : View.GONE);

                Mge mge = Analyse.obtainMge();
                mge.eventId = "b_movie_jh8yadgk_mv";
                HashMap<String, Object> map = new HashMap<>();
                try {
                    map.put("movieId", movieHotTagsWrap.fixedTags.get(0).movieId);
                } catch (Exception e) {
                }
                map.put("style", lines <= 1 ? 2 : 1);
                mge.setExtras(map);
                mge.action = "view";

                Analyse.sendMge(mge);
            }
        });
    }

    private void addTagViews(List<HotCommentKey> hotCommentKeys) {
        if (PatchProxy.isSupport(new Object[]{hotCommentKeys}, this, changeQuickRedirect, 11066313)) {
            PatchProxy.accessDispatch(new Object[]{hotCommentKeys}, this, changeQuickRedirect, 11066313);
            return;
        }

        // Converted once per call: 12dp side padding and a fixed 26dp height for every tag.
        int horizontalPadding = DimensionUtils.dpToPx(12.0F), height = DimensionUtils.dpToPx(26.0F);
        for (HotCommentKey hotTag : hotCommentKeys) {
            // Inflated without a parent; the FlowLayout params given to addView decide its size.
            TextView tagView = (TextView) inflater.inflate(R.layout.drarevel_mc_fragment_hot_key, null);
            StringBuilder s = new StringBuilder();
            s.append(hotTag.tagName);
            // Zero or negative counts show only the name; from 10,000 the count is shown in units
            // of ten thousand by integer division, e.g. 25,000 → "name 2w+", capped at "99w+" from
            // 990,000; below 10,000 the raw number, e.g. 345 → "name 345".
            if (hotTag.count > 0) {
                s.append(" ");
                if (hotTag.count >= 990000) {
                    s.append("99w+");
                } else if (hotTag.count >= 1_0000) {
                    s.append(hotTag.count / 1_0000).append("w+");
                } else {
                    s.append(hotTag.count);
                }
            }
            // The start drawable is always set; the end drawable appears only for recommended
            // tags.
            tagView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.drarevel_mc_selector_topic_symbol_red, 0, hotTag.recommend ? R.drawable.drarevel_mc_topic_recommend_tag : 0, 0);

            // An exposure event is sent every time the view attaches to a window, so a view
            // detached and reattached reports again.
            tagView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public final void onViewAttachedToWindow(View v) {
                    Mge mge = Analyse.obtainMge();
                    mge.eventId = "b_movie_km3f2hki_mv";
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("movieId", hotTag.movieId);
                    map.put("title", hotTag.tagName);
                    mge.setExtras(map);
                    mge.action = "view";

                    Analyse.sendMge(mge);
                }

                @Override
                public final void onViewDetachedFromWindow(View v) {
                }
            });

            tagView.setText(s.toString());
            tagView.setOnClickListener(this);
            // Stored so onClick and setSelectedTag can read the key back from the view.
            tagView.setTag(hotTag);
            tagView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            // Rebuilt views take their selection from selectedTag.
            tagView.setSelected(selectedTag == hotTag.tag);

            // new layout params
            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);

            linesView.addView(tagView, params);
        }
        // Fires once after all tags are added, and only if a listener was set before this call.
        if (listener != null) {
            listener.onTagsRendered();
        }
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 883422)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 883422);
            return;
        }
        // Reads back the key set in addTagViews; nothing is forwarded without a key or a listener.
        HotCommentKey hotTag = (HotCommentKey) v.getTag();
        if (hotTag != null && listener != null) {
            listener.onTagClick2(v, hotTag);
        }
    }

    public final void setSelectedTag(int tag) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(tag)}, this, changeQuickRedirect, 10482642)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(tag)}, this, changeQuickRedirect, 10482642);
            return;
        }
        // A negative tag is stored and deselects every child whose id does not match it.
        if (selectedTag == tag) return;
        selectedTag = tag;
        int count = linesView.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; ++i) {
                View child = linesView.getChildAt(i);
                Object t = child.getTag();
                // Children whose view tag is not a HotCommentKey end up unselected.
                child.setSelected((t instanceof HotCommentKey && ((HotCommentKey) t).tag == tag));
            }
        }
    }
}

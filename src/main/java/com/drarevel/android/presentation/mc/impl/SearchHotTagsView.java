/*
 * Renders hot comment tags as selectable TextViews in a FlexboxLayout and forwards clicks to an
 * OnTagClickListener. In plain mode bindHotTags draws wrap.fixedTags directly. With showSortTabs
 * on, synthetic 全部 and 最新 entries with tag 0 are added. In deferred mode drawing waits in
 * refreshTags until both the tag wrap and the comment list have arrived, counted by renderCount.
 * Each added view carries its HotCommentKey as view tag and is reported to the analytics service.
 * Call enableSortTabs, setDeferred and setListener before binding, since bindHotTags branches on
 * them.
 */
package com.drarevel.android.presentation.mc.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.drarevel.android.common.view.FlowLayout;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.data.mc.bean.HotCommentKeyWrap;
import com.drarevel.android.domain.mc.bean.HotCommentKey;
import com.drarevel.android.presentation.comment.R;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SearchHotTagsView implements View.OnClickListener {

    /**
     * When PatchProxy.isSupport is true for a method, the call goes to accessDispatch and the
     * local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public LayoutInflater inflater;
    public FlexboxLayout tagContainer;

    /**
     * Selected id; in sort-tab mode an id of 0 makes selection compare names, because 全部 and 最新
     * both use tag 0.
     */
    public int selectedTagId;
    public String selectedTagName;

    public OnTagClickListener listener;

    public boolean showSortTabs;
    /**
     * With sort tabs on, true makes bindHotTags only store the wrap and leave drawing to
     * refreshTags.
     */
    public boolean deferred;

    /**
     * Owned copy of the latest comments; refreshTags uses its emptiness to decide whether the
     * 全部/最新 fallback is shown.
     */
    public List<Comment> comments;

    /**
     * Gate for refreshTags: 0 means the first of two inputs has not arrived yet, so that call only
     * increments it.
     */
    public int renderCount;

    public HotCommentKeyWrap hotTagWrap;

    public interface OnTagClickListener {
        void onTagClick(View tagView, HotCommentKey tag);
    }

    public SearchHotTagsView(LayoutInflater inf, FlexboxLayout tagContainer) {
        if (PatchProxy.isSupport(new Object[]{inf, tagContainer}, this, changeQuickRedirect, 11920432)) {
            PatchProxy.accessDispatch(new Object[]{inf, tagContainer}, this, changeQuickRedirect, 11920432);
            return;
        }
        this.selectedTagId = -1;
        this.selectedTagName = "";
        this.showSortTabs = false;
        this.deferred = false;
        this.comments = new ArrayList<Comment>();
        this.renderCount = 0;

        this.tagContainer = tagContainer;
        this.inflater = inf;
    }

    public SearchHotTagsView(FlexboxLayout tagContainer) {
        this(LayoutInflater.from(tagContainer.getContext()), tagContainer);
        if (PatchProxy.isSupport(new Object[]{tagContainer}, this, changeQuickRedirect, 13453742)) {
            PatchProxy.accessDispatch(new Object[]{tagContainer}, this, changeQuickRedirect, 13453742);
        }
    }

    public final void setListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    public final void bindHotTags(HotCommentKeyWrap wrap) {
        if (PatchProxy.isSupport(new Object[]{wrap}, this, changeQuickRedirect, 13207655)) {
            PatchProxy.accessDispatch(new Object[]{wrap}, this, changeQuickRedirect, 13207655);
            return;
        }

        if (!showSortTabs) {
            // Plain mode: no wrap or no fixedTags hides the container without removing old
            // children.
            if (wrap == null || CollectionUtils2.isEmpty(wrap.fixedTags)) {
                tagContainer.setVisibility(View.GONE);
            } else {
                tagContainer.removeAllViews();
                if (!CollectionUtils2.isEmpty(wrap.fixedTags)) {
                    List<HotCommentKey> list = wrap.fixedTags;
                    addTagViews(list);
                }
                tagContainer.setVisibility(View.VISIBLE);
            }
        } else {
            if (deferred) {
                // Stored for refreshTags, which also runs from setComments, so whichever of the
                // two arrives second does the drawing.
                hotTagWrap = wrap;
                refreshTags();
            } else {
                // Rendering right away restarts the deferred gate.
                renderCount = 0;
                if (wrap == null) {
                    tagContainer.setVisibility(View.GONE);
                } else {
                    tagContainer.removeAllViews();

                    if (!CollectionUtils2.isEmpty(wrap.fixedTags)) {
                        List<HotCommentKey> list = wrap.fixedTags;
                        addTagViews(list);
                    } else {
                        // Without fixed tags the row still offers the two sort tabs; because the
                        // first entry has tag 0, addTagViews inserts nothing more.
                        List<HotCommentKey> list = new ArrayList<>();
                        list.clear();
                        //全部
                        HotCommentKey defaultTag = new HotCommentKey();
                        defaultTag.tag = 0;
                        defaultTag.tagName = "全部";
                        list.add(defaultTag);
                        //最新
                        HotCommentKey latestTag = new HotCommentKey();
                        latestTag.tag = 0;
                        latestTag.tagName = "最新";
                        list.add(latestTag);
                        addTagViews(list);
                    }
                    tagContainer.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    public final void setComments(List<Comment> comments) {
        if (PatchProxy.isSupport(new Object[]{comments}, this, changeQuickRedirect, 3843903)) {
            PatchProxy.accessDispatch(new Object[]{comments}, this, changeQuickRedirect, 3843903);
            return;
        }
        this.comments.clear();
        // Copied into the owned list, so later changes to the caller's list are not seen; the
        // argument must be non-null, since addAll throws on null.
        this.comments.addAll(comments);
        refreshTags();
    }

    private void refreshTags() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14067065)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14067065);
            return;
        }

        // e.g. bindHotTags stores the wrap (renderCount 0 → 1, nothing drawn), then setComments
        // arrives and draws; the reverse order works the same way. After that every call redraws
        // until resetRenderCount.
        if (renderCount == 0) {
            renderCount++;
            return;
        }
        if (hotTagWrap != null) {
            tagContainer.removeAllViews();

            if (!CollectionUtils2.isEmpty(hotTagWrap.fixedTags)) {
                List<HotCommentKey> list = hotTagWrap.fixedTags;
                addTagViews(list);
                tagContainer.setVisibility(View.VISIBLE);
            } else if (!CollectionUtils2.isEmpty(comments)) {
                List<HotCommentKey> list = new ArrayList<>();
                list.clear();
                //全部
                HotCommentKey defaultTag = new HotCommentKey();
                defaultTag.tag = 0;
                defaultTag.tagName = "全部";
                list.add(defaultTag);
                //最新
                HotCommentKey latestTag = new HotCommentKey();
                latestTag.tag = 0;
                latestTag.tagName = "最新";
                list.add(latestTag);
                addTagViews(list);
                tagContainer.setVisibility(View.VISIBLE);
            } else {
                tagContainer.setVisibility(View.GONE);
            }
        } else {
            tagContainer.setVisibility(View.GONE);
        }
    }

    private void addTagViews(List<HotCommentKey> hotCommentKeys) {
        if (PatchProxy.isSupport(new Object[]{hotCommentKeys}, this, changeQuickRedirect, 854721)) {
            PatchProxy.accessDispatch(new Object[]{hotCommentKeys}, this, changeQuickRedirect, 854721);
            return;
        }
        // Needs a non-empty list, which every caller checks first. Inserts go into the caller's
        // list, which may be wrap.fixedTags, and leave 全部 at index 0 with tag 0, so rendering the
        // same wrap again adds no duplicates. With sort tabs the order becomes 全部, 最新, then the
        // fixed tags.
        if (hotCommentKeys.get(0).tag != 0) {
            if (showSortTabs) {
                //最新
                HotCommentKey latestTag = new HotCommentKey();
                latestTag.tag = 0;
                latestTag.tagName = "最新";
                hotCommentKeys.add(0, latestTag);
            }
            //全部
            HotCommentKey defaultTag = new HotCommentKey();
            defaultTag.tag = 0;
            defaultTag.tagName = "全部";
            hotCommentKeys.add(0, defaultTag);
        }

        // 8dp bottom and right margins space the tags within the flex rows; the height is fixed at
        // 26dp.
        int paddingBottom = DimensionUtils.dpToPx(8.0F), marginRight = DimensionUtils.dpToPx(8.0F), height = DimensionUtils.dpToPx(26.0F);
        for (HotCommentKey hotTag : hotCommentKeys) {
            TextView tagView = (TextView) inflater.inflate(R.layout.drarevel_mc_fragment_search_hot_text, null);
            StringBuilder s = new StringBuilder();
            s.append(hotTag.tagName);
            // Two spaces separate name and count; e.g. 25,000 → "name  2w+", capped at "99w+" from
            // 990,000, raw below 10,000.
            if (hotTag.count > 0) {
                s.append(" ");
                s.append(" ");
                if (hotTag.count >= 990000) {
                    s.append("99w+");
                } else if (hotTag.count >= 1_0000) {
                    s.append(hotTag.count / 1_0000).append("w+");
                } else {
                    s.append(hotTag.count);
                }
            }
            tagView.setText(s.toString());
            tagView.setOnClickListener(this);
            tagView.setTag(hotTag);
            int padding = DimensionUtils.dpToPx(12.0F);
            tagView.setPadding(padding, 0, padding, 0);
            // e.g. after selectTag(0, "最新") only 最新 matches by name, while a stored id of 5 marks
            // the tag whose id is 5.
            if (showSortTabs) {
                if (selectedTagId != 0) {
                    tagView.setSelected(selectedTagId == hotTag.tag);
                } else {
                    tagView.setSelected(selectedTagName.equals(hotTag.tagName));
                }
            } else {
                tagView.setSelected(selectedTagId == hotTag.tag);
            }

            // new layout params
            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
            params.bottomMargin = paddingBottom;
            params.rightMargin = marginRight;

            tagContainer.addView(tagView, params);
            // One exposure event per added view, so every redraw reports all tags again.
            reportTagView(hotTag);
        }
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 13515452)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 13515452);
            return;
        }
        // Reads the key set by addTagViews; nothing is forwarded without a listener.
        HotCommentKey hotTag = (HotCommentKey) v.getTag();
        if (hotTag != null && listener != null) {
            listener.onTagClick(v, hotTag);
        }
    }

    public final void setDeferred(boolean deferred) {
        this.deferred = deferred;
    }

    public final void resetRenderCount() {
        this.renderCount = 0;
    }

    public final void enableSortTabs(boolean enableSortTabs) {
        // Takes effect only on the next bind or redraw; views already shown are not rebuilt.
        this.showSortTabs = enableSortTabs;
    }

    public final void selectTag(int tagId, String tagName) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(tagId), tagName}, this, changeQuickRedirect, 9510109)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(tagId), tagName}, this, changeQuickRedirect, 9510109);
            return;
        }
        // The call is skipped only when both id and name are unchanged.
        if (selectedTagId == tagId && this.selectedTagName.equals(tagName)) return;
        selectedTagId = tagId;
        this.selectedTagName = tagName;
        int count = tagContainer.getChildCount();
        // A negative id is stored but no child is updated, so the views keep their previous
        // selection.
        if (selectedTagId >= 0 && count > 0) {
            for (int i = 0; i < count; ++i) {
                View child = tagContainer.getChildAt(i);
                Object t = child.getTag();
                // With sort tabs a child ends up selected only when both its tag id and its name
                // equal the arguments, e.g. selectTag(0, "最新") selects 最新 but not 全部.
                if (showSortTabs) {
                    if (t instanceof HotCommentKey) {
                        child.setSelected(((HotCommentKey) t).tag == 0 ?
                                ((HotCommentKey) t).tagName.equals(selectedTagName) :
                                ((HotCommentKey) t).tag == tagId);
                        child.setSelected((((HotCommentKey) t).tag == tagId && ((HotCommentKey) t).tagName.equals(selectedTagName)));
                    }
                } else {
                    // Plain mode matches on id only.
                    child.setSelected((t instanceof HotCommentKey && ((HotCommentKey) t).tag == tagId));
                }
            }
        }
    }

    private void reportTagView(final HotCommentKey hotTag) {
        if (PatchProxy.isSupport(new Object[]{hotTag}, this, changeQuickRedirect, 13516991)) {
            PatchProxy.accessDispatch(new Object[]{hotTag}, this, changeQuickRedirect, 13516991);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("title", hotTag.tagName);
        // stid carries the tag id, so the 全部 and 最新 entries both report 0.
        params.put("stid", hotTag.tag);
        params.put("movie_id", hotTag.movieId);

        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                .setPageId("b_movie_juyent1b_mv")
                .setParams(params)
                .setLegacyEventName("view_list")
                .build();

        // The analytics client is looked up through the container's context on each call; without
        // a container nothing is sent.
        if (tagContainer != null) {
            ServiceLoaderFacade.load(tagContainer.getContext(), IAnalyseClient.class).advancedLogMge(event);
        }
    }
}

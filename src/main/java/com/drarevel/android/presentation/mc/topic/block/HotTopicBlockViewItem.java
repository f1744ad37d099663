/*
 * Shows one hot-topic row with a title, an optional intro, a view count, an avatar strip, vote
 * info and a tag icon, and reports click and exposure events for it. init inflates the row's
 * layout into this view and wraps it in a RecyclerViewHolder, so every later lookup goes through
 * binding by view id. setData must run after construction because it uses binding and imageLoader,
 * which init sets up. setData also builds the event parameter map that both the click handler and
 * the one-shot global layout listener capture. setLastItem only hides the divider.
 */
package com.drarevel.android.presentation.mc.topic.block;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.data.mc.bean.TopicHotList;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.presentation.comment.AvatarGroupView;
import com.drarevel.android.presentation.mc.CommentTextUtils;
import com.drarevel.android.presentation.mc.R;
import com.drarevel.android.presentation.mc.mge.MgeReporter;
import com.drarevel.android.presentation.mc.topic.TopicCollectionActivity;
import com.drarevel.android.presentation.mc.format.CountFormatter;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * FileName: com.drarevel.android.presentation.mc.topic.block.HotTopicBlockViewItem
 */

public class HotTopicBlockViewItem extends ConstraintLayout {
    /**
     * Every method first passes its arguments to PatchProxy.isSupport with this static; when that
     * returns true, accessDispatch handles the call and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public RecyclerViewHolder binding;
    public ImageLoader imageLoader;

    /**
     * Written only by setData from item.topicId; a null item leaves the previous id in place.
     */
    public long mTopicId;

    /**
     * Delegates through the two-argument constructor to the three-argument one, so init has
     * already run before this redirect check.
     */
    public HotTopicBlockViewItem(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "aff6e06d21492ee7575f71d6908ea110", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "aff6e06d21492ee7575f71d6908ea110");
        }
    }

    public HotTopicBlockViewItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "493571ea70756d0c2034072211760b75", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "493571ea70756d0c2034072211760b75");
        }
    }

    /**
     * The only constructor that calls init; if the redirect dispatches here, init is skipped and
     * binding and imageLoader stay null.
     */
    public HotTopicBlockViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "1abdd9e35f7a7c33b24c17b605993f7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "1abdd9e35f7a7c33b24c17b605993f7d");
            return;
        }
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "6a257ae2e58c06f1202fec11384ab939", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "6a257ae2e58c06f1202fec11384ab939");
            return;
        }
        // attachToRoot is true, so the inflated views become children of this view, and the
        // RecyclerViewHolder built next can find them by id.
        LayoutInflater.from(context).inflate(R.layout.drarevel_mc_movie_detail_hot_topic_block_item, this, true);
        binding = new RecyclerViewHolder(this);
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
    }

    public void setData(TopicHotList.Item item, long movieId) {
        if (PatchProxy.isSupport(new Object[]{item, new Long(movieId)}, this, changeQuickRedirect, false, "4a710a6b9387258b9ee776b0031f87f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{item, new Long(movieId)}, this, changeQuickRedirect, false, "4a710a6b9387258b9ee776b0031f87f6");
            return;
        }

        // A null item hides the whole row and leaves the click handler, the texts and the exposure
        // listener from any earlier bind unchanged.
        if (item == null) {
            setVisibility(GONE);
            return;
        }

        mTopicId = item.topicId;

        setVisibility(VISIBLE);

        // A new map is built on each call, so lambdas from an earlier bind keep their own movie
        // and topic ids.
        Map<String, Object> params = new HashMap<>();
        params.put("movie_id", movieId);
        params.put("topic_id", item.topicId);

        setOnClickListener(v -> {
            MgeReporter.report(getContext(), "c_g42lbw3k", "b_movie_cv60g8ov_mc", "click", params);
            ActivityLauncher.startActivitySafely(getContext(), TopicCollectionActivity.newIntent(getContext(), movieId, item.topicId));
        });

        binding.setText(R.id.tv_topic_item_title, item.topicName);


        if (!TextUtils.isEmpty(item.topicContent)) {
            binding.setVisibility(R.id.tv_topic_intro, VISIBLE);
            binding.setText(R.id.tv_topic_intro, item.topicContent);
        } else {
            binding.setVisibility(R.id.tv_topic_intro, GONE);
        }

        // The view count is shown as the raw number, while comment and vote counts go through
        // CountFormatter.
        binding.setText(R.id.tv_scan_count, String.valueOf(item.viewCount));

        // The avatar group shows only when there are at least three comments: a count of 2 hides
        // it, and a count of 3 shows the avatars with the formatted count in the caption.
        if (item.commentCount < 3) {
            binding.setVisibility(R.id.group_avatar, GONE);
        } else {
            binding.setVisibility(R.id.group_avatar, VISIBLE);
            binding.setText(R.id.referenced_tv_avatar_desc, "等" + CountFormatter.formatCount(item.commentCount) + "人热议中");
            AvatarGroupView avatarGroupView = (AvatarGroupView) binding.getView(R.id.referenced_avatar_group);
            avatarGroupView.setData(item.headUrls);
        }

        if (item.vote == null) {
            binding.setVisibility(R.id.ll_vote_info, GONE);
        } else {
            binding.setVisibility(R.id.ll_vote_info, VISIBLE);
            // A null or empty vote title leaves only the "投票：" prefix.
            binding.setText(R.id.tv_vote_title, "投票：" + (TextUtils.isEmpty(item.vote.title) ? "" : item.vote.title));
            // A participant count of 0 drops the count segment, so only the time text formatted
            // from residueTime is shown.
            binding.setText(R.id.tv_vote_desc, (item.vote.number != 0 ? CountFormatter.formatCount(item.vote.number) + "人参与 | " : "")
                    + CommentTextUtils.formatTime(item.vote.residueTime));
        }

        // Only tag values 1 to 3 show an icon, each loaded from a local drawable through
        // imageLoader; any other value hides it.
        switch (item.tag) {
            case 1: // 推荐
                binding.setVisibility(R.id.iv_tag, VISIBLE);
                imageLoader.load((ImageView) binding.getView(R.id.iv_tag), R.drawable.drarevel_mc_ic_topic_item_recommend);
                break;
            case 2: // 投票
                binding.setVisibility(R.id.iv_tag, VISIBLE);
                imageLoader.load((ImageView) binding.getView(R.id.iv_tag), R.drawable.drarevel_mc_ic_topic_item_vote);
                break;
            case 3: // 新
                binding.setVisibility(R.id.iv_tag, VISIBLE);
                imageLoader.load((ImageView) binding.getView(R.id.iv_tag), R.drawable.drarevel_mc_ic_topic_item_new);
                break;
            default:
                binding.setVisibility(R.id.iv_tag, GONE);
                break;
        }

        // A recycled row is bound again without being recreated, so the previous listener is
        // removed first; otherwise it could still fire with the old params.
        if (listener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "1fa4d6130b0414d401a64cf2dafbb118", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "1fa4d6130b0414d401a64cf2dafbb118");
                    return;
                }
                // report the exposure once the item is actually visible on screen
                if (getGlobalVisibleRect(new Rect())) {
                    MgeReporter.report(getContext(), "c_g42lbw3k", "b_movie_cv60g8ov_mv", "view", params);
                    getViewTreeObserver().removeOnGlobalLayoutListener(listener);
                }
            }
        };

        getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    /**
     * Holds the exposure listener registered by the latest setData call, so the next call can
     * unregister it.
     */
    public ViewTreeObserver.OnGlobalLayoutListener listener;

    public void setLastItem() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "aca1c9e2f248a318711f96823afa014e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "aca1c9e2f248a318711f96823afa014e");
            return;
        }
        // Hides the divider under this row when it is the last one in its block.
        binding.setVisibility(R.id.v_item_divider, GONE);
    }
}

/*
 * Turns a reward-rule detail into a flat list of rows for a RecyclerView and binds each row.
 * setData asks RewardRule.buildRules for one type-0 entry per top rule item, followed by at most
 * one type-1 entry for the bottom rule. getItemViewType hands that type to onCreateViewHolder,
 * which inflates ExtraVH for type 1 and ItemVH otherwise. ItemVH shows an icon, a title and a
 * description, while ExtraVH renders styled detail text and a line of clickable rule labels.
 * Clicking a label opens its URL as a web page and then runs the adapter's toOtherPageCallback,
 * the one piece of state the views share with the adapter.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.graphics.Typeface;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.meituan.android.movie.tradebase.pay.view.SpannedTextBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seatorder.model.NodeUserReward;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Func0;

/**
 * Every method first asks PatchProxy whether it supports the call. If it does, the call is
 * dispatched there and the rest of the body is skipped, so the logic described in these comments
 * runs only on the other branch.
 */
public class MovieOrderRewardRuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as an empty list, so getItemCount returns 0 and no row is bound before setData runs.
     * setData replaces the list whole rather than editing it.
     */
    public List<RewardRule> rules;
    /**
     * May stay null, because RuleLinkSpan.onClick checks for null before calling it, and it does
     * so only after the web page has been started.
     */
    public Action0 toOtherPageCallback;

    public MovieOrderRewardRuleAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "bd3391c65af775127863d37a72dbfe4b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "bd3391c65af775127863d37a72dbfe4b");
        } else {
            this.rules = new ArrayList();
        }
    }

    /**
     * Rebuilds every entry from the given detail and then redraws the whole list with
     * notifyDataSetChanged, since rows may be added, removed or change type. For example, two top
     * items and a bottom rule give three rows: positions 0 and 1 of type 0, and position 2 of type
     * 1.
     */
    public void setData(NodeUserReward.RewardRuleDetail rewardRuleDetail) {
        Object[] objArr = {rewardRuleDetail};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "6964e5b5eba741c7f4aa72d6cb242969", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "6964e5b5eba741c7f4aa72d6cb242969");
            return;
        }
        this.rules = RewardRule.buildRules(rewardRuleDetail);
        notifyDataSetChanged();
    }

    public void setToOtherPageCallback(Action0 toOtherPageCallback) {
        this.toOtherPageCallback = toOtherPageCallback;
    }

    @Override
    public int getItemViewType(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "6644e3c569ac7731d001184fc714573f", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, false, "6644e3c569ac7731d001184fc714573f")).intValue();
        }
        // The stored type is the view type, so it must stay in step with the check in
        // onCreateViewHolder: 1 for the bottom rule and 0 for top items.
        return this.rules.get(i).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "56f4ba59ba61056a8302a7a293287aae", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr, this, redirect, false, "56f4ba59ba61056a8302a7a293287aae");
        }
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Only type 1 gets the extra layout, and any other value, including 0, falls through to
        // the item layout.
        return i == 1 ? new ExtraVH(inflater.inflate(R.layout.movie_order_reward_rule_extra, viewGroup, false)) : new ItemVH(inflater.inflate(R.layout.movie_order_reward_rule_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Branches on the holder class rather than the view type. An ExtraVH row reads bottomRule
        // and an ItemVH row reads topRule, and the other field of each entry is left null.
        Object[] objArr = {viewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "3cce4efe02b6bd84dbe910ae9f20e0ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "3cce4efe02b6bd84dbe910ae9f20e0ee");
        } else if (viewHolder instanceof ExtraVH) {
            ((ExtraVH) viewHolder).bind(this.rules.get(i).bottomRule);
        } else {
            ((ItemVH) viewHolder).bind(this.rules.get(i).topRule);
        }
    }

    @Override
    public int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "98cefabecceb6c98f4aad104e7bca0ae", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, false, "98cefabecceb6c98f4aad104e7bca0ae")).intValue();
        }
        return this.rules.size();
    }

    // One list entry: type 0 holds a top rule item, type 1 holds the bottom rule.
    static final class RewardRule {
        public static ChangeQuickRedirect changeQuickRedirect;
        public NodeUserReward.BottomRule bottomRule;
        public NodeUserReward.TopRuleItem topRule;
        public int type;

        /**
         * Tags the entry as type 0 so the adapter binds it with ItemVH, and leaves bottomRule
         * null.
         */
        private RewardRule(int i, NodeUserReward.TopRuleItem topRuleItem) {
            Object[] objArr = {0, topRuleItem};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "e31ee9f196c5b6f77764a8d70164e1a5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "e31ee9f196c5b6f77764a8d70164e1a5");
                return;
            }
            this.type = 0;
            this.topRule = topRuleItem;
        }

        /**
         * Tags the entry as type 1 so the adapter binds it with ExtraVH, and leaves topRule null.
         */
        private RewardRule(int i, NodeUserReward.BottomRule bottomRule) {
            Object[] objArr = {1, bottomRule};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "f52a6d48e8a4ebd24651cc5bb137668e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "f52a6d48e8a4ebd24651cc5bb137668e");
                return;
            }
            this.type = 1;
            this.bottomRule = bottomRule;
        }

        /**
         * Keeps the order of detail.top and adds the bottom rule after all of them, so the extra
         * row, when present, is the final position. With no top items and no bottom rule the list
         * is empty and the adapter shows nothing.
         */
        public static List<RewardRule> buildRules(NodeUserReward.RewardRuleDetail rewardRuleDetail) {
            Object[] objArr = {rewardRuleDetail};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, redirect, true, "bcc1492d896ea515e6c02cf92f762f13", 4611686018427387904L)) {
                return (List) PatchProxy.accessDispatch(objArr, null, redirect, true, "bcc1492d896ea515e6c02cf92f762f13");
            }
            ArrayList arrayList = new ArrayList();
            if (!CollectionUtils2.isEmpty(rewardRuleDetail.top)) {
                for (NodeUserReward.TopRuleItem topRuleItem : rewardRuleDetail.top) {
                    arrayList.add(new RewardRule(0, topRuleItem));
                }
            }
            // A missing bottom rule adds no row, so the list may hold only type-0 entries.
            if (rewardRuleDetail.bottom != null) {
                arrayList.add(new RewardRule(1, rewardRuleDetail.bottom));
            }
            return arrayList;
        }
    }

    /**
     * Holds one top rule item. The image loader is looked up once per holder here and reused on
     * every bind.
     */
    static class ItemVH extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageLoader loader;
        public ImageView ivIcon;
        public TextView tvContent;
        public TextView tvTitle;

        public ItemVH(View view) {
            super(view);
            Object[] objArr = {view};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "dfa28a9b507149b5e7c8f503a1a1cc83", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "dfa28a9b507149b5e7c8f503a1a1cc83");
                return;
            }
            this.loader = ServiceLoaderFacade.load(view.getContext(), ImageLoader.class);
            this.ivIcon = (ImageView) this.itemView.findViewById(R.id.iv_icon);
            this.tvTitle = (TextView) this.itemView.findViewById(R.id.tv_title);
            this.tvContent = (TextView) this.itemView.findViewById(R.id.tv_content);
        }

        /**
         * Picks a local drawable from the title. A title containing the first keyword gets the
         * experience icon, one containing the second gets the coin icon, and any other leaves i at
         * -1. The first keyword is checked first, so a title with both keywords gets the
         * experience icon. With a drawable, it serves as both placeholder and error image while
         * the 18 by 18 resized imgUrl loads; with -1, the URL loads with no fallback image.
         */
        public void bind(NodeUserReward.TopRuleItem topRuleItem) {
            int i;
            Object[] objArr = {topRuleItem};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "695e10c8b1f8ba10208e183f3527ae89", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "695e10c8b1f8ba10208e183f3527ae89");
                return;
            }
            if (topRuleItem.title.contains("成长值")) {
                i = R.drawable.movie_ic_member_reward_experience;
            } else {
                i = topRuleItem.title.contains("喵币") ? R.drawable.movie_ic_member_reward_meow_coin : -1;
            }
            // -1 is only a marker meaning no local icon, and it is never passed to the loader.
            if (i == -1) {
                this.loader.load(this.ivIcon, ImageUrlUtils.getResizedUrl(topRuleItem.imgUrl, 18, 18));
            } else {
                this.loader.loadWithPlaceHoderAndError(this.ivIcon, ImageUrlUtils.getResizedUrl(topRuleItem.imgUrl, 18, 18), i, i);
            }
            this.tvTitle.setText(topRuleItem.title);
            this.tvContent.setText(topRuleItem.desc);
        }
    }

    /**
     * An inner, non-static class, so its RuleLinkSpan can reach the adapter's toOtherPageCallback
     * through the enclosing instance.
     */
    class ExtraVH extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The link color, read once from resources when the holder is created and handed to every
         * RuleLinkSpan this holder makes.
         */
        public int ruleColor;
        public TextView tvDetail;
        public TextView tvExtra;

        public ExtraVH(View view) {
            super(view);
            Object[] objArr = {MovieOrderRewardRuleAdapter.this, view};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "573d9874a161502a6d307fb34d72fb96", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "573d9874a161502a6d307fb34d72fb96");
                return;
            }
            this.ruleColor = ContextCompat.getColor(view.getContext(), R.color.movie_color_4e759e);
            this.tvDetail = (TextView) this.itemView.findViewById(R.id.tv_detail);
            this.tvExtra = (TextView) this.itemView.findViewById(R.id.tv_extra);
        }

        public void bind(NodeUserReward.BottomRule bottomRule) {
            Object[] objArr = {bottomRule};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "b0edc38c19f22ac6c424ad3eb08d3142", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "b0edc38c19f22ac6c424ad3eb08d3142");
                return;
            }
            // Passes factories rather than span objects, so the builder can create a fresh detail
            // color span and a fresh bold span whenever it needs one. Which ranges of the detail
            // text they cover is decided by SpannedTextBuilder.
            new SpannedTextBuilder(bottomRule.detail).setSpannedTextPair(this.tvDetail, () -> createDetailColorSpan(this), () -> createBoldSpan());
            // Builds the prefix followed by each label in braces: the first label after a space,
            // later ones after the 、 separator. For rulePrefix "P" and labels A and B, the text is
            // "P {A}、{B}".
            StringBuilder sb = new StringBuilder(bottomRule.rulePrefix);
            // One span factory per label, in the same order as the braced labels appear in the
            // text.
            Func0[] spans = new Func0[bottomRule.rules.size()];
            for (int i = 0; i < bottomRule.rules.size(); i++) {
                NodeUserReward.BottomRuleItem bottomRuleItem = bottomRule.rules.get(i);
                if (i == 0) {
                    sb.append(" {");
                    sb.append(bottomRuleItem.label);
                    sb.append('}');
                } else {
                    sb.append("、{");
                    sb.append(bottomRuleItem.label);
                    sb.append('}');
                }
                // Each lambda captures its own bottomRuleItem, so each label's link opens that
                // item's url.
                spans[i] = () -> createRuleLinkSpan(this, bottomRuleItem);
            }
            // An empty rules list leaves just the prefix and an empty span array.
            new SpannedTextBuilder(sb.toString()).setSpannedTextList(this.tvExtra, spans);
        }

        /**
         * Resolves the color from the detail view's context on each call, so every span is a new
         * instance.
         */
        public static Object createDetailColorSpan(ExtraVH extraVH) {
            Object[] objArr = {extraVH};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, redirect, true, "d8755d0e43a96f5295fa68d4cd2dfaa5", 4611686018427387904L)) {
                return PatchProxy.accessDispatch(objArr, null, redirect, true, "d8755d0e43a96f5295fa68d4cd2dfaa5");
            }
            return new ForegroundColorSpan(ContextCompat.getColor(extraVH.tvDetail.getContext(), R.color.movie_color_333333));
        }

        /**
         * Returns a new bold span on each call, because one span object can be attached to only
         * one range of a Spannable.
         */
        public static Object createBoldSpan() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, redirect, true, "646f0146b7a382536d7c461edcbf5765", 4611686018427387904L)) {
                return PatchProxy.accessDispatch(objArr, null, redirect, true, "646f0146b7a382536d7c461edcbf5765");
            }
            return new StyleSpan(Typeface.BOLD);
        }

        /**
         * A static helper behind the per-label lambdas. It builds the span with extraVH as the
         * enclosing instance, giving it the holder's ruleColor and the item's url.
         */
        public static Object createRuleLinkSpan(ExtraVH extraVH, NodeUserReward.BottomRuleItem bottomRuleItem) {
            Object[] objArr = {extraVH, bottomRuleItem};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, redirect, true, "78f24e91f4cbf7dc01afe79f080ea3a6", 4611686018427387904L)) {
                return PatchProxy.accessDispatch(objArr, null, redirect, true, "78f24e91f4cbf7dc01afe79f080ea3a6");
            }
            return extraVH.new RuleLinkSpan(extraVH.ruleColor, bottomRuleItem.url);
        }

        /**
         * A ClickableSpan drawn in ruleColor without an underline. A click opens url and then
         * notifies the adapter.
         */
        final class RuleLinkSpan extends ClickableSpan {
            public static ChangeQuickRedirect changeQuickRedirect;
            public int color;
            public String url;

            public RuleLinkSpan(int i, String str) {
                Object[] objArr = {ExtraVH.this, Integer.valueOf(i), str};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "e7a3403edef14de8259c7d37d944b0dc", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "e7a3403edef14de8259c7d37d944b0dc");
                    return;
                }
                this.color = i;
                this.url = str;
            }

            @Override
            public final void updateDrawState(TextPaint textPaint) {
                Object[] objArr = {textPaint};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "b1e519aba97752bdff8751167a722a02", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "b1e519aba97752bdff8751167a722a02");
                    return;
                }
                // super is called first to apply the default link look. The color and underline
                // settings after it override that default, and calling them in the other order
                // would lose them.
                super.updateDrawState(textPaint);
                textPaint.setColor(this.color);
                textPaint.setUnderlineText(false);
            }

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "3c78a4a7c375fb5bff2c4b97715d8de3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "3c78a4a7c375fb5bff2c4b97715d8de3");
                    return;
                }
                // The page is started before the callback runs, so a callback that closes the
                // hosting dialog does so only after navigation has begun.
                view.getContext().startActivity(MovieRouter.webPageIntent2(view.getContext(), this.url));
                // Reached through the adapter instance that created this holder.
                if (MovieOrderRewardRuleAdapter.this.toOtherPageCallback != null) {
                    MovieOrderRewardRuleAdapter.this.toOtherPageCallback.call();
                }
            }
        }
    }
}

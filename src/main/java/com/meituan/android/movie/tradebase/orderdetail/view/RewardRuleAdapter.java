/*
 * Feeds the reward-rule list. A rule detail is flattened into rows: one for each top rule, then at
 * most one bottom block, each tagged with view type 0 or 1. Top rows show an icon, title and
 * description. The bottom block shows styled detail text and a line of rule labels that become
 * clickable links through small Func0 factories. Clicking a link opens its URL as a web page and
 * then runs the dismiss callback, which the dialog sets to cancel itself.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.graphics.Typeface;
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
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.view.SpannedTextBuilder;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seatorder.model.NodeUserReward;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Func0;

public final class RewardRuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * When PatchProxy.isSupport accepts a guarded call, accessDispatch handles it and the rest of
     * that method is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional; it runs after a link opens its page and is skipped when null.
     */
    private Action0 dismissCallback;
    /**
     * Starts empty, so the item count is 0 before setRuleDetail; each setRuleDetail call replaces
     * the list rather than merging into it.
     */
    private List<RuleItem> items;

    public RewardRuleAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12931138)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12931138);
            return;
        }
        this.items = new ArrayList();
    }

    public final void setRuleDetail(NodeUserReward.RewardRuleDetail rewardRuleDetail) {
        Object[] objArr = {rewardRuleDetail};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10342039)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10342039);
            return;
        }
        // Rebuilds the whole list and refreshes every row; the detail must be non-null because
        // buildItems reads its fields directly.
        this.items = RuleItem.buildItems(rewardRuleDetail);
        notifyDataSetChanged();
    }

    public final void setDismissCallback(Action0 action0) {
        this.dismissCallback = action0;
    }

    @Override
    public final int getItemViewType(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11945467)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11945467)).intValue();
        }
        // The type stored in the RuleItem decides which holder onCreateViewHolder builds for this
        // position.
        return this.items.get(i).type;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14022173)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14022173);
        }
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // view type 1 is the bottom rule block, anything else a top rule row
        if (i == 1) {
            return new BottomRuleViewHolder(from.inflate(R.layout.movie_order_reward_rule_extra, viewGroup, false));
        }
        return new TopRuleViewHolder(from.inflate(R.layout.movie_order_reward_rule_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Object[] objArr = {holder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15148894)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15148894);
        } else if (holder instanceof BottomRuleViewHolder) {
            ((BottomRuleViewHolder) holder).bind(this.items.get(i).bottomRule);
        } else {
            ((TopRuleViewHolder) holder).bind(this.items.get(i).topRule);
        }
    }

    @Override
    public final int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7103531)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7103531)).intValue();
        }
        return this.items.size();
    }

    /**
     * One row of the list: type 0 carries topRule and type 1 carries bottomRule, and the other
     * field stays null.
     */
    static final class RuleItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        public NodeUserReward.BottomRule bottomRule;
        private int type;
        private NodeUserReward.TopRuleItem topRule;

        /**
         * Builds a type 0 row for one top rule.
         */
        private RuleItem(int i, NodeUserReward.TopRuleItem topRuleItem) {
            Object[] objArr = {0, topRuleItem};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9730625)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9730625);
                return;
            }
            this.type = 0;
            this.topRule = topRuleItem;
        }

        /**
         * Builds a type 1 row for the bottom rule block.
         */
        private RuleItem(int i, NodeUserReward.BottomRule bottomRule) {
            Object[] objArr = {1, bottomRule};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11762593)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11762593);
                return;
            }
            this.type = 1;
            this.bottomRule = bottomRule;
        }

        /**
         * Top rules keep their source order, and the bottom block, if present, is added last. For
         * example, two top rules plus a bottom give three items typed 0, 0, 1. With no top rules
         * and no bottom the result is an empty list, not null.
         */
        public static List<RuleItem> buildItems(NodeUserReward.RewardRuleDetail rewardRuleDetail) {
            Object[] objArr = {rewardRuleDetail};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5898597)) {
                return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5898597);
            }
            ArrayList arrayList = new ArrayList();
            if (!CollectionUtils2.isEmpty(rewardRuleDetail.top)) {
                Iterator it = rewardRuleDetail.top.iterator();
                while (it.hasNext()) {
                    arrayList.add(new RuleItem(0, (NodeUserReward.TopRuleItem) it.next()));
                }
            }
            if (rewardRuleDetail.bottom != null) {
                arrayList.add(new RuleItem(1, rewardRuleDetail.bottom));
            }
            return arrayList;
        }
    }

    /**
     * Row for one top rule; the image loader and the icon, title and description views are looked
     * up once here and reused on each bind.
     */
    static final class TopRuleViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView contentView;
        private ImageLoader imageLoader;
        private ImageView iconView;
        private TextView titleView;

        public TopRuleViewHolder(View view) {
            super(view);
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3697279)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3697279);
                return;
            }
            this.imageLoader = ServiceLoaderFacade.load(view.getContext(), ImageLoader.class);
            this.iconView = (ImageView) view.findViewById(R.id.iv_icon);
            this.titleView = (TextView) view.findViewById(R.id.tv_title);
            this.contentView = (TextView) view.findViewById(R.id.tv_content);
        }

        public final void bind(NodeUserReward.TopRuleItem topRuleItem) {
            int i;
            Object[] objArr = {topRuleItem};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4837384)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4837384);
                return;
            }
            // Two title keywords map to bundled drawables, which serve as both placeholder and
            // error image; any other title gets no fallback image.
            if (topRuleItem.title.contains("成长值")) {
                i = R.drawable.movie_ic_member_reward_experience;
            } else if (topRuleItem.title.contains("喵币")) {
                i = R.drawable.movie_ic_member_reward_meow_coin;
            } else {
                i = -1;
            }
            // -1: no bundled placeholder icon for this reward
            if (i == -1) {
                // Both paths request the icon URL resized by getResizedUrl to 18 by 18.
                this.imageLoader.load(this.iconView, ImageUrlUtils.getResizedUrl(topRuleItem.imgUrl, 18, 18));
            } else {
                this.imageLoader.loadWithPlaceHoderAndError(this.iconView, ImageUrlUtils.getResizedUrl(topRuleItem.imgUrl, 18, 18), i, i);
            }
            this.titleView.setText(topRuleItem.title);
            this.contentView.setText(topRuleItem.desc);
        }
    }

    /**
     * Holder for the single bottom block; it is an inner class so its link spans can reach the
     * adapter's dismiss callback.
     */
    final class BottomRuleViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Link color, resolved once per holder and handed to every LinkSpan this holder creates.
         */
        public int textColor;
        private TextView detailView;
        private TextView extraView;

        public BottomRuleViewHolder(View view) {
            super(view);
            Object[] objArr = {RewardRuleAdapter.this, view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3804647)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3804647);
                return;
            }
            this.textColor = ContextCompat.getColor(view.getContext(), R.color.movie_color_4e759e);
            this.detailView = (TextView) view.findViewById(R.id.tv_detail);
            this.extraView = (TextView) view.findViewById(R.id.tv_extra);
        }

        public final void bind(NodeUserReward.BottomRule bottomRule) {
            Object[] objArr = {bottomRule};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7653742)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7653742);
                return;
            }
            // The detail text gets two factories, one for a color span and one for a bold span,
            // and each builds a fresh span object when called.
            new SpannedTextBuilder(bottomRule.detail).setSpannedTextPair(this.detailView, new ColorSpanFunc(this), BoldSpanFunc.INSTANCE);
            // Labels follow the prefix, each wrapped in braces: the first comes after a space and
            // later ones after an enumeration comma. Rules labelled A and B give prefix + "
            // {A}、{B}", and func0Arr[0] and [1] build the links for A and B in that order. With no
            // rules the text is just the prefix and the array is empty.
            StringBuilder sb = new StringBuilder(bottomRule.rulePrefix);
            Func0[] func0Arr = new Func0[bottomRule.rules.size()];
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
                func0Arr[i] = new LinkSpanFunc(this, bottomRuleItem);
            }
            new SpannedTextBuilder(sb.toString()).setSpannedTextList(this.extraView, func0Arr);
        }

        private Object createColorSpan() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14769572)) {
                return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14769572);
            }
            // The color is resolved from the detail view's context on every call, and each call
            // returns a separate span.
            return new ForegroundColorSpan(ContextCompat.getColor(this.detailView.getContext(), R.color.movie_color_333333));
        }

        private static Object createBoldSpan() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9924437)) {
                return PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9924437);
            }
            return new StyleSpan(Typeface.BOLD);
        }

        private Object createLinkSpan(NodeUserReward.BottomRuleItem bottomRuleItem) {
            Object[] objArr = {bottomRuleItem};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11341799)) {
                return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11341799);
            }
            // Uses the holder's cached link color and this rule's URL.
            return new LinkSpan(this.textColor, bottomRuleItem.url);
        }

        /**
         * Clickable span for one rule label: it is drawn in the given color with no underline, and
         * a click opens the URL and then runs the adapter's dismiss callback.
         */
        final class LinkSpan extends ClickableSpan {
            public static ChangeQuickRedirect changeQuickRedirect;
            private int color;
            private String url;

            public LinkSpan(int i, String str) {
                Object[] objArr = {BottomRuleViewHolder.this, Integer.valueOf(i), str};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12730173)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12730173);
                    return;
                }
                this.color = i;
                this.url = str;
            }

            @Override
            public final void updateDrawState(TextPaint textPaint) {
                Object[] objArr = {textPaint};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5136968)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5136968);
                    return;
                }
                // super applies the default link color and underline first; the two calls after it
                // override both.
                super.updateDrawState(textPaint);
                textPaint.setColor(this.color);
                textPaint.setUnderlineText(false);
            }

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12801263)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12801263);
                    return;
                }
                // The page is started before the dismiss callback runs, so the dialog is cancelled
                // only after the navigation request has been made.
                view.getContext().startActivity(MovieRouter.webPageIntent2(view.getContext(), this.url));
                if (RewardRuleAdapter.this.dismissCallback != null) {
                    RewardRuleAdapter.this.dismissCallback.call();
                }
            }
        }

        /**
         * These static bridges let the separate Func0 classes reach the private span builders.
         */
        public static Object getBoldSpan() {
            return createBoldSpan();
        }

        public static Object linkSpanOf(BottomRuleViewHolder bottomRuleViewHolder, NodeUserReward.BottomRuleItem bottomRuleItem) {
            return bottomRuleViewHolder.createLinkSpan(bottomRuleItem);
        }

        public static Object colorSpanOf(BottomRuleViewHolder bottomRuleViewHolder) {
            return bottomRuleViewHolder.createColorSpan();
        }
    }
}

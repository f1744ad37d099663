/*
 * Fills one actor row of the search results from an ActorInfo and highlights the search keywords
 * in the names. The caller first binds a row view with bindView, which caches the generated
 * binding and an ImageLoader. It may then set the query with setKeywords and the row's place in
 * its group with setPosition, and bindData reads all of that state. One instance keeps its binding
 * and keyword list between calls, so bindData sets every view it touches and clears text and tags
 * for missing fields, and a reused row keeps nothing from an earlier actor.
 */
package com.sankuai.movie.movie.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.databinding.SearchActorListItemNewBinding;

import java.util.ArrayList;
import java.util.List;

public final class ActorItemBinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SearchActorListItemNewBinding binding;
    public ImageLoader imageLoader;
    /**
     * Set together by setPosition; they choose the rounded background and whether the bottom
     * divider shows.
     */
    public boolean isFirst;
    public boolean isLast;
    /**
     * Created in the constructor and refilled in place by setKeywords, so bindData sees the latest
     * terms.
     */
    public List<String> keywords;

    public ActorItemBinder() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support for this call, the body is handed to accessDispatch and
        // skipped here; the same guard opens most methods below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9686608)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9686608);
            return;
        }
        this.keywords = new ArrayList<>();
    }

    public final void bindView(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8948617)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8948617);
            return;
        }
        // Must run before bindData, which reads binding and imageLoader without a null check.
        this.binding = SearchActorListItemNewBinding.bind(view);
        this.imageLoader = ServiceLoaderFacade.load(view.getContext(), ImageLoader.class);
    }

    public final void bindData(ActorInfo actorInfo) {
        Object[] objArr = {actorInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9065033)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9065033);
            return;
        }
        // Context for drawables, the font and tag inflation comes from the bound row.
        Context context = this.binding.getContainer().getContext();
        // Four cases: a lone row gets the single background, the first row the top one, the last
        // row the bottom one, and middle rows plain white; the divider is hidden on any row that
        // is last, a lone row included.
        if (this.isFirst && this.isLast) {
            this.binding.llRoot.setBackground(ContextCompat.getDrawable(context, R.drawable.search_item_bg_single));
            this.binding.bottomDivider.setVisibility(View.GONE);
        } else if (this.isFirst) {
            this.binding.llRoot.setBackground(ContextCompat.getDrawable(context, R.drawable.search_item_bg_top));
            this.binding.bottomDivider.setVisibility(View.VISIBLE);
        } else if (this.isLast) {
            this.binding.llRoot.setBackground(ContextCompat.getDrawable(context, R.drawable.search_item_bg_bottom));
            this.binding.bottomDivider.setVisibility(View.GONE);
        } else {
            this.binding.llRoot.setBackground(new ColorDrawable(Color.parseColor("#ffffff")));
            this.binding.bottomDivider.setVisibility(View.VISIBLE);
        }
        // A null or empty avatar shows the placeholder directly; otherwise the URL is resized to
        // 72 by 100, and the same placeholder serves for both loading and error.
        if (TextUtils.isEmpty(actorInfo.getAvatar())) {
            this.binding.image.setImageResource(R.drawable.search_img_placeholder);
        } else {
            this.imageLoader.loadWithPlaceHoderAndError(this.binding.image, ImageUrlUtils.getResizedUrl(actorInfo.getAvatar(), 72, 100), R.drawable.search_img_placeholder, R.drawable.search_img_placeholder);
        }
        // A missing name clears the view, so a recycled row does not keep an earlier actor's name.
        if (TextUtils.isEmpty(actorInfo.getCnm())) {
            this.binding.actorName.setText("");
        } else {
            this.binding.actorName.setText(TextFormatUtils.highlightKeywords(actorInfo.getCnm(), this.keywords));
        }
        // The alias takes priority over the English name; the offset 3 passed to highlightFrom
        // equals the length of the three-character prefix placed before the alias.
        if (!TextUtils.isEmpty(actorInfo.aliasName)) {
            this.binding.actorEnm.setText(TextFormatUtils.highlightFrom("别名：" + actorInfo.aliasName, 3, this.keywords));
        } else if (!TextUtils.isEmpty(actorInfo.enm)) {
            this.binding.actorEnm.setText(TextFormatUtils.highlightKeywords(actorInfo.enm, this.keywords));
        } else {
            this.binding.actorEnm.setText("");
        }
        if (TextUtils.isEmpty(actorInfo.titles)) {
            this.binding.tvTitles.setText("");
        } else {
            this.binding.tvTitles.setText(actorInfo.titles);
        }
        // Old tag views are removed first because the same container is reused for each actor.
        this.binding.tags.removeAllViews();
        this.binding.tags.setShowDividers(2);
        // Without tags the representative-works line may wrap to two lines; with tags it is held
        // to one.
        if (actorInfo.tags == null || actorInfo.tags.isEmpty()) {
            this.binding.tvRepresentative.setMaxLines(2);
            this.binding.tags.setVisibility(View.GONE);
        } else {
            Typeface typeface;
            View lastDivider = null;
            try {
                // The font is read from assets on every bind that has tags, and any failure falls
                // back to the default typeface.
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DrareVelHeiTi-Regular.otf");
            } catch (Exception unused) {
                typeface = Typeface.DEFAULT;
            }
            List<ActorInfo.Tag> tagList = actorInfo.tags;
            // At most the first two tags are shown.
            for (int i = 0; i < tagList.size() && i < 2; i++) {
                ActorInfo.Tag tag = tagList.get(i);
                // Null tags, tags with a count of zero or less, and tags with no description are
                // skipped, but each still uses up one of the two slots.
                if (tag != null && tag.count > 0 && !TextUtils.isEmpty(tag.desc)) {
                    // Inflated with no parent, so addView below supplies -2 by -2, which is
                    // WRAP_CONTENT for both sides.
                    View tagView = LayoutInflater.from(context).inflate(R.layout.actor_tags_item, null);
                    TextView tagNum = (TextView) tagView.findViewById(R.id.tag_num);
                    TextView tagDesc = (TextView) tagView.findViewById(R.id.tag_desc);
                    lastDivider = tagView.findViewById(R.id.tag_divider);
                    tagNum.setTypeface(typeface);
                    tagNum.setText(String.valueOf(tag.count));
                    tagDesc.setText(tag.desc);
                    // The divider shows when more tags follow in the whole list, not in the shown
                    // set. For example, with three tags the second tag's divider is turned on
                    // here, which is why the last added divider is hidden after the loop.
                    lastDivider.setVisibility(i < tagList.size() - 1 ? View.VISIBLE : View.GONE);
                    this.binding.tags.addView(tagView, -2, -2);
                }
            }
            // lastDivider belongs to the last tag actually added, so the row never ends with a
            // divider. It stays null when both of the first two tags were skipped, and the
            // container is then shown empty.
            if (lastDivider != null) {
                lastDivider.setVisibility(View.GONE);
            }
            this.binding.tags.setVisibility(View.VISIBLE);
            this.binding.tvRepresentative.setMaxLines(1);
        }
        TextView representativeText = this.binding.tvRepresentative;
        String str;
        // The prefix is joined directly to the works text with no separator; an empty field clears
        // the line.
        if (!TextUtils.isEmpty(actorInfo.representative)) {
            str = "代表作" + actorInfo.representative;
        } else {
            str = "";
        }
        representativeText.setText(str);
    }

    /**
     * Trims the query, splits it on single spaces and stores each piece after removePunctuation.
     * For example, "a  b" gives three pieces, the middle one empty. A null or empty query leaves
     * the list empty.
     */
    public final void setKeywords(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2822363)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2822363);
            return;
        }
        this.keywords.clear();
        if (!TextUtils.isEmpty(str)) {
            for (String str2 : str.trim().split(" ")) {
                this.keywords.add(TextFormatUtils.removePunctuation(str2));
            }
        }
    }

    public final void setPosition(boolean isFirst, boolean isLast) {
        this.isFirst = isFirst;
        this.isLast = isLast;
    }

    /**
     * The layout the caller inflates for this row; bindView's view must come from it, because the
     * binding class is generated for that layout.
     */
    public final int getLayoutId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6198504) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6198504)).intValue() : R.layout.search_actor_list_item_new;
    }
}

/*
 * Builds the search page's strip of ranking cards and its rules dialog, and logs view and click
 * events for both. bindRankings inflates a container into the given parent, then adds a card for
 * each of the nationwide, city and wish rankings that has items, giving each card a RankAdapter
 * whose rankType (0, 1 or 2) decides how row tags are shown. bindRuleButton wires a button that
 * builds and shows the rules dialog on click. The small listener classes route close, show,
 * dismiss, row click and row draw callbacks back into the static methods here. Each guarded method
 * first asks PatchProxy whether to dispatch elsewhere, and otherwise runs its own body.
 */
package com.sankuai.movie.movie.search.hotrank;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.ktx.scenes.adapter.DataBindingAdapter;
import com.drarevel.ktx.scenes.viewholder.BindingViewHolder;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.databinding.SearchRankBinding;
import com.sankuai.movie.databinding.SearchRankContainerBinding;
import com.sankuai.movie.databinding.SearchRankItemBinding;
import com.sankuai.movie.movie.search.model.SearchNewRankData;

import java.util.HashMap;
import java.util.List;

public final class SearchRankBinder {

    /**
     * Passed to PatchProxy.isSupport by each guarded method; when that returns true,
     * accessDispatch is called and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A null container or null data leaves the parent untouched and sends no event. Each call
     * inflates a new container attached to the parent, so calling twice adds a second strip. Cards
     * are added in the order nationwide, city, wish, each only if its list is non-empty, and the
     * rules trigger exists only when the nationwide card does.
     */
    public final void bindRankings(final ViewGroup container, final SearchNewRankData rankingData, final boolean shouldShowRule) {
        // The boolean is passed to PatchProxy as a byte, 1 for true and 0 for false.
        Object[] objArr = {container, rankingData, Byte.valueOf(shouldShowRule ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8129713)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8129713);
        } else if (!(rankingData == null || container == null)) {
            final LayoutInflater inflater = LayoutInflater.from(container.getContext());
            final SearchRankContainerBinding rankContainerBinding = SearchRankContainerBinding.inflate(inflater, container, true);
            // A fully transparent drawable 12dp wide serves as the divider between cards, so it
            // spaces them apart without drawing anything.
            ShapeDrawable shapeDrawable = new ShapeDrawable();
            shapeDrawable.setIntrinsicWidth(DimensionUtils.dpToPx(12.0f));
            shapeDrawable.setAlpha(0);
            rankContainerBinding.llContent.setDividerDrawable(shapeDrawable);
            if (!(rankingData.nationwideRanking == null || CollectionUtils2.isEmpty(rankingData.nationwideRanking.list))) {
                SearchRankBinding searchRankBinding = SearchRankBinding.inflate(inflater, rankContainerBinding.llContent, true);
                ((ConstraintLayout.LayoutParams) searchRankBinding.llContainer.getLayoutParams()).width = (DimensionUtils.getScreenWidth() * 370) / 750;
                searchRankBinding.llContainer.setBackgroundResource(R.drawable.shape_search_rank_global_bg);
                // rankType 0 marks the nationwide list; the adapter sends it as stype and shows
                // tags as images.
                searchRankBinding.rvRankList.setAdapter(new RankAdapter(0, rankingData.nationwideRanking.list));
                searchRankBinding.rvRankList.setHasFixedSize(true);
                searchRankBinding.ivTitle.setImageResource(R.drawable.search_global_rank);
                // With shouldShowRule, the icon on the nationwide card is the rules trigger.
                // Otherwise that icon is removed and the container's tvInfo becomes the trigger,
                // and bindRuleButton gives it a text label because it is a TextView.
                if (shouldShowRule) {
                    bindRuleButton(rankingData, searchRankBinding.ivInfo);
                } else {
                    searchRankBinding.ivInfo.setVisibility(View.GONE);
                    bindRuleButton(rankingData, rankContainerBinding.tvInfo);
                }
            }
            // The city card gets a fixed 256dp width, written into its existing layout params
            // before layout, plus a subtitle and a visible divider. rankType 1 still shows tags as
            // images.
            if (!(rankingData.cityRanking == null || CollectionUtils2.isEmpty(rankingData.cityRanking.list))) {
                SearchRankBinding searchRankBinding2 = SearchRankBinding.inflate(inflater, rankContainerBinding.llContent, true);
                searchRankBinding2.llContainer.setBackgroundResource(R.drawable.shape_search_rank_city_bg);
                searchRankBinding2.llContainer.getLayoutParams().width = DimensionUtils.dpToPx(256.0f);
                searchRankBinding2.rvRankList.setAdapter(new RankAdapter(1, rankingData.cityRanking.list));
                searchRankBinding2.ivTitle.setImageResource(R.drawable.search_city_rank);
                searchRankBinding2.tvDesc.setText(rankingData.cityRanking.subtitle);
                searchRankBinding2.tvDivider.setVisibility(View.VISIBLE);
            }
            if (!(rankingData.wishRanking == null || CollectionUtils2.isEmpty(rankingData.wishRanking.list))) {
                SearchRankBinding searchRankBinding3 = SearchRankBinding.inflate(inflater, rankContainerBinding.llContent, true);
                // The wish card's width floats between 185dp and 256dp. constrainedWidth makes
                // ConstraintLayout enforce the min and max, and setLayoutParams applies the
                // changed params again.
                ConstraintLayout.LayoutParams container2 = (ConstraintLayout.LayoutParams) searchRankBinding3.llContainer.getLayoutParams();
                container2.matchConstraintMaxWidth = DimensionUtils.dpToPx(256.0f);
                container2.matchConstraintMinWidth = DimensionUtils.dpToPx(185.0f);
                container2.constrainedWidth = true;
                searchRankBinding3.llContainer.setLayoutParams(container2);
                searchRankBinding3.llContainer.setBackgroundResource(R.drawable.shape_search_rank_wish_bg);
                // rankType 2 makes each row show its tag as wish text instead of an image.
                searchRankBinding3.rvRankList.setAdapter(new RankAdapter(2, rankingData.wishRanking.list));
                searchRankBinding3.ivTitle.setImageResource(R.drawable.search_wish_rank);
                searchRankBinding3.tvDesc.setText(rankingData.wishRanking.subtitle);
                searchRankBinding3.tvDesc.setTextSize(10.0f);
                searchRankBinding3.tvDesc.setTextColor(-6710887);
            }
            // One view event is sent for the whole strip, even when every list was empty and no
            // card was added.
            Analyse.sendMge(Analyse.obtainMge().setLabel("c_j12hn5s3").setEventId("b_movie_1vby3ii4_mv").setAction("view"));
        }
    }


    /**
     * Does nothing, leaving the button's visibility as it was, unless the introduction has a
     * non-empty rule list. Otherwise it shows the button, logs the button's exposure, and sets a
     * click listener that builds a fresh dialog from rankingData on every click.
     */
    private void bindRuleButton(final SearchNewRankData rankingData, final View infoButton) {
        Object[] objArr = {rankingData, infoButton};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14944805)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14944805);
        } else if (!(rankingData.introduction == null || CollectionUtils2.isEmpty(rankingData.introduction.rankingRuleList))) {
            // Trailing blank rule shown after the rule list in the dialog
            SearchNewRankData.Rule extraContent = new SearchNewRankData.Rule();
            extraContent.content = "\n";
            // The list is changed in place on rankingData, and the click handler later reads this
            // same list, which is how the blank rule reaches the dialog.
            rankingData.introduction.rankingRuleList.add(extraContent);
            infoButton.setVisibility(View.VISIBLE);
            // Only a TextView trigger gets the label; any other view keeps its own look.
            if (infoButton instanceof TextView) {
                ((TextView) infoButton).setText("星影热搜榜单规则说明");
            }
            Analyse.sendMge(Analyse.obtainMge().setEventId("b_movie_gh956gif_mv").setLabel("c_j12hn5s3").setAction("view"));
            infoButton.setOnClickListener(new View.OnClickListener() {

                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    // The view is inflated without a parent because setView on the dialog gives it
                    // its window as parent.
                    View inflate = LayoutInflater.from(view.getContext()).inflate(R.layout.fragment_dialog_search_rank_desc, (ViewGroup) null);
                    ((TextView) inflate.findViewById(R.id.tv_title)).setText(rankingData.introduction.title);
                    LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll_content);
                    List<SearchNewRankData.Rule> list = rankingData.introduction.rankingRuleList;
                    // Each rule adds up to two views: a bold 15sp title and a 13sp body with 1.5x
                    // line spacing. An empty title or content is skipped, so the newline-only rule
                    // adds just one body line.
                    for (int i = 0; i < list.size(); i++) {
                        SearchNewRankData.Rule rule = list.get(i);
                        if (!TextUtils.isEmpty(rule.title)) {
                            TextView textView = new TextView(view.getContext());
                            textView.setText(rule.title);
                            textView.setTextSize(15.0f);
                            textView.setTextColor(-13421773);
                            textView.setTypeface(Typeface.DEFAULT_BOLD);
                            // Titles get 23dp of space above them except at index 0, so the first
                            // heading sits flush at the top. For example, rules at i=0 and i=1 get
                            // top padding of 0 and 23dp; every title gets 5dp below.
                            textView.setPadding(0, i == 0 ? 0 : DimensionUtils.dpToPx(23.0f), 0, DimensionUtils.dpToPx(5.0f));
                            linearLayout.addView(textView);
                        }
                        if (!TextUtils.isEmpty(rule.content)) {
                            TextView textView2 = new TextView(view.getContext());
                            textView2.setText(rule.content);
                            textView2.setTextSize(13.0f);
                            textView2.setLineSpacing(0.0f, 1.5f);
                            textView2.setTextColor(-13421773);
                            linearLayout.addView(textView2);
                        }
                    }
                    // The close, show and dismiss listeners are attached before show(), so the
                    // show event is caught. The dismiss listener fires for any dismissal, such as
                    // a back press or cancel, not only for the close icon.
                    final AlertDialog build = new AlertDialog.Builder(view.getContext()).setView(inflate).create();
                    inflate.findViewById(R.id.iv_close).setOnClickListener(new CloseDialogListener(build));
                    build.setOnShowListener(DialogShowListener.INSTANCE);
                    build.setOnDismissListener(DialogDismissListener.INSTANCE);
                    // A transparent background, zero decor padding and zero margins let the
                    // inflated layout supply the dialog's whole look, centered over a 70% dim.
                    Window window = build.getWindow();
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.horizontalMargin = 0.0f;
                    attributes.verticalMargin = 0.0f;
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    window.setAttributes(attributes);
                    window.setDimAmount(0.7f);
                    window.setGravity(Gravity.CENTER);
                    build.show();
                    // Logs the click on the rules trigger after the dialog is shown.
                    Analyse.sendMge(Analyse.obtainMge().setLabel("c_j12hn5s3").setEventId("b_movie_gh956gif_mc"));
                }
            });

        }
    }

    /**
     * Dismisses only if the dialog is still showing, so a repeated close click does nothing.
     */
    private static void dismissDialog(final AlertDialog dialog, final View closeButton) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Logs the same fixed view event for every dialog shown with DialogShowListener.
     */
    private static void reportDialogShown(final DialogInterface dialog) {
        Analyse.sendMge(Analyse.obtainMge().setLabel("c_j12hn5s3").setEventId("b_movie_edwpanmf_mv").setAction("view"));
    }

    /**
     * Logs the same fixed click event for every dialog dismissed with DialogDismissListener.
     */
    private static void reportDialogDismissed(final DialogInterface dialog) {
        Analyse.sendMge(Analyse.obtainMge().setLabel("c_j12hn5s3").setEventId("b_movie_ukv6882z_mc"));
    }

    /**
     * Static entry points called by the listener classes; each one only forwards to the private
     * method with the matching purpose.
     */
    public static final void onDialogShown(final DialogInterface dialog) {
        reportDialogShown(dialog);
    }

    public static final void onCloseClicked(final AlertDialog dialog, final View closeButton) {
        dismissDialog(dialog, closeButton);
    }

    public static final void onDialogDismissed(final DialogInterface dialog) {
        reportDialogDismissed(dialog);
    }

    /**
     * Adapter for one card's rows. rankType (0 nationwide, 1 city, 2 wish, as set by bindRankings)
     * decides how tags are displayed and is sent as stype in every report. imageLoader is fetched
     * once per adapter for tag images.
     */
    public static final class RankAdapter extends DataBindingAdapter<SearchNewRankData.RankItem, SearchRankItemBinding> {

        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageLoader imageLoader;
        public int rankType;

        @Override
        public final int isHeaderViewType(int pos) {
            Object[] objArr = {Integer.valueOf(pos)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2613907)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2613907)).intValue();
            }
            return R.layout.layout_search_rank_item;
        }

        public RankAdapter(int type, List<SearchNewRankData.RankItem> data) {
            // super(data) has to come first in a Java constructor, so the list reaches the base
            // adapter even when PatchProxy takes over the rest.
            super(data);
            Object[] objArr = {Integer.valueOf(type), data};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14151958)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14151958);
                return;
            }
            this.rankType = type;
            this.imageLoader = ServiceLoaderFacade.load(MovieApplication.getInstance(), ImageLoader.class);
        }

        @Override // com.drarevel.ktx.scenes.adapter.DataBindingAdapter
        public final void bindItem(final BindingViewHolder<? extends SearchRankItemBinding> holder, final SearchRankItemBinding binding, final int position, final SearchNewRankData.RankItem rankItem, List<? extends Object> list) {
            Object[] objArr = {holder, binding, Integer.valueOf(position), rankItem, list};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2909690)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2909690);
                return;
            }
            final HashMap hashMap = new HashMap();
            hashMap.put("stype", Integer.valueOf(this.rankType));
            // index is the zero-based position, while the visible order number below is position +
            // 1, so position 0 shows 1.
            hashMap.put("index", Integer.valueOf(position));
            hashMap.put("name", rankItem.name);
            hashMap.put("bu_id", rankItem.businessType);
            hashMap.put("id", rankItem.businessId);
            binding.getRoot().setOnClickListener(new RankItemClickListener(rankItem, hashMap));
            binding.order.setText(String.valueOf(position + 1));
            Typeface originFontTypeface = null;
            try {
                // The typeface is loaded from assets on every bind; if the font file is missing or
                // unreadable, the default typeface is used.
                originFontTypeface = Typeface.createFromAsset(binding.order.getContext().getAssets(), "DrareVelHeiTi-H.otf");
            } catch (Exception ex) {
                originFontTypeface = Typeface.DEFAULT;
            }
            binding.order.setTypeface(originFontTypeface);
            // Positions 0, 1 and 2 paint the number with a vertical gradient shader, each with its
            // own color pair; from position 3 on, a flat color is used.
            if (position < 3) {
                if (position == 0) {
                    binding.order.getPaint().setShader(createGradient(-47776, -36186));
                } else if (position == 1) {
                    binding.order.getPaint().setShader(createGradient(-38340, -24721));
                } else if (position == 2) {
                    binding.order.getPaint().setShader(createGradient(-22728, -270953));
                }
            } else {
                binding.order.setTextColor(-10066330);
            }
            binding.content.setText(rankItem.name);
            int i = this.rankType;
            // Nationwide and city rows show the tag as an image, resized through getResizedUrl
            // with 28 and 26, and hide the image when the tag is empty. Wish rows put the tag in
            // the wish text view.
            if (i == 0 || i == 1) {
                if (!TextUtils.isEmpty(rankItem.tag)) {
                    binding.tagImage.setVisibility(View.VISIBLE);
                    this.imageLoader.load(binding.tagImage, ImageUrlUtils.getResizedUrl(rankItem.tag, 28, 26));
                } else {
                    binding.tagImage.setVisibility(View.GONE);
                }
            } else {
                binding.wish.setText(rankItem.tag);
                binding.wish.setVisibility(View.VISIBLE);
            }
            // The root's tag marks that an exposure listener is already attached
            if (binding.getRoot().getTag() == null && !rankItem.reported) {
                ViewTreeObserver rankItemDrawListener = binding.getRoot().getViewTreeObserver();
                // The listener is stored as the root's tag before it is registered, and it is
                // added only while the ViewTreeObserver is alive. An item already flagged as
                // reported gets no listener.
                RankItemDrawListener rankItemDrawListener2 = new RankItemDrawListener(binding, rankItem, hashMap);
                binding.getRoot().setTag(rankItemDrawListener2);
                if (rankItemDrawListener.isAlive()) {
                    rankItemDrawListener.addOnDrawListener(rankItemDrawListener2);
                }
            }
        }

        /**
         * Starts a VIEW intent for the item's jumpUrl, then logs the click with the row's params.
         * Any exception from parsing or launching is swallowed. Because the log call comes after
         * the launch, a failed launch sends no click event.
         */
        private static void openRankItemLink(final SearchNewRankData.RankItem item, final HashMap params, final View view) {
            Object[] objArr = {item, params, view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8853371)) {
                PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8853371);
                return;
            }
            try {
                MovieIntents.startIntent(view.getContext(), new Intent("android.intent.action.VIEW", Uri.parse(item.jumpUrl)));
                Analyse.sendMge(Analyse.obtainMge().setFlag(true).setLabel("c_j12hn5s3").setEventId("b_movie_tanl91fe_mc").setAction("click").setExtras(params));
            } catch (Exception e) {
            }
        }

        /**
         * Called on each draw of the row. getGlobalVisibleRect returns true when some part of the
         * row is on screen. The item's reported flag is set before sending, so each item object
         * logs at most one exposure here, even across later draws or rebinds.
         */
        private static void reportItemExposure(final SearchRankItemBinding binding, final SearchNewRankData.RankItem rankItem, final HashMap params) {
            Object[] objArr = {binding, rankItem, params};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12986409)) {
                PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12986409);
                return;
            }
            Rect rect = new Rect();
            if (binding.getRoot().getGlobalVisibleRect(rect) && !rankItem.reported) {
                rankItem.reported = true;
                Analyse.sendMge(Analyse.obtainMge().setLabel("c_j12hn5s3").setEventId("b_movie_tanl91fe_mv").setAction("view").setExtras(params));
            }
        }

        private static LinearGradient createGradient(int startColor, int endColor) {
            Object[] objArr = {Integer.valueOf(startColor), Integer.valueOf(endColor)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12159448)) {
                return (LinearGradient) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12159448);
            }
            // Vertical gradient from y = 0 to 12sp in pixels. CLAMP holds the end color beyond
            // that height, so the color change spans about one line of the order text.
            return new LinearGradient(0.0f, 0.0f, 0.0f, (float) DimensionUtils.spToPx(12.0f), startColor, endColor, Shader.TileMode.CLAMP);
        }

        @Override // com.drarevel.ktx.scenes.adapter.DataBindingAdapter
        public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
            Object[] objArr = {recyclerView};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13087456)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13087456);
                return;
            }
            // Reached only when PatchProxy declines the call; it then just forwards to the base
            // class.
            super.onAttachedToRecyclerView(recyclerView);
        }

        /**
         * Public static bridges that let RankItemDrawListener and RankItemClickListener reach the
         * private exposure and link methods.
         */
        public static void exposeRankItem(SearchRankItemBinding binding, SearchNewRankData.RankItem rankItem, HashMap params) {
            reportItemExposure(binding, rankItem, params);
        }

        public static void handleItemClick(SearchNewRankData.RankItem item, HashMap params, View view) {
            openRankItemLink(item, params, view);
        }
    }

}

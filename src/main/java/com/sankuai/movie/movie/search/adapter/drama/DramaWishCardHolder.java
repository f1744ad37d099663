/*
 * Binds one drama search result card. It picks a rounded or flat background from the card's place
 * in its group, loads the poster and highlights the search words in the title. It then shows
 * either a horizontal wish-city list (style 1) or tour and preparation city counts. The caller
 * sets the position flags, badge flag and keyword, calls bindView with the item view, then calls
 * bindCard for each item. A tap on the card opens the drama link; a tap on the add button goes
 * through DramaWishClickListener to handleWishClick, which may ask for login before opening the
 * wish-city page.
 */
package com.sankuai.movie.movie.search.adapter.drama;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.rest.model.search.show.DramaCardItem;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.databinding.DramaWishCardBinding;
import com.sankuai.movie.movie.search.SearchLocationHelper;
import com.sankuai.movie.movie.search.adapter.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action0;

public final class DramaWishCardHolder {

    public Context context;

    /**
     * Holds the trimmed search text as typed, which is sent in analytics and passed to the city
     * adapter.
     */
    public String keyword = "";
    public boolean isFirst;
    public boolean isLast;
    public Action0 clickCallback;
    public ImageLoader imageLoader;
    public DramaWishCardBinding binding;
    public Typeface typeface;

    public boolean showBadge;
    /**
     * The space-separated words of the search text with punctuation removed, used only for title
     * highlighting; rebuilt on every keyword change.
     */
    public List<String> keywords = new ArrayList<>();
    /**
     * One adapter per list view, so a recycled card reuses its configured city list instead of
     * adding decorations and a layout manager again.
     */
    public Map<RecyclerView, WishCityAdapter> childAdapters = new HashMap<>();

    // The keyword argument is applied here the same way as in setKeyword.
    public DramaWishCardHolder(Context context, String keyword, Action0 clickCallback) {
        this.context = context;
        this.clickCallback = clickCallback;
        imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
        splitKeywords(keyword);
        try {
            // If the font asset cannot be loaded, the count numbers fall back to the default
            // typeface.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DrareVelHeiTi-Regular.otf");
        } catch (Exception e) {
            typeface = Typeface.DEFAULT;
        }
    }

    /**
     * Static entry point for DramaWishClickListener, which cannot call the private handler
     * directly.
     */
    public static void onWishClick(DramaWishCardHolder holder, DramaCardItem item, View view) {
        holder.handleWishClick(item, view);
    }

    /**
     * bindCard reads these flags to choose the rounded corners, so set them before binding.
     */
    public final void setEdgeFlags(boolean isFirst, boolean isLast) {
        this.isFirst = isFirst;
        this.isLast = isLast;
    }

    public final void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
    }

    /**
     * Resets both keyword fields on each call. For example, " Cats tour " stores keyword "Cats
     * tour" and two words, Cats and tour, each after punctuation removal. Null or "" leaves
     * keyword "" and the word list empty.
     */
    private void splitKeywords(String keywords) {
        this.keyword = keywords == null ? "" : keywords.trim();
        this.keywords.clear();
        if (!TextUtils.isEmpty(keywords)) {
            String[] keywordArray = keywords.trim().split(" ");
            for (String keyword : keywordArray) {
                String processedKeyword = TextFormatUtils.removePunctuation(keyword);
                this.keywords.add(processedKeyword);
            }
        }
    }

    public final void setKeyword(String keyword) {
        splitKeywords(keyword);
    }

    /**
     * Must run before bindCard and the other bind methods, which all dereference binding.
     */
    public final void bindView(View itemView) {
        binding = DramaWishCardBinding.bind(itemView);
    }

    // Sets up the horizontal city list once; the adapter is cached per list view.
    private void setupCityList(RecyclerView recyclerView) {
        // The cache key is the binding's list view, the same one bindWishList passes in, so this
        // check and the put below agree.
        WishCityAdapter currentAdapter = childAdapters.get(binding.referencedRecyclerView);
        if (currentAdapter != null) return;

        recyclerView.setItemAnimator(null);
        // Old decorations are removed first so the list never stacks duplicate spacing.
        clearItemDecorations(recyclerView);
        int space = DimensionUtils.dpToPx(12.0F);
        int top = DimensionUtils.dpToPx(6.0F);
        recyclerView.addItemDecoration(new SpacingItemDecoration(space, top));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        WishCityAdapter cityAdapter = new WishCityAdapter(context, clickCallback);
        childAdapters.put(binding.referencedRecyclerView, cityAdapter);
        recyclerView.setAdapter(cityAdapter);
    }

    private void clearItemDecorations(RecyclerView recyclerView) {
        // Removes from the last index down so each removal leaves the remaining indices valid.
        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
            recyclerView.removeItemDecorationAt(i);
        }
    }

    public final void bindCard(DramaCardItem item, int idx) {
        // For example, a lone card with isFirst and isLast both true gets the single rounded
        // background, while a middle card gets plain white.
        if (isFirst && isLast) {
            binding.parentContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.search_item_bg_single));
        } else if (isFirst) {
            binding.parentContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.search_item_bg_top));
        } else if (isLast) {
            binding.parentContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.search_item_bg_bottom));
        } else {
            binding.parentContainer.setBackground(new ColorDrawable(Color.parseColor("#ffffff")));
        }

        binding.bottomDivider.setVisibility(showBadge ? View.VISIBLE : View.GONE);

        if (TextUtils.isEmpty(item.headUrl)) {
            binding.referencedShowImage.setImageResource(R.drawable.search_img_placeholder);
        } else {
            // Requests a 48 by 66 resized image, with the placeholder shown while loading and on
            // error.
            imageLoader.loadWithPlaceHoderAndError(binding.referencedShowImage, ImageUrlUtils.getResizedUrl(item.headUrl, 48, 66), R.drawable.search_img_placeholder, R.drawable.search_img_placeholder);
        }

        if (!TextUtils.isEmpty(item.categoryDesc)) {
            binding.categoryDesc.setAutoScaleTextSizeList(new float[]{9, 7.5f, 7});
            binding.categoryDesc.setVisibility(View.VISIBLE);
            binding.categoryDesc.setText(item.categoryDesc);
        } else {
            binding.categoryDesc.setVisibility(View.GONE);
        }

        // Highlighting runs only when both the name and the word list are non-empty; otherwise the
        // name is set as is.
        if (TextUtils.isEmpty(item.dramaName) || CollectionUtils2.isListEmpty(keywords)) {
            binding.tvWishName.setText(item.dramaName);
        } else {
            binding.tvWishName.setText(TextFormatUtils.highlightKeywords(item.dramaName, keywords));
        }

        // Style 1 shows the wish-city list; any other value shows city counts.
        if (item.style == 1) {
            bindWishList(item);
        } else {
            bindCityCounts(item);
        }

        // The listener captures item, so each bind replaces it with one for the current item.
        binding.clickableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                String jumpUrl = item.dramaUrl;
                // With no context or no link, the tap does nothing: no navigation, analytics or
                // callback.
                if (context == null || TextUtils.isEmpty(jumpUrl)) return;
                MovieIntents.openUri(context, jumpUrl);
                Map<String, Object> labMap = new HashMap<>();
                labMap.put("drama_id", item.dramaId);
                labMap.put("keyword", keyword);
                labMap.put("drama_type", item.style);
                // The event is reported only after the link is opened, and the callback runs last.
                Analyse.sendMge(Analyse.obtainMge().setEventId("b_movie_e8d2fvct_mc").setExtras(labMap).setFlag(true).setAction("click"));
                if (clickCallback != null) {
                    clickCallback.call();
                }
            }
        });
    }

    /**
     * Both layouts toggle the same views in opposite directions, so a recycled card that switches
     * style shows only its current section.
     */
    private void bindWishList(DramaCardItem item) {
        binding.tvDesc.setVisibility(View.VISIBLE);
        binding.referencedRecyclerView.setVisibility(View.VISIBLE);
        binding.addContainer.setVisibility(View.VISIBLE);
        binding.addMaskContainer.setVisibility(View.VISIBLE);
        binding.dramaInfoContainer.setVisibility(View.GONE);

        binding.tvDesc.setText(TextUtils.isEmpty(item.desc) ? "" : item.desc);
        // setupCityList runs first so the lookup below finds an adapter on the first bind too.
        setupCityList(binding.referencedRecyclerView);
        WishCityAdapter currentAdapter = childAdapters.get(binding.referencedRecyclerView);
        if (currentAdapter != null) {
            currentAdapter.updateDrama(item, keyword);
        }
        bindWishButton(item);
    }

    private void bindCityCounts(DramaCardItem item) {
        binding.dramaInfoContainer.setVisibility(View.VISIBLE);
        binding.tvDesc.setVisibility(View.GONE);
        binding.referencedRecyclerView.setVisibility(View.GONE);
        binding.addContainer.setVisibility(View.GONE);
        binding.addMaskContainer.setVisibility(View.GONE);

        // For example, cityNum 5 and inPreCityNum 0 shows "5" with the touring label and hides the
        // preparation pair. It also hides the divider, which appears only when both counts are
        // positive.
        boolean isShowCity = item.cityNum > 0;
        boolean isShowPreCity = item.inPreCityNum > 0;
        if (isShowCity) {
            binding.tvCityNum.setTypeface(typeface);
            binding.tvCityNum.setText(String.valueOf(item.cityNum));
            binding.tvCityDesc.setText("个城市巡演中");
        }

        // Visibility is set outside the if so a recycled view with a zero count hides the old
        // text.
        binding.tvCityNum.setVisibility(isShowCity ? View.VISIBLE : View.GONE);
        binding.tvCityDesc.setVisibility(isShowCity ? View.VISIBLE : View.GONE);

        if (isShowPreCity) {
            binding.tvPreCityNum.setTypeface(typeface);
            binding.tvPreCityNum.setText(String.valueOf(item.inPreCityNum));
            binding.tvPreCityDesc.setText("个城市筹备中");
        }

        binding.tvPreCityNum.setVisibility(isShowPreCity ? View.VISIBLE : View.GONE);
        binding.tvPreCityDesc.setVisibility(isShowPreCity ? View.VISIBLE : View.GONE);

        binding.descDividerView.setVisibility(isShowCity && isShowPreCity ? View.VISIBLE : View.GONE);
    }

    private void bindWishButton(DramaCardItem item) {
        binding.addContainer.setOnClickListener(new DramaWishClickListener(this, item));
    }

    private void handleWishClick(DramaCardItem item, View v) {
        // The callback runs before the login check, whether or not the user ends up logged in.
        if (clickCallback != null) {
            clickCallback.call();
        }

        ILoginSession loginSession = ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class);
        boolean isLogin = loginSession.isLogin();
        if (isLogin) {
            openWishCity(item);
        } else {
            // When not logged in, the wish page opens only from the success callback; a failed
            // login opens nothing.
            loginSession.login(context, new ILoginSession.LoginCallback() {
                @Override
                public void onLoginSuccess() {
                    openWishCity(item);
                }

                @Override
                public void onLoginFailed() {

                }
            });
        }

        // The click is reported once the login branch has been entered, without waiting for login
        // to finish; position is always 0.
        Map<String, Object> labMap = new HashMap<>();
        labMap.put("drama_id", item.dramaId);
        labMap.put("position", 0);
        labMap.put("keyword", keyword);
        Analyse.sendMge(Analyse.obtainMge().setEventId("b_movie_5yg0ol79_mc").setExtras(labMap).setAction("click"));
    }

    private void openWishCity(DramaCardItem item) {
        // Builds the wish page address from a string resource, adding the card type, drama id and
        // current location city id as query parameters.
        Uri.Builder builder = Uri.parse(context.getString(R.string.movie_wish_city_mrn)).buildUpon();
        builder.appendQueryParameter("wishCardType", "3");
        builder.appendQueryParameter("dramaId", String.valueOf(item.dramaId));
        builder.appendQueryParameter("gCi", String.valueOf(SearchLocationHelper.getLocationCityId()));
        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
        context.startActivity(intent);
    }

    public final int getLayoutId() {
        return R.layout.movie_drama_wish_card;
    }
}

/*
 * Binds a celebrity wish card view: it shows the wish tips and count, fills a horizontal list of
 * cities through a CityWishAdapter, and opens a wish page when the add area is tapped. After
 * construction, bind must attach a view before bindCard runs, because bindCard reads binding.
 * bindCard sets up the list once per RecyclerView, passes the card and keyword to the adapter and
 * installs a WishCardClickListener that routes taps to onWishClicked. onWishClicked reports a
 * click and opens the page, either at once or after a successful login. Most methods defer to
 * PatchProxy when it reports support for their id.
 */
package com.sankuai.movie.movie.search.adapter.wish;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.search.show.CelebrityWishCard;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.databinding.CelebrityWishCardBinding;
import com.sankuai.movie.movie.search.SearchLocationHelper;
import com.sankuai.movie.movie.search.adapter.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action0;

public final class WishCardController {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to each CityWishAdapter and run at the start of every tap, on city rows and on the
     * add area; may be null.
     */
    public Action0 callback;
    /**
     * Null until bind runs; bindCard and its helpers use it without a null check.
     */
    public CelebrityWishCardBinding binding;
    /**
     * Adapters keyed by RecyclerView; an entry means setupCardList has already set up that list.
     */
    public Map<RecyclerView, CityWishAdapter> adapters;
    public Context context;
    /**
     * Trimmed search text, never null; it goes to the adapter and into the click report.
     */
    public String keyword;
    /**
     * Tokens of the keyword split on single spaces, each passed through removePunctuation.
     */
    public List<String> keywords;
    /**
     * Loaded once from the bundled font, with the default typeface used if loading throws.
     */
    public Typeface typeface;

    public final int getLayoutId() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 14849936)) {
            return ((Integer) PatchProxy.accessDispatch(params, this, redirect, 14849936)).intValue();
        }
        return R.layout.movie_celebrity_wish_card;
    }

    public WishCardController(Context context, String keywordText, Action0 callback) {
        Object[] params = {context, keywordText, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 8088368)) {
            PatchProxy.accessDispatch(params, this, redirect, 8088368);
            return;
        }
        // keywords must exist before setKeywords runs, because setKeywords clears it.
        this.keyword = "";
        this.keywords = new ArrayList();
        this.adapters = new HashMap();
        this.context = context;
        this.callback = callback;
        setKeywords(keywordText);
        try {
            this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DrareVelHeiTi-Regular.otf");
        } catch (Exception e) {
            this.typeface = Typeface.DEFAULT;
        }
    }

    private void setKeywords(String text) {
        Object[] params = {text};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(params, this, redirect, 8206650)) {
        // Null becomes an empty string; e.g. ' Jay Chou ' is stored as 'Jay Chou'.
        this.keyword = text == null ? "" : text.trim();
        this.keywords.clear();
        // The emptiness test uses the untrimmed text, so whitespace-only input still splits:
        // trimming leaves an empty string, which split returns as one empty token.
        if (!TextUtils.isEmpty(text)) {
            // Splitting on a single space turns a run of two spaces into an empty token, e.g. 'a
            // b' gives 'a', '' and 'b'.
            for (String word : text.trim().split(" ")) {
                this.keywords.add(TextFormatUtils.removePunctuation(word));
            }
        }
    } else {
        PatchProxy.accessDispatch(params, this, redirect, 8206650);
    }
    }

    /**
     * Updates only the controller's keyword; an adapter that is already bound keeps its old
     * keyword until the next bindCard.
     */
    public final void setKeyword(String text) {
        Object[] params = {text};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(params, this, redirect, 6403380)) {
        setKeywords(text);
        return;
    }
    PatchProxy.accessDispatch(params, this, redirect, 6403380);
    }

    public final void bind(View view) {
        Object[] params = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(params, this, redirect, 11691390)) {
        // Must run before bindCard.
        this.binding = CelebrityWishCardBinding.bind(view);
        return;
    }
    PatchProxy.accessDispatch(params, this, redirect, 11691390);
    }

    private void setupCardList(RecyclerView recyclerView) {
        Object[] params = {recyclerView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(params, this, redirect, 5423246)) {
        // Runs only the first time for a given list, so a reused view keeps its adapter and
        // decoration.
        if (this.adapters.get(this.binding.recyclerView) == null) {
            // With no item animator, the notifyItemChanged that follows a wish animation redraws
            // the row without a change animation.
            recyclerView.setItemAnimator(null);
            // Removes existing decorations so the spacing added below never stacks.
            clearItemDecorations(recyclerView);
            recyclerView.addItemDecoration(new SpacingItemDecoration(DimensionUtils.dpToPx(12.0f), DimensionUtils.dpToPx(6.0f)));
            recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
            CityWishAdapter cityWishAdapter = new CityWishAdapter(this.context, this.callback);
            this.adapters.put(this.binding.recyclerView, cityWishAdapter);
            recyclerView.setAdapter(cityWishAdapter);
            recyclerView.setTag(cityWishAdapter);
        }
    } else {
        PatchProxy.accessDispatch(params, this, redirect, 5423246);
    }
    }

    private void clearItemDecorations(RecyclerView recyclerView) {
        Object[] params = {recyclerView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(params, this, redirect, 10062832)) {
        // Removes from the last index down, so each removal leaves the lower indices unchanged;
        // with 3 decorations it removes index 2, then 1, then 0.
        for (int itemDecorationCount = recyclerView.getItemDecorationCount() - 1; itemDecorationCount >= 0; itemDecorationCount--) {
            recyclerView.removeItemDecorationAt(itemDecorationCount);
        }
        return;
    }
    PatchProxy.accessDispatch(params, this, redirect, 10062832);
    }

    public final void bindCard(CelebrityWishCard celebrityWishCard, int i) {
        Object[] params = {celebrityWishCard, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(params, this, redirect, 14974277)) {
        // Creates the adapter on first use, so the lookup below finds it.
        setupCardList(this.binding.recyclerView);
        // Null or empty wishTips shows the built-in default text.
        this.binding.centerDesc.setText(TextUtils.isEmpty(celebrityWishCard.wishTips) ? "许愿TA来开巡演" : celebrityWishCard.wishTips);
        // With no wishNum the whole count block is hidden; otherwise a null or empty number or
        // unit shows as empty text.
        if (celebrityWishCard.wishNum != null) {
            this.binding.wishContainer.setVisibility(View.VISIBLE);
            this.binding.wishNumber.setTypeface(this.typeface);
            this.binding.wishNumber.setText(!TextUtils.isEmpty(celebrityWishCard.wishNum.number) ? celebrityWishCard.wishNum.number : "");
            this.binding.wishDesc.setText(!TextUtils.isEmpty(celebrityWishCard.wishNum.unit) ? celebrityWishCard.wishNum.unit : "");
        } else {
            this.binding.wishContainer.setVisibility(View.GONE);
        }
        CityWishAdapter cityWishAdapter = this.adapters.get(this.binding.recyclerView);
        if (cityWishAdapter != null) {
            // The card's cities reach the rows here, together with the current keyword.
            cityWishAdapter.setCard(celebrityWishCard, this.keyword);
        }
        // Replaces the add-area listener so that a tap uses this card.
        bindActionClick(celebrityWishCard);
        return;
    }
    PatchProxy.accessDispatch(params, this, redirect, 14974277);
    }

    private void bindActionClick(CelebrityWishCard celebrityWishCard) {
        Object[] params = {celebrityWishCard};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(params, this, redirect, 2839640)) {
        this.binding.addContainer.setOnClickListener(new WishCardClickListener(this, celebrityWishCard));
        return;
    }
    PatchProxy.accessDispatch(params, this, redirect, 2839640);
    }

    void onWishClicked(final CelebrityWishCard celebrityWishCard, View view) {
        Object[] params = {celebrityWishCard, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 4636652)) {
            PatchProxy.accessDispatch(params, this, redirect, 4636652);
            return;
        }
        // The callback runs before the login check, whether or not the page opens.
        if (this.callback != null) {
            this.callback.call();
        }
        ILoginSession iLoginSession = ServiceLoaderFacade.load(this.context.getApplicationContext(), ILoginSession.class);
        // A logged-in user goes straight to the page; otherwise the page opens only when login
        // succeeds, and a cancelled login does nothing.
        if (iLoginSession.isLogin()) {
            openWishPage(celebrityWishCard);
        } else {
            iLoginSession.login(this.context, new ILoginSession.LoginCallback() {

                @Override // com.drarevel.android.service.login.ILoginSession.LoginCallback
                public void onCancel() {
                }

                @Override // com.drarevel.android.service.login.ILoginSession.LoginCallback
                public void onSuccess() {
                    WishCardController.this.openWishPage(celebrityWishCard);
                }
            });
        }
        // The click is reported at once, before any login finishes, and position is always 0.
        HashMap hashMap = new HashMap();
        hashMap.put("celebrity_id", celebrityWishCard.celebrityId);
        hashMap.put("position", 0);
        hashMap.put("keyword", this.keyword);
        AnalyseManager.report(AnalyseManager.newEvent().setBid("b_movie_5yg0ol79_mc").setParams(hashMap).setEventType("click"));
    }

    private void openWishPage(CelebrityWishCard celebrityWishCard) {
        Object[] params = {celebrityWishCard};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 4793668)) {
            PatchProxy.accessDispatch(params, this, redirect, 4793668);
            return;
        }
        // The base URI comes from a string resource with query values appended, e.g. celebrityId
        // 42 and location city 1 give wishCardType=0, celebrityId=42 and gCi=1.
        Uri.Builder buildUpon = Uri.parse(this.context.getString(R.string.movie_wish_city_mrn)).buildUpon();
        buildUpon.appendQueryParameter("wishCardType", "0");
        buildUpon.appendQueryParameter("celebrityId", String.valueOf(celebrityWishCard.celebrityId));
        buildUpon.appendQueryParameter("gCi", String.valueOf(SearchLocationHelper.getLocationCityId()));
        // ACTION_VIEW intent, so the system picks the handler for the built URI.
        Intent intent = new Intent("android.intent.action.VIEW", buildUpon.build());
        this.context.startActivity(intent);
    }
}

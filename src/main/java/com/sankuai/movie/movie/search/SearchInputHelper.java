package com.sankuai.movie.movie.search;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.fragment.app.FragmentActivity;

import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.adx.bean.CustomizeMaterialAdVO;
import com.drarevel.android.adx.bean.CustomizeMaterialItemVO;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.MovieHotSearchWords;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.movie.search.data.SearchDataHelper;

import java.util.HashMap;
import java.util.Map;

public final class SearchInputHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieSearchFragment fragment;
    public MovieHotSearchWords.MovieHotSearchWord hotWord;
    public CustomizeMaterialAdVO adVO;

    public SearchInputHelper(MovieSearchFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9709521)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 9709521);
            return;
        }
        this.fragment = fragment;
        Bundle arg = fragment.getArguments();
        if (arg != null) {
            this.adVO = (CustomizeMaterialAdVO) arg.getSerializable("");
            this.hotWord = (MovieHotSearchWords.MovieHotSearchWord) arg.getSerializable("hot");
            return;
        }
        this.adVO = null;
        this.hotWord = null;
    }

    public final SpannableString getHintText() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 1285909)) {
            return (SpannableString) PatchProxy.accessDispatch(objArr, this, redirect, 1285909);
        }
        SpannableString titleText = buildTitle();
        if (!TextUtils.isEmpty(titleText.toString())) {
            return titleText;
        }
        String hintWord = getSearchKeyword();
        if (TextUtils.isEmpty(hintWord)) {
            FragmentActivity activity = this.fragment.getActivity();
            if (activity == null || !CityRepository.getInstance(activity).isCurrentOverseas()) {
                hintWord = MovieApplication.getInstance().getString(R.string.movie_search);
            } else {
                hintWord = MovieApplication.getInstance().getString(R.string.movie_search_overseas);
            }
        }
        return new SpannableString(hintWord);
    }

    public final void reportAdExposure() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 11717281)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 11717281);
        } else if (this.adVO != null) {
            AdEventReporter.reportAdExposure(this.fragment.getContext(), 2516L, this.adVO);
        }
    }

    public final boolean submitSearch(String kw, int type) {
        Object[] objArr = {kw, Integer.valueOf(type)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean handled = true;
        if (PatchProxy.isSupport(objArr, this, redirect, 13580494)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 13580494);
        }
        String keyword = getKeyword(kw, type);
        Map<String, Object> values = new HashMap<>();
        if (TextUtils.equals(keyword, getMaterialValue("searchWord"))) {
            saveHistory(keyword);
            handleAdClick(this.adVO);
            values.put("type", 0);
            values.put("index", 1);
            SearchDataHelper.getInstance().markAdSeen(keyword);
        } else if (TextUtils.equals(keyword, getHotWordName())) {
            saveHistory(keyword);
            jumpToHotWord(this.hotWord);
            if (this.hotWord != null) {
                values.put("type", Integer.valueOf(this.hotWord.type));
                values.put("index", Integer.valueOf(this.hotWord.index));
            }
        } else {
            handled = false;
        }
        if (handled && type == 100) {
            values.put("content", keyword);
            values.put("keyword", keyword);
            Analyse.sendMge(Analyse.obtainMge().setAction("click").setEventId("").setEventId("").setFlag(true).setExtras(values));
        }
        return handled;
    }

    private SpannableString buildTitle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 13855710)) {
            return (SpannableString) PatchProxy.accessDispatch(objArr, this, redirect, 13855710);
        }
        String searchWord = getMaterialValue("searchWord");
        String iconText = getMaterialValue("icon_text");
        String hotText = iconText;
        // The icon label shows at most four characters
        if (!TextUtils.isEmpty(hotText) && hotText.length() > 4) {
            hotText = hotText.substring(0, 4);
        }
        if (TextUtils.isEmpty(hotText)) {
            hotText = searchWord;
        } else {
            hotText = searchWord + " " + hotText;
        }
        SpannableString inputTitle = new SpannableString(hotText);
        inputTitle.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0, searchWord.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(iconText)) {
            inputTitle.setSpan(new ForegroundColorSpan(Color.parseColor("")), searchWord.length(), hotText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return inputTitle;
    }

    private String getMaterialValue(String code) {
        Object[] objArr = {code};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 2854246)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, 2854246);
        }
        if (this.adVO != null && !CollectionUtils2.isEmpty(this.adVO.materialItems)) {
            for (CustomizeMaterialItemVO item : this.adVO.materialItems) {
                if (TextUtils.equals(item.code, code) && !TextUtils.isEmpty(item.value)) {
                    return item.value;
                }
            }
        }
        return "";
    }

    private String getKeyword(String kw, int type) {
        Object[] objArr = {kw, Integer.valueOf(type)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4948490)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, 4948490);
        }
        String keyword = kw;
        if (TextUtils.isEmpty(keyword) && type == 100) {
            keyword = getSearchKeyword();
        }
        if (keyword == null) {
            return "";
        }
        return keyword;
    }

    private void saveHistory(String kw) {
        Object[] objArr = {kw};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 8335837)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 8335837);
        } else if (!TextUtils.isEmpty(kw)) {
            this.fragment.setHistoryKeyword(kw);
        }
    }

    private void handleAdClick(CustomizeMaterialAdVO adVO) {
        Object[] objArr = {adVO};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 13128260)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 13128260);
        } else if (adVO != null && !CollectionUtils2.isEmpty(adVO.materialItems) && !TextUtils.isEmpty(getMaterialValue("searchWord")) && !TextUtils.isEmpty(adVO.link)) {
            MovieIntents.openUri(this.fragment.getActivity(), adVO.link);
            Analyse.sendEventWithParams("", true, new Object[0]);
            AdEventReporter.reportAdClickSimple(this.fragment.getContext(), 2516L, adVO);
        }
    }

    private void jumpToHotWord(MovieHotSearchWords.MovieHotSearchWord word) {
        Object[] objArr = {word};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 11190506)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 11190506);
        } else if (word != null && !TextUtils.isEmpty(word.jumpUrl)) {
            MovieIntents.openUri(this.fragment.getContext(), word.jumpUrl);
        }
    }

    private String getHotWordName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 1241535)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, 1241535);
        } else if (this.hotWord == null || TextUtils.isEmpty(this.hotWord.name)) {
            return "";
        } else {
            return this.hotWord.name;
        }
    }

    private String getSearchKeyword() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 865569)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, 865569);
        }
        String keyword = getMaterialValue("searchWord");
        if (TextUtils.isEmpty(keyword)) {
            keyword = getDefaultKeyword();
        }
        if (TextUtils.isEmpty(keyword)) {
            return getHotWordName();
        }
        return keyword;
    }

    private String getDefaultKeyword() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14759118)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, 14759118);
        }
        return "";
    }
}

package com.sankuai.movie.movie.search;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedSearchPageWrap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public abstract class IntegratedSearchFragment extends Fragment {
  
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView correctionText;
    public ConstraintLayout channelLayout;
    public String correctedQuery;
    public String keyword;
    public ImageLoader imageLoader;

    public abstract void reload(Bundle bundle);

    public boolean isIntentEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15996942)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15996942);
            return;
        }
        super.onCreate(bundle);
        this.imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.keyword = arguments.getString("_extra_keyword");
        }
    }

    public final void renderCorrection(String str, int i, MovieIntegratedSearchPageWrap.Intent intent) {
        Object[] objArr = {str, Integer.valueOf(i), intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13348963)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13348963);
            return;
        }
        View view = getView();
        if (view != null && !Objects.equals(str, this.keyword)) {
            if (this.correctionText == null) {
                this.correctionText = (TextView) view.findViewById(R.id.correction_text);
            }
            this.channelLayout = (ConstraintLayout) view.findViewById(R.id.cl_channel);
            AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.iv_channel_logo);
            AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(R.id.tv_channel_title);
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) view.findViewById(R.id.tv_channel_desc);
            if (i == 2) {
                String string = getString(R.string.movie_search_correction, str, this.keyword);
                showSpannableText(buildCorrectionText(string, str));
                this.correctedQuery = str;
                return;
            } else if (i == 1) {
                showSpannableText(buildLowerCorrectionText(getString(R.string.movie_search_correction_lower, str), str));
            } else if (!isIntentEnabled() || intent == null || TextUtils.isEmpty(intent.intentPrompt) || TextUtils.isEmpty(intent.intentUrl)) {
                TextView textView = this.correctionText;
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
                this.channelLayout.setVisibility(View.GONE);
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("keyword", this.keyword);
                Analyse.sendMge(Analyse.obtainMge().setAction("view").setLabel("").setEventId("").setExtras(map));
                int i2 = intent.styleType;
                if (i2 == 1) {
                    this.channelLayout.setVisibility(View.VISIBLE);
                    this.correctionText.setVisibility(View.GONE);
                    this.imageLoader.loadWithPlaceHoderAndError(appCompatImageView, ImageUrlUtils.getResizedUrl(intent.icon, 32, 32), R.drawable.ic_channel_logo_default, R.drawable.ic_channel_logo_default);
                    appCompatTextView.setText(intent.intentPrompt);
                    appCompatTextView2.setText(intent.jumpDesc);
                    this.channelLayout.setOnClickListener(new IntentClickListener(this, intent, map));
                } else if (!TextUtils.isEmpty(intent.sentence)) {
                    showSpannableText(highlightIntentPrompt(intent.sentence, intent));
                    this.correctionText.setTextSize(15.0f);
                    this.correctionText.setTextColor(getResources().getColor(R.color.hex_333333));
                    this.correctionText.setOnClickListener(new SentenceClickListener(this, intent, map));
                } else {
                    this.channelLayout.setVisibility(View.GONE);
                    this.correctionText.setVisibility(View.GONE);
                }
            }
        }
    }

    public static void handleOpenIntent(IntegratedSearchFragment integratedSearchFragment, MovieIntegratedSearchPageWrap.Intent intent, Map map, View view) {
        integratedSearchFragment.openIntentUrl(intent, map, view);
    }

    public static void handleIntentClick(IntegratedSearchFragment integratedSearchFragment, MovieIntegratedSearchPageWrap.Intent intent, Map map, View view) {
        integratedSearchFragment.onIntentClick(intent, map, view);
    }

    private void openIntentUrl(MovieIntegratedSearchPageWrap.Intent intent, Map map, View view) {
        Object[] objArr = {intent, map, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9845332)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9845332);
            return;
        }
        Context context = getContext();
        if (context == null) {
            context = MovieApplication.getInstance();
        }
        Intent data = new Intent("android.intent.action.VIEW").setData(Uri.parse(intent.intentUrl));
        MovieIntents.startIntentWithCallback(context, data, null);
        Analyse.sendMge(Analyse.obtainMge().setAction("click").setLabel("").setEventId("").setFlag(true).setExtras(map));
    }

    private void onIntentClick(MovieIntegratedSearchPageWrap.Intent intent, Map map, View view) {
        Object[] objArr = {intent, map, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5113771)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5113771);
            return;
        }
        Context context = getContext();
        if (context == null) {
            context = MovieApplication.getInstance();
        }
        Intent data = new Intent("android.intent.action.VIEW").setData(Uri.parse(intent.intentUrl));
        MovieIntents.startIntentWithCallback(context, data, null);
        Analyse.sendMge(Analyse.obtainMge().setAction("click").setLabel("").setEventId("").setFlag(true).setExtras(map));
        SearchResultFragment searchFragment = getSearchFragment();
        if (searchFragment != null) {
            Analyse.sendEvent("", new Object[]{});
        }
    }

    private void showSpannableText(SpannableString spannableString) {
        Object[] objArr = {spannableString};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10739463)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10739463);
            return;
        }
        this.channelLayout.setVisibility(View.GONE);
        this.correctionText.setVisibility(View.VISIBLE);
        this.correctionText.setText(spannableString);
        this.correctionText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private SpannableString highlightIntentPrompt(String str, MovieIntegratedSearchPageWrap.Intent intent) {
        Object[] objArr = {str, intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12051698)) {
            return (SpannableString) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12051698);
        }
        SpannableString spannableString = new SpannableString(str);
        int indexOf = intent.sentence.indexOf(intent.intentPrompt);
        int end = intent.intentPrompt.length() + indexOf;
        if (indexOf >= 0 && end >= 0 && indexOf <= end && indexOf <= str.length() && end <= str.length()) {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hex_f03d37)), indexOf, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
        DrarevelCodeLog.e(MovieApplication.getInstance(), CodeLogScene.Movie.DEFAULT, "movie search setSpan error", "text=" + (TextUtils.isEmpty(str) ? "" : str) + ",intentPrompt=" + (TextUtils.isEmpty(intent.intentPrompt) ? "" : intent.intentPrompt) + ",start=" + indexOf + ",end=" + end);
        return spannableString;
    }

    private SpannableString buildCorrectionText(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12202046)) {
            return (SpannableString) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12202046);
        }
        String string = getString(R.string.movie_search_correction, str2, this.keyword);
        String string2 = getString(R.string.movie_search_correction_first);
        String str3 = string2 + string;
        SpannableString spannableString = new SpannableString(str3);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hex_f03d37)), string2.length(), string2.length() + str2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            public void onClick(View view) {
                SearchResultFragment searchFragment = getSearchFragment();
                if (searchFragment != null) {
                    Analyse.sendEvent("", new Object[]{});
                    IntegratedSearchFragment.this.correctedQuery = IntegratedSearchFragment.this.keyword;
                    Bundle bundle = new Bundle(searchFragment.getArguments());
                    bundle.putBoolean("extra_is_correction", true);
                    bundle.putBoolean("extra_is_refresh", true);
                    reload(bundle);
                    searchFragment.resetAndReload();
                    IntegratedSearchFragment.this.correctionText.setVisibility(View.GONE);
                }
                BaseSearchFragment baseSearchFragment = IntegratedSearchFragment.findParentFragment(IntegratedSearchFragment.this, BaseSearchFragment.class);
                if (baseSearchFragment != null) {
                    baseSearchFragment.setHistoryKeyword(IntegratedSearchFragment.this.correctedQuery);
                    baseSearchFragment.refreshSearchHistory();
                }
            }

            public void updateDrawState(TextPaint textPaint) {
                textPaint.setColor(IntegratedSearchFragment.this.getResources().getColor(R.color.hex_f03d37));
                textPaint.setUnderlineText(false);
            }
        }, (str3.length() - this.keyword.length()) - 1, str3.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RoundTagSpan(11, 20, 25, getResources().getColor(R.color.hex_f03d37), getResources().getColor(R.color.hex_1Af03d37)), (str3.length() - this.keyword.length()) - 1, str3.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private SpannableString buildLowerCorrectionText(final String str, final String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6266523)) {
            return (SpannableString) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6266523);
        }
        SpannableString spannableString = new SpannableString(str);
        int length = str.length() - str2.length();
        spannableString.setSpan(new ClickableSpan() {
            public void onClick(View view) {
                SearchResultFragment searchFragment = getSearchFragment();
                if (searchFragment != null) {
                    Analyse.sendEvent("", new Object[]{});
                }
                IntegratedSearchFragment.this.correctedQuery = str2;
                IntegratedSearchFragment.this.keyword = str2;
                BaseSearchFragment baseSearchFragment = IntegratedSearchFragment.findParentFragment(IntegratedSearchFragment.this, BaseSearchFragment.class);
                if (baseSearchFragment != null) {
                    baseSearchFragment.setKeyword(IntegratedSearchFragment.this.correctedQuery);
                    baseSearchFragment.setHistoryKeyword(IntegratedSearchFragment.this.correctedQuery);
                    baseSearchFragment.refreshSearchHistory();
                }
            }

            public void updateDrawState(TextPaint textPaint) {
                textPaint.setColor(IntegratedSearchFragment.this.getResources().getColor(R.color.hex_f03d37));
                textPaint.setUnderlineText(false);
            }
        }, length, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RoundTagSpan(11, 20, 25, getResources().getColor(R.color.hex_f03d37), getResources().getColor(R.color.hex_1Af03d37)), length, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static <T> T findParentFragment(Fragment fragment, Class<T> cls) {
        Object[] objArr = {fragment, cls};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6570710)) {
            return (T) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6570710);
        }
        Fragment parentFragment = fragment.getParentFragment();
        while (parentFragment != null && !cls.isInstance(parentFragment)) {
            parentFragment = parentFragment.getParentFragment();
        }
        if (parentFragment != null) {
            return cls.cast(parentFragment);
        }
        return null;
    }

    public abstract SearchResultFragment getSearchFragment();
}

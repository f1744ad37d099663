package com.sankuai.movie.movie.search;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedSearchPageWrap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.search.adapter.MovieIntegratedResultTabAdapter;

import java.util.HashMap;
import java.util.Objects;

public class MovieIntegratedResultTabFragment extends Fragment {
    public static final String EXTRA_IS_CORRECTION = "extra_is_correction";
    public static final String EXTRA_IS_NEED_REFRESH = "extra_is_refresh";
    public static final String EXTRA_SELECTED_INDEX = "extra_selected_index";
    public static ChangeQuickRedirect changeQuickRedirect;
    public Bundle arguments;
    public TextView correctTextView;
    public String keyword;
    public String originKeyword;
    public MovieIntegratedResultTabAdapter resultTabAdapter;
    public View rootView;
    public ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "");
        }
        // Reuse the cached view, detaching it from its previous parent first
        if (this.rootView != null) {
            ViewGroup viewGroup2 = (ViewGroup) this.rootView.getParent();
            if (viewGroup2 != null) {
                viewGroup2.removeView(this.rootView);
            }
            return this.rootView;
        }
        if (getArguments() != null) {
            this.originKeyword = getArguments().getString("_extra_keyword");
        }
        this.rootView = layoutInflater.inflate(R.layout.fragment_movie_integrated_result_tab, viewGroup, false);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        int i = 0;
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onViewCreated(view, bundle);
        PagerSlidingTabStrip pagerSlidingTabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tab_indicator);
        this.viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        this.arguments = getArguments();
        this.resultTabAdapter = new MovieIntegratedResultTabAdapter(view.getContext(), getChildFragmentManager(), this.arguments);
        this.viewPager.setAdapter(this.resultTabAdapter);
        pagerSlidingTabStrip.setViewPager(this.viewPager);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageSelected(int i) {
                if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "");
                    return;
                }
                // Remember the selected tab in the parent's arguments
                Fragment parentFragment = MovieIntegratedResultTabFragment.this.getParentFragment();
                if (parentFragment != null) {
                    Bundle arguments = parentFragment.getArguments();
                    if (arguments == null) {
                        arguments = new Bundle();
                    }
                    arguments.putInt(MovieIntegratedResultTabFragment.EXTRA_SELECTED_INDEX, i);
                    parentFragment.setArguments(arguments);
                }
                Analyse.sendEvent("", new Object[]{});
                HashMap hashMap = new HashMap<>(1);
                hashMap.put("type", MovieIntegratedResultTabFragment.this.resultTabAdapter.getPageTitle(i));
                AnalyseManager.report(AnalyseManager.newEvent().setBid("").setEventType("view").setParams(hashMap));
            }
        });
        ViewPager viewPager2 = this.viewPager;
        if (this.arguments != null) {
            i = this.arguments.getInt(EXTRA_SELECTED_INDEX, 0);
        }
        viewPager2.setCurrentItem(i);
        HashMap<String, Object> hashMap = new HashMap<>(1);
        hashMap.put("type", this.resultTabAdapter.getPageTitle(this.viewPager.getCurrentItem()));
        AnalyseManager.report(AnalyseManager.newEvent().setBid("").setEventType("view").setParams(hashMap));
    }

    public static <T> T findParentFragment(Fragment fragment, Class<T> cls) {
        if (PatchProxy.isSupport(new Object[]{fragment, cls}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[]{fragment, cls}, null, changeQuickRedirect, true, "");
        }
        for (Fragment parentFragment = fragment.getParentFragment(); parentFragment != null; parentFragment = parentFragment.getParentFragment()) {
            if (cls.isInstance(parentFragment)) {
                return cls.cast(parentFragment);
            }
        }
        return null;
    }

    public void showCorrectionView(String str, int i, MovieIntegratedSearchPageWrap.Intent intent) {
        if (PatchProxy.isSupport(new Object[]{str, new Integer(i), intent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, new Integer(i), intent}, this, changeQuickRedirect, false, "");
        } else if (getView() == null || Objects.equals(str, this.originKeyword)) {
        } else {
            if (this.correctTextView == null) {
                this.correctTextView = (TextView) getView().findViewById(R.id.correction_text);
            }
            SpannableString spannableString = null;
            if (i == 2) {
                spannableString = changeHigherTextColor(getString(R.string.movie_search_correction, str, this.originKeyword), str);
                this.keyword = str;
            } else if (i == 1) {
                spannableString = changeLowerTextColor(getString(R.string.movie_search_correction_lower, str), str);
            } else if (intent == null || TextUtils.isEmpty(intent.intentPrompt) || TextUtils.isEmpty(intent.sentence) || TextUtils.isEmpty(intent.intentUrl)) {
                if (this.correctTextView != null) {
                    this.correctTextView.setVisibility(View.GONE);
                }
                return;
            } else {
                spannableString = changeSuggestTextColor(intent.sentence, intent);
                this.correctTextView.setTextSize(15.0f);
                this.correctTextView.setTextColor(getResources().getColor(R.color.hex_333333));
                this.correctTextView.setOnClickListener(view -> onIntentClick(intent, view));
            }
            this.correctTextView.setVisibility(View.VISIBLE);
            this.correctTextView.setText(spannableString);
            this.correctTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private SpannableString changeSuggestTextColor(String str, MovieIntegratedSearchPageWrap.Intent intent) {
        if (PatchProxy.isSupport(new Object[]{str, intent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (SpannableString) PatchProxy.accessDispatch(new Object[]{str, intent}, this, changeQuickRedirect, false, "");
        }
        SpannableString spannableString = new SpannableString(str);
        int indexOf = intent.sentence.indexOf(intent.intentPrompt);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hex_f03d37)), indexOf, intent.intentPrompt.length() + indexOf, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private SpannableString changeHigherTextColor(String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{str, str2}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (SpannableString) PatchProxy.accessDispatch(new Object[]{str, str2}, this, changeQuickRedirect, false, "");
        }
        String string = getString(R.string.movie_search_correction, new Object[]{str2, this.originKeyword});
        String string2 = getString(R.string.movie_search_correction_first);
        String str3 = string2 + string;
        SpannableString spannableString = new SpannableString(str3);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hex_f03d37)), string2.length(), string2.length() + str2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    return;
                }
                // Search with the original keyword instead of the corrected one
                MovieIntegratedResultFragment currentItem = MovieIntegratedResultTabFragment.this.resultTabAdapter.getCurrentItem(MovieIntegratedResultTabFragment.this.viewPager.getCurrentItem());
                if (currentItem != null) {
                    Analyse.sendEvent("", new Object[]{});
                    MovieIntegratedResultTabFragment.this.keyword = MovieIntegratedResultTabFragment.this.originKeyword;
                    Bundle bundle = new Bundle(MovieIntegratedResultTabFragment.this.resultTabAdapter.getCurrentItem(MovieIntegratedResultTabFragment.this.viewPager.getCurrentItem()).getArguments());
                    bundle.putBoolean(MovieIntegratedResultTabFragment.EXTRA_IS_CORRECTION, true);
                    bundle.putBoolean("extra_is_refresh", true);
                    MovieIntegratedResultTabFragment.this.resultTabAdapter.setArguments(bundle);
                    currentItem.refreshCorrection();
                    MovieIntegratedResultTabFragment.this.correctTextView.setVisibility(View.GONE);
                }
                SearchBaseFragment searchBaseFragment = MovieIntegratedResultTabFragment.findParentFragment(MovieIntegratedResultTabFragment.this, SearchBaseFragment.class);
                if (searchBaseFragment != null) {
                    searchBaseFragment.setHistoryKeyword(MovieIntegratedResultTabFragment.this.keyword);
                    searchBaseFragment.hideSoftKeyboard();
                }
            }

            @Override
            public final void updateDrawState(TextPaint textPaint) {
                if (PatchProxy.isSupport(new Object[]{textPaint}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{textPaint}, this, changeQuickRedirect, false, "");
                    return;
                }
                textPaint.setColor(MovieIntegratedResultTabFragment.this.getResources().getColor(R.color.hex_f03d37));
                textPaint.setUnderlineText(false);
            }
        }, (str3.length() - this.originKeyword.length()) - 1, str3.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RoundTagSpan(11, 20, 25, getResources().getColor(R.color.hex_f03d37), getResources().getColor(R.color.hex_1Af03d37)), (str3.length() - this.originKeyword.length()) - 1, str3.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private SpannableString changeLowerTextColor(String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{str, str2}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (SpannableString) PatchProxy.accessDispatch(new Object[]{str, str2}, this, changeQuickRedirect, false, "");
        }
        SpannableString spannableString = new SpannableString(str);
        int length = str.length() - str2.length();
        spannableString.setSpan(new ClickableSpan() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    return;
                }
                // Adopt the suggested keyword and put it into the search box
                MovieIntegratedResultFragment currentItem = MovieIntegratedResultTabFragment.this.resultTabAdapter.getCurrentItem(MovieIntegratedResultTabFragment.this.viewPager.getCurrentItem());
                if (currentItem != null) {
                    Analyse.sendEvent("", new Object[]{});
                }
                MovieIntegratedResultTabFragment.this.keyword = str2;
                MovieIntegratedResultTabFragment.this.originKeyword = str2;
                SearchBaseFragment searchBaseFragment = MovieIntegratedResultTabFragment.findParentFragment(MovieIntegratedResultTabFragment.this, SearchBaseFragment.class);
                if (searchBaseFragment != null) {
                    searchBaseFragment.setKeyword(MovieIntegratedResultTabFragment.this.keyword);
                    searchBaseFragment.setHistoryKeyword(MovieIntegratedResultTabFragment.this.keyword);
                    searchBaseFragment.hideSoftKeyboard();
                }
            }

            @Override
            public final void updateDrawState(TextPaint textPaint) {
                if (PatchProxy.isSupport(new Object[]{textPaint}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{textPaint}, this, changeQuickRedirect, false, "");
                    return;
                }
                textPaint.setColor(MovieIntegratedResultTabFragment.this.getResources().getColor(R.color.hex_f03d37));
                textPaint.setUnderlineText(false);
            }
        }, length, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RoundTagSpan(11, 20, 25, getResources().getColor(R.color.hex_f03d37), getResources().getColor(R.color.hex_1Af03d37)), length, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void onIntentClick(MovieIntegratedSearchPageWrap.Intent intent, View view) {
        if (PatchProxy.isSupport(new Object[]{intent, view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent, view}, this, changeQuickRedirect, false, "");
            return;
        }
        MovieIntents.startIntentWithCallback(getActivity(), new Intent("android.intent.action.VIEW").setData(Uri.parse(intent.intentUrl)), null);
        MovieIntegratedResultFragment currentItem = this.resultTabAdapter.getCurrentItem(this.viewPager.getCurrentItem());
        if (currentItem != null) {
            Analyse.sendEvent("", new Object[]{});
        }
    }

    public void switchTabByStype(int i) {
        int indexByTabType;
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "");
        } else if (this.resultTabAdapter != null && (indexByTabType = this.resultTabAdapter.getIndexByTabType(i)) != -1) {
            this.viewPager.setCurrentItem(indexByTabType);
        }
    }
}

/*
 * Shows a celebrity search screen. On creation it loads celebrities from AssistRepository and
 * splits them into one featured celebrity, whose name becomes the input hint, and up to six tag
 * chips placed above the search area. Typing clears or hides the default area. The editor action
 * either submits the typed text or opens the featured celebrity's page. Submitted keywords reach
 * refreshResultFragment, which swaps a tagged AssistSearchResultFragment into search_content. The
 * load callback, onViewCreated and updateHotWords share celebrities and featuredCelebrity, so the
 * tags are drawn once both the data and the view exist. Most methods first ask
 * PatchProxy.isSupport and, when it answers true, return PatchProxy.accessDispatch's result
 * instead of running their own body.
 */
package com.sankuai.movie.movie.search.assistsearch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.rest.model.actor.AssistCelebrity;
import com.drarevel.rest.model.actor.AssistCelebrityList;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.KeyboardUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.tagView.TagClickListener;
import com.sankuai.common.views.tagView.TagItem;
import com.sankuai.common.views.tagView.TagLayout;
import com.sankuai.movie.R;
import com.sankuai.movie.base.WeakHandler;
import com.sankuai.movie.repository.AssistRepository;
import com.sankuai.movie.movie.search.AssistSearchResultFragment;
import com.sankuai.movie.movie.search.SuggestSearchBaseFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class AssistSearchFragment extends SuggestSearchBaseFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built in onCreate from the fragment's context and used only by loadCelebrities.
     */
    public AssistRepository presenter;
    /**
     * The result child currently held. showIntegratedSearch sets it and removeResultFragment nulls
     * it, so null means no result fragment was added through this field.
     */
    public AssistSearchResultFragment resultFragment;

    /**
     * Default hint resource. handleEditorAction compares the current hint with this string to tell
     * the default hint apart from a featured celebrity's name.
     */
    private static final int FIND_YOUR_IDOL = R.string.find_your_idol;
    /**
     * The last entry with hotLevel 3 in a load result, or null if none has arrived yet. Its name
     * replaces the hint, and the editor action opens its page when the input is empty.
     */
    public AssistCelebrity featuredCelebrity;
    /**
     * Null until the first load result arrives, then rebuilt on each result from hotLevel 2
     * entries only. onViewCreated uses the null check to know whether data is ready.
     */
    public List<AssistCelebrity> celebrities;
    public LinearLayout hotWordsLayout;
    /**
     * Assigned only in the constructor. If the PatchProxy branch there returns early, it stays
     * null and updateHotWords skips the whole tag block.
     */
    public Handler handler;

    public AssistSearchFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4343fffc75fc6f04abaaafde2eee5969", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4343fffc75fc6f04abaaafde2eee5969");
            return;
        }
        handler = new SearchHandler(this);
    }

    /**
     * WeakHandler holds the owning fragment weakly. Only message 110 is acted on, and every other message
     * is ignored.
     */
    static final class SearchHandler extends WeakHandler<AssistSearchFragment> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public SearchHandler(AssistSearchFragment fragment) {
            super(fragment);
        }

        @Override
        public final void handleWeakMessage(Message message) {
            if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "138de63598c17f19426cb087c7eab1a6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "138de63598c17f19426cb087c7eab1a6");
                return;
            } else if (target.getActivity() == null) {
                return;
            }
            switch (message.what) {
                case 110:
                    // delayed so the input is laid out before the keyboard is shown
                    KeyboardUtils.showKeyboard(target.searchInput);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "d589ea99bac55427905acfaeb76601ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "d589ea99bac55427905acfaeb76601ae");
            return;
        }
        super.onCreate(savedInstanceState);
        this.presenter = new AssistRepository(getContext());
        // The load starts before any view exists. updateHotWords uses hotWordsLayout and
        // searchInput, so the result is applied only while a view exists, and again in onViewCreated.
        loadCelebrities();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "5a37df7db0782230d68a0b02225484b2", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "5a37df7db0782230d68a0b02225484b2");
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent so that it can be inserted into searchLayout at a chosen index
        // below.
        hotWordsLayout = (LinearLayout) inflater.inflate(R.layout.movie_search_hot_words, null);
        hotWordsLayout.setVisibility(View.GONE);
        // Index 0 puts the hot words above the rest of searchLayout. The layout stays GONE
        // until updateHotWords finds tags to show.
        this.searchLayout.addView(hotWordsLayout, 0);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "28b0a3b06cf50d951b4314f4685d0ae4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "28b0a3b06cf50d951b4314f4685d0ae4");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // SearchHandler acts only on message 110. After 510 ms it shows the keyboard for
        // searchInput, provided the fragment still has an activity then.
        handler.sendMessageDelayed(handler.obtainMessage(110), 510);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "719cda47868446d8fac34f3a8b701132", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "719cda47868446d8fac34f3a8b701132");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The default hint is set first, and updateHotWords may overwrite it with the featured
        // celebrity's name.
        this.searchInput.setHint(getResources().getString(FIND_YOUR_IDOL));
        // Covers a load that finished before the view existed, when the callback skipped
        // updateHotWords.
        if (this.celebrities != null) {
            updateHotWords();
        }
    }

    private void loadCelebrities() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a3753f6eb5de7aa0f10c7d314c5289ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a3753f6eb5de7aa0f10c7d314c5289ea");
        } else {
            RxUtils.subscribe(this.presenter.getAssistCelebrities(4), new Action1<AssistCelebrityList>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(AssistCelebrityList list) {
                    if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "fdc48ace3d7e5cde0b37d5a263d50bec", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "fdc48ace3d7e5cde0b37d5a263d50bec");
                        return;
                    }
                    // A fresh list replaces the old one on each result, so repeated results don't
                    // pile up tags. featuredCelebrity is not reset, so a result without a hotLevel
                    // 3 entry keeps the previous featured celebrity.
                    AssistSearchFragment.this.celebrities = new ArrayList();
                    // hot level 3 becomes the input hint, hot level 2 the tags
                    for (int i = 0; i < list.getCelebrityList().size(); i++) {
                        // For hot levels [3, 2, 1, 3, 2], the fourth entry ends up featured
                        // because later matches overwrite earlier ones. The second and fifth
                        // become tags, and the level 1 entry is dropped.
                        if (list.getCelebrityList().get(i).hotLevel == 3) {
                            AssistSearchFragment.this.featuredCelebrity = list.getCelebrityList().get(i);
                        } else if (list.getCelebrityList().get(i).hotLevel == 2) {
                            AssistSearchFragment.this.celebrities.add(list.getCelebrityList().get(i));
                        }
                    }
                    // With no view yet, drawing waits for onViewCreated, which will then find
                    // celebrities non-null.
                    if (AssistSearchFragment.this.getView() != null) {
                        AssistSearchFragment.this.updateHotWords();
                    }
                }
            }, this);
        }
    }

    @Override
    public final void onSearchSubmit(String suggestion, int keywordSource) {
        if (PatchProxy.isSupport(new Object[]{suggestion, Integer.valueOf(keywordSource)}, this, changeQuickRedirect, false, "4b6c9a6db993da7aa36a747ab3055136", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{suggestion, Integer.valueOf(keywordSource)}, this, changeQuickRedirect, false, "4b6c9a6db993da7aa36a747ab3055136");
            return;
        }
        super.onSearchSubmit(suggestion, keywordSource);
        // The suggest loading state is reset after every selection, so the next input starts fresh.
        closeLoadingStatus();
    }

    private void updateHotWords() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a8f11defe3b695c0a594681d85e8967", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a8f11defe3b695c0a594681d85e8967");
            return;
        }
        if (handler != null) {
            List<AssistCelebrity> showCelebrities;
            // A null or empty list hides the whole hot-words block rather than showing an empty
            // tag layout.
            if (CollectionUtils2.isEmpty(celebrities)) {
                hotWordsLayout.setVisibility(View.GONE);
            } else {
                // Copies at most the first six entries, in list order. With nine hotLevel 2
                // celebrities, the loop breaks once i reaches 6, leaving three out.
                showCelebrities = new ArrayList(celebrities.size());
                int i = 0;
                for (AssistCelebrity celebrity : celebrities) {
                    showCelebrities.add(celebrity);
                    i++;
                    if (i >= 6) {
                        break;
                    }
                }
                // The block is shown even when every chosen entry has an empty cname, in which
                // case the tag list set below is empty.
                hotWordsLayout.setVisibility(View.VISIBLE);
                ArrayList<TagItem> tags = new ArrayList<>();
                for (AssistCelebrity celebrity2 : showCelebrities) {
                    if (!TextUtils.isEmpty(celebrity2.cname)) {
                        // The celebrity id is boxed into the tag's extra field, so the click
                        // handler can build the page link from the tag alone.
                        TagItem tag = new TagItem(0, celebrity2.cname, false, Long.valueOf(celebrity2.celebrityId));
                        tags.add(tag);
                    }
                }
                ((TagLayout) hotWordsLayout.findViewById(R.id.fl_container)).setTagOnClickListener(new TagClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onTagClick(TagItem tag, TextView tagView, int position) {
                        if (PatchProxy.isSupport(new Object[]{tag, tagView, Integer.valueOf(position)}, this, changeQuickRedirect, false, "2b900ba685a99bd047ba03b35ea3b2a2", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{tag, tagView, Integer.valueOf(position)}, this, changeQuickRedirect, false, "2b900ba685a99bd047ba03b35ea3b2a2");
                            return;
                        }
                        Map<String, Object> v = new HashMap();
                        // extra and text hold the id and cname stored when the tag was built
                        // above.
                        v.put("idol_id", tag.extra);
                        v.put("idol_name", tag.text);
                        AnalyseManager.report(AnalyseManager.newEvent().setBid("b_951pj19f").setEventType("click").setParams(v));
                        // The id goes to buildUri as a string, paired with the key id. For
                        // example, celebrityId 1234 is passed as "1234".
                        Intent intent = new Intent("android.intent.action.VIEW", MovieIntents.buildUri("idolHome", new String[]{"id", String.valueOf(tag.extra)}));
                        MovieIntents.startIntent(AssistSearchFragment.this.getContext(), intent);
                    }
                });
                ((TagLayout) hotWordsLayout.findViewById(R.id.fl_container)).setData(tags);
                ((TagLayout) hotWordsLayout.findViewById(R.id.fl_container)).setTagViewMaxWidth(DimensionUtils.dpToPx(142.0f));
            }
        }
        // Only a featured celebrity with a non-empty name replaces the hint. Otherwise the default
        // hint from onViewCreated stays.
        if (!(this.featuredCelebrity == null || TextUtils.isEmpty(this.featuredCelebrity.cname))) {
            this.searchInput.setHint(this.featuredCelebrity.cname);
        }
        // Emptying the text returns to the default state through removeResultFragment. Any
        // non-empty text hides the scroll area through setScrollVisibility.
        this.searchInput.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.isSupport(new Object[]{s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)}, this, changeQuickRedirect, false, "ed02a5400bd720f17e315057d8196345", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)}, this, changeQuickRedirect, false, "ed02a5400bd720f17e315057d8196345");
                } else if (TextUtils.isEmpty(s)) {
                    AssistSearchFragment.this.removeResultFragment();
                } else {
                    AssistSearchFragment.this.setScrollVisibility(View.GONE);
                }
            }

            @Override
            public final void afterTextChanged(Editable s) {
            }
        });
        // A non-null event that is not ACTION_DOWN returns true without being handled. A key that
        // sends both down and up therefore runs handleEditorAction once, and IME actions with a
        // null event are handled directly.
        this.searchInput.setOnEditorActionListener((view, actionId, event) -> (event != null && event.getAction() != KeyEvent.ACTION_DOWN) || handleEditorAction(view, actionId, event));
    }

    private boolean handleEditorAction(TextView view, int actionId, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{view, Integer.valueOf(actionId), event}, this, changeQuickRedirect, false, "88e1ff8ba65fd4360b22ed166d91d61a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, Integer.valueOf(actionId), event}, this, changeQuickRedirect, false, "88e1ff8ba65fd4360b22ed166d91d61a")).booleanValue();
        } else if (TextUtils.isEmpty(this.searchInput.getHint().toString().trim()) || this.searchInput.getHint().toString().trim().equals(getResources().getString(FIND_YOUR_IDOL)) || !TextUtils.isEmpty(this.searchInput.getText().toString().trim())) {
            String suggestion = this.searchInput.getText().toString().trim();
            // Whitespace-only text trims to empty and triggers nothing, yet the action is still
            // consumed by the return below.
            if (!TextUtils.isEmpty(suggestion)) {
                hideSoftKeyboard();
                Map<String, Object> map = new HashMap();
                map.put("idol_name", suggestion);
                AnalyseManager.report(AnalyseManager.newEvent().setBid("b_ydv3vle5").setEventType("click").setParams(map));
                // 100 is passed on as the keyword source. This class's onSearchSubmit closes the
                // loading status after the base handling.
                onSearchSubmit(suggestion, 100);
            }
        } else {
            // empty input with the featured celebrity as hint opens that celebrity
            Map<String, Object> v = new HashMap();
            v.put("idol_id", this.featuredCelebrity.celebrityId);
            v.put("idol_name", this.featuredCelebrity.cname);
            AnalyseManager.report(AnalyseManager.newEvent().setBid("b_ydv3vle5").setEventType("click").setParams(v));
            Intent intent = new Intent("android.intent.action.VIEW", MovieIntents.buildUri("idolHome", new String[]{"id", String.valueOf(this.featuredCelebrity.celebrityId)}));
            MovieIntents.startIntent(getContext(), intent);
        }
        // Returning true on every path reports the editor action as handled.
        return true;
    }

    @Override
    public final void removeResultFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0c619e785cc865c5bed6ab61faade3dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0c619e785cc865c5bed6ab61faade3dc");
            return;
        }
        // The default state is restored when no child fragment is held, even if no result fragment is
        // held.
        if (CollectionUtils2.isEmpty(getChildFragmentManager().getFragments())) {
            setScrollVisibility(View.VISIBLE);
        }
        if (this.resultFragment != null) {
            setScrollVisibility(View.VISIBLE);
            // commitAllowingStateLoss lets the removal go through even after state was saved. The
            // field is cleared right away so it never points at a removed fragment.
            getChildFragmentManager().beginTransaction().remove(this.resultFragment).commitAllowingStateLoss();
            this.resultFragment = null;
        }
    }

    @Override
    public final void refreshResultFragment(String keyword, int type, int source) {
        if (PatchProxy.isSupport(new Object[]{keyword, Integer.valueOf(type), Integer.valueOf(source)}, this, changeQuickRedirect, false, "50fa3e08c9ff04f7883f96d584324ee0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{keyword, Integer.valueOf(type), Integer.valueOf(source)}, this, changeQuickRedirect, false, "50fa3e08c9ff04f7883f96d584324ee0");
            return;
        }
        super.refreshResultFragment(keyword, type, source);
        // The lookup is by tag, so an earlier result fragment is found even if resultFragment was
        // already cleared. It is removed before a new one is added under the same tag.
        if (isIntegratedSearchShown()) {
            hideIntegratedSearch();
        }
        Bundle args = new Bundle();
        args.putString("_extra_keyword", keyword);
        // The keys are read by AssistSearchResultFragment under exactly these spellings, so they
        // must not be changed on one side only.
        args.putInt("sourch_source", source);
        showIntegratedSearch(args);
    }

    private boolean isIntegratedSearchShown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "14f6348eac524eac6d53cb246354c345", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "14f6348eac524eac6d53cb246354c345")).booleanValue();
        }
        return getChildFragmentManager().findFragmentByTag("assist_integratedSearch") != null;
    }

    private void hideIntegratedSearch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "feab31bdfa5854c11204eb6e65e3b7cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "feab31bdfa5854c11204eb6e65e3b7cc");
            return;
        }
        // The lookup result is passed straight to remove, so this is called only after
        // isIntegratedSearchShown has found the tag.
        getChildFragmentManager().beginTransaction().remove(getChildFragmentManager().findFragmentByTag("assist_integratedSearch")).commitAllowingStateLoss();
    }

    private void showIntegratedSearch(Bundle args) {
        if (PatchProxy.isSupport(new Object[]{args}, this, changeQuickRedirect, false, "7fa1373b8ff8b37cc3884e907be4f7aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{args}, this, changeQuickRedirect, false, "7fa1373b8ff8b37cc3884e907be4f7aa");
            return;
        }
        this.resultFragment = new AssistSearchResultFragment();
        this.resultFragment.setArguments(args);
        // commitNow attaches the new fragment before this method returns. The removals elsewhere
        // use commitAllowingStateLoss, which is scheduled and runs later.
        getChildFragmentManager().beginTransaction().add(R.id.search_content, this.resultFragment, "assist_integratedSearch").commitNow();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "8bdf6b12e0234e930db14aa57458ad42", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "8bdf6b12e0234e930db14aa57458ad42");
            // The click tracker is called on both paths, so the click is recorded even when the
            // PatchProxy branch replaces the body.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        super.onClick(v);
        if (v.getId() == R.id.search_cancel) {
            // Only the cancel button adds this extra event, and it is sent after the base click
            // handling.
            Analyse.sendEvent("b_zmydmul0");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void onSearchDismissed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ac117f1aa7c29e94c3fe299416c18c99", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ac117f1aa7c29e94c3fe299416c18c99");
        } else {
            // Leaves the search screen through the base class's exitSearch.
            exitSearch();
        }
    }

    @Override
    public final String getHistoryType() {
        // A fixed string returned as the history type. Unlike most methods here, it has no
        // PatchProxy check.
        return "assist";
    }
}

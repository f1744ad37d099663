package com.sankuai.movie.movie.search;

import android.text.Spanned;
import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.GlobalCache;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.base.PagedItemListFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public abstract class MovieSearchResultBaseFragment extends PagedItemListFragment {
    // Set by the Robust hotfix framework when a patch for this class is loaded.
    public static ChangeQuickRedirect patchRedirect13;
    public String keyword;

    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        handleListResult(loader, (List) obj);
    }

    public final void hideFeedbackText() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect13, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect13, false, "");
            return;
        }
        TextView textView = (TextView) getView().findViewById(R.id.search_text_feedback);
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
    }

    public final void showFeedbackText() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect13, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect13, false, "");
            return;
        }
        TextView textView = (TextView) getView().findViewById(R.id.search_text_feedback);
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            return;
        }
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.text_view_search_feedback, null);
        ((RelativeLayout) this.listContainer).addView(inflate);
        TextView textView2 = (TextView) inflate.findViewById(R.id.search_text_feedback);
        String string = getString(R.string.movie_search_feedback_pre);
        String string2 = getString(R.string.movie_search_feedback_suf);
        SpannableString spannableString = new SpannableString(string + string2);
        // Only the suffix part of the text is clickable and opens the feedback page.
        spannableString.setSpan(new ClickableSpan() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                String format = String.format("http://m.film.example/feedback?_v_=yes&keyword=%s", new Object[]{Uri.encode(MovieSearchResultBaseFragment.this.keyword)});
                MovieIntents.startIntentWithCallback(MovieSearchResultBaseFragment.this.getContext(), MovieIntents.resolveIntent(format), null);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public final void updateDrawState(TextPaint textPaint) {
                if (PatchProxy.isSupport(new Object[]{textPaint}, this, patchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{textPaint}, this, patchRedirect, false, "");
                    return;
                }
                textPaint.setColor(MovieSearchResultBaseFragment.this.getResources().getColor(R.color.hex_f34d41));
                textPaint.setUnderlineText(false);
            }
        }, string.length(), string.length() + string2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView2.setText(spannableString);
        textView2.setMovementMethod(LinkMovementMethod.getInstance());
        android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) inflate.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        inflate.setLayoutParams(layoutParams);
        android.widget.RelativeLayout.LayoutParams layoutParams2 = (android.widget.RelativeLayout.LayoutParams) this.refreshView.getLayoutParams();
        layoutParams2.addRule(RelativeLayout.ABOVE, R.id.search_feedback);
        this.refreshView.setLayoutParams(layoutParams2);
    }

    private void handleListResult(Loader<List<MovieIntegratedResult>> loader, List<MovieIntegratedResult> list) {
        if (PatchProxy.isSupport(new Object[]{loader, list}, this, patchRedirect13, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loader, list}, this, patchRedirect13, false, "");
            return;
        }
        super.onLoadFinished(loader, list);
        notifyParentSuggest();
    }

    private void notifyParentSuggest() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect13, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect13, false, "");
            return;
        }
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof SearchBaseFragment) {
            ((SearchBaseFragment) parentFragment).bindViews();
        }
    }

    public final void refreshAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect13, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect13, false, "");
        } else if (getListAdapter() != null && getListAdapter().getCount() != 0) {
            ((ItemListAdapter) getListAdapter()).notifyDataSetChanged();
        }
    }

    public final void releaseCache() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect13, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect13, false, "");
        } else if (GlobalCache.cached != null) {
            GlobalCache.release();
        }
    }
}

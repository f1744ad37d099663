/*
 * Fills an episode card from an EpisodeDetail, using the title, content, description and button
 * views it inherits from AbstractHeaderDescWithClickText. bindContent is the entry point: it casts
 * its argument and hands it to bindDetail. bindDetail picks either a format string or plain
 * concatenation, depending on which fields are present. The button's click handling is set
 * separately through setOnButtonClickListener.
 */
package com.sankuai.movie.movie.moviedetail.teleplay.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.drarevel.rest.model.moviedetail.EpisodeDetail;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class EpisodeCheckView extends AbstractHeaderDescWithClickText {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void bindContent(Object obj) {
        // Any argument that is not an EpisodeDetail throws ClassCastException at this cast.
        bindDetail((EpisodeDetail) obj);
    }

    public EpisodeCheckView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e15fe8983fbb59c1423deb418e7d7b83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e15fe8983fbb59c1423deb418e7d7b83");
        }
    }

    public EpisodeCheckView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "510b9ad25a49fb1cb5e431d7a4e1ab5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "510b9ad25a49fb1cb5e431d7a4e1ab5e");
        }
    }

    public EpisodeCheckView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ce449da8764dd16fe8a9aa0c5a162718", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ce449da8764dd16fe8a9aa0c5a162718");
        }
    }

    private void bindDetail(EpisodeDetail episodeDetail) {
        Object[] objArr = {episodeDetail};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1f335d3efa8a3e3e7ce4d4f246bfad48", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1f335d3efa8a3e3e7ce4d4f246bfad48");
            return;
        }
        // Title and name are joined with the text_colon_text format only when both are non-empty.
        // Otherwise the title is shown alone, even if only the name is set.
        if (!TextUtils.isEmpty(episodeDetail.getName()) && !TextUtils.isEmpty(episodeDetail.getTitle())) {
            this.titleView.setText(getResources().getString(R.string.text_colon_text, episodeDetail.getTitle(), episodeDetail.getName()));
        } else {
            this.titleView.setText(episodeDetail.getTitle());
        }
        // When the duration is non-zero and the publish description is present, the text_min_dur
        // format combines them. Otherwise the present parts are concatenated: dur 45 with an empty
        // pubDesc gives 45 followed by the constant suffix, dur 0 with pubDesc set gives pubDesc
        // alone, and neither gives an empty string.
        if (episodeDetail.getDur() == 0 || TextUtils.isEmpty(episodeDetail.getPubDesc())) {
            String str = "";
            String dur = episodeDetail.getDur() != 0 ? episodeDetail.getDur() + "\u5206\u949f" : str;
            // TextUtils.isEmpty treats null as empty, so a null pubDesc adds an empty string
            // rather than the text null.
            if (!TextUtils.isEmpty(episodeDetail.getPubDesc())) {
                str = episodeDetail.getPubDesc();
            }
            this.contentView.setText(dur + str);
        } else {
            this.contentView.setText(getResources().getString(R.string.text_min_dur, Integer.valueOf(episodeDetail.getDur()), episodeDetail.getPubDesc()));
        }
        this.descView.setDesc(episodeDetail.getIntro());
        this.checkButton.setText(getResources().getString(R.string.episode_check_button));
    }

    /**
     * A null listener is ignored, so this method cannot clear a listener set earlier.
     */
    public void setOnButtonClickListener(View.OnClickListener onClickListener) {
        Object[] objArr = {onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9c57b6828dbfb067ce653b7a38dcafca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9c57b6828dbfb067ce653b7a38dcafca");
        } else if (onClickListener != null) {
            this.checkButton.setOnClickListener(onClickListener);
        }
    }
}

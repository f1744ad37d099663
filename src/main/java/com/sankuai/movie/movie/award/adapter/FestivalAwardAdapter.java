package com.sankuai.movie.movie.award.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.dao.FestivalSession;
import com.meituan.movie.model.dao.FestivalAward;
import com.meituan.movie.model.dao.FestivalCelebrity;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.award.view.ExpandListView;

import java.util.ArrayList;
import java.util.List;

public final class FestivalAwardAdapter extends RecyclerAdapter<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FestivalAwardAdapter(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6916451)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6916451);
        }
    }

    // Inserts the prize name as a header item before each group of awards sharing that prize.
    @Override
    public final void setData(List<Object> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4293578)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4293578);
            return;
        }
        ArrayList arrayList = new ArrayList();
        String str = null;
        for (Object obj : list) {
            if (obj instanceof FestivalAward) {
                FestivalAward festivalAward = (FestivalAward) obj;
                if (!TextUtils.isEmpty(festivalAward.getPrizeName())) {
                    if (str == null || !festivalAward.getPrizeName().equals(str)) {
                        str = festivalAward.getPrizeName();
                        arrayList.add(str);
                        arrayList.add(obj);
                    } else {
                        arrayList.add(obj);
                    }
                }
            } else {
                arrayList.add(obj);
            }
        }
        super.setData(arrayList);
    }

    // 0: movie award, 1: prize name header, 2: actor award, 3: session title.
    @Override
    public final int getViewType(int i) {
        Object[] objArr = {i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13708111)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13708111)).intValue();
        }
        Object obj = getItems().get(i);
        if (obj instanceof FestivalAward) {
            FestivalAward festivalAward = (FestivalAward) obj;
            if (festivalAward.getPrizeType() == 2) {
                return 0;
            }
            if (festivalAward.getPrizeType() == 1) {
                return 2;
            }
            return 0;
        } else if (obj instanceof String) {
            return 1;
        } else {
            if (obj instanceof FestivalSession) {
                return 3;
            }
            return 0;
        }
    }

    @Override
    public final View createItemView(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14307269)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14307269);
        }
        View view = null;
        if (i == 0) {
            return this.mInflater.inflate(R.layout.award_list_item, viewGroup, false);
        }
        if (i == 1) {
            return this.mInflater.inflate(R.layout.movie_list_title, viewGroup, false);
        }
        if (i == 2) {
            return this.mInflater.inflate(R.layout.award_actor_item, viewGroup, false);
        }
        if (i == 3) {
            return this.mInflater.inflate(R.layout.layout_award_section_title, viewGroup, false);
        }
        return view;
    }

    @Override
    public final void bindItemView(ChainViewHolder chainViewHolder, int i) {
        Object[] objArr = {chainViewHolder, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11746695)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11746695);
            return;
        }
        Object obj = getItems().get(i);
        if (obj != null) {
            int itemType = getViewType(i);
            String str = "";
            if (itemType != 0) {
                String str2 = null;
                if (itemType == 1) {
                    ((TextView) chainViewHolder.getRootView()).setText((String) obj);
                    chainViewHolder.getRootView().setBackgroundColor(this.mContext.getResources().getColor(R.color.hex_f0f0f0));
                } else if (itemType == 2) {
                    FestivalAward festivalAward = (FestivalAward) obj;
                    if (!CollectionUtils2.isEmpty(festivalAward.getCelebrityList())) {
                        FestivalCelebrity festivalCelebrity = festivalAward.getCelebrityList().get(0);
                        String celebrityEnm = TextUtils.isEmpty(festivalCelebrity.getCelebrityCnm()) ? festivalCelebrity.getCelebrityEnm() : festivalCelebrity.getCelebrityCnm();
                        if (!TextUtils.isEmpty(festivalCelebrity.getCelebrityCnm())) {
                            str = festivalCelebrity.getCelebrityEnm();
                        }
                        chainViewHolder.setContentText(R.id.actor_name_cn, celebrityEnm);
                        chainViewHolder.setContentText(R.id.actor_name_en, str);
                        if (TextUtils.isEmpty(festivalAward.getMovieCnm())) {
                            str2 = festivalAward.getMovieEnm();
                        } else {
                            str2 = festivalAward.getMovieCnm();
                        }
                        if (TextUtils.isEmpty(str2)) {
                            chainViewHolder.getRootView().findViewById(R.id.movie_name).setVisibility(View.GONE);
                        } else {
                            chainViewHolder.getRootView().findViewById(R.id.movie_name).setVisibility(View.VISIBLE);
                            chainViewHolder.setContentText(R.id.movie_name, str2);
                        }
                        setWinnerIcon((TextView) chainViewHolder.findView(R.id.actor_name_cn), festivalAward);
                        View bindAvatar = bindAvatar(chainViewHolder, festivalCelebrity.getAvatar());
                        bindAvatar.setOnClickListener(new CelebrityPositionClickListener(this, festivalAward, festivalCelebrity, i));
                        bindAvatar.findViewById(R.id.movie_name).setOnClickListener(new MovieCelebrityClickListener(this, festivalCelebrity, festivalAward));
                        return;
                    }
                    return;
                } else if (itemType == 3) {
                    FestivalSession festivalSession = (FestivalSession) getItems().get(i);
                    chainViewHolder.setContentText(R.id.title, this.mContext.getString(R.string.festival_session, new Object[]{Integer.toString(festivalSession.getSessionNum())}));
                    chainViewHolder.setContentText(R.id.detail, festivalSession.getHeldDate() + " " + festivalSession.getHeldAddress());
                }
            } else {
                FestivalAward festivalAward2 = (FestivalAward) obj;
                String str2 = "";
                if (TextUtils.isEmpty(festivalAward2.getMovieCnm())) {
                    str = festivalAward2.getMovieEnm();
                } else {
                    str = festivalAward2.getMovieCnm();
                }
                if (!TextUtils.isEmpty(festivalAward2.getMovieCnm())) {
                    str2 = festivalAward2.getMovieEnm();
                }
                chainViewHolder.setContentText(R.id.movie_name_cn, str);
                chainViewHolder.setContentText(R.id.movie_name_en, str2);
                setWinnerIcon((TextView) chainViewHolder.findView(R.id.movie_name_cn), festivalAward2);
                View bindAvatar2 = bindAvatar(chainViewHolder, festivalAward2.getImg());
                ExpandListView expandListView = (ExpandListView) bindAvatar2.findViewById(R.id.actors);
                expandListView.clearItems();
                expandListView.setUnit("");
                List<FestivalCelebrity> celebrityList = festivalAward2.getCelebrityList();
                if (!CollectionUtils2.isEmpty(celebrityList)) {
                    for (FestivalCelebrity festivalCelebrity2 : celebrityList) {
                        if (TextUtils.isEmpty(festivalCelebrity2.getCelebrityCnm())) {
                            str = festivalCelebrity2.getCelebrityEnm();
                        } else {
                            str = festivalCelebrity2.getCelebrityCnm();
                        }
                        if (TextUtils.isEmpty(str)) {
                            return;
                        }
                        expandListView.addItem(str, new CelebrityClickListener(this, festivalAward2, festivalCelebrity2));
                    }
                }
                expandListView.setExpandChangeListener(ExpandChangeListener.INSTANCE);
                expandListView.rebuild();
                bindAvatar2.setOnClickListener(new MovieClickListener(this, festivalAward2, i));
            }
        }
    }

    private void openCelebrity(FestivalAward festivalAward, FestivalCelebrity festivalCelebrity, View view) {
        Object[] objArr = {festivalAward, festivalCelebrity, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9603798)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9603798);
            return;
        }
        Analyse.sendEvent("", new Object[]{});
        Intent openCelebrityMrn = MovieIntents.openCelebrityMrn(festivalCelebrity.getCelebrityId(), festivalCelebrity.getCelebrityCnm());
        MovieIntents.startIntentWithCallback(this.mContext, openCelebrityMrn, null);
    }

    private void openMovie(FestivalAward festivalAward, int i, View view) {
        Object[] objArr = {festivalAward, i, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14014675)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14014675);
            return;
        }
        Analyse.sendEvent("", new Object[]{});
        Intent openMovie = MovieIntents.openMovie(festivalAward.getMovieId(), festivalAward.getMovieCnm(), festivalAward.getMovieEnm());
        MovieIntents.startIntentWithCallback(this.mContext, openMovie, null);
    }

    private void openCelebrityAt(FestivalAward festivalAward, FestivalCelebrity festivalCelebrity, int i, View view) {
        Object[] objArr = {festivalAward, festivalCelebrity, i, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15908276)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15908276);
            return;
        }
        Analyse.sendEvent("", new Object[]{});
        Intent openCelebrityMrn = MovieIntents.openCelebrityMrn(festivalCelebrity.getCelebrityId(), festivalCelebrity.getCelebrityCnm());
        MovieIntents.startIntentWithCallback(this.mContext, openCelebrityMrn, null);
    }

    private void openMovieFromCelebrity(FestivalCelebrity festivalCelebrity, FestivalAward festivalAward, View view) {
        Object[] objArr = {festivalCelebrity, festivalAward, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 157792)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 157792);
            return;
        }
        Analyse.sendEvent("", new Object[]{});
        Intent openMovie = MovieIntents.openMovie(festivalAward.getMovieId(), festivalAward.getMovieCnm(), festivalAward.getMovieEnm());
        MovieIntents.startIntentWithCallback(this.mContext, openMovie, null);
    }

    private View bindAvatar(ChainViewHolder chainViewHolder, String str) {
        Object[] objArr = {chainViewHolder, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11848027)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11848027);
        }
        View rootView = chainViewHolder.getRootView();
        ImageView imageView = (ImageView) rootView.findViewById(R.id.img);
        ServiceLoaderFacade.load(mContext.getApplicationContext(), ImageLoader.class).loadWithPlaceHolder(imageView, ImageUrlUtils.getResizedUrl(str, 57, 80), R.drawable.bg_default_cat_gray);
        return rootView;
    }

    private void setWinnerIcon(TextView textView, FestivalAward festivalAward) {
        Object[] objArr = {textView, festivalAward};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1069479)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1069479);
        } else if (festivalAward.getWinnerType() == 2) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_award_tag, 0);
        } else if (festivalAward.getWinnerType() == 1) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_nominate_tag, 0);
        } else {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
    }

    public static void onMovieFromCelebrityClick(FestivalAwardAdapter festivalAwardAdapter, FestivalCelebrity festivalCelebrity, FestivalAward festivalAward, View view) {
        festivalAwardAdapter.openMovieFromCelebrity(festivalCelebrity, festivalAward, view);
    }

    public static void onMovieClick(FestivalAwardAdapter festivalAwardAdapter, FestivalAward festivalAward, int i, View view) {
        festivalAwardAdapter.openMovie(festivalAward, i, view);
    }

    public static void onCelebrityAtClick(FestivalAwardAdapter festivalAwardAdapter, FestivalAward festivalAward, FestivalCelebrity festivalCelebrity, int i, View view) {
        festivalAwardAdapter.openCelebrityAt(festivalAward, festivalCelebrity, i, view);
    }

    public static void onCelebrityClick(FestivalAwardAdapter festivalAwardAdapter, FestivalAward festivalAward, FestivalCelebrity festivalCelebrity, View view) {
        festivalAwardAdapter.openCelebrity(festivalAward, festivalCelebrity, view);
    }

    public static void onExpandChanged(boolean z) {
        handleExpandChanged(z);
    }

    private static void handleExpandChanged(boolean z) {
        Object[] objArr = {z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14077531)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14077531);
        }
    }
}

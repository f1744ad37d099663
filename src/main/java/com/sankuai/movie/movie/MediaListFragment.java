package com.sankuai.movie.movie;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.component.guice.ListComponent;
import com.drarevel.android.component.guice.QuickFragment;
import com.drarevel.android.component.model.ComponentModel;
import com.drarevel.android.component.presenter.ComponentPresenter;
import com.drarevel.android.component.paging.PagingPresenter;
import com.drarevel.android.component.presenter.Presenters;
import com.drarevel.android.component.util.ViewHolderUtils;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.community.bean.MediaBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.views.MovieCommentViewHolder;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.data.UserMovieCommentRequest;
import com.sankuai.movie.movie.bookdetail.router.MediaRouter;
import com.drarevel.utils.DimensionUtils;

import java.util.List;

public class MediaListFragment extends QuickFragment<List<MediaBean>> {
    public static ChangeQuickRedirect quickRedirect;
    private int column;
    private PagingPresenter<MediaBean> dataSource;
    private int modelId;

    private static final class MediaAdapter extends RecyclerAdapter<MediaBean> {
        public static ChangeQuickRedirect quickRedirect;
        private Context context;

        public static Context getContext2(MediaAdapter mediaAdapter) {
            return mediaAdapter.context;
        }

        public MediaAdapter(Context context) {
            super(context);
            if (PatchProxy.isSupportConstructor(new Object[]{context}, this, quickRedirect, false, "", new Class[]{Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "", new Class[]{Context.class}, Void.TYPE);
            } else {
                this.context = context;
            }
        }

        @Override
        public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            ViewHolderUtils.setHolder(recyclerView, new MovieCommentViewHolder(recyclerView));
        }

        @Override
        public final View createItemView(ViewGroup viewGroup, int i) {
            if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i)}, this, quickRedirect, false, "", new Class[]{ViewGroup.class, Integer.TYPE}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i)}, this, quickRedirect, false, "", new Class[]{ViewGroup.class, Integer.TYPE}, View.class);
            }
            return mInflater.inflate(R.layout.media_list_item, viewGroup, false);
        }

        @Override
        public final void bindItemView(ChainViewHolder holder, int position) {
            if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, quickRedirect, false, "", new Class[]{ChainViewHolder.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, quickRedirect, false, "", new Class[]{ChainViewHolder.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            MediaBean mediaBean = getItem(position);
            if (mediaBean != null) {
                ImageLoader imageLoader = ServiceLoaderFacade.load(this.context.getApplicationContext(), ImageLoader.class);
                ImageView imageView = (ImageView) holder.findView(R.id.image);
                TextView titleView = (TextView) holder.findView(R.id.title);
                TextView commentView = (TextView) holder.findView(R.id.comment);
                TextView showingsView = (TextView) holder.findView(R.id.showings);
                holder.findView(R.id.iv_trailer_play);
                holder.findView(R.id.fl_trailer_play);
                TextView recommendView = (TextView) holder.findView(R.id.recommend);
                View divider = holder.findView(R.id.divider);
                if (TextUtils.isEmpty(mediaBean.imgUrl)) {
                    switch (mediaBean.objType) {
                        case 0:
                        case 1:
                        case 2:
                            imageLoader.load(imageView, R.drawable.bg_temp_no_movie);
                            break;
                        case 3:
                            imageLoader.load(imageView, R.drawable.book_search_no_book);
                            break;
                        default:
                            imageLoader.load(imageView, R.drawable.bg_default_cat_gray);
                            break;
                    }
                } else {
                    imageLoader.loadWithPlaceHoderAndError(imageView, ImageUrlUtils.getResizedUrl(mediaBean.imgUrl, ImageConfig.POSTER_SIZE), R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
                }
                titleView.setText(mediaBean.name);
                MovieUtils.setMediaRecommendTxt(recommendView, mediaBean, false, false);
                String str = mediaBean.desc2;
                if (TextUtils.isEmpty(str)) {
                    str = "";
                }
                commentView.setText(str);
                DimensionUtils.setMargins(showingsView, -3, -3, -3, DimensionUtils.dpToPx(3.0f));
                showingsView.setText(mediaBean.desc3);
                showingsView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                showingsView.setTextColor(-10066330);
                divider.setVisibility(View.VISIBLE);
                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public final void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "", new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "", new Class[]{View.class}, Void.TYPE);
                            return;
                        }
                        String str = "";
                        switch (mediaBean.objType) {
                            case 1:
                                str = "";
                                break;
                            case 2:
                                str = "";
                                break;
                            case 3:
                                str = "";
                                break;
                            default:
                                break;
                        }
                        Analyse.sendEvent("", new Object[0]);
                        MediaRouter.open(MediaAdapter.getContext2(MediaAdapter.this), mediaBean);
                    }
                });
            }
        }
    }

    public MediaListFragment() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE);
        }
    }

    public static MediaListFragment newInstance(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, null, quickRedirect, true, "", new Class[]{Bundle.class}, MediaListFragment.class)) {
            return (MediaListFragment) PatchProxy.accessDispatch(new Object[]{bundle}, null, quickRedirect, true, "", new Class[]{Bundle.class}, MediaListFragment.class);
        }
        MediaListFragment mediaListFragment = new MediaListFragment();
        mediaListFragment.setArguments(bundle);
        return mediaListFragment;
    }

    @Override
    public final ComponentPresenter createPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", new Class[0], ComponentPresenter.class)) {
            return (ComponentPresenter) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], ComponentPresenter.class);
        }
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            this.modelId = arguments.getInt("modelId", 0);
            this.column = arguments.getInt("column", 0);
        }
        this.dataSource = Presenters.create(new UserMovieCommentRequest(getContext()).getMediaList(this.modelId, this.column, 10));
        return this.dataSource;
    }

    @Override
    public final ComponentModel<List<MediaBean>> createComponent() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", new Class[0], ComponentModel.class)) {
            return (ComponentModel) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], ComponentModel.class);
        }
        return new ListComponent<MediaBean>(new MediaAdapter(getActivity()), this.dataSource) {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final View createView(ViewGroup viewGroup) {
                if (PatchProxy.isSupport(new Object[]{viewGroup}, this, quickRedirect, false, "", new Class[]{ViewGroup.class}, View.class)) {
                    return (View) PatchProxy.accessDispatch(new Object[]{viewGroup}, this, quickRedirect, false, "", new Class[]{ViewGroup.class}, View.class);
                }
                View view = super.createView(viewGroup);
                ((MovieCommentViewHolder) ViewHolderUtils.getHolder(view)).setup();
                return view;
            }

            @Override
            public final void onError(Throwable th) {
                if (PatchProxy.isSupport(new Object[]{th}, this, quickRedirect, false, "", new Class[]{Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{th}, this, quickRedirect, false, "", new Class[]{Throwable.class}, Void.TYPE);
                } else if (MediaListFragment.this.getActivity() instanceof BaseActivity) {
                    ((BaseActivity) MediaListFragment.this.getActivity()).handleError(th);
                }
            }
        };
    }
}

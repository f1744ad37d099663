package com.sankuai.movie.mine.mine;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.eventbus.events.RefreshEvent;
import com.sankuai.movie.serviceimpl.ActorWorkService;

import java.util.List;

public class UserMovieListWishFragment extends DrareVelPageRcFragment<Movie> {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    private long userId;
    
    private String category;
    
    private String sortKey;
    
    private WishMovieAdapter adapter;
    
    private MineRateListener listener;
    
    private boolean scrollOnResume;
    
    public UserMovieListWishFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0],
                    void.class);
            return;
        }
        category = "all";
        sortKey = "marked";
        scrollOnResume = false;
    }
    
    public static UserMovieListWishFragment newInstance(long userId) {
        if (PatchProxy.isSupport(
                new Object[] {
                    new Long(userId)
                },
                null,
                changeQuickRedirect,
                true,
                "",
                4611686018427387904L,
                new Class[] {
                    long.class
                },
                UserMovieListWishFragment.class)) {
            return (UserMovieListWishFragment) PatchProxy.accessDispatch(new Object[] {
                    new Long(userId)
            }, null, changeQuickRedirect, true, "", new Class[] {
                    long.class
            }, UserMovieListWishFragment.class);
        }
        UserMovieListWishFragment instance = new UserMovieListWishFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("userId", userId);
        instance.setArguments(arguments);
        return instance;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(
                new Object[] {
                    savedInstanceState
                },
                this,
                changeQuickRedirect,
                false,
                "",
                4611686018427387904L,
                new Class[] {
                    Bundle.class
                },
                void.class)) {
            PatchProxy.accessDispatch(new Object[] {
                    savedInstanceState
            }, this, changeQuickRedirect, false, "", new Class[] {
                    Bundle.class
            }, void.class);
            return;
        }
        super.onCreate(savedInstanceState);
        userId = getArguments().getLong("userId");
    }
    
    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(
                new Object[] {
                    context
                },
                this,
                changeQuickRedirect,
                false,
                "",
                4611686018427387904L,
                new Class[] {
                    Context.class
                },
                void.class)) {
            PatchProxy.accessDispatch(new Object[] {
                    context
            }, this, changeQuickRedirect, false, "", new Class[] {
                    Context.class
            }, void.class);
            return;
        }
        super.onAttach(context);
        if (context instanceof MineRateListener) {
            listener = (MineRateListener) context;
        }
    }
    
    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0],
                    void.class);
            return;
        }
        super.onDetach();
        listener = null;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(
                new Object[] {
                        view, savedInstanceState
                },
                this,
                changeQuickRedirect,
                false,
                "",
                4611686018427387904L,
                new Class[] {
                        View.class, Bundle.class
                },
                void.class)) {
            PatchProxy.accessDispatch(new Object[] {
                    view, savedInstanceState
            }, this, changeQuickRedirect, false, "", new Class[] {
                    View.class, Bundle.class
            }, void.class);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        pullToRefreshView.setHeaderBackground(new ColorDrawable(getResources().getColor(R.color.hex_d43e37)));
    }
    
    @Override
    public final rx.Observable<? extends PageBase<Movie>> doLoadPage(int offset, int limit,
            long lastId, String lastTime) {
        if (PatchProxy.isSupport(
                new Object[] {
                        offset, limit, lastId, lastTime
                },
                this,
                changeQuickRedirect,
                false,
                "",
                4611686018427387904L,
                new Class[] {
                        int.class, int.class, long.class, String.class
                },
                rx.Observable.class)) {
            return (rx.Observable<? extends PageBase<Movie>>) PatchProxy.accessDispatch(new Object[] {
                    offset, limit, lastId, lastTime
            }, this, changeQuickRedirect, false, "", new Class[] {
                    int.class, int.class, long.class, String.class
            }, rx.Observable.class);
        }
        return new ActorWorkService(
                getContext()).getWishMovies(
                getContext(), userId, userId, category, sortKey, String.valueOf(offset), String.valueOf(limit));
    }
    
    @Override
    public final List formatData(List<Movie> datas) {
        if (PatchProxy.isSupport(
                new Object[] {
                    datas
                },
                this,
                changeQuickRedirect,
                false,
                "",
                4611686018427387904L,
                new Class[] {
                    List.class
                },
                List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[] {
                    datas
            }, this, changeQuickRedirect, false, "", new Class[] {
                    List.class
            }, List.class);
        }
        int size = mData == null ? 0 : mData.size();
        if (size != 0) {
            if (listener != null && mResource != null) {
                listener.onRateCountChanged(((PageBase)mResource).getPagingTotal());
            }
        } else if (listener != null) {
            listener.onRateCountChanged(0);
        }
        return datas;
    }
    
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0],
                    void.class);
            return;
        }
        super.onResume();
        if (scrollOnResume && mRcView != null) {
            mRcView.scrollToPosition(0);
            scrollOnResume = false;
        }
    }
    
    @Override
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0],
                    void.class);
            return;
        }
        super.refresh();
        getAdapter().clear();
    }
    
    public final void setFilter(String tag, String sortTag, Context context) {
        category = tag;
        sortKey = sortTag;
        scrollOnResume = true;
    }
    
    public void onEvent(RefreshEvent refreshEvent) {
        if (PatchProxy.isSupport(
                new Object[] {
                    refreshEvent
                },
                this,
                changeQuickRedirect,
                false,
                "",
                4611686018427387904L,
                new Class[] {
                    RefreshEvent.class
                },
                void.class)) {
            PatchProxy.accessDispatch(new Object[] {
                    refreshEvent
            }, this, changeQuickRedirect, false, "", new Class[] {
                    RefreshEvent.class
            }, void.class);
            return;
        }
        if (refreshEvent.type == 0) {
            refresh();
            if (adapter != null) {
                adapter.resetData();
            }
        }
        if (refreshEvent.sticky && refreshEvent.removeAfterHandled) {
            de.greenrobot.event.EventBus.getDefault().removeStickyEvent(refreshEvent);
        }
    }
    
    @Override
    public final com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
                4611686018427387904L, new Class[0],
                com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter.class)) {
            return (com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter) PatchProxy.accessDispatch(
                    new Object[0], this, changeQuickRedirect, false, "", new Class[0],
                    com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter.class);
        }
        adapter = new WishMovieAdapter(getActivity(), userId);
        return adapter;
    }
    
    @Override
    public final String getEmptyText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
                4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "", new Class[0], String.class);
        }
        return getString(R.string.txt_page_mywish);
    }
    
    @Override
    public final int getEmptyIconRes() {
        return R.drawable.ic_no_film;
    }
    
    public final int getListType() {
        return 2;
    }
    
    @Override
    public final int getPagingLimit() {
        return 12;
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 2;
    }
}

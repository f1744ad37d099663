package com.sankuai.movie.mine.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.component.guice.ListComponent;
import com.drarevel.android.component.guice.QuickFragment;
import com.drarevel.android.component.model.ComponentModel;
import com.drarevel.android.component.model.DataListener;
import com.drarevel.android.component.model.DataListeners;
import com.drarevel.android.component.paging.PagingPresenter;
import com.drarevel.android.component.presenter.ComponentPresenter;
import com.drarevel.android.component.presenter.Presenters;
import com.drarevel.android.component.util.ViewHolderUtils;
import com.meituan.movie.model.dao.UserMovieComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.MovieCommentViewHolder;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.data.UserMovieCommentRequest;
import com.sankuai.movie.event.model.UserCommentEvent;

import java.util.List;

import de.greenrobot.event.EventBus;

public class UserMovieShortCommentListFragment extends QuickFragment<List<UserMovieComment>> implements DataListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PagingPresenter<UserMovieComment> commentAdapter;
    private UserMovieCommentHost host;
    private long userId;

    public UserMovieShortCommentListFragment() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        this.host = null;
    }

    @Override
    public final void onData(Object o) {
        notifyCommentCount((List) o);
    }

    public static UserMovieShortCommentListFragment newInstance(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, null, changeQuickRedirect, true, "", new Class[]{Long.TYPE}, UserMovieShortCommentListFragment.class)) {
            return (UserMovieShortCommentListFragment) PatchProxy.accessDispatch(new Object[]{new Long(j)}, null, changeQuickRedirect, true, "", new Class[]{Long.TYPE}, UserMovieShortCommentListFragment.class);
        }
        UserMovieShortCommentListFragment userMovieShortCommentListFragment = new UserMovieShortCommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("userId", j);
        userMovieShortCommentListFragment.setArguments(bundle);
        return userMovieShortCommentListFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        this.userId = getArguments().getLong("userId");
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
    }

    @Override
    public final ComponentPresenter<List<UserMovieComment>> createPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", new Class[0], ComponentPresenter.class)) {
            return (ComponentPresenter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], ComponentPresenter.class);
        }
        this.commentAdapter = Presenters.create(new UserMovieCommentRequest(getContext()).loadUserComments(this.userId, 10));
        this.commentAdapter.addListener(DataListeners.wrap(this));
        return this.commentAdapter;
    }

    @Override
    public final ComponentModel<List<UserMovieComment>> createComponent() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", new Class[0], ComponentModel.class) ? (ComponentModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], ComponentModel.class) : new ListComponent<UserMovieComment>(new UserMovieCommentListAdapter(getActivity(), this.userId), this.commentAdapter) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final View createView(ViewGroup viewGroup) {
                if (PatchProxy.isSupport(new Object[]{viewGroup}, this, changeQuickRedirect, false, "", new Class[]{ViewGroup.class}, View.class)) {
                    return (View) PatchProxy.accessDispatch(new Object[]{viewGroup}, this, changeQuickRedirect, false, "", new Class[]{ViewGroup.class}, View.class);
                }
                View view = super.createView(viewGroup);
                ((MovieCommentViewHolder) ViewHolderUtils.getHolder(view)).setup();
                return view;
            }

            @Override
            public final void onError(Throwable th) {
                if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "", new Class[]{Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "", new Class[]{Throwable.class}, Void.TYPE);
                } else if (UserMovieShortCommentListFragment.this.getActivity() instanceof BaseActivity) {
                    ((BaseActivity) UserMovieShortCommentListFragment.this.getActivity()).handleError(th);
                }
            }
        };
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "", new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        ImageView imageView = (ImageView) view.findViewById(R.id.drarevel_empty_logo);
        TextView textView = (TextView) view.findViewById(R.id.drarevel_empty_desc);
        if (imageView != null && textView != null) {
            imageView.setImageResource(R.drawable.ic_no_comment_or_no_topic);
            textView.setText(R.string.txt_page_mycomment);
        }
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        super.onAttach(context);
        if (context instanceof UserMovieCommentHost) {
            this.host = (UserMovieCommentHost) context;
        }
    }

    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        super.onDetach();
        this.host = null;
    }

    public void onEvent(UserCommentEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "", new Class[]{UserCommentEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "", new Class[]{UserCommentEvent.class}, Void.TYPE);
        } else if (event.type == 1) {
            this.presenter.load(true);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void notifyCommentCount(List<UserMovieComment> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "", new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "", new Class[]{List.class}, Void.TYPE);
        } else if (this.host != null) {
            this.host.onCommentCountChanged(this.commentAdapter.getTotalCount(), 0);
        }
    }

    public final int getCommentCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Integer.TYPE)).intValue();
        } else if (this.commentAdapter != null) {
            return this.commentAdapter.getTotalCount();
        } else {
            return 0;
        }
    }
}

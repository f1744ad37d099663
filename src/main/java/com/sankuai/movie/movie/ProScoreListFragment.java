package com.sankuai.movie.movie;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.rest.model.moviedetail.MovieFake;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ActionBarScrollHelper;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.movie.moviedetail.ApproveEvent;
import com.sankuai.movie.movie.moviedetail.MajorCommentAdapter;
import com.sankuai.movie.serviceimpl.ActorWorkService;
import com.sankuai.movie.data.MovieDetailApi;
import com.sankuai.movie.share.builder.MovieShare;

import java.util.List;

public class ProScoreListFragment extends DrareVelPageRcFragment<MYMovieComment> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long movieId;
    private String movieName;
    private double proScore;
    private int proCount;

    private Button writeButton;

    private View headerView;
    private TextView scoreText;
    private TextView countText;
    private TextView descText;
    private ActionBarScrollHelper actionBarHelper;
    private MYMovieComment footerComment;
    private MajorCommentAdapter adapter;
    private Movie movie;
    private MovieShare shareHelper;

    public ProScoreListFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        this.headerView = null;
        this.footerComment = new MYMovieComment(-2L);
    }

    public static ProScoreListFragment newInstance(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{Bundle.class}, ProScoreListFragment.class)) {
            return (ProScoreListFragment) PatchProxy.accessDispatch(new Object[]{bundle}, null, changeQuickRedirect, true, "", new Class[]{Bundle.class}, ProScoreListFragment.class);
        }
        ProScoreListFragment proScoreListFragment = new ProScoreListFragment();
        proScoreListFragment.setArguments(bundle);
        return proScoreListFragment;
    }

    public static Intent putProScoreExtras(Intent intent, long movieId, String movieName, double proScore, int proCount) {
        if (PatchProxy.isSupport(new Object[]{intent, new Long(movieId), movieName, new Double(proScore), new Integer(proCount)}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{Intent.class, Long.TYPE, String.class, Double.TYPE, Integer.TYPE}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{intent, new Long(movieId), movieName, new Double(proScore), new Integer(proCount)}, null, changeQuickRedirect, true, "", new Class[]{Intent.class, Long.TYPE, String.class, Double.TYPE, Integer.TYPE}, Intent.class);
        }
        intent.putExtra("movie_id", movieId);
        intent.putExtra("movie_name", movieName);
        intent.putExtra("pro_score", proScore);
        intent.putExtra("pro_count", proCount);
        return intent;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.movieId = arguments.getLong("movie_id", 0L);
            this.movieName = arguments.getString("movie_name", "");
            this.proScore = arguments.getDouble("pro_score", 10.0d);
            this.proCount = arguments.getInt("pro_count", 0);
        }
        if (this.movieId != 0) {
            loadScores(this.movieId);
        }
    }

    private void loadScores(long movieId) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        RxUtils.subscribe(new MovieDetailApi(getContext()).loadMovieDetail(movieId, "1800"), new ScoreLoadSubscriber(this), this);
    }

    public final void setMovie(MovieFake movieFake) {
        if (PatchProxy.isSupport(new Object[]{movieFake}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{MovieFake.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieFake}, this, changeQuickRedirect, false, "", new Class[]{MovieFake.class}, Void.TYPE);
        } else if (movieFake != null) {
            this.movie = movieFake;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.btn_write);
        RelativeLayout relativeLayout = (RelativeLayout) layoutInflater.inflate(R.layout.fragment_professinalscore, viewGroup, false);
        this.writeButton = (Button) relativeLayout.findViewById(R.id.btn_write);
        relativeLayout.addView(super.onCreateView(layoutInflater, viewGroup, bundle), layoutParams);
        getRcView().addHeader(createHeaderView(getRcView()));
        getRcView().addHeader(createTitleView(getRcView()));
        return relativeLayout;
    }

    @Override
    public final rx.Observable<? extends PageBase<MYMovieComment>> doLoadPage(int offset, int limit, long time, String key) {
        if (PatchProxy.isSupport(new Object[]{new Integer(offset), new Integer(limit), new Long(time), key}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE, String.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Integer(offset), new Integer(limit), new Long(time), key}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE, String.class}, rx.Observable.class);
        }
        return new ActorWorkService(getContext()).getProScoreComments(this.movieId, offset, limit);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        getActionBar().setTitle(getString(R.string.professinal_score, this.movieName));
        updateHeader();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(bundle);
        this.actionBarHelper = new ActionBarScrollHelper(getActivity(), this.headerView, R.color.actionbar_color, R.color.appbar_title_color);
        this.actionBarHelper.setAlpha(0.0f);
        setupWriteButton();
    }

    private void setupWriteButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else if (this.accountService.isLoggedIn() && this.accountService.isProfessionalAccreditation()) {
            this.writeButton.setVisibility(View.VISIBLE);
            this.writeButton.setOnClickListener(new WriteClickListener(this));
        } else {
            this.writeButton.setVisibility(View.GONE);
        }
    }

    public final void openMovieDetail(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "", new Class[]{View.class}, Void.TYPE);
        } else {
            startActivity(MovieIntents.openMovie(this.movieId, null, null));
        }
    }

    private View createHeaderView(ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{viewGroup}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{viewGroup}, this, changeQuickRedirect, false, "", new Class[]{ViewGroup.class}, View.class);
        }
        if (this.headerView == null) {
            this.headerView = this.layoutInflater.inflate(R.layout.professinal_score_header, viewGroup, false);
            this.scoreText = (TextView) this.headerView.findViewById(R.id.tv_score);
            this.countText = (TextView) this.headerView.findViewById(R.id.tv_count);
            this.descText = (TextView) this.headerView.findViewById(R.id.tv_desc);
        }
        return this.headerView;
    }

    private void updateHeader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else if (this.headerView == null) {
        } else {
            if (this.proScore > 0.0d) {
                this.scoreText.setText(String.valueOf(this.proScore));
                this.scoreText.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.hex_ffae00));
                this.scoreText.setTextSize(48.0f);
                this.countText.setText(String.valueOf(this.proCount));
                this.countText.setVisibility(View.VISIBLE);
                this.descText.setText(R.string.professinal_judges_rating);
            } else {
                this.scoreText.setText(R.string.text_movie_detail_norating);
                this.scoreText.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.hex_bbbac0));
                this.scoreText.setTextSize(28.0f);
                this.countText.setVisibility(View.GONE);
                this.descText.setText(R.string.insufficient);
            }
            ((TextView) this.headerView.findViewById(R.id.tv_name)).setText(getString(R.string.bracket, this.movieName));
        }
    }

    private View createTitleView(ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{viewGroup}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{viewGroup}, this, changeQuickRedirect, false, "", new Class[]{ViewGroup.class}, View.class);
        }
        View inflate = this.layoutInflater.inflate(R.layout.professinal_score_list_title, viewGroup, false);
        inflate.findViewById(R.id.tv_what).setOnClickListener(new AboutClickListener(this));
        return inflate;
    }

    public final void onAboutClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "", new Class[]{View.class}, Void.TYPE);
            return;
        }
        Analyse.sendEvent("");
        MovieIntents.startIntentWithCallback(getActivity(), MovieIntents.openWebUrl("http://m.movieapp.example/critics/about?_v_=yes"), null);
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], BaseRecyclerAdapter.class)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], BaseRecyclerAdapter.class);
        }
        this.adapter = new MajorCommentAdapter(getActivity(), this.movieId);
        return this.adapter;
    }

    @Override
    public final List formatData(List<MYMovieComment> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "", new Class[]{List.class}, List.class);
        } else if (!CollectionUtils.isEmpty(list)) {
            for (MYMovieComment mYMovieComment : list) {
                mYMovieComment.movieId = this.movieId;
            }
            // Append the footer item once the last page has been loaded
            if (this.mResource != null && !((PageBase) this.mResource).hasMore()) {
                list.add(this.footerComment);
            }
        }
        return list;
    }

    public void onEventMainThread(ApproveEvent approveEvent) {
        if (PatchProxy.isSupport(new Object[]{approveEvent}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{ApproveEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{approveEvent}, this, changeQuickRedirect, false, "", new Class[]{ApproveEvent.class}, Void.TYPE);
        } else if (approveEvent.commentId > 0 && approveEvent.type != ApproveEvent.TYPE_NONE && this.adapter != null) {
            int i = 0;
            for (MYMovieComment mYMovieComment : this.adapter.getData()) {
                if (mYMovieComment.id == approveEvent.commentId) {
                    mYMovieComment.upCount = approveEvent.upCount;
                    this.adapter.notifyItemChanged(this.adapter.getHeaderCount() + i);
                    return;
                }
                i++;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        if (PatchProxy.isSupport(new Object[]{menu, menuInflater}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Menu.class, MenuInflater.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{menu, menuInflater}, this, changeQuickRedirect, false, "", new Class[]{Menu.class, MenuInflater.class}, Void.TYPE);
            return;
        }
        menuInflater.inflate(R.menu.share_actions, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        if (menuItem.getItemId() == R.id.action_share) {
            if (this.movie != null) {
                if (this.shareHelper == null) {
                    this.shareHelper = new MovieShare(getActivity(), this.movie);
                }
                this.shareHelper.show();
            } else {
                ToastUtils.show(getContext(), R.string.share_fail_try_refresh);
            }
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPageStatusChanged(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onPageStatusChanged(i);
        if (this.actionBarHelper != null) {
            if (i == 2 || i == 3) {
                this.actionBarHelper.setAlpha(1.0f);
            } else {
                this.actionBarHelper.setAlpha(0.0f);
            }
        }
    }

    public final int getHeaderType() {
        return 2;
    }

    public final int getPageIndex() {
        return 1;
    }

    @Override
    public final int getPagingLimit() {
        return 10;
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }
}

/*
 * Shows the exclusive videos of one movie in a fragment and reports which one the user picks.
 * newInstance stores movieId and a starting index in the arguments, onCreate reads them back, and
 * initParams builds the page request from movieId for a SimpleViewModel over OnlineMovieUseCase.
 * onViewCreated sets up a vertical list with an ExclusiveVideoAdapter and subscribes to the view
 * model's data, so each list updates the count label and highlights the current index. index is
 * shared state: clicks set it, each new list highlights it again, and the host activity learns of
 * clicks through VideoSelectListener.
 */
package com.drarevel.android.presentation.onlinemovie;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.repository.onlinemovie.model.ExclusiveVideo;
import com.drarevel.android.domain.usecase.onlinemovie.OnlineMovieUseCase;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.utils.SubscriberUtils;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.functions.Action1;

/**
 * The type parameters are the request parameter type (the Long movieId) and the data type (the
 * video list) that observeData emits.
 */
public class ExclusiveVideoFragment extends QuickFragment<Long, List<ExclusiveVideo>> implements ExclusiveVideoAdapter.OnVideoClickListener {
    public long movieId;
    /**
     * Holds the position of the selected video. newInstance sets the first value and each click
     * replaces it, so a later list reload highlights the last clicked video.
     */
    public int index;
    public LinearLayoutManager layoutManager;
    public HeaderFooterRcview recyclerView;
    public ExclusiveVideoAdapter adapter;
    public TextView videoCountView;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keeps both values in the arguments Bundle rather than in fields, so they are still there
     * when the system recreates the fragment.
     */
    public static ExclusiveVideoFragment newInstance(long movieId, int index) {
        // If a patch redirect is installed, PatchProxy runs it and its result replaces the method
        // body. Every method in this class opens with the same guard.
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Integer(index)}, null, changeQuickRedirect, true, "95a78ea64b039cdbca04f47e40c8ec2a", 4611686018427387904L)) {
            return (ExclusiveVideoFragment) PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Integer(index)}, null, changeQuickRedirect, true, "95a78ea64b039cdbca04f47e40c8ec2a");
        }
        ExclusiveVideoFragment fragment = new ExclusiveVideoFragment();
        Bundle args = new Bundle();
        args.putLong("movieId", movieId);
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "f80ffb9a9a4b4c152eaac7cbd05a229f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "f80ffb9a9a4b4c152eaac7cbd05a229f");
            return;
        }
        super.onCreate(savedInstanceState);
        // Fills movieId and index in onCreate, so they are set before onViewCreated subscribes and
        // before the observer reads index.
        readArguments();

    }

    private void readArguments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "42e1b71de90a4bc2ff8db7fdd4fcac53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "42e1b71de90a4bc2ff8db7fdd4fcac53");
            return;
        }
        Bundle args = getArguments();
        // Without arguments, movieId and index keep their field defaults of 0.
        if (args != null) {
            movieId = args.getLong("movieId");
            index = args.getInt("index");
        }
    }

    @Override
    public final ViewFactory createViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "924fb7bc95b59ed45e0179ca79096f9d", 4611686018427387904L)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "924fb7bc95b59ed45e0179ca79096f9d");
        }
        return new ViewFactory() {
            @Override
            public View createView(LayoutInflater inflater, ViewGroup parent) {
                // Passes attachToRoot as false, so parent only supplies layout parameters and the
                // host attaches the view.
                return inflater.inflate(R.layout.drarevel_online_exclusive_fragment, parent, false);
            }
        };
    }

    @Override
    public final BaseViewModel2 createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2627ae79ba7cbf9caa481f0100f02da5", 4611686018427387904L)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2627ae79ba7cbf9caa481f0100f02da5");
        }
        // Builds a new use case and view model on each call, backed by the service that
        // OnlineMovieServiceProvider creates for this context.
        return new SimpleViewModel<>(new OnlineMovieUseCase(SchedulerProvider.INSTANCE, OnlineMovieServiceProvider.create(getContext())));
    }

    @Override
    public final PageRequest<Long> initParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bee95a9a3ab0f4aac01938a2e34847c3", 4611686018427387904L)) {
            return (PageRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bee95a9a3ab0f4aac01938a2e34847c3");
        }
        // The request is keyed only by movieId, so it uses whatever readArguments stored there, or
        // 0 when there were no arguments.
        return new PageRequest<>(movieId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "583bfaf1deb116ce4cf67383d6c8816b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "583bfaf1deb116ce4cf67383d6c8816b");
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        videoCountView = (TextView) view.findViewById(R.id.video_count);
        recyclerView = (HeaderFooterRcview) view.findViewById(R.id.rc);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ExclusiveVideoAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);
        // Passes the data stream through bindToLifecycle() before subscribing, and routes each
        // emitted list to showVideos through the wrapped Action1.
        mBaseViewModel.observeData().compose(bindToLifecycle())
                .subscribe(SubscriberUtils.wrap(new Action1<List<ExclusiveVideo>>() {
                    // Is a separate patch redirect for the anonymous observer, checked by
                    // showVideos.
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call(List<ExclusiveVideo> videos) {
                        showVideos(videos);
                    }

                    private void showVideos(List<ExclusiveVideo> videos) {
                        if (PatchProxy.isSupport(new Object[]{videos}, this, changeQuickRedirect, false, "3a35d5d4e951f686049befbf1eee4386", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{videos}, this, changeQuickRedirect, false, "3a35d5d4e951f686049befbf1eee4386");
                            return;
                        }
                        // A null emission is ignored, so the label and the adapter keep their
                        // previous contents. For a list of 5 videos the label reads (5), and the
                        // stored index is highlighted again after the list is replaced.
                        if (videos != null) {
                            videoCountView.setText(String.format("(%d)", videos.size()));
                            adapter.setVideos(videos);
                            adapter.highlightVideo(index);
                        }
                    }
                }));
    }


    /**
     * Moves the selection one step forward without wrapping. With 5 videos and index 2 selected,
     * the next index 3 is below 5, so the list scrolls to headerCount + 3 and selects 3. With
     * index 4 selected, 5 is not below 5 and nothing happens.
     */
    public final void scrollToNextVideo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "47fbcac3f1dcad50f022e4fc69bfe96f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "47fbcac3f1dcad50f022e4fc69bfe96f");
            return;
        }
        // adapter and recyclerView are null until onViewCreated, which also sets layoutManager, so
        // calls made before that are ignored.
        if (adapter != null && recyclerView != null) {
            int selectedIndex = adapter.getSelectedIndex() + 1;
            if (selectedIndex >= adapter.getVideoCount()) {
                return;
            }
            // Adds the header count because the adapter positions count header rows before the
            // first video.
            layoutManager.scrollToPosition(adapter.getHeaderCount() + selectedIndex);
            adapter.selectVideo(selectedIndex);
        }
    }

    @Override
    public final void onVideoClick(ExclusiveVideo video, int subIndex) {
        if (PatchProxy.isSupport(new Object[]{video, new Integer(subIndex)}, this, changeQuickRedirect, false, "58781a012dc46c74655c431be698cae4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{video, new Integer(subIndex)}, this, changeQuickRedirect, false, "58781a012dc46c74655c431be698cae4");
            return;
        }
        index = subIndex;
        if (getActivity() instanceof VideoSelectListener) {
            ((VideoSelectListener) getActivity()).onVideoSelected(video, subIndex < adapter.getVideoCount() - 1);
        }
    }

    /**
     * Clears the view model's subscriptions collection. The adapter contents, index and the data
     * subscription made in onViewCreated are left as they are.
     */
    public final void cancelRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7a24bce2b8543f67052c5f8e61c07b36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7a24bce2b8543f67052c5f8e61c07b36");
        } else {
            mBaseViewModel.subscriptions.clear();
        }
    }

    /**
     * Is implemented by the host activity to receive the clicked video and a flag that is true
     * when more videos follow it.
     */
    public interface VideoSelectListener {
        void onVideoSelected(ExclusiveVideo video, boolean isAutoPlay);
    }
}

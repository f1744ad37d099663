/*
 * Loads pages of feed items for one video channel. A channelType of 0 means no channel is set yet:
 * createObservable then asks the repository for channel types, settles on one, and only afterwards
 * requests the page through getVideoData2. The chosen id is stored on the instance and written
 * into each request's extra.sourceType, so later pages reuse it and getChannelType reports it.
 */
package com.drarevel.android.presentation.littlevideo.usecase;

import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.presentation.littlevideo.modle.Feed;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoDataSource.ChannelTypeParams;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoDataSource.FeedListParams;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoRepository;
import com.drarevel.android.presentation.littlevideo.modle.VideoChannelType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public final class FeedPageUseCase extends PageUseCase<FeedListParams, Feed> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public LittleVideoRepository repository;
    /**
     * Channel id sent as sourceType. 0 means unresolved, and the flatMap below overwrites it once
     * a channel is found.
     */
    public int channelType;

    /**
     * Leaves channelType at 0, so the first createObservable call looks the channel up.
     */
    public FeedPageUseCase(final SchedulerProvider schedulers, final LittleVideoRepository repository) {
        super(schedulers);
        if (PatchProxy.isSupport(new Object[]{schedulers, repository}, this,
                changeQuickRedirect, 13102585)) {
            PatchProxy.accessDispatch(new Object[]{schedulers, repository}, this,
                    changeQuickRedirect, 13102585);
            return;
        }

        this.repository = repository;
    }

    public FeedPageUseCase(final SchedulerProvider schedulers, final LittleVideoRepository repository, int channelType) {
        super(schedulers);
        if (PatchProxy.isSupport(new Object[]{schedulers, repository, channelType}, this,
                changeQuickRedirect, 1783650)) {
            PatchProxy.accessDispatch(new Object[]{schedulers, repository, channelType}, this,
                    changeQuickRedirect, 1783650);
            return;
        }

        this.repository = repository;
        this.channelType = channelType;
    }

    @Override
    public final Observable<? extends PageBase<Feed>> createObservable(
            final PageParams<FeedListParams> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect,
                16232019)) {
            return (Observable) PatchProxy
                    .accessDispatch(new Object[]{params}, this, changeQuickRedirect, 16232019);
        }
        // Both branches write into params.extra, so it must be non-null. That object belongs to
        // the caller, and the caller sees the change.
        if (channelType == 0) {

            // No channel given: take the first available channel type, falling back to 13
            return repository.getVideoChannelTypes(new PageParams<>(new ChannelTypeParams(2))).flatMap(new Func1<List<VideoChannelType>, Observable<? extends PageBase<Feed>>>() {

                // Runs only when the channel list arrives after subscription, not when
                // createObservable returns, so getChannelType still reads 0 until then.
                @Override
                public Observable<? extends PageBase<Feed>> call(List<VideoChannelType> videoChannelTypes) {
                    // Covers a null list, an empty list and a null first element, and only
                    // otherwise takes the first id; for example ids [7, 9] give channelType 7.
                    if (videoChannelTypes != null && !videoChannelTypes.isEmpty() && videoChannelTypes.get(0) != null) {
                        channelType = videoChannelTypes.get(0).id;
                    }
                    // Catches the cases skipped above and a first element whose id is 0; for
                    // example an empty list ends with channelType 13.
                    if (channelType == 0) {
                        channelType = 13;
                    }
                    params.extra.sourceType = channelType;
                    return repository.getVideoData2(params);
                }
            });

        } else {
            params.extra.sourceType = channelType;
            return repository.getVideoData2(params);
        }
    }

    /**
     * Returns 0 until a channel is given to the constructor or resolved during a load.
     */
    public final int getChannelType() {
        return channelType;
    }
}

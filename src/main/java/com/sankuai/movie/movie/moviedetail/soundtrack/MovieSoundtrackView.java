/*
 * Compound view that shows a movie's soundtrack card: a title, the lead track name with a track
 * count, and up to three platform icons. loadSoundtrack starts a repository request. On success,
 * its SoundtrackObserver calls back through the static bindSoundtrack into renderSoundtrack, which
 * fills the title, the two label halves and the icon slots. Every subscription is held in one
 * CompositeSubscription, so unsubscribe() cancels pending loads. Each method first asks
 * PatchProxy.isSupport; when that returns true, the call goes to PatchProxy.accessDispatch instead
 * of running its own body.
 */
package com.sankuai.movie.movie.moviedetail.soundtrack;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.movie.bean.MovieSoundtrack;
import com.meituan.movie.model.datarequest.movie.bean.MovieSoundtrackTag;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.data.MovieDataRepository;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class MovieSoundtrackView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fetched once per view from ServiceLoaderFacade in the three-argument constructor and used to
     * load each platform icon URL.
     */
    public ImageLoader imageLoader;
    public TextView labelCountView;
    public TextView labelView;
    public ImageView platformOneView;
    public ImageView platformThreeView;
    public ImageView platformTwoView;
    /**
     * Collects the subscription of every loadSoundtrack call, so a single unsubscribe() cancels
     * them all.
     */
    public CompositeSubscription subscriptions;
    public TextView titleView;

    /**
     * Static entry point so SoundtrackObserver, in the same package, can reach the private
     * renderSoundtrack.
     */
    public static void bindSoundtrack(MovieSoundtrackView view, MovieSoundtrack soundtrack) {
        view.renderSoundtrack(soundtrack);
    }

    public MovieSoundtrackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Object[] args = {context, attrs, defStyle};
        // The two shorter constructors delegate here, so this branch is the only place the
        // subscriptions, image loader and child views are set up; all of them must exist before
        // any load or render.
        if (!PatchProxy.isSupport(args, this, changeQuickRedirect, 13810531)) {
            this.subscriptions = new CompositeSubscription();
            this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
            initViews(context);
            return;
        }
        PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13810531);
    }

    public MovieSoundtrackView(Context context) {
        // All setup happens in the three-argument constructor reached through this delegation; the
        // check below only lets PatchProxy take over afterwards.
        this(context, (AttributeSet) null);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5324535)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5324535);
        }
    }

    public MovieSoundtrackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5464386)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5464386);
        }
    }

    private void initViews(Context context) {
        Object[] args = {context};
        if (!PatchProxy.isSupport(args, this, changeQuickRedirect, 8311046)) {
            // Inflates with this view as parent and attaches the children, so the findViewById
            // lookups below resolve inside this layout.
            LayoutInflater.from(context).inflate(R.layout.movie_soundtrack_view, this);
            this.titleView = (TextView) findViewById(R.id.tv_title);
            this.labelView = (TextView) findViewById(R.id.tv_label);
            this.labelCountView = (TextView) findViewById(R.id.tv_label_count);
            this.platformOneView = (ImageView) findViewById(R.id.iv_platform_one);
            this.platformTwoView = (ImageView) findViewById(R.id.iv_platform_two);
            this.platformThreeView = (ImageView) findViewById(R.id.iv_platform_three);
            return;
        }
        PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8311046);
    }

    public final void loadSoundtrack(long movieId, String musicName) {
        Object[] args = {new Long(movieId), musicName};
        if (!PatchProxy.isSupport(args, this, changeQuickRedirect, 9406079)) {
            // The observer receives this view with the movie id and music name, so a successful
            // load can bind the data and wire the click that opens the music list.
            Subscription subscription = new MovieDataRepository(getContext()).loadMovieSoundtrack(movieId).compose(RxUtils.applySchedulers()).subscribe(new SoundtrackObserver(this, movieId, musicName));
            // Once unsubscribe() has run, a CompositeSubscription stays unsubscribed and any later
            // add is unsubscribed at once, so a load started after that never delivers.
            this.subscriptions.add(subscription);
            return;
        }
        PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9406079);
    }

    public final void unsubscribe() {
        Object[] args = new Object[0];
        if (!PatchProxy.isSupport(args, this, changeQuickRedirect, 1979081)) {
            this.subscriptions.unsubscribe();
        } else {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1979081);
        }
    }

    private void renderSoundtrack(MovieSoundtrack soundtrack) {
        Object[] args = {soundtrack};
        if (!PatchProxy.isSupport(args, this, changeQuickRedirect, 1709307)) {
            this.titleView.setText(soundtrack.getTitle());
            bindMusicInfo(soundtrack.getMusicName(), soundtrack.getMusicNum());
            // Icon views are passed in a fixed order, so the first tag goes to platformOneView,
            // the second to platformTwoView and the third to platformThreeView; tags beyond three
            // are never shown.
            bindPlatformIcons(soundtrack.getMusicPlatformTags(), Arrays.asList(this.platformOneView, this.platformTwoView, this.platformThreeView));
            return;
        }
        PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1709307);
    }

    private void bindMusicInfo(String musicName, int musicNum) {
        Object[] args = {musicName, musicNum};
        if (!PatchProxy.isSupport(args, this, changeQuickRedirect, 4904614)) {
            // The book-title brackets are split across two views: the opening mark and name go to
            // labelView, the closing mark and count go to labelCountView. For musicNum 1 the count
            // text omits 等; for 3 it reads 》等共 3 首. MessageFormat formats the integer with the
            // default locale's number format, so 1234 may show grouping separators.
            String str = MessageFormat.format("《{0}", new Object[]{musicName});
            String str2 = musicNum == 1 ? MessageFormat.format("》共 {0} 首", new Object[]{Integer.valueOf(musicNum)}) : MessageFormat.format("》等共 {0} 首", new Object[]{Integer.valueOf(musicNum)});
            this.labelView.setText(str);
            this.labelCountView.setText(str2);
            return;
        }
        PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4904614);
    }

    private void bindPlatformIcons(List<MovieSoundtrackTag> tags, List<ImageView> imageViews) {
        Object[] args = {tags, imageViews};
        if (!PatchProxy.isSupport(args, this, changeQuickRedirect, 3564368)) {
            // Loops over the views, not the tags: with two tags, the third view gets null from
            // getOrNull and is hidden.
            for (int i = 0; i < imageViews.size(); i++) {
                MovieSoundtrackTag monthSoundtrack = getOrNull(tags, i);
                // Every index with no tag hides its view.
                if (monthSoundtrack == null) {
                    imageViews.get(i).setVisibility(View.GONE);
                    continue;
                }
                String musicPlatformUrl = monthSoundtrack.getIcon();
                ImageView imageView = imageViews.get(i);
                // A tag whose icon URL is null or empty hides its slot too, so only slots with an
                // image are shown.
                if (TextUtils.isEmpty(musicPlatformUrl)) {
                    imageView.setVisibility(View.GONE);
                } else {
                    this.imageLoader.load(imageView, musicPlatformUrl);
                    imageView.setVisibility(View.VISIBLE);
                }
            }
            return;
        }
        PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3564368);
    }

    /**
     * Returns null for any index outside 0 to size-1 rather than throwing, which bindPlatformIcons
     * relies on to hide unfilled slots.
     */
    private <T> T getOrNull(List<T> list, int i) {
        Object[] args = {list, i};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 695855)) {
            return (T) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 695855);
        } else if (i < 0 || i >= list.size()) {
            return null;
        } else {
            return list.get(i);
        }
    }
}

/*
 * Builds a share card for a piece of quoted movie content. It reads the text, share type, movie id
 * and an optional contributor JSON from the fragment arguments, then waits on two separate
 * results: the movie and a list of stills. The movie arrives through onMovieReady, which fills the
 * card through initContent and bindContent. The stills arrive through an Rx subscription into
 * onStillsLoaded. The blurred background depends on whichever of the two arrives second: with
 * stills it uses a random still, and with none it falls back to the poster once the movie is
 * known. onShareTypeSelected fills the share fields from the same state, and onDestroy cancels the
 * stills request.
 */
package com.sankuai.movie.movie;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.movie.bean.StillBean;
import com.meituan.movie.model.datarequest.movie.bean.StillBeanListWrapper;
import com.meituan.movie.model.datarequest.movie.bean.UGCProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ViewToImageShareFragment;
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.share.type.ShareBase;

import java.util.List;
import java.util.Random;

import rx.Subscription;

public class MovieRelatedShareFragment extends ViewToImageShareFragment {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Null until onStillsLoaded stores the response's photos. It may be empty, which sends
     * loadBackground to the poster instead.
     */
    public List<StillBean> stills;
    public Subscription subscription;
    public View rightLayout;
    public TextView rightTitleText;
    public TextView rightDescText;
    public TextView contentText;
    public View providersLayout;
    public TextView providersText;
    public ImageView backgroundImage;
    /**
     * URL of the still or poster last picked as the background; the constructor starts it as an
     * empty string.
     */
    public String imageUrl;
    public Movie movie;
    public String title;
    /**
     * Read from the arguments. 11 and 12 are the only values that set title and handle the
     * contributor row.
     */
    public int shareType;
    public long movieId;
    public String content;
    /**
     * Null when the provider argument is empty; otherwise parsed from JSON in onCreate.
     */
    public UGCProvider provider;
    /**
     * Set only after a successful stills response, so onMovieReady can tell a result that was
     * loaded but empty apart from one not loaded yet.
     */
    private boolean stillsLoaded;

    public MovieRelatedShareFragment() {
        // When PatchProxy.isSupport reports a replacement for this method, accessDispatch runs it
        // and the body here is skipped; every method in this file opens with the same guard.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "95c76da74c38b3a1b665b4b2194da124", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "95c76da74c38b3a1b665b4b2194da124");
        } else {
            this.imageUrl = "";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "f1c999daab393cef857149746105fd12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "f1c999daab393cef857149746105fd12");
            return;
        }
        super.onCreate(savedInstanceState);
        // Without arguments nothing is read and no stills request is made, so the card is never
        // filled.
        if (getArguments() == null) {
            return;
        }
        this.content = getArguments().getString("content");
        this.shareType = getArguments().getInt("shareType");
        // A missing movieId defaults to 0, and that value still goes to both the movie load and
        // the stills request.
        this.movieId = getArguments().getLong("movieId", 0L);
        // The movie arrives through onMovieReady, which stores it and calls initContent.
        loadMovieFake(this.movieId);
        String provider = getArguments().getString("provider");
        if (TextUtils.isEmpty(provider)) {
            this.provider = null;
        } else {
            this.provider = gsonProvider.get().fromJson(provider, UGCProvider.class);
        }
        // Only types 11 and 12 set a title. For any other type, title stays null in setLogoText
        // and in the share text.
        if (11 == this.shareType) {
            this.title = getResources().getString(R.string.movie_related_dialogues);
        } else if (12 == this.shareType) {
            this.title = getResources().getString(R.string.movie_related_bloopers);
        }
        // The subscription is kept so onDestroy can cancel it. Success goes to onStillsLoaded.
        // Failure goes to onStillsError, which changes no state, so stillsLoaded stays false.
        this.subscription = new MovieDataRepository(getContext()).loadMoviePhotosByType(this.movieId, 0, 0, "1800").compose(RxUtils.applySchedulers()).subscribe(wrapper -> onStillsLoaded(wrapper), error -> onStillsError(error));
    }

    @Override
    public final void onMovieReady(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, patchRedirect, false, "dc22ae2cb2b127c62b455f3fe3f1ca33", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, patchRedirect, false, "dc22ae2cb2b127c62b455f3fe3f1ca33");
            return;
        }
        super.onMovieReady(movie);
        this.movie = movie;
        initContent();
        // If empty stills came back before the movie, loadBackground returned without a poster;
        // this retries it now that movie is set. Non-empty stills have already set the background,
        // and stills still pending will call loadBackground themselves.
        if (this.stillsLoaded && CollectionUtils.isEmpty(this.stills)) {
            loadBackground();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "853d01bb29d25b61360efa4ef469586d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "853d01bb29d25b61360efa4ef469586d");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // title was set in onCreate, so the logo text is null for share types other than 11 and
        // 12.
        setLogoText(this.title);
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup parent) {
        // Inflates the full share layout into parent; onViewCreated then looks up its child views.
        return (PatchProxy.isSupport(new Object[]{inflater, parent}, this, patchRedirect, false, "abaaa282a7d317769e17425591516597", 4611686018427387904L)) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, parent}, this, patchRedirect, false, "abaaa282a7d317769e17425591516597") : layoutInflater.inflate(R.layout.fragment_full_share_layout, parent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "42af3a28b22ba456cd7ca092c2aef559", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "42af3a28b22ba456cd7ca092c2aef559");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // bindContent and loadBackground use these references without null checks, so the view
        // must exist before the movie or the stills arrive.
        this.rightLayout = view.findViewById(R.id.layout_right);
        this.rightTitleText = (TextView) view.findViewById(R.id.right_title);
        this.rightDescText = (TextView) view.findViewById(R.id.right_desc);
        this.contentText = (TextView) view.findViewById(R.id.content);
        this.providersLayout = view.findViewById(R.id.ll_providers);
        this.providersText = (TextView) view.findViewById(R.id.providers);
        this.backgroundImage = (ImageView) view.findViewById(R.id.img);
    }

    @Override
    public final void initContent() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ecd4887091cbb3a810f70a5bc4d6bec7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ecd4887091cbb3a810f70a5bc4d6bec7");
        } else {
            bindContent();
        }
    }

    /**
     * Expects onMovieReady to have run, because movie is read here without a null check.
     */
    @Override
    public final void onShareTypeSelected(ShareBase shareType) {
        if (PatchProxy.isSupport(new Object[]{shareType}, this, patchRedirect, false, "314573519761bde5d5ccc34a5af31204", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{shareType}, this, patchRedirect, false, "314573519761bde5d5ccc34a5af31204");
            return;
        }
        shareType.setShareTitle(this.title);
        shareType.setPayloadId(this.movie.getId());
        // Each channel id fills a different set of fields; any other id keeps only the title and
        // payload id set above.
        switch (shareType.channelId) {
            case 16:
                // Channel 16 gets a movie page URL built from the id, and a short description with
                // the movie name between # marks followed by the title.
                shareType.setShareUrl(String.format("http://movies.example/s/movie/%d", Long.valueOf(this.movie.getId())));
                shareType.setShareDesc("推荐#" + this.movie.getNm() + "#的" + this.title);
                return;
            case 32:
                // Channels 32 and 64 put the movie name, title and quoted content into one
                // description; channel 64 also sets the URL to an empty string.
                shareType.setShareDesc(String.format("推荐来自星光影院的《%s》%s：%s", this.movie.getNm(), this.title, this.content));
                return;
            case 64:
                shareType.setShareDesc(String.format("推荐来自星光影院的《%s》%s：%s", this.movie.getNm(), this.title, this.content));
                shareType.setShareUrl("");
                return;
            default:
                return;
        }
    }

    @Override
    public final String getShareContent() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "182b395422e2fff32f31c929477227fb", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "182b395422e2fff32f31c929477227fb");
        }
        // No share text is supplied here, so an empty string is returned and the text comes from
        // the fields onShareTypeSelected sets.
        return "";
    }

    private void bindContent() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c9e33a87433efa8752d2d8293fb005fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c9e33a87433efa8752d2d8293fb005fc");
        } else if (this.movie != null && !TextUtils.isEmpty(this.content)) {
            this.rightLayout.setVisibility(View.VISIBLE);
            this.contentText.setVisibility(View.VISIBLE);
            // The contributor row is handled only for types 11 and 12; for other types its
            // visibility is left as inflated.
            if (11 == this.shareType || 12 == this.shareType) {
                if (this.provider == null) {
                    this.providersLayout.setVisibility(View.GONE);
                } else {
                    // A single contributor and several contributors use different string
                    // resources, each formatted with the user name.
                    if (!this.provider.isMultiProvider()) {
                        this.providersText.setText(getString(R.string.txt_provider, this.provider.getUserName()));
                    } else {
                        this.providersText.setText(getString(R.string.txt_wait, this.provider.getUserName()));
                    }
                    this.providersLayout.setVisibility(View.VISIBLE);
                }
            }
            this.contentText.setText(this.content);
            // Falls back to the English name when the local name is empty.
            String title = TextUtils.isEmpty(this.movie.getNm()) ? this.movie.getEnm() : this.movie.getNm();
            // Long names are cut to 11 characters plus an ellipsis. For example, a 15-character
            // name shows its first 11 characters and then the ellipsis, 12 in all; names of 11
            // characters or fewer stay as they are.
            if (title != null && title.length() > 11) {
                title = title.substring(0, 11) + "…";
            }
            this.rightDescText.setText(getString(R.string.text_book_style, title));
            this.rightTitleText.setText(this.title);
        }
    }

    /**
     * Has no body beyond the patch guard, so a failed request leaves stills null and stillsLoaded
     * false.
     */
    private static void onStillsError(Throwable exception) {
        if (PatchProxy.isSupport(new Object[]{exception}, null, patchRedirect, true, "43147e12621210e431fa4bc23f20e998", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{exception}, null, patchRedirect, true, "43147e12621210e431fa4bc23f20e998");
        }
    }

    private void onStillsLoaded(StillBeanListWrapper stillBeanList) {
        if (PatchProxy.isSupport(new Object[]{stillBeanList}, this, patchRedirect, false, "9d805ace58456e8fa19b4ae30d8180f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{stillBeanList}, this, patchRedirect, false, "9d805ace58456e8fa19b4ae30d8180f7");
        } else if (getActivity() != null && stillBeanList != null) {
            this.stills = stillBeanList.photos;
            this.stillsLoaded = true;
            loadBackground();
        }
    }

    // Uses one of the first four stills at random, or the poster when there are none.
    private void loadBackground() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e691b4a8d7479efe7890e8fb3a3de9ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e691b4a8d7479efe7890e8fb3a3de9ac");
            return;
        }
        ViewToImageShareFragment.BlurredImageTarget blurredImageTarget = new ViewToImageShareFragment.BlurredImageTarget(this.backgroundImage);
        if (CollectionUtils.isEmpty(this.stills)) {
            // Without the movie yet, the poster is loaded later from onMovieReady.
            if (this.movie == null) {
                return;
            }
            // Records the raw poster URL, while the request uses a copy resized to
            // SHARE_IMAGE_SIZE.
            this.imageUrl = this.movie.getImg();
            this.imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(this.movie.getImg(), ImageConfig.SHARE_IMAGE_SIZE), blurredImageTarget);
            return;
        }
        // Example: with 2 stills, nextInt(2) gives index 0 or 1; with 10 stills, nextInt(4) gives
        // 0 to 3. A new Random is made on each call, so each load can pick a different still.
        this.imageUrl = this.stills.get(new Random().nextInt(Math.min(this.stills.size(), 4))).getOlink();
        this.imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(this.imageUrl, ImageConfig.SHARE_IMAGE_SIZE), blurredImageTarget);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ecd3c7d021acbb42e22ba3377eadc696", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ecd3c7d021acbb42e22ba3377eadc696");
            return;
        }
        super.onDestroy();
        // Cancels the stills request so onStillsLoaded cannot run after destroy. The subscription
        // is null when onCreate returned early without arguments.
        if (this.subscription != null) {
            this.subscription.unsubscribe();
        }
    }
}

/*
 * Builds a share card for one actor. The arguments supply the actor id, the share type, the text
 * and an optional contributor, and actor info and stills are fetched when the fragment is created.
 * onViewCreated caches the card's views, initContent fills the text side from the arguments, and
 * bindShareVo fills the actor name and a blurred background image once both requests succeed.
 * onShareTypeSelected builds each channel's link and description from the actor id and the name
 * that bindShareVo stored. Every method first asks PatchProxy whether a redirect exists; if so,
 * accessDispatch handles the call and the method's own body is skipped.
 */
package com.sankuai.movie.movie.actor.actorrelated;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import rx.Observable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.rest.model.ugc.ActorShareVo;
import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.movie.model.datarequest.movie.bean.StillBean;
import com.meituan.movie.model.datarequest.movie.bean.StillBeanListWrapper;
import com.meituan.movie.model.datarequest.movie.bean.UGCProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ViewToImageShareFragment;
import com.sankuai.movie.request.ActorDataApi;
import com.sankuai.movie.share.type.ShareBase;

import java.util.List;
import java.util.Random;

public class ActorRelatedShareFragment extends ViewToImageShareFragment {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Read from the actor_id argument. It stays 0 when no arguments are set, and the requests in
     * onCreate then ask for actor 0.
     */
    public long actorId;
    /**
     * Holds the getCnm value, or the getEnm value when that is empty. bindShareVo fills it, and
     * the share description uses it.
     */
    public String actorName;
    public ActorDataApi actorDataLoader;
    public TextView contentView;
    public TextView rightDescView;
    public View rightLayout;
    public TextView rightTitleView;
    public ImageView imageView;
    /**
     * Set by bindShareVo to the olink of a randomly picked still, or to the actor's background
     * image when there are no stills.
     */
    public String imageUrl;
    public View providersLayout;
    public TextView providersView;
    /**
     * Parsed with Gson from the JSON in the provider argument. It is null when that argument is
     * missing or empty.
     */
    public UGCProvider ugcProvider;
    /**
     * Used twice: it labels the logo through setLogoText and is formatted into the share
     * description.
     */
    public String shareType;
    /**
     * When this is empty, initContent leaves the whole text side of the card untouched.
     */
    public String shareContent;

    /**
     * Only attaches the given bundle. onCreate later reads actor_id, share_type, share_content and
     * provider from it.
     */
    public static ActorRelatedShareFragment newInstance(Bundle args) {
        if (PatchProxy.isSupport(new Object[]{args}, null, patchRedirect, true, "ca629e9f104cd3a492b9d9cac0367f58", 4611686018427387904L)) {
            return (ActorRelatedShareFragment) PatchProxy.accessDispatch(new Object[]{args}, null, patchRedirect, true, "ca629e9f104cd3a492b9d9cac0367f58");
        }
        ActorRelatedShareFragment fragment = new ActorRelatedShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The arguments are read before the requests start, so the requests use the parsed actor id.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "2c0325692e9ca29298900f958d68ad39", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "2c0325692e9ca29298900f958d68ad39");
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            this.actorId = args.getLong("actor_id");
            this.shareType = args.getString("share_type");
            this.shareContent = args.getString("share_content");
            String provider = getArguments().getString("provider");
            if (TextUtils.isEmpty(provider)) {
                this.ugcProvider = null;
            } else {
                this.ugcProvider = gsonProvider.get().fromJson(provider, UGCProvider.class);
            }
        }
        this.actorDataLoader = new ActorDataApi(getContext());
        // Actor info and stills are loaded together and bound once both have arrived
        Observable.zip(this.actorDataLoader.getActorInfo(this.actorId, 0, "300"), this.actorDataLoader.getActorStills(this.actorId, 0, "1800"), this::buildShareVo).compose(com.drarevel.utils.rx.RxUtils.applySchedulers()).subscribe(this::bindShareVo, this::showLoadError);
    }

    /**
     * Combiner for the zip that pairs both results into one ActorShareVo. It returns null when the
     * fragment is no longer added or when either result is null, and bindShareVo then ignores it.
     */
    private ActorShareVo buildShareVo(ActorInfo actorInfo, StillBeanListWrapper stillBeanListWrapper) {
        if (PatchProxy.isSupport(new Object[]{actorInfo, stillBeanListWrapper}, this, patchRedirect, false, "3c93982e55ed370188760a7b2bbf7119", 4611686018427387904L)) {
            return (ActorShareVo) PatchProxy.accessDispatch(new Object[]{actorInfo, stillBeanListWrapper}, this, patchRedirect, false, "3c93982e55ed370188760a7b2bbf7119");
        } else if (!isAdded() || actorInfo == null || stillBeanListWrapper == null) {
            return null;
        } else {
            ActorShareVo shareVo = new ActorShareVo();
            shareVo.actorInfo = actorInfo;
            shareVo.stillBeanListWrapper = stillBeanListWrapper;
            return shareVo;
        }
    }

    /**
     * Receives an error from either zipped request and only shows a download-failure toast. No
     * view changes, so the card keeps whatever initContent set.
     */
    private void showLoadError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, patchRedirect, false, "5c07df087fabc3dc954f0d764251fefd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, patchRedirect, false, "5c07df087fabc3dc954f0d764251fefd");
            return;
        }
        ToastUtils.show(getActivity(), R.string.text_down_load_fial);
    }

    /**
     * Caches the card's views into fields. initContent and bindShareVo write to these fields, so
     * they depend on this having run first.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "e05758837db73352d611cda964eec6ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "e05758837db73352d611cda964eec6ac");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        this.rightLayout = view.findViewById(R.id.layout_right);
        this.rightTitleView = (TextView) view.findViewById(R.id.right_title);
        this.rightDescView = (TextView) view.findViewById(R.id.right_desc);
        this.contentView = (TextView) view.findViewById(R.id.content);
        this.providersLayout = view.findViewById(R.id.ll_providers);
        this.providersView = (TextView) view.findViewById(R.id.providers);
        this.imageView = (ImageView) view.findViewById(R.id.img);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "c15a1c67b51fa0575c8cea372003043a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "c15a1c67b51fa0575c8cea372003043a");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Labels the card's logo with the share type that onCreate read from the arguments.
        setLogoText(this.shareType);
    }

    /**
     * Inflates with attachToRoot set to true. By LayoutInflater's contract the returned view is
     * therefore parent, not the layout's own root.
     */
    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{inflater, parent}, this, patchRedirect, false, "70470b7da3697868725c3294da0fbd1a", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, parent}, this, patchRedirect, false, "70470b7da3697868725c3294da0fbd1a");
        }
        return inflater.inflate(R.layout.fragment_full_share_layout, parent, true);
    }

    /**
     * Uses only argument data, not the loaded actor data, so it does not wait for the requests to
     * finish.
     */
    @Override
    public final void initContent() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2fe29500c6da5cda6308854d081b2e40", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2fe29500c6da5cda6308854d081b2e40");
        } else if (!TextUtils.isEmpty(this.shareContent)) {
            this.rightLayout.setVisibility(View.VISIBLE);
            this.contentView.setVisibility(View.VISIBLE);
            this.contentView.setText(this.shareContent);
            // Without a provider, the contributor row is hidden. With one, isMultiProvider picks
            // whether txt_wait or txt_provider wraps the user name.
            if (this.ugcProvider == null) {
                this.providersLayout.setVisibility(View.GONE);
            } else {
                if (this.ugcProvider.isMultiProvider()) {
                    this.providersView.setText(getString(R.string.txt_wait, new Object[]{this.ugcProvider.getUserName()}));
                } else {
                    this.providersView.setText(getString(R.string.txt_provider, new Object[]{this.ugcProvider.getUserName()}));
                }
                this.providersLayout.setVisibility(View.VISIBLE);
            }
            this.rightTitleView.setText(getString(R.string.actor_data));
        }
    }

    /**
     * Called with each zip result. A null result, built when the fragment was detached or data was
     * missing, changes nothing.
     */
    private void bindShareVo(ActorShareVo shareVo) {
        if (PatchProxy.isSupport(new Object[]{shareVo}, this, patchRedirect, false, "da6d67354f4e7ef7e29347d885d3aaf9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{shareVo}, this, patchRedirect, false, "da6d67354f4e7ef7e29347d885d3aaf9");
        } else if (shareVo != null) {
            ActorInfo actor = shareVo.actorInfo;
            List<StillBean> stills = shareVo.stillBeanListWrapper.photos;
            this.actorName = actor.getCnm();
            if (TextUtils.isEmpty(this.actorName)) {
                this.actorName = actor.getEnm();
            }
            this.rightDescView.setText(this.actorName);
            if (!CollectionUtils.isEmpty(stills)) {
                // Picks one of the first four stills at random. With 10 stills, nextInt(4) gives
                // index 0 to 3; with 2 stills, nextInt(2) gives 0 or 1.
                this.imageUrl = stills.get(new Random().nextInt(Math.min(4, stills.size()))).getOlink();
            } else {
                this.imageUrl = actor.getBgImg();
            }
            // The chosen URL is resized to ImageConfig.SHARE_IMAGE_SIZE and loaded into the image
            // view through BlurredImageTarget.
            BlurredImageTarget target = new BlurredImageTarget(this.imageView);
            imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(this.imageUrl, ImageConfig.SHARE_IMAGE_SIZE), target);
        }
    }

    /**
     * Returns the celebrity page link for actorId. onShareTypeSelected sets the same link as the
     * URL for channels 4, 8, 16 and 64.
     */
    @Override
    public final String getShareContent() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "863eb22556e68d2ef3bbdc17bc2fa4c9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "863eb22556e68d2ef3bbdc17bc2fa4c9");
        }
        return String.format("http://m.films.example/celebrity/%s", new Object[]{Long.valueOf(this.actorId)});
    }

    @Override
    public final void onShareTypeSelected(ShareBase type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, patchRedirect, false, "d3fda7b1ae9e9f35337d82e756b317ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, patchRedirect, false, "d3fda7b1ae9e9f35337d82e756b317ee");
            return;
        }
        // Channels other than 32 carry the celebrity page link; unknown channels get nothing
        switch (type.channelId) {
            case 4:
            case 8:
            case 16:
            case 64:
                type.setShareUrl(String.format("http://m.films.example/celebrity/%s", new Object[]{Long.valueOf(this.actorId)}));
                break;
            case 32:
                break;
            default:
                return;
        }
        // Only channels 4, 8, 16, 64 and 32 reach this line; channel 32, for example, gets this
        // description but no URL. actorName holds the loaded name only after bindShareVo has run.
        type.setShareDesc(getString(R.string.share_actor_related_content, new Object[]{this.actorName, this.shareType}));
    }
}

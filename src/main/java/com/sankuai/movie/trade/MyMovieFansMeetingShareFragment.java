/*
 * Builds a share screen whose content is a child MovieFansMeetingShareFragment created from the
 * seqNo argument. newInstance stores seqNo in the arguments, and onActivityCreated clears
 * contentContainer, then adds or finds the child in R.id.scroll_container and keeps it in
 * shareFragment. The ShareDataListener callback onShareData fills shareInfo and sets imageLoaded
 * from isShareReady. captureBitmap renders the child to an image, while getShareContent and
 * onShareTypeSelected use the aggregation page URL from shareInfo. Until the child is in place and
 * has sent data, these return null, empty or unchanged results.
 */
package com.sankuai.movie.trade;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.movie.tradebase.fansmeeting.MovieFansMeetingShareFragment;
import com.meituan.android.movie.tradebase.fansmeeting.MovieSharingFansMeeting;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ViewToImageShareFragment;
import com.sankuai.movie.share.type.ShareBase;

public class MyMovieFansMeetingShareFragment extends ViewToImageShareFragment implements MovieFansMeetingShareFragment.ShareDataListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set only in onActivityCreated and null before that; captureBitmap and isShareReady both
     * check for null.
     */
    private MovieFansMeetingShareFragment shareFragment;
    /**
     * Created on the first onShareData call and then reused, with later calls overwriting its
     * fields in place; it is null until that first call.
     */
    private ShareInfo shareInfo;

    /**
     * Holds the text taken from the meeting entity; the share methods here read its
     * aggregationPageUrl.
     */
    public static final class ShareInfo {
        public String aggregationPageUrl;
        public String footprintDesc;
        public String guests;
        public String movieName;
        public String postUrl;
        public String shareContent;
        public String shareTitle;
        public String showDate;
    }

    public MyMovieFansMeetingShareFragment() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, patchRedirect, false, "a7c89323df93b7932d21531fcc7dbd3a", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a7c89323df93b7932d21531fcc7dbd3a", new Class[0], Void.TYPE);
        }
    }

    public static MyMovieFansMeetingShareFragment newInstance(String seqNo) {
        if (PatchProxy.isSupport(new Object[]{seqNo}, null, patchRedirect, true, "64da35b06177ea55893af2720ddb6a94", new Class[]{String.class}, MyMovieFansMeetingShareFragment.class)) {
            return (MyMovieFansMeetingShareFragment) PatchProxy.accessDispatch(new Object[]{seqNo}, null, patchRedirect, true, "64da35b06177ea55893af2720ddb6a94", new Class[]{String.class}, MyMovieFansMeetingShareFragment.class);
        }
        MyMovieFansMeetingShareFragment myMovieFansMeetingShareFragment = new MyMovieFansMeetingShareFragment();
        // The Bundle is sized for its single entry. onActivityCreated reads seqNo back to build
        // the child, and fragment arguments survive when the system recreates the fragment.
        Bundle bundle = new Bundle(1);
        bundle.putString("seqNo", seqNo);
        myMovieFansMeetingShareFragment.setArguments(bundle);
        return myMovieFansMeetingShareFragment;
    }

    @Override
    public final View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // No view of its own is built; the content shown comes from the child fragment added in
        // onActivityCreated.
        return null;
    }

    @Override
    public final Bitmap captureBitmap() {
        // Delegates to the child's drawViewToBitmap, and returns null until onActivityCreated has
        // set shareFragment.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "80a620b3e609521f6cc7abe3e0ba3ec5", new Class[0], Bitmap.class) ? (Bitmap) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "80a620b3e609521f6cc7abe3e0ba3ec5", new Class[0], Bitmap.class) : this.shareFragment != null ? this.shareFragment.drawViewToBitmap() : null;
    }

    @Override
    public final String getShareContent() {
        // Returns an empty string before any data arrives; after that it is the aggregation page
        // URL, which onShareData resets to "" when the entity is missing.
        return this.shareInfo != null ? this.shareInfo.aggregationPageUrl : "";
    }

    public final boolean isShareReady() {
        // All three checks must pass: the child exists, its capture view exists, and
        // checkBitmapReady agrees. The && chain stops at the first failure, so getCaptureView is
        // never called on a null child.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "67c42c034128f245b8b30a0a2bc0bf2c", new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "67c42c034128f245b8b30a0a2bc0bf2c", new Class[0], Boolean.TYPE)).booleanValue() : this.shareFragment != null && this.shareFragment.getCaptureView() != null && this.shareFragment.checkBitmapReady();
    }

    /**
     * Left empty; content setup happens in onActivityCreated.
     */
    @Override
    public final void initContent() {
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "1e83d560ad6482db728ba1d8d3203a6c", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "1e83d560ad6482db728ba1d8d3203a6c", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(bundle);
        // contentContainer is emptied every time the activity is created, before the child is looked
        // up.
        this.contentContainer.removeAllViews();
        // When a fragment is already found, it is reused as shareFragment.
        if (getChildFragmentManager().findFragmentById(R.id.scroll_container) == null) {
            // getArguments() is read without a null check, so the fragment must have been built
            // through newInstance or otherwise given arguments that hold seqNo.
            MovieFansMeetingShareFragment fragment = MovieFansMeetingShareFragment.newInstance(getArguments().getString("seqNo"));
            // A commit is carried out later rather than at once, so findFragmentById would not yet
            // return the new child. commitAllowingStateLoss lets the add go through even after the
            // host's state has been saved.
            getChildFragmentManager().beginTransaction().add(R.id.scroll_container, fragment).commitAllowingStateLoss();
            // The reference is kept so that captureBitmap and isShareReady can query the child.
            this.shareFragment = fragment;
        } else {
            // After recreation, the child fragment manager has already restored the earlier child,
            // so it is taken up here instead of a second one being added on top of it.
            this.shareFragment = (MovieFansMeetingShareFragment) getChildFragmentManager().findFragmentById(R.id.scroll_container);
        }
    }

    @Override
    public final void onShareData(MovieFansMeetingShareFragment.ShareData shareData) {
        if (PatchProxy.isSupport(new Object[]{shareData}, this, patchRedirect, false, "6943bca3d3e629983ecb19c2e9747d02", new Class[]{MovieFansMeetingShareFragment.ShareData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shareData}, this, patchRedirect, false, "6943bca3d3e629983ecb19c2e9747d02", new Class[]{MovieFansMeetingShareFragment.ShareData.class}, Void.TYPE);
            return;
        }
        // Share clicks go through only once the child reports its content is loaded.
        this.imageLoaded = isShareReady();
        if (this.shareInfo == null) {
            this.shareInfo = new ShareInfo();
        }
        ShareInfo info = this.shareInfo;
        // With no entity, the entity fields are reset so that values from an earlier update do not
        // linger; the title and content stay as they were.
        if (shareData.meeting == null || shareData.meeting.sharingFansMeeting == null) {
            info.showDate = "";
            info.movieName = "";
            info.postUrl = "";
            info.aggregationPageUrl = "";
            info.guests = "";
            info.footprintDesc = "";
            return;
        }
        MovieSharingFansMeeting.Entity entity = shareData.meeting.sharingFansMeeting;
        // Entity values are copied as given, nulls included, so getShareContent can return null
        // afterwards.
        info.showDate = entity.showDate;
        info.movieName = entity.movieName;
        info.postUrl = entity.postUrl;
        info.aggregationPageUrl = entity.aggregationPageUrl;
        info.guests = entity.guests;
        info.footprintDesc = entity.footprintDesc;
    }

    @Override
    public final void onShareTypeSelected(ShareBase shareItem) {
        if (PatchProxy.isSupport(new Object[]{shareItem}, this, patchRedirect, false, "78fa495887086cd5c90c987fce7cea8b", new Class[]{ShareBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shareItem}, this, patchRedirect, false, "78fa495887086cd5c90c987fce7cea8b", new Class[]{ShareBase.class}, Void.TYPE);
        } else if (this.shareInfo != null && shareItem.channelId != 32) {
            shareItem.setShareUrl(this.shareInfo.aggregationPageUrl);
        }
    }
}

/*
 * Fetches TagViews for the shared MovieRelatedActivity.movieId and the paramName argument, and
 * formatData flattens them into the lists field, which the adapter shows and onItemLongClick
 * reads. onCreate must read the arguments before any load starts. onViewCreated builds a header
 * with a UGC button; a click opens url for a logged-in user and starts login otherwise. The header
 * is attached only when the isOpen argument is true, but ugcText is always assigned so subclasses
 * can label it.
 */
package com.sankuai.movie.movie.moviedetail.movierelated;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.ListDialog;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.TagItem;
import com.meituan.movie.model.datarequest.movie.bean.TagView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelRxRcFragment;
import com.sankuai.movie.data.MovieDataRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads related tag data for MovieRelatedActivity.movieId and keeps only the items whose type matches
 * getTagType. Subclasses choose the tag type, the adapter and the header text.
 */
public abstract class BaseMovieRelatedFragment extends DrareVelRxRcFragment<List<TagView>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Rebuilt by every formatData call; onItemLongClick indexes into it, so click positions must
     * match this list.
     */
    public List<TagItem> lists;
    /**
     * Decides whether the UGC header is added to the list view.
     */
    public boolean isOpen;
    /**
     * Sent to the repository and compared with "highlights" and "dialogues" to choose the login
     * toast.
     */
    public String paramName;
    /**
     * Target of the UGC button for logged-in users; when null or empty, that click does nothing.
     */
    public String url;
    /**
     * Assigned in onViewCreated; subclasses may use it only after calling super.onViewCreated.
     */
    public TextView ugcText;

    public abstract String getTagType();

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = BaseMovieRelatedFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c27097c042e5f32dcc24f75caa417449", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c27097c042e5f32dcc24f75caa417449");
            return;
        }
        super.onCreate(bundle);
        // getArguments() must be non-null here; missing keys leave null strings and a false
        // isOpen.
        this.paramName = getArguments().getString("param_name");
        this.isOpen = getArguments().getBoolean("isOpen");
        this.url = getArguments().getString("url");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect = BaseMovieRelatedFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "800370509ef2438e9bec7a4f893110a3", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "800370509ef2438e9bec7a4f893110a3");
        }
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        // The base view is nested inside an inflated LinearLayout, which becomes the fragment's
        // root view.
        LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.movie_award_layout, null);
        linearLayout.addView(view);
        return linearLayout;
    }

    @Override
    public rx.Observable<? extends List<TagView>> doLoad(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = BaseMovieRelatedFragment.changeQuickRedirect;
        // movieId is read from a static field of MovieRelatedActivity, so it must be set before
        // loading; str is passed through unchanged.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cf4b578e92ef19fcab7f9522b040f09f", 4611686018427387904L) ? (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cf4b578e92ef19fcab7f9522b040f09f") : new MovieDataRepository(getContext()).loadTagViews(MovieRelatedActivity.movieId, this.paramName, str);
    }

    public void onItemLongClick(View view, int i) {
        Object[] objArr = {view, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = BaseMovieRelatedFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1249bb1cad0f8886f7316eeedc7d318d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1249bb1cad0f8886f7316eeedc7d318d");
            return;
        }
        // Choosing any entry of the copy dialog copies the item; the chosen position is not
        // checked.
        ListDialog listDialog = new ListDialog(getActivity(), getResources().getStringArray(R.array.copy));
        listDialog.setOnItemClickListener((adapterView, itemView, position, rowId) -> {
            Object[] lambdaArgs = {listDialog, adapterView, itemView, new Integer(position), new Long(rowId)};
            ChangeQuickRedirect lambdaRedirect = BaseMovieRelatedFragment.changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "e2c21ced00974a8802ae007652aa9a50", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "e2c21ced00974a8802ae007652aa9a50");
                return;
            }
            listDialog.dismiss();
            // i is the position given to the long click, used directly as an index into lists.
            TagItem tagItem = this.lists.get(i);
            ((ClipboardManager) getActivity().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("movieRelated", tagItem.getDesc()));
            ToastUtils.showToast(getActivity(), R.string.copy_to_clipboard_success);
        });
        listDialog.show();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect = BaseMovieRelatedFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "32b94c4f76403732be8cbf99442bfead", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "32b94c4f76403732be8cbf99442bfead");
            return;
        }
        super.onViewCreated(view, bundle);
        // Inflated with mRcView as parent only for layout params and not attached; it is attached
        // only through addHeader below.
        LinearLayout linearLayout = (LinearLayout) this.layoutInflater.inflate(R.layout.movie_related_ugc_layout, this.mRcView, false);
        this.ugcText = (TextView) linearLayout.findViewById(R.id.ugc_text);
        linearLayout.findViewById(R.id.ugc_divider).setVisibility(View.VISIBLE);
        this.ugcText.setOnClickListener(v -> {
            Object[] lambdaArgs = {v};
            ChangeQuickRedirect lambdaRedirect = BaseMovieRelatedFragment.changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "e6cb6714184beeb2433cfa00ddce09bc", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "e6cb6714184beeb2433cfa00ddce09bc");
            } else if (this.accountService.isLoggedIn()) {
                // For a logged-in user the click opens url through MovieIntents, and does nothing
                // when url is empty.
                if (!TextUtils.isEmpty(this.url)) {
                    MovieIntents.startIntentWithCallback(getContext(), MovieIntents.resolveIntent(this.url), null);
                }
            } else {
                // Only "highlights" and "dialogues" show a toast; any other paramName goes
                // straight to login.
                if (TextUtils.equals(this.paramName, "highlights")) {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.need_login_for_bloopers));
                } else if (TextUtils.equals(this.paramName, "dialogues")) {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.need_login_for_dialogues));
                }
                // Started from the activity with request code 100, so the result goes to the
                // activity's onActivityResult, not this fragment's.
                getActivity().startActivityForResult(new Intent(getActivity(), DrarevelLoginActivity.class), 100);
            }
        });
        // The header is built and wired either way, but shown only when isOpen is true.
        if (this.isOpen) {
            this.mRcView.addHeader(linearLayout);
        }
    }

    @Override
    public int getRequestCacheTime() {
        return 300;
    }

    @Override
    public int getRefreshViewType() {
        return 3;
    }

    @Override
    public List formatData(List<TagView> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = BaseMovieRelatedFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "511aaebc061d2ad33c3236c3d8ad0641", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "511aaebc061d2ad33c3236c3d8ad0641");
        }
        // A new list on each call, so a reload replaces the earlier items instead of appending to
        // them.
        this.lists = new ArrayList();
        for (TagView tagView : list) {
            // Only untitled TagViews contribute, and within them only items whose type equals
            // getTagType(); untitled views with types textTag, other, textTag give two items for
            // "textTag", while any titled view adds none.
            if (TextUtils.isEmpty(tagView.getTitle())) {
                for (TagItem tagItem : tagView.getItems()) {
                    if (TextUtils.equals(tagItem.getType(), getTagType())) {
                        this.lists.add(tagItem);
                    }
                }
            }
        }
        // The stored list is returned, so onItemLongClick indexes the same items the adapter
        // displays.
        return this.lists;
    }
}

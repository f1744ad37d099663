/*
 * Base fragment for a movie's tag lists: doLoad fetches TagView groups for the current movie and
 * paramName, toItems flattens them into tagItems, and subclasses supply the adapter and the tag
 * type to keep. onCreate reads paramName, open and url from the arguments; these then drive the
 * load request, whether the header shows, and the header click. The header text view sends clicks
 * through TagUgcClickListener to onErrorClick. showCopyDialog records copyPosition and opens a
 * picker whose selection copies that item's description, so the two calls share copyPosition and
 * tagItems.
 */
package com.sankuai.movie.movie.moviedetail.highlights;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.OptionPicker;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.TagItem;
import com.meituan.movie.model.datarequest.movie.bean.TagView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.RecyclerListFragment;
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.movie.related.main.MovieRelatedActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public abstract class TagListFragment extends RecyclerListFragment<List<TagView>> {
    /**
     * Each method first offers its call to PatchProxy with its own key and skips its body when the
     * call is dispatched.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * paramName, open and url are filled from the arguments in onCreate; with no arguments they
     * stay null, false and null.
     */
    public String paramName;
    public boolean open;
    public String url;
    /**
     * Assigned in onViewCreated even when the header is not added, so subclasses can set its text
     * after calling super.
     */
    public TextView ugcTextView;
    /**
     * Replaced by a new list on each toItems call; positions given to showCopyDialog index into
     * this list.
     */
    public List<TagItem> tagItems;
    /**
     * Index into tagItems saved by showCopyDialog and read when a copy option is picked.
     */
    private int copyPosition;

    /**
     * These static bridges let package listeners such as TagUgcClickListener and
     * TagCopyItemClickListener reach the private handlers below.
     */
    public static void dispatchUgcClick(TagListFragment tagListFragment, View view) {
        tagListFragment.onErrorClick(view);
    }

    public static void dispatchCopyItemSelected(TagListFragment tagListFragment, OptionPicker optionPicker, AdapterView adapterView, View view, int position, long id) {
        tagListFragment.onCopyItemSelected(optionPicker, adapterView, view, position, id);
    }

    /**
     * The exact type string an item must have to be kept by toItems.
     */
    public abstract String getTagType();

    // Keeps only the items of untitled tag views whose type matches this fragment's tag type.
    @Override
    public final List toItems(List<TagView> repos) {
        Object[] objArr = {repos};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 7153816)) {
            return (List) PatchProxy.accessDispatch(objArr, this, redirect, 7153816);
        }
        // Example: an untitled view with items of types textTag and other, plus a titled view with
        // a textTag item, yields only the untitled view's textTag item when getTagType returns
        // textTag.
        this.tagItems = new ArrayList();
        for (TagView tagView : repos) {
            // TextUtils.isEmpty treats a null title like an empty one, so both count as untitled.
            if (TextUtils.isEmpty(tagView.getTitle())) {
                for (TagItem tagItem : tagView.getItems()) {
                    // TextUtils.equals is null-safe; a null item type matches only a null tag
                    // type.
                    if (TextUtils.equals(tagItem.getType(), getTagType())) {
                        this.tagItems.add(tagItem);
                    }
                }
            }
        }
        return this.tagItems;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 939104)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 939104);
            return;
        }
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.paramName = arguments.getString("param_name");
            // getBoolean returns false when isOpen is absent, which keeps the header out of the
            // list.
            this.open = arguments.getBoolean("isOpen");
            this.url = arguments.getString("url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 1830666)) {
            return (View) PatchProxy.accessDispatch(objArr, this, redirect, 1830666);
        }
        // super builds the list view, which becomes the last child of a LinearLayout inflated from
        // movie_award_layout; the fragment returns that LinearLayout.
        View contentView = super.onCreateView(layoutInflater, viewGroup, bundle);
        LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.movie_award_layout, (ViewGroup) null);
        linearLayout.addView(contentView);
        return linearLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9188851)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 9188851);
            return;
        }
        super.onViewCreated(view, bundle);
        // recyclerView is passed only to supply layout params; attachToRoot false keeps the header
        // detached until addHeader.
        LinearLayout linearLayout = (LinearLayout) this.layoutInflater.inflate(R.layout.movie_related_ugc_layout, (ViewGroup) this.recyclerView, false);
        this.ugcTextView = (TextView) linearLayout.findViewById(R.id.ugc_text);
        View divider = linearLayout.findViewById(R.id.ugc_divider);
        divider.setVisibility(View.VISIBLE);
        this.ugcTextView.setOnClickListener(new TagUgcClickListener(this));
        // When open is false the header is never added, though ugcTextView and its listener are
        // still set up.
        if (this.open) {
            this.recyclerView.addHeader(linearLayout);
        }
    }

    /**
     * Handles header clicks. A logged-out user sees a hint only when paramName is highlights or
     * dialogues, and is then always sent to login. A logged-in user has url opened if it is
     * non-empty; otherwise nothing happens.
     */
    private void onErrorClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5923204)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 5923204);
        } else if (!this.accountService.isLoggedIn()) {
            if (TextUtils.equals(this.paramName, "highlights")) {
                SnackbarUtils.show(getActivity(), getResources().getString(R.string.need_login_for_bloopers));
            } else if (TextUtils.equals(this.paramName, "dialogues")) {
                SnackbarUtils.show(getActivity(), getResources().getString(R.string.need_login_for_dialogues));
            }
            // startActivityForResult is called on the activity with request code 100, so the
            // result goes to the activity's onActivityResult, not this fragment's.
            getActivity().startActivityForResult(new Intent(getActivity(), DrarevelLoginActivity.class), 100);
        } else if (!TextUtils.isEmpty(this.url)) {
            MovieIntents.startIntentWithCallback(getContext(), MovieIntents.openWebUrl(this.url), null);
        }
    }

    @Override
    public final Observable<? extends List<TagView>> doLoad(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6567106)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, redirect, 6567106);
        }
        // Builds a new repository for each load and passes the incoming string through unchanged,
        // along with the companion's movie id and paramName.
        return new MovieDataRepository(MovieApplication.getInstance()).loadTagViews(MovieRelatedActivity.Companion.getMovieId(), this.paramName, str);
    }

    @Override
    public final int getRefreshViewType() {
        return 3;
    }

    @Override
    public final int getRequestCacheTime() {
        return 300;
    }

    /**
     * The position is saved before the picker opens because the picker's listener only receives
     * the picker's own option index.
     */
    public final void showCopyDialog(View view, int position) {
        Object[] objArr = {view, new Integer(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15038677)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 15038677);
            return;
        }
        this.copyPosition = position;
        OptionPicker optionPicker = new OptionPicker(getActivity(), getResources().getStringArray(R.array.copy));
        // The listener keeps the picker so the selection handler can dismiss it.
        optionPicker.setOnItemClickListener(new TagCopyItemClickListener(this, optionPicker));
        optionPicker.show();
    }

    private void onCopyItemSelected(OptionPicker optionPicker, AdapterView adapterView, View view, int position, long id) {
        Object[] objArr = {optionPicker, adapterView, view, new Integer(position), new Long(id)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 1934603)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 1934603);
            return;
        }
        // Whichever option is picked, the text copied is the description of tagItems at
        // copyPosition, under the clip label movieRelated; the option index is not read.
        optionPicker.dismiss();
        ((ClipboardManager) getActivity().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("movieRelated", this.tagItems.get(this.copyPosition).getDesc()));
        SnackbarUtils.show(getActivity(), getString(R.string.copy_to_clipboard_success));
    }
}

/*
 * Shows the award records for one id as a single list. onCreate takes a parameter name and an id
 * from the arguments, and onCreateLoader sends both in an AwardRequest with loader id 1. The
 * result arrives as groups of tags. convertData flattens them into one mixed list of group titles
 * and TagItem rows, which the AwardAdapter renders. The superclass list view is wrapped inside an
 * inflated LinearLayout, and list dividers are switched off.
 */
package com.sankuai.movie.movie.moviedetail.movierelated;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.movie.model.datarequest.movie.AwardRequest;
import com.meituan.movie.model.datarequest.movie.bean.TagItem;
import com.meituan.movie.model.datarequest.movie.bean.TagView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.Request;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.base.LoaderListFragment;
import com.sankuai.movie.base.RequestLoader;

import java.util.ArrayList;
import java.util.List;

public class AwardFragment extends LoaderListFragment<List<TagView>, Object> {

    // When set and supporting a call, the call is handed to the patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sent as the request's parameter name. MovieAwardActivity passes "awards".
     */
    private String paramName;
    long awardId;
    /**
     * Holds the latest flattened list. Each call to flattenTags replaces it.
     */
    private List<Object> items;
    int displayMode = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false);
        } else {
            super.onCreate(savedInstanceState);
            Bundle arguments = getArguments();
            // "param_name" and "id" are the keys that MovieAwardActivity writes.
            paramName = arguments.getString("param_name");
            awardId = arguments.getLong("id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result;
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false)) {
            result = (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false);
        } else {
            // The superclass view is added as the LinearLayout's last child, after whatever the
            // award layout already contains.
            View view = super.onCreateView(inflater, container, savedInstanceState);
            // Because no parent is passed, the root's layout attributes from XML are not applied
            // here. The container that receives the returned view sets them instead.
            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.piece_movie_award, null);
            result = linearLayout;
            linearLayout.addView(view);
        }
        return result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false);
        } else {
            super.onViewCreated(view, savedInstanceState);
            getListView().setDividerHeight(0);
        }
    }

    @Override
    public final void initLoader() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        } else {
            // Passing null arguments means onCreateLoader gets no bundle. This class never reads
            // one.
            getLoaderManager().initLoader(1, null, this);
        }
    }

    @Override
    public final ItemListAdapter<Object> createAdapter() {
        return new AwardAdapter(this, getActivity());
    }

    @Override
    public final Loader<List<TagView>> onCreateLoader(int id, Bundle args) {
        FragmentActivity activity = getActivity();
        AwardRequest request = new AwardRequest(this.awardId, this.paramName);
        // There is no refresh path here, so every load uses UNSPECIFIED and hides the list while
        // it runs.
        Request.Origin origin = Request.Origin.UNSPECIFIED;
        setListShown(false);
        return new RequestLoader<>(activity, request, origin);
    }

    // Flattens the groups into one list: each group's title followed by its items.
    private List<Object> flattenTags(List<TagView> tags) {
        List result;
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{tags}, this, changeQuickRedirect, false)) {
            result = (List) PatchProxy.accessDispatch(new Object[]{tags}, this, changeQuickRedirect, false);
        } else {
            this.items = new ArrayList<>();
            // Groups ("A", [x, y]) and ("B", [z]) flatten to ["A", x, y, "B", z]. The adapter then
            // receives headings and items in a single sequence.
            for (TagView tag : tags) {
                this.items.add(tag.getTitle());
                for (TagItem tagItem : tag.getItems()) {
                    this.items.add(tagItem);
                }
            }
            result = this.items;
        }
        return result;
    }

    @Override
    public final List<Object> convertData(List<TagView> obj) {
        return flattenTags(obj);
    }
}

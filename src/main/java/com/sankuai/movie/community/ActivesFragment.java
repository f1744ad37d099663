/*
 * Shows a paged list of community activities, each row with a title, image, event date, location
 * and an "ended" badge, and opens the activity's link when a row is tapped. The paging base class
 * drives the fragment: doLoadPage fetches a page from SnsService, createAdapter supplies
 * ActivesAdapter, and the two getters report page size and cache time. ActivesAdapter inflates one
 * layout per row and fills it in bindDataItem. That method runs again each time a row view is
 * recycled, so every view property it touches is set on both branches.
 */
package com.sankuai.movie.community;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.movie.model.datarequest.community.bean.Active;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.TimeUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.serviceimpl.SnsService;

public class ActivesFragment extends DrareVelPageRcFragment<Active> {

    /**
     * Static hook shared by all instances. Each method below first asks PatchProxy.isSupport
     * whether a replacement is registered here and, if so, returns what accessDispatch gives
     * instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public rx.Observable<? extends PageBase<Active>> doLoadPage(int offset, int limit, long token, String referer) {
        if (PatchProxy.isSupport(new Object[]{offset, limit, new Long(token), referer}, this, changeQuickRedirect, false, "ec28d9504f17d56408bd14892f1139cf", 4611686018427387904L)) {
            return (rx.Observable<? extends PageBase<Active>>) PatchProxy.accessDispatch(new Object[]{offset, limit, new Long(token), referer}, this, changeQuickRedirect, false, "ec28d9504f17d56408bd14892f1139cf");
        }
        return new SnsService(getContext()).getActives(offset, limit, referer);
    }

    @Override
    public HeaderFooterAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "81e15b66b513eb70ad0416af47194b54", 4611686018427387904L)) {
            return (HeaderFooterAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "81e15b66b513eb70ad0416af47194b54");
        }
        return new ActivesAdapter(getContext());
    }

    @Override
    public int getPagingLimit() {
        return 10;
    }

    @Override
    public int getRequestCacheTime() {
        // Written as 30 * 60, which is 1800. This is the value the base class receives as the
        // request cache time.
        return 30 * 60;
    }

    public class ActivesAdapter extends HeaderFooterAdapter<Active> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ActivesAdapter(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{ActivesFragment.this, context}, this, changeQuickRedirect, false, "dd85fea7889c8198b482ce343851e83a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{ActivesFragment.this, context}, this, changeQuickRedirect, false, "dd85fea7889c8198b482ce343851e83a");
            }
        }

        @Override
        public View createDataItemView(ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "8caba566e606c7f5254b3e16546b6b3b", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "8caba566e606c7f5254b3e16546b6b3b");
            }
            return mInflater.inflate(R.layout.community_actives_item, parent, false);
        }

        @Override
        public void bindDataItem(RecyclerViewHolder holder, int position) {
            if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "65ee3017c7dd13fda355d1b2d3483573", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "65ee3017c7dd13fda355d1b2d3483573");
                return;
            }
            // The bindings and the click lambda both capture this item, so a recycled row always
            // acts on the data of its current position.
            final Active item = getItem(position);
            holder.setText(R.id.tv_active_title, item.getTitle());
            ImageView imageView = (ImageView) holder.getView(R.id.active_image);
            // The first time a view is bound, its scale type from the layout is saved in the
            // view's own tag. The FIT_XY branch below overwrites the scale type, so without this
            // saved copy a recycled view that once showed the placeholder would keep stretching
            // real images.
            if (imageView.getTag(R.id.active_image) == null) {
                imageView.setTag(R.id.active_image, imageView.getScaleType());
            }
            // When there is no image object or the URL is empty, the bg_actives_item drawable is
            // both the image and the placeholder, stretched to fill the view.
            if (item.getImage() == null || TextUtils.isEmpty(item.getImage().getUrl())) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageLoader.loadWithPlaceHolder(imageView, R.drawable.bg_actives_item, R.drawable.bg_actives_item);
            } else {
                // The URL is rewritten by ImageUrlUtils before loading. The same drawable
                // serves as the placeholder.
                imageView.setScaleType((ImageView.ScaleType) imageView.getTag(R.id.active_image));
                imageLoader.loadWithPlaceHolder(imageView, ImageUrlUtils.getResizedUrl(item.getImage().getUrl()), R.drawable.bg_actives_item);
            }
            // Both values are epoch milliseconds. For example, an end time one second in the past
            // shows the badge and one second ahead hides it. The check runs only at bind time, so
            // a row keeps its state until it is rebound.
            if (System.currentTimeMillis() > item.getEndTime()) {
                holder.setVisibility(R.id.tv_active_status, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.tv_active_status, View.GONE);
            }
            holder.setText(R.id.tv_active_date, TimeUtils.formatDateTime(item.getEventTime()));
            holder.setText(R.id.tv_active_location, item.getLocation());
            // A tap opens the item's URL with a generic VIEW intent, so whichever screen or app
            // handles that URI receives it. A row with an empty URL does nothing when tapped.
            holder.getItemView().setOnClickListener(v -> {
                if (PatchProxy.isSupport(new Object[]{item, v}, this, changeQuickRedirect, false, "16a7763293e1520b898d32c6feef0851", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{item, v}, this, changeQuickRedirect, false, "16a7763293e1520b898d32c6feef0851");
                    return;
                }
                if (item != null && !TextUtils.isEmpty(item.getUrl())) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(item.getUrl()));
                    MovieIntents.startIntentWithCallback(ActivesFragment.this.getActivity(), intent, null);
                }
            });
        }
    }
}

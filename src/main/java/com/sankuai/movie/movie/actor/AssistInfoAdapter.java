/*
 * Binds AssistInfo items into the data rows of a header/footer list and loads each picture through
 * an ImageLoader taken from the service loader. Each bind sets the texts and the image, plus two
 * click handlers that hand the bound item to the listener, which may be null. setFullWidth changes
 * how rows bound afterwards are sized.
 */
package com.sankuai.movie.movie.actor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.actor.AssistInfo;
import com.drarevel.android.presentation.mc.format.CountFormatter;
import com.sankuai.movie.R;

/**
 * Rows of assist campaigns: picture, name, the star's name and the count reached of the goal.
 * A tap on the row and a tap on its action button go to the listener.
 */
public class AssistInfoAdapter extends HeaderFooterAdapter<AssistInfo> {
    public final ImageLoader imageLoader;
    public final AssistInfoClickListener listener;
    /**
     * Read only at bind time, so a change applies to rows bound after it.
     */
    public boolean fullWidth;

    public interface AssistInfoClickListener {
        void onItemClick(AssistInfo assistInfo);

        void onActionClick(AssistInfo assistInfo);
    }

    public AssistInfoAdapter(Context context, AssistInfoClickListener listener) {
        super(context);
        this.listener = listener;
        this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
    }

    /* Rows span the list's width, else they keep the layout's own width. */
    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }

    @Override
    public View createDataItemView(ViewGroup parent, int viewType) {
        return this.mInflater.inflate(R.layout.assist_info_item, parent, false);
    }

    @Override
    public void bindDataItem(RecyclerViewHolder holder, int position) {
        final AssistInfo info = getItem(position);
        // A null item leaves the recycled row untouched, with its old texts and handlers.
        if (info == null) {
            return;
        }
        View itemView = holder.getItemView();
        // The row's existing layout params are edited in place; they exist because the row was
        // inflated against its parent.
        if (this.fullWidth) {
            itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        this.imageLoader.load((ImageView) holder.getView(R.id.assist_item_image), ImageUrlUtils.getResizedUrl(info.img));
        holder.setText(R.id.assist_item_name, info.name);
        holder.setText(R.id.assist_item_celebrity, info.celebrityName);
        // Both counts go through CountFormatter and are joined with a slash, reading as
        // reached/goal.
        holder.setText(R.id.assist_item_progress, CountFormatter.formatCount(info.assistNum) + "/" + CountFormatter.formatCount(info.assistGoal));
        // Both handlers capture this row's info, so they are set again on every bind to follow
        // recycling.
        itemView.setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onItemClick(info);
            }
        });
        holder.setOnClickListener(R.id.assist_item_action, v -> {
            if (this.listener != null) {
                this.listener.onActionClick(info);
            }
        });
    }
}

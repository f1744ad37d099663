/*
 * Shows a list of anchors as a long repeating pager: the page count is a multiple of the list
 * size, and each position wraps back to an anchor by modulo. Each page inflates a room item and
 * loads that anchor's image, blurred, through Fresco. Each page gets its position as its view id,
 * and destroyItem uses that id to find and remove it. getItemPosition makes every page rebuild
 * when the data changes.
 */
package com.belvevex.live.app.sdk.adapter;

import android.app.Activity;
import android.net.Uri;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.belvevex.live.R;
import com.belvevex.live.core.biz.model.AnchorInfo;

import java.util.ArrayList;

public class RoomAnchorAdapter extends PagerAdapter {

    private String tag = RoomAnchorAdapter.class.getSimpleName();

    private final Activity activity;

    public boolean singleAnchor = false;

    public ArrayList<AnchorInfo> anchors;


    /**
     * Calls anchors.size(), so a null list throws here; singleAnchor is true only when there is
     * exactly one anchor.
     */
    public RoomAnchorAdapter(ArrayList<AnchorInfo> anchors, Activity activity) {
        this.activity = activity;

        if (anchors.size() == 1) {
            this.singleAnchor = true;
        } else {
            this.singleAnchor = false;
        }
        this.anchors = anchors;
    }


    public ArrayList<AnchorInfo> getAnchors() {
        return anchors;
    }

    public int getAnchorCount() {
        return anchors.size();
    }

    public boolean isSingleAnchor() {
        return singleAnchor;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(container.findViewById(position));
    }

    @Override
    public int getCount() {
        if (this.anchors == null || this.anchors.size() == 0) {
            return 80;
        }
        // Example: 3 anchors give 240 pages, and instantiateItem maps position 7 to anchor 7 % 3 =
        // 1.
        return this.anchors.size() * 80;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // index stays -1 for an empty list, so the page is added with no image request.
        int index = -1;
        if (this.anchors.size() != 0) {
            index = position % this.anchors.size();
        }
        View view1 = LayoutInflater.from(container.getContext()).inflate(R.layout.qiju_view_room_item, null);
        SimpleDraweeView anchorImgView = (SimpleDraweeView) view1.findViewById(R.id.sdv_anchor_img);

        anchorImgView.setVisibility(View.VISIBLE);
        try {
            if (index >= 0) {
                Uri imgUri = Uri.parse(anchors.get(index).imageUrl);
                // The blur postprocessor runs two iterations at radius 25, and setOldController
                // lets Fresco reuse the view's existing controller.
                ImageRequest request =
                        ImageRequestBuilder.newBuilderWithSource(imgUri)
                                .setPostprocessor(new IterativeBoxBlurPostProcessor(2, 25))
                                .build();
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setOldController(anchorImgView.getController())
                        .setImageRequest(request)
                        .build();
                anchorImgView.setController(controller);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // destroyItem looks up this position id, so without it destroyItem could not find the page
        // to remove.
        view1.setId(position);
        container.addView(view1);
        return view1;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and recreate every page after
        // notifyDataSetChanged.
        return POSITION_NONE;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}

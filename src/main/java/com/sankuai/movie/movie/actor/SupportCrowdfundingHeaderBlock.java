/*
 * Shows a header for a crowdfunding activity: a state badge, a shortened name and activity title,
 * a background image and an embedded support card. Each of the three constructors inflates the
 * layout and caches the child views, and the setters below depend on that having run. setData
 * passes a CrowdfundingHeaderData to setState and setTruncatedText, and to the image loader, whose
 * asynchronous callback later writes into backgroundView. Card calls are forwarded to the
 * SurportCardView, and refresh detaches its finish listener and stops its countdown. Every method
 * first checks PatchProxy and, when it reports support, dispatches there instead of running its
 * own body.
 */
package com.sankuai.movie.movie.actor;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.rest.model.sns.CrowdfundingResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.actor.support.SurportCardView;

public class SupportCrowdfundingHeaderBlock extends FrameLayout {
    /**
     * Passed to every PatchProxy check in this class as the redirect to consult.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView backgroundView;
    public SurportCardView cardView;
    public TextView activityView;
    public TextView nameView;
    public TextView stateView;
    /**
     * Never assigned in this class; until a caller sets it, setData shows the default background
     * instead of loading imageUrl.
     */
    public ImageLoader imageLoader;

    /**
     * Static accessor the anonymous BitmapCallback in setData uses to reach backgroundView of the
     * enclosing block.
     */
    public static ImageView getBackgroundView(SupportCrowdfundingHeaderBlock block) {
        return block.backgroundView;
    }

    public SupportCrowdfundingHeaderBlock(Context context) {
        super(context);
        ChangeQuickRedirect obj = changeQuickRedirect;
        // When PatchProxy reports support for this constructor, the call is dispatched and
        // initViews is skipped, so the view fields stay null unless the dispatched code sets them.
        if (PatchProxy.isSupport(new Object[]{context}, this, obj, false, "7467a53f4fa6dd6f72b810c76f17b045", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, obj, false, "7467a53f4fa6dd6f72b810c76f17b045");
            return;
        }
        initViews();
    }

    public SupportCrowdfundingHeaderBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ChangeQuickRedirect obj = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, obj, false, "226493cc05947f9bf2c074ec67b48278", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, obj, false, "226493cc05947f9bf2c074ec67b48278");
            return;
        }
        initViews();
    }

    public SupportCrowdfundingHeaderBlock(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        ChangeQuickRedirect obj = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, obj, false, "f31090a68743b796b11071566950dee8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, obj, false, "f31090a68743b796b11071566950dee8");
            return;
        }
        initViews();
    }

    private void initViews() {
        ChangeQuickRedirect obj = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, obj, false, "dbd7da2d6acaeb5158325ae68f68e111", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, obj, false, "dbd7da2d6acaeb5158325ae68f68e111");
            return;
        }
        // Inflates with this block as the root, so the layout's views become its children; the
        // findViewById lookups below only work after this.
        inflate(getContext(), R.layout.view_supprot_crowdfunding_header, this);
        // Gives the block full width and content height.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.stateView = (TextView) findViewById(R.id.tv_state);
        this.nameView = (TextView) findViewById(R.id.tv_name);
        this.activityView = (TextView) findViewById(R.id.tv_activity);
        this.backgroundView = (ImageView) findViewById(R.id.iv_bg);
        this.cardView = (SurportCardView) findViewById(R.id.card_view);
    }

    /**
     * Null data is ignored, so every view keeps what it showed before.
     */
    public void setData(final CrowdfundingHeaderData crowdfundingHeaderData) {
        ChangeQuickRedirect obj = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{crowdfundingHeaderData}, this, obj, false, "91cea72dc6805792567e0676b41d276b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{crowdfundingHeaderData}, this, obj, false, "91cea72dc6805792567e0676b41d276b");
        } else if (crowdfundingHeaderData != null) {
            setState(crowdfundingHeaderData.state);
            // The name is limited to 5 characters and the activity title to 11, with an ellipsis
            // added when cut.
            setTruncatedText(this.nameView, crowdfundingHeaderData.name, 5);
            setTruncatedText(this.activityView, crowdfundingHeaderData.activity, 11);
            // TextUtils.isEmpty is true for both null and empty URLs, so either case shows the
            // default drawable at once without starting a load.
            if (TextUtils.isEmpty(crowdfundingHeaderData.imageUrl) || this.imageLoader == null) {
                this.backgroundView.setImageResource(R.drawable.crowdfunding_default_bg);
            } else {
                // The URL is resized for the RECOMMEND_BACKGROUND config before loading;
                // backgroundView keeps whatever it showed before until one of the callbacks below
                // runs.
                this.imageLoader.loadTarget(com.drarevel.android.image.service.quality.ImageUrlUtils.getResizedUrl(crowdfundingHeaderData.imageUrl, com.sankuai.movie.ImageConfig.RECOMMEND_BACKGROUND), new com.drarevel.android.image.service.BitmapCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onError(Exception exc) {
                        Object[] objArr = {exc};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fa7a7c60a0c1167729d46682b2d8e7f9", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fa7a7c60a0c1167729d46682b2d8e7f9");
                            return;
                        }
                        // A failed load falls back to the same default drawable used when no URL
                        // is given.
                        SupportCrowdfundingHeaderBlock.getBackgroundView(SupportCrowdfundingHeaderBlock.this).setImageResource(R.drawable.crowdfunding_default_bg);
                    }

                    @Override
                    public final void onSuccess(Bitmap bitmap) {
                        Object[] objArr = {bitmap};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "36836e2d24fd73a8b95a9e7cca71741c", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "36836e2d24fd73a8b95a9e7cca71741c");
                        } else if (bitmap != null) {
                            SupportCrowdfundingHeaderBlock.getBackgroundView(SupportCrowdfundingHeaderBlock.this).setImageBitmap(bitmap);
                        } else {
                            SupportCrowdfundingHeaderBlock.getBackgroundView(SupportCrowdfundingHeaderBlock.this).setImageResource(R.drawable.crowdfunding_default_bg);
                        }
                    }
                });
            }
        }
    }

    /**
     * Keeps at most i characters of str and appends an ellipsis only when something was cut: with
     * i = 5, "ABCDEFG" becomes "ABCDE..." while "ABCDE" is shown unchanged. A null str leaves the
     * TextView's current text in place.
     */
    private void setTruncatedText(TextView textView, String str, int i) {
        Object[] objArr = {textView, str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "db001d4805a74c4ad4f962c05bfb4ca4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "db001d4805a74c4ad4f962c05bfb4ca4");
        } else if (str != null) {
            if (str.length() <= i) {
                textView.setText(str);
            } else {
                textView.setText(String.format("%s...", str.substring(0, i)));
            }
        }
    }

    /**
     * A null bean hides the card with GONE; a non-null bean is handed to the card's own setData.
     */
    public void setCardViewData(CrowdfundingResult.AssistInfoBean assistInfoBean) {
        ChangeQuickRedirect obj = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{assistInfoBean}, this, obj, false, "87d3c22d3c8cbfe841b49bb55ab9ad8e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{assistInfoBean}, this, obj, false, "87d3c22d3c8cbfe841b49bb55ab9ad8e");
        } else if (assistInfoBean == null) {
            this.cardView.setVisibility(View.GONE);
        } else {
            this.cardView.setData(assistInfoBean);
        }
    }

    /**
     * Forwards the listener directly to the card view, which requires initViews to have set
     * cardView.
     */
    public void setActivityFinishListener(rx.functions.Action0 listener) {
        ChangeQuickRedirect obj = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{listener}, this, obj, false, "51a02cde09d510398bfb5d85686fcd2c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, obj, false, "51a02cde09d510398bfb5d85686fcd2c");
            return;
        }
        this.cardView.setActivityFinishListener(listener);
    }

    /**
     * Called only from refresh, to detach the card's finish listener before its countdown is
     * cancelled.
     */
    private void resetCardView() {
        ChangeQuickRedirect obj = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, obj, false, "17ea6159974b7960de5c98fb154b7b45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, obj, false, "17ea6159974b7960de5c98fb154b7b45");
        } else {
            this.cardView.clearActivityFinishListener();
        }
    }

    /**
     * Maps the state code to badge background, text colour and text: 1 uses the un-start
     * background, hex_faaf00 and the un-start string; 2 the in-progress background, hex_f03D37 and
     * the in-progress string; 3 and 4 share the success background and hex_333333 but show the
     * ended string and the finish-success string respectively. Any other value changes nothing, so
     * the badge keeps its previous look.
     */
    public void setState(int i) {
        ChangeQuickRedirect obj = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, obj, false, "6c6f4c6167f65a20bd6e03cc3424e410", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, obj, false, "6c6f4c6167f65a20bd6e03cc3424e410");
        } else if (i == 1) {
            this.stateView.setBackgroundResource(R.drawable.shape_support_crowdfunding_state_un_start_bg);
            this.stateView.setTextColor(getResources().getColor(R.color.hex_faaf00));
            this.stateView.setText(R.string.activity_un_start_state);
        } else if (i == 2) {
            this.stateView.setBackgroundResource(R.drawable.shape_support_crowdfunding_state_ing_bg);
            this.stateView.setTextColor(getResources().getColor(R.color.hex_f03D37));
            this.stateView.setText(R.string.activity_ing);
        } else if (i != 3) {
            if (i == 4) {
                this.stateView.setBackgroundResource(R.drawable.shape_support_crowdfunding_state_success__bg);
                this.stateView.setTextColor(getResources().getColor(R.color.hex_333333));
                this.stateView.setText(R.string.activity_finish_success);
            }
        } else {
            this.stateView.setBackgroundResource(R.drawable.shape_support_crowdfunding_state_success__bg);
            this.stateView.setTextColor(getResources().getColor(R.color.hex_333333));
            this.stateView.setText(R.string.community_actives_end);
        }
    }

    /**
     * Clears the card's finish listener through resetCardView, then cancels its countdown.
     */
    public final void refresh() {
        ChangeQuickRedirect obj = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, obj, false, "eda3359e02b6b7e1081a6bfd2e7d9a0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, obj, false, "eda3359e02b6b7e1081a6bfd2e7d9a0e");
            return;
        }
        resetCardView();
        this.cardView.cancelCountDown();
    }

    /**
     * Input holder for setData; its public fields are filled only by the constructor here and read
     * directly by setData.
     */
    public static final class CrowdfundingHeaderData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String activity;
        public String imageUrl;
        public String name;
        public int state;

        /**
         * Arguments map by position: i to state, str to name, str2 to activity, str3 to imageUrl.
         * Nothing is validated, since setData tolerates null strings.
         */
        public CrowdfundingHeaderData(int i, String str, String str2, String str3) {
            Object[] objArr = {Integer.valueOf(i), str, str2, str3};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f23c1365f8fa81d8daf110de3d471306", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f23c1365f8fa81d8daf110de3d471306");
                return;
            }
            this.state = i;
            this.name = str;
            this.activity = str2;
            this.imageUrl = str3;
        }
    }
}

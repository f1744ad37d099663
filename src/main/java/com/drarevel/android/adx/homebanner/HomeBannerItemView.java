/*
 * Renders one tile of the home banner. The constructor inflates the tile layout, caches its child
 * views and gets an image loader from the service loader, and bindItem later fills those views
 * from one HomeBannerItem in a list. Binding builds a rounded background whose fill and border
 * come from comma-separated colour strings decoded by parseColor, and sizes the picture by how
 * many tiles share the list. It also installs a click handler that reports the ad click and opens
 * the item's link inside the app's own package. bindItem uses the cached views and loader
 * directly, so it relies on the constructor having run first.
 */
package com.drarevel.android.adx.homebanner;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.adx.R;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class HomeBannerItemView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Resolved once in the constructor and used by bindItem for both the main picture and the
     * icon.
     */
    public ImageLoader imageLoader;

    /**
     * Child views found in the inflated layout; frameView carries the generated background, while
     * the whole tile receives the click listener.
     */
    public View frameView;
    public ImageView imageView;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;

    /**
     * Chains to the three-argument constructor with no attributes and default style 0, so all
     * setup happens there.
     */
    public HomeBannerItemView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "16f826e3f6b84a3ead353b24e9a9892d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "16f826e3f6b84a3ead353b24e9a9892d");
        }
    }

    public HomeBannerItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "a54ea92c06de31a5650efc1e3c3b5f60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "a54ea92c06de31a5650efc1e3c3b5f60");
        }
    }

    public HomeBannerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "f727c8d035b886f55c7a92e596c6bb2d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "f727c8d035b886f55c7a92e596c6bb2d");
            return;
        }
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);

        // Inflates with this view as root, so the layout's children are attached directly to this
        // FrameLayout and the findViewById calls below can reach them.
        inflate(context, R.layout.drarevel_adx_home_banner_item_view, this);

        frameView = findViewById(R.id.frame);
        imageView = (ImageView) findViewById(R.id.image);
        titleView = (TextView) findViewById(R.id.title);
        subtitleView = (TextView) findViewById(R.id.subtitle);
        iconView = (ImageView) findViewById(R.id.icon);
    }

    /**
     * Binds the item at position in list, so position must be a valid index or list.get throws.
     * The whole list is passed because its size picks the picture size, and an adPosition of 0
     * turns off click reporting.
     */
    public final void bindItem(final List<HomeBannerItem> list, final int position, final int adPosition) {
        if (PatchProxy.isSupport(new Object[]{list, new Integer(position), new Integer(adPosition)}, this, changeQuickRedirect, false, "468be398171febb155f98a3ec046d2f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list, new Integer(position), new Integer(adPosition)}, this, changeQuickRedirect, false, "468be398171febb155f98a3ec046d2f4");
            return;
        }
        final HomeBannerItem item = list.get(position);
        final GradientDrawable background = new GradientDrawable();
        // The 5dp corner radius is applied even when both colours fail to parse, which leaves a
        // transparent rounded shape.
        background.setCornerRadius(DimensionUtils.dpToPx(5));
        // Each colour is parsed in its own try, so a null or malformed border string skips only
        // the stroke and leaves the fill, and the reverse also holds.
        try {
            background.setStroke(DimensionUtils.dpToPx(0.5f), parseColor(item.borderColor));
        } catch (Exception e) {
            //ignored
        }
        try {
            background.setColor(parseColor(item.backgroundColor));
        } catch (Exception e) {
            //ignored
        }
        frameView.setBackground(background);

        // A null or empty URL skips the load and leaves whatever the ImageView already held.
        if (!TextUtils.isEmpty(item.image)) {
            imageLoader.load(imageView, item.image);
        }
        final ViewGroup.LayoutParams imageLayoutParams = imageView.getLayoutParams();
        // Two or fewer tiles get a 46dp square picture, and three or four get 31dp; for example, a
        // list of 2 gives 46dp and a list of 4 gives 31dp.
        final int side = DimensionUtils.dpToPx(list.size() <= 2 ? 46 : 31);
        imageLayoutParams.width = side;
        imageLayoutParams.height = side;
        imageView.setLayoutParams(imageLayoutParams);

        titleView.setText(item.mainTitle);
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // Screen width in dp picks the title size: 1080px at density 3 is 360dp, below 375, so
        // 13sp; 1170px at density 3 is 390dp, so 14sp.
        if (displayMetrics.widthPixels / displayMetrics.density < 375) {
            titleView.setTextSize(13);
        } else {
            titleView.setTextSize(14);
        }
        subtitleView.setText(item.subTitle);

        if (!TextUtils.isEmpty(item.icon)) {
            imageLoader.load(iconView, item.icon);
        }

        // The listener captures item and adPosition, so rebinding the same view replaces it with
        // one tied to the new item.
        setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "70b645edf4845b1f88cb45fdafb8119c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "70b645edf4845b1f88cb45fdafb8119c");
                    return;
                }
                // A tile without a link does nothing on click and reports no click.
                if (TextUtils.isEmpty(item.link)) return;
                if (adPosition != 0) {
                    AdEventReporter.reportAdClickSimple(getContext(), adPosition, item.adVO);
                }
                // The intent carries only the link as data and is restricted to this app's
                // package, so only this app's own activities can handle it.
                ActivityLauncher.startActivitySafely(getContext(), new Intent().setData(Uri.parse(item.link)).setPackage(getContext().getPackageName()));
            }
        });
    }

    // Parses "r,g,b,alpha" (alpha in 0..1) into an ARGB color int.
    private int parseColor(String text) throws Exception {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, "2725fa2965beddc7c623fc50835dbdd9", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, "2725fa2965beddc7c623fc50835dbdd9");
        }
        // Alpha is a fraction scaled to a byte: "255,0,0,0.5" gives a = (int) 127.5 = 127, so the
        // result is 0x7FFF0000. Parts past the fourth are ignored. A space after a comma makes
        // Integer.parseInt throw. Channels are ORed in without masking, so a value above 255
        // spills into the next channel's bits.
        final String[] rgba = text.split(",");
        int r = Integer.parseInt(rgba[0]);
        int g = Integer.parseInt(rgba[1]);
        int b = Integer.parseInt(rgba[2]);
        int a = (int) (Float.parseFloat(rgba[3]) * 255);
        return a << 24 | r << 16 | g << 8 | b;
    }
}

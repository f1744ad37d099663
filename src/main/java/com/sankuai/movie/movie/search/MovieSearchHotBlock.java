/*
 * Fills the search page's hot block, which has two independent sections, concerns and specials,
 * from one AppSearch. The constructor inflates the layout, starts hidden and caches one large item
 * plus six small items per section. setData then shows, in each section, either the large item for
 * a single entry or up to six small items. bindConcern and bindSpecial put an image and title into
 * an item and route its click to the listener field, which is read only when a click happens, so
 * it can be set or replaced at any time.
 */
package com.sankuai.movie.movie.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.search.AppSearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class MovieSearchHotBlock extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View concernBigItem;
    public LinearLayout concernLayout;
    /**
     * Six slots in the same order as the list indices; slot i shows entry i.
     */
    public View[] concernItems;
    public ImageLoader imageLoader;
    /**
     * When null, clicks on items are ignored.
     */
    public OnHotItemClickListener listener;
    public View specialBigItem;
    public LinearLayout specialLayout;
    public View[] specialItems;

    public interface OnHotItemClickListener {
        void onConcernClick(AppSearch.Concern concern);

        void onSpecialClick(AppSearch.Special special);
    }

    public MovieSearchHotBlock(Context context) {
        this(context, null);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3203cf86227c14932d6913f8ab4c7658", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "3203cf86227c14932d6913f8ab4c7658");
        }
    }

    public MovieSearchHotBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] args = {context, attrs};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e301d709e2ec1a03ddef1888d7aa6f01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e301d709e2ec1a03ddef1888d7aa6f01");
        }
    }

    public MovieSearchHotBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] args = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "84eef22ec9b6b9bbce1b249a8fe2667e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "84eef22ec9b6b9bbce1b249a8fe2667e");
            return;
        }
        // The loader is fetched once per view and is used by every later bind.
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        inflate(getContext(), R.layout.movie_search_hot_block, this);
        setOrientation(LinearLayout.VERTICAL);
        // The block stays hidden until setData receives a non-null AppSearch.
        setVisibility(View.GONE);
        this.concernLayout = (LinearLayout) findViewById(R.id.ll_concern);
        this.concernBigItem = findViewById(R.id.concern_item_big);
        this.concernItems = new View[]{findViewById(R.id.concern_item_1), findViewById(R.id.concern_item_2), findViewById(R.id.concern_item_3), findViewById(R.id.concern_item_4), findViewById(R.id.concern_item_5), findViewById(R.id.concern_item_6)};
        this.specialLayout = (LinearLayout) findViewById(R.id.ll_special);
        this.specialBigItem = findViewById(R.id.special_item_big);
        this.specialItems = new View[]{findViewById(R.id.special_item_1), findViewById(R.id.special_item_2), findViewById(R.id.special_item_3), findViewById(R.id.special_item_4), findViewById(R.id.special_item_5), findViewById(R.id.special_item_6)};
    }

    public void setData(AppSearch appSearch) {
        Object[] args = {appSearch};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "75005fc6aa68999f43bba1763a22dccd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "75005fc6aa68999f43bba1763a22dccd");
        } else if (appSearch == null) {
            // Only the outer block is hidden; both sections keep the state from the last bind.
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            if (appSearch.concernsList == null || appSearch.concernsList.isEmpty()) {
                // An empty or missing concerns list hides just its section, and the specials are
                // still handled below.
                this.concernLayout.setVisibility(View.GONE);
            } else {
                this.concernLayout.setVisibility(View.VISIBLE);
                // All small slots are reset first because a reused block may still show slots from
                // an earlier, longer list.
                for (View item : this.concernItems) {
                    item.setVisibility(View.GONE);
                }
                // A single entry uses the large item and leaves every small slot hidden.
                if (appSearch.concernsList.size() == 1) {
                    this.concernBigItem.setVisibility(View.VISIBLE);
                    bindConcern(this.concernBigItem, appSearch.concernsList.get(0));
                } else {
                    this.concernBigItem.setVisibility(View.GONE);
                    // Entries beyond six are dropped.
                    int concernCount = Math.min(appSearch.concernsList.size(), this.concernItems.length);
                    for (int i = 0; i < concernCount; i++) {
                        this.concernItems[i].setVisibility(View.VISIBLE);
                        bindConcern(this.concernItems[i], appSearch.concernsList.get(i));
                    }
                    // An odd count keeps an invisible placeholder so the row stays aligned
                    if (concernCount % 2 == 1) {
                        // Only 3 or 5 can be odd here, since 1 takes the large-item branch and the
                        // cap of 6 is even, so the index is at most 5. For example, three entries
                        // fill slots 0 to 2 and slot 3 becomes the invisible spacer.
                        this.concernItems[concernCount].setVisibility(View.INVISIBLE);
                    }
                }
            }
            if (appSearch.specialsList == null || appSearch.specialsList.isEmpty()) {
                this.specialLayout.setVisibility(View.GONE);
                // Specials come last, so returning here ends setData.
                return;
            }
            this.specialLayout.setVisibility(View.VISIBLE);
            // Same reset as for concerns, for the same reuse reason.
            for (View item : this.specialItems) {
                item.setVisibility(View.GONE);
            }
            if (appSearch.specialsList.size() == 1) {
                this.specialBigItem.setVisibility(View.VISIBLE);
                bindSpecial(this.specialBigItem, appSearch.specialsList.get(0));
                return;
            }
            this.specialBigItem.setVisibility(View.GONE);
            // Entries beyond six are dropped, and the odd-count spacer below stays in range for
            // the same reason as for concerns.
            int specialCount = Math.min(appSearch.specialsList.size(), this.specialItems.length);
            for (int i = 0; i < specialCount; i++) {
                this.specialItems[i].setVisibility(View.VISIBLE);
                bindSpecial(this.specialItems[i], appSearch.specialsList.get(i));
            }
            if (specialCount % 2 == 1) {
                this.specialItems[specialCount].setVisibility(View.INVISIBLE);
            }
        }
    }

    private void bindConcern(View convertView, final AppSearch.Concern concern) {
        Object[] args = {convertView, concern};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3658a010bce654a7d81ba1ff1ba9141a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "3658a010bce654a7d81ba1ff1ba9141a");
            return;
        }
        // Concern items use the iv_img and tv_title views, while special items look up iv_img2 and
        // tv_title2.
        this.imageLoader.load((ImageView) convertView.findViewById(R.id.iv_img), concern.imgUrl);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(concern.title);
        // Each bind replaces the item's click listener, so a reused slot reports only the concern
        // it was bound to most recently.
        convertView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] args = {view};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "3685845e740a813b370518d33894a5ce", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "3685845e740a813b370518d33894a5ce");
                } else if (MovieSearchHotBlock.this.listener != null) {
                    MovieSearchHotBlock.this.listener.onConcernClick(concern);
                }
            }
        });
    }

    private void bindSpecial(View convertView, final AppSearch.Special special) {
        Object[] args = {convertView, special};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b53e8444527b2f6a9917843833c0ebed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b53e8444527b2f6a9917843833c0ebed");
            return;
        }
        // Special items read their image from the img field, not imgUrl as concerns do.
        this.imageLoader.load((ImageView) convertView.findViewById(R.id.iv_img2), special.img);
        ((TextView) convertView.findViewById(R.id.tv_title2)).setText(special.title);
        // As with concerns, binding again replaces the previous click listener.
        convertView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] args = {view};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "1b57461e34f6ff57f5d65e7618ebf2b1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "1b57461e34f6ff57f5d65e7618ebf2b1");
                } else if (MovieSearchHotBlock.this.listener != null) {
                    MovieSearchHotBlock.this.listener.onSpecialClick(special);
                }
            }
        });
    }
}

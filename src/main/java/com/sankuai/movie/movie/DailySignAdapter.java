/*
 * Feeds a ViewPager of daily sign cards from a list of DailiSignVo entries. instantiateItem
 * inflates one view per position, either a normal card or a please-wait card, caches it in views
 * and then calls onPageSelected, which fills the texts and starts the poster load. That order
 * matters, because onPageSelected reads the cached view and the waitDate and waitDay fields that
 * instantiateItem sets just before it. Dates are formatted by hadnleYearMonth, handleDay and
 * addBlank. OnPosterLoadedListener hears the poster bitmap, or null, only for calls made with
 * isself set.
 */
package com.sankuai.movie.movie;

import android.text.Spanned;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ScaleXSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.DailiSignVo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DailySignAdapter extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public OnPosterLoadedListener callBack;
    public List<DailiSignVo> mDailiSignVoList;
    public Context mContext;
    public ImageLoader imageLoader;
    /**
     * Cache of inflated card views keyed by position. Entries are added in instantiateItem and
     * never removed, so destroyItem only detaches a view, and a later instantiateItem for the same
     * position reuses it with its texts and listener.
     */
    public SparseArray<View> views;
    /**
     * Month labels of three or four letters, indexed by month number minus one and read by
     * hadnleYearMonth.
     */
    public String[] months;
    /**
     * Texts of the most recently instantiated please-wait card. onPageSelected writes through
     * these for any please-wait position, so instantiateItem must have set them before it runs.
     */
    public TextView waitDate;
    public TextView waitDay;

    /**
     * Receives the poster bitmap for a card along with its position. The bitmap is null when the
     * card has no image URL, when the load fails, or when the card is a please-wait card.
     */
    public interface OnPosterLoadedListener {
        void onPosterLoaded(Bitmap bitmap, int index);
    }

    public DailySignAdapter(List<DailiSignVo> dailiSignVoList, Context context, ImageLoader loader, OnPosterLoadedListener callBack) {
        Object[] objArr = {dailiSignVoList, context, loader, callBack};
        ChangeQuickRedirect changeQuickRedirect = DailySignAdapter.changeQuickRedirect;
        // When PatchProxy.isSupport accepts the call, the arguments go to
        // PatchProxy.accessDispatch and the constructor stops, so none of the fields below are
        // set. The same guard opens most methods in this document.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9b2d9ccbc5e452051a84afc32151e42d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9b2d9ccbc5e452051a84afc32151e42d");
            return;
        }
        this.views = new SparseArray<>();
        this.months = new String[]{"JAN", "FEB", "MAR", "APR", "MAY", "JUNE", "JULY", "AUG", "SEPT", "OCT", "NOV", "DEC"};
        this.imageLoader = loader;
        this.callBack = callBack;
        // The list is kept by reference, so getCount and instantiateItem see later changes made to
        // it.
        this.mDailiSignVoList = dailiSignVoList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8f70c52c34bdf2d99d0d8952fe5d0632", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8f70c52c34bdf2d99d0d8952fe5d0632")).intValue();
        }
        // A null list reports zero pages.
        return this.mDailiSignVoList == null ? 0 : this.mDailiSignVoList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        Object[] objArr = {view, o};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bb2087e7013a1f53024034d0104ceb30", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bb2087e7013a1f53024034d0104ceb30")).booleanValue();
        }
        // Each page is keyed by its own view, which instantiateItem returns as the page object.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Object[] objArr = {container, position, object};
        ChangeQuickRedirect changeQuickRedirect = DailySignAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5c95ea017b4d74ed8f7e61e2fe624b93", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5c95ea017b4d74ed8f7e61e2fe624b93");
            return;
        }
        View view = (View) object;
        container.removeView(view);
        // Glide.clear cancels any Glide load bound to the view as it leaves the pager. The view
        // itself stays in views for reuse.
        com.bumptech.glide.Glide.clear(view);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Object[] objArr = {position};
        // Every page title is empty unless PatchProxy takes over the call.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c32af62e9700e6395b47395d6876b142", 4611686018427387904L) ? (CharSequence) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c32af62e9700e6395b47395d6876b142") : "";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView;
        Object[] objArr = {container, position};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "96fd753f592fab32e137b448e6a14660", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "96fd753f592fab32e137b448e6a14660");
        }
        // A cached view is reused as is. The layout choice below happens only on first creation,
        // so the layout of a position follows isPleaseWait as it was at that time.
        if (this.views.get(position) != null) {
            itemView = this.views.get(position);
        } else {
            if (this.mDailiSignVoList.get(position).isPleaseWait) {
                itemView = LayoutInflater.from(this.mContext).inflate(R.layout.daily_sign_please_wait, null);
            } else {
                itemView = LayoutInflater.from(this.mContext).inflate(R.layout.daily_sign_item, null);
            }
            this.views.put(position, itemView);
        }
        // These fields must point at this card's texts before onPageSelected runs below, because
        // its please-wait branch writes through them and not through views.
        if (this.mDailiSignVoList.get(position).isPleaseWait) {
            this.waitDate = (TextView) itemView.findViewById(R.id.wait_date);
            this.waitDay = (TextView) itemView.findViewById(R.id.wait_day);
        }
        // Only the item second from the end is filled with isself true, so only that item can
        // notify callBack. With five items that is position 3. With one item, size minus 2 is -1
        // and no position matches.
        if (position == this.mDailiSignVoList.size() - 2) {
            onPageSelected(position, true);
        } else {
            onPageSelected(position, false);
        }
        // The view is added to the container only after its texts are filled. A cached view added
        // here is the same object that destroyItem detached earlier.
        container.addView(itemView);
        // Please-wait cards get no click listener. Other cards open their entry's schema as an
        // ACTION_VIEW intent, using the position captured from this call.
        if (!this.mDailiSignVoList.get(position).isPleaseWait) {
            itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] clickArgs = {view};
                    if (PatchProxy.isSupport(clickArgs, this, changeQuickRedirect, false, "f2e20df6f54df0c45a3d62beacc33a43", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(clickArgs, this, changeQuickRedirect, false, "f2e20df6f54df0c45a3d62beacc33a43");
                        return;
                    }
                    MovieIntents.startIntentWithCallback(DailySignAdapter.this.mContext, new Intent("android.intent.action.VIEW", Uri.parse(DailySignAdapter.this.mDailiSignVoList.get(position).schema)), null);
                }
            });
        }
        return itemView;
    }

    /**
     * Needs instantiateItem to have stored the view for this position in views first. For
     * please-wait positions it also needs waitDate and waitDay to be set. isself decides whether
     * callBack hears about the poster result.
     */
    public void onPageSelected(int position, boolean isself) {
        // The boolean reaches PatchProxy as a byte, 1 for true and 0 for false.
        Object[] objArr = {position, isself ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "808cdd14b0c98594335f072cb7f65e42", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "808cdd14b0c98594335f072cb7f65e42");
        } else if (!this.mDailiSignVoList.get(position).isPleaseWait) {
            ((TextView) this.views.get(position).findViewById(R.id.title_bottom)).setText(this.mDailiSignVoList.get(position).title);
            ((TextView) this.views.get(position).findViewById(R.id.title_one)).setText(this.mDailiSignVoList.get(position).content);
            ((TextView) this.views.get(position).findViewById(R.id.title_two)).setText(MessageFormat.format("《{0}》", this.mDailiSignVoList.get(position).movieName));
            ((TextView) this.views.get(position).findViewById(R.id.date_one)).setText(handleDay(this.mDailiSignVoList.get(position).dateTime));
            ((TextView) this.views.get(position).findViewById(R.id.date_one)).setTypeface(Typeface.createFromAsset(this.mContext.getAssets(), "Wish_Score.TTF"));
            ((TextView) this.views.get(position).findViewById(R.id.date_two)).setText(hadnleYearMonth(this.mDailiSignVoList.get(position).dateTime));
            // An empty URL, null or "", skips the load. The listener gets null, and the poster
            // keeps a solid hex_32313C background.
            if (TextUtils.isEmpty(this.mDailiSignVoList.get(position).imageUrl)) {
                if (!(this.callBack == null || !isself)) {
                    this.callBack.onPosterLoaded(null, position);
                }
                this.views.get(position).findViewById(R.id.poster_image).setBackgroundDrawable(new ColorDrawable(this.mContext.getResources().getColor(R.color.hex_32313C)));
                return;
            }
            // The URL is resized to ImageConfig.POSTER_SIZE before loading. The result arrives in
            // one of the callbacks below, and each of them looks up the card again through
            // views.get(position).
            this.imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(this.mDailiSignVoList.get(position).imageUrl, ImageConfig.POSTER_SIZE), new BitmapCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSuccess(Bitmap bitmap) {
                    Object[] callbackArgs = {bitmap};
                    if (PatchProxy.isSupport(callbackArgs, this, changeQuickRedirect, false, "9cbec68f8db72215216867c26f6a74b4", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(callbackArgs, this, changeQuickRedirect, false, "9cbec68f8db72215216867c26f6a74b4");
                        return;
                    }
                    // Any exception, whether from setting the bitmap or from inside the listener,
                    // falls back to the same solid background used for a missing image.
                    try {
                        ((ImageView) DailySignAdapter.this.views.get(position).findViewById(R.id.poster_image)).setImageBitmap(bitmap);
                        // isself was captured when the load started, so only a load begun with
                        // isself true reaches the listener.
                        if (DailySignAdapter.this.callBack != null && isself) {
                            DailySignAdapter.this.callBack.onPosterLoaded(bitmap, position);
                        }
                    } catch (Exception e) {
                        DailySignAdapter.this.views.get(position).findViewById(R.id.poster_image).setBackgroundDrawable(new ColorDrawable(DailySignAdapter.this.mContext.getResources().getColor(R.color.hex_32313C)));
                    }
                }

                @Override
                public final void onError(Exception exception) {
                    Object[] callbackArgs = {exception};
                    if (PatchProxy.isSupport(callbackArgs, this, changeQuickRedirect, false, "0435e1e06d00f1f47a3a290100587bef", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(callbackArgs, this, changeQuickRedirect, false, "0435e1e06d00f1f47a3a290100587bef");
                        return;
                    }
                    // A failed load reports null, just like a missing URL, and paints the fallback
                    // color.
                    if (DailySignAdapter.this.callBack != null && isself) {
                        DailySignAdapter.this.callBack.onPosterLoaded(null, position);
                    }
                    DailySignAdapter.this.views.get(position).findViewById(R.id.poster_image).setBackgroundDrawable(new ColorDrawable(DailySignAdapter.this.mContext.getResources().getColor(R.color.hex_32313C)));
                }

                // Nothing is left to do here, since success and failure are both handled above.
                public final void onComplete() {
                }
            });
        } else {
            // A please-wait card shows the date of the list's last entry, whatever its own
            // position. Its month and year are spaced out by addBlank, and its day uses the
            // Wish_Score.TTF asset font, as date_one does.
            long dateTime = this.mDailiSignVoList.get(this.mDailiSignVoList.size() - 1).dateTime;
            this.waitDate.setText(addBlank(hadnleYearMonth(dateTime), 1));
            this.waitDay.setText(handleDay(dateTime));
            this.waitDay.setTypeface(Typeface.createFromAsset(this.mContext.getAssets(), "Wish_Score.TTF"));
            // The listener gets null because a please-wait card loads no poster.
            if (this.callBack != null && isself) {
                this.callBack.onPosterLoaded(null, position);
            }
        }
    }

    // Puts a no-break space between every two characters of res.
    public String addBlank(String res, int scale) {
        Object[] objArr = {res, scale};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3dbd696f36839aba05c2d3966d471838", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3dbd696f36839aba05c2d3966d471838");
        }
        // For res of length n the result has 2n - 1 characters. "MAR" becomes M, space, A, space,
        // R, and an empty or one-character res comes back unchanged.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < res.length(); i++) {
            builder.append(res.charAt(i));
            if (i + 1 < res.length()) {
                builder.append("\u00a0");
            }
        }
        SpannableString spanableInfo = new SpannableString(builder.toString());
        if (builder.toString().length() > 1) {
            // The loop starts at 1 and steps by 2, which lands on exactly the inserted spaces,
            // because each original character sits at an even index. For "MAR" that is indexes 1
            // and 3.
            int i2 = 1;
            while (true) {
                int j = i2;
                if (j >= builder.toString().length()) {
                    break;
                }
                spanableInfo.setSpan(new ScaleXSpan((scale + 1) / 10), j, j + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                i2 = j + 2;
            }
        }
        return builder.toString();
    }

    /**
     * Treats dateTime as epoch milliseconds and formats it in the device's default time zone.
     */
    public String hadnleYearMonth(final long dateTime) {
        Object[] objArr = {new Long(dateTime)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "38d32b6433ac99d58a23bc7f420bf7a3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "38d32b6433ac99d58a23bc7f420bf7a3");
        }
        // "MM" yields 01 to 12, so subtracting one indexes months: month 03 gives index 2, "MAR",
        // followed by a space and the four-digit year. The round trip through String.valueOf and
        // Long.parseLong gives back the same value.
        return this.months[Integer.parseInt(new SimpleDateFormat("MM").format(new Date(Long.parseLong(String.valueOf(dateTime))))) - 1] + " " + new SimpleDateFormat("yyyy").format(new Date(Long.parseLong(String.valueOf(dateTime))));
    }

    public String handleDay(final long dateTime) {
        Object[] objArr = {new Long(dateTime)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f5945c0ec3ca75ec82acca84e4fd9759", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f5945c0ec3ca75ec82acca84e4fd9759");
        }
        // "dd" yields the zero-padded day of the month, so day 5 shows as "05".
        return new SimpleDateFormat("dd").format(new Date(Long.parseLong(String.valueOf(dateTime))));
    }
}

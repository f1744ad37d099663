/*
 * Renders one bank promotion row: a logo loaded through PayManager's injected loader, the
 * promotion name, an optional right arrow that opens a dialog with the comment, and an optional
 * tag drawn as an image after the name. When a tag is present, TagTextHelper owns the text. It
 * listens to the parent's layout, works out the width left for the text, and draws the tag view
 * into a bitmap of at most that width. It then sets a SpannableString whose trailing part is a
 * TagImageSpan. Spans are cached per width, so later layouts at a width already seen skip the
 * bitmap work.
 */
package com.drarevel.android.pay.cashier.view;

import com.drarevel.android.pay.cashier.image.PayManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.pay.cashier.R;
import com.drarevel.android.pay.cashier.model.BankActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.WeakHashMap;

public class BankActivityItemView extends FrameLayout {

    /**
     * bankActivity is set once in the constructor and read by the tag and name steps of
     * bindActivity; tagHelper stays null unless a tagged activity is bound.
     */
    public BankActivity bankActivity;
    public ImageView iconView;
    public TextView activityView;
    public TagTextHelper tagHelper;
    public static ChangeQuickRedirect changeQuickRedirect;

    public BankActivityItemView(Context context, BankActivity bankActivity) {
        // Chains to the private constructor, so inflation and binding finish before this patch
        // check runs.
        this(context, bankActivity, false);
        if (PatchProxy.isSupport(new Object[]{context, bankActivity}, this, changeQuickRedirect, false, "cd8a3aefeba27d32e7c127103bee1775", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, bankActivity}, this, changeQuickRedirect, false, "cd8a3aefeba27d32e7c127103bee1775");
        }
    }

    private BankActivityItemView(Context context, BankActivity bankActivity, boolean alignParentRight) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, bankActivity, Byte.valueOf((byte) 0)}, this, changeQuickRedirect, false, "3b5f39c9ebcdc351dde073f23055c24a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, bankActivity, Byte.valueOf((byte) 0)}, this, changeQuickRedirect, false, "3b5f39c9ebcdc351dde073f23055c24a");
            return;
        }
        // Stored before bindActivity because its tag and name steps read this field rather than
        // the parameter.
        this.bankActivity = bankActivity;
        inflate(context, R.layout.cashier_item_bank_activity, this);
        iconView = (ImageView) findViewById(R.id.bank_icon);
        activityView = (TextView) findViewById(R.id.activity);
        // isNotComing is passed as false here, so rows built by this constructor skip the
        // single-line ellipsizing step.
        bindActivity(bankActivity, false);
    }

    private void bindActivity(BankActivity bankActivity, boolean isNotComing) {
        if (PatchProxy.isSupport(new Object[]{bankActivity, Byte.valueOf(isNotComing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e2eac5522a07c114105d6dcf2ab044d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bankActivity, Byte.valueOf(isNotComing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e2eac5522a07c114105d6dcf2ab044d4");
            return;
        }
        // A null activity hides the row and skips image loading, drawables and listeners.
        if (bankActivity == null) {
            setVisibility(View.GONE);
            return;
        }

        PayManager.getPayInject().loadImage(bankActivity.logo, iconView);

        if (isNotComing) {
            activityView.setMaxLines(1);
            activityView.setEllipsize(TextUtils.TruncateAt.END);
        }

        // Compound drawables come in the order left, top, right, bottom; only the right slot is
        // replaced, so drawables the layout sets on the other sides are kept.
        Drawable[] drawables = activityView.getCompoundDrawables();
        if (TextUtils.isEmpty(bankActivity.comment)) {
            activityView.setCompoundDrawablesWithIntrinsicBounds(
                    drawables[0], drawables[1], null, drawables[3]);
        } else {
            // A non-empty comment adds the arrow and makes the whole row clickable; a null or
            // empty comment clears the right drawable and sets no click listener.
            Drawable drawableRight = ContextCompat.getDrawable(getContext(), R.drawable.cashier_ic_arrow_right_20x20_grey);
            activityView.setCompoundDrawablesWithIntrinsicBounds(
                    drawables[0], drawables[1], drawableRight, drawables[3]);
            setOnClickListener(view -> showComment(this, bankActivity, view));//可以点击
        }

        if (!TextUtils.isEmpty(this.bankActivity.tag)) {
            // Releasing removes the old helper's layout listener from the parent; otherwise the
            // old helper would keep resetting the text whenever the parent's layout reaches a
            // width it has not cached.
            if (tagHelper != null) tagHelper.release();
            tagHelper = new TagTextHelper(activityView, this.bankActivity);
            // Posted so that it runs after the row is laid out; before layout, the parent and text
            // view widths read as 0 and computeAvailableWidth would give a wrong width.
            post(tagHelper::refresh);
        } else {
            // Without a tag, the plain name is set and no helper or layout listener is created.
            activityView.setText(this.bankActivity.name);
        }
    }

    /**
     * Click handler for rows with a comment; opens a CashierDialog alert whose message is the
     * comment text.
     */
    public static void showComment(BankActivityItemView bankActivityItemView, BankActivity bankActivity, View view) {
        if (PatchProxy.isSupport(new Object[]{bankActivityItemView, bankActivity, view}, null, changeQuickRedirect, true, "fafeff89ffc8d11adf453e1acf6bb241", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bankActivityItemView, bankActivity, view}, null, changeQuickRedirect, true, "fafeff89ffc8d11adf453e1acf6bb241");
            return;
        }
        new CashierDialog.AlertDialogBuilder(bankActivityItemView.getContext())
                .setMessage(bankActivity.comment).show();
    }

    /**
     * Shows the activity tag as an image span after the activity name and redraws it when the parent's width changes.
     */
    /* package */
    static final class TagTextHelper implements View.OnLayoutChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView textView;
        public TextView tagView;
        /**
         * Maps each built span to the width it was built for, so lookups scan the entries for a
         * matching value. Keys are weak, so an entry can be dropped once nothing holds its span;
         * currentSpan keeps the last applied span reachable.
         */
        public WeakHashMap<SpannableString, Integer> spanCache;
        public BankActivity activity;
        public ViewGroup parentView;
        /**
         * 10.5dp in pixels, truncated: at density 3 it is 31. It is subtracted from the available
         * width and added to the span's size and left offset.
         */
        public int tagPadding;
        public SpannableString currentSpan;

        public TagTextHelper(TextView textView, BankActivity activity) {
            if (PatchProxy.isSupport(new Object[]{textView, activity}, this, changeQuickRedirect, false, "6d7da1a900795553335c3da2ff16e8d1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{textView, activity}, this, changeQuickRedirect, false, "6d7da1a900795553335c3da2ff16e8d1");
                return;
            }
            this.textView = textView;
            this.activity = activity;
            spanCache = new WeakHashMap<>(4);
            // Inflated without a parent and never attached; applyTagForWidth measures, lays out
            // and draws it by hand.
            tagView = (TextView) LayoutInflater.from(textView.getContext()).inflate(R.layout.cashier_activity_tag, null);
            tagView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            DisplayMetrics dm = textView.getContext().getResources().getDisplayMetrics();
            tagPadding = (int) (dm.density * 10.5f);
            // The text view must already have a ViewGroup parent; bindActivity builds the helper
            // after inflation, so this holds there.
            parentView = (ViewGroup) textView.getParent();
            // Listening on the parent catches changes in the row's width, which set how much room
            // the text has.
            parentView.addOnLayoutChangeListener(this);
        }

        /**
         * Draws the tag view into a bitmap no wider than maxWidth and sets "name.tag" on the text view with the
         * bitmap spanning ".tag". Spans are cached per width.
         */
        private void applyTagForWidth(int maxWidth) {
            if (PatchProxy.isSupport(new Object[]{maxWidth}, this, changeQuickRedirect, false, "337e54a11bae2250cef31428e1bdcd9f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{maxWidth}, this, changeQuickRedirect, false, "337e54a11bae2250cef31428e1bdcd9f");
                return;
            }

            SpannableString result = null;
            // Cache hit: reuses the span built for exactly this width, skipping measurement and
            // bitmap creation.
            for (Map.Entry<SpannableString, Integer> entry : spanCache.entrySet()) {
                if (entry.getValue() == maxWidth) {
                    result = entry.getKey();
                    break;
                }
            }
            if (result == null) {
                tagView.setText(activity.tag);
                // AT_MOST lets the tag be narrower than maxWidth but never wider; the height is
                // left unconstrained.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                tagView.measure(widthSpec, heightSpec);
                int measuredWidth = tagView.getMeasuredWidth();
                int measuredHeight = tagView.getMeasuredHeight();
                Bitmap bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // The detached view has no layout of its own, so it is laid out at its measured
                // size before being drawn into the bitmap.
                tagView.layout(0, 0, measuredWidth, measuredHeight);
                tagView.draw(canvas);

                String text = buildTagText(activity);
                result = new SpannableString(text);
                // This finds the dot placed after the name. With name "Cut 5" and tag "New", the
                // text is "Cut 5.New" and the span covers ".New" (5 to 9). A dot inside the name
                // does not move the start, and an empty name gives ".tag" with start 0.
                int start = text.length() - (activity.tag != null ? activity.tag.length() : 0) - 1;
                ImageSpan span = new TagImageSpan(textView.getContext(), bitmap, tagPadding);
                // The span runs to the end of the text, so the dot and the tag characters are
                // drawn as the bitmap instead of as text.
                result.setSpan(span, start, result.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spanCache.put(result, maxWidth);
            }
            textView.setText(result);
            currentSpan = result;
        }

        public final void refresh() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9f423a0da713dd706e68412e1091d812", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9f423a0da713dd706e68412e1091d812");
                return;
            }
            // Runs from the post in bindActivity, after the first layout has given the views their
            // widths.
            applyTagForWidth(computeAvailableWidth());
        }

        private int computeAvailableWidth() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "15d71ac26ccb330a739cb20451de81b3", 4611686018427387904L)) {
                return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "15d71ac26ccb330a739cb20451de81b3");
            }
            // Room from the text view's left edge to the parent's inner right edge, less the text
            // view's own paddings and compound drawables and the tag padding. Example: parent
            // 1080, text left 200, parent right padding 40, total paddings 0 and 60, tagPadding 31
            // gives 1080 - 200 - 40 - 0 - 60 - 31 = 749.
            return parentView.getWidth()
                    - textView.getLeft()
                    - parentView.getPaddingRight()
                    - textView.getTotalPaddingLeft()
                    - textView.getTotalPaddingRight()
                    - tagPadding;
        }

        private boolean hasCachedWidth(int width) {
            boolean isHas = false;
            if (PatchProxy.isSupport(new Object[]{width}, this, changeQuickRedirect, false, "bfe0c52f49ea9dd4daa59f46d8165a3d", 4611686018427387904L)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{width}, this, changeQuickRedirect, false, "bfe0c52f49ea9dd4daa59f46d8165a3d");
            }
            // Same width match as the lookup in applyTagForWidth; used only to decide whether a
            // rebuild is worth posting.
            for (int key : spanCache.values()) {
                if (width == key) {
                    isHas = true;
                    break;
                }
            }
            return isHas;
        }

        private String buildTagText(BankActivity bankActivity) {
            if (PatchProxy.isSupport(new Object[]{bankActivity}, this, changeQuickRedirect, false, "cae869090cfe87ffbaa77e5cef1463b6", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[]{bankActivity}, this, changeQuickRedirect, false, "cae869090cfe87ffbaa77e5cef1463b6");
            }
            // A null name or tag becomes empty, and the dot is always present, so the text ends in
            // the dot plus the tag even when the tag is missing.
            return (bankActivity.name != null ? bankActivity.name : "") + "." + (bankActivity.tag != null ? bankActivity.tag : "");
        }

        @Override
        public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (PatchProxy.isSupport(new Object[]{v, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight), Integer.valueOf(oldBottom)}, this, changeQuickRedirect, false, "972405758cf9e13facd4ef2a150cb502", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{v, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight), Integer.valueOf(oldBottom)}, this, changeQuickRedirect, false, "972405758cf9e13facd4ef2a150cb502");
                return;
            }
            // The parent reports every layout, including ones where nothing moved; only a width
            // not yet cached triggers a rebuild.
            int newMaxWidth = computeAvailableWidth();
            if (!hasCachedWidth(newMaxWidth)) {
                // Posting moves setText, which requests a new layout, out of the current layout
                // callback; the width is captured now.
                v.post(() -> applyTagForWidthAsync(this, newMaxWidth));
            }
        }

        /**
         * Body of the runnable posted from onLayoutChange.
         */
        public static void applyTagForWidthAsync(TagTextHelper tagTextHelper, int newMaxWidth) {
            if (PatchProxy.isSupport(new Object[]{tagTextHelper, Integer.valueOf(newMaxWidth)}, null, changeQuickRedirect, true, "e54994b303a667e95977b2ef6d2a60c7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{tagTextHelper, Integer.valueOf(newMaxWidth)}, null, changeQuickRedirect, true, "e54994b303a667e95977b2ef6d2a60c7");
                return;
            }
            // Runs later on the view's thread with the width computed at layout time, not
            // recomputed here.
            tagTextHelper.applyTagForWidth(newMaxWidth);
        }

        /**
         * Detaches from the parent and empties the cache; the text already set on the view stays
         * as it is.
         */
        public final void release() {

            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8a7a325f80e3a8279e528bc83bf35fff", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8a7a325f80e3a8279e528bc83bf35fff");
                return;
            }
            parentView.removeOnLayoutChangeListener(this);
            spanCache.clear();
        }
    }

/* package */
    static final class TagImageSpan extends ImageSpan {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * padding is the horizontal gap reserved before the bitmap; it is added to the size and
         * used as the left offset.
         */
        public Context context;
        public int padding;

        public TagImageSpan(Context context, Bitmap bitmap, int padding) {
            // ALIGN_BOTTOM is passed to ImageSpan, but the draw override below does its own
            // vertical centering and does not use it.
            super(context, bitmap, ALIGN_BOTTOM);
            if (PatchProxy.isSupport(new Object[]{context, bitmap, Integer.valueOf(padding)}, this, changeQuickRedirect, false, "33a3c6fd2e8d2455366847ce0cbdb66e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context, bitmap, Integer.valueOf(padding)}, this, changeQuickRedirect, false, "33a3c6fd2e8d2455366847ce0cbdb66e");
                return;
            }
            this.context = context;
            this.padding = padding;
        }

        @Override
        public final int getSize(final Paint paint, final CharSequence text,
                                 final int start, final int end, final Paint.FontMetricsInt fm) {
            if (PatchProxy.isSupport(new Object[]{paint, text, Integer.valueOf(start), Integer.valueOf(end), fm}, this, changeQuickRedirect, false, "8cdc92b704231d54fa4d7ef4263a38e8", 4611686018427387904L)) {
                return (Integer) PatchProxy.accessDispatch(new Object[]{paint, text, Integer.valueOf(start), Integer.valueOf(end), fm}, this, changeQuickRedirect, false, "8cdc92b704231d54fa4d7ef4263a38e8");
            }
            // Widens the span by padding so that the text layout leaves room for the offset
            // applied in draw.
            return super.getSize(paint, text, start, end, fm) + padding;
        }

        @Override
        public final void draw(final Canvas canvas, final CharSequence text, final int start, final int end,
                               final float x, final int top, final int y, final int bottom, final Paint paint) {
            if (PatchProxy.isSupport(new Object[]{canvas, text, Integer.valueOf(start), Integer.valueOf(end), Float.valueOf(x), Integer.valueOf(top), Integer.valueOf(y), Integer.valueOf(bottom), paint}, this, changeQuickRedirect, false, "bf1fc6834f4488bd811991f7e513a23c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{canvas, text, Integer.valueOf(start), Integer.valueOf(end), Float.valueOf(x), Integer.valueOf(top), Integer.valueOf(y), Integer.valueOf(bottom), paint}, this, changeQuickRedirect, false, "bf1fc6834f4488bd811991f7e513a23c");
                return;
            }
            Drawable drawable = getDrawable();
            Rect rect = drawable.getBounds();
            // Vertical slack between the line and the bitmap; half of it goes above. Example: top
            // 0, bottom 60 and a bitmap 40 high give spaceLen 20 and a downward offset of 10.
            int spaceLen = bottom - top - (rect.bottom - rect.top);
            // save and restore keep this translation from carrying over into later drawing on the
            // shared canvas.
            canvas.save();

            // The padding is skipped when the span starts at x 0, such as after wrapping to a new
            // line, so the tag sits flush left, and the extra width from getSize falls after it.
            float left = x > 0 ? (x + padding) : x;
            canvas.translate(left, top + spaceLen / 2f);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}

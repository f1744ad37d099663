/*
 * Draws an image view whose four corners are rounded by separate radii, by rendering the normal
 * image into an offscreen layer and then erasing everything outside a rounded-rectangle path. The
 * radii come from one of three sources: zero by default, four constructor arguments, or XML
 * dimension attributes. They are also kept in an eight-entry array that the drawing path reads.
 * Public setters change one corner at a time and redraw only when the value really changes. The
 * four radii survive view state saving through a nested Parcelable that wraps the superclass
 * state. Every method first asks PatchProxy.isSupport and, when it answers true, returns whatever
 * accessDispatch gives instead of running its own body.
 */
package com.drarevel.android.presentation.stream.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.drarevel.android.presentation.liveroom.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The four scalar radius fields and the radii array must always agree. Constructors and
 * onRestoreInstanceState rebuild the whole array, and each update method writes the two entries
 * for its own corner.
 */
public class DrarevelLiveroomCustomRoundImageView extends AppCompatImageView {
    /**
     * This one static redirect field is passed to every PatchProxy check in the view, so one
     * assignment affects how all instances run their methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Radii are in pixels, in the same units getWidth and getHeight use, because onDraw passes
     * them straight to Path.addRoundRect.
     */
    public float radiusTopLeft;
    public float radiusTopRight;
    public float radiusBottomRight;
    public float radiusBottomLeft;

    /**
     * The xfermode, paint, path and rect are created once in init and reused by every onDraw, so
     * drawing itself allocates no objects.
     */
    public PorterDuffXfermode xfermode;
    public Paint paint;
    public Path path;
    public RectF rect;
    // Corner radii pairs (x, y) in order: top-left, top-right, bottom-right, bottom-left
    public float[] radii;

    public DrarevelLiveroomCustomRoundImageView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When this check answers true the rest of the body is skipped, including the allocation
        // of radii and the call to init.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d5bde4814feed5a6843bceaf47335bd3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d5bde4814feed5a6843bceaf47335bd3");
            return;
        }
        this.radiusTopLeft = 0.0f;
        this.radiusTopRight = 0.0f;
        this.radiusBottomRight = 0.0f;
        this.radiusBottomLeft = 0.0f;
        // The array holds eight entries, an x and a y radius for each corner, which is the form
        // Path.addRoundRect expects.
        this.radii = new float[8];
        init();
    }

    /**
     * The four floats are taken in clockwise order starting at top-left: f is top-left, f2
     * top-right, f3 bottom-right and f4 bottom-left.
     */
    public DrarevelLiveroomCustomRoundImageView(Context context, float f, float f2, float f3, float f4) {
        super(context);
        Object[] objArr = {context, f, f2, f3, f4};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1b713467d69e258ae9ebad0fefa83cf2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1b713467d69e258ae9ebad0fefa83cf2");
            return;
        }
        this.radiusTopLeft = 0.0f;
        this.radiusTopRight = 0.0f;
        this.radiusBottomRight = 0.0f;
        this.radiusBottomLeft = 0.0f;
        this.radii = new float[8];
        // These assignments must come before init, because init copies the fields into radii;
        // reversing the order would leave every corner square.
        this.radiusTopLeft = f;
        this.radiusTopRight = f2;
        this.radiusBottomRight = f3;
        this.radiusBottomLeft = f4;
        init();
    }

    /**
     * The inflation constructor reads the radii from XML, and any corner whose attribute is absent
     * stays at 0.
     */
    public DrarevelLiveroomCustomRoundImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1edf3afb5906315a5e8d72724b8e44a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1edf3afb5906315a5e8d72724b8e44a9");
            return;
        }
        this.radiusTopLeft = 0.0f;
        this.radiusTopRight = 0.0f;
        this.radiusBottomRight = 0.0f;
        this.radiusBottomLeft = 0.0f;
        this.radii = new float[8];
        // With a null attribute set no attributes are read, so the view behaves like the
        // single-argument constructor.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.DrarevelLiveroomCustomRoundImageView);
            // getDimensionPixelSize converts the dimension to a whole number of pixels. For
            // example, 8dp on a screen with density 2 gives 16, which is then stored as 16.0f.
            this.radiusTopLeft = (float) obtainStyledAttributes.getDimensionPixelSize(R.styleable.DrarevelLiveroomCustomRoundImageView_drarevel_liveroom_topLeft, 0);
            this.radiusTopRight = (float) obtainStyledAttributes.getDimensionPixelSize(R.styleable.DrarevelLiveroomCustomRoundImageView_drarevel_liveroom_topRight, 0);
            this.radiusBottomRight = (float) obtainStyledAttributes.getDimensionPixelSize(R.styleable.DrarevelLiveroomCustomRoundImageView_drarevel_liveroom_bottomRight, 0);
            this.radiusBottomLeft = (float) obtainStyledAttributes.getDimensionPixelSize(R.styleable.DrarevelLiveroomCustomRoundImageView_drarevel_liveroom_bottomLeft, 0);
            // The TypedArray is recycled only after all four values have been read from it.
            obtainStyledAttributes.recycle();
        }
        init();
    }

    /**
     * Shared setup for all three constructors. It builds the drawing objects and copies the
     * current corner fields into radii, so it has to run after the fields hold their final values.
     */
    private void init() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "069244821b3601f925310de8eb2ef0c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "069244821b3601f925310de8eb2ef0c0");
            return;
        }
        // DST_OUT clears destination pixels wherever the source is drawn, which turns the paint
        // into a mask rather than a colour.
        this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setXfermode(this.xfermode);
        this.rect = new RectF();
        this.path = new Path();
        // Each corner gets the same x and y radius, so each corner is a circular arc. For example,
        // radiusTopLeft 12 sets radii[0] and radii[1] to 12.
        float[] fArr = this.radii;
        float f = this.radiusTopLeft;
        fArr[1] = f;
        fArr[0] = f;
        float f2 = this.radiusTopRight;
        fArr[3] = f2;
        fArr[2] = f2;
        float f3 = this.radiusBottomRight;
        fArr[5] = f3;
        fArr[4] = f3;
        float f4 = this.radiusBottomLeft;
        fArr[7] = f4;
        fArr[6] = f4;
    }

    /**
     * Delegates to updateRadiusTopLeft and requests a redraw only when that call reports a change.
     * The other three setters work the same way for their own corners.
     */
    public void setRadiusTopLeft(float f) {
        Object[] objArr = {f};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "db57501278c60d8f81591f416a162d16", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "db57501278c60d8f81591f416a162d16");
        } else if (updateRadiusTopLeft(f)) {
            invalidate();
        }
    }

    public void setRadiusTopRight(float f) {
        Object[] objArr = {f};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "843c5a08da3b0cadee80ebb099737500", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "843c5a08da3b0cadee80ebb099737500");
        } else if (updateRadiusTopRight(f)) {
            invalidate();
        }
    }

    public void setRadiusBottomRight(float f) {
        Object[] objArr = {f};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "289019b11e9e749c01ef9d00f10ace68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "289019b11e9e749c01ef9d00f10ace68");
        } else if (updateRadiusBottomRight(f)) {
            invalidate();
        }
    }

    public void setRadiusBottomLeft(float f) {
        Object[] objArr = {f};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "81728dc8110a8c82e6354e6ef35f00c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "81728dc8110a8c82e6354e6ef35f00c3");
        } else if (updateRadiusBottomLeft(f)) {
            invalidate();
        }
    }

    /**
     * Stores a new top-left radius and returns true, or returns false when it is within 0.0001 of
     * the current value. The bottom-left, top-right and bottom-right variants differ only in which
     * two radii entries they write.
     */
    private boolean updateRadiusTopLeft(float f) {
        Object[] objArr = {f};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0d7b35d36117a3aa2ae146c6f7c2d4ed", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0d7b35d36117a3aa2ae146c6f7c2d4ed")).booleanValue();
        } else if (Math.abs(this.radiusTopLeft - f) <= 0.0001) {
            return false;
        } else {
            this.radiusTopLeft = f;
            float[] fArr = this.radii;
            // Indices 0 and 1 are the top-left x and y radii; top-right uses 2 and 3, bottom-right
            // 4 and 5, and bottom-left 6 and 7.
            fArr[0] = f;
            fArr[1] = f;
            return true;
        }
    }

    private boolean updateRadiusTopRight(float f) {
        Object[] objArr = {f};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3eb86c6dd0932755c77ce7deb19bd9a2", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3eb86c6dd0932755c77ce7deb19bd9a2")).booleanValue();
        } else if (Math.abs(this.radiusTopRight - f) <= 0.0001) {
            return false;
        } else {
            this.radiusTopRight = f;
            float[] fArr = this.radii;
            fArr[2] = f;
            fArr[3] = f;
            return true;
        }
    }

    private boolean updateRadiusBottomRight(float f) {
        Object[] objArr = {f};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "870157ebd549aec9e889319f7a05e049", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "870157ebd549aec9e889319f7a05e049")).booleanValue();
        } else if (Math.abs(this.radiusBottomRight - f) <= 0.0001) {
            return false;
        } else {
            this.radiusBottomRight = f;
            float[] fArr = this.radii;
            fArr[4] = f;
            fArr[5] = f;
            return true;
        }
    }

    private boolean updateRadiusBottomLeft(float f) {
        Object[] objArr = {f};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "34a796fc9d3586ae8d4cb4b1e4723bb8", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "34a796fc9d3586ae8d4cb4b1e4723bb8")).booleanValue();
        } else if (Math.abs(this.radiusBottomLeft - f) <= 0.0001) {
            return false;
        } else {
            this.radiusBottomLeft = f;
            float[] fArr = this.radii;
            fArr[6] = f;
            fArr[7] = f;
            return true;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "976f50a7712525435d7ea8018451dc86", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "976f50a7712525435d7ea8018451dc86");
            return;
        }
        // The bounds are taken from the current size on every draw, so the mask follows any resize
        // without extra bookkeeping.
        this.rect.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
        // The offscreen layer is what confines the DST_OUT mask to this view's own pixels. Without
        // it, the mask would also clear whatever the parent had already drawn beneath the corners,
        // leaving holes instead of showing the background.
        int saveLayer = canvas.saveLayer(this.rect, null, 31);
        // The image must be drawn into the layer before the mask path. DST_OUT clears only existing
        // destination pixels that lie under the path, so drawing the path first would have nothing
        // to cut.
        super.onDraw(canvas);
        // The path object is reused between draws, so it has to be reset; otherwise each frame
        // would add one more rounded rectangle to the same path.
        this.path.reset();
        // The radii array is read at draw time, so a setter's change shows up on the first draw
        // after invalidate.
        this.path.addRoundRect(this.rect, this.radii, Path.Direction.CW);
        this.path.setFillType(Path.FillType.INVERSE_WINDING);
        // With DST_OUT, the path's fill is not painted. The inverse fill marks the pixels outside
        // the rounded rectangle, which become transparent when the layer is merged back by
        // restoreToCount.
        canvas.drawPath(this.path, this.paint);
        // Restoring to the count returned by saveLayer pops the layer and any saves made inside
        // it, and composites the masked image onto the parent canvas.
        canvas.restoreToCount(saveLayer);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f0cd3824be4e1870a43df08ba907d300", 4611686018427387904L)) {
            return (Parcelable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f0cd3824be4e1870a43df08ba907d300");
        }
        // The superclass state is wrapped rather than replaced, so whatever AppCompatImageView
        // saves is kept intact.
        Parcelable onSaveInstanceState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(onSaveInstanceState);
        savedState.radiusTopLeft = this.radiusTopLeft;
        savedState.radiusTopRight = this.radiusTopRight;
        savedState.radiusBottomRight = this.radiusBottomRight;
        savedState.radiusBottomLeft = this.radiusBottomLeft;
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        Object[] objArr = {parcelable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "34c2bea2def093659fde1336c1c83151", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "34c2bea2def093659fde1336c1c83151");
        } else if (!(parcelable instanceof SavedState)) {
            super.onRestoreInstanceState(parcelable);
        } else {
            SavedState savedState = (SavedState) parcelable;
            // The wrapped superclass state has to be unwrapped before it is handed on, because the
            // superclass does not recognise a SavedState.
            super.onRestoreInstanceState(savedState.superState);
            this.radiusTopLeft = savedState.radiusTopLeft;
            this.radiusTopRight = savedState.radiusTopRight;
            this.radiusBottomRight = savedState.radiusBottomRight;
            this.radiusBottomLeft = savedState.radiusBottomLeft;
            // The radii array is rebuilt directly from the restored fields rather than through the
            // update methods, so the change-tolerance check does not apply here.
            float[] fArr = this.radii;
            float f = this.radiusTopLeft;
            fArr[1] = f;
            fArr[0] = f;
            float f2 = this.radiusTopRight;
            fArr[3] = f2;
            fArr[2] = f2;
            float f3 = this.radiusBottomRight;
            fArr[5] = f3;
            fArr[4] = f3;
            float f4 = this.radiusBottomLeft;
            fArr[7] = f4;
            fArr[6] = f4;
        }
    }

    /**
     * Parcelable holder for the view's saved state: the superclass state plus the four corner
     * radii, in pixels.
     */
    static class SavedState implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Because this creator is a ClassLoaderCreator, the framework can pass a class loader used
         * to read the nested superclass state. The single-argument createFromParcel path reads it
         * with a null loader.
         */
        public static final Creator<SavedState> CREATOR = new ClassLoaderCreator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Object[] newArray(int i) {
                return createArray(i);
            }

            @Override
            public final Object createFromParcel(Parcel parcel) {
                return createState(parcel);
            }

            @Override
            public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
                return createState(parcel, classLoader);
            }

            private SavedState createState(Parcel parcel, ClassLoader classLoader) {
                Object[] objArr = {parcel, classLoader};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9418cb876ced16dabb26b23cd5e282b5", 4611686018427387904L)) {
                    return (SavedState) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9418cb876ced16dabb26b23cd5e282b5");
                }
                return new SavedState(parcel, classLoader);
            }

            private SavedState createState(Parcel parcel) {
                Object[] objArr = {parcel};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6ce1c0367b28effebe82dc22260f9120", 4611686018427387904L)) {
                    return (SavedState) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6ce1c0367b28effebe82dc22260f9120");
                }
                return new SavedState(parcel);
            }

            // Returns an empty array of the requested length; every slot starts as null.
            private static SavedState[] createArray(int i) {
                return new SavedState[i];
            }
        };
        public float radiusBottomLeft;
        public float radiusBottomRight;
        public float radiusTopLeft;
        public float radiusTopRight;
        public Parcelable superState;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Fields are read in exactly the order writeToParcel writes them: superState first, then
         * top-left, top-right, bottom-right and bottom-left. Changing the order on either side
         * would swap corners or misread the parcel.
         */
        private SavedState(Parcel parcel, ClassLoader classLoader) {
            Object[] objArr = {parcel, classLoader};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e9c7537781465e876086ad256414c32f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e9c7537781465e876086ad256414c32f");
                return;
            }
            this.radiusTopLeft = 0.0f;
            this.radiusTopRight = 0.0f;
            this.radiusBottomRight = 0.0f;
            this.radiusBottomLeft = 0.0f;
            // The nested state is read with the supplied class loader so it can be rebuilt even
            // when its class is not on the default loader.
            this.superState = parcel.readParcelable(classLoader);
            this.radiusTopLeft = parcel.readFloat();
            this.radiusTopRight = parcel.readFloat();
            this.radiusBottomRight = parcel.readFloat();
            this.radiusBottomLeft = parcel.readFloat();
        }

        /**
         * Used while saving: it wraps the superclass state, and the caller fills in the four radii
         * afterwards.
         */
        public SavedState(Parcelable parcelable) {
            Object[] objArr = {parcelable};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "477f77f8fdb02b27a4033b14948cfad7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "477f77f8fdb02b27a4033b14948cfad7");
                return;
            }
            this.radiusTopLeft = 0.0f;
            this.radiusTopRight = 0.0f;
            this.radiusBottomRight = 0.0f;
            this.radiusBottomLeft = 0.0f;
            this.superState = parcelable;
        }

        private SavedState(Parcel parcel) {
            // Delegates all reading to the two-argument constructor with a null class loader.
            this(parcel, null);
            Object[] objArr = {parcel};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0322e6cc9635f987a27babcf5b979787", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0322e6cc9635f987a27babcf5b979787");
            }
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            Object[] objArr = {parcel, i};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ee3446531aa9cf3c6f2fd6cda8706968", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ee3446531aa9cf3c6f2fd6cda8706968");
                return;
            }
            // The write order here must mirror the read order in the parcel constructor.
            parcel.writeParcelable(this.superState, i);
            parcel.writeFloat(this.radiusTopLeft);
            parcel.writeFloat(this.radiusTopRight);
            parcel.writeFloat(this.radiusBottomRight);
            parcel.writeFloat(this.radiusBottomLeft);
        }
    }
}

/*
 * Clips an image view's drawing to a rectangle whose four corner radii are set independently.
 * Radii come from the four-float constructor, from styled XML attributes or from the setters. Each
 * radius is also copied into the eight-entry radii array that onDraw passes to Path.addRoundRect,
 * so any code that changes a radius field must update that array too. onDraw renders the image
 * into an offscreen layer and then erases everything outside the rounded rectangle, which leaves
 * the corners transparent. The four radii survive view state save and restore through the nested
 * SavedState parcelable. Most methods first ask PatchProxy.isSupport; when it returns true, they
 * forward to PatchProxy.accessDispatch instead of running their own body.
 */
package com.sankuai.common.views;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class CustomRoundImageView extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once in init() and reused by every onDraw call, so drawing allocates no new objects.
     */
    public Paint paint;
    public Path path;
    public RectF rect;
    /**
     * Corner radii in the view's pixel units; 0 gives a square corner.
     */
    public float radiusTopLeft = 0;
    public float radiusTopRight = 0;
    public float radiusBottomRight = 0;
    public float radiusBottomLeft = 0;
    /**
     * Pairs of x and y radii in the order Path.addRoundRect expects: top-left, top-right,
     * bottom-right, bottom-left.
     */
    public float[] radii = new float[8];
    public PorterDuffXfermode xfermode;

    public CustomRoundImageView(Context context) {
        super(context);
        // When the check succeeds, the call is forwarded through accessDispatch in place of
        // init().
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "bdee9f1b6b0f750395dabec3c262031b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "bdee9f1b6b0f750395dabec3c262031b");
        } else {
            init();
        }
    }

    /**
     * The radii are stored before init() runs so that init() can copy them into radii; the values
     * are used as given, without any unit conversion.
     */
    public CustomRoundImageView(Context context, float radiusTopLeft2, float radiusTopRight2, float radiusBottomRight2, float radiusBottomLeft2) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, new Float(radiusTopLeft2), new Float(radiusTopRight2), new Float(radiusBottomRight2), new Float(radiusBottomLeft2)}, this, changeQuickRedirect, false, "8118afe6b4683fe98d5dade5c4c84934", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, new Float(radiusTopLeft2), new Float(radiusTopRight2), new Float(radiusBottomRight2), new Float(radiusBottomLeft2)}, this, changeQuickRedirect, false, "8118afe6b4683fe98d5dade5c4c84934");
            return;
        }
        this.radiusTopLeft = radiusTopLeft2;
        this.radiusTopRight = radiusTopRight2;
        this.radiusBottomRight = radiusBottomRight2;
        this.radiusBottomLeft = radiusBottomLeft2;
        init();
    }

    public CustomRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "1541f34796cb996e0e3fc728cdc9acde", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "1541f34796cb996e0e3fc728cdc9acde");
            return;
        }
        // With no attribute set, all four radii keep their 0 defaults and the corners stay square.
        if (attrs != null) {
            // Styleable indices 2, 3, 1 and 0 feed top-left, top-right, bottom-right and
            // bottom-left, in that order. getDimensionPixelSize turns each dimension into whole
            // pixels, so 4.5dp at density 2 becomes 9, and a missing attribute gives 0.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomRoundImageView);
            this.radiusTopLeft = (float) ta.getDimensionPixelSize(2, 0);
            this.radiusTopRight = (float) ta.getDimensionPixelSize(3, 0);
            this.radiusBottomRight = (float) ta.getDimensionPixelSize(1, 0);
            this.radiusBottomLeft = (float) ta.getDimensionPixelSize(0, 0);
            // The TypedArray has to be recycled once reading is done and must not be touched
            // afterwards.
            ta.recycle();
        }
        init();
    }

    /**
     * Creates the paint, rect and path, then copies the four radius fields into radii. It must run
     * after those fields are set, because later changes reach radii only through the update
     * methods or state restore.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d8300ab3b22a23fbb4848fa4c52e530c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d8300ab3b22a23fbb4848fa4c52e530c");
            return;
        }
        // DST_OUT clears the pixels already drawn wherever the mask path has coverage; the mask is
        // filled inverted, so everything outside the rounded rectangle turns transparent.
        this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        // Anti-aliasing smooths the curved edge where corner pixels are erased.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setXfermode(this.xfermode);
        this.rect = new RectF();
        this.path = new Path();
        // Both entries of each pair get the same value, so every corner is a circular arc rather
        // than an elliptical one.
        this.radii[0] = this.radiusTopLeft;
        this.radii[1] = this.radiusTopLeft;
        this.radii[2] = this.radiusTopRight;
        this.radii[3] = this.radiusTopRight;
        this.radii[4] = this.radiusBottomRight;
        this.radii[5] = this.radiusBottomRight;
        this.radii[6] = this.radiusBottomLeft;
        this.radii[7] = this.radiusBottomLeft;
    }

    /**
     * Calls invalidate only when updateRadiusTopLeft reports a real change, so setting the same
     * value again causes no redraw.
     */
    public void setRadiusTopLeft(float radiusTopLeft2) {
        if (PatchProxy.isSupport(new Object[]{new Float(radiusTopLeft2)}, this, changeQuickRedirect, false, "9740e156986f62cf9fb8b8cff588ca41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Float(radiusTopLeft2)}, this, changeQuickRedirect, false, "9740e156986f62cf9fb8b8cff588ca41");
        } else if (updateRadiusTopLeft(radiusTopLeft2)) {
            invalidate();
        }
    }

    /**
     * Same pattern as setRadiusTopLeft, applied to the top-right corner.
     */
    public void setRadiusTopRight(float radiusTopRight2) {
        if (PatchProxy.isSupport(new Object[]{new Float(radiusTopRight2)}, this, changeQuickRedirect, false, "f622e3b31c303d017061f2e4ad164f7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Float(radiusTopRight2)}, this, changeQuickRedirect, false, "f622e3b31c303d017061f2e4ad164f7d");
        } else if (updateRadiusTopRight(radiusTopRight2)) {
            invalidate();
        }
    }

    /**
     * Same pattern, applied to the bottom-right corner.
     */
    public void setRadiusBottomRight(float radiusBottomRight2) {
        if (PatchProxy.isSupport(new Object[]{new Float(radiusBottomRight2)}, this, changeQuickRedirect, false, "b79c4bb1f3517934157481cc34c305e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Float(radiusBottomRight2)}, this, changeQuickRedirect, false, "b79c4bb1f3517934157481cc34c305e2");
        } else if (updateRadiusBottomRight(radiusBottomRight2)) {
            invalidate();
        }
    }

    /**
     * Same pattern, applied to the bottom-left corner.
     */
    public void setRadiusBottomLeft(float radiusBottomLeft2) {
        if (PatchProxy.isSupport(new Object[]{new Float(radiusBottomLeft2)}, this, changeQuickRedirect, false, "d3bb9f7a17cf7dba77abc577b54f7e39", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Float(radiusBottomLeft2)}, this, changeQuickRedirect, false, "d3bb9f7a17cf7dba77abc577b54f7e39");
        } else if (updateRadiusBottomLeft(radiusBottomLeft2)) {
            invalidate();
        }
    }

    /**
     * Writes a new top-left radius to the field and to radii[0] and radii[1], and returns whether
     * anything changed.
     */
    private boolean updateRadiusTopLeft(float radiusTopLeft2) {
        if (PatchProxy.isSupport(new Object[]{new Float(radiusTopLeft2)}, this, changeQuickRedirect, false, "ac0d17b0d6171f358437e0e597beca56", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Float(radiusTopLeft2)}, this, changeQuickRedirect, false, "ac0d17b0d6171f358437e0e597beca56")).booleanValue();
        } else if (Math.abs(this.radiusTopLeft - radiusTopLeft2) > 0.0001) {
            this.radiusTopLeft = radiusTopLeft2;
            this.radii[0] = radiusTopLeft2;
            this.radii[1] = radiusTopLeft2;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same check for the top-right corner, which owns radii[2] and radii[3].
     */
    private boolean updateRadiusTopRight(float radiusTopRight2) {
        if (PatchProxy.isSupport(new Object[]{new Float(radiusTopRight2)}, this, changeQuickRedirect, false, "7f3bd11ba96f7c894daf33b1006157d0", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Float(radiusTopRight2)}, this, changeQuickRedirect, false, "7f3bd11ba96f7c894daf33b1006157d0")).booleanValue();
        } else if (Math.abs(this.radiusTopRight - radiusTopRight2) > 0.0001) {
            this.radiusTopRight = radiusTopRight2;
            this.radii[2] = radiusTopRight2;
            this.radii[3] = radiusTopRight2;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same check for the bottom-right corner, which owns radii[4] and radii[5].
     */
    private boolean updateRadiusBottomRight(float radiusBottomRight2) {
        if (PatchProxy.isSupport(new Object[]{new Float(radiusBottomRight2)}, this, changeQuickRedirect, false, "1273e1ad0d4688ca7e460aaa1c736208", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Float(radiusBottomRight2)}, this, changeQuickRedirect, false, "1273e1ad0d4688ca7e460aaa1c736208")).booleanValue();
        } else if (Math.abs(this.radiusBottomRight - radiusBottomRight2) > 0.0001) {
            this.radiusBottomRight = radiusBottomRight2;
            this.radii[4] = radiusBottomRight2;
            this.radii[5] = radiusBottomRight2;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same check for the bottom-left corner, which owns radii[6] and radii[7].
     */
    private boolean updateRadiusBottomLeft(float radiusBottomLeft2) {
        if (PatchProxy.isSupport(new Object[]{new Float(radiusBottomLeft2)}, this, changeQuickRedirect, false, "bf561966b45c15ae5fa8b9ffc64c16f6", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Float(radiusBottomLeft2)}, this, changeQuickRedirect, false, "bf561966b45c15ae5fa8b9ffc64c16f6")).booleanValue();
        } else if (Math.abs(this.radiusBottomLeft - radiusBottomLeft2) > 0.0001) {
            this.radiusBottomLeft = radiusBottomLeft2;
            this.radii[6] = radiusBottomLeft2;
            this.radii[7] = radiusBottomLeft2;
            return true;
        } else {
            return false;
        }
    }

    /**
     * The layer, the image and the mask all share the same full-view bounds.
     */
    @Override // android.widget.ImageView
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "036ab4e381ad01c7520b29879648a050", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "036ab4e381ad01c7520b29879648a050");
            return;
        }
        // The bounds start at 0,0 and span getWidth by getHeight, ignoring padding, so corners are
        // cut at the view's outer edge rather than around the padded image.
        this.rect.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
        // Draws into an offscreen layer so DST_OUT erases only this view's pixels and not whatever
        // lies beneath it. 31 is the all-flags save mask.
        int count = canvas.saveLayer(this.rect, null, 31);
        // The image must be in the layer before the mask is drawn; masking an empty layer first
        // would leave the image drawn afterwards square.
        super.onDraw(canvas);
        // The path is rebuilt on every draw so it always matches the current size and radii; reset
        // clears the shape left from the previous draw.
        this.path.reset();
        this.path.addRoundRect(this.rect, this.radii, Path.Direction.CW);
        // With inverse winding, drawPath covers only the pixels outside the rounded outline. For a
        // 100x100 view with 10 px radii, that is four small corner wedges, and those are what get
        // erased.
        this.path.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(this.path, this.paint);
        // Restoring to the saved count composites the masked layer back onto the real canvas and
        // pops any saves made since saveLayer.
        canvas.restoreToCount(count);
    }

    /**
     * Wraps the superclass state together with the four radius fields. radii itself is not saved;
     * it is rebuilt on restore.
     */
    @Override // android.view.View
    public Parcelable onSaveInstanceState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "af4b027ec0a318d2f94da6d0fbf31d86", 4611686018427387904L)) {
            return (Parcelable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "af4b027ec0a318d2f94da6d0fbf31d86");
        }
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.radiusTopLeft = this.radiusTopLeft;
        ss.radiusTopRight = this.radiusTopRight;
        ss.radiusBottomRight = this.radiusBottomRight;
        ss.radiusBottomLeft = this.radiusBottomLeft;
        return ss;
    }

    @Override // android.view.View
    public void onRestoreInstanceState(Parcelable state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, "e032d9de831448824eaec3170c128e24", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, false, "e032d9de831448824eaec3170c128e24");
        } else if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
        } else {
            SavedState ss = (SavedState) state;
            // The superclass must receive its own wrapped state, not the SavedState wrapper.
            super.onRestoreInstanceState(ss.superState);
            this.radiusTopLeft = ss.radiusTopLeft;
            this.radiusTopRight = ss.radiusTopRight;
            this.radiusBottomRight = ss.radiusBottomRight;
            this.radiusBottomLeft = ss.radiusBottomLeft;
            // onDraw reads radii, not the four fields, so the array is refilled here in the same
            // pair order that init() uses.
            this.radii[0] = this.radiusTopLeft;
            this.radii[1] = this.radiusTopLeft;
            this.radii[2] = this.radiusTopRight;
            this.radii[3] = this.radiusTopRight;
            this.radii[4] = this.radiusBottomRight;
            this.radii[5] = this.radiusBottomRight;
            this.radii[6] = this.radiusBottomLeft;
            this.radii[7] = this.radiusBottomLeft;
        }
    }

    /**
     * Parcelable holder for the wrapped superclass state plus the four radii; it keeps superState
     * as its own field.
     */
    static class SavedState implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Android looks up CREATOR to rebuild a SavedState from a parcel; as a ClassLoaderCreator,
         * it can also receive the loader needed to unmarshal superState.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.ClassLoaderCreator<SavedState>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.os.Parcelable.Creator
            public final SavedState createFromParcel(Parcel in) {
                if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "003d6ad900f9afa07b7fbc42dec528d4", 4611686018427387904L)) {
                    return (SavedState) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "003d6ad900f9afa07b7fbc42dec528d4");
                }
                // This overload has no loader, so it goes through the constructor that passes a
                // null loader on.
                return new SavedState(in);
            }

            @Override // android.os.Parcelable.ClassLoaderCreator
            public final SavedState createFromParcel(Parcel in, ClassLoader loader) {
                if (PatchProxy.isSupport(new Object[]{in, loader}, this, changeQuickRedirect, false, "d8e2f47a979e1e2067d8d55d627abfe9", 4611686018427387904L)) {
                    return (SavedState) PatchProxy.accessDispatch(new Object[]{in, loader}, this, changeQuickRedirect, false, "d8e2f47a979e1e2067d8d55d627abfe9");
                }
                return new SavedState(in, loader);
            }

            @Override // android.os.Parcelable.Creator
            public final SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        /**
         * The radii stay 0 until onSaveInstanceState fills them in.
         */
        public Parcelable superState;
        public float radiusBottomLeft = 0.0f;
        public float radiusBottomRight = 0.0f;
        public float radiusTopLeft = 0.0f;
        public float radiusTopRight = 0.0f;

        /**
         * Reads in exactly the order writeToParcel writes: superState, then top-left, top-right,
         * bottom-right and bottom-left. Changing the order on only one side would swap corners or
         * misread the data.
         */
        private SavedState(Parcel in, ClassLoader loader) {
            if (PatchProxy.isSupport(new Object[]{in, loader}, this, changeQuickRedirect, false, "2f3ed9e850760f7d7c44fe57e6348933", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{in, loader}, this, changeQuickRedirect, false, "2f3ed9e850760f7d7c44fe57e6348933");
                return;
            }
            this.superState = in.readParcelable(loader);
            this.radiusTopLeft = in.readFloat();
            this.radiusTopRight = in.readFloat();
            this.radiusBottomRight = in.readFloat();
            this.radiusBottomLeft = in.readFloat();
        }

        /**
         * onSaveInstanceState uses this constructor and sets the four radii after construction.
         */
        public SavedState(Parcelable superState2) {
            if (PatchProxy.isSupport(new Object[]{superState2}, this, changeQuickRedirect, false, "e14d71c5e7d0b1f65525a11e6db7bef6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{superState2}, this, changeQuickRedirect, false, "e14d71c5e7d0b1f65525a11e6db7bef6");
            } else {
                this.superState = superState2;
            }
        }

        /**
         * Delegates to the loader constructor with a null loader.
         */
        private SavedState(Parcel in) {
            this(in, null);
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "2175c8ccb7bf4c5882e126419bb67a51", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "2175c8ccb7bf4c5882e126419bb67a51");
            }
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, "9d97e8ef491b258096a463ccf3691621", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, "9d97e8ef491b258096a463ccf3691621");
                return;
            }
            // writeParcelable records superState's class so that readParcelable can recreate it;
            // the four floats follow in the order the reading constructor expects.
            dest.writeParcelable(this.superState, flags);
            dest.writeFloat(this.radiusTopLeft);
            dest.writeFloat(this.radiusTopRight);
            dest.writeFloat(this.radiusBottomRight);
            dest.writeFloat(this.radiusBottomLeft);
        }
    }
}

/*
 * Decodes the properties of a waterfall list view from an archive into public fields.
 * MODEL_DECODER supplies instances and arrays to the decoder. The constructor sets defaults first,
 * and readExtraProperty then overwrites one field for each key that appears, so any field whose
 * key is absent keeps its default. Numbers arrive as doubles and are narrowed to int. header,
 * footer and items are decoded as nested PicassoModels through PICASSO_DECODER, and unknown keys
 * are passed to PicassoModel.
 */
package com.dianping.picassocommonmodules.widget;

import com.dianping.jscore.model.ArchiveException;
import com.dianping.jscore.model.DecodingFactory;
import com.dianping.jscore.model.Unarchived;
import com.dianping.picasso.model.PicassoModel;
import com.dianping.picassocontroller.annotation.Keep;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WaterfallModel extends PicassoModel {
    public static ChangeQuickRedirect patchRedirect;
    public static final DecodingFactory<WaterfallModel> MODEL_DECODER;
    /**
     * readExtraProperty sets none of widthRatio, names, label, spanSize or adapter, so they keep
     * their constructor or Java defaults.
     */
    public float widthRatio;
    public boolean autoHeight;
    public int offsetX;
    public PicassoModel header;
    public PicassoModel footer;
    public int gap;
    /**
     * minWidth and maxWidth are boxed, so null means their key was never decoded. Once decoded,
     * the narrowed int is autoboxed.
     */
    public Integer minWidth;
    public Integer maxWidth;
    public PicassoModel[] items;
    public int columnCount;
    public boolean showAll;
    @Keep
    public PCSWaterfallAdapter adapter;
    /**
     * Only ever assigned as a one-element array, together with columnCount.
     */
    public int[] columnIndexes;
    public int lineSpacing;
    public int maxHeight;
    public int selectedIndex;
    public int pageSize;
    public String[] names;
    public String title;
    public String label;
    public int spanCount;
    public int spanSize;

    static {
        MODEL_DECODER = new DecodingFactory() {
            public static ChangeQuickRedirect patchRedirect;

            private static WaterfallModel[] newArray(int length) {
                return new WaterfallModel[length];
            }

            private WaterfallModel newInstance() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = patchRedirect;
                // Robust hot-patch dispatch
                return PatchProxy.isSupport(args, this, redirect, false, "f5548c97c09cd7b2686012ae3833ff41",
                        4611686018427387904L) ?
                        (WaterfallModel) PatchProxy.accessDispatch(args, this, redirect, false,
                                "f5548c97c09cd7b2686012ae3833ff41") : new WaterfallModel();
            }

            public final Object[] createArray(int count) {
                return newArray(count);
            }

            public final Object createInstance() {
                return newInstance();
            }
        };
    }

    public WaterfallModel() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c005c4becb27e20bce2cdea721efd193",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c005c4becb27e20bce2cdea721efd193");
            // Returning here skips the defaults below, so a patched constructor must set them
            // itself.
            return;
        }
        this.spanCount = 1;
        this.spanSize = 1;
        this.gap = 15;
        // A value of -1 marks maxHeight and selectedIndex as unset until keys 32162 or 19523
        // supply real values.
        this.maxHeight = -1;
        this.selectedIndex = -1;
        this.autoHeight = false;
        this.showAll = false;
    }

    public void readExtraProperty(int key, Unarchived decoder) throws ArchiveException {
        Object[] args = new Object[]{key, decoder};
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6e723460e9de0e825d3f02518c6c4521",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "6e723460e9de0e825d3f02518c6c4521");
        } else {

            // Each case replaces the field wholesale, so if a key repeats, the last value read
            // wins.
            switch (key) {
                case 4754:
                    this.showAll = decoder.readBoolean();
                    break;
                case 13145:
                    // Narrowing a double to int truncates toward zero, so 2.9 becomes 2 and -1.5
                    // becomes -1. Values beyond the int range clamp to Integer.MAX_VALUE or
                    // Integer.MIN_VALUE.
                    this.spanCount = (int) decoder.readDouble();
                    break;
                case 19523:
                    this.selectedIndex = (int) decoder.readDouble();
                    break;
                case 23565:
                    this.offsetX = (int) decoder.readDouble();
                    break;
                case 23584:
                    // header and footer are nested models decoded with the inherited
                    // PICASSO_DECODER.
                    this.header = decoder.readObject(PICASSO_DECODER);
                    break;
                case 26040:
                    this.autoHeight = decoder.readBoolean();
                    break;
                case 32162:
                    this.maxHeight = (int) decoder.readDouble();
                    break;
                case 32429:
                    this.title = decoder.readString();
                    break;
                case 34602:
                    this.minWidth = (int) decoder.readDouble();
                    break;
                case 34603:
                    this.maxWidth = (int) decoder.readDouble();
                    break;
                case 37377:
                    this.footer = decoder.readObject(PICASSO_DECODER);
                    break;
                case 55561:
                    this.lineSpacing = (int) decoder.readDouble();
                    break;
                case 55740:
                    // The stored count is the decoded value plus one. For example, 2.0 gives
                    // columnCount 3 and columnIndexes {2}, so the single index always equals the
                    // truncated decoded value.
                    this.columnCount = (int) decoder.readDouble() + 1;
                    this.columnIndexes = new int[1];
                    this.columnIndexes[0] = this.columnCount - 1;
                    break;
                case 59328:
                    // The whole array is replaced, and its elements are decoded one by one with
                    // PICASSO_DECODER.
                    this.items = decoder.readArray(PICASSO_DECODER);
                    break;
                case 60580:
                    this.pageSize = (int) decoder.readDouble();
                    break;
                case 65013:
                    this.gap = (int) decoder.readDouble();
                    break;
                default:
                    // Keys not matched above go to PicassoModel so that its shared properties are
                    // still decoded.
                    super.readExtraProperty(key, decoder);
            }
        }
    }
}

/*
 * Decodes one waterfall list item from an archive. ITEM_DECODER gives the decoder new instances
 * and arrays, and readExtraProperty is then called once per property key. Only key 25263 is
 * handled here, and only the hash of its string is stored; every other key goes to GroupModel.
 * newInstance and readExtraProperty first ask PatchProxy whether a patch replaces them, and if so
 * they run the patch instead of their own body.
 */
package com.dianping.picassocommonmodules.widget;

import com.dianping.jscore.model.ArchiveException;
import com.dianping.jscore.model.DecodingFactory;
import com.dianping.jscore.model.Unarchived;
import com.dianping.picasso.model.GroupModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WaterfallItemModel extends GroupModel {
    /**
     * Static hook passed to every PatchProxy call in this class. The anonymous factory below
     * declares its own separate field.
     */
    public static ChangeQuickRedirect patchRedirect;
    public static final DecodingFactory<WaterfallItemModel> ITEM_DECODER;
    /**
     * Only String.hashCode of the decoded text is kept, so the text itself cannot be recovered,
     * and different strings may share a value. It stays 0 until key 25263 is read.
     */
    public int titleHash;

    static {
        // createArray and createInstance are the entry points the decoder calls; each one
        // delegates to a private helper.
        ITEM_DECODER = new DecodingFactory() {
            public static ChangeQuickRedirect patchRedirect;

            private static WaterfallItemModel[] newArray(int length) {
                return new WaterfallItemModel[length];
            }

            private WaterfallItemModel newInstance() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = patchRedirect;
                // Robust hot-patch dispatch
                return PatchProxy.isSupport(args, this, redirect, false, "d51999c794bd656d360ed44e5373a586",
                        4611686018427387904L) ?
                        (WaterfallItemModel) PatchProxy.accessDispatch(args, this, redirect, false,
                                "d51999c794bd656d360ed44e5373a586") : new WaterfallItemModel();
            }

            public final Object[] createArray(int count) {
                return newArray(count);
            }

            public final Object createInstance() {
                return newInstance();
            }
        };
    }


    public void readExtraProperty(int key, Unarchived decoder) throws ArchiveException {
        Object[] args = new Object[]{key, decoder};
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "998b23e611517ae81f7c5fede1d080d8",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "998b23e611517ae81f7c5fede1d080d8");
        } else if (key == 25263) {
            this.titleHash = decoder.readString().hashCode();
        } else {
            // Keys not matched above are passed up so that GroupModel can decode its own
            // properties.
            super.readExtraProperty(key, decoder);

        }
    }
}

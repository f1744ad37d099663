/*
 * Adds no properties to its Picasso group model: readExtraProperty passes every key to GroupModel,
 * and PICASSO_DECODER creates single instances and arrays for decoding.
 */
package com.drarevel.android.picasso.bridge.model;

import com.dianping.jscore.model.ArchiveException;
import com.dianping.jscore.model.DecodingFactory;
import com.dianping.jscore.model.Unarchived;
import com.dianping.picasso.model.GroupModel;

public class MYRefreshViewModel extends GroupModel {
    @Override
    public void readExtraProperty(int key, Unarchived accessor) throws ArchiveException {
        super.readExtraProperty(key, accessor);
    }

    public static final DecodingFactory<MYRefreshViewModel> PICASSO_DECODER = new DecodingFactory<MYRefreshViewModel>() {
        @Override
        public final MYRefreshViewModel createInstance() {
            return new MYRefreshViewModel();
        }

        @Override
        public final MYRefreshViewModel[] createArray(int count) {
            return new MYRefreshViewModel[count];
        }
    };
}

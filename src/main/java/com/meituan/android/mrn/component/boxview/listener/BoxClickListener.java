package com.meituan.android.mrn.component.boxview.listener;

/**
 * Listens to the clicks on the touchable views of an MRN box.
 */
public interface BoxClickListener {
}

package com.meituan.passport.addifun.information.address.listener;

/** What the rows and the edit button of the address manager ask their page to do. */
public interface AddressActionListener {
    void requestDelete(long id);

    void setEditMode(boolean editing);
}

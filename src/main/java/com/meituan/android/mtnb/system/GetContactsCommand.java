/*
 * Answers a page's request for the device's phone contacts. onExecute sets status 10, creates a
 * response with status 0 and "ok", and calls getContactData. getContactData reads contacts at once
 * when READ_CONTACTS is already held; otherwise it stores a permission listener with MTNB and
 * starts an activity by a custom intent action. Both the immediate path and the listener write a
 * ContactData into the same response object, which onExecute returns without waiting for the
 * listener.
 */
package com.meituan.android.mtnb.system;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import androidx.core.app.ActivityCompat;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractWebviewCodeCommand;
import com.meituan.android.mtnb.MTNB;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class GetContactsCommand extends JsAbstractWebviewCodeCommand {

    public static ChangeQuickRedirect changeQuickRedirect;

    public GetContactsCommand() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "3e8cdfaf38d14b014f3e82c43dc878f4", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3e8cdfaf38d14b014f3e82c43dc878f4", new Class[0], Void.TYPE);
        }
    }

    @Override
    public Object onExecute(JsNativeCommandResult commandResult) {
        if (PatchProxy.isSupport(new Object[]{commandResult}, this, changeQuickRedirect, false, "d03d0d38b14b52193eafb1a1703deab2", new Class[]{JsNativeCommandResult.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{commandResult}, this, changeQuickRedirect, false, "d03d0d38b14b52193eafb1a1703deab2", new Class[]{JsNativeCommandResult.class}, Object.class);
        }
        // Status is set before any contact work, so it holds even when the Activity is missing and
        // data stays null.
        commandResult.setStatus(10);
        final GetContactsResponse response = new GetContactsResponse();
        response.status = 0;
        response.message = "ok";
        // The anonymous listener captures the final response, so a later permission answer fills
        // response.data on the object already returned. A denial stores authoried false with a
        // null list.
        getContactData(new OnGetContactPermissionListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGetContactPermission(boolean isPermitted) {
                if (PatchProxy.isSupport(new Object[]{new Byte(isPermitted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "58d4fa51eb1035cb1d32289890b8d8ad", new Class[]{Boolean.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Byte(isPermitted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "58d4fa51eb1035cb1d32289890b8d8ad", new Class[]{Boolean.TYPE}, Void.TYPE);
                } else {
                    ContactData contactData = new ContactData();
                    if (isPermitted) {
                        contactData.authoried = true;
                        // Re-reads the Activity from the bridge at callback time; a null Activity
                        // gives a null list while authoried stays true.
                        contactData.contactList = getContacts(getJsBridge().getActivity(), true);
                    } else {
                        contactData.authoried = false;
                        contactData.contactList = null;
                    }
                    response.data = contactData;
                }
            }
        }, response);

        return response;
    }

    /**
     * Returns a ContactData only on the granted path; the null-Activity and permission-request
     * paths return null and leave response.data untouched. onExecute ignores this return value and
     * relies on response being filled in place.
     */
    private ContactData getContactData(OnGetContactPermissionListener listener, GetContactsResponse response) {
        if (PatchProxy.isSupport(new Object[]{listener, response}, this, changeQuickRedirect, false, "4c1bf2c8b376ee6967547e58782b53d6", new Class[]{OnGetContactPermissionListener.class, GetContactsResponse.class}, ContactData.class)) {
            return (ContactData) PatchProxy.accessDispatch(new Object[]{listener, response}, this, changeQuickRedirect, false, "4c1bf2c8b376ee6967547e58782b53d6", new Class[]{OnGetContactPermissionListener.class, GetContactsResponse.class}, ContactData.class);
        }
        Activity activity = getJsBridge().getActivity();
        if (activity == null) {
            return null;
        }
        // checkSelfPermission returns PERMISSION_GRANTED, which is 0, when the app already holds
        // READ_CONTACTS.
        boolean isPermitted = (ActivityCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.READ_CONTACTS) == 0);

        if (!isPermitted) {
            //not permitted
            //request permission
            String key = String.valueOf(listener.hashCode());
            // The listener is stored under its hashCode as text, and the same key goes into the
            // intent extra, which ties the request to this listener.
            MTNB.addListenerObject(key, listener);
            Intent intent = new Intent("com.meituan.android.mtnb.request_permission");
            intent.putExtra("request_contacts_permission", key);
            activity.startActivity(intent);
            return null;
        } else {
            //permitted go to query contacts data
            ContactData contactData = new ContactData();
            contactData.authoried = true;
            contactData.contactList = getContacts(activity, true);
            response.data = contactData;
            return contactData;
        }
    }

    /**
     * Queries the phone content provider for id, display name and number, and maps each row to a
     * ContactItem; rows are per phone number, so a contact with two numbers gives two items.
     * Returns null for a null Activity or a false flag, but an empty list when the cursor is null
     * or has no rows.
     */
    private List<ContactItem> getContacts(Activity activity, boolean isPermitted) {
        if (PatchProxy.isSupport(new Object[]{activity, new Byte(isPermitted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "28e40390afe6c129249cc1b079bf7596", new Class[]{Activity.class, Boolean.TYPE}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{activity, new Byte(isPermitted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "28e40390afe6c129249cc1b079bf7596", new Class[]{Activity.class, Boolean.TYPE}, List.class);
        }
        if (activity == null || !isPermitted) {
            return null;
        }
        // Column order matters: getString(1) reads DISPLAY_NAME and getString(2) reads NUMBER, so
        // reordering this array breaks the mapping.
        String[] PHONES_PROJECTION = new String[] { Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER };
        ContentResolver contentResolver = activity.getApplicationContext().getContentResolver();
        Cursor phoneCursor = contentResolver.query(Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);

        List<ContactItem> contacts = new ArrayList<>();
        if (phoneCursor != null && phoneCursor.getCount() > 0) {
            // getCount above guarantees at least one row, so the do-while reads the first row
            // before advancing.
            phoneCursor.moveToFirst();
            do {
                ContactItem contactItem = new ContactItem();
                // firstName is always empty and the whole display name goes into lastName; for
                // example, a row with name "A B" and number "555" becomes firstName "", lastName
                // "A B", phone "555".
                contactItem.firstName = "";
                contactItem.lastName = phoneCursor.getString(1);
                contactItem.phone = phoneCursor.getString(2);
                contacts.add(contactItem);
            } while (phoneCursor.moveToNext());
        }
        // Closed once the rows are copied into plain objects, which stay usable after the cursor
        // is gone.
        if (phoneCursor != null) {
            phoneCursor.close();
        }
        return contacts;
    }

    class GetContactsResponse {
        public int status;
        public String message;
        public ContactData data;
    }

    /**
     * authoried tells the page whether the contacts permission was held; contactList is null when
     * it was not.
     */
    class ContactData {
        public boolean authoried;
        public List<ContactItem> contactList;
    }

    class ContactItem {
        public String firstName;
        public String lastName;
        public String phone;
    }
}

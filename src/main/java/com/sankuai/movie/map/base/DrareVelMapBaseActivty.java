/*
 * Base activity that owns at most one ProgressDialog and ties it to the activity's lifetime.
 * showProgressDialog replaces any open dialog, dismissProgressDialog closes and forgets it, and
 * onDestroy closes it before teardown. The toolbar home button is mapped to the back action.
 */
package com.sankuai.movie.map.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DrareVelMapBaseActivty extends AppCompatActivity {
     public static ChangeQuickRedirect changeQuickRedirect;
     public ProgressDialog progressDialog;

     public final void showProgressDialog(String message, DialogInterface.OnCancelListener cancelListener) {
         // Dismissing first means a second call closes the earlier dialog instead of leaving it on
         // screen with no reference. No new dialog is shown once the activity is finishing.
         dismissProgressDialog();
         if (isFinishing()) {
             return;
         }
         this.progressDialog = new ProgressDialog(this);
         this.progressDialog.setMessage(message);
         this.progressDialog.setOnCancelListener(cancelListener);
         this.progressDialog.show();
     }

     public final void dismissProgressDialog() {
         Object[] objArr = new Object[0];
         ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
         if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7461084)) {
             PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7461084);
         } else {
             // Android throws IllegalArgumentException when dismissing a dialog whose window is no
             // longer attached. That exception is ignored here, and in that case progressDialog
             // keeps its old reference.
             try {
                 if (this.progressDialog != null) {
                     this.progressDialog.dismiss();
                     this.progressDialog = null;
                 }
             } catch (IllegalArgumentException unused) {
             }
         }
     }

     @Override
     public void onDestroy() {
         Object[] objArr = new Object[0];
         ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
         if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6652392)) {
             PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6652392);
             return;
         }
         // The dialog is closed before super.onDestroy runs, while the activity is still in place.
         dismissProgressDialog();
         super.onDestroy();
     }

     @Override
     public boolean onOptionsItemSelected(MenuItem menuItem) {
         Object[] objArr = {menuItem};
         ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
         if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6214674)) {
             return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6214674)).booleanValue();
         } else if (menuItem.getItemId() == android.R.id.home) {
             onBackPressed();
             return true;
         } else {
             return super.onOptionsItemSelected(menuItem);
         }
     }
 }

// Stand-in for Google Play services tasks (served only by Google's Maven, not by the registry): told the task's result.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}

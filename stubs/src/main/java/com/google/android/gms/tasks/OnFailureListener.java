// Stand-in for Google Play services tasks (served only by Google's Maven, not by the registry): told the task's failure.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}

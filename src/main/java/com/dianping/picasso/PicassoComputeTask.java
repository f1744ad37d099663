package com.dianping.picasso;

/**
 * The drawing of a Picasso script into a view tree, handed to a callback once done. The script
 * engine is not part of the app: the task ends with the failure that names it.
 */
public class PicassoComputeTask<T> {
    private final T input;
    private final Throwable error;

    public interface Callback<T> {
        void onError(Throwable error);

        void onSuccess(T input);
    }

    PicassoComputeTask(T input, Throwable error) {
        this.input = input;
        this.error = error;
    }

    public void subscribe(Callback<T> callback) {
        if (error != null) {
            callback.onError(error);
        } else {
            callback.onSuccess(input);
        }
    }
}

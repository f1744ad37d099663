/*
 * Declares the stages of a background call yielding ResultT: setup and work may throw, then
 * exception, success and finally callbacks.
 */
package com.sankuai.movie.net.asynctask;

public interface AndroidCallableI<ResultT> {

    public void onPreCall() throws Exception;

    public ResultT doInBackground() throws Exception;

    public void onException(Exception e);

    public void onSuccess(ResultT t);

    public void onFinally();

}

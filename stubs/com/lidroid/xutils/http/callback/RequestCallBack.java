// Stand-in for xUtils 2's RequestCallBack: the callback type of this project's
// own small HTTP client (HttpUtils); not the original library.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * There are no onLoading or onCancelled callbacks as in xUtils.
 */
public abstract class RequestCallBack<T> {

    public RequestCallBack() {
    }

    /** Called on the main thread before the reply arrives; does nothing unless overridden. */
    public void onStart() {
    }

    /** Called on the main thread with the reply when the status is below 300. */
    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    /** Called on the main thread on an I/O error or a status of 300 or more. */
    public abstract void onFailure(HttpException error, String msg);
}

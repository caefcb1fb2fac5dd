/*
 * Same callback shape as OnResponseListener: result on success, QError on failure.
 */
package com.norderix.qiaoqudao.network;

import com.norderix.qiaoqudao.utils.QError;

public interface ZJOnResponseListener<T> {
    public void onSucceed(T response);
    public void onError(QError error);
}

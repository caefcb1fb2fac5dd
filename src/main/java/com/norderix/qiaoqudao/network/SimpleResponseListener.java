/*
 * Empty implementation of both JSON callbacks, so callers can override only the one they need.
 */
package com.norderix.qiaoqudao.network;

import com.norderix.qiaoqudao.utils.QError;

import org.json.JSONObject;

public class SimpleResponseListener implements OnResponseListener<JSONObject> {

    @Override
    public void onSucceed(JSONObject response) {

    }

    @Override
    public void onError(QError error) {

    }

}

package com.norderix.qiaoqudao.bean;

import android.os.Bundle;

/**
 * What goes over the EventBus: the request code, the sender's tag and the result bundle.
 */
public class EventMessage {
    private int requestCode;
    private String type;
    private Bundle bundle;

    public EventMessage(int requestCode, String type, Bundle bundle) {
        this.requestCode = requestCode;
        this.type = type;
        this.bundle = bundle;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getType() {
        return type;
    }

    public Bundle getBundle() {
        return bundle;
    }
}

/*
 * Holds a retry count, default 3, and a timeout, default 5, for requests. The timeout is set from
 * a string with Integer.parseInt, so a non-numeric value throws NumberFormatException and the old
 * timeout stays in place.
 */
package com.baidu.tts.core;

import com.baidu.tts.model.BaseModel;

public class RetryConfig extends BaseModel {

    private int retryCount = 3;

    private int timeout = 5;

    public void setTimeout(String value) {
        timeout = Integer.parseInt(value);
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getTimeout() {
        return timeout;
    }

}

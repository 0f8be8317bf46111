// Stand-in for the old WeChat SDK (not the library): a response from WeChat; errCode 0 ok, -1 failed, -2 cancelled.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;

    /**
     * 5: a payment.
     */
    public abstract int getType();
}

// Stand-in for the old WeChat SDK (not the library): a request from WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}

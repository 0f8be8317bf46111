package com.dm.mdadsdk;

/**
 * SDK Init CallBack, Can get the init result
 */
public interface InitCallback {

  void success();

  /**
   * Gives the failure as a numeric code and a message.
   */
  void fail(int code, String msg);
}

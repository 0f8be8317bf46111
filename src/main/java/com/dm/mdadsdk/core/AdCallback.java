/*
 * Result callback for an ad request; getAdMaterial posts its calls to the main thread.
 */
package com.dm.mdadsdk.core;

import java.io.IOException;

public interface AdCallback<T> {
    void onResponse(T response);
    void onFailure(IOException e);
}

// Stand-in for SmartRefreshLayout 1.x (not the library): a header written against the 1.x types.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The 2.x layout calls the 2.x forms; each hands on to the 1.x form with the layout, the kernel
 * and the states as 1.x types (the 1.x SmartRefreshLayout passes itself and its own kernel).
 */
public interface RefreshHeader extends com.scwang.smart.refresh.layout.api.RefreshHeader {

    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);

    @Override
    default void onInitialized(@NonNull com.scwang.smart.refresh.layout.api.RefreshKernel kernel, int height, int maxDragHeight) {
        onInitialized((RefreshKernel) kernel, height, maxDragHeight);
    }

    @Override
    default void onReleased(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, int height, int maxDragHeight) {
        onReleased((RefreshLayout) refreshLayout, height, maxDragHeight);
    }

    @Override
    default void onStartAnimator(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, int height, int maxDragHeight) {
        onStartAnimator((RefreshLayout) refreshLayout, height, maxDragHeight);
    }

    @Override
    default int onFinish(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, boolean success) {
        return onFinish((RefreshLayout) refreshLayout, success);
    }

    @Override
    default void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout,
                                @NonNull com.scwang.smart.refresh.layout.constant.RefreshState oldState,
                                @NonNull com.scwang.smart.refresh.layout.constant.RefreshState newState) {
        onStateChanged((RefreshLayout) refreshLayout, RefreshState.valueOf(oldState.name()), RefreshState.valueOf(newState.name()));
    }
}

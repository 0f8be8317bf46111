/*
 * Receives a tapped camera-position row's item, after CameraItemBinder has updated the default
 * flags.
 */
package cn.solmelio.dmggpt.ui.liveroom.adapter;

import cn.solmelio.dmggpt.ui.liveroom.bean.CameraPositionContent;

public interface CameraListener {
    void onClickCameraListener(CameraPositionContent cameraPositionContent);
}

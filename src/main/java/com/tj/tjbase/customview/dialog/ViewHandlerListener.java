package com.tj.tjbase.customview.dialog;

/**
 * Binds a BaseDialog's views once its layout is inflated.
 */
public interface ViewHandlerListener {
    void convertView(ViewHolder holder, BaseDialog<?> dialog);
}

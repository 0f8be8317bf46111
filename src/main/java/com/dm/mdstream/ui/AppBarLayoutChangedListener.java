package com.dm.mdstream.ui;

/**
 * Told the web view's vertical scroll offset so a host can move its app bar; -1 when the refresh
 * tips panel slides away.
 */
public interface AppBarLayoutChangedListener {
    void onChanged(int offset);
}

package com.tj.tjbase.base;

/**
 * Placeholder page with no view, returned where a module's fragment is not available.
 */
public class JBaseEmptyFragment extends JBaseFragment {

    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected void initEventAndData() {
    }
}

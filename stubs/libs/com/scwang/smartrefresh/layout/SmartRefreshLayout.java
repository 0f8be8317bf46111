// Stand-in for SmartRefreshLayout 1.x (not the library): the 1.x names handed on to the served 2.0.5 kernel.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * The 2.x layout does the refresh and load-more work; this class only lets it pass itself and
 * its kernel to 1.x listeners and headers, and puts 1.x headers in front of it.
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Headers get this kernel in onInitialized, so the 1.x ones can take it as their own type.
        mKernel = new Kernel();
    }

    public com.scwang.smart.refresh.layout.api.RefreshLayout setRefreshHeader(RefreshHeader header) {
        return super.setRefreshHeader(toServed(header));
    }

    public static void setDefaultRefreshHeaderCreator(final DefaultRefreshHeaderCreator creator) {
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshHeaderCreator(
                (context, layout) -> toServed(creator.createRefreshHeader(context, (RefreshLayout) layout)));
    }

    public static void setDefaultRefreshFooterCreator(final DefaultRefreshFooterCreator creator) {
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshFooterCreator(
                (context, layout) -> creator.createRefreshFooter(context, (RefreshLayout) layout));
    }

    /**
     * The 2.x layout compares spinner styles by identity, so a header answering with a 1.x style
     * is put behind a component that answers with the served instance of the same style.
     */
    private static com.scwang.smart.refresh.layout.api.RefreshHeader toServed(RefreshHeader header) {
        if (header == null || !(header.getSpinnerStyle() instanceof SpinnerStyle)) {
            return header;
        }
        return new HeaderBridge(header);
    }

    private static class HeaderBridge extends SimpleComponent implements com.scwang.smart.refresh.layout.api.RefreshHeader {
        HeaderBridge(RefreshHeader header) {
            super(header.getView(), header);
            mSpinnerStyle = com.scwang.smart.refresh.layout.constant.SpinnerStyle.values[header.getSpinnerStyle().ordinal];
        }
    }

    private class Kernel extends RefreshKernelImpl implements RefreshKernel {
    }
}

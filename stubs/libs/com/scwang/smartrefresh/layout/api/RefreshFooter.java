// Stand-in for SmartRefreshLayout 1.x (not the library): the 1.x footer type, the served 2.x one under its old name.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends com.scwang.smart.refresh.layout.api.RefreshFooter {
}

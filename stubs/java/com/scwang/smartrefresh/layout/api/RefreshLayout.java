// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.api.RefreshLayout): the
// refresh layout as handed to its listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}

// Stand-in for the SmartRefreshLayout library: what the layout asks of its header and footer.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshInternal {

    View getView();

    void setPrimaryColors(int... colors);

    /** The pull moved; percent is the pulled distance over the distance that triggers (1 = will trigger). */
    void onMoving(float percent);

    /** The refresh or load began. */
    void onStart();

    /** The refresh or load ended. */
    void onFinish();
}

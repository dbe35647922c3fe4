// Stand-in for the SmartRefreshLayout library: how a header or footer shows the pull.
package com.scwang.smartrefresh.layout.constant;

/**
 * Only Scale is declared here, unlike the library's enum, which also has Translate and other
 * styles.
 */
public enum SpinnerStyle {
    /** The drawing grows with the pulled distance. */
    Scale
}

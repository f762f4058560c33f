// Stand-in for com.daimajia:swipe (not served here): the basket row's container, without the swipe-to-reveal gesture:
// its views are shown one below the other (the row, then its buttons when the row shows them).
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * This layout extends LinearLayout, whereas the library's SwipeLayout extends FrameLayout and
 * overlaps its children.
 */
public class SwipeLayout extends LinearLayout {
    public SwipeLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}

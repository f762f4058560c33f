/*
 * Forwards touches that land outside a dialog's content area to the dialog as outside events. The
 * content bounds come from the Rect offset given at construction plus the content view's position
 * and size; touches inside return false and pass through untouched.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class OutsideTouchListener implements View.OnTouchListener {

    private final Dialog dialog;
    private final int left;
    private final int top;

    private final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.left = rect.left;
        this.top = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final View parent = view.findViewById(android.R.id.content);
        // Example: a rect left of 40 and a content view left of 16 put the box's left edge at x
        // 56, and its right edge at 56 plus the content width.
        final int x = left + parent.getLeft();
        final int y = top + parent.getTop();
        if (new RectF(x, y, x + parent.getWidth(), y + parent.getHeight()).contains(event.getX(), event.getY())) {
            return false;
        }

        // Copies the event so that changing its action and location leaves the original event
        // untouched.
        event = MotionEvent.obtain(event);

        if (event.getAction() == MotionEvent.ACTION_UP) {
            event.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        // Before Android P, fake a down event beyond the slop so the dialog treats it as outside
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            event.setAction(MotionEvent.ACTION_DOWN);
            event.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        view.performClick();
        return dialog.onTouchEvent(event);
    }
}

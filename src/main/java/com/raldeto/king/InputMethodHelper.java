/*
 * Resizes the activity's content view when the soft keyboard opens and restores it when the
 * keyboard closes. The constructor hooks a global-layout listener on the first child of
 * android.R.id.content; on every layout pass resizeChildOfContent compares the visible window
 * height with the last one seen and, only when it changed, sets the child's height and requests a
 * new layout.
 */
package com.raldeto.king;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘弹出时缩小页面的高度，使输入框保持在键盘上方
 */
public class InputMethodHelper {

    private View childOfContent;
    private FrameLayout.LayoutParams frameLayoutParams;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new InputMethodHelper(activity);
    }

    private InputMethodHelper(Activity activity) {
        // The cast needs the content container to be a FrameLayout with a child already set;
        // otherwise this throws.
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        frameLayoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeChildOfContent();
            }
        });
    }

    private void resizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A shrink of more than a quarter of the root height counts as a keyboard: root 2000
            // and visible 1200 give 800 > 500, so the height becomes 1200; visible 1900 gives 100
            // and stays full height.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                //键盘弹出
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                //键盘收起
                frameLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            childOfContent.requestLayout();
            // Storing the height stops the requested layout from resizing again with the same
            // value.
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }
}

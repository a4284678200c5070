/*
 * A ViewPager whose swiping can be switched off at runtime and whose one-argument setCurrentItem
 * never animates. Both touch handlers check the shared scrollEnabled flag, set directly or through
 * setScroll, before handing the event to ViewPager.
 */
package com.nordetor.dmxxyykbdd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    public boolean scrollEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false means the pager never takes a drag away from its children while swiping
        // is off.
        if (!scrollEnabled) {
            return false;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollEnabled) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    public void setScroll(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    // 切换页面时不使用滑动动画
    @Override
    public void setCurrentItem(int item) {
        // Only the one-argument form is redirected; calling setCurrentItem(item, true) directly
        // still animates.
        setCurrentItem(item, false);
    }
}

/*
 * Stand-in for handmark's PullToRefresh library (not served by any registry here): a container
 * around one refreshable view. A pull past its top (or bottom) that the mode allows moves the
 * view with the finger; let go far enough and it calls the listener for that end and stays open
 * until onRefreshComplete. Children declared in XML go into the refreshable view.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener2<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final float threshold;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private boolean scrollingWhileRefreshing;
    private boolean refreshing;
    private float downY;
    private int pulling; // 1: from the start (down), -1: from the end (up), 0: none

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshableView = createRefreshableView(context);
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        threshold = 60 * getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    protected abstract T createRefreshableView(Context context);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public void setScrollingWhileRefreshingEnabled(boolean enabled) {
        scrollingWhileRefreshing = enabled;
    }

    public void onRefreshComplete() {
        refreshing = false;
        refreshableView.animate().translationY(0);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) refreshableView).addView(child, index, params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (refreshing) {
            return !scrollingWhileRefreshing;
        }
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            pulling = 0;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            pulling = edge(e.getY() - downY);
        }
        return pulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (refreshing) {
            return true;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pulling == 0) {
                    pulling = edge(e.getY() - downY);
                }
                float pull = (e.getY() - downY) / 2;
                refreshableView.setTranslationY(pulling > 0 ? Math.max(pull, 0) : pulling < 0 ? Math.min(pull, 0) : 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (e.getActionMasked() == MotionEvent.ACTION_UP && pulling != 0
                        && Math.abs(refreshableView.getTranslationY()) >= threshold) {
                    refreshing = true;
                    // Only the refreshable view is held shifted by the threshold; no header, label
                    // or spinner is shown, unlike the library, which shows a loading header while
                    // refreshing.
                    refreshableView.setTranslationY(pulling * threshold);
                    if (pulling > 0) {
                        listener.onPullDownToRefresh(this);
                    } else {
                        listener.onPullUpToRefresh(this);
                    }
                } else {
                    refreshableView.animate().translationY(0);
                }
                pulling = 0;
                break;
        }
        return true;
    }

    /** which end a finger move of dy pulls past, if the mode and a listener allow it */
    private int edge(float dy) {
        if (listener == null) {
            return 0;
        }
        if (dy > touchSlop && mode != Mode.PULL_FROM_END && !refreshableView.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -touchSlop && mode != Mode.PULL_FROM_START && !refreshableView.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }
}

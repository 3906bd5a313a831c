package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * Stand-in for the pull-to-refresh library, which no registry here serves: a holder of one list.
 * A drag down while the list is at its top, or up while it is at its end, calls the listener.
 */
public class PullToRefreshListView extends FrameLayout {
    /**
     * These callbacks take no argument, unlike the library's two-way listener, which is handed the
     * refreshing view.
     */
    public interface OnRefreshListener {
        void onPullDownToRefresh();

        void onPullUpToRefresh();
    }

    private static final int PULL_DISTANCE = 50;

    private final ListView mListView;
    private OnRefreshListener mListener;
    private float mDownY;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListView = new ListView(context);
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ListView getRefreshableView() {
        return mListView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /** There is no refresh indicator to hide. */
    public void onRefreshComplete() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mListener != null) {
            float dy = ev.getY() - mDownY;
            if (dy > PULL_DISTANCE && !mListView.canScrollVertically(-1)) {
                mListener.onPullDownToRefresh();
            } else if (dy < -PULL_DISTANCE && !mListView.canScrollVertically(1)) {
                mListener.onPullUpToRefresh();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}

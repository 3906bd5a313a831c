package com.ralnebex.viewpager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralnebex.db.ACache;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * One page of a ViewPager: its view and title, the answers of its net requests and its pulls.
 * mHandler shows (1) or hides (0) the page's loading hint.
 */
public abstract class SYBViewPagerCotroller {

    protected ACache mCache;

    protected ObjectMapper objectMapper = new ObjectMapper();

    protected Handler mHandler;

    private ProgressDialog mLoadingHint;

    public SYBViewPagerCotroller(final Activity activity) {
        mCache = ACache.get(activity);
        // The Handler binds to the looper of the thread that builds the page. Build on the main
        // thread so messages from request threads reach the dialog there.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only one hint shows at a time: a second 1 does nothing while one is set. No hint
                // opens for a finishing activity.
                if (msg.what == 1 && mLoadingHint == null && !activity.isFinishing()) {
                    // The hint is cancelable with back. A cancelled hint stays in the field, so no
                    // new one opens until a 0 arrives.
                    mLoadingHint = ProgressDialog.show(activity, null, "正在加载…", true, true);
                } else if (msg.what == 0 && mLoadingHint != null) {
                    mLoadingHint.dismiss();
                    // Clearing lets the next 1 open a fresh hint.
                    mLoadingHint = null;
                }
            }
        };
    }

    /** A pull down asks the page to refresh, a pull up to load more. */
    protected void initPullToRefresh(PullToRefreshListView pullRefreshList) {
        pullRefreshList.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                pullToRefresh();
            }

            @Override
            public void onPullUpToRefresh() {
                pullToLoadMore();
            }
        });
    }

    public abstract View getView();

    public abstract String getTitle();

    public abstract void onCallBackSuccessed(int notify, String result);

    public abstract void onCallBackFailed(int notify);

    public abstract void onshow();

    public abstract void pullToRefresh();

    public abstract void pullToLoadMore();
}

/*
 * Loads a URL as UTF-8 text through Ion, tied to the given activity, and reports the outcome to
 * the page controller given at construction. Each request ends in exactly one callback: success
 * with the text, or failure.
 */
package com.ralnebex.base.net;

import android.app.Activity;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.util.Charsets;
import com.koushikdutta.ion.Ion;
import com.ralnebex.viewpager.SYBViewPagerCotroller;

/** Fetches a page's data as text and hands the answer back to the page. */
public class GetNetDataImpl {

    private final SYBViewPagerCotroller mCallBack;

    public GetNetDataImpl(SYBViewPagerCotroller callBack) {
        mCallBack = callBack;
    }

    public void getNetData_ByIon(String url, Activity activity) {
        Ion.with(activity).load(url).asString(Charsets.UTF_8).setCallback(new FutureCallback<String>() {
            @Override
            public void onCompleted(Exception e, String result) {
                // A transport error and a missing body are treated alike. Both report code 0, the
                // same code the success branch passes.
                if (e != null || result == null) {
                    mCallBack.onCallBackFailed(0);
                } else {
                    mCallBack.onCallBackSuccessed(0, result);
                }
            }
        });
    }
}

package com.ralnebex.userctrl;

import android.content.Context;
import android.view.View;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.ralnebex.tool.DeviceUtility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The licence check. Only the licence server's answer for this device passes it; an unanswered
 * or refused check leaves the user unlicensed, and a device on the server's black list loses it.
 */
public class UserCtrlService {

    private static final String LICENCE_URL = "https://licence.example/ralnebex/";

    /** Set only by the server's answer. */
    private static boolean mNormalCheckOK = false;

    private final Context mContext;

    public UserCtrlService(Context context) {
        mContext = context;
    }

    /** Asks the server to verify this device for the request code; view is the key button that asked. */
    public void startVerifyFromNet(final String deviceID, int reqCode, View view) {
        // The answer arrives later, so isNormalCheckOK still holds the old value right after this
        // call.
        Ion.with(mContext).load(LICENCE_URL + "verify?device=" + deviceID + "&code=" + reqCode).asString()
                .setCallback(new FutureCallback<String>() {
                    @Override
                    public void onCompleted(Exception e, String result) {
                        // A failed request keeps the previous result, while a reply that does not
                        // parse clears it.
                        if (e == null && result != null) {
                            try {
                                JSONObject answer = new JSONObject(result);
                                // Passes only with code 0 and the echoed device equal to the one
                                // that was asked about.
                                mNormalCheckOK = answer.getInt("code") == 0 && deviceID.equals(answer.getString("device"));
                            } catch (JSONException e1) {
                                mNormalCheckOK = false;
                            }
                        }
                    }
                });
    }

    public boolean isNormalCheckOK() {
        return mNormalCheckOK;
    }

    /** True when the user holds a licence. */
    public boolean CheckUserFormPri() {
        // Returns the same value as isNormalCheckOK.
        return mNormalCheckOK;
    }

    public void checkBlackNameFromNet() {
        final String deviceID = DeviceUtility.getDeviceID(mContext);
        Ion.with(mContext).load(LICENCE_URL + "blacklist.txt").asString().setCallback(new FutureCallback<String>() {
            @Override
            public void onCompleted(Exception e, String result) {
                // A null device ID is never matched. Otherwise any substring of the list text
                // counts as a match.
                if (e == null && result != null && deviceID != null && result.contains(deviceID)) {
                    mNormalCheckOK = false;
                }
            }
        });
    }
}

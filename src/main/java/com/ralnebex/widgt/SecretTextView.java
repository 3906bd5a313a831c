/*
 * A TextView with only the context constructor and nothing added.
 */
package com.ralnebex.widgt;

import android.content.Context;
import android.widget.TextView;

public class SecretTextView extends TextView {

    public SecretTextView(Context context) {
        super(context);
    }
}

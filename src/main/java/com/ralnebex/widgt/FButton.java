package com.ralnebex.widgt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** The flat buttons of the menus. */
public class FButton extends Button {

    /**
     * Only the inflation constructor exists, so it is made from layouts, not code.
     */
    public FButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

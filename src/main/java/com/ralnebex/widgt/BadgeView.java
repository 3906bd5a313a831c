package com.ralnebex.widgt;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A count shown on a corner of its target, inside the target's parent (a FrameLayout in the
 * layouts). Hidden until show().
 */
public class BadgeView extends TextView {

    public static final int POSITION_TOP_LEFT = 1;

    /**
     * The parent keeps this same object, so setBadgePosition edits it in place and reapplies it.
     * Top right by default.
     */
    private final FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);

    /**
     * The target must already sit in a ViewGroup. The badge is added there at once, after the
     * target, so in a FrameLayout it draws above it.
     */
    public BadgeView(Context context, View target) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(12, 2, 12, 2);
        setVisibility(View.GONE);
        ((ViewGroup) target.getParent()).addView(this, mParams);
    }

    /** POSITION_TOP_LEFT puts the badge on the top left; any other value on the top right. */
    public void setBadgePosition(int position) {
        mParams.gravity = Gravity.TOP | (position == POSITION_TOP_LEFT ? Gravity.LEFT : Gravity.RIGHT);
        setLayoutParams(mParams);
    }

    public void setBadgeBackgroundColor(int color) {
        GradientDrawable background = new GradientDrawable();
        // Radius and padding are in pixels, not dp.
        background.setCornerRadius(40);
        background.setColor(color);
        setBackground(background);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}

package com.lid.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the corner label library, which no registry here serves. The label draws its text
 * on its background colour over the target's top-left corner through the target's overlay, so no
 * view is added, moved or wrapped. Its own visibility hides it.
 */
public class LabelView extends TextView {
    public enum Gravity {
        LEFT_TOP
    }

    public LabelView(Context context) {
        super(context);
        setTextColor(0xffffffff);
        setPadding(8, 2, 8, 2);
    }

    /**
     * The gravity argument is ignored here; the library positions the label by it.
     */
    public void setTargetView(View target, final int distance, Gravity gravity) {
        final float offset = distance * getResources().getDisplayMetrics().density;
        target.getOverlay().add(new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                if (getVisibility() != VISIBLE) {
                    return;
                }
                measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
                canvas.save();
                canvas.translate(offset, offset);
                LabelView.this.draw(canvas);
                canvas.restore();
            }

            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        });
    }
}

/*
 * Lays the fed keyword strings out as TextViews with random colors, sizes and horizontal offsets,
 * one height band each, and animates them into place. feedKeyword and rubKeywords edit the list;
 * go2Show rebuilds the child views from it.
 */
package com.ralnebex.widgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Shows the fed keywords spread over the view, flying in or out with an animation. */
public class KeywordsFlow extends FrameLayout {

    public static final int ANIMATION_IN = 1;

    private static final long ANIM_DURATION = 800;
    private static final int[] COLORS = {0xff2aadf5, 0xffea5e42, 0xff3ebb2b, 0xffca3f0c};

    private final List<String> mKeywords = new ArrayList<String>();
    private final Random mRandom = new Random();

    public KeywordsFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void feedKeyword(String keyword) {
        mKeywords.add(keyword);
    }

    public void rubKeywords() {
        mKeywords.clear();
    }

    /** Replaces the shown keywords with the fed ones: 1 flies them in from large, 2 grows them out of nothing. */
    public void go2Show(int animType) {
        // Drops the previous show's views, so only the current list appears.
        removeAllViews();
        for (int i = 0; i < mKeywords.size(); i++) {
            TextView txt = new TextView(getContext());
            txt.setText(mKeywords.get(i));
            txt.setTextColor(COLORS[mRandom.nextInt(COLORS.length)]);
            // Text size is 13 to 18 sp.
            txt.setTextSize(13 + mRandom.nextInt(6));
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Random left margin within the first third of the width; the max with 1 keeps
            // nextInt's bound positive while the width is still 0 before layout.
            params.leftMargin = mRandom.nextInt(Math.max(getWidth() / 3, 1));
            // Even split of the height: with 300 pixels and 3 keywords the top margins are 0, 100
            // and 200.
            params.topMargin = getHeight() * i / mKeywords.size();
            addView(txt, params);

            // Any animType other than ANIMATION_IN scales up from 0.
            float fromScale = animType == ANIMATION_IN ? 2f : 0f;
            AnimationSet animation = new AnimationSet(true);
            animation.addAnimation(new ScaleAnimation(fromScale, 1f, fromScale, 1f));
            animation.addAnimation(new AlphaAnimation(0f, 1f));
            animation.setDuration(ANIM_DURATION);
            txt.startAnimation(animation);
        }
    }
}

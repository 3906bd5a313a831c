package com.ralnebex.dialog.effect;

import android.animation.ObjectAnimator;
import android.view.View;

/** Slides the view down from above while it fades in. */
public class SlideTop extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        // The fade runs 1.5 times as long: 700 ms for the slide and 1050 ms for the fade, from 300
        // pixels above.
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "translationY", -300, 0).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(mDuration * 3 / 2));
    }
}

package com.ralnebex.dialog.effect;

import android.animation.AnimatorSet;
import android.view.View;

/** An entry effect: the animators that setupAnimation adds to one set, played on start. */
public abstract class BaseEffects {

    private static final int DURATION = 700;

    /**
     * Milliseconds; 700 unless setDuration is called before start.
     */
    protected long mDuration = DURATION;

    /**
     * Each start adds the animators to this set again, so one instance suits one show.
     */
    private AnimatorSet mAnimatorSet = new AnimatorSet();

    protected abstract void setupAnimation(View view);

    public void start(View view) {
        setupAnimation(view);
        mAnimatorSet.start();
    }

    public AnimatorSet getAnimatorSet() {
        return mAnimatorSet;
    }

    public BaseEffects setDuration(long duration) {
        this.mDuration = duration;
        return this;
    }
}

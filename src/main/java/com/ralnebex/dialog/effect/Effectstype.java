/*
 * Each constant holds a BaseEffects subclass, and getAnimator builds a new instance of it by
 * reflection on every call. Each show therefore starts from an empty AnimatorSet.
 */
package com.ralnebex.dialog.effect;

/** The entry effects a Nifty dialog can play. */
public enum Effectstype {

    Slidetop(SlideTop.class);

    private final Class<? extends BaseEffects> effectsClazz;

    Effectstype(Class<? extends BaseEffects> mclass) {
        effectsClazz = mclass;
    }

    public BaseEffects getAnimator() {
        try {
            // Needs an accessible no-argument constructor. Failures become an unchecked
            // IllegalStateException.
            return effectsClazz.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

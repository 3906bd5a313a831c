/*
 * A themed dialog built from the nifty_dialog layout, with chained with/set methods that each
 * return the same object. getInstance shares one instance per context and orientation in a static
 * field, and detaching from the window clears it. On show, the chosen entry effect, Slidetop by
 * default, plays on the main layout. dismiss hides both buttons again.
 */
package com.ralnebex.dialog.effect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralnebex_coder.R;

/**
 * Message dialog with a title, a divider, a message, up to two buttons and an entry animation.
 * The instance is shared through getInstance, like NiftyImageViewBuilder's.
 */
public class NiftyDialogBuilder extends Dialog implements DialogInterface {

    private static volatile NiftyDialogBuilder instance = null;

    /**
     * The orientation the shared instance was built for. freeOldContext sets it to -1, which never
     * equals a real orientation, so the next getInstance call rebuilds.
     */
    private static int mOrientation = Configuration.ORIENTATION_PORTRAIT;

    private Effectstype type = null;
    /**
     * -1 keeps the effect's own default duration.
     */
    private int mDuration = -1;

    private View mDialogView;
    private View mLinearLayoutView;
    private View mDivider;
    private TextView mTitle;
    private TextView mMessage;
    private Button mButton1;
    private Button mButton2;

    private Context mCont;

    public NiftyDialogBuilder(Context context, int theme) {
        super(context, theme);
        init(context);
        mCont = context;
    }

    /** A change of orientation, a released instance or another context builds a new dialog. */
    public static NiftyDialogBuilder getInstance(Context context) {
        // Checked first, so a rotated screen drops the instance even when the context is the same.
        int orientation = context.getResources().getConfiguration().orientation;
        if (mOrientation != orientation) {
            mOrientation = orientation;
            instance = null;
        }
        // The context is cast to Activity, so callers must pass an Activity. The inner check under
        // the class lock, together with the volatile field, stops two threads from both replacing
        // the instance.
        if (instance == null || instance.mCont != context || ((Activity) context).isFinishing()) {
            synchronized (NiftyDialogBuilder.class) {
                if (instance == null || instance.mCont != context) {
                    instance = new NiftyDialogBuilder(context, R.style.dialog_untran);
                }
            }
        }
        return instance;
    }

    private void init(Context context) {
        mDialogView = View.inflate(context, R.layout.nifty_dialog, null);
        mLinearLayoutView = mDialogView.findViewById(R.id.main);
        mDivider = mDialogView.findViewById(R.id.titleDivider);
        mTitle = mDialogView.findViewById(R.id.alertTitle);
        mMessage = mDialogView.findViewById(R.id.message);
        mButton1 = mDialogView.findViewById(R.id.button1);
        mButton2 = mDialogView.findViewById(R.id.button2);

        setContentView(mDialogView);

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Once the default is chosen it stays set for later shows, until withEffect
                // changes it.
                if (type == null) {
                    type = Effectstype.Slidetop;
                }
                // A new effect object on every show, so animators from earlier shows are not
                // started again.
                BaseEffects animator = type.getAnimator();
                if (mDuration != -1) {
                    // Math.abs makes a negative duration play as positive. For example, -500 runs
                    // for 500 ms. Only -1 is treated as unset.
                    animator.setDuration(Math.abs(mDuration));
                }
                animator.start(mLinearLayoutView);
            }
        });
    }

    public NiftyDialogBuilder withTitle(CharSequence title) {
        mTitle.setText(title);
        return this;
    }

    public NiftyDialogBuilder withDividerColor(String colorString) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, such as a
        // name it does not know.
        mDivider.setBackgroundColor(Color.parseColor(colorString));
        return this;
    }

    /** Kept spannable, so a touch listener can find the message's spans. */
    public NiftyDialogBuilder withMessage(CharSequence msg) {
        mMessage.setText(msg, TextView.BufferType.SPANNABLE);
        return this;
    }

    public NiftyDialogBuilder withMessageColor(String colorString) {
        mMessage.setTextColor(Color.parseColor(colorString));
        return this;
    }

    public NiftyDialogBuilder setMessageClick(View.OnTouchListener touchListener) {
        mMessage.setOnTouchListener(touchListener);
        return this;
    }

    public NiftyDialogBuilder withDuration(int duration) {
        mDuration = duration;
        return this;
    }

    public NiftyDialogBuilder withEffect(Effectstype type) {
        this.type = type;
        return this;
    }

    public NiftyDialogBuilder withButton1Text(CharSequence text) {
        mButton1.setVisibility(View.VISIBLE);
        mButton1.setText(text);
        return this;
    }

    public NiftyDialogBuilder withButton2Text(CharSequence text) {
        mButton2.setVisibility(View.VISIBLE);
        mButton2.setText(text);
        return this;
    }

    public NiftyDialogBuilder withButton1Color(String colorString) {
        mButton1.setTextColor(Color.parseColor(colorString));
        return this;
    }

    public NiftyDialogBuilder setButton1Click(View.OnClickListener click) {
        mButton1.setOnClickListener(click);
        return this;
    }

    public NiftyDialogBuilder setButton2Click(View.OnClickListener click) {
        mButton2.setOnClickListener(click);
        return this;
    }

    public NiftyDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    @Override
    public void dismiss() {
        // With both buttons hidden, the next use shows only the buttons whose text it sets.
        super.dismiss();
        // The next use shows only the buttons it names.
        mButton1.setVisibility(View.GONE);
        mButton2.setVisibility(View.GONE);
    }

    @Override
    public void onDetachedFromWindow() {
        // The instance is cleared before the window goes away, so the next getInstance call builds
        // a new dialog.
        freeOldContext();
        super.onDetachedFromWindow();
    }

    public void freeOldContext() {
        mOrientation = -1;
        instance = null;
    }
}

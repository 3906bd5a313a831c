/*
 * Shows an exam picture in a full-screen dialog, kept as one shared instance that is rebuilt when
 * the context or the screen orientation changes. Callers get it from getInstance, chain the with*
 * setters to choose the effect, button and picture, then call show; the show listener runs the
 * entry animation on the main layout. The picture comes either from a URL loaded with Ion or from
 * an asset file whose path ExamTestTools works out, and PhotoViewAttacher is attached in both
 * cases. Focus loss, a button press with its quit flag set, and detaching from the window all
 * clear the static instance, so the next getInstance builds a fresh dialog.
 */
package com.ralnebex.dialog.effect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralnebex.model.ChoiceExamInfo;
import com.ralnebex.tool.ExamTestTools;
import com.ralnebex.tool.StringUtil;
import com.ralnebex_coder.R;
import com.felipecsl.gifimageview.library.GifImageView;
import com.koushikdutta.ion.Ion;

import java.io.IOException;
import java.io.InputStream;

import uk.co.senab.photoview.PhotoViewAttacher;

public class NiftyImageViewBuilder extends Dialog implements DialogInterface,
        View.OnClickListener {
    /**
     * Shared cached dialog, read without the lock first and checked again inside it in
     * getInstance; set to null whenever the dialog is freed or detached.
     */
    private static volatile NiftyImageViewBuilder instance = null;
    /**
     * Orientation the cached instance was built for; resetting it to -1 makes the next getInstance
     * see a mismatch and drop the instance.
     */
    private static int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    private Effectstype type = null;
    /**
     * -1 means no duration was set, so the effect keeps its own timing.
     */
    private int mDuration = -1;
    private View mDialogView;

    private RelativeLayout mLinearLayoutView;
    private RelativeLayout mRelativeLayoutView;

    private Button mButton1;

    private boolean isCancelable = false;

    private final String defTextColor = "#ffffffff";
    private final String defDividerColor = "#11000000";
    private final String defMsgColor = "#ff313131";
    private final String defDialogColor = "#FFE74C3C";

    /**
     * These flags decide whether the default onClick dismisses and frees the dialog; both start
     * false, so button1 does nothing until a caller sets flag1.
     */
    public boolean mBtnOnClick_quit_flag1 = false;
    public boolean mBtnOnClick_quit_flag2 = false;

    private Context mCont;

    public NiftyImageViewBuilder(Context context) {
        super(context);
        init(context);
        mCont = context;
    }

    public NiftyImageViewBuilder(Context context, int theme) {
        super(context, theme);
        init(context);
        mCont = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stretches the window to match the parent in both directions, so the dialog covers the
        // whole screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    public static NiftyImageViewBuilder getInstance(Context context) {
        // Rotating, for example from portrait to landscape, discards the cached dialog so that it
        // is built again with the new configuration.
        int orientation = context.getResources().getConfiguration().orientation;
        if (mOrientation != orientation) {
            mOrientation = orientation;
            instance = null;
        }
        // A finishing activity leads into the lock, but a new dialog is built only when the
        // instance is null or was built for another context. Casting to Activity throws if the
        // context is not an Activity.
        if (instance == null || instance.mCont != context || ((Activity) context).isFinishing()) {
            synchronized (NiftyImageViewBuilder.class) {
                // Checked again under the lock because another thread may have built the instance
                // between the first check and entering the block.
                if (instance == null || instance.mCont != context) {
                    instance = new NiftyImageViewBuilder(context,
                            R.style.dialog_untran);
                }
            }
        }
        return instance;
    }

    private void init(Context context) {
        // The layout is inflated once per dialog and its views are kept in fields, so the setters
        // change this one view tree.
        mDialogView = View.inflate(context, R.layout.nifty_imageview, null);
        mLinearLayoutView =  mDialogView.findViewById(R.id.parentPanel);
        mRelativeLayoutView =  mDialogView.findViewById(R.id.main);
        mButton1 = mDialogView.findViewById(R.id.button1);

        setContentView(mDialogView);

        mButton1.setOnClickListener(this);

        setOnShowListener(new OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                mLinearLayoutView.setVisibility(View.VISIBLE);
                // With no effect chosen, Slidetop is used; the choice is kept in type for later
                // shows.
                if (type == null) {
                    type = Effectstype.Slidetop;
                }
                start(type);
            }
        });

        mRelativeLayoutView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap on the main layout closes the dialog only when one of the cancelable
                // setters last passed true.
                if (isCancelable) {
                    dismiss();
                }
            }
        });

    }

    public NiftyImageViewBuilder withDuration(int duration) {
        // start applies Math.abs, so -300 gives 300 ms; -1 itself is the unset marker and is
        // ignored.
        mDuration = duration;
        return this;
    }

    /**
     * Set the Dialog effect
     *
     * @param type Slidetop、Fall、FadeIn...
     * @return this builder
     */
    public NiftyImageViewBuilder withEffect(Effectstype type) {
        this.type = type;
        return this;
    }

    public NiftyImageViewBuilder withButtonDrawable(int resid) {
        mButton1.setBackgroundResource(resid);
        return this;
    }

    /**
     * Set the OK button text
     *
     * @param text buttonText
     * @return this builder
     */
    public NiftyImageViewBuilder withButton1Text(CharSequence text) {
        // dismiss hides the button again, so the text must be set before each show for the button
        // to appear.
        mButton1.setVisibility(View.VISIBLE);
        mButton1.setText(text);
        return this;
    }

    /**
     * Set the OK button callback
     *
     * @param click click listener
     * @return this builder
     */
    public NiftyImageViewBuilder setButton1Click(View.OnClickListener click) {
        // This replaces the dialog's own listener, so onClick and mBtnOnClick_quit_flag1 no longer
        // run for button1.
        mButton1.setOnClickListener(click);
        return this;
    }

    /**
     * Set the OK button text color
     *
     * @param colorString text color of the button
     * @return this builder
     */
    public NiftyImageViewBuilder withButton1Color(String colorString) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as a
        // name it does not know.
        mButton1.setTextColor(Color.parseColor(colorString));
        return this;
    }

    /**
     * Set the Dialog to cancelable on touch outside
     *
     * @param cancelable cancel or not
     * @return this builder
     */
    public NiftyImageViewBuilder isCancelableOnTouchOutside(boolean cancelable) {
        // Also controls whether a tap on the main layout dismisses, because the click listener in
        // init reads the same field.
        this.isCancelable = cancelable;
        this.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * Set the Dialog to cancelable
     *
     * @param cancelable cancel or not
     * @return this builder
     */
    public NiftyImageViewBuilder isCancelable(boolean cancelable) {
        this.isCancelable = cancelable;
        this.setCancelable(cancelable);
        return this;
    }

    private void toggleView(View view, Object obj) {
        if (obj == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        super.show();
    }

    public NiftyImageViewBuilder withExamInfoImageView(String imgFileName) {
        // Only names containing "http" are loaded; any other value returns the builder without
        // touching the image view.
        if (StringUtil.isNotEmpty(imgFileName) && imgFileName.contains("http")) {	//网络图片
            GifImageView examImgView =  mDialogView.findViewById(R.id.exam_image);
            examImgView.setVisibility(View.VISIBLE);

            Ion.with(mCont)
                    .load(imgFileName).intoImageView(examImgView);

            // Attaching PhotoViewAttacher gives the image pinch zoom and panning.
            new PhotoViewAttacher(examImgView);

            return this;
        }
        return this;
    }

    public NiftyImageViewBuilder withExamInfoImageView(
            ChoiceExamInfo examInfo,
            String imgFileName
    ) {
        ExamTestTools examTestTools = new ExamTestTools();

        int bianhao_real = examInfo.getBianhao();
        String year_real = examInfo.getYear();
        // A source number from 1 to 200 replaces both number and year; for example src_bianhao 150
        // uses 150 with src_year, while 0 or 201 keeps the exam's own values.
        if (examInfo.getSrc_bianhao() > 0 && examInfo.getSrc_bianhao() < 201) {
            bianhao_real = examInfo.getSrc_bianhao();
            year_real = examInfo.getSrc_year();
        }

        //若传递参数imgFileName不为空，则使用该图片，为空则使用examInfo本身的图片
        if (!StringUtil.isNotEmpty(imgFileName)) {
            imgFileName = examInfo.getImgFileName();
        }
        // The same "http" test as the one-argument overload; everything else is looked up as a
        // local asset.
        if (StringUtil.isNotEmpty(imgFileName) && imgFileName.contains("http")) {    //网络图片
            ImageView examImgView = mDialogView.findViewById(R.id.exam_image);

            examImgView.setVisibility(View.VISIBLE);

            Ion.with(mCont)
                    .load(imgFileName).intoImageView(examImgView);

            new PhotoViewAttacher(examImgView);

        } else {
            //获取配图
            ExamTestTools.ExamImgFileName_Info imageFile_info = examTestTools.getExamImageFileName(mCont,
                    examInfo.getInfo_type(),
                    examInfo.getTypeExam(),
                    imgFileName,
                    year_real,
                    bianhao_real,
                    examInfo.getBianhao2());
            // A null lookup result leaves the image view as it was, so no picture is shown.
            if (imageFile_info != null)
            {
                InputStream assetFileIs = null;
                AssetManager assetManager = mCont.getAssets();
                try {
                    // An open failure is only logged; assetFileIs stays null and the view is
                    // skipped below.
                    assetFileIs = assetManager.open(imageFile_info.imgFileName_FullPath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (assetFileIs != null) {
                    // The Drawable is decoded fully before the stream is closed, so closing it
                    // afterwards does not affect the image.
                    Drawable imgDraw = Drawable.createFromStream(assetFileIs, null);
                    try {
                        assetFileIs.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    ImageView examImgView = mDialogView.findViewById(R.id.exam_image);
                    examImgView.setImageDrawable(imgDraw);

                    new PhotoViewAttacher(examImgView);

                    examImgView.setVisibility(View.VISIBLE);
                }
            }
        }
        return this;
    }

    private void start(Effectstype type) {
        BaseEffects animator = type.getAnimator();
        if (mDuration != -1) {
            // Math.abs turns any negative duration other than -1 into a positive one.
            animator.setDuration(Math.abs(mDuration));
        }
        animator.start(mRelativeLayoutView);
    }

    public void dismiss() {
        super.dismiss();
        // Hiding the button here means a reused instance shows no button unless withButton1Text is
        // called again.
        mButton1.setVisibility(View.GONE);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDetachedFromWindow() {
        // Detaching clears the singleton so a dialog tied to a removed window is never handed out
        // again.
        mOrientation = -1;
        instance = null;
        super.onDetachedFromWindow();
    }

    public void cancel() {
        super.cancel();
    }

    public void freeOldContext() {
        // Lets callers drop the cached dialog without dismissing it; the next getInstance then
        // builds a new one.
        mOrientation = -1;
        instance = null;
    }

    public void hide() {
        super.hide();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Any focus loss, such as another window coming to the front, closes the dialog and frees
        // the cached instance.
        if (!hasFocus) {
            dismiss();
            freeOldContext();
        }
    }

    @Override
    public void onClick(View v) {
        // Each button closes the dialog only when its matching quit flag is true; other view ids
        // are ignored.
        switch (v.getId()) {
            case R.id.button1:
                if (mBtnOnClick_quit_flag1) {
                    dismiss();
                    freeOldContext();
                }
                break;
            case R.id.button2:
                if (mBtnOnClick_quit_flag2) {
                    dismiss();
                    freeOldContext();
                }
                break;

            default:
                break;
        }
    }

}

/*
 * Checks the image dialog: a picture fetched from a local HTTP server or read from the app's
 * assets, the fade-in effect, the close button and tap handling, and a new dialog after closing or
 * an orientation change. Each test gets its own About screen activity to host the dialogs.
 */
package com.ralnebex.dialog.effect;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ralnebex.AppTestBase;
import com.ralnebex.model.ChoiceExamInfo;
import com.ralnebex.tool.ToolUtils;
import com.ralnebex.view_plat.Plat_About_Activity;
import com.ralnebex_coder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NiftyImageViewBuilderTest extends AppTestBase {

    private final Activity activity = Robolectric.buildActivity(Plat_About_Activity.class).setup().get();

    private static ChoiceExamInfo item(String year, int bianhao, String img, String srcYear, int srcBianhao) {
        ChoiceExamInfo info = new ChoiceExamInfo();
        info.setYear(year);
        info.setBianhao(bianhao);
        info.setImgFileName(img);
        info.setSrc_year(srcYear);
        info.setSrc_bianhao(srcBianhao);
        return info;
    }

    @Test
    public void httpPictureWithEffectAndClosingButton() throws Exception {
        // The asset picture is also the served one; the checks below expect its drawable width to
        // be 120.
        byte[] png = Files.readAllBytes(Paths.get("src/main/assets/exam_img/2019_12/q12.png"));
        String base = serve(Collections.singletonMap("day.png", png));
        ShadowChoreographer.setPaused(true); // frames follow the clock, so the effect is seen midway
        ToolUtils.pub_showMessImageView_Effect(activity, "t", "m", base + "day.png");
        NiftyImageViewBuilder dialog = NiftyImageViewBuilder.getInstance(activity);
        idle(100);
        assertTrue(dialog.isShowing());
        // Alpha below 1 shows the entry effect is still running after only 100 ms of looper time.
        assertTrue(dialog.findViewById(R.id.main).getAlpha() < 1);
        final ImageView image = dialog.findViewById(R.id.exam_image);
        assertEquals(ImageView.ScaleType.MATRIX, image.getScaleType());
        image.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888))); // Ion loads on first draw
        // The load finishes asynchronously, so waitFor pumps the looper until the drawable has the
        // picture's width.
        assertTrue(waitFor(() -> image.getDrawable().getIntrinsicWidth() == 120));
        Button close = dialog.findViewById(R.id.button1);
        assertEquals("关闭", close.getText());
        close.performClick();
        assertFalse(dialog.isShowing());
        // After the close button, getInstance hands out a new dialog, which is then used to check
        // that an HTTP image name shows the image view.
        assertNotSame(dialog, NiftyImageViewBuilder.getInstance(activity));
        dialog = NiftyImageViewBuilder.getInstance(activity).withExamInfoImageView(item("2019", 12, base + "day.png", null, 0), null);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.exam_image).getVisibility());
    }

    @Test
    public void examItemPictureFromAssets() {
        NiftyImageViewBuilder dialog = NiftyImageViewBuilder.getInstance(activity)
                .withExamInfoImageView(item("2019", 12, "q12.png", null, 0), null);
        dialog.show();
        ImageView image = dialog.findViewById(R.id.exam_image);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(120, image.getDrawable().getIntrinsicWidth());
        assertEquals(ImageView.ScaleType.MATRIX, image.getScaleType());
    }

    @Test
    public void missingPictureStaysHiddenAndSourceNumberIsUsed() {
        NiftyImageViewBuilder dialog = NiftyImageViewBuilder.getInstance(activity);
        View image = dialog.findViewById(R.id.exam_image);
        // A picture first, then an item with none, checks that the view is hidden again rather
        // than left visible by the earlier call.
        dialog.withExamInfoImageView(item("2020", 5, "q12.png", null, 0), null);
        dialog.withExamInfoImageView(item("2019", 12, null, null, 0), null);
        assertEquals(View.GONE, image.getVisibility());
        // The item has no image name but carries a source year and number; with the picture name
        // passed as the second argument the view is shown.
        dialog.withExamInfoImageView(item("2020", 5, null, "2019", 12), "q12.png");
        assertEquals(View.VISIBLE, image.getVisibility());
    }

    @Test
    public void tapAndButtonCloseOnlyWhenAllowed() {
        NiftyImageViewBuilder dialog = NiftyImageViewBuilder.getInstance(activity)
                .withButton1Text("好").isCancelable(false);
        dialog.show();
        idle(100);
        dialog.findViewById(R.id.main).performClick();
        dialog.findViewById(R.id.button1).performClick();
        assertTrue(dialog.isShowing());
        // isCancelable returns the builder, so the call chains straight into the tap that now
        // closes the dialog.
        dialog.isCancelable(true).findViewById(R.id.main).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void newOrientationBuildsNewDialog() {
        NiftyImageViewBuilder dialog = NiftyImageViewBuilder.getInstance(activity);
        assertSame(dialog, NiftyImageViewBuilder.getInstance(activity));
        // After switching to landscape, getInstance builds a new dialog instead of returning the
        // cached one.
        RuntimeEnvironment.setQualifiers("+land");
        assertNotSame(dialog, NiftyImageViewBuilder.getInstance(activity));
    }
}

package com.ralnebex.tool;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class ExamTestTools {

    public static class ExamImgFileName_Info {
        public String imgFileName_FullPath;
    }

    /**
     * Finds an exam item's picture under assets: exam_img/{year}_{bianhao}/{imgFileName}. Returns
     * null when the item names no picture or no such asset exists.
     */
    public ExamImgFileName_Info getExamImageFileName(Context context, int infoType, int typeExam,
            String imgFileName, String year, int bianhao, int bianhao2) {
        if (!StringUtil.isNotEmpty(imgFileName)) {
            return null;
        }
        // Example: year "2019", bianhao 3 and "a.png" give exam_img/2019_3/a.png.
        String fullPath = "exam_img/" + year + "_" + bianhao + "/" + imgFileName;
        try {
            // Opening the asset is the existence test, and the stream is closed at once.
            InputStream is = context.getAssets().open(fullPath);
            is.close();
        } catch (IOException e) {
            return null;
        }
        ExamImgFileName_Info info = new ExamImgFileName_Info();
        info.imgFileName_FullPath = fullPath;
        return info;
    }
}

/*
 * Serves as the process-wide Application object and holds shared constants for exam types, test
 * modes, request codes, database file names and message codes. onCreate stores the instance and
 * the application context in static fields, registers the crash handler and creates the shared
 * ProblemService. getSingleDBInstance later hands that service out and points it at each caller's
 * context. Activities register through addActivity and removeActivity, so exit can finish every
 * tracked one before it ends the process. Exam titles are picked from the exam type and the
 * AppInitCfg list position, and a preference helper is built on first use.
 */
package com.ralnebex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ralnebex.db.ProblemService;
import com.ralnebex.tool.CrashHandler;
import com.ralnebex.tool.SharePreferenceUtil;

import java.util.LinkedList;
import java.util.List;

public class RalneBexApplication extends Application {

    /**
     * Set in onCreate; because it is static, every caller of getInstance in the process shares it.
     */
    private static RalneBexApplication instance;
    private static Context mContext;

    public static final String APP_SERVICE_MSG_TAG = "EXAMEXPERT_SERVICE_MSG_TAG";

    /**
     * Only 1, 2 and 4 get their own branch in getExamYearTitleByType; 20, 26, 40 and the other
     * codes fall to the default title.
     */
    public static final int EXAM_TYPE_HIGH_PM_SELECT = 1;
    public static final int EXAM_TYPE_INIT_PM_SELECT = 2;
    public static final int EXAM_TYPE_MID_PM_SELECT  = 4;
    public static final int EXAM_TYPE_CLASSIC_SELECT = 20;

    public static final int EVALU_TYPE_CLASSIC_SELECT = 23;

    public static final int SIMU_UPDATE_COUNT = 1;

    public static final int TEST_MODE_ONCE			= 1;
    public static final int TEST_MODE_TYPE			= 2;
    public static final int TEST_MODE_REC_ONCE    	= 3;
    public static final int TEST_MODE_REC_ALL		= 4;
    public static final int TEST_MODE_WRONG 		= 5;
    public static final int TEST_MODE_COLLECT		= 6;
    public static final int TEST_MODE_SIMU			= 7;
    public static final int TEST_MODE_FORM	        = 8;
    public static final int TEST_MODE_QA_READ       = 9;
    public static final int TEST_MODE_GOODS         = 13;
    public static final int TEST_MODE_CHART          = 21;
    public static final int TEST_MODE_WRONG_CLASS    = 22;

    public static final int TEST_MODE_BEIZHU         = 30;
    public static final int EVALU_MODE_TEST             = 10;
    public static final int EVALU_MODE_SIMU             = 11;
    public static final int EVALU_MODE_SIMU_LOG         = 12;

    public static final int EXAM_TYPE_CLASSIC_SPEC = 40;
    public static final int EVALU_TYPE_CLASSIC_SPEC = 41;
    public static final int EXAM_TYPE_CLASSIC_EQ       = 26;

    /**
     * The two names in each pair share one value, so either name matches the same code; for
     * example, 3001 stands for both directions between the log and QA screens.
     */
    public static final int FROM_SIMULOG_TO_QA  = 3001;
    public static final int FROM_QA_TO_SIMULOG  = 3001;

    public static final int FROM_WRONG_TO_QA    = 4011;
    public static final int FROM_QA_TO_WRONG    = 4011;

    public static final int FROM_QA_TO_EVALU    = 5011;
    public static final int FROM_EVALU_TO_QA    = 5011;

    public static final int FROM_TYPE_TO_TEST    = 5111;
    public static final int FROM_TEST_TO_TYPE    = 5111;

    public static final String RET_SIMU_INDEX = "SIMU_RET_INDEX";
    public static final String RET_EVALU_TEST_MODE    = "RET_EVALU_TEST_MODE";
    public static final String RET_EVALU_VALUE = "RET_EVALU_VALUE";
    public static final String EXAM_TEST_MODE = "EXAM_TEST_MODE";

    public static final String DB_NAME = "RalneBex.db";
    public static final String DBNAME = "RalneBex";
    public static final String ASSETS_NAME = "RalneBex_Src.db";
    public static final String DB_UP_NAME = "RalneBex_up.db";
    public static final int fontSize = 16;

    public static final int SERVICE_MSG_UPDATE_EXAM = 1001;
    public static final int SERVICE_MSG_STOP_EXAM = 1002;
    public static final int msg_refresh_view = 2001;
    public static final int msg_stop_updateservice = 2002;
    public static final int msg_start_countsth = 2003;
    public static final int msg_refresh_ad_message = 2101;
    public static final int msg_refresh_ad__ver_message = 2110;
    public static final int msg_get_new_exam_sel = 5001;
    public static final int msg_insert_new_exam_sel = 5002;
    public static final int msg_tmp_upd_classic_goods = 5101;
    public static final int msg_tmp_upd_classic_chart = 5102;
    public static final int msg_tmp_upd_classic_form = 5103;
    public static final int msg_update_exam_err = 7001;
    public static final int msg_get_new_exam_qa = 6001;
    public static final int msg_insert_new_exam_qa = 6002;

    public static final int msg_get_new_exam_sel_verNew = 8001;
    public static final int msg_set_new_exam_sel_verNew = 8002;
    public static final int msg_update_new_exam_goods_verNew = 8021;

    public static final int msg_update_prev_exam_M = 8011;
    public static final int msg_update_prev_exam_H = 8012;
    public static final int msg_update_prev_exam_ques_M = 8013;
    public static final int msg_update_prev_exam_ques_H = 8014;

    private String mCookie;
    private SharePreferenceUtil mSpUtil;

    /**
     * One ProblemService for the whole process. It is created in onCreate or on the first
     * getSingleDBInstance call, whichever runs first, and only reGetSingleDBInstance replaces it.
     */
    private static ProblemService m_glbDBServSingle = null;
    //用于存放所有启动的Activity的集合
    private List<Activity> activityList = new LinkedList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance hands out this object, which has its base context.
        instance = this;
        // Stored statically so getGlbContext can give a context to code that has no activity; it
        // stays null until onCreate runs.
        mContext = getApplicationContext();

        CrashHandler crashHandler = CrashHandler.getInstance();
        // 注册crashHandler
        crashHandler.init(this);
        // The null check keeps a service that an earlier getSingleDBInstance call already built,
        // instead of replacing it.
        if (m_glbDBServSingle == null)
            m_glbDBServSingle = new  ProblemService(mContext);

    }
    public static Context getGlbContext() {
        return mContext;
    }
    /**
     * 单例模式中获取唯一的ExamExpApplication实例
     */

    public static synchronized RalneBexApplication getInstance() {
        // After onCreate has run this returns the object the system created; only before that does
        // it build one directly with new.
        if (null == instance) {
            instance = new RalneBexApplication();
        }
        return instance;
    }



    /**
     * Creates the shared service on first use, then points it at the caller's context whenever one
     * is given. The service uses the context passed in last until the next call, and a null
     * context leaves the current one in place.
     */
    public static ProblemService getSingleDBInstance(Context act) {
        if (m_glbDBServSingle == null)
            m_glbDBServSingle = new  ProblemService(act);
        if ( act!= null )
            m_glbDBServSingle.setmDBContext(act);
        return m_glbDBServSingle;
    }
    /**
     * Always drops the current service and builds a new one; callers still holding the old
     * reference keep using the old object.
     */
    public static ProblemService reGetSingleDBInstance(Context act) {
        m_glbDBServSingle= null;
        m_glbDBServSingle = new ProblemService(act);
        if ( act!= null )
            m_glbDBServSingle.setmDBContext(act);
        return m_glbDBServSingle;
    }

    public static String getExamYearTitleByType(int mExamType)
    {
        String retTitle = "";
        switch (mExamType)
        {
            case RalneBexApplication.EXAM_TYPE_INIT_PM_SELECT:
                retTitle = AppInitCfg.getAppName();
                break;
            case RalneBexApplication.EXAM_TYPE_HIGH_PM_SELECT:
                // For type 1, list positions 2, 5 and 10 give fixed titles and any position below
                // 2 gives "高级信息系统". Any other position, such as 3, gives the app name.
                retTitle =   AppInitCfg.getAppListPos() == 2 ? "规划设计师":
                        AppInitCfg.getAppListPos() == 5 ? "系统架构设计师":
                                AppInitCfg.getAppListPos() == 10 ? "系统规划与管理师":
                                        AppInitCfg.getAppListPos() < 2 ?  "高级信息系统":AppInitCfg.getAppName();
                break;
            case RalneBexApplication.EXAM_TYPE_MID_PM_SELECT:
                // For type 4, position 2 gives "网络工程师", position 10 gives "信息系统管理工程师" and below 2
                // gives "中级系统集成". Any other position, such as 5, gives the app name.
                retTitle =   AppInitCfg.getAppListPos() == 2 ? "网络工程师": AppInitCfg.getAppListPos() == 10 ? "信息系统管理工程师":
                        AppInitCfg.getAppListPos() < 2 ?  "中级系统集成":AppInitCfg.getAppName();
                break;
            default:
                retTitle=  AppInitCfg.getAppName();
                break;
        }
        return retTitle;
    }

    /**
     * There is no duplicate check, so adding the same activity twice stores it twice.
     */
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * Compares by identity, not equals, so only the exact object that was registered is removed.
     */
    public void removeActivity(Activity activity) {
        for (int i = 0; i < activityList.size(); i++) {
            if (activityList.get(i) == activity) {
                activityList.remove(i);
            }
        }

    }

    /**
     * The cookie lives only in this field and is not written to preferences, so it is lost when
     * the process ends.
     */
    public String getmCookie() {
        return mCookie;
    }

    public void setmCookie(String mCookie) {
        this.mCookie = mCookie;
    }

    /**
     * 系统退出
     */
    public void exit() {

        // Finishes each activity still in the list, in the order they were added; ones already
        // removed are not touched.
        for (Activity activity : activityList) {
            activity.finish();
        }
        // Ends the process with status 0 right after the finish calls, without waiting for the
        // activities to close.
        System.exit(0);
    }



    /**
     * Returns the live list itself, so changes made through it change what exit later finishes.
     */
    public List<Activity> getActivitiesList() {
        return activityList;
    }


    /**
     * 清空Activity列表
     */
    public void removeAll() {
        // Only forgets the activities and finishes none of them, so they keep running but exit
        // will no longer reach them.
        activityList.clear();
    }

    /**
     * 功能：获取SP存储
     * 返回值：SharePreferenceUtil 对象
     */
    public synchronized SharePreferenceUtil getSpUtil() {
        // Created once on first request from this Application object, under the instance lock,
        // backed by the preference file "ralnebex".
        if (mSpUtil == null) {
            mSpUtil = new SharePreferenceUtil(this, "ralnebex");
        }

        return mSpUtil;
    }



}

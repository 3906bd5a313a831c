package com.ralnebex.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.ralnebex.RalneBexApplication;
import com.ralnebex.db.ExamDBHelper;
import com.ralnebex.db.ProblemService;
import com.ralnebex.professtype_view.ExamProTypeAnimActivity.ICallbackResult;

/**
 * Question-bank update after a new version is installed. Bound with tag 1001 it rebuilds
 * RalneBex_up.db from the asset, adds the choice and case questions RalneBex.db lacks, stores the
 * new version and calls back 2002 on the main thread. Started with tag 1002 it stops.
 */
public class MyExamUpdateService extends Service {

    private int mUpdateExamCount_Sel;
    private int mUpdateExamCount_QA;
    private boolean mUpdateDone;
    private ICallbackResult mCallback;

    public class MyServiceBinder extends Binder {
        public MyExamUpdateService getService() {
            return MyExamUpdateService.this;
        }

        public void addCallback(ICallbackResult callback) {
            mCallback = callback;
            // Calls back at once if the update ended before the screen added its callback.
            notifyUpdateDone();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only a bind that carries tag 1001 starts the update. Any other bind just gets a binder.
        if (intent.getIntExtra(RalneBexApplication.APP_SERVICE_MSG_TAG, 0) == RalneBexApplication.SERVICE_MSG_UPDATE_EXAM) {
            // The database work runs on its own thread, because onBind is called on the main
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    updateExam();
                }
            }).start();
        }
        return new MyServiceBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getIntExtra(RalneBexApplication.APP_SERVICE_MSG_TAG, 0) == RalneBexApplication.SERVICE_MSG_STOP_EXAM) {
            stopSelf();
        }
        // The system does not restart the service after killing it.
        return START_NOT_STICKY;
    }

    private void updateExam() {
        ExamDBHelper dbHelper = new ExamDBHelper(this);
        dbHelper.CreateUpdateDataBase();
        String upDBPath = dbHelper.getDBPathDir() + RalneBexApplication.DB_UP_NAME;
        ProblemService proService = ProblemService.createSingleDB(this);
        // The counts are written on the worker thread. Read them through the getters after the
        // 2002 callback.
        mUpdateExamCount_Sel = proService.addNewExams(upDBPath, "ChoiceExam");
        mUpdateExamCount_QA = proService.addNewExams(upDBPath, "CaseExam");
        proService.updateAppVersion(this);
        // The flag is set and the callback made on the main thread, after all database work has
        // finished.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mUpdateDone = true;
                notifyUpdateDone();
            }
        });
    }

    /** Calls back once both the update has ended and the screen has added its callback. */
    private void notifyUpdateDone() {
        if (mUpdateDone && mCallback != null) {
            mCallback.OnBackResult(RalneBexApplication.msg_stop_updateservice);
        }
    }

    public int getUpdateExamCount_Sel() {
        return mUpdateExamCount_Sel;
    }

    public int getUpdateExamCount_QA() {
        return mUpdateExamCount_QA;
    }
}

/*
 * Runs the app's start screen, which offers exam-category buttons, a countdown to the exam date, a
 * random motto and a badge for unread messages. onCreate checks the question database, builds the
 * views and binds MyExamUpdateService when the database is out of date. The service reports back
 * through callback and mHandler, which show the update result and then count the day. While that
 * update runs, the shared Globe database-update flag blocks every navigation click. onResume
 * refreshes network configuration and posts two handler messages, so at most one daily dialog
 * appears per refresh; mCache records the day each dialog was last shown.
 */
package com.ralnebex.professtype_view;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnebex.AppInitCfg;
import com.ralnebex.RalneBexApplication;
import com.ralnebex.Globe;
import com.ralnebex.db.ACache;
import com.ralnebex.db.ExamDBHelper;
import com.ralnebex.db.ProblemService;
import com.ralnebex.famous_hall.Famous_Hall_Activity;
import com.ralnebex.mainview.MainActivity;
import com.ralnebex.model.AppUrlInfo;
import com.ralnebex.model.Message_NetInfo;
import com.ralnebex.service.DownLoadTask;
import com.ralnebex.service.MyExamUpdateService;
import com.ralnebex.service.NetDataService;
import com.ralnebex.tool.ActivityUtils;
import com.ralnebex.tool.DateUtils;
import com.ralnebex.tool.FileUtil;
import com.ralnebex.tool.StringUtil;
import com.ralnebex.tool.ToolUtils;
import com.ralnebex.tool.WarnUtils;
import com.ralnebex.userctrl.UserCtrlService;
import com.ralnebex.view_classic.Classic_kaoqian_Act;
import com.ralnebex.view_func.Func_Main_Activity;
import com.ralnebex.view_plat.Plat_MainView;
import com.ralnebex.webview.Plat_web_view;
import com.ralnebex.widgt.BadgeView;
import com.ralnebex.widgt.FButton;
import com.ralnebex_coder.R;
import com.lid.lib.LabelView;
import com.lid.lib.LabelView.Gravity;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.tencent.bugly.Bugly;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class ExamProTypeAnimActivity extends Activity {

	/**
	 * Static so the anonymous handler, dialogs and toasts can reach a Context. Set in onCreate and
	 * again in onCreateView for every inflated view. The runnable in onResume checks it for null
	 * before refreshing.
	 */
	private static Context mContext = null;

	/**
	 * Stays null below Ice Cream Sandwich, because initViewData_Dync only assigns it on newer
	 * releases.
	 */
	private ShimmerTextView	m_heartTxtView;
	private FButton			midPMImageView;
	private FButton			highPMImageView;
	private FButton			famusHallImageView;
	/**
	 * Receives the cached group number in setQQNum. Both this view and the add button open the
	 * join flow.
	 */
	private TextView		txtQQCircleNum;
	private FButton			happyBarImageView;

	// 进入软考系统界面
	private OnClickListener	examProImgClickInt;

	/**
	 * Attached to the happy-bar button only when isNeedKaoMI is false; otherwise examSpecClickInt
	 * is attached.
	 */
	private OnClickListener	examProHappyClickInt;

	private OnClickListener	examSpecClickInt;

	private OnClickListener	examFamousClickInt;

	/**
	 * Assigned in onServiceConnected and cleared in onServiceDisconnected. The
	 * msg_stop_updateservice branch reads its update counts.
	 */
	protected MyExamUpdateService myAppService;

	/**
	 * True only when the database exists and proService reports it is not the latest version.
	 * unBindAppService stops and unbinds only while this is true, then clears it, so a second
	 * call, such as the one from onDestroy, does not unbind twice.
	 */
	private boolean mStartServiceFlag;

	/**
	 * Fetched lazily from RalneBexApplication.getSingleDBInstance by almost every method before
	 * use.
	 */
	protected ProblemService proService = null;

	/**
	 * Cache that holds server-provided values (exam dates, group number and key) and the day each
	 * daily dialog was last shown.
	 */
	private ACache mCache = null;

	/**
	 * Initialised true; if it is false, isNeedKaoMI returns false whatever the date or app
	 * position.
	 */
	boolean			 m_bNeedKaoMi = true;

	/**
	 * Message codes: msg_stop_updateservice is sent through callback when the update service
	 * finishes, msg_start_countsth follows unbinding, msg_refresh_ad_message and
	 * msg_refresh_ad__ver_message are posted by refreshNetCfgInfo. Everything runs on the main
	 * thread, so the m_isMessageShowing checks are ordered against each other.
	 */
	private Handler	 mHandler = new Handler() {
									@Override
									public void handleMessage(Message msg) {
										super.handleMessage(msg);
										switch (msg.what) {
											case RalneBexApplication.msg_stop_updateservice:
												// Both counts are read before unBindAppService stops
												// and unbinds the service.
												int updateExamCount_Sel = myAppService
													.getUpdateExamCount_Sel();
												int updateExamCount_QA = myAppService.getUpdateExamCount_QA();
												unBindAppService();
												String strShowInfo = "版本升级成功！！！";
												// For example, Sel 12 and QA 3 appends one line
												// listing both kinds. Sel 0 and QA 5 appends only
												// the case-analysis line. If both are 0, only the
												// success headline and the fixed release notes are
												// shown.
												if (updateExamCount_Sel > 0) {
													strShowInfo += "\n\n题库成功更新 "
															+ String.valueOf(updateExamCount_Sel) + " 条 选择题";
													if (updateExamCount_QA > 0) {
														strShowInfo += " 和  " + String.valueOf(updateExamCount_QA)
																+ " 条 案例分析题";
													}
												}
												else if (updateExamCount_QA > 0) {
													strShowInfo += "\n\n题库成功更新 " + String.valueOf(updateExamCount_QA)
															+ " 条 案例分析题";
												}

												strShowInfo += "\n\n恭喜升级成功：" + "\n1、新增2套模拟考题" + "\n2、群主进行了一些细节优化"
													+ "\n3、祝各位考友，2020年考试成功！"
													+ "\n\n特别感谢博士团队提供的题目解析！\n";

												ToolUtils.pub_showDiagMessage_Effect("版本更新通知", strShowInfo,
													mContext);

												// From here the Globe flag is false, so the click
												// handlers navigate normally again.
												Globe.setmIsDbUpdateFlag(false);
												break;

											case RalneBexApplication.msg_start_countsth:
												if (proService != null) {
													// Runs once unBindAppService has queued
													// msg_start_countsth; proService may still be null
													// if the database was never opened.
													proService.upDayCountEvent();
												}
												break;
											case RalneBexApplication.msg_refresh_ad_message:
												// This is always queued before the version message,
												// so the daily system message wins when both would
												// show; the version message then waits for the next
												// refresh.
												if (!m_isMessageShowing) {
													displaySysMessage();
												}
												break;
											case RalneBexApplication.msg_refresh_ad__ver_message:
												if (!m_isMessageShowing) {
													displayVerUpdateMsg();
												}
												break;
											default:
												break;
										}
									}
								};

	/**
	 * Receives service results as either the string "finish", which is ignored, or an Integer
	 * message code. The code is re-sent through mHandler so the work runs on the main thread; any
	 * other result type fails the Integer cast.
	 */
	private ICallbackResult	 callback = new ICallbackResult() {
											@Override
											public void OnBackResult(Object result) {
												if (!"finish".equals(result)) {
													int what = (Integer) result;
													mHandler.sendEmptyMessage(what);
												}
											}

										};

	/**
	 * On connect, keeps the service instance and registers callback so the service can report
	 * completion. On an unexpected disconnect, it clears the update flag so the screen is no
	 * longer blocked.
	 */
	private ServiceConnection conn	  = new ServiceConnection() {
											@Override
											public void onServiceDisconnected(ComponentName name) {
												Globe.setmIsDbUpdateFlag(false);
												myAppService = null;
											}

											@Override
											public void onServiceConnected(ComponentName name, IBinder binder) {
												MyExamUpdateService.MyServiceBinder servBinder = (MyExamUpdateService.MyServiceBinder) binder;
												myAppService = servBinder.getService();
												servBinder.addCallback(callback);
											}
										};

	/**
	 * m_bAppDateFlag comes from proService.updateAppDateFlag in onCreate; when false, exam and
	 * special-exam clicks only show the system-time toast. m_updateForce is set by
	 * displayVerUpdateMsg and getUpdateForceFlag and is never cleared in this class.
	 */
	private boolean	   m_bAppDateFlag = true, m_updateForce = false;
	private TextView   txtBtnSettingView;
	/**
	 * Update text shown as a toast when a forced update blocks the exam buttons; it falls back to
	 * UPDATE_WELCOME_DEFAULT when the server text is empty.
	 */
	private String m_updateWelcome;
	private static final String UPDATE_WELCOME_DEFAULT = "亲，新版本已经出炉，您可以到【APP首页】-【右上角急救箱按钮】-【版本管理-版本计划表】，获取应用平台市场最新版本。";

	/**
	 * Called for each view the framework inflates, so mContext is kept pointing at the context
	 * used for inflation.
	 */
	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		mContext = context;
		return super.onCreateView(name, context, attrs);
	}

	/**
	 * The happy-bar label is updated on every resume. All data refresh is skipped while the
	 * database update is still running.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if(isNeedKaoMI()){
			happyBarImageView.setText(getString(R.string.classic_kaoqian));
			happyBarImageView.setTextColor(getResources().getColor(R.color.fbutton_color_alizarin));
		}
		else{
			happyBarImageView.setText("软考精品中心");
		}
		if (Globe.ismIsDbUpdateFlag() == false) {
			if (mCache == null) {
				mCache = ACache.get(this.getApplicationContext());
			}

			// onResume runs on the main thread, so runOnUiThread executes the runnable at once.
			// refreshNetCfgInfo therefore completes before initViewData_Dync and the calls after
			// it.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (ExamProTypeAnimActivity.mContext != null) {
						refreshNetCfgInfo();
					}
				}
			});

			initViewData_Dync();
			setMessageHot();
			setClassicPrevExam();

		}
	}

	/**
	 * Returns true only while m_bNeedKaoMi is set, the app list position is 0, 1 or 3, and today
	 * is before the fixed cutoff date. A negative getDisDays result from cutoff to today means the
	 * cutoff has not yet been reached.
	 */
	private boolean isNeedKaoMI() {
		if (m_bNeedKaoMi == true) {
			if (AppInitCfg.getAppListPos() < 2 || AppInitCfg.getAppListPos() == 3) {
				long dayDiff = DateUtils.getDisDays("2019-11-30", DateUtils.getCurrentDayStr());
				if (dayDiff < 0L) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Compares the server's database version code with the locally stored one. If no local code
	 * exists, it only initialises one. If the server code is higher, for example 7 against a
	 * stored "5", it starts a DownLoadTask unless a file named after the download URL already
	 * exists. The stored code must parse as an integer.
	 */
	private void setUpdateDbFile() {
		if (proService == null) {
			proService = RalneBexApplication.getSingleDBInstance(this);
		}
		AppUrlInfo appUrlInfo = proService.getAppUrlInfoByPackName(mContext.getPackageName());
		if (appUrlInfo != null) {
			String currDBFileCode = proService.getCurrDBFileVerCode();
			if (!StringUtil.isNotEmpty(currDBFileCode)) {
				proService.initDBFileVerCode();
			}
			else {
				if (appUrlInfo.getVerDB_NewCode() > Integer.valueOf(currDBFileCode)) {
					String strSavaPath = FileUtil.getDB_DownFilePath();
					File dbFile = new File(strSavaPath, FileUtil.getFileNameByUrl(appUrlInfo.getVerDB_DownloadUrl()));

					if (!dbFile.exists()) {
						DownLoadTask dbFileDownTask = new DownLoadTask(mContext, appUrlInfo.getVerDB_DownloadUrl(),
							Globe.m_savePath_in);
						dbFileDownTask.execute("");
					}
				}
			}
		}
	}

	/**
	 * Returns true only when the date cached under strKey equals today's date string, ignoring
	 * case. A missing or blank cached value, or an empty current date, gives false, so the dialog
	 * may show.
	 */
	private boolean hasDisplayedMessageToday(String strKey) {
		boolean bHasDisplayed = false;
		String strDisplayDate = mCache.getAsString(strKey);
		if (!(strDisplayDate == null || strDisplayDate.trim().equals(""))) {
			String strCurrDate = DateUtils.getCurrentDayStr();
			if (StringUtil.isNotEmpty(strCurrDate)) {
				bHasDisplayed = strCurrDate.equalsIgnoreCase(strDisplayDate);
			}
		}

		return bHasDisplayed;
	}

	/**
	 * Shows the update dialog at most once a day, and only when either the forced or the normal
	 * server version code exceeds the installed one. For example, installed 30, normal 31, forced
	 * 29: the dialog shows and the update is not forced. With forced 31, m_updateForce becomes
	 * true. The date is cached and m_isMessageShowing is set only when the dialog actually
	 * appears.
	 */
	protected void displayVerUpdateMsg() {
		final String KEY__DISPLAY_TYPE = "DISPLAY_MESSAGE_DAY_VERUPDATE_KEY";
		if (!hasDisplayedMessageToday(KEY__DISPLAY_TYPE)) {
			if (proService == null) {
				proService = RalneBexApplication.getSingleDBInstance(this);
			}
			AppUrlInfo appUrlInfo = proService.getAppUrlInfoByPackName(mContext.getPackageName());
			if (appUrlInfo != null) {

				int currVerCode = ToolUtils.getVersionValFromXml(mContext);
				if (appUrlInfo.getVerCode_ForceCode() > currVerCode || appUrlInfo.getVerCode() > currVerCode) {

					if (appUrlInfo.getVerCode_ForceCode() > currVerCode) {
						m_updateForce = true;
					}
					m_updateWelcome = appUrlInfo.getVersion_update_sth();
					if (!StringUtil.isNotEmpty(m_updateWelcome)) {
						m_updateWelcome = UPDATE_WELCOME_DEFAULT;
					}

					ToolUtils.pub_showDiagMessage_Effect("版本更新消息", m_updateWelcome, this);
					mCache.put(KEY__DISPLAY_TYPE, DateUtils.getCurrentDayStr());

					m_isMessageShowing = true;
				}
			}

		}

	}

	/**
	 * Switches to a newly published prediction question set once its publish date has been reached
	 * (dayDiff at least 0). With no stored name, it only initialises one. Otherwise the old
	 * records are cleared and the new name stored. The notice dialog appears only if the publish
	 * date lies within getDaysOfUser days of today.
	 */
	private void setClassicPrevExam() {
		if (proService == null) {
			proService = RalneBexApplication.getSingleDBInstance(this);
		}
		AppUrlInfo appUrlInfo = proService.getAppUrlInfoByPackName(mContext.getPackageName());
		if (appUrlInfo != null) {

			String prevDate = appUrlInfo.getClassic_sel_date();
			if (StringUtil.isNotEmpty(prevDate)) {

				long dayDiff = DateUtils.getDisDays(prevDate, DateUtils.getCurrentDayStr());
				if (dayDiff >= 0) {
					String currPrevName = proService.getCurrClassicPrevName();
					if (!StringUtil.isNotEmpty(currPrevName)) {
						proService.initClassicPrevName();
					}
					else {

						String newPrevName = appUrlInfo.getClassic_sel_name();
						// The match is a substring test. A new name that contains the current one,
						// for example current "A" and new "A2", is treated as unchanged and
						// nothing is cleared.
						if (StringUtil.isNotEmpty(newPrevName) && !newPrevName.contains(currPrevName)) {
							proService.clearClassicSelRecord(currPrevName);
							proService.updateClassicPrevName(newPrevName);

							if (dayDiff <= proService.getDaysOfUser()) {
								ToolUtils.pub_showDiagMessage_Effect("题库通知", "恭喜，成功更新" + newPrevName
									+ "预测题，您可至考试专区刷新", mContext);
							}

						}
					}
				}

			}
		}
	}

	/**
	 * Fetches the full app configuration once per day; on later refreshes that day, it fetches
	 * only messages and the share list. It then reapplies cached values to the screen, checks the
	 * user list, and queues the daily system message ahead of the version message.
	 */
	protected void refreshNetCfgInfo() {
		NetDataService netDataServ = new NetDataService(mContext);

		if (mCache == null) {
			mCache = ACache.get(mContext.getApplicationContext());
		}

		if (!mCache.hasUpdateFromNetToday("DOWN_APP_CFG_INFO_DAY_KEY")) {
			netDataServ.getAppCfgFromNetFile();
		}
		else {
			netDataServ.getMessageFromNetFile();
			netDataServ.getAllAppShareListFromNetFile();
		}

		refreshAppCfgInfo();

		UserCtrlService userCtrlService = new UserCtrlService(mContext);
		userCtrlService.checkBlackNameFromNet();

		// Reset before posting both messages so each new refresh can show one dialog again.
		m_isMessageShowing = false;
		mHandler.sendEmptyMessage(RalneBexApplication.msg_refresh_ad_message);
		mHandler.sendEmptyMessage(RalneBexApplication.msg_refresh_ad__ver_message);
	}

	/**
	 * Scans stored network messages in order. Each enabled message whose end date is today or
	 * earlier (distance from today to end at most 0) is disabled. The first remaining enabled
	 * message of the daily-ad type is shown, today's date is cached, and the scan stops, so at
	 * most one appears per day.
	 */
	private void displaySysMessage() {
		final String KEY__DISPLAY_TYPE = "DISPLAY_MESSAGE_DAY_TYPE_KEY";
		if (!hasDisplayedMessageToday(KEY__DISPLAY_TYPE)) {

			if (proService == null) {
				proService = RalneBexApplication.getSingleDBInstance(this);
			}
			List<Message_NetInfo> netMsgInfoList = proService.getNetMsgInfo();
			for (int i = 0; netMsgInfoList != null && i < netMsgInfoList.size(); i++) {
				Message_NetInfo netMsgInfo = netMsgInfoList.get(i);
				if (1 == netMsgInfo.getEnable()) {
					if (DateUtils.getDisDays(DateUtils.getCurrentDayStr(), netMsgInfo.getEnd_date()) <= 0) {
						proService.setNetMsgDisable(netMsgInfo.getMsg_id());
					}
					else {
						if (ProblemService.MSG_TYPE_IMPORT_AD_DAY == netMsgInfo.getMsg_type()) {
							ToolUtils.pub_showMessImageView_Effect(this, netMsgInfo.getMsg_Title(),
								netMsgInfo.getMsg_Info(), netMsgInfo.getImg_url());
							mCache.put(KEY__DISPLAY_TYPE, DateUtils.getCurrentDayStr());

							m_isMessageShowing = true;
							return;
						}
					}
				}
			}
		}
	}

	/**
	 * Order matters only for display. All three read from mCache or proService, which
	 * refreshNetCfgInfo may just have updated.
	 */
	protected void refreshAppCfgInfo() {
		setExamTimeDownData();
		setQQNum();
		setUpdateDbFile();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * requestWindowFeature must run before setContentView in initView. mCache must exist before
	 * initView, because setQQNum reads it. initView must also precede initEvent, which attaches
	 * listeners to the views found there.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 

		mContext = this;

		try {
			// A NullPointerException during analytics or crash-report setup is only logged, so
			// startup continues.
			initUmengContext();
		}
		catch (NullPointerException npe) {
			npe.printStackTrace();
		}

		if (mCache == null) {
			mCache = ACache.get(this.getApplicationContext());
		}

		mStartServiceFlag = false;

		// If the database file is missing, the version check is skipped and the update service is
		// not bound. initDB then only opens proService.
		if (ExamDBHelper.checkDataBase()) {
			if (proService == null) {
				proService = RalneBexApplication.getSingleDBInstance(this);
			}

			m_bAppDateFlag = proService.updateAppDateFlag();
			mStartServiceFlag = !proService.isLastedVersion(this);
		}
		else {
			mStartServiceFlag = false;
			initDB();
		}

		initView();
		initViewData();

		if (mStartServiceFlag) {
			bindAppService();
		}

		initEvent();
		initYssm();
	}

	/**
	 * Opens the permissions page in the in-app web view. The millisecond timestamp appended to the
	 * URL makes each open request a distinct address.
	 */
	private void initYssm() {
		TextView txtBtn_userPermiss = findViewById(R.id.user_req_permiss);
		txtBtn_userPermiss.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		txtBtn_userPermiss.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String urlStr = "https://config.example/appcfg/yssm.txt";
				urlStr += ("?=" + String.valueOf(new Date().getTime()));
				Bundle mBundle = new Bundle();
				mBundle.putString(Plat_web_view.INTENT_PARAM_STRING_WEBURL, urlStr);
				mBundle.putString(Plat_web_view.INTENT_PARAM_STRING_TITLE_TXT, mContext.getResources().getString(
					R.string.exam_app_permison));
				ActivityUtils.to(mContext, Plat_web_view.class, mBundle);
			}
		});
	}

	/**
	 * A failure while reading or showing the version name is logged, and the countdown and motto
	 * are still filled.
	 */
	private void initViewData() {
		try {
			TextView logo_text = findViewById(R.id.logo_version_text);
			String str = ToolUtils.getVersionNameFromXml(this);

			logo_text.setText("版本号：V" + str);
			Globe.createSingle().setAppVerName(str);
			Globe.createSingle().setAppVerNameStr("版本号：V" + str);
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		setExamTimeDownData();
		initViewData_Dync();
	}

	/**
	 * Picks a motto uniformly by index. Because some sentences appear twice in mHeartWords, those
	 * are picked more often.
	 */
	private void initViewData_Dync() {

		Random rand = new Random();
		int index = rand.nextInt(mHeartWords.length);
		// Below Ice Cream Sandwich a plain TextView is used in place of ShimmerTextView, and
		// m_heartTxtView stays null.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			TextView txtHint = findViewById(R.id.beautiful_word_textview);
			txtHint.setText(mHeartWords[index]);
			txtHint.setVisibility(View.VISIBLE);
		}
		else {
			m_heartTxtView = findViewById(R.id.beautiful_word);
			m_heartTxtView.setText(mHeartWords[index]);
			m_heartTxtView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Takes the exam date from the cache, else Globe.m_exam_date. diffDays is getDisDays(today,
	 * exam) minus one. If that is negative, the next exam date is used the same way and clamped at
	 * 0. The three boxes show hundreds, tens and units: 124 shows 1, 2, 4. A value of 1234 puts 12
	 * in the first box. At 30 days or fewer, all three digits turn translucent red.
	 */
	private void setExamTimeDownData() {
		String strExamDate = mCache.getAsString("CACHE_KEY_RUANKAO_TIME");
		if (strExamDate == null || strExamDate.trim().equals("")) {
			strExamDate = Globe.m_exam_date;
		}
		if (strExamDate != null) {
			long diffDays = DateUtils.getDisDays(DateUtils.getCurrentDayStr(), strExamDate) - 1;
			if (diffDays < 0) {
				strExamDate = mCache.getAsString("CACHE_KEY_RUANKAO_TIME_NEXT");
				if (strExamDate == null || strExamDate.trim().equals("")) {
					strExamDate = Globe.m_exam_date_next;
				}
				if (strExamDate != null) {
					diffDays = DateUtils.getDisDays(DateUtils.getCurrentDayStr(), strExamDate) - 1;
					if (diffDays < 0) {
						diffDays = 0;
					}
				}
				else {
					diffDays = 0;
				}
			}

			// Assumes strExamDate has the form year-month-day; a value with fewer than three parts
			// throws ArrayIndexOutOfBounds below. If the next date was null,
			// strExamDate is null here too, and the date line keeps its text.
			if (strExamDate != null) {
				String[] examDate = StringUtil.split(strExamDate, "-");
				String examYearInfo = "距" + examDate[0] + "年" + examDate[1] + "月" + examDate[2] + "日还有 ";
				TextView examYear = findViewById(R.id.exam_date_text);
				examYear.setText(examYearInfo);
			}

			TextView txtDay1 = findViewById(R.id.exam_date_1);
			txtDay1.setText(String.valueOf(diffDays / 100));

			TextView txtDay2 = findViewById(R.id.exam_date_2);
			txtDay2.setText(String.valueOf(diffDays % 100 / 10));

			TextView txtDay3 = findViewById(R.id.exam_date_3);
			txtDay3.setText(String.valueOf(diffDays % 10));

			if (diffDays <= 30) {
				txtDay1.setTextColor(0x7FF00000);
				txtDay2.setTextColor(0x7FF00000);
				txtDay3.setTextColor(0x7FF00000);
			}
		}
	}

	/**
	 * Leaves the view unchanged when no group number is cached. It is called from initView and
	 * again on each configuration refresh.
	 */
	private void setQQNum() {
		String strQQNum = mCache.getAsString("CACHE_KEY_QQ_GROUP_NUM");
		if (strQQNum != null && !strQQNum.trim().equals("")) {
			txtQQCircleNum.setText(strQQNum);
			txtQQCircleNum.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			txtQQCircleNum.getPaint().setAntiAlias(true);
		}
	}

	/**
	 * The flag is raised before binding so clicks are blocked for the whole update. It is dropped
	 * again at once if bindService returns false.
	 */
	private void bindAppService() {
		Intent intent = new Intent();
		intent.setClass(this, MyExamUpdateService.class);
		intent.putExtra(RalneBexApplication.APP_SERVICE_MSG_TAG, RalneBexApplication.SERVICE_MSG_UPDATE_EXAM);
		Globe.setmIsDbUpdateFlag(true);
		boolean bindFlag = bindService(intent, conn, Service.BIND_AUTO_CREATE);
		if (!bindFlag) {
			Globe.setmIsDbUpdateFlag(false);
		}
	}

	/**
	 * Clears the update flag and, only if this activity bound the service, sends the stop request
	 * before unbinding.
	 */
	private void unBindAppService() {
		Globe.setmIsDbUpdateFlag(false);
		if (mStartServiceFlag) {
			stopAppService();
			unbindService(conn);
		}

		mStartServiceFlag = false;
		// Posts msg_start_countsth after each unbind, including the one from onDestroy.
		mHandler.sendEmptyMessage(RalneBexApplication.msg_start_countsth);
	}

	public void stopAppService() {
		Intent intent = new Intent();
		intent.setClass(this, MyExamUpdateService.class);
		// SERVICE_MSG_STOP_EXAM asks the service to stop, where bindAppService sends
		// SERVICE_MSG_UPDATE_EXAM.
		intent.putExtra(RalneBexApplication.APP_SERVICE_MSG_TAG, RalneBexApplication.SERVICE_MSG_STOP_EXAM);
		this.startService(intent);
	}

	/**
	 * Must run after initView, since every listener here targets a view looked up there.
	 */
	private void initEvent() {
		// m_heartTxtView is assigned only on Ice Cream Sandwich and above, so the listener is set
		// only there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			m_heartTxtView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					initViewData_Dync();
				}
			});
		}

		examProHappyClickInt = new OnClickListener() {
			@Override
			public void onClick(View view) {
				startHappyFunc(view);
			}
		};

		examSpecClickInt = new OnClickListener() {
			@Override
			public void onClick(View view) {
				startSpecFunc(view);
			}

			private void startSpecFunc(View view) {
				if (Globe.ismIsDbUpdateFlag() == true) {
					WarnUtils.toast(mContext,
						"版本正在升级中，分分钟!\n您可以放下手机，小休息一会，稍后见^_^");
				}
				else if (!m_bAppDateFlag) {
					WarnUtils.toast(mContext, "亲，您的系统时间发生穿越了，请调整到北京标准时间");
				}
				else {
					if (proService != null) {
						// This type id selects the exam-preparation questions opened next.
						proService.setExamProTypeID(RalneBexApplication.EXAM_TYPE_CLASSIC_SPEC);
					}
					ActivityUtils.to(ExamProTypeAnimActivity.this, Classic_kaoqian_Act.class, null);													
					overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit);
				}

			}
		};

		examFamousClickInt = new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (Globe.ismIsDbUpdateFlag() == true) {
					WarnUtils.toast(mContext,
						"版本正在升级中，分分钟!\n您可以放下手机，小休息一会，稍后见^_^");
				}
				else {
					startFamousFunc(view);
				}
			}
		};

		examProImgClickInt = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startExamTestFunc(v);
			}
		};

		// The settings button opens the platform screen and carries the unread-message badge from
		// setMessageHot.
		txtBtnSettingView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtils.to(ExamProTypeAnimActivity.this, Plat_MainView.class, null);
				overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit);
			}
		});

		View qqClickEventView = findViewById(R.id.qqcircle_num);
		qqClickEventView.setOnClickListener(new MyJoinQQGroup());

		View qqClickEventView2 = findViewById(R.id.add_qq);
		qqClickEventView2.setOnClickListener(new MyJoinQQGroup());

		ImageView imgIcon = findViewById(R.id.icon);
		imgIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				exitMyApp();
			}
		});

		midPMImageView.setOnClickListener(examProImgClickInt);
		highPMImageView.setOnClickListener(examProImgClickInt);
		famusHallImageView.setOnClickListener(examFamousClickInt);
		// The happy-bar listener is chosen once, at creation; onResume later changes only the
		// label text and colour.
		if(isNeedKaoMI()){
			happyBarImageView.setOnClickListener(examSpecClickInt);
		}
		else{
			happyBarImageView.setOnClickListener(examProHappyClickInt);
		}
	}

	/**
	 * Returns null when no join key is cached; MyJoinQQGroup then does nothing.
	 */
	private String getQqKeyBy_qqNum() {
		return mCache.getAsString("CACHE_KEY_QQ_GROUP_JOIN_KEY");
	}

	/**
	 * Opens the shared database service only when no update service is going to be started.
	 */
	protected void initDB() {
		if (!mStartServiceFlag) {
			if (proService == null) {
				proService = RalneBexApplication.getSingleDBInstance(this);
			}
		}
	}

	protected void startFamousFunc(View view) {
		if (Globe.ismIsDbUpdateFlag() == true) {
			WarnUtils.toast(mContext,
				"版本正在升级中，分分钟!\n您可以放下手机，小休息一会，稍后见^_^");
		}
		else {
			ActivityUtils.to(this, Famous_Hall_Activity.class, null);
			overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit);
		}
	}

	protected void startHappyFunc(View view) {
		if (Globe.ismIsDbUpdateFlag() == true) {
			WarnUtils.toast(mContext,
				"版本正在升级中，分分钟!\n您可以放下手机，小休息一会，稍后见^_^");
		}
		else {
			ActivityUtils.to(this, Func_Main_Activity.class, null);
			overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit);
		}
	}

	/**
	 * Checks run in order: update in progress, forced update, wrong system time. Only then is the
	 * exam type set and MainActivity opened. The forced-update state is re-read from the database
	 * on every click, so a forced version found after resume still blocks entry.
	 */
	protected void startExamTestFunc(View view) {
		if (Globe.ismIsDbUpdateFlag() == true) {
			WarnUtils.toast(mContext,
				"版本正在升级中，分分钟!\n您可以放下手机，小休息一会，稍后见^_^");
		}
		else {
			getUpdateForceFlag();
			if (m_updateForce) {
				WarnUtils.toast(mContext, m_updateWelcome);
			}
			else if (!m_bAppDateFlag) {
				WarnUtils.toast(mContext, "亲，您的系统时间发生穿越了，请调整到北京标准时间");
			}
			else {
				if (proService == null) {
					proService = RalneBexApplication.getSingleDBInstance(this);
				}
				switch (view.getId()) {
					case R.id.middle_pm_image:
						MobclickAgent.onEvent(mContext, "exam_type_itpm_middle");
						// Exam database type 400 maps the middle button to the junior exam; all
						// others use the intermediate one.
						if (400 == AppInitCfg.getAppExamDBType()) {
							proService.setExamProTypeID(RalneBexApplication.EXAM_TYPE_INIT_PM_SELECT);
						}
						else {
							proService.setExamProTypeID(RalneBexApplication.EXAM_TYPE_MID_PM_SELECT);
						}
						break;
					case R.id.high_pm_image:
						MobclickAgent.onEvent(mContext, "exam_type_itpm_high");
						proService.setExamProTypeID(RalneBexApplication.EXAM_TYPE_HIGH_PM_SELECT);
						break;
					default:
						break;
				}
				ActivityUtils.to(this, MainActivity.class, null);
				overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit);
			}
		}
	}

	/**
	 * Applies the same version comparison as displayVerUpdateMsg, without a dialog or the daily
	 * limit. It can set m_updateForce to true but never back to false.
	 */
	private void getUpdateForceFlag() {
		if (proService == null) {
			proService = RalneBexApplication.getSingleDBInstance(this);
		}

		AppUrlInfo appUrlInfo = proService.getAppUrlInfoByPackName(mContext.getPackageName());
		if (appUrlInfo != null) {
			int currVerCode = ToolUtils.getVersionValFromXml(mContext);
			if (appUrlInfo.getVerCode_ForceCode() > currVerCode || appUrlInfo.getVerCode() > currVerCode) {
				if (appUrlInfo.getVerCode_ForceCode() > currVerCode) {
					m_updateForce = true;
				}
				m_updateWelcome = appUrlInfo.getVersion_update_sth();
				if (!StringUtil.isNotEmpty(m_updateWelcome)) {
					m_updateWelcome = UPDATE_WELCOME_DEFAULT;
				}
			}
		}
	}

	/**
	 * If inflating the layout runs out of memory, a fresh instance of this activity is started and
	 * the current one finished. The method returns before any view is looked up.
	 */
	private void initView() {
		try {
			setContentView(R.layout.activity_profess_type_anim);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			Intent intent = new Intent(this, ExamProTypeAnimActivity.class);
			startActivity(intent);
			finish();
			return;
		}
		
		txtBtnSettingView = findViewById(R.id.txtBtn_setting);
		midPMImageView = findViewById(R.id.middle_pm_image);
		highPMImageView = findViewById(R.id.high_pm_image);
		famusHallImageView = findViewById(R.id.famous_hall);
		happyBarImageView = findViewById(R.id.happy_bar);

		txtQQCircleNum = findViewById(R.id.qqcircle_num);
		setQQNum();
		
		try {
			ShimmerTextView mShimmerVersion = findViewById(R.id.beautiful_word);
			Shimmer m_shimmer = new Shimmer();
			m_shimmer.setDuration(1800);
			m_shimmer.start(mShimmerVersion);

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// App list positions 2 and above take the app name on the middle button; positions 2 and 5
		// also rename the high button. Position 10 then overrides both.
		if (AppInitCfg.getAppListPos() >= 2) {
			midPMImageView.setText(AppInitCfg.getAppName());
			if (AppInitCfg.getAppListPos() == 2){
				highPMImageView.setText("网络规划设计师");
			}
			else if (AppInitCfg.getAppListPos() == 5){
				highPMImageView.setText("系统架构设计师");
			}
		}

		if (AppInitCfg.getAppListPos() == 10) {
			midPMImageView.setText("信息系统管理工程师");
			highPMImageView.setText("系统规划与管理师");
		}

		initLabelView();

		LinearLayout layout = findViewById(R.id.line_view_type);

		if (proService == null) {
			proService = RalneBexApplication.getSingleDBInstance(this);
		}

		// Removals use child positions in line_view_type, and each removal shifts later children
		// left. Removing highPMImageView first, for types 200 and 400, changes which child index 5
		// refers to. Any change to the layout's child order must be matched here.
		switch (AppInitCfg.getAppExamDBType()) {
			case 200:
			case 400: {
				layout.removeView(highPMImageView);
				layout.removeViewAt(5);
				break;
			}
			case 300:
			case 500:
				highPMImageView.setText(AppInitCfg.getAppName());
				layout.removeViewAt(4);
				break;
			default:
				break;
		}

		// When the app show flag is off, the user check fails, the version name carries one of the
		// listed tags, and fewer than 40 tests are recorded, the child at index 5 is removed. For
		// "LD", the child that slides into index 5 is removed as well.
		if (!proService.isAppShowFlagOpened(AppInitCfg.getAppPackName())) {

			String strVerName = ToolUtils.getVersionNameFromXml(this);

			UserCtrlService userCtrlService = null;
			if (userCtrlService == null) {
				userCtrlService = new UserCtrlService(this);
			}

			if (!userCtrlService.CheckUserFormPri() && 
					(strVerName.contains("BD") || strVerName.contains("UC") || strVerName.contains("TM")
						|| strVerName.contains("HW") || strVerName.contains("LD"))) {
				int myTestCnt = proService.getMaxSelTestCount();
				if (40 > myTestCnt) {
					layout.removeViewAt(5);
					
					if (strVerName.contains("LD")) {
						layout.removeViewAt(5);
					}
				}
			}
		}

	}

	/**
	 * Created once, on the first setMessageHot call, and anchored to the settings button.
	 */
	private BadgeView messageHot = null;

	/**
	 * Shows the count of new network messages on the settings button; a count of zero or less
	 * hides the badge.
	 */
	private void setMessageHot() {

		if (messageHot == null) {
			messageHot = new BadgeView(this, txtBtnSettingView);
			messageHot.setTextColor(Color.WHITE);
			messageHot.setTextSize(12);
			messageHot.setBadgePosition(99);
			messageHot.setBadgeBackgroundColor(0xffff0000);
		}

		if (proService == null) {
			proService = RalneBexApplication.getSingleDBInstance(this);
		}
		int iCnt = proService.getAllNewNetMessage();
		if (iCnt <= 0) {
			messageHot.hide();
		}
		else {
			messageHot.setText(String.valueOf(iCnt));
			messageHot.show();
		}
	}

	/**
	 * The middle label stays visible only for database types 100, 200 and 400, and the high label
	 * only for 100, 300 and 500. The live-course and happy-bar labels are always shown. Position 7
	 * labels the middle button as junior.
	 */
	private void initLabelView() {
		
		int labelView_dis = 4;
		
		LabelView labelMid = new LabelView(this);
		if (AppInitCfg.getAppListPos() == 7) {
			labelMid.setText("初级");
		}
		else {
			labelMid.setText("中级");
		}

		labelMid.setTextSize(14);
		labelMid.setBackgroundColor(0xffd74e24);
		labelMid.setTargetView(findViewById(R.id.middle_pm_image), labelView_dis, Gravity.LEFT_TOP);
		if (100 != AppInitCfg.getAppExamDBType()
			&& 200 != AppInitCfg.getAppExamDBType()
			&& 400 != AppInitCfg.getAppExamDBType()) {
			labelMid.setVisibility(View.GONE);
		}

		LabelView labelHigh = new LabelView(this);
		labelHigh.setText("高级");
		labelHigh.setTextSize(14);
		labelHigh.setBackgroundColor(0xffe91e63);
		labelHigh.setTargetView(findViewById(R.id.high_pm_image), labelView_dis, Gravity.LEFT_TOP);
		if (100 != AppInitCfg.getAppExamDBType()
			&& 300 != AppInitCfg.getAppExamDBType()
			&& 500 != AppInitCfg.getAppExamDBType()) {
			labelHigh.setVisibility(View.GONE);
		}

		LabelView labelFamousHall = new LabelView(this);
		labelFamousHall.setText("直播课");
		labelFamousHall.setTextSize(13);
		labelFamousHall.setBackgroundColor(0xffff6f5a);
		labelFamousHall.setTargetView(findViewById(R.id.famous_hall), labelView_dis, Gravity.LEFT_TOP);

		LabelView labelHappy = new LabelView(this);
		labelHappy.setText("加油站");
		labelHappy.setTextSize(13);
		labelHappy.setBackgroundColor(0xffff6f5a);
		labelHappy.setTargetView(findViewById(R.id.happy_bar), labelView_dis, Gravity.LEFT_TOP);

	}

	/**
	 * unBindAppService also queues msg_start_countsth, so the day count can run during teardown.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unBindAppService();
	}

	/**
	 * Only the first back key-down, with repeat count 0, is consumed and routed to exitMyApp;
	 * key-up and repeated events go to the default handling.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
			&& event.getRepeatCount() == 0) {

			exitMyApp();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Starts at 0, so the first press is always more than 2000 ms after it and shows the hint.
	 */
	private long	mExitTime;

	/**
	 * Finishes only on a second press within 2000 ms. For example, a press at t followed by one at
	 * t+1500 ms exits; at t+2500 ms the hint shows again and the timer restarts. During an update,
	 * presses only show the upgrade toast.
	 */
	private void exitMyApp() {

		if (Globe.ismIsDbUpdateFlag() == true) {
			WarnUtils.toast(mContext,
				"版本正在升级中，分分钟!\n您可以放下手机，小休息一会，稍后见^_^");
		}
		else {
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				WarnUtils.toast(this, "再按一次退出程序");
				mExitTime = System.currentTimeMillis();
			}
			else {
				finish();
			}
		}
	}

	/**
	 * Turns off automatic activity duration tracking and debug mode for analytics, then configures
	 * sharing credentials.
	 */
	private void initUmengContext() {

		// Bugly is initialised only on Ice Cream Sandwich and above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			Bugly.init(getApplicationContext(), AppInitCfg.getAppBuglyID(), false);
		}

		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.setDebugMode(false);

		UmengSocialInit();
	}

	private void UmengSocialInit() {
		PlatformConfig.setQQZone(AppInitCfg.getAppShare_QQID(), AppInitCfg.getAppShare_QQKey());
	}

	/**
	 * Used by both the group-number text and the add button. It does nothing when the join key is
	 * missing or blank.
	 */
	class MyJoinQQGroup implements OnClickListener {

		public void onClick(View v) {

			if (Globe.ismIsDbUpdateFlag() == true) {
				WarnUtils.toast(mContext,
					"版本正在升级中，分分钟!\n您可以放下手机，小休息一会，稍后见^_^");
			}
			else {
				String qqKey = getQqKeyBy_qqNum();
				if (StringUtil.isNotEmpty(qqKey)) {
					ActivityUtils.joinQQGroup(mContext, qqKey);
				}
			}
		}
	}

	/**
	 * Implemented by callback and registered with the update service on bind. Results are either
	 * "finish" or an Integer handler message code.
	 */
	public interface ICallbackResult {
		public void OnBackResult(Object result);
	}

	/**
	 * initViewData_Dync and taps on m_heartTxtView pick from these at random; duplicated entries
	 * weight the choice.
	 */
	private static final String[] mHeartWords = {
		"与其担心未来，不如现在努力！",
		"运气就是机会碰巧撞到了你的努力！",
		"可以一无所有，但不能一无是处。",
		"一个人的行走范围，就是他的世界",
		"所谓迷茫，就是你的才华还配不上你的梦想。",
		"有些事情，不是看到希望才去坚持，而是坚持了才看到希望。",
		"努力不一定会带来改变，但可能是一个让你变得“好一点”的机会。",
		"这世上，没有谁活得比谁容易，只是有人在呼天抢地，有人在默默努力。",
		"人生目标确定容易实现难，但如果不去行动，那么连实现的可能也不会有。",
		"遇到挫折，你沮丧“为什么倒霉的总是我”，可有人却在其中寻找成功的可能。",
		"看到别人的成功，你总因为自己的平庸怨天尤人，却没看到在你玩耍时别人默默的努力。",
		"阻挡你前进的不是高山大海，而往往是自己鞋底一粒小小的沙粒！",
		"走过一些弯路，也好过原地踏步。",
		"脾气这东西，发出去是秉性，收回来是功力。你能多快控制住自己的情绪，就能多快获得成功，不论感情，还是职业。",
		"成功的快乐，收获的满足，不在奋斗的终点，而在拼搏的过程，该你走的路，要自己去走，别人无法替代。",
		"看到，不等於看見； 看見，不等於看清； 看清，不等於看懂； 看懂，不等於看透； 看透，不等於看開。",
		"别怨恨上天的不公,它永远不会听的到,而你的青春却在你的愁怅中渐渐逝去.",
		"人生的高度，不是来自他取得了多少成就，而是他的脚下踩过了多少艰难和困苦。于是想起耶酥来，是整个欧洲的苦难垫起了他。想起孔子，周礼不存，生灵涂炭，才有了《春秋》。",
		"阻挡你前进的不是高山大海，而往往是自己鞋底一粒小小的沙粒！",
		"总觉得别人把你看轻了，实则是你把自己看重了。但凡有分量的人，都懂得拿捏＂轻重＂：一人独处时，看重自己。与人相处时，别把自己看得太重。",
		"想要走的更快，请独行；要想走的更远，请结伴而行！",
		"很多事不是看到了希望才去努力，而是努力了才能看到希望",
		"我们必须咬紧牙关，全力以赴去做一件事情；否则，我们终将一事无成。",
		"藏巧于拙，用悔而明；寓清于浊，以屈为伸；不要抱怨生活中遇到的困难与挫折，而应把这当成磨练自己的机会。",
		"轻财足以聚人，律已足以服人；量宽足以得人，身先足以率人，必能忍人不能忍之触忤，斯能为人不能为之事功。",
		"别和往事过不去，因为它已经过去， 别和现实过不去，因为你还要过下去。",
		"并不是你身处的逆境决定了你是什么样的人，而是你对逆境的回应决定了你是怎样的人。",
		"无论才能、知识多么卓著，如果缺乏热情，则无异纸上画饼充饥，无补于事。",
		"所谓迷茫，就是你的才华还配不上你的梦想。",
		"闻事不喜不惊者，可以当大事；听谤不怒不怨者，可以处烦嚣；遇难不避不畏者，可以担重任；用心不忮不求者，可以举大略；做人不浮不躁者，可以固根本",
		"水，越淡越清澈；人，越淡越快乐。享受，都以付出为代价。你扮演的角色越多，活得就越累。淡然，使人简单；简单，使人快乐。",
		"多躁者必无沉毅之识，多畏者必无卓越之见，多欲者必无慷慨之节，多言者必无质实之心，多勇者必无文学之雅——曾国藩",
		"没有风浪，就不能显示帆的本色；没有曲折，就无法品味人生的乐趣。",
		"每个人都有五个不停旋转的球：工作、健康、家庭、朋友和灵魂。工作是橡胶球，掉下去会弹起来；而另外四个都是玻璃球，掉了就碎了。",
		"不管你如何尽心尽力， 都有可能不被欣赏， 总有人认为不够， 既然如此， 别人的眼光有什么资格令你放弃梦想？ ——几米",
		"运气就是机会碰巧撞到了你的努力！",
		"我告诉自己，要记得你是谁，也要忘记你是谁。失意得意时分别记得什么忘记什么，决定了人的高下。—— 七堇年",
		"努力不一定会带来改变，但可能是一个让你变得“好一点”的机会。",
		"人生如同坐火车，风景再美也是会后退，流逝的时间和邂逅的人终渐行渐远，前行的始终是自己。",
		"有些事情，不是看到希望才去坚持，而是坚持了才看到希望。",
		"所谓宽怀，不仅指能接纳他人的缺点不足，还应容纳他人的过己之处；所谓善待，不仅是对弱者的不伤不害，还有对强者的不嫉不妒。",
		"我认为，每个人都有一个觉醒期，但觉醒的早晚决定个人的命运。——路遥 ",
		"岁月可以在皮肤上留下皱纹，却无法为灵魂刻上一丝痕迹。忧虑、恐惧、缺乏自信才使人佝偻于时间尘埃之中。",
		"这世上，没有谁活得比谁容易，只是有人在呼天抢地，有人在默默努力。",
		"人的成长要接受四个方面的教育：父母、老师、书籍，社会。有趣的是，后者似乎总是与前面三种背道而驰。",
		"人生目标确定容易实现难，但如果不去行动，那么连实现的可能也不会有。",
		"一个人想平庸，阻拦者很少；一个人想出众，阻拦者很多。不少平庸者与周围人关系融洽，不少出众者与周围人关系紧张。",
		"遇到挫折，你沮丧“为什么倒霉的总是我”，可有人却在其中寻找成功的可能。",
		"无事心不空，有事心不乱，大事心不畏，小事心不慢。——《小语》",
		"看到别人的成功，你总因为自己的平庸怨天尤人，却没看到在你玩耍时别人默默的努力。",
		"在喜欢你的人那里，去热爱生活；在不喜欢你的人那里，去看清世界。",
		"脾气这东西，发出去是秉性，收回来是功力。你能多快控制住自己的情绪，就能多快获得成功，不论感情，还是职业。",
		"时间让你成长的同时，也让你看开了许多事情，没什么非你不可，也没什么不可失去。",
		"如果这世上真有奇迹，那只是努力的另一个名字。",
		"人生七个然：凡事顺其自然，遇事处之泰然，得意之时淡然，失意之时坦然，艰辛曲折必然，历尽沧桑悟然，愿你活得悠然。",
		"你喜欢奋斗，方法就越来越多！你喜欢放弃，借口就越来越多！。",
		"多看看人生的圆满，然后带着一颗快乐感恩的心去面对人生的不圆满——这就是我所领悟的生活真谛。",
		"士人读书，第一要有志，第二要有识，第三要有恒。有志，则断不甘为下流。有识，则知学问无尽，不敢以一得自足；如河伯之观海，如井蛙之窥天，皆无见识也。有恒，则断无不成之事。此三者缺一不可。" };

	/**
	 * Static, so the value is shared by every instance of this activity. refreshNetCfgInfo clears
	 * it, and the first dialog shown sets it, which makes the second queued message skip its
	 * dialog.
	 */
	static boolean m_isMessageShowing = false;

}

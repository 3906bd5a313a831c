/*
 * Acts as the platform hub: it builds the title and buttons, puts an unread-count badge from the
 * database on the message button, and may hide the app-key and update rows. Every click goes
 * through onClick, which dispatches by view id to small launcher methods. Tapping the title
 * rapidly past a threshold calls regAppKey, which starts a network verification with the device id
 * and opens the auth screen if the check passes. onRestart replaces the activity with a fresh
 * instance, so all of this setup runs again whenever the user returns.
 */
package com.ralnebex.view_plat;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralnebex.AppInitCfg;
import com.ralnebex.db.ProblemService;
import com.ralnebex.mainview.BaseActivity;
import com.ralnebex.tool.DeviceUtility;
import com.ralnebex.tool.ToolUtils;
import com.ralnebex.userctrl.UserCtrlService;
import com.ralnebex.userctrl.User_Auth_Activity;
import com.ralnebex.view_func.Func_Main_Activity;
import com.ralnebex.webview.Plat_web_view_ruankao;
import com.ralnebex.widgt.BabushkaText;
import com.ralnebex.widgt.BadgeView;
import com.ralnebex.widgt.FButton;
import com.ralnebex_coder.R;

public class Plat_MainView extends BaseActivity implements
		View.OnClickListener {

	private Button msgBtnView;

	private ProblemService proDBService;

	private UserCtrlService userCtrlService = null;

	// 标题连续点击计数及计时，用于触发注册
	private int m_autoClick;
	private long mClickTime;

	private EditText editTxt_Key;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.plat_main_view);

		if (userCtrlService == null) {
			userCtrlService = new UserCtrlService(this);
		}

		initView();

		// The database service is created after initView but before the two calls below, because
		// both of them query it; initMessageData also needs msgBtnView from initView.
		proDBService = ProblemService.createSingleDB(this);

		initAppKeyView();
		initMessageData();
	}

	private void initMessageData() {
		int iCnt = proDBService.getAllNewNetMessage();
		// The badge is only created when the count is positive; for example, 3 new messages show a
		// red "3" at the top-left of the message button, while 0 shows no badge.
		if (iCnt > 0) {
			BadgeView messageHot = new BadgeView(this, msgBtnView);
			messageHot.setText(String.valueOf(iCnt));
			messageHot.setTextColor(Color.WHITE);
			messageHot.setTextSize(13);

			messageHot.setBadgePosition(BadgeView.POSITION_TOP_LEFT);
			messageHot.setBadgeBackgroundColor(Color.RED);

			messageHot.show();
		}
	}

	private void initAppKeyView() {

		editTxt_Key = findViewById(R.id.app_key_txt);

		// Rows are hidden only when all three conditions hold: the show flag for this package is
		// off, the version name contains one of the six markers, and the highest selected test
		// count is below 40.
		if (proDBService.isAppShowFlagOpened(AppInitCfg.getAppPackName()) == false) {

			// 软开关处于关闭状态
			String strVerName = ToolUtils.getVersionNameFromXml(Plat_MainView.this);

			if (strVerName.contains("BD") || strVerName.contains("UC")
					|| strVerName.contains("HW") || strVerName.contains("LD")
					|| strVerName.contains("TM") || strVerName.contains("MI")) {
				int myTestCnt = proDBService.getMaxSelTestCount();
				// With a count of 39 both rows are hidden; with 40 or more they stay visible.
				if (40 > myTestCnt) {

					// 没有过多的试题功能可用，鉴定达不到要求，把应用key隐藏掉
					RelativeLayout mAppKeyLayout = findViewById(R.id.LabView_AppKey);
					mAppKeyLayout.setVisibility(View.GONE);

					RelativeLayout mUpdateLayout = findViewById(R.id.LabView_update);
					mUpdateLayout.setVisibility(View.GONE);
				}
			}
		}

	}

	private void initView() {

		this.initPubView();

		BabushkaText titleText = findViewById(R.id.activity_title);
		titleText
				.addPiece(new BabushkaText.Piece.Builder(
						getResources().getString(R.string.nav_title_plat))
						.textColor(
								getResources().getColor(R.color.titleColor_main))
						.textSizeRelative(1.2f).build());
		titleText.display();
		titleText.setOnClickListener(this);

		msgBtnView = findViewById(R.id.plat_message);

		FButton shareBtn = findViewById(R.id.plat_share);
		shareBtn.setOnClickListener(this);

		FButton goodsBtn = findViewById(R.id.plat_goods);
		goodsBtn.setOnClickListener(this);

		String strVerName = ToolUtils
				.getVersionNameFromXml(Plat_MainView.this);

		if (strVerName.contains("HW")) {
			// 华为控制，隐藏掉考试用品
			goodsBtn.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.activity_title:
			doAppRegFunc();
			break;

		case R.id.app_key_set:
			regAppKey();
			break;

		case R.id.plat_message:
			startPlatMessageView();
			break;

		case R.id.plat_about:
			startPlatAboutView();
			break;

		case R.id.plat_share:
			startPlatShareView();
			break;

		case R.id.plat_goods:
			ToolUtils.startActivity(Plat_MainView.this, Func_Main_Activity.class);
			break;

		case R.id.plat_setting:
			startPlatSettingView();
			break;

		case R.id.plat_webview:
			ToolUtils.startActivity(Plat_MainView.this, Plat_web_view_ruankao.class);
			break;

		default:
			break;

		}
	}

	/**
	 * Clicks 1 to 6 only increment the counter. From the seventh click on, each click checks the
	 * gap since the last stamped click: a gap between 100 and 2000 ms resets the count and
	 * registers, and any other gap re-stamps the time. For example, the seventh click always
	 * stamps, because mClickTime starts at 0, and an eighth click 500 ms later then triggers
	 * regAppKey.
	 */
	private void doAppRegFunc() {
		m_autoClick++;
		if (m_autoClick > 6) {
			long diffTimes = System.currentTimeMillis() - mClickTime;
			if ((diffTimes <= 2000) && (diffTimes >= 100)) {
				m_autoClick = 0;
				regAppKey();
			} else {
				mClickTime = System.currentTimeMillis();
			}
		}
	}

	private void startPlatMessageView() {

		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

		intent.setClass(Plat_MainView.this, Plat_MessageActivity.class);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "Plat_MessageActivity Package not found!",
					Toast.LENGTH_SHORT).show();
		}
	}

	private void startPlatAboutView() {

		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

		intent.setClass(Plat_MainView.this, Plat_MainAbout.class);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "Plat_MainAbout Package not found!",
					Toast.LENGTH_SHORT).show();
		}
	}

	private void startPlatSettingView() {

		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

		intent.setClass(Plat_MainView.this, Plat_Settings_Activity.class);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "Plat_Settings_Activity Package not found!",
					Toast.LENGTH_SHORT).show();
		}
	}

	private void startPlatShareView() {

		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

		intent.setClass(Plat_MainView.this, Plat_ShareActivity.class);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "Plat_ShareActivity Package not found!",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// Starting a new instance and finishing this one makes onCreate rebuild the badge and row
		// visibility after returning from another screen.
		Intent intent = new Intent(this, Plat_MainView.class);
		startActivity(intent);
		finish();
	}

	protected void regAppKey() {
		// The same lazy creation as in onCreate, so this method also works if it is reached before
		// the service exists.
		if (userCtrlService == null) {
			userCtrlService = new UserCtrlService(this);
		}

		userCtrlService.startVerifyFromNet(DeviceUtility.getDeviceID(this),
				1002, findViewById(R.id.app_key_set));

		startRegDialog();
	}

	private void startRegDialog() {

		// The auth screen opens only when the service reports a passing check, and
		// overridePendingTransition right after startActivity applies the custom enter and exit
		// animations.
		if (true == userCtrlService.isNormalCheckOK()) {
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

			intent.setClass(this, User_Auth_Activity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.activity_enter,
					R.anim.activity_exit);
		}
	}

}

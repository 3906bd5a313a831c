/*
 * Shows a portrait, title-less screen with a styled heading and four tappable rows, each of which
 * opens another activity through an explicit intent started without animation. Three of the rows
 * also log an analytics event before launching, and a toast appears if the target activity cannot
 * be started. A shimmer sweep runs on the share label from setup until onDestroy cancels it.
 * Analytics session calls are paired in onResume and onPause.
 */
package com.ralnebex.view_plat;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralnebex.mainview.BaseActivity;
import com.ralnebex.widgt.BabushkaText;
import com.ralnebex_coder.R;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.umeng.analytics.MobclickAgent;

public class Plat_MainAbout extends BaseActivity implements View.OnClickListener {

	protected Context mActivity;

	protected Context mContext;

	private RelativeLayout mOwnerLayout;
	private RelativeLayout mPlatPlanLayout;
	private RelativeLayout mThanksLayout;
	private RelativeLayout mShareLayout;
	private RelativeLayout mSettingLayout;
	private RelativeLayout mHelpLayout;

	private ShimmerTextView m_shimmer_tv_share;
	private Shimmer m_shimmer = null;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// The no-title feature has to be requested before setContentView, because Android rejects
		// window features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		mActivity = this;
		mContext = this;

		setContentView(R.layout.fragment_plat);

		// initView must run before initEvents, since initEvents dereferences the layout fields
		// that initView assigns; reversing them throws a NullPointerException.
		initView();
		initEvents();
	}

	private void initView() {

		this.initPubView();

		BabushkaText titleText = findViewById(R.id.activity_title);
		titleText
				.addPiece(new BabushkaText.Piece.Builder(getResources().getString(
						R.string.exam_plat_publish))
						.textColor(
								getResources().getColor(R.color.titleColor_main))
						.textSizeRelative(1.2f).build());
		titleText.display();

		mOwnerLayout = findViewById(R.id.exam_plat_owner);
		mPlatPlanLayout = findViewById(R.id.exam_plat_plan);
		mThanksLayout = findViewById(R.id.exam_plat_thanks);
		mShareLayout = findViewById(R.id.exam_plat_share);

		m_shimmer_tv_share = findViewById(R.id.shimmer_tv_share);

		// The Shimmer is kept in a field so onDestroy can cancel it; the duration of 1600 is in
		// milliseconds per sweep.
		m_shimmer = new Shimmer();
		m_shimmer.setDuration(1600);
		m_shimmer.start(m_shimmer_tv_share);
	}

	private void initEvents() {
		mOwnerLayout.setOnClickListener(this);
		mPlatPlanLayout.setOnClickListener(this);
		mThanksLayout.setOnClickListener(this);
		mShareLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the four rows wired in initEvents reach this switch; any other id falls through to
		// default and is ignored.
		switch (v.getId()) {
		// Unlike the other three rows, the share row logs no analytics event before launching.
		case R.id.exam_plat_share:
			Intent shareintent = new Intent();
			shareintent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

			shareintent.setClass(mContext, Plat_ShareActivity.class);
			try {
				mActivity.startActivity(shareintent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(mContext, "Plat_ShareActivity Package not found!", Toast.LENGTH_SHORT)
						.show();
			}
			break;

		// Each case below follows the same pattern: log an event keyed by the row's id name, build
		// an intent with no transition animation, and fall back to a toast if the activity cannot
		// be found.
		case R.id.exam_plat_plan: {

			MobclickAgent.onEvent(mContext, "exam_plat_plan");

			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

			intent.setClass(mContext, Plat_Plan_Activity.class);
			try {
				mActivity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(mContext, "Plat_Plan_Activity Package not found!", Toast.LENGTH_SHORT)
						.show();
			}
		}
			break;

		case R.id.exam_plat_thanks: {

			MobclickAgent.onEvent(mContext, "exam_plat_thanks");

			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

			intent.setClass(mContext, Plat_Thank_TextAnimActivity.class);
			try {
				mActivity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(mContext, "Plat_Thank_TextAnimActivity Package not found!", Toast.LENGTH_SHORT)
						.show();
			}
		}
			break;

		case R.id.exam_plat_owner: {

			MobclickAgent.onEvent(mContext, "exam_plat_owner");

			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

			intent.setClass(mContext, Plat_About_Activity.class);
			try {
				mActivity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(mContext, "Plat_About_Activity Package not found!", Toast.LENGTH_SHORT)
						.show();
			}
		}
			break;

		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause below so the analytics library can time how long this
		// screen is in the foreground.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onDestroy() {

		// Either path calls super.onDestroy exactly once, so the lifecycle chain still completes
		// even if cancelling the shimmer throws.
		try {
			if (null != m_shimmer)
				m_shimmer.cancel();
		} catch (NullPointerException e) {
			e.printStackTrace();
			super.onDestroy();
			return;
		}

		super.onDestroy();
	}

}

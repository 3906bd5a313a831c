/*
 * Shows a splash screen that first requires the user to agree to the service agreement and privacy
 * policy, then fades in, animates welcome text and a keyword cloud with the days left until the
 * exam, and opens ExamProTypeAnimActivity. Consent is stored in the database through
 * ProblemService. Until it is stored, onCreate, onResume, background taps and key presses reopen
 * the consent dialog; agreeing stores it and moves on, and refusing relaunches this screen. After
 * consent, the screen leaves when the one-second fade ends or on the first tap, and both paths
 * check isFinishing before launching. A Handler alternates keyword-flow in and out messages every
 * 100 ms while the screen is shown.
 */
package com.ralnebex.mainview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.ralnebex.RalneBexApplication;
import com.ralnebex.Globe;
import com.ralnebex.db.ProblemService;
import com.ralnebex.dialog.effect.Effectstype;
import com.ralnebex.dialog.effect.NiftyDialogBuilder;
import com.ralnebex.professtype_view.ExamProTypeAnimActivity;
import com.ralnebex.tool.ActivityUtils;
import com.ralnebex.tool.DateUtils;
import com.ralnebex.tool.StringUtil;
import com.ralnebex.tool.ToolUtils;
import com.ralnebex.webview.Plat_web_view;
import com.ralnebex.widgt.BabushkaText;
import com.ralnebex.widgt.KeywordsFlow;
import com.ralnebex_coder.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.Random;

// Countdown splash screen with the privacy-consent dialog.

public class TimerDownActivity extends Activity  {
	
	public static final int splush_play_timer = 1000;//Duration of start awning.
	public static final int splush_start_timer = 100;// Delay between keyword flow animations.
	
	/**
	 * Message codes for the handler below; msg_quit_countdown has the same number as
	 * splush_play_timer, but one is a message code and the other a duration, so they never meet.
	 */
	public static final int msg_quit_countdown = 1000;
	public static final int msg_in_splush = 1001;
	public static final int msg_out_splush = 1002;
    protected int m_isPermissFlag;
    //-----------------------
	private NiftyDialogBuilder diaNiftyBuilder;
	
	//-----------------------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//Slowly alpha brightening imitation startup animation effect over.while alpha value is changed from 0.3 to 1.
		super.onCreate(savedInstanceState);
		  requestWindowFeature(Window.FEATURE_NO_TITLE); // Hidden system of Android. The title bar.
		setContentView(R.layout.timer_down_view);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  // Fixed vertical screen display.
		mCont = this;
		//-----------------------------------------------------
		updateAppService();//< Background update service network request.
		setViewEvent();
    		// Without stored consent only the dialog is shown: no fade, keyword flow or
    		// auto-advance is started, so the screen waits for an answer.
    		if(!isUserPermissReqed()) {
    			startReqPermiss();
    		} else {
    			//-----------------------------------------------------
    			//< Click to skip the splash screen.
    			View home = findViewById(R.id.timerdownview);
    			// Replaces the clickListener installed by setViewEvent, so once consent exists a
    			// tap on the background skips the splash instead of reopening the dialog.
    			home.setOnClickListener(new View.OnClickListener(){
    				@Override
    				public void onClick(View v) {
    					handler.sendEmptyMessage(msg_quit_countdown);
    				}
    			});
    			//-----------------------------------------------------
    			setTxtAnimView();//< Just using animated view TextView, show text motion display.
    			// Must run before the first msg_in_splush is handled, because it assigns
    			// keywordsFlow and fills keywords, which the handler reads.
    			initTitleBarText();
    			handler.sendEmptyMessageDelayed(msg_in_splush, splush_start_timer);
    			startSplashView(); //< Startup screen adds animation effects.
    		}
		
	}
	
	private OnClickListener req_permiss_listener_nifty = new OnClickListener(){
		public void onClick(View v) {
			// Stays -1 for any other view id, in which case the dialog is only dismissed and
			// nothing else happens.
			int retVal = -1;
			switch(v.getId()){
				case R.id.button1:
					retVal = 1;
					break;
					
				case R.id.button2:
					retVal = 2;
					break;
				default:
					break;
			}
			// The dialog is closed and its reference dropped before acting, so a later
			// startReqPermiss builds it again from scratch.
			if(diaNiftyBuilder != null){
				diaNiftyBuilder.dismiss(); 	
				diaNiftyBuilder.freeOldContext();
				diaNiftyBuilder = null;
			}
			// Agreeing writes the consent flag first, so the next launch takes the splash branch
			// in onCreate.
			if(1 == retVal){
				setUserPermissReqed();
				//-----------------------------------------------------
	        	//show transition anim active.
	            ActivityUtils.to(TimerDownActivity.this, ExamProTypeAnimActivity.class);  
	            finish();
			}
			else if(2 == retVal){
				// Refusing relaunches this activity, whose onCreate finds no consent and shows the
				// dialog again.
				reStartSelf();
			}
		}
	};
	
	//----------------------------
	private Context mCont;
	private TextView txtview_1;
	private TextView txtview_2;
	private TextView txtview_3;
	private TextView txtview_4;
	private Animation animtvLeft;
	private Animation animtvRight;
	private static String strRegID = "";
	private int mClickCount;
	private KeywordsFlow keywordsFlow;
	private Button btnIn;
	private Button btnOut;
	private ProblemService proService;
	//-----------------------
	Handler handler = new Handler() {

		// Runs on the thread that created the activity; the in and out cases reschedule each
		// other, so the keyword flow keeps cycling for as long as messages are delivered.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case msg_quit_countdown:
				// Once the splash is leaving, further taps start nothing.
				if (isFinishing())
					break;
				//-------------------------------------------
		            	//show transition anim active
				ActivityUtils.to(TimerDownActivity.this, ExamProTypeAnimActivity.class);  
		            	finish();
				//-------------------------------------------
				break;
				
			case msg_in_splush:
				// Clears the previous words before feeding six new random picks, so each round
				// shows a fresh set.
				keywordsFlow.rubKeywords();
				feedKeywordsFlow(keywordsFlow, keywords);
				keywordsFlow.go2Show(KeywordsFlow.ANIMATION_IN);
				// Example: in at 100 ms after onCreate, out at 200 ms, in again at 300 ms, and so
				// on.
				handler.sendEmptyMessageDelayed(msg_out_splush,splush_start_timer);
				break;
				
			case msg_out_splush:
				keywordsFlow.rubKeywords();
				feedKeywordsFlow(keywordsFlow, keywords);
				keywordsFlow.go2Show(2);
				handler.sendEmptyMessageDelayed(msg_in_splush,splush_start_timer);
				break;
			}
		}
	};
	

	/**
	 * Both slots are overwritten by initTextFlow and initTitleBarText before the handler first
	 * reads them.
	 */
	public String[] keywords = { "1", "2" };
	/**
	 * Stays 0 when no exam date is known, which selects the "set your exam date" text.
	 */
	private long m_DiffDays = 0;
	protected void reStartSelf(){
		Intent tentOnce = new Intent(this,TimerDownActivity.class);
	    tentOnce.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	    startActivity(tentOnce);
	    finish();
	}
	//-------------------------------------------------------
	private void updateAppService(){
		//Theare, update',and judge excessively lower style Editions.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			ToolUtils.pub_showDiagMessage_Effect("温馨提醒",
					"亲，您的手机操作系统太古老了，为了确保应用效果，建议您升级手机操作系统喔；或者联系群主提供定制版本，谢谢支持",
					TimerDownActivity.this);
		} else {
			BDAutoUpdateSDK.silenceUpdateAction(TimerDownActivity.this);// 后台自动更新检测
		}
	}
	//------------------------------------
	private View.OnTouchListener messTxtOnClick = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
			// Maps the touch point to a character offset in the dialog message to tell whether the
			// tap landed on the clickable span.
			int action = event.getAction(); 
			TextView tv = (TextView) v; 
			CharSequence text = tv.getText();
			
			if (text instanceof SpannableString) {
				if (action == MotionEvent.ACTION_UP) {
					int x = (int) event.getX();
					int y = (int) event.getY();
					// Example: a lift at x=120, y=50 with left padding 16, top padding 8 and no
					// scroll gives x=104, y=42 in text coordinates.
					x -= tv.getTotalPaddingLeft();
					y -= tv.getTotalPaddingTop();
					x += tv.getScrollX();
					y += tv.getScrollY();
					Layout layout = tv.getLayout();
					int line = layout.getLineForVertical(y);
					int off = layout.getOffsetForHorizontal(line, x); 
					
					SpannableString link = (SpannableString) text;
					// A zero-length range at off returns the spans covering that character; only a
					// hit on a span opens the policy page.
					ClickableSpan[] links = link.getSpans(off, off, ClickableSpan.class);
					if (links.length != 0) {
						startPermissUrlMessage();		 
					}
				}
			}

			// Returns true for every event, so the message view consumes all touches, not only
			// those on the span.
			return true;
		}
        
        private void startPermissUrlMessage(){
            // Appends the current time in milliseconds so each open requests a distinct URL.
            String strWebUrl = "https://privacy.example/appcfg/yssm.txt?="+new Date().getTime();
            Bundle mBundle = new Bundle();  
            mBundle.putString(Plat_web_view.INTENT_PARAM_STRING_WEBURL, strWebUrl);  
             
            mBundle.putString(Plat_web_view.INTENT_PARAM_STRING_TITLE_TXT,      
            			mCont.getResources().getString(R.string.exam_app_permison));   
            
            ActivityUtils.to(TimerDownActivity.this, Plat_web_view.class,mBundle); 
    	}
    };
   
    //----------------------------------------------------------------------------------
	
	OnClickListener clickListener=new OnClickListener()	{
		@Override
		public void onClick(View view) {
			//-------------------------------------------
			if( !isUserPermissReqed() )
			{
				startReqPermiss();
				return;
			}
			//-------------------------------------------
		}
	};
	
	
	//-------------------------------------------------
	private boolean isUserPermissReqed()
	{
		// Reads the consent flag from the database on every call, so a value written in
		// setUserPermissReqed is seen at once.
		proService = ProblemService.createSingleDB(this);
		return proService.isUserPermissYes();
	}
	
	private void setUserPermissReqed()
	{
		proService = ProblemService.createSingleDB(this);
		proService.updateUserPermissSettings( 1 );
	}

	private void setViewEvent()
	{
		RelativeLayout relView = findViewById(R.id.timerdownview);
		relView.setOnClickListener(clickListener);
	}
	
	private void startReqPermiss()
	{
		 // Builds the consent dialog with the clickable span and wires both buttons to
		 // req_permiss_listener_nifty.
		 diaNiftyBuilder = NiftyDialogBuilder.getInstance(mCont);
         Effectstype effect = Effectstype.Slidetop;
         SpannableString strMessage = new SpannableString(
                 "欢迎使用软考题库。" + '\n' +
                 "在您使用软考题库前请务必审阅、充分理解《软考题库服务协议及隐私政策》。" +
                 "你可以在\"设置\"中查看、变更、删除个人信息并管理你的授权。"+ '\n'+ 
                 "如你同意，请点击\"同意\"开始接受我们的服务。" + '\n');
                 
         // Span covers the bracketed agreement title.
         strMessage.setSpan(new URLSpan("隐私:4155551212"), 29, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 

         // Outside touches cannot cancel the dialog, so the only ways out are the two buttons.
         diaNiftyBuilder.withTitle(
        		 		getResources().getString(R.string.exam_app_permison))
                 			.withDividerColor("#11000000")
                 			.withMessage(strMessage)
                 			.setMessageClick(messTxtOnClick)
                 			.withMessageColor("#575757")
                 			.isCancelableOnTouchOutside(false)
                 			.withDuration(500)       // for duration of dialog.
                 			.withEffect(effect)      // for what style of dialog appears.
                 			.withButton1Text("同意")
                 			.setButton2Click(req_permiss_listener_nifty)
                 			.withButton2Text("不同意")
                 			.withButton1Color("#ffffff")
                 			.setButton1Click(req_permiss_listener_nifty)
                 			.show();			
	}
	
	private void startSplashView()
	{
		//--------------
		RelativeLayout splash_id = this.findViewById(R.id.timerdownview);
		// Fades the whole layout from 30% to full opacity over splush_play_timer milliseconds.
		AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);// create a AlphaAnimation object.
		                                                   //control initial, end value of control alpha.
		aa.setDuration(splush_play_timer);                 //play time as long as    1s
		splash_id.startAnimation(aa);
		// When the fade ends, it moves on to the main screen, unless a tap did this first through
		// msg_quit_countdown.
		aa.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {// start event.
			}

			@Override
			public void onAnimationRepeat(Animation animation) {// repeat event.
			}

			@Override
			public void onAnimationEnd(Animation animation) {// end event.
				// Fires once the fade completes; startMainActivity returns early if a tap already
				// finished the activity.
				startMainActivity();
			}
		});

	}
	
	
	private void setTxtAnimView(){
		txtview_1 = findViewById(R.id.txtview_1);
		txtview_2 = findViewById(R.id.txtview_2);
		txtview_3 = findViewById(R.id.txtview_3);
		txtview_4 = findViewById(R.id.txtview_4);

		animtvLeft = AnimationUtils.loadAnimation(this,
				R.anim.txtwelcome_left);
		animtvRight = AnimationUtils.loadAnimation(this,
				R.anim.txtwelcome_right);

		// Two views share each loaded animation, so each pair moves in step.
		txtview_1.startAnimation(animtvLeft);
		txtview_2.startAnimation(animtvLeft);
		txtview_3.startAnimation(animtvRight);
		txtview_4.startAnimation(animtvRight);
		
	}
	
	protected void startMainActivity() {
		// A tap may already have opened the main menu.
		if (isFinishing())
			return;
		Intent intent = new Intent(TimerDownActivity.this,ExamProTypeAnimActivity.class);
		// Starts the menu with an explicit enter/exit transition and finishes this screen so back
		// does not return to it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_enter,
				R.anim.activity_exit);// Enter/exit transition animation.
		this.finish();
	}
	
	
	//-----------------------------------------------------------
	private void initTextFlow(String strExamDate) {
		keywordsFlow = findViewById(R.id.keywordsflow);
		keywords[0] = "    加油，加油，加油";
		// Example: a difference of 30 days gives a countdown line ending in 30 and the day unit;
		// zero or a negative count falls to the reminder text.
		if(m_DiffDays>0){
			keywords[1] = "    距离考试日期"+strExamDate+"还有"+String.valueOf(m_DiffDays)+"天";
		}
		else
			keywords[1] = "亲，记得设置考试日期";
		feedKeywordsFlow(keywordsFlow, keywords);
		keywordsFlow
				.go2Show(KeywordsFlow.ANIMATION_IN);

	}
	//----------------------------------------------------
	private void initTitleBarText() {
		// The exam date comes from the database first, then from Globe when the database has none.
		String strExamDate = RalneBexApplication.getSingleDBInstance(this)
				.getExamDateFromRunningTbl();
		if(strExamDate == null)
			strExamDate = Globe.m_exam_date;

		if (strExamDate != null)
			m_DiffDays = DateUtils.getDisDays(DateUtils.getCurrentDayStr(),strExamDate);
		// A past or same-day exam date is treated as no date, so the reminder branch is taken
		// below.
		if (m_DiffDays <= 0)
			strExamDate = null;
		initTextFlow(strExamDate);
		//----------------------------------------------------------
		BabushkaText titleText = findViewById(R.id.activity_title);
		// Overwrites the reminder text fed once by initTextFlow; later handler rounds show this
		// greeting instead.
		if (strExamDate == null) {
			keywords[1] = "软考题库，祝您成功 ^_^";
		}
		else{
			// Needs at least three '-'-separated pieces, placed before, inside and after the
			// phrase in that order.
			String[] examDate = StringUtil.split(strExamDate, "-");
			String titleFirst = new StringBuilder().append(examDate[0])
					.append("距离考试日期").append(examDate[1]).append("还有")
					.append(examDate[2]).append("天").append("_")
					.toString();
			titleText.addPiece(new BabushkaText.Piece.Builder(titleFirst)
					.textColor(getResources().getColor(R.color.btnAnswer))
					.build());
		}
		// This piece is added in both cases, after the date piece when one exists.
		titleText.addPiece(new BabushkaText.Piece.Builder("考试倒计时")
				.textColor(getResources().getColor(R.color.btnAnswer))
				.build());
		titleText.display();
		//----------------------------------------------------------
		TextView logo_text = findViewById(R.id.logo_version_text);
		String strSubVer = "V";
		try {
			
			// If reading the version throws, the label stays unset and Globe keeps its previous
			// values.
			String versionName = ToolUtils.getVersionNameFromXml(this);
			logo_text.setText("当前版本号：" + strSubVer + versionName);
			//---------------------------------------------------------------------------------------------------------------
			Globe.createSingle().setAppVerName(versionName);
			Globe.createSingle().setAppVerNameStr("当前版本号：" + strSubVer + versionName);
			//---------------------------------------------------------------------------------------------------------------

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//----------------------------------------------------
	// Feeds six keywords picked at random from arr.
	private static void feedKeywordsFlow(KeywordsFlow keywordsFlow, String[] arr) {
		// Picks with replacement, so the same keyword can appear several times; arr must be
		// non-empty.
		Random random = new Random();
		for (int i = 0; i < 6; i++) {
			keywordsFlow.feedKeyword(arr[random.nextInt(arr.length)]);
		}
	}
	@Override
    public boolean onTouchEvent(MotionEvent event)
    {

        // Every touch event reaching the activity sends a quit message; after the first one
        // finishes the activity, the isFinishing check makes the rest do nothing.
        handler.sendEmptyMessage(msg_quit_countdown);
        return super.onTouchEvent(event);
    }
	
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Security permissions request.
		if(!isUserPermissReqed()) {
    			// Runs after onCreate as well, so without consent the dialog is requested from
    			// both methods on launch.
    			startReqPermiss();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
	}
	//--------------------------------------------------------
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key is consumed while consent is missing, and the dialog is requested again.
		boolean ret = true;
		//---------------------------------------
	   	if(!isUserPermissReqed()) {
    			startReqPermiss();
    	}
    	else
    	{
    			if (keyCode == KeyEvent.KEYCODE_BACK) 
    			{
    				// Back asks for confirmation instead of closing; only the confirm button
    				// finishes the activity, cancel just closes the dialog.
    				new AlertDialog.Builder(this)
    				.setMessage("确定退出系统吗？")
    				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
    					public void onClick(DialogInterface dialog, int which) 
    					{

    					} 
    				})
    				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
    					 
    					@Override
    					public void onClick(DialogInterface dialog, int whichButton) {              
    		        		finish();
    					}
    				})
    				.show();
    			}
    			else
    	     			ret = super.onKeyDown(keyCode, event);
    	}
		
		// True for back and for all keys without consent; other keys return what the default
		// handler gives.
		return ret;
	}
	
	
}

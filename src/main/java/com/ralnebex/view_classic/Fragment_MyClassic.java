/*
 * Shows the classic pre-exam screen: a fragment listing up to four multiple-choice and four
 * question-and-answer mock papers plus several mode entries, and starting the matching activity
 * when one is tapped. onCreateView inflates the layout; initView labels the papers with the
 * current classic period name read from ProblemService and hides or shows rows according to
 * AppInitCfg.getAppListPos(); initEvents then routes the clickable rows to onClick. onClick either
 * opens one of four mode activities or builds a TestModeInfoPar and hands it in a Bundle to the
 * answering screen. mActivity, stored in onAttach, is the context every launch goes through.
 */
package com.ralnebex.view_classic;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnebex.AppInitCfg;
import com.ralnebex.RalneBexApplication;
import com.ralnebex.db.ProblemService;
import com.ralnebex.model.TestModeInfoPar;
import com.ralnebex.tool.ActivityUtils;
import com.ralnebex.tool.StringUtil;
import com.ralnebex.userctrl.UserCtrlService;
import com.ralnebex.view_question.QuestionTest_ViewFlow;
import com.ralnebex.view_select.SelectQActivity_ViewFlow;
import com.ralnebex_coder.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * A single listener serves every clickable row, and onClick tells them apart by view id, so a new
 * row needs both a setOnClickListener call in initEvents and a case in onClick.
 */
public class Fragment_MyClassic extends Fragment implements View.OnClickListener {
	private Context mContext ;
	private RelativeLayout mExamModeExpLayout ;
	private RelativeLayout mExamModeChartImportLayout ;
	private RelativeLayout mExamModeCalcLayout ;  //计算器
	private RelativeLayout mClassicSelExam1 ,mClassicSelExam2 , mClassicSelExam3 ,mClassicSelExam4 ;//精典考前试题
	private RelativeLayout mClassicQueExam1 ,mClassicQueExam2 , mClassicQueExam3 ,mClassicQueExam4 ; //问答题试题
	private RelativeLayout mTypeChartLayout ;
	private RelativeLayout mClassicQueTitle ;
	private TextView mTitleClassic;
	private TextView mTitleMy;
	private TextView mTitleNews;
	private TextView mTitleTest;
	/**
	 * Holds the "text" fragment argument read in onCreate.
	 */
	private String text="";

	private UserCtrlService userCtrlService;
	
	TextView tv_front;
	ProblemService proService ;
	protected Context mActivity;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle args = getArguments();
		// Without arguments the field becomes an empty string; with arguments but no "text" key,
		// Bundle.getString gives null.
		text =args != null ? args.getString("text") : "";
		
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The attaching activity is kept for starting activities and is cast back to Activity to
		// call overridePendingTransition.
		mActivity = activity;
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {		
		super.onActivityCreated(savedInstanceState);
		
		// Application context used for building intents, showing toasts and sending analytics
		// events.
		mContext = getActivity().getApplicationContext() ;
		
	}
	
	/**
	 * Period name shared by the paper labels in initView and the test titles built in the two
	 * startSimu methods.
	 */
	private String mStrCurrClassicPrevName ;
	private int mScreenWidth;
	private int item_width;
	
	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,
	 	Bundle savedInstanceState) {
	 	 super.onCreateView(inflater, container, savedInstanceState);
	 	 View v = inflater.inflate(R.layout.fragment_classic, null);
	 	 // initView must run before initEvents, because initEvents sets listeners on the rows that
	 	 // initView looks up.
	 	 initView(v);	
	 	
	 	 initEvents() ;
	 	 
	 	 return v ;
	 }
	 
	 private void initView(View v){
		
		 mExamModeChartImportLayout = v.findViewById(R.id.exam_classic_chart_imp);
		 mExamModeExpLayout = v.findViewById(R.id.exam_classic_exp);
		 mExamModeCalcLayout = v.findViewById(R.id.exam_classic_calcu);
		 mClassicSelExam1 = v.findViewById(R.id.classic_selexam1);
		 mClassicSelExam2 = v.findViewById(R.id.classic_selexam2);
		 mClassicSelExam3 = v.findViewById(R.id.classic_selexam3);
		 mClassicSelExam4 = v.findViewById(R.id.classic_selexam4);
		 mTypeChartLayout= v.findViewById(R.id.exam_classic_chart_count);
		 	
		 mClassicQueTitle = v.findViewById(R.id.classic_eqtitle);		 
		 mClassicQueExam1 = v.findViewById(R.id.classic_eqexam1);
		 mClassicQueExam2 = v.findViewById(R.id.classic_eqexam2);
		 mClassicQueExam3 = v.findViewById(R.id.classic_eqexam3);
		 mClassicQueExam4 = v.findViewById(R.id.classic_eqexam4);
		 
		 proService = RalneBexApplication.getSingleDBInstance(mContext);
		 // When ProblemService returns an empty name, the hard-coded default label on the next
		 // lines takes its place, so the paper labels and test titles always carry a period name.
		 mStrCurrClassicPrevName = proService.getCurrClassicPrevName();
		 if (!StringUtil.isNotEmpty(mStrCurrClassicPrevName)) {
			 mStrCurrClassicPrevName = "2020上半年";
		 }
		 
		 TextView selExamText1= v.findViewById(R.id.classic_selexam_text1);
		 TextView selExamText2= v.findViewById(R.id.classic_selexam_text2);			 
		 // Each label is the period name followed by the paper number, so row N in both lists
		 // shows the same text.
		 selExamText1.setText(mStrCurrClassicPrevName + " _考前模拟卷1");
		 TextView eqExamText1= v.findViewById(R.id.classic_eqexam_text1);	
		 TextView eqExamText2= v.findViewById(R.id.classic_eqexam_text2);
		 eqExamText1.setText(mStrCurrClassicPrevName + " _考前模拟卷1");
		 selExamText2.setText(mStrCurrClassicPrevName + " _考前模拟卷2");
		 eqExamText2.setText(mStrCurrClassicPrevName + " _考前模拟卷2");
		 
		 TextView selExamText3= v.findViewById(R.id.classic_selexam_text3);	 
		 TextView eqExamText3= v.findViewById(R.id.classic_eqexam_text3);	 
		 selExamText3.setText(mStrCurrClassicPrevName + " _考前模拟卷3");
		 eqExamText3.setText(mStrCurrClassicPrevName + " _考前模拟卷3");
		 TextView selExamText4= v.findViewById(R.id.classic_selexam_text4);	 
		 TextView eqExamText4= v.findViewById(R.id.classic_eqexam_text4);	 
		 selExamText4.setText(mStrCurrClassicPrevName + " _考前模拟卷4");
		 eqExamText4.setText(mStrCurrClassicPrevName + " _考前模拟卷4");
		 
		 // These checks run one after another with no else, so a later match can undo an earlier
		 // one; for position 9 this block first hides all three mode rows, then the position 9
		 // block shows the calculator and chart-import rows again, leaving only the explanation
		 // row hidden.
		 if (AppInitCfg.getAppListPos() >= 3) {

			 mExamModeChartImportLayout.setVisibility(View.GONE);
			 mExamModeExpLayout.setVisibility(View.GONE);
			 mExamModeCalcLayout.setVisibility(View.GONE);
		 }
		 // Position 2 hides the calculator and chart-import rows but keeps the explanation row and
		 // forces the fourth multiple-choice paper visible.
		 if (AppInitCfg.getAppListPos() == 2) {

			 mExamModeCalcLayout.setVisibility(View.GONE);
			 mExamModeChartImportLayout.setVisibility(View.GONE);
			 
			 mClassicSelExam4.setVisibility(View.VISIBLE);
		 }
		 // Positions 4 and 6 also match the block above, so they end with no mode rows and only
		 // papers 1 and 2 in each list.
		 if (AppInitCfg.getAppListPos() == 4 || AppInitCfg.getAppListPos() == 6) {

			 mClassicSelExam3.setVisibility(View.GONE);
			 mClassicSelExam4.setVisibility(View.GONE);
			 
			 mClassicQueExam3.setVisibility(View.GONE);
			 mClassicQueExam4.setVisibility(View.GONE);
			 	 
		 }	
		 
		 // Leaves only paper 1 in each list.
		 if (AppInitCfg.getAppListPos() == 8) {
			 mClassicSelExam2.setVisibility(View.GONE);
			 mClassicSelExam3.setVisibility(View.GONE);
			 mClassicSelExam4.setVisibility(View.GONE);
			 
			 mClassicQueExam2.setVisibility(View.GONE);
			 mClassicQueExam3.setVisibility(View.GONE);
			 mClassicQueExam4.setVisibility(View.GONE);
		 }
		 
		 if (AppInitCfg.getAppListPos() == 9) { //只显示选择题考前试卷1，2
			 // Hiding the question-and-answer title together with its four rows removes that whole
			 // section.
			 mClassicQueTitle.setVisibility(View.GONE);
			 
			 mClassicQueExam1.setVisibility(View.GONE);
			 mClassicQueExam2.setVisibility(View.GONE);
			 mClassicQueExam3.setVisibility(View.GONE);
			 mClassicQueExam4.setVisibility(View.GONE);
			 
			 mClassicSelExam3.setVisibility(View.GONE);
			 mClassicSelExam4.setVisibility(View.GONE);
			 
			 ((TextView)v.findViewById(R.id.classic_seltitle)).setText("考前冲刺_高频题模拟测试");
			 mExamModeCalcLayout.setVisibility(View.VISIBLE);
			 mExamModeChartImportLayout.setVisibility(View.VISIBLE);
			 
		 }
		 
		 if (AppInitCfg.getAppListPos() == 10) {
			 // For position 10 the shown papers depend on the exam type: the intermediate exam keeps
			 // papers 1 and 2 in both lists, and any other type keeps only paper 1.
			 proService = RalneBexApplication.getSingleDBInstance(mContext);
			 if(RalneBexApplication.EXAM_TYPE_MID_PM_SELECT == proService.getExamProTypeID()){
				 mClassicSelExam3.setVisibility(View.GONE);
				 mClassicSelExam4.setVisibility(View.GONE);				 
				 mClassicQueExam3.setVisibility(View.GONE);
				 mClassicQueExam4.setVisibility(View.GONE);
			 }else{
				 mClassicSelExam2.setVisibility(View.GONE);
				 mClassicSelExam3.setVisibility(View.GONE);
				 mClassicSelExam4.setVisibility(View.GONE);				 
				 mClassicQueExam2.setVisibility(View.GONE);
				 mClassicQueExam3.setVisibility(View.GONE);
				 mClassicQueExam4.setVisibility(View.GONE);
			 }			 
		 }
	 }
	 
	 
	 /**
	  * The chart-count row only gets a listener here; its visibility is never changed in initView.
	  */
	 private void initEvents(){
		 mExamModeChartImportLayout.setOnClickListener(this);
		 mExamModeExpLayout.setOnClickListener(this);
		 mExamModeCalcLayout.setOnClickListener(this);
		 mClassicSelExam1.setOnClickListener(this);
		 mClassicSelExam2.setOnClickListener(this);
		 mClassicSelExam3.setOnClickListener(this);
		 mClassicSelExam4.setOnClickListener(this);
		 
		 mClassicQueExam1.setOnClickListener(this);
		 mClassicQueExam2.setOnClickListener(this);
		 mClassicQueExam3.setOnClickListener(this);
		 mClassicQueExam4.setOnClickListener(this);
		 
		 mTypeChartLayout.setOnClickListener(this);
	}
	 
	@Override
	public void onClick(View v) {
		// A fresh Intent per click; only the four mode-row cases fill it in, and the paper cases
		// ignore it.
		Intent activityIntent = new Intent() ;
		switch (v.getId()) {
			case R.id.exam_classic_chart_count:	
				// The no-animation flag suppresses the default transition, and the
				// overridePendingTransition call right after the launch applies the app's own
				// enter and exit animations instead.
				activityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				activityIntent.setClass(mContext, Classis_TypeCount_PageMain.class);
				try {
					mActivity.startActivity(activityIntent);
					((Activity)mActivity).overridePendingTransition(R.anim.activity_enter,R.anim.activity_exit);
				} catch (ActivityNotFoundException e) {
					// A missing target activity is reported with a short toast instead of ending
					// the click handler with an exception.
					Toast.makeText(mContext,	"Classis_TypeCount_Activity Package not found!",
							Toast.LENGTH_SHORT).show();
				}	
				break;
			case R.id.exam_classic_chart_imp:
				
				activityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				activityIntent.setClass(mContext, Chart_Type2_Act.class);
				try {
					mActivity.startActivity(activityIntent);
					((Activity)mActivity).overridePendingTransition(R.anim.activity_enter,R.anim.activity_exit);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(mContext,	"Chart_Type_Act Package not found!",
							Toast.LENGTH_SHORT).show();
				}
				
				break;
			case R.id.exam_classic_calcu:
				
				activityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				activityIntent.setClass(mContext, Form_Type3_Act.class);
				try {
					mActivity.startActivity(activityIntent);
					((Activity)mActivity).overridePendingTransition(R.anim.activity_enter,R.anim.activity_exit);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(mContext,
							"Form_Type_Act Package not found!",
							Toast.LENGTH_SHORT).show();
				}
				
				break;
			case R.id.exam_classic_exp:			
				activityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				activityIntent.setClass(mContext, Goods_Type_Act.class);
				try {
					mActivity.startActivity(activityIntent);
					((Activity)mActivity).overridePendingTransition(R.anim.activity_enter,R.anim.activity_exit);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(mContext,
							"Exp_Type_Act Package not found!",
							Toast.LENGTH_SHORT).show();
				}			
				
				break;	
			//////////////////////////////////////////////////////////////////////////////////////////////////////////	
			//精典考试 _考前模拟卷
			case R.id.classic_selexam1:	
				// Position 7 uses the sprint label, which the startSimu methods leave without a
				// period prefix; other positions use the plain label.
				if(AppInitCfg.getAppListPos() == 7){
					startSimu_ClassicSelExam("考前冲刺模拟卷1");
				}
				else{
					startSimu_ClassicSelExam("模拟卷1");
				}	
				break;		
			case R.id.classic_selexam2:	
				if(AppInitCfg.getAppListPos() == 7){
					startSimu_ClassicSelExam("考前冲刺模拟卷2");
				}
				else{
					startSimu_ClassicSelExam("模拟卷2");
				}	
				break;		
				
			case R.id.classic_selexam3:	
				if(AppInitCfg.getAppListPos() == 7){
					startSimu_ClassicSelExam("考前冲刺模拟卷3");
				}
				else{
					startSimu_ClassicSelExam("模拟卷3");
				}	
				break;		
				
			case R.id.classic_selexam4:	
				if(AppInitCfg.getAppListPos() == 7){
					startSimu_ClassicSelExam("考前冲刺模拟卷4");
				}
				else{
					startSimu_ClassicSelExam("模拟卷4");
				}	
				break;				
				
			case R.id.classic_eqexam1:	
				if(AppInitCfg.getAppListPos() == 7){
					startSimu_ClassicEQ_Exam("考前冲刺模拟卷1");
				}
				else{
					startSimu_ClassicEQ_Exam("模拟卷1");
				}	
				break;		
				
			case R.id.classic_eqexam2:	
				if(AppInitCfg.getAppListPos() == 7){
					startSimu_ClassicEQ_Exam("考前冲刺模拟卷2");
				}
				else{
					startSimu_ClassicEQ_Exam("模拟卷2");
				}	
				break;					
			
			case R.id.classic_eqexam3:	
				if(AppInitCfg.getAppListPos() == 7){
					startSimu_ClassicEQ_Exam("考前冲刺模拟卷3");
				}
				else{
					startSimu_ClassicEQ_Exam("模拟卷3");
				}	
				break;		
			
			case R.id.classic_eqexam4:	
				if(AppInitCfg.getAppListPos() == 7){
					startSimu_ClassicEQ_Exam("考前冲刺模拟卷4");
				}
				else{
					startSimu_ClassicEQ_Exam("模拟卷4");
				}	
				break;					
			
		}
	}	
	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////
	//精典考试，问答 _考前模拟卷
	private void startSimu_ClassicEQ_Exam(String strSimuTestName){
		// The period prefix is added for every position except 7 and 9; for example, at position 1
		// with period name P, tapping question-and-answer paper 2 gives the title "P_模拟卷2", while
		// at position 9 it stays "模拟卷2".
		if(AppInitCfg.getAppListPos() != 7 
				&& AppInitCfg.getAppListPos() != 9){
			//测试标题，如：2020上半年_模拟卷1
			if (StringUtil.isNotEmpty(mStrCurrClassicPrevName)) {
				strSimuTestName = mStrCurrClassicPrevName + "_" + strSimuTestName;
			}
			else{
				strSimuTestName = "2020上半年_" + strSimuTestName;
			}
		}
		
		TestModeInfoPar testModePar = new TestModeInfoPar() ;
		// The built title travels as the simulated-year field, so it must match the name of the
		// paper the answering screen looks up.
		testModePar.setStrSimuYear(strSimuTestName);
		// Question-and-answer papers use EXAM_TYPE_CLASSIC_EQ as type and mode and open
		// QuestionTest_ViewFlow under that screen's MODE_KEY. Keep the value, class and key together.
		testModePar.setTestType(RalneBexApplication.EXAM_TYPE_CLASSIC_EQ);
		testModePar.setTestMode(RalneBexApplication.EXAM_TYPE_CLASSIC_EQ);
		
		Bundle mBundle = new Bundle() ;
		// The parameters go under the answering screen's own key.
		mBundle.putParcelable(QuestionTest_ViewFlow.MODE_KEY , testModePar);
		
		//跳转到答题界面  
		ActivityUtils.to(mActivity, QuestionTest_ViewFlow.class, mBundle);		
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////
	//精典考试，选择题 _考前模拟卷
	private void startSimu_ClassicSelExam(String strSimuTestName){
		// Same prefix rule as startSimu_ClassicEQ_Exam, so multiple-choice and question-and-answer
		// papers get matching titles.
		if(AppInitCfg.getAppListPos() != 7 
				&& AppInitCfg.getAppListPos() != 9){
			//测试标题，如：2020上半年_模拟卷1
			if (StringUtil.isNotEmpty(mStrCurrClassicPrevName)) {
				strSimuTestName = mStrCurrClassicPrevName + "_" + strSimuTestName;
			}
			else{
				strSimuTestName = "2020上半年_" + strSimuTestName;
			}
		}
		
		//添加统计代码
		HashMap<String, String> map = new HashMap<String, String>();
		// Only the multiple-choice path sends this analytics event, tagged with the final prefixed
		// title, before the answering screen opens.
		map.put("test_type", strSimuTestName);
		MobclickAgent.onEvent(mContext, "classic_simuTest", map);		
		
		TestModeInfoPar testModePar = new TestModeInfoPar() ;
		testModePar.setStrSimuYear(strSimuTestName);
		// Multiple-choice papers use EXAM_TYPE_CLASSIC_SELECT as type and mode and open
		// SelectQActivity_ViewFlow under its own MODE_KEY.
		testModePar.setTestType(RalneBexApplication.EXAM_TYPE_CLASSIC_SELECT);
		testModePar.setTestMode(RalneBexApplication.EXAM_TYPE_CLASSIC_SELECT);
		
		Bundle mBundle = new Bundle() ;
		// Stored under SelectQActivity_ViewFlow's key; putting it under QuestionTest_ViewFlow's
		// key would send the parameters to a key the multiple-choice screen does not use.
		mBundle.putParcelable(SelectQActivity_ViewFlow.MODE_KEY , testModePar);
		
		//跳转到答题界面
		ActivityUtils.to(mActivity, SelectQActivity_ViewFlow.class, mBundle);
	}	

}

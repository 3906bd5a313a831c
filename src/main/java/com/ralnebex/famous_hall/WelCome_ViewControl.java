/*
 * Builds a fixed information page from styled text blocks: a course introduction, sign-up
 * contacts, a team introduction and, for most app variants, an exam score summary. The constructor
 * inflates the layout and fills each block once. Nothing redraws them later, because the network
 * callbacks and pull handlers are empty. The score block reads texts that Teacher_ViewControl
 * stores in the shared cache, so it shows only what was cached before this view was built. When
 * AppInitCfg.getAppListPos() returns 9, the PMP course text replaces the general one and the score
 * block is not filled.
 */
package com.ralnebex.famous_hall;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;

import com.ralnebex.AppInitCfg;
import com.ralnebex.Globe;
import com.ralnebex.tool.StringUtil;
import com.ralnebex.viewpager.SYBViewPagerCotroller;
import com.ralnebex.widgt.BabushkaText;
import com.ralnebex.widgt.SecretTextView;
import com.ralnebex_coder.R;

public class WelCome_ViewControl extends SYBViewPagerCotroller {
		
	private Activity mactivity;
    private View mview;
    private SecretTextView secretTextView;

	public WelCome_ViewControl(Activity activity)
	{
		super(activity);
		mactivity = activity;
		mview = LayoutInflater.from(mactivity).inflate(R.layout.famous_adv_activity, null);
		initViewData();
	}
	
	private void initViewData(){
		display_kecheng_jieshao();
		display_baoming_jieshao();
		display_tuandui_jieshao();
		// For example, position 3 fills all four blocks, while position 9 fills only the course,
		// sign-up and team blocks.
		if(AppInitCfg.getAppListPos()!=9)
		{
			display_score();
		}
	}
	
	/**
	 * Reads up to seven cached strings in a fixed order: title, time, two averages, summary,
	 * previous exam report and next step. Without a title the whole block is hidden and no other
	 * key is read. Each later string is skipped when empty, so a missing one leaves no blank
	 * lines.
	 */
	private void display_score(){
		BabushkaText result_score = mview.findViewById(R.id.result_score);  
		String strScoreTitle = mCache.getAsString("CACHE_KEY_SUBJECT_SCORE_TITLE");
		if (!StringUtil.isNotEmpty(strScoreTitle)) {
			result_score.setVisibility(View.GONE);
		}
		else{
			// The title uses the heading style shared by every block: green on white, superscript,
			// 1.1 times size and bold.
			result_score.addPiece(new BabushkaText.Piece.Builder(strScoreTitle + "\n")
			  .textColor(Color.parseColor("#3ebb2b")).backgroundColor(Color.parseColor("#ffffff"))
					  .superscript().textSizeRelative(1.1f).style(Typeface.BOLD).build()); 
			String strScoreInfo = mCache.getAsString("CACHE_KEY_SUBJECT_SCORE_TIME");
			if (StringUtil.isNotEmpty(strScoreInfo)) {
				result_score.addPiece(new BabushkaText.Piece.Builder(strScoreInfo + "\n\n")
				.textColor(Color.parseColor("#2aadf5")).textSizeRelative(0.9f).style(Typeface.BOLD).build()); 
			} 
			strScoreInfo = mCache.getAsString("CACHE_KEY_SUBJECT_SCORE_AVG_MID");
			if (StringUtil.isNotEmpty(strScoreInfo)) {
				result_score.addPiece(new BabushkaText.Piece.Builder(strScoreInfo + "\n\n")
				.textColor(Color.parseColor("#ea5e42")).textSizeRelative(0.9f).style(Typeface.BOLD).build());
			}
			strScoreInfo = mCache.getAsString("CACHE_KEY_SUBJECT_SCORE_AVG_HIGH");
			if (StringUtil.isNotEmpty(strScoreInfo)) {
				result_score.addPiece(new BabushkaText.Piece.Builder(strScoreInfo + "\n\n")
				.textColor(Color.parseColor("#ea5e42")).textSizeRelative(0.9f).style(Typeface.BOLD).build());
			}
			strScoreInfo = mCache.getAsString("CACHE_KEY_SUBJECT_SCORE_ZJ");
			if (StringUtil.isNotEmpty(strScoreInfo)) {
				result_score.addPiece(new BabushkaText.Piece.Builder(strScoreInfo + "\n\n")
				.textColor(Color.parseColor("#2aadf5")).textSizeRelative(0.9f).style(Typeface.BOLD).build());
			}
			// Teacher_ViewControl does not store this key, unlike the other score keys read here.
			strScoreInfo = mCache.getAsString("CACHE_KEY_PREV_EXAM_RPT");
			if (StringUtil.isNotEmpty(strScoreInfo)) {
				result_score.addPiece(new BabushkaText.Piece.Builder(strScoreInfo + "\n\n")
				.textColor(Color.parseColor("#ea5e42")).textSizeRelative(0.9f).style(Typeface.BOLD).build());
			}
			strScoreInfo = mCache.getAsString("CACHE_KEY_SUBJECT_SCORE_HOP");
			if (StringUtil.isNotEmpty(strScoreInfo)) {
				// The last piece adds no trailing newlines, so the block ends right after its
				// text.
				result_score.addPiece(new BabushkaText.Piece.Builder(strScoreInfo)
				.textColor(Color.parseColor("#2aadf5")).textSizeRelative(0.9f).style(Typeface.BOLD).build());
			}
			// The pieces added above are drawn only when display is called. The view is then made
			// visible, because this same method hides it when no title is cached.
			result_score.display(); 
			result_score.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Only one of the two texts is written into the kecheng_jieshao view: this branch or
	 * display_pmp_jieshao, never both.
	 */
	private void display_kecheng_jieshao(){
		if(AppInitCfg.getAppListPos()==9)
			display_pmp_jieshao();
		else
		{
			BabushkaText kecheng_jieshao = mview.findViewById(R.id.kecheng_jieshao);  
			kecheng_jieshao.addPiece(new BabushkaText.Piece.Builder("  精品课程介绍  \n")
			  .textColor(Color.parseColor("#3ebb2b")).backgroundColor(Color.parseColor("#ffffff"))
					  .superscript().textSizeRelative(1.1f).style(Typeface.BOLD).build()); 
			kecheng_jieshao.addPiece(new BabushkaText.Piece.Builder("  1、教材精讲：精讲教材知识点，考试重要知识点\n\n")
			.textColor(Color.parseColor("#ca3f0c")).textSizeRelative(0.9f).style(Typeface.BOLD).build());
			kecheng_jieshao.addPiece(new BabushkaText.Piece.Builder("  2、提供业界大咖博士案例答题解析课程（中级、高级案例分开讲）；高级论文写作技巧及优秀论文范例\n\n")
			.textColor(Color.parseColor("#ca3f0c")).textSizeRelative(0.9f).style(Typeface.BOLD).build());
			kecheng_jieshao.addPiece(new BabushkaText.Piece.Builder("  3、提供业界大咖博士的中级两个科目，高级三个科目的押题课程\n\n")
			.textColor(Color.parseColor("#ca3f0c")).textSizeRelative(0.9f).style(Typeface.BOLD).build());
			kecheng_jieshao.addPiece(new BabushkaText.Piece.Builder("  4、所有课程都是直播，并提供视频录像\n\n")
			.textColor(Color.parseColor("#ca3f0c")).textSizeRelative(0.9f).style(Typeface.BOLD).build());
			kecheng_jieshao.display();
			
		}
		
	}
	
	/**
	 * Called only when the app position is 9. It writes a heading and two items, and each item
	 * puts its label and its detail on separate lines.
	 */
	private void display_pmp_jieshao(){
		BabushkaText kecheng_jieshao = mview.findViewById(R.id.kecheng_jieshao);  
		kecheng_jieshao.addPiece(new BabushkaText.Piece.Builder("  PMP精品课程介绍  \n")
		  .textColor(Color.parseColor("#3ebb2b")).backgroundColor(Color.parseColor("#ffffff"))
				  .superscript().textSizeRelative(1.1f).style(Typeface.BOLD).build()); 
		kecheng_jieshao.addPiece(new BabushkaText.Piece.Builder("  1、教材同步视频教程：\r\nPMP第六版教材精讲课程试听： "
					+ "https://share.example/s/course-preview\n\n")
		.textColor(Color.parseColor("#ca3f0c")).textSizeRelative(0.9f).style(Typeface.BOLD).build());
		kecheng_jieshao.addPiece(new BabushkaText.Piece.Builder("  2、代报名服务：\r\n直接给您报名申请表模板，您填写完后我们进行代报名，由合作机构帮您录入35PDU课时，"
				+ "并完成英文报名流程,PDU有效期为1年。")
		.textColor(Color.parseColor("#ca3f0c")).textSizeRelative(0.9f).style(Typeface.BOLD).build());
		kecheng_jieshao.display();
	}
	
	/**
	 * Follows the same pattern as the other blocks: a green heading piece, then body pieces in one
	 * colour at 0.9 size, then display.
	 */
	private void display_tuandui_jieshao(){
		BabushkaText tuandui_jieshao = mview.findViewById(R.id.tuandui_jieshao);  
		tuandui_jieshao.addPiece(new BabushkaText.Piece.Builder("  团队介绍  \n")
		  .textColor(Color.parseColor("#3ebb2b")).backgroundColor(Color.parseColor("#ffffff"))
				  .superscript().textSizeRelative(1.1f).style(Typeface.BOLD).build()); 
		tuandui_jieshao.addPiece(new BabushkaText.Piece.Builder("  1、业界大咖博士，全国计算机技术与软件专业技术资格（水平）考试用书编委会主任，多次参与软考命题和阅卷，并担任组长。\n"
				+ "林老师上课经验丰富，讲课深入浅出，课堂气氛非常活跃。\n\n")
                .textColor(Color.parseColor("#ea5e42")).textSizeRelative(0.9f).style(Typeface.BOLD).build());
		tuandui_jieshao.addPiece(new BabushkaText.Piece.Builder("  2、主讲老师：考试辅导教材作者、出版了《系统集成项目管理工程师考试章节练习》、《信息系统项目管理师考试章节练习》等。\n"
				+ "作为规则研究者非常熟悉命题要求、命题形式、命题难度、命题深度，命题重点及判卷标准等。\n"
				+ "老师对软考新教材大纲深入研究，课程内容和题目解析讲解透彻，讲课认真负责，很受同学们的欢迎和珍爱！\n\n")
		.textColor(Color.parseColor("#ea5e42")).textSizeRelative(0.9f).style(Typeface.BOLD).build());
		tuandui_jieshao.addPiece(new BabushkaText.Piece.Builder("  3、软考直播课程热播中，欢迎大家加入软考突击队，教程精讲，考点解析，真题讲解，考前押题，互动答疑，您获得的不仅仅是软考证书！")
             .textColor(Color.parseColor("#ea5e42")).textSizeRelative(0.9f).style(Typeface.BOLD).build());
		tuandui_jieshao.display();
	}
	
	private void display_baoming_jieshao(){
		BabushkaText baoming_way = mview.findViewById(R.id.baoming_way);  		
		baoming_way.addPiece(new BabushkaText.Piece.Builder("  加入精英团队  \n")
		  .backgroundColor(Color.parseColor("#ffffff")).textColor(Color.parseColor("#3ebb2b"))
				  .superscript().textSizeRelative(1.1f).style(Typeface.BOLD).build()); 
		// The contact numbers come from Globe each time this view is built, so changing them there
		// changes this text.
		baoming_way.addPiece(new BabushkaText.Piece.Builder("  1、联系群主QQ："+Globe.customSupQQnum+"、微信" + Globe.customSupTelnum + " \n\n")
		.textColor(Color.parseColor("#2aadf5")).textSizeRelative(0.9f).style(Typeface.BOLD).build());
		// Unlike the other body pieces, this one sets no relative text size.
		baoming_way.addPiece(new BabushkaText.Piece.Builder("  2、期待您的加盟，我们一起过软考")
        .textColor(Color.parseColor("#2aadf5")).style(Typeface.BOLD).build());
		baoming_way.display();
	}
	
	/**
	 * This view makes no request, so the network callbacks and pull handlers below have nothing to
	 * do.
	 */
	@Override
	public void onCallBackSuccessed(int notify, String result) {
		
	}

	@Override
	public void onCallBackFailed(int notify) {
		
	}

	@Override
	public void onshow() {
		
	}

	@Override
	public void pullToRefresh() {
		
	}

	@Override
	public void pullToLoadMore() {
		
	}

	@Override
	public View getView() {
		return mview;
	}

	@Override
	public String getTitle() {
		return "软考精英";
	}
}

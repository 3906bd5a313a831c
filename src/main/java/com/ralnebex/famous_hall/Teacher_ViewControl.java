/*
 * Shows a pull-to-refresh list of teachers loaded from a remote JSON file, and stores the exam
 * score texts from the same response in the shared cache. The constructor inflates the layout,
 * ties the list to an adapter over the lists field, then starts the request. The result returns
 * through onCallBackSuccessed or onCallBackFailed, which both send handler message 0 and end the
 * refresh. Once a success with notify 0 arrives, m_getDataFlag stops later pulls from fetching
 * again.
 */
package com.ralnebex.famous_hall;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnebex.base.net.GetNetDataImpl;
import com.ralnebex.db.ACache;
import com.ralnebex.model.Teacher_info;
import com.ralnebex.tool.StringUtil;
import com.ralnebex.viewpager.SYBViewPagerCotroller;
import com.ralnebex_coder.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.json.JSONException;
import org.json.JSONObject;

public class Teacher_ViewControl extends SYBViewPagerCotroller {
	/**
	 * Set on the first success with notify 0, even when the teacher JSON fails to parse; while it
	 * is false, each pull fetches again.
	 */
	private boolean m_getDataFlag = false;
	private Activity mactivity;
	private View mview;
	private GetNetDataImpl getNetData;
	private PullToRefreshListView pullRefreshList;
	ListView listView;
	List<Teacher_info> lists;
	TeachShouye_ListAdapter adapter;
	private String mFamousHallAddr = "";// 精英师资数据

	public Teacher_ViewControl(Activity activity) {
		super(activity);
		mactivity = activity;
		mview = LayoutInflater.from(mactivity).inflate(
				R.layout.famous_teacher_activity, null);
		// initListData needs the cache just below, so it is created here when it is still null.
		if (mCache == null)
			mCache = ACache.get(mactivity);
		initMyPullToRefresh();
		initListData();
	}

	private void initListData() {
		mFamousHallAddr = mCache.getAsString("CACHE_KEY_FAMOUS_HALL_URL");
		// A missing or empty cached base address falls back to the built-in host. The file name is
		// appended directly, so a cached base must end in a slash.
		if(!StringUtil.isNotEmpty(mFamousHallAddr)){
			mFamousHallAddr = "https://content.example/teacher/";
		}
		getNetData = new GetNetDataImpl(this);
		getNetData.getNetData_ByIon(mFamousHallAddr + "teacher2.json",
				mactivity);
		mHandler.sendEmptyMessage(1);
	}

	private void initMyPullToRefresh() {
		// 初始化下拉刷新列表
		pullRefreshList = mview
				.findViewById(R.id.pull_refresh_list);
		initPullToRefresh(pullRefreshList);
		listView = pullRefreshList.getRefreshableView();
		// The adapter keeps this same list, so items added in onCallBackSuccessed appear after
		// notifyDataSetChanged.
		lists = new ArrayList<Teacher_info>();
		adapter = new TeachShouye_ListAdapter(mactivity, lists);
		listView.setAdapter(adapter);
	}

	@Override
	public View getView() {
		return mview;
	}

	@Override
	public String getTitle() {
		return "星光大道";
	}

	@Override
	public void onCallBackSuccessed(int notify, String result) {

		if (notify == 0) {
			String teacherListJson = "";
			try {
				JSONObject json = new JSONObject(result);
				// The teacher array arrives as the string value of msg. The other fields are score
				// texts that WelCome_ViewControl reads from the cache when it builds its view. A
				// missing key throws at its get and skips the puts after it; if msg itself is
				// missing, the empty string fails in readValue and is caught there.
				teacherListJson = json.get("msg").toString();
				mCache.put("CACHE_KEY_SUBJECT_SCORE_TITLE", json.get("result_title").toString());
				mCache.put("CACHE_KEY_SUBJECT_SCORE_TIME", json.get("result_time").toString());
				mCache.put("CACHE_KEY_SUBJECT_SCORE_AVG_MID", json.get("result_avg_mid").toString());
				mCache.put("CACHE_KEY_SUBJECT_SCORE_AVG_HIGH", json.get("result_avg_high").toString());
				mCache.put("CACHE_KEY_SUBJECT_SCORE_ZJ", json.get("result_zongjie").toString());
				mCache.put("CACHE_KEY_SUBJECT_SCORE_HOP", json.get("result_nexthop").toString());
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			m_getDataFlag = true;
			try {
				Teacher_info[] arr_teach = objectMapper.readValue(
						teacherListJson, Teacher_info[].class);
				// Items are appended rather than replaced, which leaves no duplicates only because
				// the flag blocks a second load.
				for (int i = 0; i < arr_teach.length; i++) {
					lists.add(arr_teach[i]);
				}
				// With an empty array the hint text stays visible and the adapter is not notified.
				if (lists != null && lists.size() > 0) {
					TextView textHint = mview
							.findViewById(R.id.text_hint);
					textHint.setVisibility(View.GONE);
					adapter.notifyDataSetChanged();
				}
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		mHandler.sendEmptyMessage(0);
		pullRefreshList.onRefreshComplete();
	}

	@Override
	public void onCallBackFailed(int notify) {
		// A failed request ends the refresh and hides the loading hint too.
		mHandler.sendEmptyMessage(0);
		pullRefreshList.onRefreshComplete();
	}

	@Override
	public void onshow() {

	}

	@Override
	public void pullToRefresh() {
		if (!m_getDataFlag)
			initListData();
	}

	@Override
	public void pullToLoadMore() {
		if (!m_getDataFlag)
			initListData();
	}
}

/*
 * Binds a list of Teacher_info to the platform's two-line list row, with the name in text1 and the
 * introduction in text2. The list is stored as given, not copied, so a change to it shows after
 * the adapter is told its data changed.
 */
package com.ralnebex.famous_hall;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnebex.model.Teacher_info;

import java.util.List;

/** Rows of the teacher list: the name over the introduction. */
public class TeachShouye_ListAdapter extends BaseAdapter {

    private final Activity mActivity;
    private final List<Teacher_info> mList;

    public TeachShouye_ListAdapter(Activity activity, List<Teacher_info> list) {
        mActivity = activity;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with the parent for its layout parameters but not attached. A recycled row
            // is reused and only its texts are reset.
            convertView = mActivity.getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        Teacher_info teacherInfo = mList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(teacherInfo.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(teacherInfo.getIntro());
        return convertView;
    }
}

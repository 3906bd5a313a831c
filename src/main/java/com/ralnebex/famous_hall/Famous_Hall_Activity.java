/*
 * Shows two pages in a ViewPager: a welcome page and the teacher list, each supplied by a
 * SYBViewPagerCotroller. The controllers are made once in onCreate. The adapter asks each one for
 * its view when the pager creates that page, adds the view to the container, and removes it when
 * the pager drops the page.
 */
package com.ralnebex.famous_hall;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnebex.mainview.BaseActivity;
import com.ralnebex.viewpager.SYBViewPagerCotroller;
import com.ralnebex_coder.R;

/** 名师/直播: the welcome page and the teacher list as pages of a ViewPager. */
public class Famous_Hall_Activity extends BaseActivity {

    private SYBViewPagerCotroller[] mPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.famous_hall_activity);
        // Must come after setContentView, because it looks up title_back in the inflated layout.
        initPubView();
        ((TextView) findViewById(R.id.activity_title)).setText("名师直播");

        // The array's order is the page order; the adapter's count and titles all come from it.
        mPages = new SYBViewPagerCotroller[]{new WelCome_ViewControl(this), new Teacher_ViewControl(this)};
        ViewPager viewPager = findViewById(R.id.famous_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page object is the view itself, so identity is the whole test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Called each time the pager recreates the page, for example after the user
                // scrolls out of range and back.
                View view = mPages[position].getView();
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the view. The controller stays in mPages for the next
                // instantiateItem.
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mPages[position].getTitle();
            }
        });
    }
}

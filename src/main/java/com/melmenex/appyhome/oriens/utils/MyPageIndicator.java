package com.melmenex.appyhome.oriens.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Row of dots under a ViewPager, one a page; the dot of the current page is selected. The drawable
 * is expected to be a selector whose selected state marks the current page. With an endless
 * pager the page position is folded onto the page count.
 */
public class MyPageIndicator implements ViewPager.OnPageChangeListener {

    private static final int DOT_SIZE_DP = 10;
    private static final int DOT_SPACING_DP = 4;

    private Context mContext;
    private LinearLayout mContainer;
    private ViewPager mViewPager;
    private int mDrawable;
    private int mPageCount;

    public MyPageIndicator(Context context, LinearLayout containerView, ViewPager viewPager, int drawableRes) {
        this.mContext = context;
        this.mContainer = containerView;
        this.mViewPager = viewPager;
        this.mDrawable = drawableRes;
    }

    public void setPageCount(int pageCount) {
        this.mPageCount = pageCount;
    }

    /**
     * Builds the dots and follows the pager from now on.
     */
    public void show() {
        mContainer.removeAllViews();
        float density = mContext.getResources().getDisplayMetrics().density;
        int size = Math.round(DOT_SIZE_DP * density);
        int spacing = Math.round(DOT_SPACING_DP * density);
        for (int i = 0; i < mPageCount; i++) {
            ImageView dot = new ImageView(mContext);
            dot.setImageResource(mDrawable);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(spacing, 0, spacing, 0);
            mContainer.addView(dot, params);
        }
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        setIndicatorAsSelected(mViewPager.getCurrentItem());
    }

    private void setIndicatorAsSelected(int position) {
        if (mPageCount <= 0) {
            return;
        }
        int index = position % mPageCount;
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View dot = mContainer.getChildAt(i);
            dot.setSelected(i == index);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setIndicatorAsSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

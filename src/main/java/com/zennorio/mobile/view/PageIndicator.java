package com.zennorio.mobile.view;

import android.support.v4.view.ViewPager;

/**
 * 页面指示器接口，与viewpager配合使用
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    /**
     * 绑定viewpager
     */
    void setViewPager(ViewPager view);

    /**
     * 绑定viewpager与一个初始的位置
     */
    void setViewPager(ViewPager view, int initialPosition);

    /**
     * 设置viewpager的当前位置
     */
    void setCurrentItem(int item);

    /**
     * 设置一个监听器，当滑动到的当前页面改变时会接到通知。
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * 通知viewpager的数据源改变。
     */
    void notifyDataSetChanged();
}

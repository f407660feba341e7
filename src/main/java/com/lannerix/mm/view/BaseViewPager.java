/*
 * A ViewPager with the XML-inflation constructor and its own page-change listener type, which
 * LoopViewPager adapts by passing it real page positions.
 */
package com.lannerix.mm.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 页卡容器基类，带自己的翻页监听接口
 */
public class BaseViewPager extends ViewPager {

	/** 翻页监听，方法与ViewPager的相同 */
	public interface OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}

	public BaseViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

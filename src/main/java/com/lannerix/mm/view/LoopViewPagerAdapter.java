/*
 * Wraps a pager adapter and maps every outer position to the real page position % realCount. It
 * reports 1000 times the real count so that the user can swipe far in either direction.
 */
package com.lannerix.mm.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 把一个页卡适配器包成可循环的：两页以上时报告很多页，第position页显示第position % 实际页数页。
 */
public class LoopViewPagerAdapter extends PagerAdapter {

	/** 循环时的总页数是实际页数的多少倍 */
	private static final int LOOP_TIMES = 1000;

	private PagerAdapter mAdapter;

	public LoopViewPagerAdapter(PagerAdapter adapter) {
		mAdapter = adapter;
	}

	/** 实际页数 */
	public int getRealCount() {
		return mAdapter.getCount();
	}

	/** 第position页对应的实际页 */
	public int getRealPosition(int position) {
		return position % getRealCount();
	}

	/** 开始时显示的页：位于中间、对应实际第0页 */
	public int getStartPosition() {
		int realCount = getRealCount();
		if (realCount > 1) {
			// Example: 3 real pages start at 1500, and 1500 % 3 = 0. One page or none is shown
			// without looping, from position 0.
			return realCount * (LOOP_TIMES / 2);
		}
		return 0;
	}

	@Override
	public int getCount() {
		int realCount = getRealCount();
		if (realCount > 1) {
			return realCount * LOOP_TIMES;
		}
		return realCount;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Outer pages that map to the same real page can be alive at the same time. With 2 real
		// pages, 999 and 1001 both map to 1, so the wrapped adapter must return a new view on each
		// call, as BannerAdapter does.
		return mAdapter.instantiateItem(container, getRealPosition(position));
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		mAdapter.destroyItem(container, getRealPosition(position), object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return mAdapter.isViewFromObject(view, object);
	}
}

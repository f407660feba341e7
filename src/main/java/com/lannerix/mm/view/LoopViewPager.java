/*
 * Shows a LoopViewPagerAdapter and converts its very large page range into real pages for
 * listeners. Auto-scroll is a Runnable on a main-thread Handler: it moves one page and then
 * reposts itself every four seconds. startScroll and cancelScroll set mScrolling. Window attach
 * and detach pause the Runnable and resume it according to that flag.
 */
package com.lannerix.mm.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 可循环、自动翻页的页卡。监听者收到的都是实际页(取模后的位置)。
 */
public class LoopViewPager extends BaseViewPager {

	/** 自动翻页间隔(毫秒) */
	private static final long SCROLL_INTERVAL = 4000;

	private LoopViewPagerAdapter mAdapter;
	private Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mScrolling = false;

	private Runnable mScrollRunnable = new Runnable() {
		@Override
		public void run() {
			if (mAdapter != null && mAdapter.getRealCount() > 1) {
				int next = getCurrentItem() + 1;
				// Example with 3 real pages (3000 in all): at page 2999, which is real page 2, it
				// jumps to 1502 without animation and then animates to 1503, which is real page 0.
				if (next >= mAdapter.getCount()) {
					// 到了最后一页，不带动画跳回中间同一实际页
					setCurrentItem(mAdapter.getStartPosition() + mAdapter.getRealPosition(getCurrentItem()), false);
					next = getCurrentItem() + 1;
				}
				setCurrentItem(next, true);
			}
			// It reposts even with one page or no adapter, so scrolling begins as soon as there is
			// more than one real page.
			mHandler.postDelayed(this, SCROLL_INTERVAL);
		}
	};

	public LoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 设置循环适配器，显示实际第0页 */
	public void setInfinateAdapter(LoopViewPagerAdapter adapter) {
		mAdapter = adapter;
		setAdapter(adapter);
		setCurrentItem(adapter.getStartPosition(), false);
	}

	/** 设置翻页监听，位置换算成实际页 */
	public void setOnPageChangeListener(final BaseViewPager.OnPageChangeListener listener) {
		// This call resolves to ViewPager's own setter, whose parameter type differs, so it does
		// not recurse.
		setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				listener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
			}

			@Override
			public void onPageSelected(int position) {
				listener.onPageSelected(toRealPosition(position));
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				listener.onPageScrollStateChanged(state);
			}
		});
	}

	/** 开始自动翻页 */
	public void startScroll() {
		mScrolling = true;
		// Removing the Runnable first stops repeated calls from queueing two Runnables and
		// doubling the scroll speed.
		mHandler.removeCallbacks(mScrollRunnable);
		mHandler.postDelayed(mScrollRunnable, SCROLL_INTERVAL);
	}

	/** 停止自动翻页 */
	public void cancelScroll() {
		mScrolling = false;
		mHandler.removeCallbacks(mScrollRunnable);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mScrolling) {
			mHandler.removeCallbacks(mScrollRunnable);
			mHandler.postDelayed(mScrollRunnable, SCROLL_INTERVAL);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// 离开窗口(例如Fragment被替换)后不再翻页
		mHandler.removeCallbacks(mScrollRunnable);
		super.onDetachedFromWindow();
	}

	private int toRealPosition(int position) {
		// Guards the modulo in getRealPosition against zero real pages.
		if (mAdapter == null || mAdapter.getRealCount() == 0) {
			return position;
		}
		return mAdapter.getRealPosition(position);
	}
}

/*
 * Draws a row of page dots for a looping page carousel. initIndicator stores the page count and
 * loads the two background drawables, then calls refreshIndicator. refreshIndicator rebuilds one
 * ImageView dot per page, giving the current index the focus drawable and every other dot the
 * normal one. initIndicator must run first, because refreshIndicator reads the stored count and
 * drawables.
 */
package com.lannerix.mm.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 
 * 页卡轮播看时的指示器
 * 
 */
public class LoopPageIndicator extends LinearLayout {
	
	private int mTotalPage = 0;						// 总页数
	private int mCurPageNum = 0;					// 当前页
	private Context mContext;
	private Drawable mNormalDrawable;
	private Drawable mFocusDrawable;
	
	public LoopPageIndicator(Context context) {
		super(context);
		mContext = context;
	}

	public LoopPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}
	
	/**
	 * 初始化指示器
	 * 
	 * @param curPage	要显示的第几页被选中,从0开始
	 * @param totalPage	总共多少页
	 * @param normalId	不选中的背景ID
	 * @param focusId	选中的背景ID
	 */
	public void initIndicator(int curPage, int totalPage, int normalId, int focusId) {
		mTotalPage = totalPage;
		mNormalDrawable = this.getResources().getDrawable(normalId);
		mFocusDrawable = this.getResources().getDrawable(focusId);
		refreshIndicator(curPage);
	}
	
	
	/**
	 * 刷新指示器
	 * 
	 * @param curPage	刷新的页数
	 */
	public void refreshIndicator(int curPage) {
		mCurPageNum = curPage;
		
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER);
		// Each refresh discards the old dots and builds new ones, so no stale dots remain; with a
		// total of zero the row ends up empty.
		removeAllViews();
		
		ImageView newPageImageView = null;
		LayoutParams layoutParams = null;
		
		for (int i = 0; i < mTotalPage; i++) {
			layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			// Margins are raw pixels, not dp.
			layoutParams.leftMargin = 3;
			layoutParams.rightMargin = 3;
			newPageImageView = new ImageView(mContext);
			

			// A curPage outside 0..total-1 matches no index, so no dot is focused.
			if (i == mCurPageNum) {
				newPageImageView.setBackgroundDrawable(mFocusDrawable);
			} else {
				newPageImageView.setBackgroundDrawable(mNormalDrawable);
			}
			
			addView(newPageImageView, layoutParams);
		}
	}
}

/*
 * Builds a horizontal bar of five equal-width text tabs from four parallel arrays indexed by tab:
 * tag, label, icon and text colour. setCurrentTab marks one tab selected and the others
 * unselected, then reports that tab's tag. A click finds the index of the tapped view and goes
 * through the same method, so touch and programmatic selection both notify the listener.
 */
package com.lannerix.mm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannerix.mm.R;

/**
 * 主界面底栏，五个Tab。点击某个Tab或调用setCurrentTab都会选中它并通知监听者。
 */
public class TabView extends LinearLayout implements View.OnClickListener {

	/** Tab切换回调 */
	public interface OnTabChangeListener {
		void onTabChange(String tabTag);
	}

	private static final String[] TAGS = { "homepage", "evaluation", "earlyedu", "setout", "myfamliy" };
	private static final int[] TEXTS = { R.string.text_tab_homepage, R.string.text_tab_evoluation,
			R.string.text_tab_earlyedu, R.string.text_tab_setout, R.string.text_tab_myfamliy };
	private static final int[] ICONS = { R.drawable.ic_homepage_selector, R.drawable.ic_evaluation_selector,
			R.drawable.ic_earlyedu_selector, R.drawable.ic_setout_selector, R.drawable.ic_myfamliy_selector };
	private static final int[] COLORS = { R.color.text_homepage_color, R.color.text_evaluation_color,
			R.color.text_earlyedu_color, R.color.text_setout_color, R.color.text_myhome_color };

	/**
	 * Sized from TAGS, so the other three arrays must have the same length and the same order.
	 */
	private TextView[] mTabs = new TextView[TAGS.length];
	private OnTabChangeListener mListener;

	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < TAGS.length; i++) {
			TextView tab = new TextView(context);
			tab.setText(TEXTS[i]);
			tab.setCompoundDrawablesWithIntrinsicBounds(0, ICONS[i], 0, 0);
			tab.setTextColor(getResources().getColorStateList(COLORS[i]));
			tab.setGravity(Gravity.CENTER);
			tab.setOnClickListener(this);
			// Zero width with weight 1 gives each tab an equal share of the bar.
			LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
			params.gravity = Gravity.CENTER;
			addView(tab, params);
			mTabs[i] = tab;
		}
	}

	public void setOnTabChangeListener(OnTabChangeListener listener) {
		mListener = listener;
	}

	/** 选中第index个Tab(0到4)并通知监听者 */
	public void setCurrentTab(int index) {
		for (int i = 0; i < mTabs.length; i++) {
			mTabs[i].setSelected(i == index);
		}
		if (mListener != null) {
			// Fires even when the tab was already selected. An index outside 0 to 4 first
			// unselects every tab and then throws at TAGS[index].
			mListener.onTabChange(TAGS[index]);
		}
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < mTabs.length; i++) {
			if (mTabs[i] == v) {
				setCurrentTab(i);
				return;
			}
		}
	}
}

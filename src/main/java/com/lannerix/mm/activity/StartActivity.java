/*
 * Main tabbed screen. It keeps its navigation state in MyApplication fields (fragment manager, tab
 * view, current and previous tab index), so other code holding the application object sees the
 * same values. Tab tags map to indices 0 to 4, and each change passes the matching fragment class
 * to myApp.replaceFragment. Fragments call back to jump to tab 1, and the back key must be pressed
 * twice within 2 seconds to exit the process.
 */
package com.lannerix.mm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.lannerix.mm.FragmentCallback;
import com.lannerix.mm.MyApplication;
import com.lannerix.mm.R;
import com.lannerix.mm.fragment.EarlyeduActivity;
import com.lannerix.mm.fragment.EvaluationActivity;
import com.lannerix.mm.fragment.HomepageActivity;
import com.lannerix.mm.fragment.MyfamliyActivity;
import com.lannerix.mm.fragment.SetoutActivity;
import com.lannerix.mm.util.DialogUtils;
import com.lannerix.mm.util.FragmentUtils;
import com.lannerix.mm.widget.TabView;

/** 主页面 */
public class StartActivity extends FragmentActivity implements TabView.OnTabChangeListener,
FragmentCallback {

	/**
	 * The cast in onCreate succeeds only if the app's Application class is MyApplication.
	 */
	private MyApplication myApp;//声明MyApplication

	// 实现返回键退出程序,纪录最近点击一次Back按钮的时间
	private long exitTime = 0;//上次按返回键的时间

	/** 初始化当前Tab状态 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//初始化MyApplication
		myApp = (MyApplication) this.getApplication();
		//获取frament管理
		myApp.mFragmentManager = getSupportFragmentManager();
		//引入界面表示索引告诉界面用户当前状态
		myApp.mCurrentTabIndex = 0;
		// Starts on tab 0 with previous set to 1; both are overwritten on each recognised tab
		// change.
		myApp.mPreviousTabIndex = 1;

		// Must follow the mFragmentManager assignment, because setupViews hands that manager to
		// FragmentUtils.
		setupViews();
	}

	/** 初始化Tab组件的容器，即主控界面 */
	private void setupViews() {
		setContentView(R.layout.activity_start);

		myApp.mTabView = (TabView) findViewById(R.id.view_tab);//查找布局
		myApp.mTabView.setOnTabChangeListener(this);//设置Tab的切换监听
		myApp.mTabView.setCurrentTab(myApp.mCurrentTabIndex);

		myApp.mCurrentFragment = new HomepageActivity();
		//加载内容布局
		FragmentUtils.replaceFragment(myApp.mFragmentManager, R.id.layout_content, HomepageActivity.class, null, false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** 子类Fragment实现类回调父类的函数 */
	@Override
	public void onFragmentCallback(Fragment fragment, int action, Bundle params) {
		// action and params are ignored; any callback selects tab 1.
		myApp.mTabView.setCurrentTab(1);
	}

	/** 底栏点击改变事件接口回调 */
	@Override
	public void onTabChange(String tabTag) {
		// A null tag returns early; an unknown tag matches no branch and leaves both indices
		// unchanged.
		if (null == tabTag) {
			return;
		}
		// 首页
		if ("homepage".equals(tabTag)) {
			// The old index is saved as previous before current is overwritten, the same in every
			// branch.
			myApp.mPreviousTabIndex = myApp.mCurrentTabIndex;
			myApp.mCurrentTabIndex = 0;
			myApp.replaceFragment(HomepageActivity.class);
			// 评估
		} else if (tabTag.equals("evaluation")) {
			myApp.mPreviousTabIndex = myApp.mCurrentTabIndex;
			myApp.mCurrentTabIndex = 1;
			myApp.replaceFragment(EvaluationActivity.class);
			// 早教
		} else if (tabTag.equals("earlyedu")) {
			myApp.mPreviousTabIndex = myApp.mCurrentTabIndex;
			myApp.mCurrentTabIndex = 2;
			myApp.replaceFragment(EarlyeduActivity.class);
			// 游览
		} else if (tabTag.equals("setout")) {
			myApp.mPreviousTabIndex = myApp.mCurrentTabIndex;
			myApp.mCurrentTabIndex = 3;
			myApp.replaceFragment(SetoutActivity.class);
			// 我的
		} else if (tabTag.equals("myfamliy")) {
			myApp.mPreviousTabIndex = myApp.mCurrentTabIndex;
			myApp.mCurrentTabIndex = 4;
			myApp.replaceFragment(MyfamliyActivity.class);
		}
	}

	/** 实现返回键退出程序 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes back key-down events so the default back handling does not run.
		boolean result = true;
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// exitTime starts at 0, so the first press always shows the toast. With a press at
			// time t, a second press at t+1500 exits; one at t+2500 shows the toast again and
			// restarts the window.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				DialogUtils.showToast(this, "再按一次退出程序");
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				// After finishing, System.exit ends the whole process, not just this activity.
				System.exit(0);
			}
		} else {
			// Other keys, and back events that are not key-down, go to the default handling.
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}

/*
 * Holds the main screen's navigation state (fragment manager, bottom bar, tab indices and the
 * fragment on show) in public fields that other screens read and write, and swaps the content area
 * through FragmentUtils. onCreate sets up the global image loader once, before any screen can show
 * images. replaceFragment needs mFragmentManager to be assigned before it is called.
 */
package com.lannerix.mm;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lannerix.mm.util.FragmentUtils;
import com.lannerix.mm.widget.TabView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口。保存主界面的Fragment管理器、底栏和当前Tab状态，供各界面切换Tab使用。
 */
public class MyApplication extends Application {

	/** 主界面(StartActivity)的Fragment管理器 */
	public FragmentManager mFragmentManager;
	/** 主界面底栏 */
	public TabView mTabView;
	/** 当前Tab索引 */
	public int mCurrentTabIndex;
	/** 上一个Tab索引 */
	public int mPreviousTabIndex;
	/** 当前显示的Fragment */
	public Fragment mCurrentFragment;

	@Override
	public void onCreate() {
		super.onCreate();
		// This runs at process start, so adapters such as BannerAdapter can call
		// ImageLoader.getInstance().displayImage without setting it up themselves.
		initImageLoader(this);
	}

	/**
	 * 把内容区(R.id.layout_content)换成cls的新实例。事务只提交不立即执行，并允许状态丢失，
	 * 因为主界面在后台时也可能切换Tab。
	 */
	public void replaceFragment(Class<? extends Fragment> cls) {
		mCurrentFragment = FragmentUtils.replaceFragment(mFragmentManager, R.id.layout_content, cls, null, false);
	}

	/** 初始化图片加载器；已初始化时直接返回，可以反复调用。 */
	public static void initImageLoader(Context context) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (imageLoader.isInited()) {
			return;
		}
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
				.defaultDisplayImageOptions(options)
				.build();
		imageLoader.init(config);
	}
}

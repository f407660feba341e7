/*
 * Builds the app's home screen fragment: a looping image banner at the top and five image tiles
 * below it, each sized from the screen width. Once the view exists, banner items come either from
 * a fixed local list when Api.false_data is set or from a POST to Api.api_home_page. Both paths
 * feed the same BannerAdapter, LoopViewPagerAdapter and indicator setup. BannerPageChangeListener
 * keeps the dot indicator in step with the pager. A single onClick uses the stored userId and
 * babyId to choose between login, an add-baby prompt, a tab switch or a new activity.
 */
package com.lannerix.mm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.lannerix.mm.MyApplication;
import com.lannerix.mm.R;
import com.lannerix.mm.activity.HomeIntegrationActivity;
import com.lannerix.mm.activity.LoginActivity;
import com.lannerix.mm.activity.MyAddBabyAct;
import com.lannerix.mm.adapter.BannerAdapter;
import com.lannerix.mm.api.Api;
import com.lannerix.mm.base.BaseFragment;
import com.lannerix.mm.config.UserInfo;
import com.lannerix.mm.entity.BannerInfo;
import com.lannerix.mm.fragment.setout.SetoutInterpretationAct_Details;
import com.lannerix.mm.util.DensityUtil;
import com.lannerix.mm.util.PhoneHelper;
import com.lannerix.mm.util.Tool;
import com.lannerix.mm.view.BaseViewPager;
import com.lannerix.mm.view.LoopPageIndicator;
import com.lannerix.mm.view.LoopViewPager;
import com.lannerix.mm.view.LoopViewPagerAdapter;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomepageActivity extends BaseFragment implements OnClickListener {
	private LoopViewPager mViewPager;// 图片浏览
	private LoopPageIndicator mPagerIndicator;// 图片指示
	private LoopViewPagerAdapter mPagerAdapter;
	private int width = 0;
	private ImageView iv_come_early, iv_personality_detection,
			iv_home_integration, iv_city_parents, iv_activity;
	MyApplication myApp;
	
	/**
	 * Runs on every resume so the header's right text follows login state changed on other
	 * screens: it shows the login label only while no user id is stored, and is blank otherwise.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (fileHelper.getShareProf(UserInfo.USERINFO_USERID).equals("")) {
			tv_actionbar_side_right.setText("登录");
		}else{
			tv_actionbar_side_right.setText("");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.main_homepage, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		myApp = (MyApplication) getActivity().getApplication();
		// The header views styled here are inherited rather than declared in this class. The right
		// text starts blank and onResume sets its label.
		bg_actionbar_side.setBackgroundColor(getActivity().getResources()
				.getColor(R.color.bg_main_top1));

		actionbar_side_name.setText("");
		actionbar_side_name.setBackgroundResource(R.drawable.name_logo);

		tv_actionbar_side_right.setText("");
		tv_actionbar_side_right.setVisibility(View.VISIBLE);
		// The fragment itself is the listener, so taps here reach the tv_actionbar_side_right
		// branch of onClick.
		tv_actionbar_side_right.setOnClickListener(this);

		mPagerIndicator = (LoopPageIndicator) view
				.findViewById(R.id.task_list_id_indicator);
		mViewPager = (LoopViewPager) view
				.findViewById(R.id.task_list_id_banner);
		width = PhoneHelper.getScreenWidth(getActivity());

		// 7 dp converted to pixels is the margin taken from each side of every tile.
		int dip = DensityUtil.dip2px(getActivity(), 7);

		// 我要早到
		iv_come_early = (ImageView) view.findViewById(R.id.iv_come_early);
		// Each tile is half the screen width minus two margins. If the width is 1080 px and 7 dp
		// converts to 21 px, the tile width is 540 - 42 = 498.
		iv_come_early.getLayoutParams().width = width / 2 - dip * 2;
		// This tile is twice as tall as the others plus one gap, so it matches two stacked small
		// tiles. With integer math, 498 * 174 / 290 = 298, then 298 * 2 + 42 = 638; the truncation
		// happens before doubling.
		iv_come_early.getLayoutParams().height = (width / 2 - dip * 2) * 174
				/ 290 * 2 + dip * 2;
		iv_come_early.setScaleType(ScaleType.FIT_XY);
		iv_come_early.setOnClickListener(this);

		// 个性化诊断
		iv_personality_detection = (ImageView) view
				.findViewById(R.id.iv_personality_detection);
		iv_personality_detection.getLayoutParams().width = width / 2 - dip * 2;
		// The other four tiles keep a 290:174 width-to-height ratio, which gives 298 px for a 498
		// px width.
		iv_personality_detection.getLayoutParams().height = (width / 2 - dip * 2)
				* 174 / 290;
		// FIT_XY stretches the image to the computed box instead of keeping the image's own aspect
		// ratio.
		iv_personality_detection.setScaleType(ScaleType.FIT_XY);
		iv_personality_detection.setOnClickListener(this);

		// 家校共育
		iv_home_integration = (ImageView) view
				.findViewById(R.id.iv_home_integration);
		iv_home_integration.getLayoutParams().width = width / 2 - dip * 2;
		iv_home_integration.getLayoutParams().height = (width / 2 - dip * 2)
				* 174 / 290;
		iv_home_integration.setScaleType(ScaleType.FIT_XY);
		iv_home_integration.setOnClickListener(this);

		// 家长随心听
		iv_city_parents = (ImageView) view.findViewById(R.id.iv_city_parents);
		iv_city_parents.getLayoutParams().width = width / 2 - dip * 2;
		iv_city_parents.getLayoutParams().height = (width / 2 - dip * 2) * 174
				/ 290;
		iv_city_parents.setScaleType(ScaleType.FIT_XY);
		iv_city_parents.setOnClickListener(this);

		// 活动出行解读
		iv_activity = (ImageView) view.findViewById(R.id.iv_activity);
		iv_activity.getLayoutParams().width = width / 2 - dip * 2;
		iv_activity.getLayoutParams().height = (width / 2 - dip * 2) * 174
				/ 290;
		iv_activity.setScaleType(ScaleType.FIT_XY);
		iv_activity.setOnClickListener(this);

		MyApplication.initImageLoader(getActivity());

		// Picks exactly one banner source. The network path fills the pager later, when the
		// response arrives.
		if (Api.false_data) {
			setFalseData();
		} else {
			loadingHomeBanner();
		}
	}

	/**
	 * Builds three banner items that share one image URL, then sets up the pager with the same
	 * steps as the network success path.
	 */
	private void setFalseData() {
		ArrayList<BannerInfo> mInfos = new ArrayList<BannerInfo>();
		List<HashMap<String, String>> banner_list = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> infomap = new HashMap<String, String>();
		infomap.clear();
		infomap.put("mImgUrl",
				"http://pic31.nipic.com/20130718/12115012_113639688000_2.jpg");
		banner_list.add(infomap);
		HashMap<String, String> infomap1 = new HashMap<String, String>();
		infomap1.put("mImgUrl",
				"http://pic31.nipic.com/20130718/12115012_113639688000_2.jpg");
		banner_list.add(infomap1);
		HashMap<String, String> infomap2 = new HashMap<String, String>();
		infomap2.put("mImgUrl",
				"http://pic31.nipic.com/20130718/12115012_113639688000_2.jpg");
		banner_list.add(infomap2);
		// Only mImgUrl is copied into each BannerInfo; mUrl stays unset here, unlike the network
		// path.
		for (int i = 0; i < banner_list.size(); i++) {
			BannerInfo info = new BannerInfo();
			info.mImgUrl = banner_list.get(i).get("mImgUrl");
			System.out.println("--------info.mImgUrl------" + info.mImgUrl);
			mInfos.add(info);
		}
		// The indicator gets one dot per item, starts at position 0, and uses the normal and
		// focused dot drawables.
		mPagerIndicator.initIndicator(0, mInfos.size(),
				R.drawable.indicator_dot_normal,
				R.drawable.indicator_dot_focus);
		BannerAdapter mBannerAdapter = new BannerAdapter(getActivity(), mInfos);
		mPagerAdapter = new LoopViewPagerAdapter(mBannerAdapter);
		// The listener gets the real item count because pager positions in the looping adapter can
		// run past it.
		mViewPager.setInfinateAdapter(mPagerAdapter);
		mViewPager.setOnPageChangeListener(new BannerPageChangeListener(mInfos
				.size()));
		// Any auto-scroll from an earlier setup is stopped first. Scrolling restarts only with at
		// least two items; with zero or one the indicator is hidden instead.
		mViewPager.cancelScroll();
		if (mInfos.size() > 1) {
			mViewPager.startScroll();
		} else {
			mPagerIndicator.setVisibility(View.INVISIBLE);
		}
	}
	
	// 首页数据加载
	private void loadingHomeBanner() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", "6666");
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Api.api_home_page, params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						// The progress dialog opened here is closed in both onFailure and
						// onSuccess, so every finished request dismisses it.
						progressDialog.showProgress();
						LogUtils.d("conn...");
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						progressDialog.closeProgress();

						// A failed request only logs the message, and the banner keeps whatever it
						// showed before.
						LogUtils.d(msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						progressDialog.closeProgress();
						LogUtils.d("-------------------" + responseInfo.result);
						JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
						// Only a resultCode of "0" rebuilds the banner; any other code leaves the
						// current one as it is.
						if (Tool.getString(jsonObject, "resultCode").equals(
								"0")) {
							ArrayList<BannerInfo> mInfos = new ArrayList<BannerInfo>();
							JSONArray jsonArray = Tool.getJsonArray(
									jsonObject, "dataList");
							// A missing or empty dataList yields an empty list. That still
							// rebuilds the pager, and the indicator is hidden below because the
							// size is not above 1.
							if (jsonArray != null && jsonArray.length() > 0) {
								for (int i = 0; i < jsonArray.length(); i++) {
									BannerInfo info = new BannerInfo();
									JSONObject obj = Tool
											.getJSONObjectFromArray(jsonArray, i);
									// bannerImageUrl becomes the displayed image, and linkUrl is
									// kept in mUrl on each item.
									info.mImgUrl = Tool.getString(obj,
											"bannerImageUrl");
									info.mUrl = Tool.getString(obj, "linkUrl");
									mInfos.add(info);
								}
							}
							mPagerIndicator.initIndicator(0, mInfos.size(),
									R.drawable.indicator_dot_normal,
									R.drawable.indicator_dot_focus);
							BannerAdapter mBannerAdapter = new BannerAdapter(
									getActivity(), mInfos);
							mPagerAdapter = new LoopViewPagerAdapter(
									mBannerAdapter);
							mViewPager.setInfinateAdapter(mPagerAdapter);
							mViewPager
									.setOnPageChangeListener(new BannerPageChangeListener(
											mInfos.size()));
							mViewPager.cancelScroll();
							if (mInfos.size() > 1) {
								mViewPager.startScroll();
							} else {
								mPagerIndicator.setVisibility(View.INVISIBLE);
							}

						}
					}

				});

	}

	/**
	 * banner的监听
	 */
	private class BannerPageChangeListener implements
			BaseViewPager.OnPageChangeListener {
		/**
		 * These values match the states passed to onPageScrollStateChanged, where each case does
		 * nothing.
		 */
		public static final int SCROLL_STATE_IDLE = 0;

		public static final int SCROLL_STATE_DRAGGING = 1;

		public static final int SCROLL_STATE_SETTLING = 2;
		/**
		 * The number of real banner items, fixed when the listener is built.
		 */
		private int mSize;

		public BannerPageChangeListener(int size) {
			super();
			mSize = size;
		}

		public void onPageScrollStateChanged(int state) {
			switch (state) {
			case SCROLL_STATE_IDLE:
				// 无任何状态
				break;
			case SCROLL_STATE_DRAGGING:
				// 正在拖动
				break;
			case SCROLL_STATE_SETTLING:
				// 该状态自动滚动的时候触发
				break;
			}
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		public void onPageSelected(int item) {
			// Folds the looping pager's position into the real item range before moving the
			// focused dot. With 3 items, position 7 gives 7 % 3 = 1, the second dot.
			int index = item % mSize;
			mPagerIndicator.refreshIndicator(index);
		}

	}

	/**
	 * One handler serves the five tiles, the add-baby dialog's confirm and cancel buttons
	 * (showdailog is given this fragment as listener) and the header's right text.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		// 我要早到
		case R.id.iv_come_early:
			// Every tile checks in the same order. With no stored userId it opens LoginActivity,
			// and without a stored babyId it shows the add-baby dialog. Only with both does the
			// tile act.
			if (fileHelper.getShareProf("userId").equals("")) {
				intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
			} else if (fileHelper.getShareProf("babyId").equals("")) {
				showdailog("暂无宝宝，点击添加宝宝", "确定", null, HomepageActivity.this);
			} else {
				// Switches the tab view held by MyApplication to tab 1 instead of starting an
				// activity; the next two tile branches that switch tabs use tabs 2 and 3.
				myApp.mTabView.setCurrentTab(1);
			}

			break;

		// 个性化诊断
		case R.id.iv_personality_detection:

			if (fileHelper.getShareProf("userId").equals("")) {
				intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
			} else if (fileHelper.getShareProf("babyId").equals("")) {
				showdailog("暂无宝宝，点击添加宝宝", "确定", null, HomepageActivity.this);
			} else {
				myApp.mTabView.setCurrentTab(2);
			}
			break;

		// 家校共育
		case R.id.iv_home_integration:

			if (fileHelper.getShareProf("userId").equals("")) {
				intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
			} else if (fileHelper.getShareProf("babyId").equals("")) {
				showdailog("暂无宝宝，点击添加宝宝", "确定", null, HomepageActivity.this);
			} else {
				// This tile and the activity tile open their own screens instead of switching
				// tabs.
				intent = new Intent(getActivity(),
						HomeIntegrationActivity.class);
				startActivity(intent);
			}
			break;

		// 家长随心听
		case R.id.iv_city_parents:

			if (fileHelper.getShareProf("userId").equals("")) {
				intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
			} else if (fileHelper.getShareProf("babyId").equals("")) {
				showdailog("暂无宝宝，点击添加宝宝", "确定", null, HomepageActivity.this);
			} else {
				myApp.mTabView.setCurrentTab(3);
			}
			break;

		// 活动出行解读
		case R.id.iv_activity:
			if (fileHelper.getShareProf("userId").equals("")) {
				intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
			} else if (fileHelper.getShareProf("babyId").equals("")) {
				showdailog("暂无宝宝，点击添加宝宝", "确定", null, HomepageActivity.this);
			} else {
				intent = new Intent(getActivity(),
						SetoutInterpretationAct_Details.class);
				// The activityId extra is read from fileHelperCache under parentSchoolId, a
				// different store from the fileHelper used for the login checks.
				intent.putExtra("activityId", fileHelperCache.getShareProf("parentSchoolId"));
				startActivity(intent);
			}
			break;
		// Confirm on the add-baby dialog closes it and opens MyAddBabyAct with babyId "0".
		case R.id.confirm:
			dailog.dismiss();
			// 添加宝宝
			intent = new Intent(getActivity(), MyAddBabyAct.class);
			intent.putExtra("babyId", "0");
			startActivity(intent);
			break;
		case R.id.cancel:
			dailog.dismiss();
			break;
		case R.id.tv_actionbar_side_right:
			// Acts as login or logout. With no stored userId it opens LoginActivity; otherwise it
			// clears the saved login data and switches the label back to the login text without
			// leaving the screen.
			if (fileHelper.getShareProf("userId").equals("")) {
				intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
			} else {
				clearLogininfo();
				tv_actionbar_side_right.setText("登录");
			}
			break;

		default:
			break;
		}

	}
}

/*
 * Pager adapter for the home banner. Each page is a new full-size ImageView loaded through the
 * image loader, and that view is also the page key, so isViewFromObject is an identity check and
 * destroyItem only removes the view. The list is kept by reference, so a caller that changes it
 * must notify the adapter.
 */
package com.lannerix.mm.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.lannerix.mm.activity.WebActivity;
import com.lannerix.mm.config.Config;
import com.lannerix.mm.entity.BannerInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 首页轮播图：每页一张图，有链接的点击后用WebActivity打开链接。
 */
public class BannerAdapter extends PagerAdapter {

	private Context mContext;
	private List<BannerInfo> mInfos;

	public BannerAdapter(Context context, List<BannerInfo> infos) {
		mContext = context;
		mInfos = infos;
	}

	@Override
	public int getCount() {
		return mInfos.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Declared final so that each page's click listener opens the link of its own entry.
		final BannerInfo info = mInfos.get(position);
		ImageView imageView = new ImageView(mContext);
		imageView.setScaleType(ScaleType.FIT_XY);
		// Config.iv_options shows the placeholder while loading, for an empty address and when
		// loading fails.
		ImageLoader.getInstance().displayImage(info.mImgUrl, imageView, Config.iv_options);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 没有链接的图不响应
				if (!TextUtils.isEmpty(info.mUrl)) {
					Intent intent = new Intent(mContext, WebActivity.class);
					// ActivityJobsTest reads the banner link back from this "uri" extra.
					intent.putExtra("uri", info.mUrl);
					mContext.startActivity(intent);
				}
			}
		});
		container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}

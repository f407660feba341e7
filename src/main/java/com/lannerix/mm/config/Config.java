package com.lannerix.mm.config;

import com.lannerix.mm.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 存储文件名、缓存键和图片显示参数
 */
public class Config {

	/** 用户登录信息存储文件 */
	public static final String file_userLoginedInfo = "userLoginedInfo";
	/** 临时缓存存储文件(退出登录时不清除) */
	public static final String file_temporary = "temporary";

	/** 密码是否明文显示，缓存中存"1"为显示 */
	public static final String IS_PASSWORD_SHOW = "isPasswordShow";

	/** 一般图片：加载中、空地址和失败时显示默认图 */
	public static DisplayImageOptions iv_options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.empty_photo)
			.showImageForEmptyUri(R.drawable.empty_photo)
			.showImageOnFail(R.drawable.empty_photo)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.build();

	/** 老师照片：与一般图片相同 */
	public static DisplayImageOptions iv_option = iv_options;

	/** 不带默认图 */
	public static DisplayImageOptions no_iv_option = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.build();

	/** 不带加载中的图，空地址和失败时显示默认图 */
	public static DisplayImageOptions no_iv_option_bg = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.empty_photo)
			.showImageOnFail(R.drawable.empty_photo)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.build();
}

/*
 * Plain data holder for one banner: an image URL, two titles, a target URL, a description and an
 * int mLeft.
 */
package com.lannerix.mm.entity;

public class BannerInfo {
	public String mImgUrl;
	public String mTitle;
	public String mPicTitle;
	public String mUrl;
	public String mDesc;
	public int mLeft;
	public BannerInfo() {
	}
	/**
	 * Only four fields are set here; mPicTitle stays null and mLeft stays 0.
	 */
	public BannerInfo(String mImgUrl, String mTitle, String mUrl, String mDesc) {
		super();
		this.mImgUrl = mImgUrl;
		this.mTitle = mTitle;
		this.mDesc = mDesc;
		this.mUrl = mUrl;
	}
	
	
}

/*
 * Shows one image: onCreate hands the "imgurl" intent extra and the ImageView to the inherited
 * imageLoader, and tapping the image finishes the activity.
 */
package com.lannerix.mm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lannerix.mm.R;
import com.lannerix.mm.base.BaseActivity;

public class ImageViewCrop extends BaseActivity implements View.OnClickListener {

	ImageView imageview;
	String imgurl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imageview_crop);

		imageview = (ImageView) findViewById(R.id.imageview);
		// The image is the only close control; onClick ignores every other view id.
		imageview.setOnClickListener(this);

		imgurl = getIntent().getStringExtra("imgurl");
		imageLoader.displayImage(imgurl, imageview);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview:
			finish();
			break;

		default:
			break;
		}
	}

}

/*
 * Shows, in a WebView, the page whose address arrives in the "uri" Intent extra, under an action
 * bar with a logo and a back arrow. Links tapped on the page open in the same view.
 */
package com.lannerix.mm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lannerix.mm.R;
import com.lannerix.mm.base.BaseActivity;

/**
 * 加载传入地址的网页
 */
public class WebActivity extends BaseActivity implements View.OnClickListener {
	private WebView web_homepage;
	private String contentURL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web);
		initBar();
		
		bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top1));
		// The title text is cleared so the logo set as background shows on its own.
		actionbar_side_name.setText("");
		actionbar_side_name.setBackgroundResource(R.drawable.name_logo);
		iv_actionbar_side_left.setVisibility(View.VISIBLE);
		iv_actionbar_side_left.setOnClickListener(this);
		
		initView();
	}

	private void initView() {
		Intent intent=getIntent();
		// The caller must put the address under the key "uri".
		contentURL=intent.getStringExtra("uri");
		web_homepage = (WebView) findViewById(R.id.web_homepage);
		web_homepage.loadUrl(contentURL);
		// The client is set after the first loadUrl; it loads each followed link in this view and
		// returns true, so navigation stays in the app.
		web_homepage.setWebViewClient(new WebViewClient() { 
		    @Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) { 
		        view.loadUrl(url); 
		        return true; 
		      } 
		    });
	}

	@Override
	public void onClick(View v) {
		// The back arrow is the only view that uses this listener.
		switch (v.getId()) {
		case R.id.iv_actionbar_side_left:
			finish();
			break;
		}
	}
}

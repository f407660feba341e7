/*
 * Base Activity that gives each screen shared helpers, ready for subclasses once super.onCreate
 * returns. In onCreate it opens two FileHelper stores, one for login info and one for temporary
 * data, then reads the screen width and creates the progress dialog. initBar binds the title bar
 * views and must be called after setContentView with a layout holding those ids, or the
 * setVisibility call fails on null. showToast keeps one reusable Toast, hasInternet checks device
 * connectivity, and clearLogininfo blanks the stored user id and name.
 */
package com.lannerix.mm.base;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lannerix.mm.R;
import com.lannerix.mm.config.Config;
import com.lannerix.mm.config.UserInfo;
import com.lannerix.mm.util.FileHelper;
import com.lannerix.mm.util.PhoneHelper;
import com.lannerix.mm.view.MyProgressDailog;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BaseActivity extends Activity {

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	protected RelativeLayout bg_actionbar_side;
	protected TextView actionbar_side_name;
	protected TextView tv_actionbar_side_right;
	protected TextView tv_actionbar_side_left;
	protected ImageView iv_actionbar_side_right;
	protected ImageView iv_actionbar_side_left;
	private Toast mToast;

	protected FileHelper fileHelper;
	protected FileHelper fileHelperCache;
	protected MyProgressDailog progressDialog;

	protected int width;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The stores are created before setViews and before any subclass code that follows
		// super.onCreate, so fileHelper is usable there.
		initstore();
		width = PhoneHelper.getScreenWidth(this);
		setViews();
	}

	private void setViews() {
		progressDialog = new MyProgressDailog(this, R.style.progress_dialog);
	}

	public void initBar() {
		bg_actionbar_side = (RelativeLayout) findViewById(R.id.bg_actionbar_side);
		actionbar_side_name = (TextView) findViewById(R.id.actionbar_side_name);
		tv_actionbar_side_right = (TextView) findViewById(R.id.tv_actionbar_side_right);
		tv_actionbar_side_left = (TextView) findViewById(R.id.tv_actionbar_side_left);
		iv_actionbar_side_right = (ImageView) findViewById(R.id.iv_actionbar_side_right);
		iv_actionbar_side_left = (ImageView) findViewById(R.id.iv_actionbar_side_left);
		actionbar_side_name.setVisibility(View.VISIBLE);
	}

	private void initstore() {
		fileHelper = new FileHelper(getBaseContext(), Config.file_userLoginedInfo);
		fileHelperCache = new FileHelper(getBaseContext(), Config.file_temporary);
	}

	/**
	 * Accepts an Integer string resource id or any other value, shown as its text. A null or empty
	 * message shows nothing.
	 */
	public void showToast(Object message) {
		// The null test has to come first because String.valueOf(null) yields "null", which isn't
		// empty and would be shown.
		boolean flag = message == null || TextUtils.isEmpty(String.valueOf(message));
		// 当字符串不为空的时候
		if (!flag) {
			// 首次显示时创建Toast，之后复用并只更新文字
			if (mToast == null) {
				/*
				 * Toast.makeText(Context context, CharSequence text, int
				 * duration(LENGTH_LONG 设置显示字符较长时的提示框 | LENGTH_SHORT
				 * LENGTH_SHORT设置显示字符较短时的提示框))
				 */
				if (message instanceof Integer) {
					// An Integer is always taken as a string resource id, so to show a number,
					// pass it as a String.
					mToast = Toast.makeText(this, (Integer) message, Toast.LENGTH_SHORT);
				} else {
					mToast = Toast.makeText(this, String.valueOf(message), Toast.LENGTH_SHORT);
				}
				// Gravity is set only when the Toast is created, and later calls keep it centered.
				mToast.setGravity(Gravity.CENTER, 0, 0);
			} else {
				if (message instanceof Integer) {
					mToast.setText((Integer) message);
				} else {
					mToast.setText(String.valueOf(message));
				}
			}
			// Reusing one Toast means rapid calls replace the text on screen instead of queueing
			// several toasts.
			mToast.show();
		}
	}

	/**
	 * 判断网络是否连接
	 * 
	 * @param activity
	 * @return 有任一网络处于已连接状态时为true
	 */
	protected boolean hasInternet(Activity activity) {
		boolean flag = false;
		ConnectivityManager manager = (ConnectivityManager) activity.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null manager leaves flag false, so the method then reports no connection.
		if (manager != null) {
			NetworkInfo[] ns = manager.getAllNetworkInfo();
			// Stops at the first network in the CONNECTED state, so a network that is only
			// connecting does not count.
			for (int i = 0; i < ns.length; i++) {
				if (ns[i].getState() == State.CONNECTED) {
					flag = true;
					break;
				}
			}
		}
		return flag;
	}

	protected void clearLogininfo() {
		// Writes empty strings rather than removing the keys, so the entries stay present with
		// empty values.
		fileHelper.putShareProf(UserInfo.USERINFO_USERID, "");
		fileHelper.putShareProf(UserInfo.USERINFO_USERNAME, "");
	}
}

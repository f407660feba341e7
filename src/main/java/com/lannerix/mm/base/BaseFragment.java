/*
 * Abstract base Fragment with the same shared helpers as the base activity, plus back navigation,
 * command dispatch to the host activity and a confirm/cancel dialog. All setup happens in
 * onViewCreated: the root view swallows touches, the two FileHelper stores open, the title bar
 * views are bound and the progress dialog is created. These fields are therefore null before that
 * point, and every fragment layout must contain actionbar_side_name. refreshViews and commitData
 * are default FragmentInterface implementations, a no-op and false, for subclasses to override.
 */
package com.lannerix.mm.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lannerix.mm.FragmentCallback;
import com.lannerix.mm.FragmentInterface;
import com.lannerix.mm.R;
import com.lannerix.mm.config.Config;
import com.lannerix.mm.config.UserInfo;
import com.lannerix.mm.util.FileHelper;
import com.lannerix.mm.view.MyProgressDailog;
import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseFragment extends Fragment implements FragmentInterface, OnTouchListener {
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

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
	protected Dialog dailog;

	@Override
	public void refreshViews() {
	}

	@Override
	public boolean commitData() {
		return false;
	}

	protected void back() {
		// popBackStackImmediate runs the pop synchronously and does nothing if the back stack is
		// empty.
		FragmentManager fm = getFragmentManager();
		fm.popBackStackImmediate();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Registered on the root view so the onTouch above applies to the whole fragment.
		view.setOnTouchListener(this);
		super.onViewCreated(view, savedInstanceState);
		// Runs here, not at construction, because FileHelper needs the attached activity from
		// getActivity.
		initstore();
		bg_actionbar_side = (RelativeLayout) view.findViewById(R.id.bg_actionbar_side);
		actionbar_side_name = (TextView) view.findViewById(R.id.actionbar_side_name);
		tv_actionbar_side_right = (TextView) view.findViewById(R.id.tv_actionbar_side_right);
		tv_actionbar_side_left = (TextView) view.findViewById(R.id.tv_actionbar_side_left);
		iv_actionbar_side_right = (ImageView) view.findViewById(R.id.iv_actionbar_side_right);
		iv_actionbar_side_left = (ImageView) view.findViewById(R.id.iv_actionbar_side_left);
		// Throws NullPointerException if the layout lacks actionbar_side_name.
		actionbar_side_name.setVisibility(View.VISIBLE);
		progressDialog = new MyProgressDailog(getActivity(), R.style.progress_dialog);
	}

	private void initstore() {
		fileHelper = new FileHelper(getActivity(), Config.file_userLoginedInfo);
		fileHelperCache = new FileHelper(getActivity(), Config.file_temporary);
	}

	/**
	 * 通知Activity更新自己
	 * 
	 * @param msg
	 */
	public void dispatchCommand(int msg, Bundle args) {
		Activity activity = getActivity();
		// instanceof is also false for a null activity, so calling this while the fragment is
		// detached throws the same IllegalStateException.
		if (!(activity instanceof FragmentCallback)) {
			throw new IllegalStateException(
					"The host activity does not implement FragmentCallback.");
		}
		FragmentCallback callback = (FragmentCallback) activity;
		callback.onFragmentCallback(this, msg, args);
	}

	/**
	 * MyAlertDialog
	 * 
	 * @param topic
	 * @param action_sure
	 * @param action_cancle
	 * @param dl
	 */
	protected void showdailog(String topic, String action_sure, String action_cancle,
			OnClickListener dl) {
		// Each call builds a new Dialog and overwrites dailog, which keeps only the latest one.
		dailog = new Dialog(getActivity(), R.style.DialogStyleBottom);
		dailog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置自己的标题栏
		dailog.setContentView(R.layout.dialog_view);

		TextView title = (TextView) dailog.findViewById(R.id.title);
		title.setText(topic);

		Button confirm = (Button) dailog.findViewById(R.id.confirm);
		TextView line = (TextView) dailog.findViewById(R.id.line);
		Button cancel = (Button) dailog.findViewById(R.id.cancel);

		confirm.setText(action_sure);
		cancel.setText(action_cancle);

		// A null label hides its button, and the divider is hidden if either label is null; for
		// example, ("Delete?", "OK", null) shows only the confirm button with no divider.
		if (action_sure == null) {
			confirm.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		} else {
			confirm.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
		}
		if (action_cancle == null) {
			cancel.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		} else {
			cancel.setVisibility(View.VISIBLE);
		}
		// Both buttons share one listener, so it has to tell them apart by view id, R.id.confirm
		// or R.id.cancel.
		confirm.setOnClickListener(dl);
		cancel.setOnClickListener(dl);

		dailog.show();
	}

	public void showToast(Object message) {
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
					// Uses getActivity as the context, so the fragment must be attached when this
					// is called.
					mToast = Toast.makeText(getActivity(), (Integer) message, Toast.LENGTH_SHORT);
				} else {
					mToast = Toast.makeText(getActivity(), String.valueOf(message), Toast.LENGTH_SHORT);
				}
				mToast.setGravity(Gravity.CENTER, 0, 0);

			} else {
				if (message instanceof Integer) {
					mToast.setText((Integer) message);
				} else {
					mToast.setText(String.valueOf(message));
				}
			}
			mToast.show();
		}
	}

	protected void clearLogininfo() {
		// As in the activity version, the keys are set to empty strings rather than removed.
		fileHelper.putShareProf(UserInfo.USERINFO_USERID, "");
		fileHelper.putShareProf(UserInfo.USERINFO_USERNAME, "");
	}

}

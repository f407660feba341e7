/*
 * Shows a non-cancellable loading dialog built from the progress_dialog layout, which holds a
 * message TextView. Only the two-argument constructor builds that content through initProgress;
 * the one-argument constructor leaves msg null. The showProgress overloads set the cancel flags
 * and the message (a string, a string resource or the default loading text), then show the dialog;
 * closeProgress dismisses it.
 */
package com.lannerix.mm.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lannerix.mm.R;

public class MyProgressDailog extends Dialog{

	TextView msg;
	public MyProgressDailog(Context context) {
		super(context);
	}
	
	public MyProgressDailog(Context context, int theme) {
        super(context, theme);
        initProgress(context);
    }
	
	@SuppressLint("InflateParams")
	public void initProgress(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.progress_dialog, null);
        msg = (TextView) v.findViewById(R.id.tv_loadingmsg);
        // The transparent window background leaves only the inflated layout visible.
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.setContentView(v);
    }
	
	
	public void showProgress(String tipText) {
		// Any exception from setting the text or showing the dialog, including a null msg, is
		// swallowed.
		try{
			this.setCancelable(false);
			this.setCanceledOnTouchOutside(false);
			msg.setText(tipText);
			this.show();
		}catch(Exception e){}
		
	}

	/**
	 * Unlike the other overloads, this one lets the caller allow back-key and outside-touch
	 * cancelling, and it does not catch exceptions.
	 */
	public void showProgress(String tipText, boolean canclable, boolean touchoutside) {
		this.setCancelable(canclable);
		this.setCanceledOnTouchOutside(touchoutside);
		msg.setText(tipText);
		this.show();
	}
	
	public void showProgress(int tipres) {
		try{
			this.setCancelable(false);
			this.setCanceledOnTouchOutside(false);
			msg.setText(tipres);
			this.show();
		}catch(Exception e){}
	}
	
	public void showProgress() {
		try{
			this.setCancelable(false);
			// Only this overload checks msg, so it can still show the dialog when built with the
			// one-argument constructor.
			if(msg != null){
				msg.setText(R.string.loading);
			}
			this.show();
		}catch(Exception e){}
	}
	
	public void closeProgress() {
		this.dismiss();
	}
	
}

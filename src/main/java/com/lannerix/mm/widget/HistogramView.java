/*
 * Draws an animated bar chart: five grid bands labelled on the left by fixed rating words, with
 * caller-supplied names along the bottom. init must run first; it stores the arrays and creates
 * the paints and a one-second animation. setProgress stores target percentages and starts the
 * animation, which writes the scaled heights into aniProgress and redraws. onDraw then draws one
 * bitmap bar per aniProgress entry.
 */
package com.lannerix.mm.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.lannerix.mm.R;

public class HistogramView extends View {
	private final int TRUE = 1;
	private String[] ySteps;
	private String[] xWeeks;
	private int[] progress;
	/**
	 * This is the caller's array, overwritten in place by the animation; its length sets how many
	 * bars are drawn.
	 */
	private int[] aniProgress;
	private Paint xLinePaint;
	private Paint hLinePaint;

	private Paint titlePaint;
	private Paint paint;
	private HistogramAnimation ani;
	private int[] text;

	public HistogramView(Context context, String[] _name) {
		super(context);
	}

	public HistogramView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(String[] _name, int[] _text, int[] _aniProgress) {

		this.ySteps = new String[] { "超常", "优秀", "中等", "稍差", "迟缓", "" };
		this.xWeeks = _name;
		this.text = _text;
		this.aniProgress = _aniProgress;
		this.ani = new HistogramAnimation();
		ani.setDuration(1000);

		xLinePaint = new Paint();
		hLinePaint = new Paint();
		titlePaint = new Paint();
		paint = new Paint();
		xLinePaint.setColor(Color.DKGRAY);
		hLinePaint.setColor(Color.LTGRAY);
		titlePaint.setColor(Color.BLACK);

	}

	public void setText(int[] text) {
		this.text = text;
		postInvalidate();
	}

	public void setProgress(int[] progress) {
		this.progress = progress;
		// progress needs at least as many entries as aniProgress, because the animation indexes it
		// by aniProgress positions.
		this.startAnimation(ani);
	}

	private class HistogramAnimation extends Animation {
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			super.applyTransformation(interpolatedTime, t);

			// Before the end, each bar is its target scaled by elapsed time and truncated, e.g. 80
			// at 0.5 gives 40. The final step copies the exact targets.
			if (interpolatedTime < 1.0f) {
				for (int i = 0; i < aniProgress.length; i++) {
					aniProgress[i] = (int) (progress[i] * interpolatedTime);
				}
			} else {
				for (int i = 0; i < aniProgress.length; i++) {
					aniProgress[i] =  progress[i];
				}
			}

			postInvalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 画布的宽度和高度
		int width = this.getWidth();
		// Reserves 40 px below the x axis for the name labels.
		int height = this.getHeight() - 40;
		dip2px(getContext(), 50);
		dip2px(getContext(), 10);
		dip2px(getContext(), 50);
		dip2px(getContext(), 320);
		// 文字离画布的距离
		int txtOffHeight = 10;
		// 和y轴的间距
		int yOffXlength = 50;
		// 画y轴
		canvas.drawLine(yOffXlength, txtOffHeight, yOffXlength, height, xLinePaint);
		// 画x轴
		canvas.drawLine(yOffXlength, height, width - 10, height, xLinePaint);

		// x轴高度去掉顶部留白
		int heightAll = height - 20;
		// Y轴分为5份
		int hPerHeight = heightAll / 5;

		hLinePaint.setTextAlign(Paint.Align.CENTER);
		// For a 260 px tall view, height is 220, heightAll is 200 and hPerHeight is 40, so the
		// lines fall at 20, 60, 100, 140 and 180.
		for (int i = 0; i < 5; i++) {
			canvas.drawLine(yOffXlength, i * hPerHeight + 20, width - 10, i * hPerHeight + 20, hLinePaint);
		}
		titlePaint.setTextAlign(Paint.Align.RIGHT);
		titlePaint.setTextSize(20);
		titlePaint.setAntiAlias(true);
		titlePaint.setStyle(Paint.Style.FILL);

		// There are six labels for five bands; the empty last label lands on the x axis when
		// heightAll is a multiple of 5.
		for (int i = 0; i < ySteps.length; i++) {
			canvas.drawText(ySteps[i], yOffXlength - 10, i * hPerHeight + 20, titlePaint);
		}

		// x轴从30+间距 去到 width 宽度
		int xLengthAll = width - 30;
		// x轴个个间距
		int xPerLength = xLengthAll / (xWeeks.length + 1);
		// Width minus 30 is split into names+1 slots, e.g. width 630 with 5 names gives 100 px
		// slots; each right-aligned label ends at 55 + (i + 1) * slot.
		for (int i = 0; i < xWeeks.length; i++) {
			canvas.drawText(xWeeks[i], 55 + (i + 1) * xPerLength, height + txtOffHeight + 20, titlePaint);
		}

		if ((null != aniProgress) && (aniProgress.length > 0)) {

			for (int i = 0; i < aniProgress.length; i++) {

				int pf = aniProgress[i];
				paint.setAntiAlias(true);
				paint.setStyle(Paint.Style.FILL);
				paint.setTextSize(20);
				paint.setColor(Color.parseColor("#6DCAEC"));

				Rect rect = new Rect();
				// 模拟比例图左右间距
				rect.left = (i + 1) * xPerLength + 30 - 30;
				// Each bar is 60 px wide, centred at (i + 1) * xPerLength + 30.
				rect.right = (i + 1) * xPerLength + 30 + 30;
				// 比例高度
				int rh = (int) (heightAll - heightAll * ((double) pf / 100));

				// With pf 60 and heightAll 200, rh is 80, so the bar top is at 100; a value of 100
				// reaches the top grid line at 20.
				rect.top = rh + 20;
				rect.bottom = height;
				Bitmap map = BitmapFactory.decodeResource(this.getResources(), R.drawable.column);
				canvas.drawBitmap(map, null, rect, paint);
				// The value text starts 22 px inside the bar's left edge, with its baseline at the
				// bar top.
				canvas.drawText(pf + "", (i + 1) * xPerLength + 30 - 30 + 22, rh + 20, paint);

			}

		}

	}

	public static int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to nearest, e.g. 10 dp at density 2.75 gives 27.5 +
		// 0.5, which casts to 28.
		return (int) (dipValue * scale + 0.5f);
	}

}

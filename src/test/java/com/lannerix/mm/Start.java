package com.lannerix.mm;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannerix.mm.activity.StartActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: runs the app as Android would, with Robolectric as its host. It starts the
 * backend stand-in, launches the launcher activity, lets the first requests complete, prints the
 * texts shown on screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		StartActivity activity = Screens.open(StartActivity.class);
		// The image loader fetches the banners on its own threads: give it a moment.
		for (int i = 0; i < 50; i++) {
			Thread.sleep(20);
			Screens.settle();
		}
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
		System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
		for (String t : texts) {
			System.out.println("  " + t);
		}
		System.out.println("== screenshot: " + screenshot(activity, "start").getPath());
	}

	static void collect(View v, List<String> out) {
		// Hidden and gone views are skipped with all their children, so only text on screen is
		// listed.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}

	/** Draws the activity's window into target/<name>.png. */
	public static File screenshot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// The decor view must already be laid out. A zero width or height makes createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory.
		File file = new File("target", name + ".png");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}
}

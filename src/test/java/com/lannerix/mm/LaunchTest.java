/*
 * Launches the main screen with no one logged in and checks which fragment fills layout_content as
 * each tab is clicked, along with the banner count and the back-key prompt. current() looks the
 * fragment up by container id, so each assertion sees what the last click put in place.
 */
package com.lannerix.mm;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.ViewGroup;

import com.lannerix.mm.activity.StartActivity;
import com.lannerix.mm.fragment.EarlyeduActivity;
import com.lannerix.mm.fragment.EvaluationActivity;
import com.lannerix.mm.fragment.HomepageActivity;
import com.lannerix.mm.fragment.SetoutActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/** The launch job: the main screen opens on the home tab with the stand-in's banners, and each tab shows its fragment. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void opensOnHomeWithBannersAndSwitchesTabs() throws Exception {
		StartActivity start = Screens.open(StartActivity.class);
		assertEquals(HomepageActivity.class, current(start));
		// The number of indicator dots must equal the banners in data.json, so a change to that
		// file needs no change here.
		int banners = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")), "UTF-8"))
				.getJSONArray("banners").length();
		assertEquals(banners, ((ViewGroup) start.findViewById(R.id.task_list_id_indicator)).getChildCount());

		ViewGroup tabs = (ViewGroup) start.findViewById(R.id.view_tab);
		Class<?>[] expected = { HomepageActivity.class, EvaluationActivity.class, EarlyeduActivity.class,
				SetoutActivity.class };
		// Tabs are clicked from the fourth back to the first, so the home tab is reached by a real
		// switch and is not simply left over from launch.
		for (int i = expected.length - 1; i >= 0; i--) {
			tabs.getChildAt(i).performClick();
			Screens.settle();
			assertEquals(expected[i], current(start));
		}
		// Nobody is logged in: My family hands back to the home tab.
		tabs.getChildAt(4).performClick();
		Screens.settle();
		assertEquals(HomepageActivity.class, current(start));

		// A first back press shows the exit prompt as a toast.
		start.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", Screens.toast());
	}

	private static Class<?> current(StartActivity start) {
		return start.getSupportFragmentManager().findFragmentById(R.id.layout_content).getClass();
	}
}

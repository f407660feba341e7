package com.lannerix.mm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;

import com.lannerix.mm.activity.LoginActivity;
import com.lannerix.mm.activity.StartActivity;
import com.lannerix.mm.api.Api;
import com.lannerix.mm.config.Config;
import com.lannerix.mm.util.FileHelper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Test and start helper: runs the real screens against the backend stand-in and waits for their requests. */
public final class Screens {

	static {
		Backend.start();
	}

	private Screens() {
	}

	/** Runs the main looper until every request has answered and nothing is left to run. */
	public static void settle() {
		// The 15-second cap ends the wait if a request never answers, so the test does not hang.
		long end = System.currentTimeMillis() + 15000;
		int quiet = 0;
		// The loop needs three quiet rounds in a row, about 60 ms. A reply handled on the looper
		// can start a new request, so one empty check is not enough.
		while (quiet < 3 && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			quiet = HttpUtils.pending() == 0 ? quiet + 1 : 0;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// This keeps the interrupt flag set and stops waiting.
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	/** Starts a screen with string extras given as key, value pairs and lets its first requests finish. */
	public static <T extends Activity> T open(Class<T> cls, String... extras) {
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
		// A trailing key that has no value is ignored.
		for (int i = 0; i + 1 < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return open(intent, cls);
	}

	public static <T extends Activity> T open(Intent intent, Class<T> cls) {
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		settle();
		return activity;
	}

	/** Opens the screen that the given one started last, which must be of the given class. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Activity from, Class<T> cls) {
		Intent next = shadowOf(from).getNextStartedActivity();
		// A null intent means the screen started nothing.
		if (next == null || !cls.getName().equals(next.getComponent().getClassName())) {
			throw new AssertionError("expected " + cls.getSimpleName() + " to open, got " + next);
		}
		return open(next, cls);
	}

	public static void click(View root, int id) {
		View v = root.findViewById(id);
		if (v == null) {
			throw new AssertionError("no view " + id);
		}
		v.performClick();
		settle();
	}

	public static void click(Activity a, int id) {
		click(a.getWindow().getDecorView(), id);
	}

	public static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The text of a text view under root, e.g. in a list row. */
	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The view the list's adapter makes for one row. */
	public static View row(AdapterView<?> list, int pos) {
		// Passing null for the old view gives a fresh row each call. The row shows the adapter's
		// current data, not what is on screen.
		return list.getAdapter().getView(pos, null, list);
	}

	/** Taps a row of the list as the user would and lets what it starts settle. */
	public static void tap(AdapterView<?> list, int pos) {
		// The position is also passed as the row id.
		list.performItemClick(row(list, pos), pos, pos);
		settle();
	}

	/** The texts of one view in each row, in order. */
	public static List<String> column(AdapterView<?> list, int id) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.add(text(row(list, i), id));
		}
		return out;
	}

	/** Opens the main screen on the given tab (0 home, 1 发现, 2 上门早教, 3 同城亲子, 4 My family). */
	public static StartActivity tab(int index) {
		StartActivity start = open(StartActivity.class);
		((MyApplication) start.getApplication()).mTabView.setCurrentTab(index);
		settle();
		return start;
	}

	/** On the given tab of the main screen, clicks a tile and opens the screen it starts. */
	public static <T extends Activity> T fromTab(int tab, int tile, Class<T> cls) {
		StartActivity start = tab(tab);
		click(start, tile);
		return follow(start, cls);
	}

	/**
	 * Turns the app's sample-data mode (Api.false_data) on or off. Going through this class starts the
	 * stand-in first, so that Api's addresses, fixed when Api loads, point at it.
	 */
	public static void sampleData(boolean on) {
		Api.false_data = on;
	}

	/** A value of the login preference (userId, babyId, ...), "" when not set. */
	public static String pref(String key) {
		return new FileHelper(RuntimeEnvironment.getApplication(), Config.file_userLoginedInfo).getShareProf(key);
	}

	/**
	 * The counter is seeded from the clock and raised on each call, so each user in a run gets a
	 * new phone. For example, a seed of 12345678 gives 13912345679 next, which is 11 digits
	 * starting with 1.
	 */
	private static long phones = System.currentTimeMillis() % 100000000L;

	/**
	 * Registers a new user with the stand-in (and a baby born babyDays ago in 浙江省/杭州市/西湖区
	 * when babyName is not null), then logs in through LoginActivity. Returns the phone number;
	 * the password is "123456".
	 */
	public static String loggedInUser(String babyName, int babyDays) throws Exception {
		String phone = "139" + String.format("%08d", ++phones % 100000000L);
		post("gotAuthenticationCode", "phoneNumber", phone, "codeType", "1");
		String userId = post("register", "userName", phone, "password", "123456", "authenticationCode", Backend.sentCode(phone)).getString("userId");
		if (babyName != null) {
			// The birthday is babyDays whole days before now, as yyyy-MM-dd. For example, 30 gives
			// the date 30 days ago.
			String birthday = new java.text.SimpleDateFormat("yyyy-MM-dd").format(
					new java.util.Date(System.currentTimeMillis() - babyDays * 86400000L));
			post("addBaby", "userId", userId, "name", babyName, "gender", "1", "birthday", birthday, "babyId", "0",
					"area", "浙江省/杭州市/西湖区");
		}
		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.maimiaoPhone, phone);
		type(login, R.id.maimiaoPwd, "123456");
		click(login, R.id.btn_login);
		// A successful login finishes LoginActivity. Otherwise the latest toast tells why.
		if (!login.isFinishing()) {
			throw new AssertionError("login failed: " + toast());
		}
		return phone;
	}

	/** Posts straight to the stand-in, for setting up a test's data. */
	public static JSONObject post(String api, String... params) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i + 1 < params.length; i += 2) {
			// Only the values are URL-encoded, so the keys must be plain.
			body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		// start() is also called in the static block and is called again here for the base
		// address, so it must allow repeated calls.
		HttpURLConnection c = (HttpURLConnection) new URL(Backend.start() + "api/" + api + ".aspx").openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = c.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.close();
		InputStream in = c.getInputStream();
		// The \A delimiter reads the whole body as one token.
		JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		in.close();
		// Any resultCode other than "0" fails the setup at once.
		if (!"0".equals(json.optString("resultCode"))) {
			throw new AssertionError(api + ": " + json);
		}
		return json;
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}

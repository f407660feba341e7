/*
 * Robolectric tests that walk through the account screens by typing and clicking with Screens.
 * Backend.sentCode supplies verification codes, and Screens.post makes direct server calls to set
 * up accounts and babies. Each test then checks toasts, the stored userId and babyId, whether a
 * screen finishes, and which activity opens next. newPhone gives each registration a different
 * number.
 */
package com.lannerix.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.InputType;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannerix.mm.activity.ForgotPwdActivity;
import com.lannerix.mm.activity.ForgotPwd_FinishActivity;
import com.lannerix.mm.activity.LoginActivity;
import com.lannerix.mm.activity.MySettingAct;
import com.lannerix.mm.activity.PostActivity;
import com.lannerix.mm.activity.Post_FinishActivity;
import com.lannerix.mm.activity.StartActivity;
import com.lannerix.mm.activity.TextViewActivity;
import com.lannerix.mm.config.Config;
import com.lannerix.mm.fragment.HomepageActivity;
import com.lannerix.mm.fragment.MyfamliyActivity;
import com.lannerix.mm.fragment.setout.SetoutInterpretationAct_Details;
import com.lannerix.mm.util.FileHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** Account jobs through the real screens and the stand-in: register, log in, forgot password, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	/**
	 * Seeded from the clock so that numbers usually differ between runs; for example, 123456789012
	 * microseconds gives 56789012.
	 */
	private static long phones = (System.nanoTime() / 1000) % 100000000L;

	private static String newPhone() {
		// Increments, keeps eight digits and pads with zeros: after 41 the next number is
		// "13700000042". That is eleven digits and matches Utils.isPhoneNum.
		return "137" + String.format("%08d", ++phones % 100000000L);
	}

	/** The login preference, for writing; Screens.pref reads it. */
	static FileHelper user() {
		return new FileHelper(RuntimeEnvironment.getApplication(), Config.file_userLoginedInfo);
	}

	/**
	 * Opens a new login screen on each call and returns it. A successful login finishes the
	 * screen, which callers assert.
	 */
	private static LoginActivity logIn(String phone, String password) {
		LoginActivity login = Screens.open(LoginActivity.class);
		Screens.type(login, R.id.maimiaoPhone, phone);
		Screens.type(login, R.id.maimiaoPwd, password);
		Screens.click(login, R.id.btn_login);
		return login;
	}

	@Test
	public void registerThenLogIn() throws Exception {
		// Set before registering; the empty babyId checked after registration shows that
		// registering clears it.
		user().putShareProf("babyId", "2004"); // a logged-out user's baby; no login stored parentSchoolId
		StartActivity start = Screens.open(StartActivity.class);
		assertEquals("登录", Screens.text(start, R.id.tv_actionbar_side_right));
		Screens.click(start, R.id.tv_actionbar_side_right);
		LoginActivity login = Screens.follow(start, LoginActivity.class);
		Screens.click(login, R.id.tv_actionbar_side_right);
		PostActivity post = Screens.follow(login, PostActivity.class);

		// The code comes by SMS only; a wrong one is refused by the server when registering.
		String phone = newPhone();
		Screens.type(post, R.id.PhoneNum, phone);
		// Requests the code; Backend.sentCode then returns the code issued for this phone.
		Screens.click(post, R.id.verification_code);
		String code = Backend.sentCode(phone);
		// Types a code that is certain to differ from the issued one.
		Screens.type(post, R.id.code, code.equals("123456") ? "654321" : "123456");
		Screens.click(post, R.id.btn_next);
		Post_FinishActivity finish = Screens.follow(post, Post_FinishActivity.class);
		Screens.type(finish, R.id.et_Pwd1, "abc123");
		Screens.type(finish, R.id.et_Pwd2, "abc123");
		Screens.click(finish, R.id.btn_finish);
		// The wrong code is refused only at the final submit, and no userId is stored.
		assertEquals("验证码错误或已失效，请重新获取", Screens.toast());
		assertEquals("", Screens.pref("userId"));
		// Retrying on a new form with the issued code shows that the failed attempt did not use
		// the code up.
		post = Screens.open(PostActivity.class);
		Screens.type(post, R.id.PhoneNum, phone);
		Screens.type(post, R.id.code, code);
		Screens.click(post, R.id.btn_next);

		finish = Screens.follow(post, Post_FinishActivity.class);
		assertEquals(phone, Screens.text(finish, R.id.et_Num));
		Screens.click(finish, R.id.btn_textview);
		// btn_textview starts TextViewActivity, and the same form is then used for the password
		// checks.
		assertEquals(TextViewActivity.class.getName(),
				shadowOf(finish).getNextStartedActivity().getComponent().getClassName());
		Screens.type(finish, R.id.et_Pwd1, "abc123");
		Screens.type(finish, R.id.et_Pwd2, "abc124");
		Screens.click(finish, R.id.btn_finish);
		// Mismatched passwords are rejected with a toast. The retry changes only the confirmation
		// field.
		assertEquals("密码不一致", Screens.toast());
		Screens.type(finish, R.id.et_Pwd2, "abc123");
		Screens.click(finish, R.id.btn_finish);
		assertTrue(finish.isFinishing());
		String userId = Screens.pref("userId");
		assertFalse(userId.isEmpty());
		// Registering replaces the earlier babyId with an empty value, so the new user starts with
		// no baby.
		assertEquals("", Screens.pref("babyId"));
		StartActivity home = Screens.follow(finish, StartActivity.class);
		Screens.click(home, R.id.iv_come_early);
		// With no baby, the come-early tile shows the no-baby dialog.
		assertEquals("暂无宝宝，点击添加宝宝",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
		// Adds a baby dated today by a direct server call and stores its id. After that, the
		// activity tile opens the parent-school details.
		user().putShareProf("babyId", Screens.post("addBaby", "userId", userId, "name", "小米", "gender", "0",
				"birthday", java.time.LocalDate.now().toString(), "babyId", "0", "area", "浙江省/杭州市/西湖区").getString("babyId"));
		Screens.click(home, R.id.iv_activity);
		SetoutInterpretationAct_Details school = Screens.follow(home, SetoutInterpretationAct_Details.class);
		assertEquals("家长学校：亲子出行安全", Screens.text(school, R.id.activity_name));

		// The phone is taken now: asking for another registration code shows the stand-in's message.
		PostActivity again = Screens.open(PostActivity.class);
		Screens.type(again, R.id.PhoneNum, phone);
		Screens.click(again, R.id.verification_code);
		// The registered phone is now refused when a new code is requested.
		assertEquals("该手机号已注册，请直接登录", Screens.toast());

		// Clearing userId logs the user out locally. Logging in again restores the same id.
		user().putShareProf("userId", "");
		assertTrue(logIn(phone, "abc123").isFinishing());
		assertEquals(userId, Screens.pref("userId"));
	}

	@Test
	public void logInStoresBabiesAndWrongPasswordShowsStandInMessage() throws Exception {
		// Builds the account entirely through server calls, so only the login screen is under
		// test.
		String phone = newPhone();
		Screens.post("gotAuthenticationCode", "phoneNumber", phone, "codeType", "1");
		String code = Backend.sentCode(phone);
		String userId = Screens.post("register", "userName", phone, "password", "123456", "authenticationCode", code)
				.getString("userId");
		JSONObject added = Screens.post("addBaby", "userId", userId, "name", "小米", "gender", "0", "birthday",
				new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), "babyId", "0", "area",
				"浙江省/杭州市/西湖区");

		// A wrong password keeps the screen open and stores no userId.
		LoginActivity login = logIn(phone, "654321");
		assertEquals("密码错误", Screens.toast());
		assertFalse(login.isFinishing());
		assertEquals("", Screens.pref("userId"));
		// Only the phone changes; the password field still holds the wrong password.
		Screens.type(login, R.id.maimiaoPhone, "13000000001");
		Screens.click(login, R.id.btn_login);
		assertEquals("该手机号尚未注册", Screens.toast());

		// The eye icon shows the password and the next login screen remembers it.
		Screens.click(login, R.id.isShowPass);
		login = Screens.open(LoginActivity.class);
		TextView pwd = (TextView) login.findViewById(R.id.maimiaoPwd);
		// Masking with TYPE_MASK_VARIATION compares only the variation bits, not the text class.
		assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType() & InputType.TYPE_MASK_VARIATION);
		Screens.click(login, R.id.isShowPass);
		assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType() & InputType.TYPE_MASK_VARIATION);

		login = logIn(phone, "123456");
		assertTrue(login.isFinishing());
		assertEquals(userId, Screens.pref("userId"));
		// A successful login stores the user's baby id and a parentSchoolId in the temporary file,
		// and the next login screen is filled in with the phone.
		assertEquals(added.getString("babyId"), Screens.pref("babyId"));
		FileHelper cache = new FileHelper(RuntimeEnvironment.getApplication(), Config.file_temporary);
		assertEquals("4", cache.getShareProf("parentSchoolId"));
		assertEquals(phone, Screens.text(Screens.open(LoginActivity.class), R.id.maimiaoPhone));
	}

	@Test
	public void forgotPasswordThenLogInWithTheNewOne() throws Exception {
		// Starts from Screens.loggedInUser's account and clears userId, so the login screen is
		// reached while logged out.
		String phone = Screens.loggedInUser(null, 0);
		user().putShareProf("userId", "");
		LoginActivity login = Screens.open(LoginActivity.class);
		Screens.click(login, R.id.btn_forgotPWD);
		ForgotPwdActivity forgot = Screens.follow(login, ForgotPwdActivity.class);
		Screens.type(forgot, R.id.et_Num, phone);
		Screens.click(forgot, R.id.btn_getcode);
		Screens.type(forgot, R.id.et_Code, Backend.sentCode(phone));
		Screens.click(forgot, R.id.btn_next);
		ForgotPwd_FinishActivity finish = Screens.follow(forgot, ForgotPwd_FinishActivity.class);
		Screens.type(finish, R.id.new_pwd1, "new-pass");
		Screens.type(finish, R.id.new_pwd02, "new-pass");
		Screens.click(finish, R.id.btn_pwdback_finish);
		assertEquals("密码更改完成", Screens.toast());
		assertTrue(finish.isFinishing());
		Screens.follow(finish, StartActivity.class);

		// After the reset, 123456 is refused and the new password is accepted.
		assertFalse(logIn(phone, "123456").isFinishing());
		assertEquals("密码错误", Screens.toast());
		assertTrue(logIn(phone, "new-pass").isFinishing());
	}

	@Test
	public void logOutFromHomeAndFromSettingsClearsTheUser() throws Exception {
		// While logged in, the action bar's right text is empty. Clicking it logs out and shows
		// the login label.
		Screens.loggedInUser("豆豆", 100);
		StartActivity start = Screens.open(StartActivity.class);
		assertEquals("", Screens.text(start, R.id.tv_actionbar_side_right));
		Screens.click(start, R.id.tv_actionbar_side_right);
		assertEquals("", Screens.pref("userId"));
		assertEquals("登录", Screens.text(start, R.id.tv_actionbar_side_right));
		((ViewGroup) start.findViewById(R.id.view_tab)).getChildAt(4).performClick();
		Screens.settle();
		// Child 4 of view_tab was clicked while logged out, and HomepageActivity stays in the
		// content area.
		assertEquals(HomepageActivity.class, current(start));

		Screens.loggedInUser("豆豆", 100);
		// Built with a controller so the home screen can be stopped while the settings screen is
		// on top, and restarted afterwards.
		ActivityController<StartActivity> c = Robolectric.buildActivity(StartActivity.class).setup();
		start = c.get();
		Screens.settle();
		((ViewGroup) start.findViewById(R.id.view_tab)).getChildAt(4).performClick();
		Screens.settle();
		assertEquals(MyfamliyActivity.class, current(start));
		Screens.click(start, R.id.layout_setting);
		MySettingAct setting = Screens.follow(start, MySettingAct.class);
		c.pause().stop();
		// Logout happens while the home screen is stopped. After the restart, the home screen
		// shows HomepageActivity and the login label again.
		Screens.click(setting, R.id.btn_exit);
		assertTrue(setting.isFinishing());
		assertEquals("", Screens.pref("userId"));
		c.restart().start().resume();
		Screens.settle();
		assertEquals(HomepageActivity.class, current(start));
		assertEquals("登录", Screens.text(start, R.id.tv_actionbar_side_right));
	}

	static Class<?> current(StartActivity start) {
		// Reads the fragment in layout_content, the container that MyApplication.replaceFragment
		// fills.
		return start.getSupportFragmentManager().findFragmentById(R.id.layout_content).getClass();
	}
}

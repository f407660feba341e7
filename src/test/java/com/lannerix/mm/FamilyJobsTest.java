/*
 * Drives the My family tab and the screens it opens under Robolectric, checking what each screen
 * shows and what the backend's myHome data holds afterwards. Each test sets up a user through
 * Screens, opens the main screen on the fifth tab with family(), and moves on with next(), which
 * builds whatever activity the previous screen started, from that screen's own intent. Activities
 * made with buildActivity are independent of each other, so a parent is not resumed when its child
 * finishes. The tests therefore pause and stop a parent themselves and later call back() on it, so
 * the parent's resume code runs again. The two sample-data tests switch that mode off in a finally
 * block.
 */
package com.lannerix.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;

import com.lannerix.mm.activity.AboutAct;
import com.lannerix.mm.activity.GetAreasAct;
import com.lannerix.mm.activity.LoginActivity;
import com.lannerix.mm.activity.MyAddBabyAct;
import com.lannerix.mm.activity.MyBabyListAct;
import com.lannerix.mm.activity.MyCityInterpretationDetailsAct;
import com.lannerix.mm.activity.MyFeedbackAct;
import com.lannerix.mm.activity.MyMessageDetailsAct;
import com.lannerix.mm.activity.MyMessagecCenterAct;
import com.lannerix.mm.activity.MyOutdoorParentDetailsAct;
import com.lannerix.mm.activity.MySettingAct;
import com.lannerix.mm.activity.StartActivity;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** My family jobs through the real screens and the stand-in: the tab, adding, listing, messages, settings. */
@RunWith(RobolectricTestRunner.class)
public class FamilyJobsTest {

	/** The main screen on the My family tab, kept as a controller so it can be paused and resumed. */
	private static ActivityController<StartActivity> family() {
		// setup() takes the activity through create, start and resume; then child 4 of view_tab,
		// the fifth tab, is clicked. Screens.settle runs after launch and again after the click,
		// so the tab's content is in place before the caller reads it.
		ActivityController<StartActivity> c = Robolectric.buildActivity(StartActivity.class).setup();
		Screens.settle();
		((ViewGroup) c.get().findViewById(R.id.view_tab)).getChildAt(4).performClick();
		Screens.settle();
		// Returns the controller rather than the activity, so tests can pause and stop it and
		// later replay its resume with back().
		return c;
	}

	/**
	 * Opens the screen that from asked to start: it takes the next started intent recorded by
	 * shadowOf(from), which removes it from that queue, and fails unless the intent's component is
	 * cls. It builds cls with that same intent, so extras such as ids reach the new screen. If
	 * from started nothing, the intent is null and getComponent() throws a NullPointerException.
	 */
	private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		Screens.settle();
		return c;
	}

	/**
	 * Replays a return to this screen: restart, start and resume run in that order, so the
	 * activity's resume code refreshes what it shows. The caller stops the controller first, as
	 * the tests do with pause().stop().
	 */
	private static void back(ActivityController<?> c) {
		c.restart().start().resume();
		Screens.settle();
	}

	/**
	 * Clicks the entry labelled item in the newest AlertDialog, finding its position by its text,
	 * so the test does not depend on the order of the menu entries.
	 */
	private static void choose(String item) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(d).clickOnItem(java.util.Arrays.asList(shadowOf(d).getItems()).indexOf(item));
		Screens.settle();
	}

	/**
	 * The user's babies as the backend's myHome call returns them for the stored userId; the tests
	 * read index 0 as the first baby added and 1 as the second.
	 */
	private static JSONArray babies() throws Exception {
		return Screens.post("myHome", "userId", Screens.pref("userId")).getJSONArray("dataList");
	}

	/** Picks province, city and district by position in GetAreasAct's levels; the chain closes itself. */
	private static void pickArea(Activity from, int... rows) {
		// One controller per area level, kept so that the upper levels can be replayed once the
		// deepest one closes.
		java.util.List<ActivityController<GetAreasAct>> levels = new java.util.ArrayList<ActivityController<GetAreasAct>>();
		Activity at = from;
		// The first level comes from the screen the caller has just clicked, and each later level
		// is started by the tap on the level before it. Rows 0,0,0 therefore open three levels and
		// pick the first entry in each.
		for (int row : rows) {
			ActivityController<GetAreasAct> level = next(at, GetAreasAct.class);
			levels.add(level);
			Screens.tap((AdapterView<?>) level.get().findViewById(R.id.lv_areas_list), row);
			at = level.get();
		}
		// The deepest level finishes itself after its pick. With no rows given, this check falls
		// on from itself.
		assertTrue(at.isFinishing());
		// Starts at size-2 because the last level is already finishing. For three levels it pauses
		// and resumes level 1 and then level 0, and each must be finishing after its resume, so
		// the chain closes from the inside out.
		for (int i = levels.size() - 2; i >= 0; i--) {
			levels.get(i).pause().resume();
			assertTrue(levels.get(i).get().isFinishing());
		}
	}

	/**
	 * Sets the picker to the day that lies daysAgo days before today, passing Calendar.MONTH as it
	 * is, zero-based, which is what DatePicker expects. For example, 400 is later stored as
	 * babyDay 400 and shown on the card as 1岁1个月.
	 */
	private static void setBirthday(MyAddBabyAct add, int daysAgo) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -daysAgo);
		((DatePicker) add.findViewById(R.id.dp_date)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * A login through the form loads one account's data, which is read on the card and the three
	 * counters; a second pass with a fresh user checks the empty state of the same tab.
	 */
	@Test
	public void myFamilyShowsTheSelectedBabyAndTheUsersCounts() throws Exception {
		// The demo account (read only here): 乐乐 800 days, four paid bookings, one sign-up of each kind.
		LoginActivity login = Screens.open(LoginActivity.class);
		Screens.type(login, R.id.maimiaoPhone, "13800000000");
		Screens.type(login, R.id.maimiaoPwd, "123456");
		Screens.click(login, R.id.btn_login);
		StartActivity start = family().get();
		assertEquals("你的乐乐已经2岁2个月了", Screens.text(start, R.id.text_title));
		assertEquals("身高88-99cm", Screens.text(start, R.id.tv_high));
		assertEquals("体重12-15kg", Screens.text(start, R.id.tv_weight));
		assertEquals("4", Screens.text(start, R.id.tv_preSchool));
		assertEquals("1", Screens.text(start, R.id.tv_samecity));
		assertEquals("1", Screens.text(start, R.id.tv_outdoor));

		// A new user with no baby and no bookings: the card offers adding one, the badges are hidden.
		Screens.loggedInUser(null, 0);
		// family() builds a new StartActivity, so the tab loads the new user's data instead of
		// reusing the first screen's.
		start = family().get();
		assertEquals("暂无宝宝,点击添加宝宝", Screens.text(start, R.id.text_no));
		// A counter with nothing to count is hidden with GONE; it is not shown as 0.
		assertEquals(View.GONE, start.findViewById(R.id.tv_preSchool).getVisibility());
		assertEquals(View.GONE, start.findViewById(R.id.tv_samecity).getVisibility());
		assertEquals(View.GONE, start.findViewById(R.id.tv_outdoor).getVisibility());
	}

	/**
	 * Hits the add form's checks in the order the asserts meet them (age, name, area), then adds
	 * two babies and compares the stored fields.
	 */
	@Test
	public void addBabiesWithTheScreensChecks() throws Exception {
		Screens.loggedInUser(null, 0);
		StartActivity start = family().get();
		Screens.click(start, R.id.rl_card);
		ActivityController<MyAddBabyAct> c = next(start, MyAddBabyAct.class);
		MyAddBabyAct add = c.get();
		Screens.type(add, R.id.ed_baby_name, "小宇");
		// Before any birthday is set, 确定 is answered with the over-six-years toast, so setBirthday
		// must come before the name check can be reached.
		Screens.click(add, R.id.confirm);
		assertEquals("不好意思，您的孩子已超出六周岁,已经不在麦苗的观察服务范围内了", Screens.toast());
		setBirthday(add, 400);
		// A name of a single space counts as no name.
		Screens.type(add, R.id.ed_baby_name, " ");
		Screens.click(add, R.id.confirm);
		assertEquals("请输入名字", Screens.toast());
		Screens.type(add, R.id.ed_baby_name, "小宇");
		Screens.click(add, R.id.iv_boy);
		Screens.click(add, R.id.confirm);
		assertEquals("请选择地区", Screens.toast());
		// Opens the area picker; the form is paused and stopped so that back(c) can resume it once
		// the area is chosen.
		Screens.click(add, R.id.tv_actionbar_side_right);
		c.pause().stop();
		// Rows 0,0,0 resolve to 浙江省/杭州市/西湖区, as the stored area of the first baby shows below.
		pickArea(add, 0, 0, 0);
		back(c);
		// Only the district, the last part of the area, is shown on the button.
		assertEquals("西湖区", Screens.text(add, R.id.tv_actionbar_side_right));
		Screens.click(add, R.id.confirm);
		assertEquals("添加成功", Screens.toast());
		// A successful add finishes the form, and the card on the main screen names the new baby,
		// with 400 days giving 1岁1个月.
		assertTrue(add.isFinishing());
		assertEquals("你的小宇已经1岁1个月了", Screens.text(start, R.id.text_title));

		// A second baby from the list's 添加: a girl, in 广东省/深圳市/南山区.
		Screens.click(start, R.id.tv_actionbar_side_right);
		MyBabyListAct list = next(start, MyBabyListAct.class).get();
		Screens.click(list, R.id.tv_actionbar_side_right);
		c = next(list, MyAddBabyAct.class);
		add = c.get();
		Screens.type(add, R.id.ed_baby_name, "小雨");
		setBirthday(add, 200);
		Screens.click(add, R.id.tv_actionbar_side_right);
		c.pause().stop();
		// Rows 1,1,0 resolve to 广东省/深圳市/南山区.
		pickArea(add, 1, 1, 0);
		back(c);
		Screens.click(add, R.id.confirm);
		assertEquals("添加成功", Screens.toast());
		JSONArray babies = babies();
		assertEquals(2, babies.length());
		// dataList is in the order the babies were added: the boy first, the girl second.
		JSONObject boy = babies.getJSONObject(0), girl = babies.getJSONObject(1);
		assertEquals("小宇", boy.getString("babyName"));
		// Gender 1 is stored for the baby that had iv_boy clicked; the second baby, with no sex
		// chosen, is stored with 0.
		assertEquals("1", boy.getString("gender"));
		// babyDay counts the days from the birthday to today, so setBirthday(add, 400) comes back
		// as 400.
		assertEquals("400", boy.getString("babyDay"));
		assertEquals("浙江省/杭州市/西湖区", boy.getString("area"));
		assertEquals("小雨", girl.getString("babyName"));
		assertEquals("0", girl.getString("gender"));
		assertEquals("广东省/深圳市/南山区", girl.getString("area"));
	}

	/**
	 * One baby comes with loggedInUser, and a second is posted straight to addBaby with a birthday
	 * 200 days back, so list rows 0 and 1 hold the user's baby and the posted one.
	 */
	@Test
	public void babiesListSwitchesEditsAndDeletes() throws Exception {
		Screens.loggedInUser("甲甲", 400);
		Calendar born = Calendar.getInstance();
		born.add(Calendar.DAY_OF_MONTH, -200);
		// addBaby takes the birthday as yyyy-MM-dd text, built from the same Calendar that is
		// compared with the picker later.
		String birthday = new java.text.SimpleDateFormat("yyyy-MM-dd").format(born.getTime());
		Screens.post("addBaby", "userId", Screens.pref("userId"), "name", "乙乙", "gender", "0", "birthday", birthday,
				"babyId", "0", "area", "广东省/深圳市/南山区");
		ActivityController<StartActivity> main = family();
		StartActivity start = main.get();
		assertEquals("你的甲甲已经1岁1个月了", Screens.text(start, R.id.text_title));

		Screens.click(start, R.id.tv_actionbar_side_right);
		MyBabyListAct list = next(start, MyBabyListAct.class).get();
		// The main screen is stopped while the list is open, so back(main) can replay its resume
		// after 切换.
		main.pause().stop();
		Screens.tap((AdapterView<?>) list.findViewById(R.id.lv_list), 1);
		choose("切换");
		// 切换 closes the list, and after the resume the card names the chosen baby: 200 days gives
		// 6个月, with no year part.
		assertTrue(list.isFinishing());
		back(main);
		assertEquals("你的乙乙已经6个月了", Screens.text(start, R.id.text_title));

		// 修改: the form holds the baby's name, sex, area and birthday; 确定 keeps the birthday.
		Screens.click(start, R.id.tv_actionbar_side_right);
		ActivityController<MyBabyListAct> lc = next(start, MyBabyListAct.class);
		list = lc.get();
		Screens.tap((AdapterView<?>) list.findViewById(R.id.lv_list), 1);
		choose("修改");
		// The list is stopped before the form opens, so back(lc) later resumes it with the saved
		// edit.
		lc.pause().stop();
		MyAddBabyAct edit = next(list, MyAddBabyAct.class).get();
		assertEquals("乙乙", Screens.text(edit, R.id.ed_baby_name));
		assertEquals("南山区", Screens.text(edit, R.id.tv_actionbar_side_right));
		// The picker must hold the stored birthday, the same day as born above.
		DatePicker picker = (DatePicker) edit.findViewById(R.id.dp_date);
		assertEquals(born.get(Calendar.YEAR), picker.getYear());
		assertEquals(born.get(Calendar.MONTH), picker.getMonth());
		assertEquals(born.get(Calendar.DAY_OF_MONTH), picker.getDayOfMonth());
		Screens.type(edit, R.id.ed_baby_name, "乙乙二");
		Screens.click(edit, R.id.confirm);
		// Saving an edit shows the same 添加成功 toast as adding a baby.
		assertEquals("添加成功", Screens.toast());
		back(lc);
		JSONObject changed = babies().getJSONObject(1);
		assertEquals("乙乙二", changed.getString("babyName"));
		assertEquals("0", changed.getString("gender"));
		// The birthday is kept as it was, so babyDay is still 200.
		assertEquals("200", changed.getString("babyDay"));
		assertEquals("广东省/深圳市/南山区", changed.getString("area"));

		// 删除 removes the tapped baby, here the selected one, from the stand-in and the list; the card
		// then shows the baby left.
		Screens.tap((AdapterView<?>) list.findViewById(R.id.lv_list), 1);
		// Deleting row 1 leaves one row in the list and one baby in myHome, the first one.
		choose("删除");
		assertEquals(1, ((ListView) list.findViewById(R.id.lv_list)).getAdapter().getCount());
		assertEquals(1, babies().length());
		assertEquals("甲甲", babies().getJSONObject(0).getString("babyName"));
		// main was resumed earlier, so it is paused and stopped again before back(main) replays
		// the resume that refreshes the card.
		main.pause().stop();
		back(main);
		assertEquals("你的甲甲已经1岁1个月了", Screens.text(start, R.id.text_title));
	}

	/** Sample-data mode (Api.false_data): the two sign-up detail screens show their sample introduction. */
	@Test
	public void sampleSignUpDetailsShowTheirIntroduction() {
		// finally turns sample mode off even when an assert fails, so the next test runs on the
		// backend data.
		Screens.sampleData(true);
		try {
			assertEquals("本次演讲的内容是", Screens.text(Screens.open(MyCityInterpretationDetailsAct.class),
					R.id.tv_activity_details_introduction));
			assertEquals("本次演讲的内容是", Screens.text(Screens.open(MyOutdoorParentDetailsAct.class),
					R.id.tv_activity_details_introduction));
		} finally {
			Screens.sampleData(false);
		}
	}

	/**
	 * The expected rows are read from stubs/backend/data.json, so the row count, the title of row
	 * 1 and its details follow that file rather than fixed strings.
	 */
	@Test
	public void messagesListAndDetails() throws Exception {
		Screens.loggedInUser(null, 0);
		StartActivity start = family().get();
		Screens.click(start, R.id.layout_message);
		MyMessagecCenterAct center = next(start, MyMessagecCenterAct.class).get();
		ListView list = (ListView) center.findViewById(R.id.lv_message_list);
		// The relative path resolves against the tests' working directory.
		JSONArray messages = new JSONObject(new String(java.nio.file.Files.readAllBytes(
				java.nio.file.Paths.get("stubs/backend/data.json")), "UTF-8")).getJSONArray("messages");
		assertEquals(messages.length(), list.getAdapter().getCount());
		assertEquals(messages.getJSONObject(1).getString("title"), Screens.text(Screens.row(list, 1), R.id.tv_title));
		// Tapping row 1 opens the details of the same message whose title was just checked.
		Screens.tap((AdapterView<?>) center.findViewById(R.id.lv_message_list), 1);
		MyMessageDetailsAct details = next(center, MyMessageDetailsAct.class).get();
		assertEquals(messages.getJSONObject(1).getString("content"), Screens.text(details, R.id.tv_content));
	}

	/**
	 * Goes through the settings rows in turn. The feedback form checks the contact before the text
	 * and finishes after a good send.
	 */
	@Test
	public void settingsScreenJobs() throws Exception {
		Screens.loggedInUser(null, 0);
		StartActivity start = family().get();
		Screens.click(start, R.id.layout_setting);
		MySettingAct setting = next(start, MySettingAct.class).get();
		assertEquals("当前版本:1.1.0", Screens.text(setting, R.id.versionName));

		Screens.click(setting, R.id.rl_feedback);
		MyFeedbackAct feedback = next(setting, MyFeedbackAct.class).get();
		Screens.click(feedback, R.id.confirm);
		assertEquals("请输入联系方式", Screens.toast());
		Screens.type(feedback, R.id.ed_contact_information, "13900000000");
		Screens.click(feedback, R.id.confirm);
		assertEquals("请输入你的建议", Screens.toast());
		Screens.type(feedback, R.id.ed_feed_back, "希望多一些周末活动");
		Screens.click(feedback, R.id.confirm);
		assertEquals("谢谢你的宝贵意见", Screens.toast());
		assertTrue(feedback.isFinishing());

		Screens.click(setting, R.id.rl_about);
		// next() only asserts that AboutAct was started; its controller is not kept.
		next(setting, AboutAct.class);
		Screens.click(setting, R.id.rl_um_share);
		// Share goes out as a chooser whose wrapped intent carries the app name and two more lines
		// in EXTRA_TEXT.
		Intent chooser = shadowOf(setting).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertEquals(setting.getString(R.string.app_name) + "\n提供个性化的婴幼儿早期指导方案\nhttp://download.example/app", text);
		Screens.click(setting, R.id.rl_update);
		// Checking for updates starts no activity.
		assertEquals(null, shadowOf(setting).getNextStartedActivity());
		Screens.click(setting, R.id.rl_kf_phone);
		Intent call = shadowOf(setting).getNextStartedActivity();
		// Customer service is a direct ACTION_CALL with a tel: URI.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0000-00000000", call.getDataString());

		View push = setting.findViewById(R.id.iv_push_switch);
		// The switch state is read from the resource its background was created from: push_open
		// before the click, push_close after it.
		assertEquals(R.drawable.push_open, shadowOf(push.getBackground()).getCreatedFromResId());
		Screens.click(setting, R.id.iv_push_switch);
		assertEquals(R.drawable.push_close, shadowOf(push.getBackground()).getCreatedFromResId());
		// Logging out finishes the settings screen and clears the stored userId.
		Screens.click(setting, R.id.btn_exit);
		assertTrue(setting.isFinishing());
		assertEquals("", Screens.pref("userId"));
	}

	/**
	 * Three babies, born 30, 200 and 400 days back, each become the selected one in turn. For
	 * example, 400 days reads 1岁1个月 on the card but 1年1个月 in the list row, and under a year no
	 * year part is shown.
	 */
	@Test
	public void ageTextOnTheCardAndTheList() throws Exception {
		Screens.loggedInUser("三十", 30);
		for (int days : new int[] { 200, 400 }) {
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DAY_OF_MONTH, -days);
			Screens.post("addBaby", "userId", Screens.pref("userId"), "name", "宝" + days, "gender", "1", "birthday",
					new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime()), "babyId", "0", "area", "北京市/北京市/海淀区");
		}
		String[] card = { "你的三十已经1个月了", "你的宝200已经6个月了", "你的宝400已经1岁1个月了" };
		String[] row = { "1个月", "6个月", "1年1个月" };
		JSONArray babies = babies();
		for (int i = 0; i < 3; i++) {
			// Writing the baby's ID to the babyId preference before family() builds a new main
			// screen picks which baby the card shows.
			AccountJobsTest.user().putShareProf("babyId", babies.getJSONObject(i).getString("ID"));
			StartActivity start = family().get();
			assertEquals(card[i], Screens.text(start, R.id.text_title));
			// The list is checked once, on the last pass; its rows follow dataList order: 30, 200,
			// then 400 days.
			if (i == 2) {
				Screens.click(start, R.id.tv_actionbar_side_right);
				MyBabyListAct list = next(start, MyBabyListAct.class).get();
				ListView lv = (ListView) list.findViewById(R.id.lv_list);
				for (int j = 0; j < 3; j++) {
					assertEquals(row[j], Screens.text(Screens.row(lv, j), R.id.baby_age));
				}
			}
		}
	}

	/** Sample-data mode: the card shows the first sample baby, on opening the tab and on every resume. */
	@Test
	public void sampleBabyCardOnEachResume() {
		// The resume after the pause must draw the first sample baby again, so the height range
		// read after it still matches 3岁0个月.
		Screens.sampleData(true);
		try {
			ActivityController<StartActivity> c = family();
			assertEquals("你的宝宝1已经3岁0个月了", Screens.text(c.get(), R.id.text_title));
			c.pause().resume();
			assertEquals("身高96-100cm", Screens.text(c.get(), R.id.tv_high));
		} finally {
			Screens.sampleData(false);
		}
	}
}

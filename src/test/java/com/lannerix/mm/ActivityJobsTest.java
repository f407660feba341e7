/*
 * Robolectric tests for the activities tab, an activity's details, sign-up form and payment,
 * comments, the home tiles and the home-school screens. Each test prepares a user with
 * Screens.loggedInUser or with server calls through Screens.post. It then opens screens, taps rows
 * and buttons, and checks texts, toasts, which activity Screens.follow reaches and the extras that
 * activity was started with. Where order is not under test, rows are found by name through column
 * values.
 */
package com.lannerix.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannerix.mm.activity.CommentAct;
import com.lannerix.mm.activity.CommentListAct;
import com.lannerix.mm.activity.HomeIntegrationActivity;
import com.lannerix.mm.activity.HomeIntergrationPicture;
import com.lannerix.mm.activity.ImageViewCrop;
import com.lannerix.mm.activity.LoginActivity;
import com.lannerix.mm.activity.MyAddBabyAct;
import com.lannerix.mm.activity.MyMessagecCenterAct;
import com.lannerix.mm.activity.MyPayAct;
import com.lannerix.mm.activity.StartActivity;
import com.lannerix.mm.activity.WebActivity;
import com.lannerix.mm.fragment.EarlyeduActivity;
import com.lannerix.mm.fragment.EvaluationActivity;
import com.lannerix.mm.fragment.SetoutActivity;
import com.lannerix.mm.fragment.evaluation.Evaluation_Child_Report;
import com.lannerix.mm.fragment.setout.SetoutInterpretationAct;
import com.lannerix.mm.fragment.setout.SetoutInterpretationAct_Details;
import com.lannerix.mm.fragment.setout.SetoutInterpretationAct_Regist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** Issue 9: the 同城亲子 tab, an activity and its registration form, comments, the home tiles, home-school. */
@RunWith(RobolectricTestRunner.class)
public class ActivityJobsTest {

	/** The state label of the row showing the named activity. */
	static String label(AdapterView<?> list, String name) {
		// Finds the row by its activity_name text, so the check does not depend on list order.
		int pos = Screens.column(list, R.id.activity_name).indexOf(name);
		return Screens.text(Screens.row(list, pos), R.id.text_state);
	}

	@Test
	public void tabShowsActivitiesWithStatesAndCategoriesOpenTheirActivities() {
		StartActivity start = Screens.tab(3);
		ListView list = (ListView) start.findViewById(R.id.setout_listview);
		// Five activities in all; three of them are checked for the open, expired and full labels.
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("报名中", label(list, "西湖亲子徒步"));
		assertEquals("已过期", label(list, "农场草莓采摘"));
		assertEquals("已满员", label(list, "亲子烘焙小课堂"));

		GridView grid = (GridView) start.findViewById(R.id.category_gridview);
		// The category grid lists three titles in order. The first two categories are opened from
		// the same home screen.
		assertEquals("[户外探索, 手工创意, 家长课堂]", Screens.column(grid, R.id.tv_title_parents).toString());
		Screens.tap(grid, 0);
		SetoutInterpretationAct outdoor = Screens.follow(start, SetoutInterpretationAct.class);
		assertEquals("户外探索", Screens.text(outdoor, R.id.actionbar_side_name));
		assertEquals("[西湖亲子徒步, 农场草莓采摘]",
				Screens.column((ListView) outdoor.findViewById(R.id.lv_setout), R.id.activity_name).toString());
		Screens.tap(grid, 1);
		SetoutInterpretationAct craft = Screens.follow(start, SetoutInterpretationAct.class);
		ListView craftList = (ListView) craft.findViewById(R.id.lv_setout);
		assertEquals("[亲子烘焙小课堂, 绘本剧场：小种子旅行记]", Screens.column(craftList, R.id.activity_name).toString());
		// Tapping the second craft row opens the details for that row's activity.
		Screens.tap(craftList, 1);
		SetoutInterpretationAct_Details details = Screens.follow(craft, SetoutInterpretationAct_Details.class);
		assertEquals("绘本剧场：小种子旅行记", Screens.text(details, R.id.activity_name));
	}

	@Test
	public void activityDetailsLeadThroughCheckedFormToPayment() throws Exception {
		Screens.loggedInUser("小明", 400);
		StartActivity start = Screens.tab(3);
		ListView list = (ListView) start.findViewById(R.id.setout_listview);
		Screens.tap(list, Screens.column(list, R.id.activity_name).indexOf("西湖亲子徒步"));
		SetoutInterpretationAct_Details details = Screens.follow(start, SetoutInterpretationAct_Details.class);
		// The joined count comes from the server, so the expected label is not hard-coded.
		String joined = Screens.post("outDoorActivityDetails", "activityId", "1").getString("amountJoined");
		// The date depends on the data, so only its format and the fixed 09:00-12:00 span are
		// checked.
		assertTrue(Screens.text(details, R.id.activity_details_time).matches("时间: \\d{4}-\\d\\d-\\d\\d 09:00-12:00"));
		assertEquals("地点：杭州西湖断桥集合", Screens.text(details, R.id.tv_activity_details_time_count));
		assertEquals("类型: 户外徒步", Screens.text(details, R.id.tv_activity_details_type));
		assertEquals("人数: " + joined, Screens.text(details, R.id.tv_activity_details_people_count));
		assertEquals("状态: 未报名", Screens.text(details, R.id.tv_activity_details_status));
		// For activity 1, the web view loads page/activity-1.html under Backend.baseUrl.
		assertEquals(Backend.baseUrl() + "page/activity-1.html",
				shadowOf((WebView) details.findViewById(R.id.setout_webview)).getLastLoadedUrl());
		assertEquals("立即报名", Screens.text(details, R.id.btn_RegistAct));

		Screens.click(details, R.id.btn_RegistAct);
		SetoutInterpretationAct_Regist form = Screens.follow(details, SetoutInterpretationAct_Regist.class);
		assertEquals("西湖亲子徒步", Screens.text(form, R.id.activityName));
		assertEquals("80.00", Screens.text(form, R.id.price));
		// Validation runs in order, each check with its own toast: empty fields first, then the
		// phone, then the name.
		Screens.click(form, R.id.Register_Now_Pay);
		assertEquals("请输入完整的信息", Screens.toast());
		// Ten digits, which Utils.isPhoneNum's pattern also rejects.
		Screens.type(form, R.id.your_content, "1380013800");
		Screens.type(form, R.id.content_person, "张明");
		Screens.click(form, R.id.Register_Now_Pay);
		assertEquals("手机号码格式错误", Screens.toast());
		Screens.type(form, R.id.your_content, "13800138000");
		// A Latin name, which Utils.isChinese also rejects.
		Screens.type(form, R.id.content_person, "Zhang");
		Screens.click(form, R.id.Register_Now_Pay);
		assertEquals("请正确输入姓名", Screens.toast());
		// No screen is started while any check fails.
		assertEquals(null, shadowOf(form).getNextStartedActivity());
		Screens.type(form, R.id.content_person, "张明");
		Screens.click(form, R.id.Register_Now_Pay);
		// The pay screen shows the form's price and activity type, and receives the title as the
		// payTitle extra.
		MyPayAct pay = Screens.follow(form, MyPayAct.class);
		assertEquals("80.00", Screens.text(pay, R.id.tv_pay_money));
		assertEquals("户外徒步", Screens.text(pay, R.id.tv_context));
		assertEquals("西湖亲子徒步", pay.getIntent().getStringExtra("payTitle"));
	}

	@Test
	public void commentEntryOpensCommentListAndForm() {
		// Opened directly with an activityId extra, without going through the list.
		SetoutInterpretationAct_Details details = Screens.open(SetoutInterpretationAct_Details.class, "activityId", "1");
		assertEquals("评论", Screens.text(details, R.id.tv_actionbar_side_right));
		Screens.click(details, R.id.tv_actionbar_side_right);
		CommentListAct comments = Screens.follow(details, CommentListAct.class);
		Screens.click(comments, R.id.tv_actionbar_side_right);
		CommentAct form = Screens.follow(comments, CommentAct.class);
		Screens.click(form, R.id.tv_actionbar_side_right);
		// The comment form's right action closes the form, and the list's left action closes the
		// list.
		assertTrue(form.isFinishing());
		Screens.click(comments, R.id.iv_actionbar_side_left);
		assertTrue(comments.isFinishing());
	}

	@Test
	public void homeTilesDoWhatTheirCodeSays() throws Exception {
		Screens.loggedInUser("小明", 400);
		StartActivity start = Screens.open(StartActivity.class);
		int[] tiles = { R.id.iv_come_early, R.id.iv_personality_detection, R.id.iv_city_parents };
		Class<?>[] tabs = { EvaluationActivity.class, EarlyeduActivity.class, SetoutActivity.class };
		// Each of the three tiles swaps the content fragment to the fragment of its tab.
		for (int i = 0; i < tiles.length; i++) {
			Screens.click(start, tiles[i]);
			assertEquals(tabs[i], start.getSupportFragmentManager().findFragmentById(R.id.layout_content).getClass());
			((MyApplication) start.getApplication()).mTabView.setCurrentTab(0);
			// mTabView.setCurrentTab(0) notifies TabView's listener in the same way a tap does, so
			// each pass goes back to the first tab.
			Screens.settle();
		}
		// The home-school tile opens HomeIntegrationActivity, and the activity tile opens the
		// parent-school details.
		Screens.click(start, R.id.iv_home_integration);
		Screens.follow(start, HomeIntegrationActivity.class);
		Screens.click(start, R.id.iv_activity);
		SetoutInterpretationAct_Details school = Screens.follow(start, SetoutInterpretationAct_Details.class);
		assertEquals("家长学校：亲子出行安全", Screens.text(school, R.id.activity_name));

		// BannerAdapter gives each page an ImageView with a click listener that starts WebActivity
		// with the banner link in the "uri" extra.
		View banner = clickable(start.findViewById(R.id.task_list_id_banner));
		banner.performClick();
		WebActivity web = Screens.follow(start, WebActivity.class);
		// Pattern.quote makes characters of the base URL, such as dots, match literally.
		assertTrue(web.getIntent().getStringExtra("uri").matches(
				java.util.regex.Pattern.quote(Backend.baseUrl()) + "page/banner-\\d+\\.html"));
	}

	@Test
	public void homeTilesAskForLoginThenForABaby() throws Exception {
		StartActivity start = Screens.open(StartActivity.class);
		// While logged out, each of the five tiles leads to the login screen.
		for (int id : new int[] { R.id.iv_come_early, R.id.iv_personality_detection, R.id.iv_home_integration,
				R.id.iv_city_parents, R.id.iv_activity }) {
			Screens.click(start, id);
			Screens.follow(start, LoginActivity.class);
		}
		// Logged in without a baby, the activity tile shows the no-baby dialog. Confirming closes
		// the dialog and opens MyAddBabyAct with babyId "0".
		Screens.loggedInUser(null, 0);
		start = Screens.open(StartActivity.class);
		Screens.click(start, R.id.iv_activity);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("暂无宝宝，点击添加宝宝", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		dialog.findViewById(R.id.confirm).performClick();
		assertFalse(dialog.isShowing());
		MyAddBabyAct add = Screens.follow(start, MyAddBabyAct.class);
		assertEquals("0", add.getIntent().getStringExtra("babyId"));
	}

	@Test
	public void homeSchoolShowsImagesPostsByDateAndOpensPhotosReportsAndMessages() throws Exception {
		Screens.loggedInUser("小明", 400);
		HomeIntegrationActivity home = Screens.open(HomeIntegrationActivity.class);
		assertEquals("宝宝成长报告", Screens.text(home, R.id.babyGrewUpTitle));
		assertEquals("园内点滴", Screens.text(home, R.id.babyInZoneTitle));
		String broadcast = Screens.text(home, R.id.text_scroll);
		Screens.click(home, R.id.text_scroll);
		MyMessagecCenterAct messages = Screens.follow(home, MyMessagecCenterAct.class);
		// The scrolling broadcast text is the first title in the message center list.
		assertEquals(broadcast, Screens.column((ListView) messages.findViewById(R.id.lv_message_list), R.id.tv_title).get(0));
		Screens.click(home, R.id.babyGrewUpImage);
		// The growth-report image opens Evaluation_Child_Report.
		Screens.follow(home, Evaluation_Child_Report.class);

		Screens.click(home, R.id.babyInZoneImage);
		HomeIntergrationPicture posts = Screens.follow(home, HomeIntergrationPicture.class);
		ListView list = (ListView) posts.findViewById(R.id.listview);
		assertEquals("[午后点心时间, 户外活动：吹泡泡比赛, 美工课：手指画春天, 生日会]", Screens.column(list, R.id.tv_title).toString());
		// Only the second post hides its date header.
		boolean[] header = { true, false, true, true };
		for (int i = 0; i < header.length; i++) {
			assertEquals(header[i], Screens.row(list, i).findViewById(R.id.ll_date_time).getVisibility() == View.VISIBLE);
		}
		// The four photos of one post all show: the grid is laid out inside its list row.
		View post = Screens.row(list, 2);
		// The row is measured at an exact 480 px width with unspecified height and then laid out,
		// so the grid inside it creates its children.
		post.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		post.layout(0, 0, 480, post.getMeasuredHeight());
		GridView photos = (GridView) post.findViewById(R.id.gv_view);
		assertEquals(4, photos.getChildCount());
		// The fourth photo lies within the grid's height, so the row does not clip the grid.
		assertTrue(photos.getChildAt(3).getBottom() <= photos.getHeight());
		photos.getChildAt(3).findViewById(R.id.iv_image).performClick();
		ImageViewCrop full = Screens.follow(posts, ImageViewCrop.class);
		// The full-screen view receives the tapped photo's address in the imgurl extra, and
		// tapping the image closes it.
		assertEquals(Backend.baseUrl() + "img/post-3-d.png", full.getIntent().getStringExtra("imgurl"));
		Screens.click(full, R.id.imageview);
		assertTrue(full.isFinishing());
	}

	@Test
	public void ownSignUpOutranksStateInLabelsAndButtons() throws Exception {
		Screens.loggedInUser("小明", 400);
		// Signs the user up for activity 5 by a direct server call before the tab loads.
		Screens.post("activityJoin", "userId", Screens.pref("userId"), "activityId", "5", "typeId", "1", "contact",
				"张明", "cellNumber", "13800138000");
		StartActivity start = Screens.tab(3);
		ListView list = (ListView) start.findViewById(R.id.setout_listview);
		// The user's own sign-up label wins for that row, while the other rows keep their state
		// labels.
		assertEquals("已报名", label(list, "绘本剧场：小种子旅行记"));
		assertEquals("报名中", label(list, "西湖亲子徒步"));

		// Each case is activityId, button text and status line. A joined activity shows the joined
		// status. Ended or full activities keep the not-signed-up status but change the button
		// text.
		String[][] cases = { { "5", "已经报名", "状态: 已经报名" }, { "2", "活动已结束", "状态: 未报名" },
				{ "3", "活动已满员", "状态: 未报名" } };
		for (String[] c : cases) {
			SetoutInterpretationAct_Details details = Screens.open(SetoutInterpretationAct_Details.class, "activityId", c[0]);
			assertEquals(c[1], Screens.text(details, R.id.btn_RegistAct));
			// In every case the button is not clickable.
			assertFalse(details.findViewById(R.id.btn_RegistAct).isClickable());
			assertEquals(c[2], Screens.text(details, R.id.tv_activity_details_status));
		}
	}

	/** Sample-data mode: the tab's and a category's sample rows show their state and open the details. */
	@Test
	public void sampleRowsShowTheirStateAndOpen() {
		// Switched on for this test only. The finally block switches it off even when an assertion
		// fails, so later tests see normal data.
		Screens.sampleData(true);
		try {
			StartActivity start = Screens.tab(3);
			ListView list = (ListView) start.findViewById(R.id.setout_listview);
			// In sample mode, the first rows of the tab and of a category show the open label and
			// open their details.
			assertEquals("报名中", Screens.text(Screens.row(list, 0), R.id.text_state));
			Screens.tap(list, 0);
			Screens.follow(start, SetoutInterpretationAct_Details.class);
			Screens.tap((GridView) start.findViewById(R.id.category_gridview), 0);
			SetoutInterpretationAct category = Screens.follow(start, SetoutInterpretationAct.class);
			ListView rows = (ListView) category.findViewById(R.id.lv_setout);
			assertEquals("报名中", Screens.text(Screens.row(rows, 0), R.id.text_state));
			Screens.tap(rows, 0);
			Screens.follow(category, SetoutInterpretationAct_Details.class);
		} finally {
			Screens.sampleData(false);
		}
	}

	/** The first view under root that has a click listener (a banner page). */
	static View clickable(View root) {
		// Depth-first search that returns the first ImageView with a click listener, or null when
		// the tree has none.
		if (root instanceof ImageView && root.hasOnClickListeners()) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = clickable(((ViewGroup) root).getChildAt(i));
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}
}

/*
 * Drives the early-education screens through Robolectric, from the tab's tiles to teacher and
 * course booking, the payment hand-off and the family's own bookings. Each test logs in a user (or
 * the demo account through EvaluationJobsTest.demo), opens a tab or an activity with Screens
 * helpers, then checks adapter rows, view texts, toasts and the next started activity, which
 * Screens.follow turns into the next screen. The helpers fill, status and assertServedImage bundle
 * the repeated form, popup and image interactions. Tests that change global state, the
 * Api.api_early_edu address or sample-data mode, put it back in a finally block so the tests after
 * them see the usual setup.
 */
package com.lannerix.mm;

import static com.lannerix.mm.EvaluationJobsTest.rowText;
import static com.lannerix.mm.EvaluationJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import com.lannerix.mm.activity.CommentStarsAct;
import com.lannerix.mm.activity.CommentStarsListAct;
import com.lannerix.mm.activity.MyBookingCourseAct;
import com.lannerix.mm.activity.MyComeEarlyAct;
import com.lannerix.mm.activity.MyCourseDetailsAct;
import com.lannerix.mm.activity.MyCourseingDetailsAct;
import com.lannerix.mm.activity.MyPayAct;
import com.lannerix.mm.activity.StartActivity;
import com.lannerix.mm.api.Api;
import com.lannerix.mm.fragment.EarlyeduActivity;
import com.lannerix.mm.fragment.earlyedu.Earlyedu_Course;
import com.lannerix.mm.fragment.earlyedu.Earlyedu_Course_Details;
import com.lannerix.mm.fragment.earlyedu.Earlyedu_TeacherIntro;
import com.lannerix.mm.fragment.earlyedu.Earlyedu_TeacherIntro_Details;
import com.lannerix.mm.fragment.earlyedu.Earlyedu_TeacherSelect;
import com.lannerix.mm.fragment.earlyedu.Earlyedu_TeacherSelected_Regist;
import com.lannerix.mm.fragment.earlyedu.Earlyedu_Understand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;

/** Issue 8: the 上门早教 tab, its teacher and course screens and My family's courses, through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class EarlyEduJobsTest {

	/** Waits for an image view to show the stand-in's 320x200 placeholder PNG (maybe scaled down to the view). */
	static void assertServedImage(Activity a, int id) throws Exception {
		// Polls up to 100 times, 50 ms apart, so about five seconds in all, because the image
		// arrives after the view is built and the view's drawable is only set once the main looper
		// runs the posted work.
		for (int i = 0; i < 100; i++) {
			Drawable d = ((ImageView) a.findViewById(id)).getDrawable();
			// The check is on the 8:5 aspect ratio, not the exact size, so a scaled bitmap still
			// passes: 320x200 gives 1600 == 1600, and 160x100 gives 800 == 800. Any drawable that
			// is not a BitmapDrawable keeps the loop waiting.
			if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() * 5 == ((BitmapDrawable) d).getBitmap().getHeight() * 8) {
				return;
			}
			Thread.sleep(50);
			// Runs the tasks queued on the main looper so that a finished load can replace the
			// drawable before the next check.
			shadowOf(Looper.getMainLooper()).idle();
		}
		throw new AssertionError("no image from the stand-in in view " + id);
	}

	/** Fills the teacher booking form; null leaves a field empty. */
	static void fill(Activity form, String baby, String phone, String person, String address) {
		// Mapping null to "" lets one call leave a single field blank, which is how bookTeacher
		// reaches the missing-field toast.
		Screens.type(form, R.id.baby_name, baby == null ? "" : baby);
		Screens.type(form, R.id.contact_information, phone == null ? "" : phone);
		Screens.type(form, R.id.contact_person, person == null ? "" : person);
		Screens.type(form, R.id.detailed_address, address == null ? "" : address);
		// Each call is one submit attempt, so the caller reads the toast or the next started
		// activity right after it.
		Screens.click(form, R.id.ConfirmReservation);
	}

	/** Picks an entry of MyComeEarlyAct's status popup (0 全部, 1 未分配, 2 等待上课, 3 上课中, 4 已结束). */
	static void status(MyComeEarlyAct list, int pos) {
		// The right-hand actionbar text opens the popup; the popup is then taken from the
		// activity's field pw by reflection, because the test has no other handle on it.
		Screens.click(list, R.id.tv_actionbar_side_right);
		PopupWindow pw = ReflectionHelpers.getField(list, "pw");
		ListView lv = (ListView) pw.getContentView().findViewById(R.id.lv_comeraly_status_list);
		// pos indexes the popup's list in the order given above, so 0 brings back the unfiltered
		// list.
		Screens.tap(lv, pos);
	}

	@Test
	public void tabTiles() throws Exception {
		Screens.loggedInUser("小雨", 400);
		// Tab 2 is the early-education tab; its four tiles are checked here before any is clicked.
		StartActivity start = Screens.tab(2);
		assertEquals("预约老师", Screens.text(start, R.id.appoint_teacher));
		assertEquals("定制课程", Screens.text(start, R.id.appoint_course));
		// All four tile images must load before the clicks, so a tile that never gets its image
		// fails here instead of later.
		for (int id : new int[] {R.id.under_earlyedu, R.id.teacher_intro, R.id.appiont_teacher, R.id.make_course}) {
			assertServedImage(start, id);
		}
		// Each click is paired with follow, which checks the class of the started activity and
		// opens it; the test keeps clicking on start because the tab itself stays in place.
		Screens.click(start, R.id.under_earlyedu);
		Screens.follow(start, Earlyedu_Understand.class);
		Screens.click(start, R.id.teacher_intro);
		Screens.follow(start, Earlyedu_TeacherIntro.class);
		Screens.click(start, R.id.appiont_teacher);
		Screens.follow(start, Earlyedu_TeacherSelect.class);
		Screens.click(start, R.id.make_course);
		Screens.follow(start, Earlyedu_Course.class);
	}

	@Test
	public void understanding() throws Exception {
		Screens.loggedInUser("小雨", 400);
		Earlyedu_Understand page = Screens.fromTab(2, R.id.under_earlyedu, Earlyedu_Understand.class);
		assertTrue(Screens.text(page, R.id.course).startsWith("上门早教由专业早教指导师到家中授课"));
		assertServedImage(page, R.id.image_content);
	}

	@Test
	public void teacherIntroductions() throws Exception {
		Screens.loggedInUser("小雨", 400);
		Earlyedu_TeacherIntro list = Screens.fromTab(2, R.id.teacher_intro, Earlyedu_TeacherIntro.class);
		// Four teachers; the test relies on row 0 being an 早教老师 and row 3 a 亲子老师 named 周敏.
		assertEquals(4, rows(list, R.id.earlyedu_listview));
		assertEquals("早教老师", rowText(list, R.id.earlyedu_listview, 0, R.id.teacher_type));
		assertEquals("周敏", rowText(list, R.id.earlyedu_listview, 3, R.id.teacherName));
		assertEquals("亲子老师", rowText(list, R.id.earlyedu_listview, 3, R.id.teacher_type));
		Screens.tap((AdapterView<?>) list.findViewById(R.id.earlyedu_listview), 3);
		Earlyedu_TeacherIntro_Details parent = Screens.follow(list, Earlyedu_TeacherIntro_Details.class);
		assertEquals("亲子老师介绍", Screens.text(parent, R.id.teacher_title));
		// Details for a 亲子老师 hide the 立即预约 button, so only the 早教老师 opened next can lead on to the
		// booking form.
		assertEquals(View.GONE, parent.findViewById(R.id.btn_reservation_immediately).getVisibility());
		Screens.tap((AdapterView<?>) list.findViewById(R.id.earlyedu_listview), 0);
		Earlyedu_TeacherIntro_Details early = Screens.follow(list, Earlyedu_TeacherIntro_Details.class);
		assertTrue(Screens.text(early, R.id.text_intro).startsWith("王静老师毕业于学前教育专业"));
		Screens.click(early, R.id.btn_reservation_immediately); // 立即预约
		Earlyedu_TeacherSelected_Regist form = Screens.follow(early, Earlyedu_TeacherSelected_Regist.class);
		assertEquals("王静", Screens.text(form, R.id.teacherName));
		// The form shows the teacher's name and the price handed on by the details screen, as
		// "200.00".
		assertEquals("200.00", Screens.text(form, R.id.appoint_price));
	}

	@Test
	public void bookTeacher() throws Exception {
		Screens.loggedInUser("小雨", 400);
		// Tab 1's 来筒读书 entry reaches the same teacher-select screen as tab 2's tile, with three
		// teachers.
		Earlyedu_TeacherSelect list = Screens.fromTab(1, R.id.Come_to_read, Earlyedu_TeacherSelect.class); // 发现's 来筒读书
		assertEquals(3, rows(list, R.id.earlyedu_listview));
		// A tap on a fully booked teacher only shows a toast, which the null next activity below
		// confirms.
		Screens.tap((AdapterView<?>) list.findViewById(R.id.earlyedu_listview), 1); // 李晓: every slot taken
		assertEquals("当前早教指导师档期已满", Screens.toast());
		assertNull(shadowOf(list).getNextStartedActivity());
		Screens.tap((AdapterView<?>) list.findViewById(R.id.earlyedu_listview), 2);
		Earlyedu_TeacherSelected_Regist form = Screens.follow(list, Earlyedu_TeacherSelected_Regist.class);
		assertEquals("陈一鸣", Screens.text(form, R.id.teacherName));
		// Only the address is left empty, so this attempt fails on the missing-field check alone.
		fill(form, "小雨", "13912345678", "王芳", null);
		assertEquals("请完善您的信息", Screens.toast());
		fill(form, "小雨", "13912345678", "王芳", "杭州市西湖区文三路 1 号");
		MyPayAct pay = Screens.follow(form, MyPayAct.class);
		// The pay screen gets the teacher id, the amount and the address as intent extras; the
		// shown amount is 220.00, not the listed 200.00.
		assertEquals("3", pay.getIntent().getStringExtra("identifyId"));
		assertEquals("220.00", Screens.text(pay, R.id.tv_pay_money));
		assertEquals("杭州市西湖区文三路 1 号", pay.getIntent().getStringExtra("address"));
	}

	/** The booking form's checks after the empty-field one: the phone's form, then names in Chinese. */
	@Test
	public void bookingFormChecks() throws Exception {
		// Opened directly with the identify, name and price extras the list would pass, so no
		// login or list is needed.
		Earlyedu_TeacherSelected_Regist form = Screens.open(Earlyedu_TeacherSelected_Regist.class, "identify", "1",
				"name", "王静", "price", "200.00");
		// A 10-digit phone is rejected for its format before any name check runs.
		fill(form, "小雨", "1391234567", "王芳", "文三路");
		assertEquals("手机号码格式错误", Screens.toast());
		// Latin letters in the contact person, and on the next attempt in the baby's name, each
		// give the name toast.
		fill(form, "小雨", "13912345678", "Fang", "文三路");
		assertEquals("请正确输入姓名", Screens.toast());
		fill(form, "Yu", "13912345678", "王芳", "文三路");
		assertEquals("请正确输入姓名", Screens.toast());
		// None of the three failed attempts started the pay screen.
		assertNull(shadowOf(form).getNextStartedActivity());
	}

	@Test
	public void customCourse() throws Exception {
		Screens.loggedInUser("小雨", 400);
		Earlyedu_Course list = Screens.fromTab(2, R.id.make_course, Earlyedu_Course.class);
		assertEquals(3, rows(list, R.id.lv_booking_course_list));
		assertEquals("《感统启蒙课》", rowText(list, R.id.lv_booking_course_list, 0, R.id.booking_name));
		assertEquals("80元", rowText(list, R.id.lv_booking_course_list, 0, R.id.Old_Price));
		assertEquals("60", rowText(list, R.id.lv_booking_course_list, 0, R.id.New_Price));
		// Row 1 is 语言启蒙课 at 50 per lesson; the list's row 0 is checked above with old price 80元
		// and new price 60.
		Screens.tap((AdapterView<?>) list.findViewById(R.id.lv_booking_course_list), 1);
		Earlyedu_Course_Details course = Screens.follow(list, Earlyedu_Course_Details.class);
		assertEquals("语言启蒙课", Screens.text(course, R.id.course_name));
		// One lesson at the start, so the total equals the unit price, written as a float
		// ("50.0").
		assertEquals("50.0", Screens.text(course, R.id.add_price));
		Screens.click(course, R.id.Btn_Plus);
		Screens.click(course, R.id.Btn_Plus);
		// Two + clicks give three lessons: 3 × 50 = 150.0.
		assertEquals("150.0", Screens.text(course, R.id.add_price));
		Screens.click(course, R.id.btn_pay); // 支付
		MyPayAct pay = Screens.follow(course, MyPayAct.class);
		assertEquals("150.0", Screens.text(pay, R.id.tv_pay_money));
		// classPeriod carries the lesson count (3) and classId the course's id (2) to the pay
		// screen.
		assertEquals("3", pay.getIntent().getStringExtra("classPeriod"));
		assertEquals("2", pay.getIntent().getStringExtra("classId"));
	}

	/** Lessons typed in and the lower bound of the - button. */
	@Test
	public void lessonCountRules() throws Exception {
		// Opened directly with a unit price of 75 and class id 3.
		Earlyedu_Course_Details course = Screens.open(Earlyedu_Course_Details.class, "course_Name", "音乐律动课",
				"couse_Newprice", "75", "classId", "3");
		// The - button at one lesson shows a toast and leaves the count at 1, its lower bound.
		Screens.click(course, R.id.Btn_Reduction);
		assertEquals("亲,再点就没有课时了...", Screens.toast());
		assertEquals("1", Screens.text(course, R.id.course_time));
		Screens.type(course, R.id.course_time, "12");
		// Typing updates the total at once: 12 × 75 = 900.0, and one - click gives 11 × 75 =
		// 825.0.
		assertEquals("900.0", Screens.text(course, R.id.add_price));
		Screens.click(course, R.id.Btn_Reduction);
		assertEquals("825.0", Screens.text(course, R.id.add_price));
		// An empty count is priced and paid as one lesson: 75.0, with classPeriod "1".
		Screens.type(course, R.id.course_time, "");
		assertEquals("75.0", Screens.text(course, R.id.add_price));
		Screens.click(course, R.id.btn_pay);
		assertEquals("1", Screens.follow(course, MyPayAct.class).getIntent().getStringExtra("classPeriod"));
		// 12 is typed first so that "0" replaces a real count instead of the starting 1.
		Screens.type(course, R.id.course_time, "12");
		Screens.type(course, R.id.course_time, "0"); // below one: one lesson, shown and paid
		assertEquals("75.0", Screens.text(course, R.id.add_price));
		Screens.click(course, R.id.btn_pay);
		MyPayAct pay = Screens.follow(course, MyPayAct.class);
		assertEquals("1", pay.getIntent().getStringExtra("classPeriod"));
		// payMoney carries the shown total, here 1 × 75.
		assertEquals("75.0", pay.getIntent().getStringExtra("payMoney"));
	}

	/** A tiles reply with fewer than four entries leaves the tab's own tiles, which still open their screens. */
	@Test
	public void shortTilesReplyKeepsTheTab() {
		Backend.start(); // before Api loads, so that its addresses are the stand-in's
		// The original address is kept so the finally block can put it back and later tests reach
		// the real tiles reply.
		String tiles = Api.api_early_edu;
		Api.api_early_edu = Api.api_make_course; // answers "0" with the three courses
		try {
			StartActivity start = Screens.tab(2);
			// The tab still shows EarlyeduActivity in layout_content, so the short reply replaced
			// nothing.
			assertEquals(EarlyeduActivity.class, start.getSupportFragmentManager().findFragmentById(R.id.layout_content).getClass());
			assertEquals("定制课程", Screens.text(start, R.id.appoint_course));
			Screens.click(start, R.id.make_course);
			Screens.follow(start, Earlyedu_Course.class);
		} finally {
			Api.api_early_edu = tiles;
		}
	}

	/** Sample-data mode: both teacher lists show their sample rows and a tap opens the next screen. */
	@Test
	public void sampleTeachersShowAndOpen() {
		// Sample-data mode is switched off in finally so an assertion failure cannot leave it on
		// for other tests.
		Screens.sampleData(true);
		try {
			Earlyedu_TeacherIntro intro = Screens.fromTab(2, R.id.teacher_intro, Earlyedu_TeacherIntro.class);
			assertEquals("早教老师", rowText(intro, R.id.earlyedu_listview, 0, R.id.teacher_type));
			// In sample mode the 亲子老师 is row 2, not row 3 as with live data.
			assertEquals("亲子老师", rowText(intro, R.id.earlyedu_listview, 2, R.id.teacher_type));
			Screens.tap((AdapterView<?>) intro.findViewById(R.id.earlyedu_listview), 2);
			Screens.follow(intro, Earlyedu_TeacherIntro_Details.class);
			Earlyedu_TeacherSelect select = Screens.fromTab(2, R.id.appiont_teacher, Earlyedu_TeacherSelect.class);
			Screens.tap((AdapterView<?>) select.findViewById(R.id.earlyedu_listview), 0);
			Screens.follow(select, Earlyedu_TeacherSelected_Regist.class);
		} finally {
			Screens.sampleData(false);
		}
	}

	/** The demo baby's bookings (one at each status, one unpaid) through every entry of the status popup. */
	@Test
	public void myCourses() throws Exception {
		EvaluationJobsTest.demo();
		// Tab 4 holds the family's entries; Rel_content1 opens the early-education bookings.
		StartActivity start = Screens.tab(4);
		Screens.click(start, R.id.Rel_content1); // 上门早教
		MyComeEarlyAct list = Screens.follow(start, MyComeEarlyAct.class);
		// The demo account has four bookings under 全部.
		assertEquals(4, rows(list, R.id.lv_comeraly_list));
		String[] names = {"未分配", "等待上课", "上课中", "已结束"};
		String[] courses = {"《感统启蒙课》", "《语言启蒙课》", "《音乐律动课》", "《感统启蒙课》"};
		// s walks popup positions 1 to 4; each status filters the list to one booking whose status
		// label and course name must match.
		for (int s = 0; s < 4; s++) {
			status(list, s + 1);
			assertEquals(names[s], Screens.text(list, R.id.tv_actionbar_side_right));
			assertEquals(1, rows(list, R.id.lv_comeraly_list));
			assertEquals(names[s], rowText(list, R.id.lv_comeraly_list, 0, R.id.course_status));
			assertEquals(courses[s], rowText(list, R.id.lv_comeraly_list, 0, R.id.course_name));
			Screens.tap((AdapterView<?>) list.findViewById(R.id.lv_comeraly_list), 0);
			// The first three statuses open MyCourseingDetailsAct; 已结束 opens MyCourseDetailsAct.
			Class<? extends Activity> next = s < 3 ? MyCourseingDetailsAct.class : MyCourseDetailsAct.class;
			Activity details = Screens.follow(list, next);
			if (s == 2) {
				assertTrue(Screens.text(details, R.id.tv_content).startsWith("音乐律动课 12 课时，由陈一鸣老师授课"));
			} else if (s == 3) {
				assertTrue(Screens.text(details, R.id.tv_content).startsWith("六次课程中乐乐的平衡能力进步明显"));
			}
		}
		// Position 0 brings back all four bookings.
		status(list, 0);
		assertEquals(4, rows(list, R.id.lv_comeraly_list));
	}

	/** MyBookingCourseAct, CommentStarsListAct and CommentStarsAct: no screen opens them; started directly. */
	@Test
	public void screensNothingOpens() throws Exception {
		EvaluationJobsTest.demo();
		// classStatus "0" with 未分配 shows the unpaid bookings along with the ll_zhifu pay bar.
		MyBookingCourseAct unpaid = Screens.open(MyBookingCourseAct.class, "typeName", "未分配", "classStatus", "0");
		assertEquals(View.VISIBLE, unpaid.findViewById(R.id.ll_zhifu).getVisibility());
		assertEquals(1, rows(unpaid, R.id.lv_booking_course_list));
		assertEquals("200元", rowText(unpaid, R.id.lv_booking_course_list, 0, R.id.booking_money));
		// The one unpaid booking has 4 lessons at 50, so the total is 4 × 50 = 200元.
		assertEquals("4", Screens.text(unpaid, R.id.tv_classcount)); // lessons of the one booking, 4 at 50
		assertEquals("200元", Screens.text(unpaid, R.id.tv_totalprice));

		Screens.loggedInUser("小雨", 400);
		// A fresh booking is made through a backend post so the ratings list has a classId of its
		// own.
		String classId = Screens.post("classAppointment", "userId", Screens.pref("userId"), "babyId",
				Screens.pref("babyId"), "classId", "2", "classPeriod", "4").getString("classId");
		CommentStarsListAct ratings = Screens.open(CommentStarsListAct.class, "classId", classId, "ifsendSug", "0");
		int before = rows(ratings, R.id.lv_commentstars_list);
		// The exact count is not fixed; only one more after the new rating is checked.
		assertTrue(before >= 1);
		Screens.click(ratings, R.id.tv_actionbar_side_right); // 评论
		CommentStarsAct rate = Screens.follow(ratings, CommentStarsAct.class);
		// Publishing with no text gives a toast and does not finish the screen.
		Screens.click(rate, R.id.tv_actionbar_side_right); // 发布 with no text
		assertEquals("请输入信息", Screens.toast());
		((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(2);
		// Two stars show the label 一般.
		assertEquals("一般", Screens.text(rate, R.id.tv_rating));
		Screens.type(rate, R.id.ed_suggest, "老师讲得生动，宝宝很喜欢。");
		Screens.click(rate, R.id.tv_actionbar_side_right);
		assertEquals("评论成功", Screens.toast());
		// A successful post finishes CommentStarsAct.
		assertTrue(rate.isFinishing());
		// Reopened with ifsendSug "1": the new comment is row 0 with its 2 stars, and the 评论
		// action is hidden.
		ratings = Screens.open(CommentStarsListAct.class, "classId", classId, "ifsendSug", "1");
		assertEquals(before + 1, rows(ratings, R.id.lv_commentstars_list));
		assertEquals("老师讲得生动，宝宝很喜欢。", rowText(ratings, R.id.lv_commentstars_list, 0, R.id.tv_stars_content));
		View first = Screens.row((ListView) ratings.findViewById(R.id.lv_commentstars_list), 0);
		assertEquals(2f, ((RatingBar) first.findViewById(R.id.ratingBar)).getRating(), 0f);
		assertEquals(View.GONE, ratings.findViewById(R.id.tv_actionbar_side_right).getVisibility());
	}
}

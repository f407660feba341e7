/*
 * Reaches the payment screen, MyPayAct, from four booking forms and checks what it shows and what
 * paying leaves behind. The via methods fill each form and return the payment screen. pay() taps
 * 支付 and then polls a condition, calling Screens.settle between polls, until the result is
 * visible. PayTask.setPaid decides whether a payment succeeds, and unpaid() clears it after every
 * test. After a paid run, the My family counters and lists show the booking; the last test
 * verifies the order signature with the backend's public key.
 */
package com.lannerix.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.lannerix.mm.activity.MyCityInterpretationAct;
import com.lannerix.mm.activity.MyCityInterpretationDetailsAct;
import com.lannerix.mm.activity.MyComeEarlyAct;
import com.lannerix.mm.activity.MyOutdoorParentAct;
import com.lannerix.mm.activity.MyOutdoorParentDetailsAct;
import com.lannerix.mm.activity.MyPayAct;
import com.lannerix.mm.activity.StartActivity;
import com.lannerix.mm.fragment.earlyedu.Earlyedu_Course;
import com.lannerix.mm.fragment.earlyedu.Earlyedu_Course_Details;
import com.lannerix.mm.fragment.earlyedu.Earlyedu_TeacherSelect;
import com.lannerix.mm.fragment.earlyedu.Earlyedu_TeacherSelected_Regist;
import com.lannerix.mm.fragment.evaluation.Interpretation_City_Detail;
import com.lannerix.mm.fragment.evaluation.Interpretation_City_Regist;
import com.lannerix.mm.fragment.setout.SetoutInterpretationAct_Details;
import com.lannerix.mm.fragment.setout.SetoutInterpretationAct_Regist;

import java.security.Signature;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Issue 10: the payment screen from the four forms, unpaid and (by the test's own call) paid. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

	/**
	 * Runs after each test, whether it passes or fails, so a paid flag set by one test never
	 * reaches the next.
	 */
	@After
	public void unpaid() {
		PayTask.setPaid(false);
	}

	// ------------------------------------------------------------------ the four forms

	static MyPayAct viaActivity(String activityId) {
		// Outdoor route: the details screen opens by activityId, and 报名 opens a sign-up form that
		// takes a phone number and a contact person before it opens payment.
		SetoutInterpretationAct_Details details = Screens.open(SetoutInterpretationAct_Details.class, "activityId", activityId);
		Screens.click(details, R.id.btn_RegistAct);
		SetoutInterpretationAct_Regist form = Screens.follow(details, SetoutInterpretationAct_Regist.class);
		Screens.type(form, R.id.your_content, "13800138000");
		Screens.type(form, R.id.content_person, "张明");
		Screens.click(form, R.id.Register_Now_Pay);
		return Screens.follow(form, MyPayAct.class);
	}

	static MyPayAct viaCity(String activityId) {
		// City route; its details screen takes the extra named ActivityId, with a capital A,
		// unlike the outdoor route.
		Interpretation_City_Detail details = Screens.open(Interpretation_City_Detail.class, "ActivityId", activityId);
		Screens.click(details, R.id.Register_Now);
		Interpretation_City_Regist form = Screens.follow(details, Interpretation_City_Regist.class);
		Screens.type(form, R.id.et_babyName, "小明");
		Screens.type(form, R.id.et_phoneNumber, "13800138000");
		Screens.type(form, R.id.et_contactPerson, "张明");
		Screens.click(form, R.id.Register_Now_Pay);
		return Screens.follow(form, MyPayAct.class);
	}

	static MyPayAct viaCourse() {
		// Course route: tapping the first course opens its details, and their pay button goes
		// straight to payment, with no form.
		Earlyedu_Course courses = Screens.open(Earlyedu_Course.class);
		Screens.tap((ListView) courses.findViewById(R.id.lv_booking_course_list), 0);
		Earlyedu_Course_Details course = Screens.follow(courses, Earlyedu_Course_Details.class);
		Screens.click(course, R.id.btn_pay);
		return Screens.follow(course, MyPayAct.class);
	}

	static MyPayAct viaTeacher() {
		// Teacher route: the first teacher opens a booking form with baby name, contact, contact
		// person and address filled in.
		Earlyedu_TeacherSelect teachers = Screens.open(Earlyedu_TeacherSelect.class);
		Screens.tap((ListView) teachers.findViewById(R.id.earlyedu_listview), 0);
		Earlyedu_TeacherSelected_Regist form = Screens.follow(teachers, Earlyedu_TeacherSelected_Regist.class);
		Screens.type(form, R.id.baby_name, "小明");
		Screens.type(form, R.id.contact_information, "13800138000");
		Screens.type(form, R.id.contact_person, "张明");
		Screens.type(form, R.id.detailed_address, "杭州市西湖区文三路 1 号");
		Screens.click(form, R.id.ConfirmReservation);
		return Screens.follow(form, MyPayAct.class);
	}

	/** 支付: the payment runs on its own thread and posts back; waits until done says so. */
	static void pay(MyPayAct pay, Callable<Boolean> done) throws Exception {
		// The 10000 ms deadline with 50 ms sleeps allows about 200 polls; once the deadline passes
		// with done still false, the assertion fails the test. done is checked before each wait,
		// so a result already shown returns at once.
		Screens.click(pay, R.id.btn_pay);
		long end = System.currentTimeMillis() + 10000;
		while (!done.call()) {
			assertTrue("payment did not finish", System.currentTimeMillis() < end);
			// The sleep gives the payment thread time to run, and settle then runs on the main
			// thread whatever that thread posted back.
			Thread.sleep(50);
			Screens.settle();
		}
	}

	/**
	 * Condition for pay(): true once the newest toast text equals text. Calling
	 * ShadowToast.reset() before pay keeps an older toast with the same text from ending the wait
	 * at once.
	 */
	static Callable<Boolean> toast(final String text) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text.equals(Screens.toast());
			}
		};
	}

	// ------------------------------------------------------------------ screens read afterwards

	/** The My family tab's counts: 上门早教, 同城解读, 同城亲子. */
	static String counts(StartActivity family) {
		// Joined with commas so that one assertion checks all three counters; for example, one
		// outdoor sign-up reads 0,0,1.
		return Screens.text(family, R.id.tv_preSchool) + "," + Screens.text(family, R.id.tv_samecity) + ","
				+ Screens.text(family, R.id.tv_outdoor);
	}

	// ------------------------------------------------------------------ jobs

	@Test
	public void eachFormReachesPaymentWhichFailsUnpaidAndBooksNothing() throws Exception {
		// Each route's screen shows its amount and the start of its description, and with the paid
		// flag off each payment ends in 支付失败.
		Screens.loggedInUser("小明", 400);
		MyPayAct[] screens = { viaActivity("1"), viaCity("21"), viaCourse(), viaTeacher() };
		String[][] shown = { { "80.00", "户外徒步" }, { "30.00", "同城解读报名" }, { "60.0", "面向 1-3 岁" },
				{ "200.00", "预约早教指导老师" } };
		for (int i = 0; i < screens.length; i++) {
			assertEquals(shown[i][0], Screens.text(screens[i], R.id.tv_pay_money));
			assertTrue(Screens.text(screens[i], R.id.tv_context).startsWith(shown[i][1]));
			// Reset before each payment, so pay() waits for this screen's failure toast and not
			// the previous one's.
			ShadowToast.reset();
			pay(screens[i], toast("支付失败"));
		}
		// A second tap while the payment runs starts no second payment.
		ShadowToast.reset();
		// The first click starts a payment and pay() clicks again while it runs. After a further
		// 300 ms, exactly one toast must have been shown.
		screens[0].findViewById(R.id.btn_pay).performClick();
		pay(screens[0], toast("支付失败"));
		Thread.sleep(300);
		Screens.settle();
		assertEquals(1, ShadowToast.shownToastCount());
		// Five failed payments book nothing, so all three counters on tab 4 stay at 0.
		assertEquals("0,0,0", counts(Screens.tab(4)));
	}

	@Test
	public void paidActivitySignsUpAndShowsInMyFamily() throws Exception {
		Screens.loggedInUser("小明", 400);
		// amountJoined is read before paying, and the wait ends when the backend's count for
		// activity 4 changes; this route is not awaited by a toast.
		final String before = Screens.post("outDoorActivityDetails", "activityId", "4").getString("amountJoined");
		PayTask.setPaid(true);
		MyPayAct pay = viaActivity("4");
		pay(pay, new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				return !before.equals(Screens.post("outDoorActivityDetails", "activityId", "4").getString("amountJoined"));
			}
		});
		SetoutInterpretationAct_Details details = Screens.open(SetoutInterpretationAct_Details.class, "activityId", "4");
		assertEquals("已经报名", Screens.text(details, R.id.btn_RegistAct));
		// The details show one more person than before; for example, 4 before payment gives 人数: 5.
		assertEquals("人数: " + (Integer.parseInt(before) + 1), Screens.text(details, R.id.tv_activity_details_people_count));

		StartActivity family = Screens.tab(4);
		// Only the third counter, the outdoor one, rises to 1.
		assertEquals("0,0,1", counts(family));
		Screens.click(family, R.id.Rel_content3);
		MyOutdoorParentAct mine = Screens.follow(family, MyOutdoorParentAct.class);
		ListView list = (ListView) mine.findViewById(R.id.lv_city_interpretation_list);
		// column gathers the name field of every row, so this string form means the list holds
		// exactly one row.
		assertEquals("[家长学校：亲子出行安全]", Screens.column(list, R.id.name).toString());
		Screens.tap(list, 0);
		MyOutdoorParentDetailsAct shown = Screens.follow(mine, MyOutdoorParentDetailsAct.class);
		assertEquals("家长学校：亲子出行安全", Screens.text(shown, R.id.activity_name));
		assertEquals("状态: 已经报名", Screens.text(shown, R.id.tv_activity_details_status));
	}

	@Test
	public void paidCityInterpretationSignsUpAndShowsInMyFamily() throws Exception {
		Screens.loggedInUser("小明", 400);
		PayTask.setPaid(true);
		pay(viaCity("22"), toast("报名成功"));
		StartActivity family = Screens.tab(4);
		// A city sign-up raises only the second counter.
		assertEquals("0,1,0", counts(family));
		Screens.click(family, R.id.Rel_content2);
		MyCityInterpretationAct mine = Screens.follow(family, MyCityInterpretationAct.class);
		ListView list = (ListView) mine.findViewById(R.id.lv_city_interpretation_list);
		assertEquals("[城市报告故事解读 · 杭州滨江场]", Screens.column(list, R.id.Address).toString());
		Screens.tap(list, 0);
		MyCityInterpretationDetailsAct shown = Screens.follow(mine, MyCityInterpretationDetailsAct.class);
		assertEquals("城市报告故事解读 · 杭州滨江场", Screens.text(shown, R.id.tv_activity_title));
		assertEquals("会场: 滨江区图书馆报告厅", Screens.text(shown, R.id.tv_activity_details_type));
	}

	@Test
	public void paidCourseIsBookedUnassigned() throws Exception {
		Screens.loggedInUser("小明", 400);
		PayTask.setPaid(true);
		pay(viaCourse(), toast("课程预约成功"));
		StartActivity family = Screens.tab(4);
		// A course booking raises the first counter and is listed with the status 未分配.
		assertEquals("1,0,0", counts(family));
		Screens.click(family, R.id.Rel_content1);
		MyComeEarlyAct mine = Screens.follow(family, MyComeEarlyAct.class);
		ListView list = (ListView) mine.findViewById(R.id.lv_comeraly_list);
		assertEquals("[《感统启蒙课》]", Screens.column(list, R.id.course_name).toString());
		assertEquals("[未分配]", Screens.column(list, R.id.course_status).toString());
	}

	@Test
	public void paidTeacherIsBookedAndCounted() throws Exception {
		Screens.loggedInUser("小明", 400);
		PayTask.setPaid(true);
		pay(viaTeacher(), toast("早教指导老师预约成功！"));
		// A teacher booking also counts under the first counter.
		assertEquals("1,0,0", counts(Screens.tab(4)));
	}

	@Test
	public void orderIsSignedWithTheConfiguredKey() throws Exception {
		// Opens MyPayAct directly with its four extras; signing needs no logged-in user.
		MyPayAct pay = Screens.open(MyPayAct.class, "typeId", "1", "payMoney", "0.01", "payTitle", "活动", "payDetails", "详情");
		String order = pay.getOrderInfo("家长学校：亲子出行安全", "家长课堂", "0.01");
		assertFalse(pay.PARTNER.isEmpty() || pay.SELLER.isEmpty());
		// SHA1withRSA verification with the backend's public key succeeds only if sign() used the
		// matching private key over the same UTF-8 order bytes; sign() returns Base64, which is
		// decoded here with the basic decoder.
		Signature verify = Signature.getInstance("SHA1withRSA");
		verify.initVerify(Backend.publicKey());
		verify.update(order.getBytes("UTF-8"));
		assertTrue(verify.verify(java.util.Base64.getDecoder().decode(pay.sign(order))));
	}
}

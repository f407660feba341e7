/*
 * Drives the 发现 tab's evaluations through Robolectric: answering quizzes on AnswerAct, reading the
 * scored EvaluationReportAct, filtering report lists, browsing growth reports and booking a city
 * session up to the pay screen. Static helpers here (rows, rowText, answer, filter, evaluated,
 * demo) are also imported by EarlyEduJobsTest. The evaluated helper builds finished evaluations
 * with backend posts instead of screens, so report tests can start from known answers. Screens
 * opened through ActivityController are kept so a test can pause and resume them and check what
 * they reload on return.
 */
package com.lannerix.mm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lannerix.mm.activity.AnswerAct;
import com.lannerix.mm.activity.AnswerListAct;
import com.lannerix.mm.activity.AnswerResultListAct;
import com.lannerix.mm.activity.EvaluationReportAct;
import com.lannerix.mm.activity.GetAreasAct;
import com.lannerix.mm.activity.LoginActivity;
import com.lannerix.mm.activity.MyPayAct;
import com.lannerix.mm.activity.StartActivity;
import com.lannerix.mm.config.Config;
import com.lannerix.mm.fragment.earlyedu.Earlyedu_TeacherSelect;
import com.lannerix.mm.fragment.evaluation.Evaluation_Child_Report;
import com.lannerix.mm.fragment.evaluation.Evaluation_Parents_Report;
import com.lannerix.mm.fragment.evaluation.Evaluation_Report;
import com.lannerix.mm.fragment.evaluation.Interpretation_City;
import com.lannerix.mm.fragment.evaluation.Interpretation_City_Detail;
import com.lannerix.mm.fragment.evaluation.Interpretation_City_Regist;
import com.lannerix.mm.fragment.evaluation.Park_Report;
import com.lannerix.mm.fragment.evaluation.Sensitive;
import com.lannerix.mm.fragment.evaluation.Sensitive_Report;
import com.lannerix.mm.fragment.evaluation.Sensory_Assessment;
import com.lannerix.mm.util.FileHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Issue 7: the 发现 tab's evaluations and reports, run through the real screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationJobsTest {

	/**
	 * Screens.row renders the adapter's view for pos, so the text is read from the row the adapter
	 * builds, not from the ListView's visible children.
	 */
	static String rowText(Activity a, int listId, int pos, int id) {
		return Screens.text(Screens.row((ListView) a.findViewById(listId), pos), id);
	}

	static int rows(Activity a, int listId) {
		// Counts adapter entries, so rows that are not laid out on screen are counted too.
		return ((AdapterView<?>) a.findViewById(listId)).getAdapter().getCount();
	}

	/** Answers the questions in order: '0' taps the first image (能够), '1' the second. */
	static void answer(Activity a, String answers) {
		// One click per character, so the string length must match the number of questions left;
		// any character other than '0' picks rb_nocan.
		for (char c : answers.toCharArray()) {
			Screens.click(a, c == '0' ? R.id.rb_can : R.id.rb_nocan);
		}
	}

	/** Picks a 筛选 entry of Evaluation_Report's popup. */
	static void filter(Evaluation_Report list, int button) {
		Screens.click(list, R.id.tv_actionbar_side_right);
		PopupWindow pw = ReflectionHelpers.getField(list, "pw");
		// The popup must be showing before its button is clicked; otherwise the failure points
		// here and not at a later row count.
		assertTrue(pw.isShowing());
		Screens.click(pw.getContentView(), button);
	}

	/** Setup only: a finished typeId 0 evaluation of the logged-in user's baby; returns its taskId. */
	static String evaluated(String answers) throws Exception {
		// Starts a typeId 0 evaluation for the stored user and baby; the returned taskId ties the
		// submitted results to it.
		String task = Screens.post("startEvaluation", "userId", Screens.pref("userId"), "babyId", Screens.pref("babyId"),
				"typeId", "0").getString("taskId");
		StringBuilder json = new StringBuilder("{");
		// Keys are "10" followed by the 1-based index, so "01" becomes {"101":"0","102":"1"}.
		for (int i = 0; i < answers.length(); i++) {
			json.append(i == 0 ? "" : ",").append("\"10").append(i + 1).append("\":\"").append(answers.charAt(i)).append('"');
		}
		Screens.post("evaluationResultsSubmit", "userId", Screens.pref("userId"), "babyId", Screens.pref("babyId"),
				"taskId", task, "results", json.append('}').toString());
		return task;
	}

	/** Logs in as the demo account through LoginActivity (its state is only read). */
	static void demo() {
		LoginActivity login = Screens.open(LoginActivity.class);
		Screens.type(login, R.id.maimiaoPhone, "13800000000");
		Screens.type(login, R.id.maimiaoPwd, "123456");
		Screens.click(login, R.id.btn_login);
		// A finishing LoginActivity shows that the login went through.
		assertTrue(login.isFinishing());
	}

	@Test
	public void sensitivePeriodCapture() throws Exception {
		Screens.loggedInUser("小雨", 400);
		AnswerAct q = Screens.fromTab(1, R.id.Sensitive_phase_capture, AnswerAct.class);
		assertEquals("第1题/共8题", Screens.text(q, R.id.actionbar_side_name));
		assertEquals("宝宝会主动模仿大人说话的声音或词语吗？", Screens.text(q, R.id.answer_topic));
		answer(q, "0");
		assertEquals("第2题/共8题", Screens.text(q, R.id.actionbar_side_name));
		// 上一题 goes back to question 1, so the eight answers below start again from the first
		// question.
		Screens.click(q, R.id.tv_actionbar_side_left); // 上一题: the answer given again replaces the first
		assertEquals("第1题/共8题", Screens.text(q, R.id.actionbar_side_name));
		// The first answer is now '1', so in the answer list row 0 reads 不能够 and row 1 能够. Four of
		// the eight answers are '0', which gives the expected score of 50.
		answer(q, "10001101");
		EvaluationReportAct r = Screens.follow(q, EvaluationReportAct.class);
		assertEquals("小雨的评测结果", Screens.text(r, R.id.tv_baby_name));
		assertEquals("评定结果:中等（综合得分50分）整体发展中等，建议按报告中的建议有计划地陪伴练习。", Screens.text(r, R.id.tv_content));
		assertEquals(4, rows(r, R.id.lv_mylist));
		assertEquals("语言敏感期", rowText(r, R.id.lv_mylist, 0, R.id.tv_name));
		assertTrue(rowText(r, R.id.lv_mylist, 0, R.id.tv_suggest).startsWith("小雨在语言敏感期方面处于中等水平"));
		assertTrue(rowText(r, R.id.lv_mylist, 1, R.id.tv_suggest).startsWith("小雨在秩序敏感期方面表现超常"));
		// The histogram is hidden for this report type and shown for the intelligence quiz.
		assertEquals(View.GONE, r.findViewById(R.id.ll_histogram).getVisibility());
		Screens.click(r, R.id.tv_actionbar_side_right); // 测题
		AnswerResultListAct list = Screens.follow(r, AnswerResultListAct.class);
		assertEquals(8, rows(list, R.id.lv_answer_result_list));
		assertEquals("不能够", rowText(list, R.id.lv_answer_result_list, 0, R.id.answer_answer));
		assertEquals("能够", rowText(list, R.id.lv_answer_result_list, 1, R.id.answer_answer));
		// The click is on the report r, which is still open after the answer list started.
		Screens.click(r, R.id.btn_teacher_inport); // 预约老师
		Screens.follow(r, Earlyedu_TeacherSelect.class);
	}

	/** 智能领域发育 twice with other answers: per area 能够's share as 0-100 points, the overall band at its edges. */
	/** Sample-data mode (Api.false_data): the quiz shows its sample questions and steps through them. */
	@Test
	public void sampleQuestionsCanBeAnswered() {
		Screens.sampleData(true);
		try {
			// Opened directly with typeId 0; the sample quiz has 20 questions.
			AnswerAct q = Screens.open(AnswerAct.class, "typeId", "0");
			assertEquals("第1题/共20题", Screens.text(q, R.id.actionbar_side_name));
			assertTrue(Screens.text(q, R.id.answer_topic).startsWith("我们常用"));
			Screens.click(q, R.id.rb_can);
			assertEquals("第2题/共20题", Screens.text(q, R.id.actionbar_side_name));
		} finally {
			Screens.sampleData(false);
		}
	}

	@Test
	public void intelligenceReportsFollowTheAnswers() throws Exception {
		Screens.loggedInUser("小雨", 900);
		// The 12 answers are read in pairs, one pair per area, and '0' counts as 能够. Run 0
		// "000000000111" pairs to 00,00,00,00,01,11, giving 100,100,100,100,50,0, with 9 of 12
		// overall = 75. Run 1 "010101111111" gives 50,50,50,0,0,0 and 3 of 12 = 25.
		String[] answers = {"000000000111", "010101111111"};
		String[] briefs = {"评定结果:优秀（综合得分75分）", "评定结果:稍差（综合得分25分）"};
		int[][] points = {{100, 100, 100, 100, 50, 0}, {50, 50, 50, 0, 0, 0}};
		for (int run = 0; run < 2; run++) {
			AnswerAct q = Screens.fromTab(1, R.id.Intelligent_field_discovery, AnswerAct.class);
			assertEquals("第1题/共12题", Screens.text(q, R.id.actionbar_side_name));
			answer(q, answers[run]);
			EvaluationReportAct r = Screens.follow(q, EvaluationReportAct.class);
			// The message argument puts the actual report text into the failure.
			assertTrue(Screens.text(r, R.id.tv_content), Screens.text(r, R.id.tv_content).startsWith(briefs[run]));
			assertEquals(View.VISIBLE, r.findViewById(R.id.ll_histogram).getVisibility());
			View histogram = r.findViewById(R.id.histogram);
			// The chart's values are read from its progress field, since they appear only as drawn
			// bars.
			assertArrayEquals(points[run], (int[]) ReflectionHelpers.getField(histogram, "progress"));
			assertArrayEquals(new String[] {"语言", "逻辑", "空间", "身体", "音乐", "人际"},
					(String[]) ReflectionHelpers.getField(histogram, "xWeeks"));
		}
	}

	@Test
	public void sensoryIntegration() throws Exception {
		Screens.loggedInUser("小雨", 700);
		Sensitive s = Screens.fromTab(1, R.id.Sensory_evaluation, Sensitive.class);
		assertEquals(3, rows(s, R.id.listview));
		assertEquals("玩沙玩水", rowText(s, R.id.listview, 1, R.id.ItemName));
		Screens.tap((AdapterView<?>) s.findViewById(R.id.listview), 1);
		AnswerAct q = Screens.follow(s, AnswerAct.class);
		assertEquals("宝宝愿意把手伸进沙子或水里玩吗？", Screens.text(q, R.id.answer_topic));
		// The test expects row 0 to be 触觉 and row 1, 手眼协调, to be called weak (表现较弱).
		answer(q, "0011");
		EvaluationReportAct r = Screens.follow(q, EvaluationReportAct.class);
		assertEquals("触觉", rowText(r, R.id.lv_mylist, 0, R.id.tv_name));
		assertEquals("手眼协调", rowText(r, R.id.lv_mylist, 1, R.id.tv_name));
		assertTrue(rowText(r, R.id.lv_mylist, 1, R.id.tv_suggest).contains("表现较弱"));
	}

	@Test
	public void parentReports() throws Exception {
		Screens.loggedInUser("小雨", 700);
		// All eight answers are 能够, so the one report scores 100 (超常).
		evaluated("00000000");
		Evaluation_Parents_Report grid = Screens.fromTab(1, R.id.Parent_evaluation_report,
				Evaluation_Parents_Report.class);
		Screens.tap((AdapterView<?>) grid.findViewById(R.id.gridview), 0);
		Intent next = shadowOf(grid).getNextStartedActivity();
		// The report list is built through a controller instead of follow so the same instance can
		// be restarted later in the test.
		ActivityController<Evaluation_Report> c = Robolectric.buildActivity(Evaluation_Report.class, next).setup();
		Screens.settle();
		Evaluation_Report list = c.get();
		assertEquals(1, rows(list, R.id.listview));
		assertEquals("评测结果: 超常（100分）", rowText(list, R.id.listview, 0, R.id.Result));
		filter(list, R.id.btn_out_three_months);
		assertEquals("三个月外", Screens.text(list, R.id.tv_actionbar_side_right));
		// Today's evaluation falls outside 三个月外, so the list empties and a toast says there is
		// nothing left.
		assertEquals(0, rows(list, R.id.listview));
		assertEquals("没有记录了", Screens.toast());
		filter(list, R.id.btn_in_one_week);
		assertEquals(1, rows(list, R.id.listview));
		// Back on the screen with an area chosen elsewhere, the label shows the area's name.
		FileHelper cache = new FileHelper(list, Config.file_temporary);
		cache.putShareProf("fullPath", "浙江省/杭州市/西湖区");
		cache.putShareProf("areaName", "西湖区");
		// The restart cycle makes the screen read the stored area again, which changes its label.
		c.pause().stop().restart().start().resume();
		assertEquals("西湖区", Screens.text(list, R.id.tv_actionbar_side_right));
		Screens.tap((AdapterView<?>) list.findViewById(R.id.listview), 0);
		EvaluationReportAct r = Screens.follow(list, EvaluationReportAct.class);
		assertTrue(Screens.text(r, R.id.tv_content).startsWith("评定结果:超常（综合得分100分）"));
		// A report opened from this list hides the right-hand action that a freshly answered one
		// shows.
		assertEquals(View.GONE, r.findViewById(R.id.tv_actionbar_side_right).getVisibility());
	}

	/** The demo account's evaluations, 3 (感统), 20 (智能) and 120 (敏感期) days old, fall in and out of the windows. */
	@Test
	public void reportFilterWindows() throws Exception {
		demo();
		// typeId 2 is the 智能 evaluation, 20 days old: outside one week, inside one month.
		Evaluation_Report intelligence = Screens.open(Evaluation_Report.class, "typeId", "2", "name", "智能领域发现报告");
		assertEquals(1, rows(intelligence, R.id.listview));
		filter(intelligence, R.id.btn_in_one_week);
		assertEquals(0, rows(intelligence, R.id.listview));
		filter(intelligence, R.id.btn_in_one_month);
		assertEquals(1, rows(intelligence, R.id.listview));
		Evaluation_Report sensitive = Screens.open(Evaluation_Report.class, "typeId", "0", "name", "敏感期捕捉报告");
		// The 120-day-old 敏感期 evaluation is outside three months and only appears under 三个月外.
		filter(sensitive, R.id.btn_in_three_months);
		assertEquals(0, rows(sensitive, R.id.listview));
		filter(sensitive, R.id.btn_out_three_months);
		assertEquals(1, rows(sensitive, R.id.listview));
	}

	@Test
	public void childGrowthReports() throws Exception {
		Screens.loggedInUser("小雨", 400);
		Evaluation_Child_Report list = Screens.fromTab(1, R.id.Child_growth_report, Evaluation_Child_Report.class);
		assertEquals(2, rows(list, R.id.listview));
		assertEquals("小雨一岁成长报告", rowText(list, R.id.listview, 1, R.id.ItemDate));
		Screens.tap((AdapterView<?>) list.findViewById(R.id.listview), 1);
		Park_Report report = Screens.follow(list, Park_Report.class);
		assertTrue(Screens.text(report, R.id.report_text).startsWith("一岁前后是学步与第一批词语出现的阶段。小雨1岁1个月"));
	}

	@Test
	public void cityInterpretation() throws Exception {
		Screens.loggedInUser("小雨", 700);
		StartActivity start = Screens.tab(1);
		Screens.click(start, R.id.City_interpretation);
		// Built through a controller so the screen can be resumed after the area choice below.
		ActivityController<Interpretation_City> c = Robolectric
				.buildActivity(Interpretation_City.class, shadowOf(start).getNextStartedActivity()).setup();
		Screens.settle();
		Interpretation_City city = c.get();
		assertEquals("选择地区", Screens.text(city, R.id.tv_actionbar_side_right));
		assertEquals(4, rows(city, R.id.samecity_listview));
		Screens.click(city, R.id.tv_actionbar_side_right);
		GetAreasAct areas = Screens.follow(city, GetAreasAct.class);
		// Each level scans rows until the title matches, then taps it; province and city open the
		// next level.
		for (String name : new String[] {"浙江省", "杭州市", "滨江区"}) {
			int pos = 0;
			while (!name.equals(rowText(areas, R.id.lv_areas_list, pos, R.id.tv_title))) {
				pos++;
			}
			Screens.tap((AdapterView<?>) areas.findViewById(R.id.lv_areas_list), pos);
			// The district tap ends the chooser instead of opening another level.
			if (!areas.isFinishing()) {
				areas = Screens.follow(areas, GetAreasAct.class);
			}
		}
		// On resume the screen reloads its sessions for the chosen district.
		c.pause().stop().restart().start().resume();
		Screens.settle();
		assertEquals("滨江区", Screens.text(city, R.id.tv_actionbar_side_right));
		assertEquals(2, rows(city, R.id.samecity_listview)); // the district's session and the city-wide one
		assertEquals("会场:  滨江区图书馆报告厅", rowText(city, R.id.samecity_listview, 0, R.id.Address));
		assertEquals("会场:  杭州市民中心 G 座报告厅", rowText(city, R.id.samecity_listview, 1, R.id.Address));
		Screens.tap((AdapterView<?>) city.findViewById(R.id.samecity_listview), 0);
		Interpretation_City_Detail detail = Screens.follow(city, Interpretation_City_Detail.class);
		assertEquals("城市报告故事解读 · 杭州滨江场", Screens.text(detail, R.id.AcitivityName));
		assertEquals("马上报名", Screens.text(detail, R.id.Register_Now));
		Screens.click(detail, R.id.Register_Now);
		Interpretation_City_Regist form = Screens.follow(detail, Interpretation_City_Regist.class);
		Screens.type(form, R.id.et_babyName, "小雨");
		Screens.type(form, R.id.et_phoneNumber, "13912345678");
		// The contact person is still empty, so the form refuses to go on.
		Screens.click(form, R.id.Register_Now_Pay);
		assertEquals("请完善您的信息", Screens.toast());
		Screens.type(form, R.id.et_contactPerson, "王芳");
		Screens.click(form, R.id.Register_Now_Pay);
		MyPayAct pay = Screens.follow(form, MyPayAct.class);
		assertEquals("城市报告故事解读 · 杭州滨江场", pay.getIntent().getStringExtra("payTitle"));
		assertEquals("30.00", Screens.text(pay, R.id.tv_pay_money));
		assertEquals("22", pay.getIntent().getStringExtra("activityId"));
	}

	/** Sample-data mode: a tap on a sample situation or a sample report row is taken up, not a crash. */
	@Test
	public void sampleRowsTakeTaps() {
		Screens.sampleData(true);
		try {
			Sensitive s = Screens.fromTab(1, R.id.Sensory_evaluation, Sensitive.class);
			// The sample situation list has at least six rows; the tap must open AnswerAct.
			Screens.tap((AdapterView<?>) s.findViewById(R.id.listview), 5);
			Screens.follow(s, AnswerAct.class);
			Evaluation_Report list = Screens.open(Evaluation_Report.class, "typeId", "0", "name", "敏感期捕捉报告");
			assertEquals(5, rows(list, R.id.listview));
			// The tap has no follow; the test only needs it not to throw.
			Screens.tap((AdapterView<?>) list.findViewById(R.id.listview), 4);
		} finally {
			Screens.sampleData(false);
		}
	}

	/** AnswerListAct, Sensitive_Report and Sensory_Assessment: no screen opens them; started directly. */
	@Test
	public void screensNothingOpens() throws Exception {
		Screens.loggedInUser("小雨", 700);
		// "00110011" gives four of eight 能够, so 50 points and 中等.
		String task = evaluated("00110011");
		Sensitive_Report reports = Screens.open(Sensitive_Report.class);
		assertEquals(1, rows(reports, R.id.listview));
		assertEquals("敏感期捕捉", rowText(reports, R.id.listview, 0, R.id.ItemName));
		Sensory_Assessment details = Screens.open(Sensory_Assessment.class, "taskId", task);
		assertTrue(Screens.text(details, R.id.tv_title).startsWith("中等（综合得分50分）"));
		assertEquals(4, rows(details, R.id.reports_listview));
		assertEquals("秩序敏感期", rowText(details, R.id.reports_listview, 1, R.id.tv_name));

		AnswerListAct answers = Screens.open(AnswerListAct.class);
		ListView lv = (ListView) answers.findViewById(R.id.lv_answer_list);
		// All 12 questions are rows of one list, with the submit button in the last row.
		assertEquals(12, lv.getAdapter().getCount());
		Screens.row(lv, 0).findViewById(R.id.rb_can).performClick();
		Screens.row(lv, 11).findViewById(R.id.btn_submit).performClick();
		// With only question 1 answered, submitting lists the unanswered numbers, starting at 2
		// and 3.
		assertTrue(Screens.toast().startsWith("你还有2,3,"));
		for (int i = 1; i < 12; i++) {
			// Rows 1 to 5 get 能够 and 6 to 11 不能够, so with row 0 the pairs are 00,00,00,11,11,11,
			// giving 100,100,100,0,0,0.
			Screens.row(lv, i).findViewById(i < 6 ? R.id.rb_can : R.id.rb_nocan).performClick();
		}
		Screens.row(lv, 11).findViewById(R.id.btn_submit).performClick();
		// The submit's reply is handled on the main looper, so it has to run before the report
		// activity is started.
		Screens.settle();
		EvaluationReportAct r = Screens.follow(answers, EvaluationReportAct.class);
		assertArrayEquals(new int[] {100, 100, 100, 0, 0, 0}, (int[]) ReflectionHelpers.getField(r.findViewById(R.id.histogram), "progress"));
	}
}

package com.lannerix.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lannerix.mm.activity.LoginActivity;
import com.lannerix.mm.activity.StartActivity;
import com.lannerix.mm.adapter.HolderAdapter;
import com.lannerix.mm.alipay.PayResult;
import com.lannerix.mm.alipay.SignUtils;
import com.lannerix.mm.base.BaseFragment;
import com.lannerix.mm.config.Config;
import com.lannerix.mm.util.FileHelper;
import com.lannerix.mm.util.ParseUtils;
import com.lannerix.mm.util.Tool;
import com.lannerix.mm.util.Utils;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the jobs rest on: stored lists, preferences, payment answers, order signatures, list rows, JSON reads, amounts, toasts. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void listRoundTripKeepsAnyText() {
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> row = new HashMap<String, String>();
		row.put("babyName", "小明, \"乐乐\"; a=b}{[]");
		row.put("area", "广东省 深圳市\n南山区");
		list.add(row);
		list.add(new HashMap<String, String>());
		// The row values hold commas, quotes, semicolons, equals signs, braces, brackets and a
		// newline, and the second row is an empty map. Both must come back unchanged, compared
		// with HashMap.equals, so key order does not matter.
		assertEquals(list, Utils.stringList(Utils.listString(list)));
		// Empty text must give an empty list, not null and not a list with one empty row.
		assertTrue(Utils.stringList("").isEmpty());
	}

	@Test
	public void phoneAndNameChecks() {
		// Only an 11-digit number starting with 1 passes: 10 digits, or a leading 2, both fail.
		assertTrue(Utils.isPhoneNum("13800138000"));
		assertFalse(Utils.isPhoneNum("1380013800"));
		assertFalse(Utils.isPhoneNum("23800138000"));
		assertTrue(Utils.isChinese("小明"));
		// One Latin letter makes the check fail, so it covers the whole string, not just a part of
		// it.
		assertFalse(Utils.isChinese("小明a"));
	}

	@Test
	public void missingPreferenceReadsEmptyAndFilesAreSeparate() {
		Context ctx = RuntimeEnvironment.getApplication();
		FileHelper user = new FileHelper(ctx, Config.file_userLoginedInfo);
		FileHelper cache = new FileHelper(ctx, Config.file_temporary);
		// A key that was never set reads as "" rather than null.
		assertEquals("", user.getShareProf("userId"));
		user.putShareProf("userId", "7");
		assertEquals("7", user.getShareProf("userId"));
		// getString reads the same store that putShareProf wrote.
		assertEquals("7", user.getString("userId"));
		// The temporary file is a separate preference store, so it does not see the login file's
		// value.
		assertEquals("", cache.getShareProf("userId"));
	}

	@Test
	public void payResultStatuses() {
		// Status and result are read from their braces, and the braces are dropped; the inner
		// quotes are kept.
		assertEquals("9000", new PayResult("resultStatus={9000};memo={};result={partner=\"1\"}").getResultStatus());
		assertEquals("partner=\"1\"", new PayResult("resultStatus={9000};memo={};result={partner=\"1\"}").getResult());
		// The 8000 and 6001 answers carry memo text, but only their status codes are checked.
		assertEquals("8000", new PayResult("resultStatus={8000};memo={处理中};result={}").getResultStatus());
		assertEquals("6001", new PayResult("resultStatus={6001};memo={用户取消};result={}").getResultStatus());
	}

	@Test
	public void orderSignatureVerifiesWithPublicKey() throws Exception {
		// A fresh 1024-bit pair is made on each run; the private key goes in as Base64 of its
		// encoded (PKCS#8) form.
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
		gen.initialize(1024);
		KeyPair pair = gen.generateKeyPair();
		String key = Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded());
		String order = "partner=\"1\"&subject=\"亲子活动\"&total_fee=\"0.01\"";
		Signature verify = Signature.getInstance("SHA1withRSA");
		verify.initVerify(pair.getPublic());
		verify.update(order.getBytes("UTF-8"));
		// Checking with SHA1withRSA over the order's UTF-8 bytes shows that sign uses the same
		// algorithm and charset. The MIME decoder accepts line breaks in the Base64 text.
		assertTrue(verify.verify(Base64.getMimeDecoder().decode(SignUtils.sign(order, key))));
		// A key that cannot be parsed gives "" instead of an exception.
		assertEquals("", SignUtils.sign(order, "not a key"));
	}

	@Test
	public void rowsAreBoundOnFirstShow() {
		// setup takes the activity through create, start and resume, so its window can hold the
		// list.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ListView listView = new ListView(activity);
		activity.setContentView(listView);
		HolderAdapter<HashMap<String, String>> adapter = new HolderAdapter<HashMap<String, String>>(
				activity.getLayoutInflater(), new HolderAdapter.ViewCreator<HashMap<String, String>>() {
					@Override
					public View createView(LayoutInflater inflater, int position, HashMap<String, String> data) {
						return new TextView(inflater.getContext());
					}

					@Override
					public void updateView(View view, int position, HashMap<String, String> data) {
						((TextView) view).setText(data.get("name"));
					}
				});
		listView.setAdapter(adapter);
		List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> row = new HashMap<String, String>();
		row.put("name", "第一行");
		data.add(row);
		adapter.update(data);
		// Measuring and laying out at a fixed 480×800 makes the ListView create its rows, since no
		// drawing pass runs here.
		listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		listView.layout(0, 0, 480, 800);
		// The first row must show its text after the first layout, so updateView also has to run
		// on views that createView has just made.
		assertEquals("第一行", ((TextView) listView.getChildAt(0)).getText().toString());
		// update must not add to or clear the caller's list.
		assertEquals(1, data.size());
	}

	@Test
	public void jsonReadsOfABadReplyGiveNothing() {
		// An empty reply must give a null array and zero numbers instead of throwing.
		assertNull(Tool.getJsonArray("", "dataList"));
		assertEquals(0, Tool.getInt("", "resultCode"));
		assertEquals(0.0, Tool.getDouble("", "price"), 0);
	}

	@Test
	public void listOfMapsMakesAnArrayOfObjects() {
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> row = new HashMap<String, String>();
		row.put("babyName", "小明");
		row.put("area", "浙江省/杭州市/西湖区");
		list.add(row);
		// The list goes out as JSON text and back, and the slashes in the area value must survive.
		assertEquals(list, Tool.getListMapByJsonArrayString(Tool.getArray(list).toString()));
	}

	@Test
	public void productWithAZeroFactorIsZero() {
		// The result must be exactly "0", whether the zero factor comes first or in the middle.
		assertEquals("0", ParseUtils.multiplyFloatString(new String[] { "0", "5" }));
		assertEquals("0", ParseUtils.multiplyFloatString(new String[] { "2", "0", "5" }));
	}

	@Test
	public void toastOfNullShowsNothingAndOtherTextShows() {
		LoginActivity login = Screens.open(LoginActivity.class);
		// A null message must not throw; it is followed by real text, which the next check reads
		// as the latest toast.
		login.showToast(null);
		login.showToast(new StringBuilder("请输入手机号"));
		assertEquals("请输入手机号", Screens.toast());
		StartActivity start = Screens.open(StartActivity.class);
		// The fragment in StartActivity's content layout is a BaseFragment and must follow the
		// same null and text rules.
		BaseFragment home = (BaseFragment) start.getSupportFragmentManager().findFragmentById(R.id.layout_content);
		home.showToast(null);
		home.showToast(new StringBuilder("已保存"));
		assertEquals("已保存", Screens.toast());
	}
}

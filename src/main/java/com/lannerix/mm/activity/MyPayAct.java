/*
 * Takes payment for a booking, using order fields passed in the launching Intent. On start, unless
 * Api.false_data is set, it fetches the partner id, seller id and signing key from the server.
 * Pressing the pay button builds an order string, signs it, and runs the Alipay PayTask on a
 * worker thread; the raw result is posted back to mHandler. On a success status, the handler sends
 * one follow-up registration or payment request to the server, picked by the numeric typeId. The
 * isoncl flag blocks repeat taps from the start of a payment until the handler receives its
 * result.
 */
package com.lannerix.mm.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.lannerix.mm.R;
import com.lannerix.mm.alipay.PayResult;
import com.lannerix.mm.alipay.SignUtils;
import com.lannerix.mm.api.Api;
import com.lannerix.mm.base.BaseActivity;
import com.lannerix.mm.util.Tool;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.json.JSONObject;

/**
 * Activity that is both the screen and the click listener for the pay button and the action bar
 * back icon.
 */
public class MyPayAct extends BaseActivity implements View.OnClickListener {

	// 商户PID
	public String PARTNER = "";
	// 商户收款账号
	public String SELLER = "";
	
	public static final String RSA_PUBLIC = "";
	// 商户私钥，由服务端配置下发
	public String RSA_PRIVATE = ""; 
	
	
	/**
	 * Message.what codes that tell the handler which worker thread posted the message.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;

	
	private Context context=this;
	
	/**
	 * Sent as the payment key by loadingPaying; loadingSetout overwrites it with the joinId
	 * returned by the server.
	 */
	private String joinId="";//报名返回id,支付参数
	private String typeId="";
	private String payTitle="";
	private String payMoney="";
	private String payDetails="";
	private String babyName="";
	private String activityId="";
	private String contact_person="";
	private String contact_num="";
	private String identifyId="";
	private String address="";
	private String classPeriod="";
	private String classId="";
	private TextView tv_pay_money;
	private TextView tv_context;
	private Button btn_pay;
	
	/**
	 * Parsed from typeId in onCreate; the handler uses it to choose which request follows a
	 * successful payment.
	 */
	private int Type;
	
	/**
	 * Set to false when a payment starts; each branch of the handler sets it back to true, so the
	 * button works again after any pay or check result.
	 */
	private boolean isoncl=true;//单击事件
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				// PayResult parses the raw result string returned by PayTask.pay into the result
				// text and the status code.
				PayResult payResult = new PayResult((String) msg.obj);
				
                System.out.println("----------------------------------------payResult="+payResult);
				// 支付宝返回此次支付结果及加签
				String resultInfo = payResult.getResult();
				System.out.println("----------------------------------------resultInfo="+resultInfo);
				String resultStatus = payResult.getResultStatus();
				System.out.println("----------------------------------------resultStatus="+resultStatus);
                
				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					isoncl=true;	
					// Maps the type to the follow-up request, e.g. typeId "3" gives Type 3 and so
					// loadingClassAppoint; any type outside 1 to 4 goes to loadingPaying.
					if(Type==1){//同城亲子
						loadingSetout();
					}else if(Type==2){//同城解读
						loadingCityCenter();
					}else if(Type==4){//早教老师
						loadingSelectTeacher();
					}else if(Type==3){//课程预约
						loadingClassAppoint();
					}else{
						loadingPaying();
					}
				} else {
					// “8000”代表支付结果还在等待确认
					if (TextUtils.equals(resultStatus, "8000")) {
						showToast("支付结果确认中");
						isoncl=true;	
					} else {
						// 其他值判断为支付失败
						showToast("支付失败");
						isoncl=true;	
					}
				}
				break;
			}
			case SDK_CHECK_FLAG: {
				// msg.obj holds the Boolean from checkAccountIfExist, so the toast shows true or
				// false.
				showToast("检查结果为：" + msg.obj);
				isoncl=true;	
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * call alipay sdk pay. 调用SDK支付
	 * 
	 */
	public void pay() {
		// 订单
		String orderInfo = getOrderInfo(payTitle, payDetails, payMoney);

		// 对订单做RSA 签名
		String sign = sign(orderInfo);
		// If UTF-8 encoding threw, sign would be used as it stands; UTF-8 is a charset every Java
		// platform must support.
		try {
			// 仅需对sign 做URL编码
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// 完整的符合支付宝参数规范的订单信息
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ getSignType();

		// PayTask.pay blocks until the payment flow ends, so it runs off the main thread and hands
		// its result to mHandler instead of touching views.
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(MyPayAct.this);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(payInfo);

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		// 异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * check whether the device has authentication alipay account.
	 * 查询终端设备是否存在支付宝认证账户
	 * 
	 */
	public void check(View v) {
		// Same pattern as pay(): the blocking account check runs on a new thread and the answer
		// returns through mHandler as SDK_CHECK_FLAG.
		Runnable checkRunnable = new Runnable() {

			@Override
			public void run() {

				// 构造PayTask 对象
				PayTask payTask = new PayTask(MyPayAct.this);
				// 调用查询接口，获取查询结果
				boolean isExist = payTask.checkAccountIfExist();

				Message msg = new Message();
				msg.what = SDK_CHECK_FLAG;
				msg.obj = isExist;
				mHandler.sendMessage(msg);
			}
		};

		Thread checkThread = new Thread(checkRunnable);
		checkThread.start();

	}

	/**
	 * get the sdk version. 获取SDK版本号
	 * 
	 */
	public void getSDKVersion() {
		// Unlike pay and check, this runs PayTask on the calling thread and shows the version at
		// once.
		PayTask payTask = new PayTask(this);
		String version = payTask.getVersion();
		Toast.makeText(this, version, Toast.LENGTH_SHORT).show();
	}

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	public String getOrderInfo(String subject, String body, String price) {
		// 签约合作者身份ID
		String orderInfo = "partner=" + "\"" + PARTNER + "\"";

		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + SELLER + "\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + getOutTradeNo() + "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + price + "\"";

		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + "http://notify.msp.hk/notify.htm"
				+ "\"";

		// 服务接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";

		// 设置未付款交易的超时时间为30分钟
		orderInfo += "&it_b_pay=\"30m\"";

		// 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
		orderInfo += "&return_url=\"m.alipay.com\"";

		// Each value is wrapped in double quotes and the pairs are joined by &, e.g.
		// partner="…"&seller_id="…"&out_trade_no="…"; pay() signs this exact string and then
		// appends sign and sign_type, so the signed text and the sent text must stay identical.
		return orderInfo;
	}

	/**
	 * get the out_trade_no for an order. 生成商户订单号
	 * 
	 */
	public String getOutTradeNo() {
		// Ten characters of month, day, hour, minute and second start the key.
		SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss",
				Locale.getDefault());
		Date date = new Date();
		String key = format.format(date);

		Random r = new Random();
		// nextInt may be negative, e.g. "0312142530" + "-1834721093" gives
		// "0312142530-1834721093".
		key = key + r.nextInt();
		// Keeps the first 15 characters, so the example becomes "0312142530-1834"; the minus sign
		// can therefore be part of the order number.
		key = key.substring(0, 15);
		return key;
	}

	/**
	 * sign the order info. 对订单信息进行签名
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	public String sign(String content) {
		// RSA_PRIVATE is empty until loadingResultPaying stores the key from the server.
		return SignUtils.sign(content, RSA_PRIVATE);
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	public String getSignType() {
		// Appended after the sign parameter by pay().
		return "sign_type=\"RSA\"";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_my_pay);
		
		//初始化参数
		joinId=getIntent().getStringExtra("joinId");
		LogUtils.d("------------------------joinId"+joinId);
		
		typeId=getIntent().getStringExtra("typeId");
		LogUtils.d("------------------------活动类型"+typeId);
		
		payTitle=getIntent().getStringExtra("payTitle");
		LogUtils.d("------------------------支付名称"+payTitle);
		
		payMoney=getIntent().getStringExtra("payMoney");
		LogUtils.d("------------------------支付额"+payMoney);
		
		payDetails=getIntent().getStringExtra("payDetails");
		LogUtils.d("------------------------支付详情"+payDetails);
		
		contact_num=getIntent().getStringExtra("contact_num");
		LogUtils.d("------------------------contact_num="+contact_num);
		
		contact_person=getIntent().getStringExtra("contact_person");
		LogUtils.d("------------------------contact_person="+contact_person);
		
		activityId=getIntent().getStringExtra("activityId");
		LogUtils.d("------------------------activityId="+activityId);
		
		babyName=getIntent().getStringExtra("babyName");
		LogUtils.d("------------------------babyName="+babyName);
		
		address=getIntent().getStringExtra("address");
		LogUtils.d("------------------------address="+address);
		
		identifyId=getIntent().getStringExtra("identifyId");
		LogUtils.d("------------------------identifyId="+identifyId);
		
		classPeriod=getIntent().getStringExtra("classPeriod");
		LogUtils.d("------------------------classPeriod="+classPeriod);
		
		classId=getIntent().getStringExtra("classId");
		LogUtils.d("------------------------classId="+classId);
		
		address=getIntent().getStringExtra("address");
		LogUtils.d("------------------------address="+address);
		
		identifyId=getIntent().getStringExtra("identifyId");
		LogUtils.d("------------------------identifyId="+identifyId);
		
		// typeId must be a numeric extra: a missing extra (null) or non-numeric text makes
		// parseInt throw NumberFormatException and onCreate fails.
		Type=Integer.parseInt(typeId);
		initBar();
		actionbar_side_name.setText("支付");
		iv_actionbar_side_left.setVisibility(View.VISIBLE);
		iv_actionbar_side_left.setOnClickListener(this);	
		
		// Runs after the extras are read, because initView shows payMoney and payDetails and may
		// start the config request.
		initView();
	}

	private void initView() {
		tv_pay_money=(TextView) findViewById(R.id.tv_pay_money);
		// payMoney must be present in the Intent; getStringExtra returns null for a missing extra,
		// and toString on null throws.
		tv_pay_money.setText(payMoney.toString());
		tv_context=(TextView) findViewById(R.id.tv_context);
		tv_context.setText(payDetails);
		btn_pay=(Button) findViewById(R.id.btn_pay);
		btn_pay.setOnClickListener(this);
		
		
		// With Api.false_data set, no config is fetched, PARTNER stays empty and onClick answers
		// the pay button with an error toast.
		if (Api.false_data) {//临时使用
			
		}else {
			loadingResultPaying();
			
		}
	}
	
	/**
	 * 服务请求-获取支付配置信息
	 */
	private void loadingResultPaying() {
		// Posts action=getconfig; the response fills PARTNER, SELLER and RSA_PRIVATE, which
		// getOrderInfo and sign need before any payment.
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "getconfig");

		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Api.api_resultpay, params,new RequestCallBack<String>() {
			@Override
			public void onStart() {
				progressDialog.showProgress();
				LogUtils.d("conn...");
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// On failure the three fields keep their empty defaults, so a later pay tap only
				// shows "支付信息错误".
				progressDialog.closeProgress();
				LogUtils.d("--------获取支付信息-----请求失败------" + msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				progressDialog.closeProgress();
				// 响应中含私钥，不记录响应内容
				LogUtils.d("---------获取支付信息----------");
				JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
				// Only resultCode "0" stores the values; any other code shows the server's msg and
				// leaves the fields empty.
				if (Tool.getString(jsonObject, "resultCode").equals("0")) {
				
					PARTNER=Tool.getString(jsonObject, "partnerId");
					SELLER=Tool.getString(jsonObject, "sellerId");
					RSA_PRIVATE=Tool.getString(jsonObject, "privateKey");
					
				}else{
					showToast(Tool.getString(jsonObject, "msg"));
				}
			}
		});
	}
	
	/**
	 * 服务请求-课程预约
	 */
	private void loadingClassAppoint() {
		// userId and babyId come from fileHelper.getShareProf; classId and classPeriod come from
		// the launching Intent.
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", fileHelper.getShareProf("userId"));
		params.addBodyParameter("babyId", fileHelper.getShareProf("babyId"));
		params.addBodyParameter("classId", classId);
		params.addBodyParameter("classPeriod", classPeriod);
		
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Api.api_make_course_details, params,new RequestCallBack<String>() {
			@Override
			public void onStart() {
				progressDialog.showProgress();
				LogUtils.d("conn...");
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				progressDialog.closeProgress();
				LogUtils.d(msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				progressDialog.closeProgress();
				LogUtils.d("-------课程-预约-------" + responseInfo.result);
				JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
				// The toast on both branches is the only feedback, and the activity stays open
				// either way.
				if (Tool.getString(jsonObject, "resultCode").equals("0")) {
					showToast("课程预约成功");
					
				}else{
					showToast(Tool.getString(jsonObject, "msg"));
				}
			}
		});
	}
	
	/**
	 * 服务请求-同城解读
	 */
	private void loadingCityCenter() {
		// Sends the Intent's typeId as it stands, while loadingSetout sends to the same endpoint
		// with typeId fixed to "1".
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", fileHelper.getShareProf("userId"));
		params.addBodyParameter("activityId", activityId);
		params.addBodyParameter("typeId", typeId);
		params.addBodyParameter("babyName", babyName);
		params.addBodyParameter("contact", contact_person);
		params.addBodyParameter("cellNumber", contact_num);
		
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Api.api_activity_regist, params,new RequestCallBack<String>() {
			@Override
			public void onStart() {
				progressDialog.showProgress();
				LogUtils.d("conn...");
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				progressDialog.closeProgress();
				LogUtils.d(msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				progressDialog.closeProgress();
				LogUtils.d("-------同城解读-报名-------" + responseInfo.result);
				JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
				if (Tool.getString(jsonObject, "resultCode").equals("0")) {
					showToast("报名成功");
				}else{
					showToast(Tool.getString(jsonObject, "msg"));
				}
			}
		});
	}
	
	/**
	 * 服务请求--同城亲子--报名
	 */
	private void loadingSetout() {
		// Used when Type is 1; unlike the other follow-ups it shows no toast and only stores the
		// returned joinId.
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", fileHelper.getShareProf("userId"));
		params.addBodyParameter("activityId", activityId);
		params.addBodyParameter("typeId", "1");
		params.addBodyParameter("contact", contact_person);
		params.addBodyParameter("cellNumber", contact_num);
	
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Api.api_activity_regist, params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						progressDialog.showProgress();
						LogUtils.d("conn...");
					}
 
					@Override
					public void onFailure(HttpException error, String msg) {
						progressDialog.closeProgress();
						LogUtils.d("--------同城亲子-报名--请求失败-----" + msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						progressDialog.closeProgress();
						LogUtils.d("--------同城亲子-报名--------"
								+ responseInfo.result);
						JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
						if (Tool.getString(jsonObject, "resultCode").equals("0")) {
							// The new joinId replaces the one from the Intent in this activity's
							// field.
							joinId=Tool.getString(jsonObject, "joinId");
						}
					}
				});
		
	}
	
	/**
	 * 服务请求-支付
	 */
	private void loadingPaying() {
		// Reports status "1" for the current joinId and typeId to the activity payment endpoint.
		RequestParams params = new RequestParams();
		params.addBodyParameter("joinId", joinId);
		params.addBodyParameter("status", "1");
		params.addBodyParameter("typeId", typeId);
		
				
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Api.api_activitypay, params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						progressDialog.showProgress();
						LogUtils.d("conn...");
					}
 
					@Override
					public void onFailure(HttpException error, String msg) {
						progressDialog.closeProgress();
						LogUtils.d("--------支付-----请求失败------" + msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						progressDialog.closeProgress();
						LogUtils.d("---------支付----------"
								+ responseInfo.result);
						JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
						if (Tool.getString(jsonObject, "resultCode").equals("0")) {
							showToast("支付成功");
							// Only a resultCode of "0" closes the screen; any other response or a
							// failure leaves it open with no message.
							finish();
						}
					}
				});
	}

	/** 服务请求--选择老师*/
	private void loadingSelectTeacher() {
		// Used when Type is 4; userId and babyId come from shared preferences, and the contact,
		// address and identifyId fields come from the Intent.
		RequestParams params = new RequestParams();
		params.addBodyParameter("cellNumber", contact_num);
		params.addBodyParameter("contact", contact_person);
		params.addBodyParameter("address", address);
		params.addBodyParameter("userId", fileHelper.getShareProf("userId"));
		params.addBodyParameter("babyId", fileHelper.getShareProf("babyId"));
		params.addBodyParameter("identifyId",identifyId);
		params.addBodyParameter("typeId", typeId);//3、课程预约 2、同城解读 1、同城亲子 4、早教老师
		
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Api.api_teacher_select_regist, params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						progressDialog.showProgress();
						LogUtils.d("conn...");
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						progressDialog.closeProgress();
						LogUtils.d(msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						progressDialog.closeProgress();
						LogUtils.d("-------预约--老师-------" + responseInfo.result);
						JSONObject jsonObject = Tool
								.getJsonObject(responseInfo.result);
						if (Tool.getString(jsonObject, "resultCode").equals("0")) {
							showToast("早教指导老师预约成功！");
						}else{
							showToast(Tool.getString(jsonObject, "msg"));
						}
					}
				});
	}
	/*
	 * 单击事件
	 * */
	@Override
	public void onClick(View v) {
		// The pay button only starts a payment while isoncl is true, so a second tap during a
		// payment does nothing.
		switch (v.getId()){
		case R.id.btn_pay://支付
			if(isoncl){
				/**
				 * 进行支付
				 */
				if("".equals(PARTNER)){
					showToast("支付信息错误");
				}else{
					// Cleared before pay() so that taps made while PayTask runs are ignored until
					// mHandler sets the flag back.
					isoncl=false;
					pay();
				}
			}else{
				// The flag is already false here, so this tap changes nothing.
				isoncl=false;	
			}			
			break;
		case R.id.iv_actionbar_side_left:
			// The back icon closes the screen even while a payment thread is still running.
			finish();
			break;
		}
	}
}

/*
 * Drives the family tab. Each time the fragment resumes it either fills sample data or POSTs the
 * stored userId to the family endpoint. The reply fills three counters and replaces the baby list,
 * which is also saved to shared preferences as "babyList". The stored "babyId" picks which baby's
 * age, height and weight the card shows, and an empty "babyId" means there is no baby. If no
 * userId is stored, the app switches to the first tab instead. Clicks open the related screens,
 * and some are gated on a baby existing by a dialog that is also handled by onClick.
 */
package com.lannerix.mm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannerix.mm.MyApplication;
import com.lannerix.mm.R;
import com.lannerix.mm.activity.MyAddBabyAct;
import com.lannerix.mm.activity.MyBabyListAct;
import com.lannerix.mm.activity.MyCityInterpretationAct;
import com.lannerix.mm.activity.MyComeEarlyAct;
import com.lannerix.mm.activity.MyMessagecCenterAct;
import com.lannerix.mm.activity.MyOutdoorParentAct;
import com.lannerix.mm.activity.MySettingAct;
import com.lannerix.mm.api.Api;
import com.lannerix.mm.base.BaseFragment;
import com.lannerix.mm.util.Tool;
import com.lannerix.mm.util.Utils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的
 */
public class MyfamliyActivity extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onViewCreated and used in onResume to reach the tab host when no user is stored.
     */
    MyApplication myApp;
    private TextView text_title;
    private TextView text_no;
    private TextView tv_high;
    private TextView tv_weight;
    private TextView tv_outdoor;
    private TextView tv_samecity;
    private TextView tv_preSchool;
    /**
     * Baby rows as string maps, replaced as a whole on each load; setViewBaby finds the shown baby
     * here by its "ID".
     */
    private List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    /**
     * A tap on this card opens the add-baby screen only while no baby is stored.
     */
    private RelativeLayout rl_card;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        LogUtils.d("-----------------onCreateView------------------");
		return inflater.inflate(R.layout.main_myfamliy, container,false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		actionbar_side_name.setText("我家");
		bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top5));
		tv_actionbar_side_right.setVisibility(View.VISIBLE);
		tv_actionbar_side_right.setText("宝宝");
		// The right action bar button is routed to the baby list case in onClick.
		tv_actionbar_side_right.setOnClickListener(this);
		
		view.findViewById(R.id.Rel_content1).setOnClickListener(this);
		view.findViewById(R.id.Rel_content2).setOnClickListener(this);
		view.findViewById(R.id.Rel_content3).setOnClickListener(this);
		view.findViewById(R.id.layout_message).setOnClickListener(this);
		view.findViewById(R.id.layout_setting).setOnClickListener(this);
		
		text_title = (TextView)view.findViewById(R.id.text_title);
		text_no = (TextView)view.findViewById(R.id.text_no);
		tv_high = (TextView)view.findViewById(R.id.tv_high);
		tv_weight = (TextView)view.findViewById(R.id.tv_weight);
		
		tv_outdoor = (TextView)view.findViewById(R.id.tv_outdoor);
		tv_samecity = (TextView)view.findViewById(R.id.tv_samecity);
		tv_preSchool = (TextView)view.findViewById(R.id.tv_preSchool);
		rl_card = (RelativeLayout) view.findViewById(R.id.rl_card);
		rl_card.setOnClickListener(this);
		myApp = (MyApplication) getActivity().getApplication();
        LogUtils.d("-----------------onViewCreated------------------");
	}
	
	@Override
	public void onResume() {
		super.onResume();
        LogUtils.d("-----------------onResume------------------");
        // onResume runs on each return to the fragment, so counts and the baby card are reloaded
        // after the screens opened below close.
        if (Api.false_data) {
			setFalseData();			
		}else {
			// An empty userId means no request is sent at all.
			if (!fileHelper.getShareProf("userId").equals("")) {
				loadingMyfamliy();
			}else {
				myApp.mTabView.setCurrentTab(0);
			}
		}
	}

	/**
	 * Fills six sample babies with IDs "1" to "6" and stores them as "babyList". Each map carries
	 * the "babyDay" that setViewBaby parses: its age in 365-day years.
	 */
	private void setFalseData() {
		setViewCount("2", "0", "13");
		data.clear();
        // i=0 gives ID "1", age "3" (1095 days), height "96-100cm" and weight "25-30kg". Each later
        // entry adds 1 to every number (and 365 to the days).
        for (int i = 0; i < 6; i++) {
			 HashMap<String, String> infomap = new HashMap<String, String>();
			 infomap.clear();
			 infomap.put("ID",( i+1 )+"" );
			 infomap.put("babyAge", (i+3)+"");
			 infomap.put("babyDay", (i+3)*365+"");
			 infomap.put("babyHeight", (i+96)+"-"+(i+100)+"cm");
			 infomap.put("babyName", "宝宝"+( i+1 ));
			 infomap.put("babyWeight", (i+25)+"-"+(i+30)+"kg");
			 infomap.put("gender", "1");
			 data.add(infomap);
		}
        // The list is stored as a single string made by Utils.listString.
        fileHelper.putShareProf("babyList",Utils.listString(data));
        
		// An existing choice is kept; the first row becomes the default only when no babyId is
		// stored.
		if ("".equals(fileHelper.getShareProf("babyId"))) {
			fileHelper.putShareProf("babyId", data.get(0).get("ID"));
			setViewBaby(data.get(0).get("ID"));
		}else {
			setViewBaby(fileHelper.getShareProf("babyId"));
		}
	}

	/**
	 *我家
	 */
	private void loadingMyfamliy() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", fileHelper.getShareProf("userId"));
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Api.api_my_family, params,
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
				LogUtils.d("---------我家----------"+responseInfo.result);
				JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
				// On any other resultCode the server's "msg" is shown, and the counters and card
				// keep their earlier contents.
				if (Tool.getString(jsonObject, "resultCode").equals("0")) {  //成功
					setViewCount(Tool.getString(jsonObject, "amountPreSchool"),
						Tool.getString(jsonObject, "amountSameCity"), 
						Tool.getString(jsonObject, "amountOutDoor"));
					
					data.clear();
					// "dataList" holds a JSON array string, converted to one map per baby.
					data.addAll(Tool.getListMapByJsonArrayString(Tool.getString(jsonObject,"dataList")));
					fileHelper.putShareProf("babyList",Utils.listString(data));
					// Clearing babyId here makes the click handlers treat the user as having no
					// baby.
					if (data.size()==0) {
						fileHelper.putShareProf("babyId", "");
						text_no.setText("暂无宝宝,点击添加宝宝");
						text_title.setText("");
						tv_high.setText("");
						tv_weight.setText("");
					}else {
						// If the stored babyId matches none of the new rows, setViewBaby finds no
						// match and the card keeps its old text.
						if ("".equals(fileHelper.getShareProf("babyId"))) {
							fileHelper.putShareProf("babyId", data.get(0).get("ID"));
							setViewBaby(data.get(0).get("ID"));
						}else {
							setViewBaby(fileHelper.getShareProf("babyId"));
						}
					}
					
				}else {
					showToast(Tool.getString(jsonObject, "msg"));
				}
				
			}

		});
	}
	
	/**
	 * 设置显示宝宝信息
	 */
	private void setViewBaby(String babyId) {
		// Scans every row for the ID and splits "babyDay" into 365-day years and 30-day months of
		// the remainder. For example, 400 days gives Year 1 and Mouth (400-365)/30 = 1, so
		// "1岁1个月". 200 days gives "6个月". Any value up to 30, 0 included, shows "1个月".
		// Integer.parseInt throws on a missing or non-numeric "babyDay".
		if (data.size()>0) {
			for (int i = 0; i < data.size(); i++) {
				if (babyId.equals(data.get(i).get("ID"))) {
					String babyDay = data.get(i).get("babyDay");
					int Day = Integer.parseInt(babyDay);
					int Year = Day/365;
					int Mouth = (Day-(Year*365))/30;
					if (Day<=30) {
						text_title.setText("你的"+data.get(i).get("babyName")+"已经1个月了");
						tv_high.setText("身高"+data.get(i).get("babyHeight"));
						tv_weight.setText("体重"+data.get(i).get("babyWeight"));
						text_no.setText("");
						
					}else if (Day>30&&Day<365) {
						text_title.setText("你的"+data.get(i).get("babyName")+"已经"+(Mouth)+"个月了");
						tv_high.setText("身高"+data.get(i).get("babyHeight"));
						tv_weight.setText("体重"+data.get(i).get("babyWeight"));
						text_no.setText("");
					}else {
						text_title.setText("你的"+data.get(i).get("babyName")+"已经"+Year+"岁"+Mouth+"个月了");
						tv_high.setText("身高"+data.get(i).get("babyHeight"));
						tv_weight.setText("体重"+data.get(i).get("babyWeight"));
						text_no.setText("");
					}
					
				}
			}
		}
	}

	/**
	 * Each counter is hidden when its value is "0" or empty. The sample values "2", "0", "13" show
	 * the pre-school and outdoor counters and hide the same-city one.
	 */
	private void setViewCount(String amountPreSchool, String amountSameCity,
			String amountOutDoor) {
		tv_preSchool.setText(amountPreSchool);
		tv_samecity.setText(amountSameCity);
		tv_outdoor.setText(amountOutDoor);
		
		if (!"0".equals(amountPreSchool)&&!"".equals(amountPreSchool)) {
			tv_preSchool.setVisibility(View.VISIBLE);
		}else {
			tv_preSchool.setVisibility(View.GONE);
		}
		
		if (!"0".equals(amountSameCity)&&!"".equals(amountSameCity)) {
			tv_samecity.setVisibility(View.VISIBLE);
		}else {
			tv_samecity.setVisibility(View.GONE);
		}
		
		if (!"0".equals(amountOutDoor)&&!"".equals(amountOutDoor)) {
			tv_outdoor.setVisibility(View.VISIBLE);
		}else {
			tv_outdoor.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// cancel and confirm belong to the dialog opened by showdailog with this fragment as its
		// listener.
		case R.id.cancel:
			dailog.dismiss();
			break;
		case R.id.confirm: {
			dailog.dismiss();
			Intent intent = new Intent(getActivity(), MyAddBabyAct.class);
			// The same "0" babyId extra is sent as in the card case.
			intent.putExtra("babyId", "0");
			startActivity(intent);
		break;
		}
		case R.id.rl_card:	//暂无宝宝点击添加宝宝
			if (fileHelper.getShareProf("babyId").equals("")) {
				Intent intent1 = new Intent(getActivity(), MyAddBabyAct.class);
				intent1.putExtra("babyId", "0");
				startActivity(intent1);
			}
		break;
		// Of the three content rows, only this one needs a baby; the other two always open their
		// screens.
		case R.id.Rel_content1:
			if (fileHelper.getShareProf("babyId").equals("")) {
				showdailog("暂无宝宝，点击添加宝宝", "确定", null, this);
			}else {
				startActivity(new Intent(getActivity(), MyComeEarlyAct.class));	
			}	
		break;
		case R.id.Rel_content2:
			startActivity(new Intent(getActivity(), MyCityInterpretationAct.class));
		break;
		case R.id.Rel_content3:
			startActivity(new Intent(getActivity(), MyOutdoorParentAct.class));
		break;
		case R.id.layout_message:
			startActivity(new Intent(getActivity(), MyMessagecCenterAct.class));
		break;
		case R.id.layout_setting: {
			Intent intent = new Intent(getActivity(), MySettingAct.class);
			startActivity(intent);
		    break;
		}
		// The baby list opens only when a babyId is stored; otherwise the add-baby dialog appears.
		case R.id.tv_actionbar_side_right:
			if (fileHelper.getShareProf("babyId").equals("")) {
				showdailog("暂无宝宝，点击添加宝宝", "确定", null, this);
			}else {
				startActivity(new Intent(getActivity(), MyBabyListAct.class));
			}
		break;
		
		default:
			break;
		}
	}
	

}

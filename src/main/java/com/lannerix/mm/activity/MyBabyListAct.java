/*
 * Lists the user's babies and lets one be chosen as current, deleted or edited, and opens the add
 * screen. The list starts from a cached copy in shared preferences. Unless Api.false_data is set,
 * the server's list, fetched with the stored userId, then replaces it, and onRestart fetches it
 * again so changes made on the add screen show on return. Tapping a row records its ID in babyId
 * before the action dialog opens, and the delete request reads that field, so the tap must come
 * first. The stored "babyId" preference is the current-baby selection: the switch action writes
 * it, and it is blanked when that baby or the whole list goes away.
 */
package com.lannerix.mm.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannerix.mm.MyApplication;
import com.lannerix.mm.R;
import com.lannerix.mm.adapter.HolderAdapter;
import com.lannerix.mm.api.Api;
import com.lannerix.mm.base.BaseActivity;
import com.lannerix.mm.util.ParseUtils;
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

public class MyBabyListAct extends BaseActivity implements View.OnClickListener {

	/**
	 * Kept as a field because the anonymous listeners and the view creator need the activity, and
	 * inside them this would be the inner object.
	 */
	private Context context=this;
	private ListView lv_list;
	private List<HashMap<String, String>> data=new ArrayList<HashMap<String, String>>();
	/**
	 * Holds the ID of the last tapped row. initView first loads the stored selection into it, and
	 * the delete request sends whatever it holds.
	 */
	private String babyId;
	private HolderAdapter<HashMap<String, String>> mAdapter;
	MyApplication myApp;
	/**
	 * The dialog handler matches the chosen label by its text, so renaming an entry here needs the
	 * same change in the equals checks below.
	 */
	final String[] nItems = { "切换", "删除", "修改" }; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_mybaby_list);
		
		initBar();
		bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top5));	
		actionbar_side_name.setText("我家");	
		tv_actionbar_side_right.setText("添加");
		tv_actionbar_side_right.setVisibility(View.VISIBLE);
		tv_actionbar_side_right.setOnClickListener(this);
		iv_actionbar_side_left.setVisibility(View.VISIBLE);
		iv_actionbar_side_left.setOnClickListener(this);
		 
		initView();
	}

	/**
	 * Runs when the activity comes back after being stopped, such as on return from the add or
	 * edit screen, so the list is fetched again.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		loadingMyfamliy();
	}
	//所属的宝宝
	private void initView() {
		lv_list=(ListView) findViewById(R.id.lv_list);
		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {   
            @Override  
            public void onItemClick(AdapterView<?> parent, View view, final int position,long id) {  
            	babyId=data.get(position).get("ID");
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setItems(nItems, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(nItems[which].equals("切换")){
							// Switching stores this row's ID as the current baby and closes the
							// list.
							fileHelper.putShareProf("babyId",data.get(position).get("ID"));
							finish();
						}else if(nItems[which].equals("删除")){
							loadingMyDeteleBaby();
						}else if(nItems[which].equals("修改")){
							// Editing opens the same screen as the add button, but with this row's
							// fields and its real ID instead of "0".
							Intent intent= new Intent(context, MyAddBabyAct.class);
							intent.putExtra("babyName", data.get(position).get("babyName"));
							// The stored gender string goes through ParseUtils.string2int to
							// become the int isex extra.
							intent.putExtra("isex", ParseUtils.string2int(data.get(position).get(
									"gender")));
							intent.putExtra("area", data.get(position).get("area"));
							intent.putExtra("areaName", data.get(position).get("areaName"));
							intent.putExtra("babyBirthDay", data.get(position).get(
									"babyBirthDay"));
							intent.putExtra("babyId", babyId);
							startActivity(intent);
						}
					}
				});
				builder.create().show();
            }  
        });
		
		// Starts from the cached list so rows show before the server's list arrives.
		data=Utils.stringList(fileHelper.getShareProf("babyList"));
		babyId=fileHelper.getShareProf("babyId");
		createAdapter();
		// With the sample-data flag set, only the cached list is shown and no request is sent.
		if(Api.false_data){
			mAdapter.update(data);	        
        }else{
        	loadingMyfamliy();
        }
	}
	
	private void createAdapter(){
		HolderAdapter.ViewCreator<HashMap<String, String>> creator = new HolderAdapter.ViewCreator<HashMap<String,String>>(){					

	        @Override
	        public View createView(LayoutInflater inflater, int position, final HashMap<String, String> map) {
	            // Rows are inflated from the layout with no parent, and updateView fills in their
	            // text.
	            return LayoutInflater.from(context).inflate(R.layout.item_my_baby_list, null);
	        }

	        @Override
	        public void updateView(View view, final int position, final HashMap<String, String> map) {
	            TextView baby_name = (TextView) view.findViewById(R.id.baby_name);  
	            TextView baby_age = (TextView) view.findViewById(R.id.baby_age); 
	            baby_name.setText(map.get("babyName"));
	            // An age of 0 years shows whole months only, counting a month as 30 days: babyDay
	            // 75 gives 75 / 30 = 2, shown as "2个月".
	            if(ParseUtils.string2int(map.get("babyAge"))==0){
	            	
					baby_age.setText(ParseUtils.string2int(map.get("babyDay")) / 30 + "个月");
	            }else if(ParseUtils.string2int(map.get("babyAge"))>0){
	            	int mouth;
	            	int day;
	            	// Years count as 365 days and months as 30. If babyDay divided by babyAge
	            	// years is exactly 1, the remainder after those years gives the months:
	            	// babyAge 2 and babyDay 800 give 800 % 730 = 70, and 70 / 30 = 2, so the text
	            	// is "2年2个月".
	            	if (ParseUtils.string2int(map.get("babyDay"))/(ParseUtils.string2int(map.get("babyAge"))*365)==1) {
	            		day = ParseUtils.string2int(map.get("babyDay"))
								% (ParseUtils.string2int(map.get("babyAge"))*365);
	            	    LogUtils.d("-------------------day--"+day);
						mouth = day / 30;
						baby_age.setText(ParseUtils.string2int(map.get("babyAge")) + "年" + mouth + "个月");
					}else{
	            	
					// Otherwise one year less is shown. For babyAge 1 the divisor would be zero,
					// which throws in integer remainder, so the full day count is used instead:
					// babyDay 300 gives "0年10个月". For babyAge 2 and babyDay 500: 500 % 365 = 135,
					// and 135 / 30 = 4, so the text is "1年4个月".
					if (ParseUtils.string2int(map.get("babyAge")) - 1 == 0) {
						day=ParseUtils.string2int(map.get("babyDay"));
					}else {
	            		day = ParseUtils.string2int(map.get("babyDay"))
								% ((ParseUtils.string2int(map.get("babyAge")) - 1) * 365);
					}
	            	LogUtils.d("-------------------day--"+day);
					mouth = day / 30;
					baby_age.setText((ParseUtils.string2int(map.get("babyAge")) - 1)
							+ "年" + mouth + "个月");
	            }
	            }

	        }
	    };
	    mAdapter = new HolderAdapter<HashMap<String, String>>(getLayoutInflater(), creator);
	    lv_list.setAdapter(mAdapter);
	    mAdapter.update(data);
	}
	
	//我家
	private void loadingMyfamliy() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", fileHelper.getShareProf("userId"));
		HttpUtils http = new HttpUtils();
		// Progress shows while the request runs. A network failure only logs the message and
		// closes the progress, leaving the current rows.
		http.send(HttpRequest.HttpMethod.POST, Api.api_my_family, params,new RequestCallBack<String>() {
			@Override
			public void onStart() {
				progressDialog.showProgress();
				LogUtils.d("conn...");
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				progressDialog.closeProgress();
				LogUtils.d(msg );
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				progressDialog.closeProgress();
				LogUtils.d("---------宝宝列表----------"+ responseInfo.result);
				JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
				// A resultCode of "0" means success; any other value shows the server's msg as a
				// toast and keeps the current rows.
				if (Tool.getString(jsonObject, "resultCode").equals("0")) {
					data.clear();
					data.addAll(Tool.getListMapByJsonArrayString(Tool.getString(jsonObject, "dataList")));
					mAdapter.update(data);
					//如果删除为0个时候，就清空
					if (data.size()==0) {
						fileHelper.putShareProf("babyId","");
					}
				} else {
					showToast(Tool.getString(jsonObject, "msg"));
				}
			}

		});
	}
	
	//删除家庭成员
	private void loadingMyDeteleBaby() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", fileHelper.getShareProf("userId"));
		params.addBodyParameter("babyId", babyId);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Api.api_deletebaby, params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						progressDialog.showProgress();
						LogUtils.d("conn...");
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						progressDialog.closeProgress();
						LogUtils.d(msg );
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						progressDialog.closeProgress();
						LogUtils.d("--------上门早教-----------"+ responseInfo.result);
						JSONObject jsonObject = Tool
								.getJsonObject(responseInfo.result);
						if (Tool.getString(jsonObject, "resultCode").equals("0")) {
							// On success the whole list is fetched again instead of removing the
							// row locally, so the view always matches what the server returned.
							// A deleted selected baby clears the selection; the family tab then picks the first.
							if (babyId.equals(fileHelper.getShareProf("babyId"))) {
								fileHelper.putShareProf("babyId", "");
							}
							loadingMyfamliy();
						} else {
							showToast(Tool.getString(jsonObject, "msg"));
						}
					}

				});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_actionbar_side_left:
			finish();
			break;
		case R.id.tv_actionbar_side_right:
			Intent intent=new Intent(this,MyAddBabyAct.class);
			// The add button passes "0" as babyId with no other extras, and the new screen slides
			// in from the right.
			intent.putExtra("babyId", "0");
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		default:
			break; 
		}

	}

}

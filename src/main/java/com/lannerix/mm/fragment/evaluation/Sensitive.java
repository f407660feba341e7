/*
 * Lists the observation items for one baby type and opens AnswerAct for the tapped row. onCreate
 * reads the typeId extra and sets up the action bar, then initView attaches the click handler and
 * the HolderAdapter. It then fills the list from six hard-coded rows when Api.false_data is set,
 * or else from a POST to Api.api_evaluation_item. The click handler looks up the shared data list
 * by row position, so rows and entries in data must stay in step in both modes.
 */
package com.lannerix.mm.fragment.evaluation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannerix.mm.MyApplication;
import com.lannerix.mm.R;
import com.lannerix.mm.activity.AnswerAct;
import com.lannerix.mm.adapter.HolderAdapter;
import com.lannerix.mm.api.Api;
import com.lannerix.mm.base.BaseActivity;
import com.lannerix.mm.config.Config;
import com.lannerix.mm.util.Tool;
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
import java.util.Map;

import org.json.JSONObject;

public class Sensitive extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Holds the activity itself so the anonymous listener and view creator can build Intents and
	 * inflaters without qualifying this.
	 */
	private Context context = this;
	private ListView lv;
	private List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
	/**
	 * Replaced in onCreate by the typeId extra, which is null if the caller did not put one. It is
	 * sent with the item request and passed on to AnswerAct.
	 */
	private String typeId="";/** 宝宝类型ID */
	HolderAdapter<HashMap<String, String>> mAdapter;
	private MyApplication myApp;
	
	@Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_view);
        initBar();
        typeId = getIntent().getStringExtra("typeId");
        actionbar_side_name.setText("感觉统合观察");
        bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top2));
        iv_actionbar_side_left.setVisibility(View.VISIBLE);
        iv_actionbar_side_left.setOnClickListener(this);
        initView();
        MyApplication.initImageLoader(context); //初始化加载图片
    }
	
	private void initView(){
		 lv = (ListView) this.findViewById(R.id.listview);
		 lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(context, AnswerAct.class);
				// Position indexes the shared data list. In the fixed-data mode setFalseData adds
				// one map per row, with no situationId.
				intent.putExtra("situationId", data.get(position).get("situationId"));
				intent.putExtra("typeId", typeId);
				startActivity(intent);
				// Applies the slide animation to the transition just started, so it has to follow
				// startActivity.
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
		});
		
		// Must run before either loader, because the network callback calls mAdapter.update and
		// would fail if mAdapter were still null.
		createAdapter();
		if (Api.false_data) {
			// Replaces the HolderAdapter set in createAdapter with a plain BaseAdapter, so
			// mAdapter is no longer shown in this mode.
			setFalseData();
		}else {
			loadingSensory();
		}
	}
	
	
	
	@SuppressLint("InflateParams")
	private void setFalseData(){
		// Parallel arrays read with the same index i up to itemName.length. An image array shorter
		// than the name array would throw ArrayIndexOutOfBoundsException.
		String [] itemName = {"本体感测试","触感测试","平衡感测试","前庭觉测试","视知觉测试","听知觉测试"};
		int[] itemImage = new int []{R.drawable.evo_icon1,R.drawable.evo_icon2,R.drawable.evo_icon3,R.drawable.evo_icon4,R.drawable.evo_icon5,R.drawable.evo_icon6};
		
		List <Map<String, Object>> Items = new ArrayList <Map<String, Object>>();
		Map<String, Object> item = null;
		for (int i = 0; i < itemName.length; i ++) {
			item = new HashMap<String, Object>();
			item.put("ItemImage", itemImage[i]);
			item.put("ItemText", itemName[i]);
			Items.add(item);
		}
		
		// Builds every row view up front, six in all. getView then returns these instead of
		// recycling convertView.
		final List <View> views = new ArrayList <View>();
		 for (int i = 0; i < itemName.length; i ++) {
			View view = LayoutInflater.from(this).inflate(R.layout.item_evo_sensitive_list, null);
			ImageView iv = (ImageView)view.findViewById(R.id.ItemImage);
			iv.setImageResource(itemImage[i]);
			TextView tv = (TextView)view.findViewById(R.id.ItemName);
			tv.setText(itemName[i]);
			ImageView go = (ImageView)view.findViewById(R.id.ItemIcon);
			go.setImageResource(R.drawable.go);
			views.add(view);
			// Keeps data.size() equal to views.size(), six each, so data.get(position) in the
			// click handler stays in range for every row.
			data.add(new HashMap<String, String>());
		}
		 
		 lv.setAdapter(new BaseAdapter() {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return views.get(position);
			}
			@Override
			public long getItemId(int position) { return 0; }
			@Override
			public Object getItem(int position) { return null; }
			@Override
			public int getCount() { return views.size(); }
		});
	}
	
	private void loadingSensory() {
		RequestParams params = new RequestParams();
		// userId and babyId come from fileHelper's stored values; typeId is the intent extra.
		params.addBodyParameter("userId", fileHelper.getShareProf("userId"));
		params.addBodyParameter("babyId", fileHelper.getShareProf("babyId"));
		params.addBodyParameter("typeId", typeId);
		
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Api.api_evaluation_item, params, new RequestCallBack<String>() {
			@Override public void onStart() {
				// The dialog opened here is closed in both onFailure and onSuccess.
				progressDialog.showProgress();
				LogUtils.d("conn...");
			}
			@Override public void onFailure(HttpException error, String msg) {
				progressDialog.closeProgress();
				// Failure is only logged, so the list stays empty with no message to the user.
				LogUtils.d(msg);
			}
			@Override public void onSuccess(ResponseInfo<String> responseInfo) {
				progressDialog.closeProgress();
				LogUtils.d("--------敏感期捕捉--------" + responseInfo.result);
				JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
				// A resultCode of "0" means success. Any other code shows the server's msg text as
				// a toast instead.
				if (Tool.getString(jsonObject, "resultCode").equals("0")) {
					// Appends rather than replaces. Each map should carry situationId for the
					// click handler, plus imageUrl and situationName for updateView.
					data.addAll(Tool.getListMapByJsonArrayString(Tool.getString(jsonObject, "dataList")));
					mAdapter.update(data);
				}else{
					showToast(Tool.getString(jsonObject, "msg"));
				}
			}
		});
	}
	
	/** 创建适配器 */
	@SuppressLint("InflateParams")
	private void createAdapter(){
		// createView inflates a fresh row; updateView fills its image and name from the row's map.
		HolderAdapter.ViewCreator< HashMap<String, String> > creator = new HolderAdapter.ViewCreator< HashMap<String, String> >() {
			@Override
			public View createView(LayoutInflater layoutInflater, int position, HashMap<String, String> map) {
				return LayoutInflater.from(context).inflate(R.layout.item_evo_sensitive_list, null);
			}
			@Override
			public void updateView(View view, int position, HashMap<String, String> map) {

				ImageView iv_situation = (ImageView)view.findViewById(R.id.ItemImage);
				TextView tv_situation_name = (TextView) view.findViewById(R.id.ItemName);
				// Reads the imageUrl key and uses Config.no_iv_option_bg as the display options.
				imageLoader.displayImage(map.get("imageUrl"), iv_situation, Config.no_iv_option_bg);  //加载图片
				tv_situation_name.setText(map.get("situationName"));
			}
		};
		mAdapter = new HolderAdapter< HashMap<String, String> >(getLayoutInflater(), creator);
		lv.setAdapter(mAdapter);
		// data is still empty here, and the list fills once the network callback calls update.
		mAdapter.update(data);
	}
	
	@Override public void onClick(View v) {
		switch (v.getId()) {
		// The action bar's back icon closes the activity.
		case R.id.iv_actionbar_side_left: finish(); break;
		default:break;
		}
	}
	
}

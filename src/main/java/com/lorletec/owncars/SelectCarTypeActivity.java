/*
 * Shows one of three pick lists, chosen by viewtype, and returns the picked row through
 * SelectCarTypeItemClickListener. initView reads viewtype from the launching intent's extras and
 * sets the title. doBusiness then fills list for that mode: four fixed options for 1, vehicle
 * types from the server for 0, and the models of the brand in the carid extra for 2. doBusiness
 * reads viewtype and select_car_list, so initView must run first.
 */
package com.lorletec.owncars;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorletec.adapter.SelectCarTypeAdapter;
import com.lorletec.bean.SelectCarType;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.HttpUtils;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectCarTypeActivity extends BaseActivity {

	/**
	 * Stays 0 when there are no extras, and Bundle.getInt also gives 0 for a missing key; either
	 * way doBusiness requests vehicle types.
	 */
	private int viewtype;
	private ListView select_car_list;
	ArrayList<SelectCarType> list;

	@Override
	public int bindLayout()
	{

		return R.layout.activity_select_cartype;
	}

	@Override
	public View bindView()
	{

		return null;
	}

	@Override
	public void initView(View view)
	{
		TextView title_txt=(TextView)view.findViewById(R.id.title_txt);
		Bundle b = getIntent().getExtras();
		if (b != null)
		{
			viewtype = b.getInt("viewtype");
			// Any other value leaves the title unchanged, and doBusiness then loads no rows.
			switch(viewtype){
			case 0:
				title_txt.setText(R.string.selectcartype);
				break;
			case 1:
				title_txt.setText(R.string.selectmactype);
				break;
			case 2:
				title_txt.setText(R.string.selectbrandtype);		
				break;
			}
		}

		select_car_list = (ListView)view.findViewById(R.id.select_car_list);
		select_car_list.setOnItemClickListener(new SelectCarTypeItemClickListener(this));

	}

	@Override
	public void widgetClick(View v)
	{

	}

	@Override
	public void initParms(Bundle parms)
	{

	}

	@Override
	public void doBusiness(Context mContext)
	{

		SelectCarTypeAdapter adapter;
		// The item listener reads this field by position, so it must be the same list the adapter
		// is given.
		list = new ArrayList<SelectCarType>();
		if (viewtype == 1)
		{

			// Each fixed option has its own id string, which a tap returns as cartypeid; the order
			// of the adds below is the display order.
			SelectCarType cardata1 = new SelectCarType();
			cardata1.setCarvalue(getString(R.string.selectgprs));
			cardata1.setId("3");
			SelectCarType cardata2 = new SelectCarType();
			cardata2.setCarvalue(getString(R.string.selectly));
			cardata2.setId("2");
			SelectCarType cardata3 = new SelectCarType();
			cardata3.setCarvalue("无");
			cardata3.setId("1");
			SelectCarType cardata4 = new SelectCarType();
			cardata4.setCarvalue("其他");
			cardata4.setId("6");
			list.add(cardata1);
			list.add(cardata2);
			list.add(cardata3);
			list.add(cardata4);
			adapter = new SelectCarTypeAdapter(list, SelectCarTypeActivity.this);
			select_car_list.setAdapter(adapter);

		}
		else if(viewtype == 0){
			AjaxParams ajaxParams = new AjaxParams();
			// Only page 1 is requested, with a page size of 50.
			ajaxParams.put("pageSize", "50");
			ajaxParams.put("pageIndex", "1");
			AjaxCallBack<Object> ajaxCallBack = new AjaxCallBack<Object>() {
				@Override
				public void onSuccess(Object t)
				{
					try
					{
						JSONObject jsonobject = new JSONObject(t.toString());
						int total = Integer.parseInt(jsonobject.getString("total"));
						JSONArray jsonarray = new JSONArray(jsonobject.getString("info"));

						// The loop is bounded by the response's total. A JSONException from a
						// shorter array is printed, and then no adapter is set.
						for (int i = 0; i < total; i++)
						{
							JSONObject infojson = jsonarray.getJSONObject(i);
							String name = infojson.getString("vehicle_type_name");
							String id = infojson.getString("vehicle_type_id");
							SelectCarType cardata = new SelectCarType();
							cardata.setCarvalue(name);
							cardata.setId(id);
							list.add(cardata);
						}
						// The adapter is set only after the whole loop finishes without error.
						SelectCarTypeAdapter adapter = new SelectCarTypeAdapter(list, SelectCarTypeActivity.this);
						select_car_list.setAdapter(adapter);
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
			};
			HttpUtils.getAsyncHttp("get_vehicle_typeList", ajaxParams, ajaxCallBack);
		}
		else if(viewtype == 2){
			
			// getExtras is non-null here, because viewtype can only be 2 when initView read it
			// from extras. A missing carid gives null.
			String carid=getIntent().getExtras().getString("carid");
			AjaxParams ajaxParams = new AjaxParams();
			ajaxParams.put("brand_id", carid);
			AjaxCallBack<Object> ajaxCallBack = new AjaxCallBack<Object>(){
				@Override
				public void onSuccess(Object t)
				{
					try{
						JSONObject jsonobject=new JSONObject(t.toString());
						int total=Integer.parseInt(jsonobject.getString("total"));
						JSONArray jsonarray=new JSONArray(jsonobject.getString("info"));
						
						for(int i=0;i<total;i++){
							
							JSONObject infojson=jsonarray.getJSONObject(i);
							String model=infojson.getString("model");
							String id=infojson.getString("id");
							SelectCarType cartype=new SelectCarType();
							cartype.setCarvalue(model);
							cartype.setId(id);
							list.add(cartype);
							
						}
						
						SelectCarTypeAdapter adapter = new SelectCarTypeAdapter(list, SelectCarTypeActivity.this);
						select_car_list.setAdapter(adapter);
					}
					
					catch(JSONException e){
						e.printStackTrace();
					}
					
				};
			};
			// Models are requested for this one brand, without any paging parameters.
			HttpUtils.getAsyncHttp("get_vehicle_modelList", ajaxParams, ajaxCallBack);
					
		}
			
	}

}

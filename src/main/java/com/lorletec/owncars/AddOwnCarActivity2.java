/*
 * Second step of binding a vehicle: it collects a driving-license photo and submits it together
 * with the vehicle details handed over from the previous step. initParms copies those details from
 * the extras Bundle, and doBusiness prepares the camera output file. Tapping the image opens a
 * gallery/camera chooser, guarded by runtime permission requests, and onActivityResult records the
 * local photo path. The finish button first uploads that file to getUpload, then from the upload's
 * success callback posts every field plus the returned photo name to bind_car, and finally returns
 * to OwncarsActivity.
 */
package com.lorletec.owncars;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorletec.application.MyApplication;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.HttpUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

//绑定车辆的第二步操作页面

public class AddOwnCarActivity2 extends BaseActivity {
	

	/**
	 * Vehicle details from the first step, filled only by initParms and sent unchanged to
	 * bind_car.
	 */
	private String cartyprid, machtypeid, owncars_addcar_machnum,
			owncars_addcar_simnum, owncars_addcar_licheng,
			owncars_addcar_xubao, owncars_addcar_baoyang,
			owncars_addcar_nianjian, owncars_addcar_chepai;
	private String carid, carbranddetailid, owncars_addcar_year,
			owncars_addcar_vin, owncars_addcar_fadongji,
			owncars_addcar_buydate;
	
	TextView owncar_addcar_btn_over;
	
	private Uri imageUri;
	
	/**
	 * The camera writes into this file; createFloder creates it once per doBusiness call, so every
	 * photo taken on this screen reuses the same file.
	 */
	private File output;
	
	// 拍照回传码
	public static final int CONSULT_DOC_CAMERA = 1001;
	
	// 相册回传码
	public static final int CONSULT_DOC_PICTURE = 1000;
	
	/**
	 * Photo name returned by getUpload, set only when the upload state is "0"; otherwise bind_car
	 * receives whatever it held before, null on the first try.
	 */
	private String driving_license_photo;
	ImageView owncar_btn_uploadimg;
	Uri outputFileUri;
	/**
	 * True while a photo is shown, which switches the chooser to its three-item menu with a delete
	 * entry.
	 */
	Boolean isimg=false;
	
	/**
	 * Local path of the chosen photo; null at start and "" after a delete, and both block
	 * submission.
	 */
	private String driving_license_photo_bd;
	
	/**
	 * Indices of the chooser entries, matched against the "which" of the dialog click;
	 * SELECT_DELETE exists only in the three-item menu.
	 */
	private int SELECT_PICTURE=0;
	private int SELECT_CAMERA=1;
	private int SELECT_DELETE=2;

	@Override
	public int bindLayout() {
		return R.layout.activity_owncar_addcar2;
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.owncar_addcar_btn_over:
			if(driving_license_photo_bd==null||"".equals(driving_license_photo_bd))
			{
				Toast.makeText(this, "请上传行驶证！", Toast.LENGTH_SHORT).show();
			}else{
				// Disabled so a second tap can't start another upload; only the two onFailure
				// callbacks enable it again, while success leaves the screen.
				owncar_addcar_btn_over.setClickable(false);
				
			AjaxParams params = new AjaxParams();
			try {
				// Throws FileNotFoundException when the path no longer names a file, and the catch
				// below then skips the whole request.
				params.put( "img",new File(driving_license_photo_bd));
				HttpUtils.postAsyncHttp("getUpload", params,new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						owncar_addcar_btn_over.setClickable(true);
					}

					@Override
					public void onSuccess(Object o) {
						try {
							
							JSONObject obj = new JSONObject(o.toString());
							String state=obj.getString("state");
							if("0".equals(state))
							{
								driving_license_photo=obj.getString("info");
								
							}	
						
						} catch (JSONException e) {
							
							e.printStackTrace();
						}
						
						// Built inside the upload callback so driving_license_photo already holds
						// the name the server just returned.
						AjaxParams params = new AjaxParams();
						params.put("user_name", MyApplication.getString("userid"));
						params.put("password", MyApplication.getString("userpwd"));
						params.put("vehicle_type_id", cartyprid);
						params.put("device_type", machtypeid);
						params.put("equipment_number", owncars_addcar_machnum);
						params.put("sim_card_number", owncars_addcar_simnum);
						params.put(
								"corrected_kilometers",
								owncars_addcar_licheng);
						params.put("renewal_date", owncars_addcar_xubao);
						params.put("last_maintenance_date",
								owncars_addcar_baoyang);
						params.put("annual_inspection_date",
								owncars_addcar_nianjian);
						params.put("license_plate_number",
								owncars_addcar_chepai);
						params.put("brand_id", carid);
						params.put("vehicle_brand_model_id", carbranddetailid);
						params.put("particular_year", owncars_addcar_year);
						params.put("frame_number_vin", owncars_addcar_vin);
						params.put("engine_number", owncars_addcar_fadongji);
						params.put("purchase_date", owncars_addcar_buydate);
						params.put("last_maintenance_mileage", "12345");
						params.put("code", "12345");
						params.put("driving_license_photo", driving_license_photo);
						//绑定车辆
						HttpUtils.postAsyncHttp("bind_car", params,
								new AjaxCallBack<Object>() {

									@Override
									public void onSuccess(Object o) {
										try {
											JSONObject obj = new JSONObject(o
													.toString());
											String state = obj
													.getString("state");
											// Navigation happens for any parsed response, whatever
											// the state value; CLEAR_TOP removes activities above
											// an existing OwncarsActivity in the task.
											Intent outIntent = new Intent(AddOwnCarActivity2.this, OwncarsActivity.class);
											outIntent
													.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											startActivity(outIntent);
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}

									@Override
									public void onFailure(Throwable t,
											int errorNo, String strMsg) {
										owncar_addcar_btn_over.setClickable(true);
									}
								});
								
						// end绑定车辆

					}
				});
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}			
			}
			break;
		case R.id.owncar_btn_uploadimg:
			if(isimg)
			{
				CharSequence[] items = {"相册", "相机", "删除"};
				new AlertDialog.Builder(this, 3)
				.setTitle("选择图片来源")
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						if (which == SELECT_PICTURE) {
							/**
							 * 调用系统相册
							 */
							Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(intent, CONSULT_DOC_PICTURE);

						} else if (which ==SELECT_CAMERA) {
							// 拍照
							Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
							// imageUri points at the file made by createFloder, so the camera
							// saves the full image there instead of returning it in the Intent.
							intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
							startActivityForResult(intent, CONSULT_DOC_CAMERA);
						} else if (which == SELECT_DELETE) {
							// Resetting isimg here makes the next tap show the two-item menu, and
							// deleteImg clears the path so submit is blocked.
							isimg=false;
	                           deleteImg();//删除照片
	                        
						}
					}
				})
				.create()
				.show();
				}
				else
				{
					// Here any choice other than index 0 goes to the camera.
					CharSequence[] items = { "相册", "相机"};
					new AlertDialog.Builder(this, 3)
					.setTitle("选择图片来源")
					.setItems(items, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							if (which == SELECT_PICTURE) {
								// 相册
								choosePic();

							} else {
								// 拍照
								takePhoto();

							}
						}
					})
					.create()
					.show();
				}
			

			break;
		default:
			break;
		}
	}
	/**
	 * 创建文件夹
	 *
	 * @param floder 文件夹名
	 */
	public void createFloder(String floder){
		// mkdir creates only this last directory level under external storage.
		File sdcardDir = new File(Environment.getExternalStorageDirectory(),floder);//获得SD卡目录
		if(!sdcardDir.exists()){//判断该目录是否存在、不存在则创建
			sdcardDir.mkdir();
		}
		//以时间命名照片
		final String timeStamp = String.valueOf(System.currentTimeMillis());

		// 创建拍照存储的图片文件
		output = new File(sdcardDir, timeStamp+".jpg");

		// 如果文件存在
		if (output.exists()) {
			// Deleting then recreating leaves an empty file at the path handed to the camera.
			output.delete();
		}
		try {
			output.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		imageUri = Uri.fromFile(output);
	}
	
	
	/**
	 * 选择图片
	 */
	private void choosePic() {

		// 判断相册权限，如果6.0以上系统要动态申请读取sd卡权限
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// Request code 0 is matched by case 0 of onRequestPermissionsResult, which opens the
			// gallery once access is granted.
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, CONSULT_DOC_PICTURE);
		}

	}
	
	/**
	 * 拍照
	 */
	private void takePhoto() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(intent, CONSULT_DOC_CAMERA);
		}else{
			// Request code 1 asks for both storage permissions; case 1 of the callback needs both
			// granted before opening the camera.
			ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE} ,1);
		}

	}


	/**
	 * 动态申请权限的回调
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

		switch (requestCode) {// 选择图库权限回调
			case 0:
				// grantResults can be empty if the request was interrupted, hence the length check
				// before indexing.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(intent, CONSULT_DOC_PICTURE);
				} else {
					Toast.makeText(this, "您禁止了读取相册！", Toast.LENGTH_SHORT).show();
				}
				break;
			// 拍照权限回调
			case 1:
				if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
					Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
					intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					startActivityForResult(intent, CONSULT_DOC_CAMERA);
				} else {
					Toast.makeText(this, "您禁止了拍照！", Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}

	/**
	 * 照片回传
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode==CONSULT_DOC_CAMERA)
		{
		if (resultCode == RESULT_OK) {
			{
			
			// The result Intent carries no image because EXTRA_OUTPUT was set, so the photo is
			// read back from output.
			Bitmap bitmap = BitmapFactory.decodeFile(output.getAbsolutePath());
           // 展示图片且显示删除按钮
				owncar_btn_uploadimg.setImageBitmap(bitmap);
				isimg=true;
			driving_license_photo_bd=output.getAbsolutePath();
		    }
		}
		}
		else if(requestCode==CONSULT_DOC_PICTURE)
		{
		if(resultCode==RESULT_OK)
		{	
		if (data != null) {

				// The gallery returns a content Uri; querying its DATA column yields the file path
				// that the upload needs.
				final Uri selectedImage = data.getData();
				String[] filePathColumn = {MediaStore.Images.Media.DATA};
				// 查询选中图片
				Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
				// 光标移动至开头 获取图片路径
				cursor.moveToFirst();
				driving_license_photo_bd = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
				// 展示图片且显示删除按钮
				bindImg(driving_license_photo_bd);
				cursor.close();
			}
		}
		}
		
	}
	
	@Override
	public void initParms(Bundle parms) {
		cartyprid = parms.getString("cartyprid");
		machtypeid = parms.getString("machtypeid");
		owncars_addcar_machnum = parms.getString("owncars_addcar_machnum");
		owncars_addcar_simnum = parms.getString("owncars_addcar_simnum");
		owncars_addcar_licheng = parms.getString("owncars_addcar_licheng");
		owncars_addcar_xubao = parms.getString("owncars_addcar_xubao");
		owncars_addcar_baoyang = parms.getString("owncars_addcar_baoyang");
		owncars_addcar_nianjian = parms.getString("owncars_addcar_nianjian");
		owncars_addcar_chepai = parms.getString("owncars_addcar_chepai");
		carid = parms.getString("carid");
		carbranddetailid = parms.getString("carbranddetailid");
		owncars_addcar_year = parms.getString("owncars_addcar_year");
		owncars_addcar_vin = parms.getString("owncars_addcar_vin");
		owncars_addcar_fadongji = parms.getString("owncars_addcar_fadongji");
		owncars_addcar_buydate = parms.getString("owncars_addcar_buydate");
	}

	@Override
	public void initView(View view) {
		TextView txttitle = (TextView) view.findViewById(R.id.title_txt);
		txttitle.setText(R.string.bindcars);

		owncar_addcar_btn_over = (TextView) view
				.findViewById(R.id.owncar_addcar_btn_over);
		owncar_btn_uploadimg=(ImageView) view
		.findViewById(R.id.owncar_btn_uploadimg);

		owncar_addcar_btn_over.setOnClickListener(this);
		owncar_btn_uploadimg.setOnClickListener(this);

	
	}

	/*绑定添加图片到页面*/
	private void bindImg(String url) {
      
		// Decodes the file at full size and shows it in place of the placeholder.
		Bitmap bitmap = BitmapFactory.decodeFile(url);
		owncar_btn_uploadimg.setImageBitmap(bitmap);
		isimg=true;
	       
			
	}
	
	private void deleteImg() {
		// Restores the placeholder image; the caller has already reset isimg.
		owncar_btn_uploadimg.setImageResource(R.drawable.owncars_addphoto);
		driving_license_photo_bd="";
			
	}
	@Override
	public void doBusiness(Context mContext) {
		// Runs createFloder once for the screen, giving imageUri a value before any camera intent
		// uses it.
		createFloder("carceoimg");
	}
}

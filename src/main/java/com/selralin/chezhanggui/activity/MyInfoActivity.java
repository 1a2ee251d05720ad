/*
 * Shows and edits the signed-in member's profile, fetched with the token in AppConfig.userVo and
 * saved to ServerURL.UPDATE_MEMBER_INFO. The title-right button toggles the edit flag: in view
 * mode it unlocks the fields, in edit mode it checks name and nickname and calls save. A new
 * avatar comes from the camera (request 504) or the gallery (505); both are handed to
 * FileUtils.startPhotoZoom with Constants.CUT_PHOTO as output, and a result with request 500
 * previews that file and sets needUpdateAvatar. On save a pending avatar is uploaded first and the
 * returned path is sent with the other fields.
 */
package com.selralin.chezhanggui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.BaseApplication;
import com.selralin.chezhanggui.Constants;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.entity.MemberInfo;
import com.selralin.chezhanggui.fragment.tab.MineFragment;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.DisplayUtils;
import com.selralin.chezhanggui.utils.FileUtils;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息
 */

public class MyInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_my_info_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_my_info_code)
    TextView tvCode;
    @BindView(R.id.et_my_info_name)
    EditText etName;
    @BindView(R.id.et_my_info_nick_name)
    EditText etNickName;
    @BindView(R.id.et_my_info_certificate_no)
    EditText etCertificateNo;
    @BindView(R.id.et_my_info_driver_license)
    EditText etDriverLicense;
    @BindView(R.id.tv_my_info_mobile_number)
    TextView tvMobileNumber;
    @BindView(R.id.tv_my_info_email)
    TextView tvEmail;
    @BindView(R.id.et_my_info_qq)
    EditText etQQ;
    @BindView(R.id.et_my_info_alternate_email)
    EditText etAlternateEmail;
    @BindView(R.id.et_my_info_urgency_contact)
    EditText etUrgencyContact;
    @BindView(R.id.et_my_info_urgency_contact_mobile)
    EditText etUrgencyContactMobile;
    @BindView(R.id.ll_my_info_avatar)
    LinearLayout llAvatar;

    /**
     * Photo-source chooser, held so it can be closed on selection and in onDestroy; null while
     * none is tracked.
     */
    @Nullable
    private Dialog avatarDialog;
    /**
     * True while the fields are editable; decides what a title-right click does.
     */
    private boolean edit;
    /**
     * Set when a cropped avatar is previewed; makes save upload CUT_PHOTO before updating the
     * profile, and cleared only after an update carrying the new avatar succeeds.
     */
    private boolean needUpdateAvatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_my_info,"个人资料");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a chooser still on screen so it is not left attached to the destroyed activity.
        dismissAvatarDialog();
    }

    @Override
    protected void initView() {
        getHttpData();
        setOnClickListeners(this, llAvatar, mTvTitleRight);
        mTvTitleRight.setVisibility(View.VISIBLE);
        // Must come after setOnClickListeners, which makes llAvatar clickable; this call turns it
        // back off and locks the fields until edit mode.
        setEdit(false);
    }

    private void showAvatarDialog() {
        // Drops any earlier dialog so at most one chooser is tracked at a time.
        dismissAvatarDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = mInflater.inflate(R.layout.item_dialog_choose_photo, null);
        View tvChoose = view.findViewById(R.id.rel_item_camera);
        View tvTake = view.findViewById(R.id.rel_item_photo);
        // Both rows route to onClick: rel_item_camera leads to clickPhoto, rel_item_photo to the
        // gallery picker.
        setOnClickListeners(this, tvChoose, tvTake);
        builder.setView(view);
        avatarDialog = builder.create();
        avatarDialog.show();
    }

    private void dismissAvatarDialog() {
        if (avatarDialog != null && avatarDialog.isShowing()) {
            avatarDialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so a stale reference is never reused.
        avatarDialog = null;
    }

    private void getHttpData() {
        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.GET_MEMBER_INFO, params, null, MemberInfo.class, false, new EasyHttp.OnEasyHttpDoneListener<MemberInfo>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<MemberInfo> result) {
                MemberInfo dataBean = result.data;
                if (dataBean != null) {
                    // A reply without data leaves the fields untouched.
                    setInfo(dataBean);
                }
                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int statusCode, String errorMessage) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, errorMessage);
            }
        });
    }

    private void setAvatar(String url) {
        // Corner radius is 15 dp converted to pixels; one placeholder drawable is used while
        // loading, for an empty URI and on failure.
        int cornerRadius = DisplayUtils.dp2px(15, mContext);
        DisplayImageOptions instance = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_avatar_loader).showImageForEmptyUri(R.drawable.default_avatar_loader)
                .showImageOnFail(R.drawable.default_avatar_loader).displayer(new RoundedBitmapDisplayer(cornerRadius)).build();
        BaseApplication.imageLoader.displayImage(url, ivAvatar, instance);
    }

    private void setInfo(MemberInfo info) {
        String avatarURI = info.avatarPicture;
        // The avatar path is appended to ServerURL.IMAGE to form the URL handed to setAvatar.
        String url = ServerURL.IMAGE + avatarURI;
        setAvatar(url);
        tvCode.setText(info.code);
        etName.setText(info.name);
        etNickName.setText(info.memberNickName);
        etCertificateNo.setText(info.certificateNo);
        etDriverLicense.setText(info.driverLicense);
        tvMobileNumber.setText(info.mobileNumber);
        tvEmail.setText(info.email);
        etQQ.setText(info.qq);
        etAlternateEmail.setText(info.alternateEmail);
        etUrgencyContact.setText(info.urgencyContact);
        etUrgencyContactMobile.setText(info.urgencyContactMobile);
    }

    /**
     * Handles the avatar row, the title-right toggle and the two chooser rows, which exist only
     * while avatarDialog is shown.
     */
    @Override
    @SingleClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_my_info_avatar:
                showAvatarDialog();
                break;
            case R.id.tv_title_right:
                // Second click of the toggle saves only when the required fields pass; otherwise
                // the screen stays in edit mode.
                if (edit) {
                    if (checkInput()) {
                        save();
                    }
                } else {
                    setEdit(true);
                }
                break;
            case R.id.rel_item_photo:
                dismissAvatarDialog();
                // Gallery pick; its result returns as request 505 and goes on to cropping.
                Intent intent2 = new Intent(Intent.ACTION_PICK, null);
                intent2.setType("image/*");
                startActivityForResult(intent2, 505);
                break;
            case R.id.rel_item_camera:
                clickPhoto();
                break;
        }
    }

    /**
     * Only name and nickname are required; every other field may be left empty.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtil.showToastDefault(mContext, "请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(etNickName.getText().toString())) {
            ToastUtil.showToastDefault(mContext, "请输入昵称");
            return false;
        }
        return true;
    }

    private void setEdit(boolean edit) {
        this.edit = edit;
        if (edit) {
            mTvTitleRight.setText("保存");
            llAvatar.setClickable(true);
            etName.setEnabled(true);etName.setHint("请填写真实姓名");
            etNickName.setEnabled(true);etNickName.setHint("请填写昵称");
            etCertificateNo.setEnabled(true);etCertificateNo.setHint("请填写有效的身份证号");
            etDriverLicense.setEnabled(true);etDriverLicense.setHint("请填写驾驶证号");
            etQQ.setEnabled(true);etQQ.setHint("请填写QQ");
            etAlternateEmail.setEnabled(true);etAlternateEmail.setHint("请填写备用邮箱，如：xxx@mail.example");
            etUrgencyContact.setEnabled(true);etUrgencyContact.setHint("请填写紧急联系人");
            etUrgencyContactMobile.setEnabled(true);etUrgencyContactMobile.setHint("请填写紧急联系人手机");
        } else {
            mTvTitleRight.setText("编辑");
            llAvatar.setClickable(false);
            etName.setEnabled(false);etName.setHint("");
            etNickName.setEnabled(false);etNickName.setHint("");
            etCertificateNo.setEnabled(false);etCertificateNo.setHint("");
            etDriverLicense.setEnabled(false);etDriverLicense.setHint("");
            etQQ.setEnabled(false);etQQ.setHint("");
            etAlternateEmail.setEnabled(false);etAlternateEmail.setHint("");
            etUrgencyContact.setEnabled(false);etUrgencyContact.setHint("");
            etUrgencyContactMobile.setEnabled(false);etUrgencyContactMobile.setHint("");
        }
    }

    private void save() {
        // With a new avatar, updatePhoto shows the loading dialog and calls update after the
        // upload; otherwise the dialog is shown here because update never shows one.
        if (needUpdateAvatar) {
            updatePhoto();
        } else {
            LoadingDialog.showLoadingDialog(mContext);
            update(null);
        }
    }

    private void update(@Nullable final String avatarPicture) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", AppConfig.userVo.token);
        map.put("name", etName.getText().toString());
        map.put("memberNickName", etNickName.getText().toString());
        map.put("certificateNo", etCertificateNo.getText().toString());
        map.put("driverLicense", etDriverLicense.getText().toString());
        // avatarPicture is sent only after a fresh upload, so a plain save leaves the stored
        // avatar as it was.
        if (avatarPicture != null) {
            map.put("avatarPicture", avatarPicture);
        }
        map.put("qq", etQQ.getText().toString());
        map.put("alternateEmail", etAlternateEmail.getText().toString());
        map.put("urgencyContact", etUrgencyContact.getText().toString());
        map.put("urgencyContactMobile", etUrgencyContactMobile.getText().toString());

        EasyHttp.doPost(mContext, ServerURL.UPDATE_MEMBER_INFO, map, null, null, true, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> result) {
                // Returns to view mode only after the server accepts the save; on failure the
                // fields stay editable.
                setEdit(false);
                if (avatarPicture != null) {
                    // Cleared so the next save does not upload the same file again.
                    needUpdateAvatar = false;
                    //缓存头像
                    AppConfig.userVo.avatar = avatarPicture;
                    // Posts the refresh event with the tag "info" so subscribers can show the
                    // newly cached avatar.
                    EventBus.getDefault().post(new MineFragment.RefreshUserImageEvent("info"));
                }
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, "保存成功");
            }

            @Override
            public void onEasyHttpFailure(int statusCode, String errorMessage) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, errorMessage);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        File file1 = new File(Constants.CHOOSE_PHOTO);//拍照文件
        File file2 = new File(Constants.CUT_PHOTO);//被裁剪文件

        // When a result carries data, the crop target is created first if missing; if that fails
        // the result is abandoned with a toast.
        if (data != null) {
            if (!file2.exists()) {
                try {
                    file2.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.showToastDefault(this, "载入出错，请重新选择图片");
                    return;
                }
            }
        }

        // Cancelled results fall through without action; 504 and 505 crop into file2, and 500
        // takes file2 as the new avatar, previewed locally but not uploaded until save.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 504:
                    // The camera wrote to CHOOSE_PHOTO, so file1 is the crop source here.
                    FileUtils.startPhotoZoom(this, FileUtils.fromFile(this, file1), 2, 200, 200, Uri.fromFile(file2));
                    break;
                case 500:
                    needUpdateAvatar = true;
                    //选择图片裁剪
                    setAvatar(Uri.fromFile(file2).toString());
                    break;
                case 505:
                    // The gallery returns the picked image's URI in data, used directly as the
                    // crop source.
                    FileUtils.startPhotoZoom(this, data.getData(), 2, 200, 200, Uri.fromFile(file2));
                    break;
            }
        }
    }

    /**
     * Uploads CUT_PHOTO under the file key "photoFile"; the returned string becomes avatarPicture
     * in update, and the loading dialog stays open across both calls until update's callback
     * closes it.
     */
    private void updatePhoto() {
        LoadingDialog.showLoadingDialog(mContext);

        Map<String, File> fileMap = new HashMap<>();
        File file = new File(Constants.CUT_PHOTO);
        fileMap.put("photoFile", file);
        EasyHttp.doPost(mContext, ServerURL.UP_IMAGE, null, fileMap, String.class, false, new EasyHttp.OnEasyHttpDoneListener<String>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<String> result) {
                String photo = result.data;
                update(photo);
            }

            @Override
            public void onEasyHttpFailure(int statusCode, String errorMessage) {
                ToastUtil.showToastDefault(mContext, errorMessage);
                LoadingDialog.dismissLoadingDialog();
            }
        });
    }

    private void clickPhoto() {
        dismissAvatarDialog();

        // Capture needs both CAMERA and WRITE_EXTERNAL_STORAGE; if either is missing both are
        // requested with code 201, and onRequestPermissionsResult starts the camera once granted.
        if (ContextCompat.checkSelfPermission(mContext, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                ) {
            try {
                File file = new File(Constants.CHOOSE_PHOTO);
                // 启动摄像头拍摄照片
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The URI grants let the camera app write into the URI that FileUtils.fromFile
                // builds for CHOOSE_PHOTO.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.fromFile(this, file));
                // If no activity handles image capture, nothing is launched and no feedback is
                // shown.
                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                    startActivityForResult(intent, 504);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, 201);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Proceeds only when at least two results came back and both are granted, index 0 being
        // camera and index 1 storage, in the order requested by clickPhoto.
        if (grantResults.length > 1 && (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
            //具有相机权限
            try {
                // Same capture launch as clickPhoto, now that both permissions are held.
                File file = new File(Constants.CHOOSE_PHOTO);
                // 启动摄像头拍摄照片
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.fromFile(this, file));
                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                    //intent.resolveActivity(getPackageManager())可以用来检查是否有符合该Intent的接收Activity存在
                    startActivityForResult(intent, 504);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //不具有相机或读写权限
            for (int i = 0; i < grantResults.length; i++) {
                if (i == 0 && grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    ToastUtil.showToastDefault(mContext, "相机权限被禁用");
                }
                if (i == 1 && grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    ToastUtil.showToastDefault(mContext, "读写权限被禁用");
                }
            }
        }
    }
}

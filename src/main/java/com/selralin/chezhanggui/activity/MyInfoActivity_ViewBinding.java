/*
 * Binds the thirteen views of the personal info screen onto MyInfoActivity's fields, and clears
 * them again. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one searches any given root. Each lookup must find a view of the declared class, or
 * the binding fails. unbind() clears the back-reference first and then nulls every field, so each
 * binding can be unbound only once.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class MyInfoActivity_ViewBinding implements Unbinder {
	/**
	 * Set only between construction and unbind(). A null value marks the binding as already
	 * cleared.
	 */
	private MyInfoActivity target;
	
	@UiThread
	public MyInfoActivity_ViewBinding(MyInfoActivity target) {
		// Uses the whole window as the search root, so the content view must already be set or
		// every required lookup fails.
		this(target,target.getWindow().getDecorView());
	}
	
	@UiThread
	public MyInfoActivity_ViewBinding(MyInfoActivity target, View source) {
		this.target = target;
		// findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
		// id is absent under source or the view is of another class.
		target.llAvatar = Utils.findRequiredViewAsType(source, R.id.ll_my_info_avatar, "field 'llAvatar'", LinearLayout.class);
		target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_my_info_avatar, "field 'ivAvatar'", ImageView.class);
		target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_my_info_code, "field 'tvCode'", TextView.class);
		target.etName = Utils.findRequiredViewAsType(source, R.id.et_my_info_name, "field 'etName'", EditText.class);
		target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_my_info_nick_name, "field 'etNickName'", EditText.class);
		target.etCertificateNo = Utils.findRequiredViewAsType(source, R.id.et_my_info_certificate_no, "field 'etCertificateNo'", EditText.class);
		target.etDriverLicense = Utils.findRequiredViewAsType(source, R.id.et_my_info_driver_license, "field 'etDriverLicense'", EditText.class);
		target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tv_my_info_mobile_number, "field 'tvMobileNumber'", TextView.class);
		target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_my_info_email, "field 'tvEmail'", TextView.class);
		target.etQQ = Utils.findRequiredViewAsType(source, R.id.et_my_info_qq, "field 'etQQ'", EditText.class);
		target.etAlternateEmail = Utils.findRequiredViewAsType(source, R.id.et_my_info_alternate_email, "field 'etAlternateEmail'", EditText.class);
		target.etUrgencyContact = Utils.findRequiredViewAsType(source, R.id.et_my_info_urgency_contact, "field 'etUrgencyContact'", EditText.class);
		target.etUrgencyContactMobile = Utils.findRequiredViewAsType(source, R.id.et_my_info_urgency_contact_mobile, "field 'etUrgencyContactMobile'", EditText.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		MyInfoActivity target = this.target;
		if (target == null) {
			// A second unbind() ends here because the first call cleared the reference.
			throw new IllegalStateException("Bindings already cleared.");
		}
		
		this.target = null;
		
		// Nulling the fields lets the activity drop its references to the old view tree.
		target.llAvatar = null;
		target.ivAvatar = null;
		target.tvCode = null;
		target.etName = null;
		target.etNickName = null;
		target.etCertificateNo = null;
		target.etDriverLicense = null;
		target.tvMobileNumber = null;
		target.tvEmail = null;
		target.etQQ = null;
		target.etAlternateEmail = null;
		target.etUrgencyContact = null;
		target.etUrgencyContactMobile = null;
	}
}

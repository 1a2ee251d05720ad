/*
 * Serves as a menu screen. onCreate inflates the layout, init makes this activity the click
 * listener for every button, and a default user id and password are stored through
 * MyApplication.setString. Each click enters onClick, which wraps the view in an AspectJ join
 * point and hands SingleClickAspect a TestIndexClickClosure. SingleClickAspect.onClickLitener
 * decides whether that closure runs. When it runs, the closure calls handleClick, which either
 * switches the stored account or starts the activity mapped to the button's id.
 */
package com.lorletec.testindex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.lorletec.application.MyApplication;
import com.lorletec.bluetooth.R;
import com.lorletec.carcheckup.CarTestActivity;
import com.lorletec.drivereport.DriveReportActivity;
import com.lorletec.findcar.FindCarsActivity;
import com.lorletec.logistics.LogisticsCarActivity;
import com.lorletec.logistics.MyPublishLogisticsActivity;
import com.lorletec.mybus.MyBusActivity;
import com.lorletec.mybus.MyPublishActivity;
import com.lorletec.mybus.PublishBusActivity;
import com.lorletec.mycar.MyCarActivity;
import com.lorletec.myteam.CreateTemTeamActivity;
import com.lorletec.myteam.MyteamActivity;
import com.lorletec.owncars.OwncarsActivity;
import com.lorletec.pleaseinfo.PleaseInfoActivity;
import com.lorletec.task.DrawOutActivity;
import com.lorletec.task.MyTaskActivity;
import com.lorletec.task.TaskCenterActivity;
import com.lorletec.task.TaskingActivity;
import com.lorletec.teamsiji.TeamSijiActivity;
import com.lorletec.unkeep.CarUnkeepAcitivity;
import com.lorletec.warning.WarningListActivity;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TestIndex extends Activity implements View.OnClickListener {
	/**
	 * Static join point for executions of onClick, built once in the static initializer and shared
	 * by every click's runtime join point.
	 */
	private static JoinPoint.StaticPart clickStaticPart = null;
	private Button btn_sel_manager,btn_sel_cardriver,btn_warnInfo,btn_carCheck,btn_driveReport,btn_mycar,btn_car_bangyang,btn_publishbus,
	btn_mypublishBus,btn_car_wl,btn_car_report,btn_draw_out,btn_tasking,btn_findcars,btn_carsiji,btn_taskcenter,btn_please_info,btn_mytask,
	btn_car_carteams,btn_owncars,btn_create_temteams,btn_publish_logistics;

	static {
		// The Factory is tied to this class, and makeSJP records a method-execution signature
		// naming onClick, its View parameter and its void return.
		Factory factory = new Factory("TestIndex.java", TestIndex.class);
		clickStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.lorletec.testindex.TestIndex", "android.view.View", "view", "",
				"void"), 133);
	}

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_testindex);
	init();
	// Runs on every creation, including recreation after a configuration change, so these defaults
	// are written again each time the screen is rebuilt.
	MyApplication.setString("userid", "13800000001");
	MyApplication.setString("userpwd", "PASSWORD_PLACEHOLDER");
	
}
private void init() {
	// Each id must exist in activity_testindex; a missing one makes findViewById return null and
	// the following setOnClickListener throw NullPointerException.
	btn_driveReport=(Button)findViewById(R.id.btn_driveReport);
	btn_driveReport.setOnClickListener(this);
	btn_carCheck=(Button)findViewById(R.id.btn_carCheck);
	btn_carCheck.setOnClickListener(this);
	btn_warnInfo=(Button)findViewById(R.id.btn_warnInfo);
	btn_warnInfo.setOnClickListener(this);
	btn_mycar=(Button)findViewById(R.id.btn_mycar);
	btn_mycar.setOnClickListener(this);
	btn_owncars=(Button)findViewById(R.id.btn_owncars);
	btn_owncars.setOnClickListener(this);
	btn_car_bangyang=(Button)findViewById(R.id.btn_car_bangyang);
	btn_car_bangyang.setOnClickListener(this);
	btn_publishbus=(Button)findViewById(R.id.btn_publishBus);
	btn_publishbus.setOnClickListener(this);
	btn_mypublishBus=(Button)findViewById(R.id.btn_mypublishBus);
	btn_mypublishBus.setOnClickListener(this);
	btn_car_wl=(Button)findViewById(R.id.btn_car_wl);
	btn_car_wl.setOnClickListener(this);
	btn_car_report=(Button)findViewById(R.id.btn_car_report);
	btn_car_report.setOnClickListener(this);
	btn_draw_out=(Button)findViewById(R.id.btn_draw_out);
	btn_draw_out.setOnClickListener(this);
	btn_tasking=(Button)findViewById(R.id.btn_tasking);
	btn_tasking.setOnClickListener(this);
	btn_findcars=(Button)findViewById(R.id.btn_findcars);
	btn_findcars.setOnClickListener(this);
	btn_carsiji=(Button)findViewById(R.id.btn_carsiji);
	btn_carsiji.setOnClickListener(this);
	btn_taskcenter=(Button)findViewById(R.id.btn_taskcenter);
	btn_taskcenter.setOnClickListener(this);
	btn_please_info=(Button)findViewById(R.id.btn_please_info);
	btn_please_info.setOnClickListener(this);
	btn_mytask=(Button)findViewById(R.id.btn_mytask);
	btn_mytask.setOnClickListener(this);
	btn_car_carteams=(Button)findViewById(R.id.btn_car_carteams);
	btn_car_carteams.setOnClickListener(this);
	btn_create_temteams=(Button)findViewById(R.id.btn_create_temteams);
	btn_create_temteams.setOnClickListener(this);
	btn_sel_manager = (Button) findViewById(R.id.btn_sel_manager);
	btn_sel_cardriver = (Button) findViewById(R.id.btn_sel_cardriver);
	btn_sel_manager.setOnClickListener(this);
	btn_sel_cardriver.setOnClickListener(this);
	btn_publish_logistics=(Button) findViewById(R.id.btn_publish_logistics);
	btn_publish_logistics.setOnClickListener(this);
}



/**
 * Static and package-private so TestIndexClickClosure can call it, which is why the activity
 * arrives as a parameter instead of as this. Dispatch goes by view id, not field name:
 * btn_driveReport opens MyBusActivity and btn_car_report opens DriveReportActivity.
 */
static final void handleClick(TestIndex index, View v, JoinPoint point) {
	switch (v.getId()) {
	case R.id.btn_sel_manager:
		// The two account buttons write the same flag as LoginApp: key "1" becomes "1" here and
		// "0" for the driver account, matching role "2" versus any other role.
		MyApplication.setString("userid", "13800000001");
		MyApplication.setString("userpwd", "PASSWORD_PLACEHOLDER");
		MyApplication.setString("1", "1");
		Toast.makeText(index, "切换成功", Toast.LENGTH_SHORT).show();
		break;
	case R.id.btn_sel_cardriver:
		MyApplication.setString("userid", "13800000002");
		MyApplication.setString("userpwd", "PASSWORD_PLACEHOLDER");
		MyApplication.setString("1", "0");
		Toast.makeText(index, "切换成功", Toast.LENGTH_SHORT).show();
		break;
	case R.id.btn_warnInfo:
		index.startActivity(new Intent(index,WarningListActivity.class));
		break;
	case R.id.btn_carCheck:
		index.startActivity(new Intent(index,CarTestActivity.class));
		break;
	case R.id.btn_driveReport:
		index.startActivity(new Intent(index,MyBusActivity.class));
		break;
	case R.id.btn_mycar:
		index.startActivity(new Intent(index,MyCarActivity.class));
		break;
	case R.id.btn_owncars:
		index.startActivity(new Intent(index,OwncarsActivity.class));
		break;
	case R.id.btn_car_bangyang:
		index.startActivity(new Intent(index,CarUnkeepAcitivity.class));
		break;
	case R.id.btn_publishBus:
		index.startActivity(new Intent(index,PublishBusActivity.class));
		break;
	case R.id.btn_car_wl:
		index.startActivity(new Intent(index,LogisticsCarActivity.class));
		break;
	case R.id.btn_car_report:
		index.startActivity(new Intent(index,DriveReportActivity.class));
		break;
	case R.id.btn_draw_out:
		index.startActivity(new Intent(index,DrawOutActivity.class));
		break;
	case R.id.btn_tasking:
		index.startActivity(new Intent(index,TaskingActivity.class));
		break;
	case R.id.btn_findcars:
		index.startActivity(new Intent(index,FindCarsActivity.class));
		break;
	case R.id.btn_carsiji:
		index.startActivity(new Intent(index,TeamSijiActivity.class));
		break;
	case R.id.btn_taskcenter:
		index.startActivity(new Intent(index,TaskCenterActivity.class));
		break;
	case R.id.btn_mytask:
		index.startActivity(new Intent(index,MyTaskActivity.class));
		break;
	case R.id.btn_car_carteams:
		index.startActivity(new Intent(index,MyteamActivity.class));
		break;
	case R.id.btn_mypublishBus:
		index.startActivity(new Intent(index,MyPublishActivity.class));
		break;
	case R.id.btn_create_temteams:
		index.startActivity(new Intent(index,CreateTemTeamActivity.class));
		break;
	case R.id.btn_please_info:
		index.startActivity(new Intent(index,PleaseInfoActivity.class));
		break;
	case R.id.btn_publish_logistics:
		index.startActivity(new Intent(index,MyPublishLogisticsActivity.class));
		break;
	// Ids without a case are ignored.
	default:
		break;
	}
}

@Override
public void onClick(View v) {
	try {
		// The click is handed to SingleClickAspect as an around-advice closure over handleClick
		JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
		SingleClickAspect aspect = SingleClickAspect.aspectOf();
		// Order matters: TestIndexClickClosure.run reads the activity, view and join point back
		// from state indexes 0, 1 and 2.
		Object[] args = {this, v, point};
		aspect.onClickLitener(new TestIndexClickClosure(args).linkClosureAndJoinPoint(69648));
	} catch (Throwable t) {
		// Anything thrown by the aspect or the menu handling, checked or not, propagates
		// unchanged.
		throw rethrow(t);
	}
}

@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
	throw (T) thrown;
}

}

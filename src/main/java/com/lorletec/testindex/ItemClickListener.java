/*
 * Opens the feature screen for a tapped home-grid tile. onItemClick builds an AspectJ join point
 * and an ItemClickClosure holding the click arguments, and passes them to SingleClickAspect's
 * onClickLitener. The body runs only when that aspect runs the closure. onItemClickBody then reads
 * the tapped tile's icon id from the activity's listint and starts the screen mapped to that icon.
 * One Intent is reused across clicks and retargeted with setClass each time.
 */
package com.lorletec.testindex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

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
import com.lorletec.mycar.MyPublishCarActivity;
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
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Holds the activity, which it reads listint from and starts screens with, plus one Intent reused
 * for every click.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {final IndexTableActivity activity;  Intent intent; ItemClickListener(IndexTableActivity activity) {this.activity = activity;  intent = new Intent();}


	/**
	 * Describes onItemClick's signature; it is built once in the static initializer and shared by
	 * every join point made in onItemClick.
	 */
	private static JoinPoint.StaticPart onItemClickStaticPart = null;
	static { initStaticPart();
	}private static void initStaticPart() {Factory factory = new Factory("IndexTableActivity.java", ItemClickListener.class);onItemClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.lorletec.testindex.IndexTableActivity$1", "android.widget.AdapterView:android.view.View:int:long", "arg0:view:position:arg3", "", "void"), 352);
	}
	 /**
	  * Static, so the closure can call it with the listener passed in explicitly. It dispatches by
	  * icon id rather than by position because a position means different things per role. For
	  * example, position 6 is 顺风车 (indexico7, MyCarActivity) in the member set but 我的车辆
	  * (indexico8, OwncarsActivity) in the admin set.
	  */
	 static final void onItemClickBody(ItemClickListener listener,AdapterView<?> arg0, View view, int position, long arg3, JoinPoint joinPoint) {

				// An icon id with no matching branch makes the click do nothing.
				int num_ico = listener.activity.listint.get(0)[position];
				if (num_ico == R.drawable.indexico1) {
					// setClass replaces the target component on the shared Intent, so the previous
					// click's target does not carry over.
					listener.intent.setClass(listener.activity, MyBusActivity.class);
					listener.activity.startActivity(listener.intent);
				} else if (num_ico == R.drawable.indexico2) {
					// 发布班车
					listener.intent.setClass(listener.activity, PublishBusActivity.class);
					listener.activity.startActivity(listener.intent);

				} else if (num_ico == R.drawable.indexico3) {
					// 我发布的班车
					listener.intent.setClass(listener.activity, MyPublishActivity.class);
					listener.activity.startActivity(listener.intent);
				} else if (num_ico == R.drawable.indexico4) {
					// 车辆体检
					listener.intent.setClass(listener.activity, CarTestActivity.class);
					listener.activity.startActivity(listener.intent);
				} else if (num_ico == R.drawable.indexico5) {
					// 车辆定位
					listener.intent.setClass(listener.activity, FindCarsActivity.class);
					listener.activity.startActivity(listener.intent);
				} else if (num_ico == R.drawable.indexico6) {
					// 警报信息
					listener.intent.setClass(listener.activity, WarningListActivity.class);
					listener.activity.startActivity(listener.intent);
				} else if (num_ico == R.drawable.indexico7) {
					// 顺风车
					listener.intent.setClass(listener.activity, MyCarActivity.class);
					listener.activity.startActivity(listener.intent);
				} else if (num_ico == R.drawable.indexico8) {
					// 我的车辆
					listener.intent.setClass(listener.activity, OwncarsActivity.class);
					listener.activity.startActivity(listener.intent);

				} else if (num_ico == R.drawable.indexico9) {
					// 物流配载
					listener.intent.setClass(listener.activity, LogisticsCarActivity.class);
					listener.activity.startActivity(listener.intent);
				} else if (num_ico == R.drawable.indexico10) {
					// 养护管理
					listener.intent.setClass(listener.activity, CarUnkeepAcitivity.class);
					listener.activity.startActivity(listener.intent);
				} else if (num_ico == R.drawable.indexico11) {
					// 我发布的物流
					listener.intent.setClass(listener.activity,
							MyPublishLogisticsActivity.class);
					listener.activity.startActivity(listener.intent);
				} else if (num_ico == R.drawable.indexico22) {
					// 创建临时车队
					listener.intent.setClass(listener.activity,
							CreateTemTeamActivity.class);
					
					listener.activity.startActivity(listener.intent);
				} else if (num_ico == R.drawable.indexico13) {

					// 申请邀请信息
					listener.intent.setClass(listener.activity,
							PleaseInfoActivity.class);
					listener.activity.startActivity(listener.intent);

				} else if (num_ico == R.drawable.indexico14) {

					// 我的车队
					listener.intent.setClass(listener.activity,
							MyteamActivity.class);
					listener.activity.startActivity(listener.intent);

				} else if (num_ico == R.drawable.indexico15) {

					// 我要出车
					listener.intent.setClass(listener.activity,
							DrawOutActivity.class);
					listener.activity.startActivity(listener.intent);

				} else if (num_ico == R.drawable.indexico16) {

					// 我要派工
					listener.intent.setClass(listener.activity,
							TaskingActivity.class);
					listener.activity.startActivity(listener.intent);

				} else if (num_ico == R.drawable.indexico17) {

					// 车队司机管理
					listener.intent.setClass(listener.activity,
							TeamSijiActivity.class);
					listener.activity.startActivity(listener.intent);

				} else if (num_ico == R.drawable.indexico18) {

					// 任务中心
					listener.intent.setClass(listener.activity,
							TaskCenterActivity.class);
					listener.activity.startActivity(listener.intent);

				} else if (num_ico == R.drawable.indexico19) {

					// 我的任务
					listener.intent.setClass(listener.activity, MyTaskActivity.class);
					listener.activity.startActivity(listener.intent);

				} else if (num_ico == R.drawable.indexico20) {

					// 行车报告
					listener.intent.setClass(listener.activity,
							DriveReportActivity.class);
					listener.activity.startActivity(listener.intent);

				}else if (num_ico == R.drawable.indexico21) {

					// 我发布的顺风车
					listener.intent.setClass(listener.activity,
							MyPublishCarActivity.class);
					listener.activity.startActivity(listener.intent);

				}
				
			
			}
	
	// 点击经 SingleClickAspect 处理后再执行 onItemClickBody
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
		try {
		 // The join point records this listener as both this and target, with the position and id
		 // boxed.
		 JoinPoint joinPoint = Factory.makeJP(onItemClickStaticPart, this, this, new Object[]{arg0, view, Conversions.intObject(position), Conversions.longObject(arg3)});
		// Any Throwable from the aspect or the body is rethrown as-is through rethrow's unchecked
		// generic cast, so onItemClick needs no throws clause and checked exceptions pass through
		// unwrapped.
		SingleClickAspect.aspectOf().onClickLitener(new ItemClickClosure(new Object[]{this, arg0, view, Conversions.intObject(position), Conversions.longObject(arg3), joinPoint}).linkClosureAndJoinPoint(69648));} catch(Throwable th) {throw rethrow(th);}}private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T { throw (T)ex;}
	
}

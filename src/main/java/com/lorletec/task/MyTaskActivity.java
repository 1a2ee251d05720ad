/*
 * Shows four task fragments in a ViewPager under four tab labels with a sliding underline image. A
 * tap on a label goes through MyOnClickListener, which switches the page and recolors the labels.
 * A swipe reaches the OnPageChangeListener, which animates the underline from currIndex to the new
 * page and applies the same coloring. Both paths keep one rule: the selected label is orange and
 * the rest are black. doBusiness uses the views that initView looks up, so initView must run
 * first.
 */
package com.lorletec.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorletec.adapter.TaskCenterFragmentAdapter;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MyTaskActivity extends BaseActivity {

	// 多个标签
	private TextView tv_dqr, tv_zxz, tv_ywc, tv_wtg;
	// 下划线
	private ImageView tab;
	// 4个Fragment
	private List<Fragment> mFrags;
	// 适配器
	private TaskCenterFragmentAdapter adapter;
	// viewpager
	private ViewPager pager;
	// viewpager当前index
	private int currIndex = 0;

	@Override
	public int bindLayout() {
		return R.layout.activity_mytask;
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void initView(View view) {
		TextView tv_flag = (TextView) findViewById(R.id.title_txt);
		tv_flag.setText("我的任务");

		tab = (ImageView) findViewById(R.id.tab);
		tv_dqr = (TextView) findViewById(R.id.tv_dqr);
		tv_zxz = (TextView) findViewById(R.id.tv_zxz);
		tv_ywc = (TextView) findViewById(R.id.tv_ywc);
		tv_wtg = (TextView) findViewById(R.id.tv_wtg);
		// The labels below get indices 0 to 3, which match the fragment order added in doBusiness
		// and the branches in onPageSelected and onClickBody.
		pager = (ViewPager) findViewById(R.id.pager);
		// 给每个标签添加监听事件
		tv_dqr.setOnClickListener(new MyOnClickListener(this, 0));
		tv_zxz.setOnClickListener(new MyOnClickListener(this, 1));
		tv_ywc.setOnClickListener(new MyOnClickListener(this, 2));
		tv_wtg.setOnClickListener(new MyOnClickListener(this, 3));
	}

	@Override
	public void initParms(Bundle parms) {
		
	}

	@Override
	public void widgetClick(View v) {
		
	}

	@Override
	public void doBusiness(Context mContext) {
		// One slot per tab: the underline is a quarter of getsWidth() wide, e.g. 1080 gives 270,
		// and the same quarter is the step used by the animation in onPageSelected.
		int imageWidth = getsWidth() / 4;
		Matrix matrix = new Matrix();
		tab.setLayoutParams(new LinearLayout.LayoutParams(imageWidth/* 设置下划线宽度 */,
				5/* 设置下划线高度 */));
		// 设置起始位置
		matrix.postTranslate(0, 0);
		tab.setImageMatrix(matrix);// 设置动画初始位置

		mFrags = new ArrayList<Fragment>();
		// 添加4个Fragment
		mFrags.add(new DqrFragment2());
		mFrags.add(new ZxzFragment2());
		mFrags.add(new YwcFragment2());
		mFrags.add(new WtgFragment2());
		// 创建适配器
		adapter = new TaskCenterFragmentAdapter(getSupportFragmentManager(),
				mFrags);
		// 为viewpager绑定适配器
		pager.setAdapter(adapter);
		pager.setCurrentItem(0); // 设置当前显示页
		// With four pages no page is more than three away from another, so a limit of 4 keeps
		// every page within the retained range while switching.
		pager.setOffscreenPageLimit(4);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {// 参数arg0是页卡的下标
				// 创建动画
				Animation animation = new TranslateAnimation(getsWidth() / 4
						* currIndex,// 当前位置
						getsWidth() / 4 * arg0,// 动画的终点位置
						0, 0);
				// currIndex must be updated only after the start point has been computed,
				// otherwise the next selection would animate from the wrong tab.
				currIndex = arg0;
				// A TranslateAnimation does not move the view itself, so fill-after is what keeps
				// the underline drawn at the end point.
				animation.setFillAfter(true);
				animation.setDuration(300);// 设置动画持续时间
				// 将动画效果应用到imageView上
				tab.startAnimation(animation);

				// 判断哪个位置，修改字体颜色
				if (arg0 == 0) {
					tv_dqr.setTextColor(getResources()
							.getColor(R.color.orange));
					tv_zxz.setTextColor(getResources()
							.getColor(R.color.black));
					tv_ywc.setTextColor(getResources()
							.getColor(R.color.black));
					tv_wtg.setTextColor(getResources()
							.getColor(R.color.black));
				} else if (arg0 == 1) {
					tv_zxz.setTextColor(getResources()
							.getColor(R.color.orange));
					tv_dqr.setTextColor(getResources()
							.getColor(R.color.black));
					tv_ywc.setTextColor(getResources()
							.getColor(R.color.black));
					tv_wtg.setTextColor(getResources()
							.getColor(R.color.black));
				} else if (arg0 == 2) {
					tv_ywc.setTextColor(getResources()
							.getColor(R.color.orange));
					tv_zxz.setTextColor(getResources()
							.getColor(R.color.black));
					tv_dqr.setTextColor(getResources()
							.getColor(R.color.black));
					tv_wtg.setTextColor(getResources()
							.getColor(R.color.black));
				} else {
					tv_ywc.setTextColor(getResources()
							.getColor(R.color.black));
					tv_zxz.setTextColor(getResources()
							.getColor(R.color.black));
					tv_dqr.setTextColor(getResources()
							.getColor(R.color.black));
					tv_wtg.setTextColor(getResources()
							.getColor(R.color.orange));
				}
			}
		});
	}


	/**
	 * 显示4个Fragment中的一个，单击处理经SingleClickAspect包装执行
	 */
	static class MyOnClickListener implements View.OnClickListener {
		/**
		 * A single static JoinPoint description shared by all four listener instances.
		 */
		private static JoinPoint.StaticPart ajc$tjp_0 = null;
		private int index = 0;
		private MyTaskActivity activity;

		static {
			ajc$preClinit();
		}

		private static void ajc$preClinit() {
			Factory factory = new Factory("MyTaskActivity.java",
					MyOnClickListener.class);
			ajc$tjp_0 = factory.makeSJP(
					"method-execution",
					factory.makeMethodSig("1", "onClick",
							"com.lorletec.task.MyTaskActivity$MyOnClickListener",
							"android.view.View", "v", "", "void"), 134);
		}

		/**
		 * Only the two-argument constructor sets activity, and onClickBody needs it to reach the
		 * pager and labels.
		 */
		public MyOnClickListener(int i) {
			index = i;
		}

		MyOnClickListener(MyTaskActivity activity, int i) {
			this(i);
			this.activity = activity;
		}

		static final void onClickBody(MyOnClickListener listener, View v,
				JoinPoint joinPoint) {
			// When the index differs from the current page, setCurrentItem also fires
			// onPageSelected, which moves the underline and repeats this recoloring.
			MyTaskActivity activity = listener.outer();
			activity.pager.setCurrentItem(listener.index);
			int index = listener.index;
			if (index == 0) {
				activity.tv_dqr.setTextColor(activity.getResources().getColor(R.color.orange));
				activity.tv_zxz.setTextColor(activity.getResources().getColor(R.color.black));
				activity.tv_ywc.setTextColor(activity.getResources().getColor(R.color.black));
				activity.tv_wtg.setTextColor(activity.getResources().getColor(R.color.black));
			} else if (index == 1) {
				activity.tv_zxz.setTextColor(activity.getResources().getColor(R.color.orange));
				activity.tv_dqr.setTextColor(activity.getResources().getColor(R.color.black));
				activity.tv_ywc.setTextColor(activity.getResources().getColor(R.color.black));
				activity.tv_wtg.setTextColor(activity.getResources().getColor(R.color.black));
			} else if (index == 2) {
				activity.tv_ywc.setTextColor(activity.getResources().getColor(R.color.orange));
				activity.tv_zxz.setTextColor(activity.getResources().getColor(R.color.black));
				activity.tv_dqr.setTextColor(activity.getResources().getColor(R.color.black));
				activity.tv_wtg.setTextColor(activity.getResources().getColor(R.color.black));
			} else {
				activity.tv_ywc.setTextColor(activity.getResources().getColor(R.color.black));
				activity.tv_zxz.setTextColor(activity.getResources().getColor(R.color.black));
				activity.tv_dqr.setTextColor(activity.getResources().getColor(R.color.black));
				activity.tv_wtg.setTextColor(activity.getResources().getColor(R.color.orange));
			}
		}

		@Override
		public void onClick(View v) {
			try {
				// Rather than acting here, the tap is wrapped with this, v and the join point into
				// a closure for SingleClickAspect; onClickBody is reached only through that
				// closure's run.
				JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
				SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
				Object[] state = { this, v, joinPoint };
				singleClickAspect.onClickLitener(new MyOnClickListenerClosure(state)
						.linkClosureAndJoinPoint(69648));
			} catch (Throwable throwable) {
				// The Throwable propagates unchanged, checked or not, because the cast inside
				// rethrow is unchecked.
				throw rethrow(throwable);
			}
		}

		@SuppressWarnings("unchecked")
		private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			throw (T) thrown;
		}

		private MyTaskActivity outer() {
			return activity;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This only passes through to the superclass; no request code is handled here.
		super.onActivityResult(requestCode, resultCode, data);
	}
}

/*
 * Builds a date or time picker dialog from number pickers and turns their values into padded
 * strings. It also offers static helpers that parse, reformat and compare such strings. The
 * constructor sets a static DateType. showDialog then builds the pickers that type needs, stores
 * them and the AlertDialog in static fields, and wires the two buttons to the listener classes. A
 * confirm click reaches onClick_aroundBody0, which reads getDate() from those static pickers and
 * then calls dismiss(). Because all this state is static, the most recently constructed instance
 * sets the type for every caller, and getDate only works after showDialog has built the pickers
 * for that type.
 */
package com.lorletec.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Instances hold only the Activity. The pickers, type, result string and dialog are static, so two
 * dialogs open at once share and overwrite them.
 */
public class DateTimeDialog {
	/**
	 * Int codes for StringToDate, StringToFormat and isLegal, numbered in the same order as the
	 * DateType constants. showDialog takes the enum instead, not these codes.
	 */
	public static final int YEAR = 0x0000;
	public static final int YEAR_MONTH = 0x0001;
	public static final int YEAR_MONTH_DAY = 0x0002;
	public static final int MONTH_DAY = 0x0003;
	public static final int HOUR_MINUTE = 0x0004;
	public static final int YEAR_MONTH_DAY_HOUR_MINUTE = 0x0005;
	/**
	 * Read by showDialog and getDate; each constructor call replaces it.
	 */
	private static DateType type = DateType.YEAR_MONTH_DAY;
	
	/**
	 * showDialog creates only the pickers its type uses. The others stay null or keep pickers from
	 * an earlier dialog.
	 */
	private static QNumberPicker year, month, day, hour, minute;
	/**
	 * Holds the most recent string built by getDate.
	 */
	private static String date = "";
	/**
	 * The last dialog shown; dismiss() closes only this one.
	 */
	private static AlertDialog dialog;
	private Activity mContext;

	// Woven by AspectJ: clicks are routed through SingleClickAspect before Click(...) runs.
	public abstract static class OnConfirmClickListener implements View.OnClickListener{  
		/**
		 * Describes onClick's execution; it is built once at class initialisation and reused for
		 * every click.
		 */
		private static JoinPoint.StaticPart ajc$tjp_0 = null;

		static {
			ajc$preClinit();
		}

		private static void ajc$preClinit() {
			Factory factory = new Factory("DateTimeDialog.java", OnConfirmClickListener.class);
			// The signature records public modifiers ("1"), onClick on this class, one View
			// parameter named v, and a void return.
			ajc$tjp_0 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "onClick", "com.lorletec.view.DateTimeDialog$OnConfirmClickListener",
							"android.view.View", "v", "", "void"), 429);
		}

		/**
		 * getDate() is evaluated first, so Click gets the current picker values; only then is the
		 * static dialog closed. The join point argument is not read here.
		 */
		static final void onClick_aroundBody0(OnConfirmClickListener listener, View v, JoinPoint point) {
			listener.Click(v, getDate());
			dismiss();
		}

		/**
		 * Subclasses receive the clicked view and the getDate string, e.g. "07:05" for HOUR_MINUTE
		 * with hour 7 and minute 5.
		 */
		abstract public void Click(View v, String date);  

		@Override
		public void onClick(View v) {  
			try {
				// Each click gets a fresh join point that binds this listener as both this and
				// target, with v as the only argument.
				JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
				SingleClickAspect aspect = SingleClickAspect.aspectOf();
				// The same three values, in the same order, that onClick_aroundBody0 takes.
				Object[] args = {this, v, point};
				aspect.onClickLitener(new DateTimeDialogConfirmClosure(args)
						.linkClosureAndJoinPoint(69648));
			} catch (Throwable t) {
				// Lets any Throwable from the aspect, checked or not, leave onClick as is without
				// wrapping, even though onClick declares no checked exceptions.
				throw rethrow(t);
			}
		}  

		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}

	// Woven by AspectJ: clicks are routed through SingleClickAspect before Click(...) runs.
	public abstract static class OnCancelClickListener implements View.OnClickListener{  
		private static JoinPoint.StaticPart ajc$tjp_0 = null;

		static {
			ajc$preClinit();
		}

		private static void ajc$preClinit() {
			Factory factory = new Factory("DateTimeDialog.java", OnCancelClickListener.class);
			ajc$tjp_0 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "onClick", "com.lorletec.view.DateTimeDialog$OnCancelClickListener",
							"android.view.View", "v", "", "void"), 448);
		}

		/**
		 * Same flow as the confirm listener but with no date string; the dialog is still dismissed
		 * after Click.
		 */
		static final void onClick_aroundBody0(OnCancelClickListener listener, View v, JoinPoint point) {
			listener.Click(v);
			dismiss();
		}

		abstract public void Click(View v);  

		@Override
		public void onClick(View v) {  
			try {
				JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
				SingleClickAspect aspect = SingleClickAspect.aspectOf();
				Object[] args = {this, v, point};
				// Uses its own closure class with the same argument layout as the confirm
				// listener.
				aspect.onClickLitener(new DateTimeDialogCancelClosure(args)
						.linkClosureAndJoinPoint(69648));
			} catch (Throwable t) {
				throw rethrow(t);
			}
		}  

		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}

	/**
	 * DateTimeDialog类的构造方法
	 * @param mContext 上下文
	 * @param type DateType 枚举类，可选值有YEAR、YEAR_MONTH、YEAR_MONTH_DAY、MONTH_DAY、HOUR_MINUTE、YEAR_MONTH_DAY_HOUR_MINUTE
	 */
	public DateTimeDialog(Activity mContext, DateType type){
		// Context for every view and for the AlertDialog.Builder in showDialog.
		this.mContext = mContext;
		// Writes the shared static type, so a dialog still open from an earlier instance will
		// format getDate by this new type.
		DateTimeDialog.type = type;
	}
	 
	/**
	 * Either listener may be null, which leaves that button with no click action. Each call builds
	 * fresh pickers, starting from the current time.
	 */
	public void showDialog(OnConfirmClickListener onConfirmClickListener, OnCancelClickListener onCancelClickListener){
		// One snapshot of now, used for every picker's start value and for the day maximum.
		Calendar c = Calendar.getInstance();
		LinearLayout layout = new LinearLayout(mContext);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(params);
		// In a vertical layout this pushes narrower children, such as the 300-pixel button row, to
		// the right edge.
		layout.setGravity(Gravity.RIGHT);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		LinearLayout layout_center = new LinearLayout(mContext);
		layout_center.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		layout_center.setGravity(Gravity.CENTER_VERTICAL);
		layout_center.setOrientation(LinearLayout.HORIZONTAL);
		// Weight 1 with MATCH_PARENT gives each picker an equal share of the row, and the right
		// margin of 10 spaces them apart. The last picker in each case gets its own params without
		// the margin, so no gap trails.
		LayoutParams centerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
		centerParams.setMargins(0, 0, 10, 0);
		switch (type) {
		case YEAR:
			// The lone year picker goes straight into the outer layout, so layout_center is still
			// added later, but empty.
			year = new QNumberPicker(mContext);
			year.setMinValue(2010);
			year.setMaxValue(2100);
			year.setValue(c.get(Calendar.YEAR));
			// Keeps focus away from the picker's child views, so its inner text cannot take focus
			// for typing.
			year.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);
			layout.addView(year);
			break;
			
		case YEAR_MONTH:
			year = new QNumberPicker(mContext);
			year.setMinValue(2010);
			year.setMaxValue(2100);
			year.setValue(c.get(Calendar.YEAR));
			year.setLayoutParams(centerParams);
			year.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);
			
			month = new QNumberPicker(mContext);
			month.setMinValue(1);
			month.setMaxValue(12);
			// Calendar.MONTH counts from 0, so adding 1 gives the 1 to 12 used here.
			month.setValue(c.get(Calendar.MONTH)+1);
			month.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
			month.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);
			
			layout_center.addView(year); 
			layout_center.addView(month); 
			break;
			
		case YEAR_MONTH_DAY:
			year = new QNumberPicker(mContext);
			year.setMinValue(2010);
			year.setMaxValue(2100);
			year.setValue(c.get(Calendar.YEAR));
			year.setLayoutParams(centerParams);
			year.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);
			
			month = new QNumberPicker(mContext);
			month.setMinValue(1);
			month.setMaxValue(12);
			month.setValue(c.get(Calendar.MONTH)+1);
			month.setLayoutParams(centerParams);
			month.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);

			day = new QNumberPicker(mContext);
			day.setMinValue(1);
			// The day limit is taken from the current month only, e.g. 30 when the dialog opens in
			// a 30-day month. Later changes depend on the listeners set below.
			day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
			day.setValue(c.get(Calendar.DAY_OF_MONTH));
			day.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
			day.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);

			// Year changes go to a listener built with the month and day pickers, and month
			// changes to one built with year and day. What those listeners adjust is decided
			// inside QNumberPicker.
			year.setOnValueChangedListener(new QNumberPicker.MyOnValueChangedListener2(month, day));
			month.setOnValueChangedListener(new QNumberPicker.MyOnValueChangedListener(year, day));

			layout_center.addView(year);
			layout_center.addView(month);
			layout_center.addView(day);
			break;

		case MONTH_DAY:
			month = new QNumberPicker(mContext);
			month.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);
			month.setMinValue(1);
			month.setMaxValue(12);
			month.setValue(c.get(Calendar.MONTH)+1);
			month.setLayoutParams(centerParams);

			day = new QNumberPicker(mContext);
			day.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);
			day.setMinValue(1);
			day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
			day.setValue(c.get(Calendar.DAY_OF_MONTH));
			day.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));

			month.setOnValueChangedListener(new QNumberPicker.MyOnValueChangedListener(year, day));

			layout_center.addView(month);
			layout_center.addView(day);
			break;
			
		case HOUR_MINUTE:
			hour = new QNumberPicker(mContext);
			hour.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);
			hour.setMinValue(0);
			// 24-hour range, matching HOUR_OF_DAY and the HH pattern of the helpers.
			hour.setMaxValue(23);
			hour.setValue(c.get(Calendar.HOUR_OF_DAY));
			hour.setLayoutParams(centerParams);

			minute = new QNumberPicker(mContext);
			minute.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);
			minute.setMinValue(0);
			minute.setMaxValue(59);
			minute.setValue(c.get(Calendar.MINUTE));
			minute.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));

			layout_center.addView(hour);
			layout_center.addView(minute);
			break;
			
		case YEAR_MONTH_DAY_HOUR_MINUTE:
			year = new QNumberPicker(mContext);
			year.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);
			year.setMinValue(2010);
			year.setMaxValue(2100);
			year.setValue(c.get(Calendar.YEAR));
			year.setLayoutParams(centerParams);
			
			month = new QNumberPicker(mContext);
			month.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);
			month.setMinValue(1);
			month.setMaxValue(12);
			month.setValue(c.get(Calendar.MONTH)+1);
			month.setLayoutParams(centerParams);
			
			day = new QNumberPicker(mContext);
			day.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);
			day.setMinValue(1);
			day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
			day.setValue(c.get(Calendar.DAY_OF_MONTH));
			day.setLayoutParams(centerParams);
			
			hour = new QNumberPicker(mContext);
			hour.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);
			hour.setMinValue(0);
			hour.setMaxValue(23);
			hour.setValue(c.get(Calendar.HOUR_OF_DAY));
			hour.setLayoutParams(centerParams);
			
			minute = new QNumberPicker(mContext);
			minute.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);
			minute.setMinValue(0);
			minute.setMaxValue(59);
			minute.setValue(c.get(Calendar.MINUTE));
			minute.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
			
			// Same change listeners as YEAR_MONTH_DAY. Hour and minute get none, since their
			// ranges are fixed.
			year.setOnValueChangedListener(new QNumberPicker.MyOnValueChangedListener2(month, day));
			month.setOnValueChangedListener(new QNumberPicker.MyOnValueChangedListener(year, day));
			
			layout_center.addView(year);
			layout_center.addView(month);
			layout_center.addView(day);
			layout_center.addView(hour);
			layout_center.addView(minute);
			break;
			
		default:
			break;
		}
		
		LinearLayout layout_bottom = new LinearLayout(mContext);
		// A fixed width of 300 pixels, not scaled for density, split evenly between the two
		// buttons by their weight of 1.
		LayoutParams bottomParams = new LayoutParams(300, LayoutParams.WRAP_CONTENT);
		layout_bottom.setLayoutParams(bottomParams);
		layout_bottom.setOrientation(LinearLayout.HORIZONTAL);
		
		TextView confirm = new TextView(mContext);
		LayoutParams layoutParamConfirm = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
		confirm.setLayoutParams(layoutParamConfirm);
		confirm.setGravity(Gravity.CENTER);
		confirm.setText("确认");
		// Both labels share this green; parseColor reads the #RRGGBB form.
		confirm.setTextColor(Color.parseColor("#00843e"));
		confirm.setPadding(10, 10, 10, 10);

		// The listener classes run Click and then dismiss(), so callers need not close the dialog
		// themselves.
		confirm.setOnClickListener(onConfirmClickListener);
		
		TextView cancel = new TextView(mContext);
		LayoutParams layoutParamCancel = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
		cancel.setLayoutParams(layoutParamCancel);
		cancel.setGravity(Gravity.CENTER);
		cancel.setText("取消");
		cancel.setTextColor(Color.parseColor("#00843e"));
		cancel.setPadding(10, 10, 10, 10);

		cancel.setOnClickListener(onCancelClickListener);
		
		layout_bottom.addView(confirm);
		layout_bottom.addView(cancel);
		// Pickers row first, buttons row below it.
		layout.addView(layout_center);
		layout.addView(layout_bottom);

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setView(layout);
		// Kept static so that dismiss(), called from the listeners without an instance, can reach
		// it.
		dialog = builder.create();
		dialog.show();
	}
	 
	 /**
	  * Reads the static pickers for the static type and pads every part except the year to two
	  * digits. YEAR_MONTH_DAY_HOUR_MINUTE, for example, gives the year, then -MM-dd HH:mm.
	  * showDialog must have run for the same type; a picker it never created is null here.
	  */
	 public static String getDate(){
		 switch (type) {
		case YEAR:
			// The year is not padded; its 2010 to 2100 range already keeps it at four digits.
			date = year.getValue()+"";
			break;
		 case YEAR_MONTH:
			 date = year.getValue()+"-"+checkValue(month.getValue());
			 break;
		case YEAR_MONTH_DAY:
			date = year.getValue()+"-"+checkValue(month.getValue())+"-"+checkValue(day.getValue());
			break;
		case MONTH_DAY:
			date = checkValue(month.getValue())+"-"+checkValue(day.getValue());
			break;
		case HOUR_MINUTE:
			date = checkValue(hour.getValue())+":"+checkValue(minute.getValue());
			break;
		case YEAR_MONTH_DAY_HOUR_MINUTE:
			date = year.getValue()+"-"+checkValue(month.getValue())+"-"+checkValue(day.getValue())+" "+
			         checkValue(hour.getValue())+":"+checkValue(minute.getValue());
			break;

		default:
			break;
		}
		return date; 
	 }
	 
	 /**
	  * Does nothing if no dialog has been built yet or it is already closed, so both listeners and
	  * outside callers may call it repeatedly.
	  */
	 public static void dismiss(){
		 if(dialog!=null && dialog.isShowing()){
			 dialog.dismiss();
		 }
	 }

	 @SuppressLint("SimpleDateFormat")
	public static Date StringToDate(String value, int type) throws ParseException{
		 SimpleDateFormat format=null;
		 switch (type) {
		 case DateTimeDialog.YEAR:
			 format=new SimpleDateFormat("yyyy");
			 break;
		 case DateTimeDialog.YEAR_MONTH:
			 format=new SimpleDateFormat("yyyy-MM");
			 break;
		 case DateTimeDialog.YEAR_MONTH_DAY:
			 format=new SimpleDateFormat("yyyy-MM-dd");
			 break;
		 case DateTimeDialog.MONTH_DAY:
			 // With no year in the pattern, the parsed Date falls in 1970, SimpleDateFormat's
			 // default. MONTH_DAY values therefore compare only within that one year.
			 format=new SimpleDateFormat("MM-dd");
			 break;
		 case DateTimeDialog.HOUR_MINUTE:
			 format=new SimpleDateFormat("HH:mm");
			 break;
		 case DateTimeDialog.YEAR_MONTH_DAY_HOUR_MINUTE:
			 format=new SimpleDateFormat("yyyy-MM-dd HH:mm");
			 break;

		 default:
			 break;
		 }
		 return format.parse(value);
	 }
	 
	 @SuppressLint("SimpleDateFormat")
	 public static String StringToFormat(String value, int type){
		 try {
			 SimpleDateFormat old = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			 // Starts as the input pattern, so a type code outside 0 to 5 reformats the timestamp
			 // in the layout it arrived in.
			 SimpleDateFormat format=old;
			 Date date = old.parse(value);

			 switch (type) {
			 case DateTimeDialog.YEAR:
				 format=new SimpleDateFormat("yyyy");
				 break;
			 case DateTimeDialog.YEAR_MONTH:
				 format=new SimpleDateFormat("yyyy-MM");
				 break;
			 case DateTimeDialog.YEAR_MONTH_DAY:
				 format=new SimpleDateFormat("yyyy-MM-dd");
				 break;
			 case DateTimeDialog.MONTH_DAY:
				 format=new SimpleDateFormat("MM-dd");
				 break;
			 case DateTimeDialog.HOUR_MINUTE:
				 format=new SimpleDateFormat("HH:mm");
				 break;
			 case DateTimeDialog.YEAR_MONTH_DAY_HOUR_MINUTE:
				 format=new SimpleDateFormat("yyyy-MM-dd HH:mm");
				 break;

			 default:
				 break;
			 }

			 return format.format(date);
		 } catch (ParseException e) {
			 e.printStackTrace();
		 }
		 return value;
	 }
	 
	 @SuppressLint("SimpleDateFormat")
	public static boolean isLegal(String start, String end, int type){
		 SimpleDateFormat format=null;
		 switch (type) {
		 case DateTimeDialog.YEAR:
			 format=new SimpleDateFormat("yyyy");
			 break;
		 case DateTimeDialog.YEAR_MONTH:
			 format=new SimpleDateFormat("yyyy-MM");
			 break;
		 case DateTimeDialog.YEAR_MONTH_DAY:
			 format=new SimpleDateFormat("yyyy-MM-dd");
			 break;
		 case DateTimeDialog.MONTH_DAY:
			 format=new SimpleDateFormat("MM-dd");
			 break;
		 case DateTimeDialog.HOUR_MINUTE:
			 format=new SimpleDateFormat("HH:mm");
			 break;
		 case DateTimeDialog.YEAR_MONTH_DAY_HOUR_MINUTE:
			 format=new SimpleDateFormat("yyyy-MM-dd HH:mm");
			 break;

		 default:
			 break;
		 }
		 
			try {
				// Compares the parsed instants in milliseconds. Both come from the same format, so
				// they share its time zone.
				long start_l = format.parse(start).getTime();
				long end_l = format.parse(end).getTime();
				if (start_l > end_l) {
					//结束日期小于开始日期
					return false;
				}
			} catch (ParseException e) {
				return false;
			}
		 return true;
	 }
	 
	 /**
	  * Pads 0 to 9 with a leading zero; all other values use plain string conversion. For example,
	  * 3 gives "03", 12 gives "12", and -1 gives "-1".
	  */
	 public static String checkValue(int value){
		 switch (value) {
		case 0:
			return "00";
		case 1:
			return "01";
		case 2:
			return "02";
		case 3:
			return "03";
		case 4:
			return "04";
		case 5:
			return "05";
		case 6:
			return "06";
		case 7:
			return "07";
		case 8:
			return "08";
		case 9:
			return "09";
		default:
			return value+"";
		}
	 }
	 
	 /**
	  * True for the months 1, 3, 5, 7, 8, 10 and 12, the ones with 31 days. False for the rest and
	  * for any value outside 1 to 12. Unlike the other helpers, it is an instance method.
	  */
	 public boolean checkMonthIsBig(int month){
		 switch (month) {
		case 1:
			return true;
		case 2:
			return false;
		case 3:
			return true;
		case 4:
			return false;
		case 5:
			return true;
		case 6:
			return false;
		case 7:
			return true;
		case 8:
			return true;
		case 9:
			return false;
		case 10:
			return true;
		case 11:
			return false;
		case 12:
			return true;

		default:
			break;
		}
		 return false;
	 }
	 
}

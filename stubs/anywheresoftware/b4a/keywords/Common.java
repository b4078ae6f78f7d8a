// Stand-in for B4A's keywords.Common (written for this project from its callers): the built-in
// keywords that the modules call, handing on to Android and the JDK.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.os.MessageQueue;
import android.os.Looper;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Random;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	/**
	 * Starts at 1, while in B4A this is the device's display scale.
	 */
	public static float Density = 1;
	public static final File File = new File();
	public static final DateTime DateTime = new DateTime();
	public static final Regex Regex = new Regex();
	public static final Bit Bit = new Bit();
	public static final Colors Colors = new Colors();
	public static final Gravity Gravity = new Gravity();
	public static final DialogResponse DialogResponse = new DialogResponse();
	private static final Random random = new Random();
	private static ProgressDialog progressDialog;

	public static void Log(String message) {
		System.out.println(message);
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static int Asc(char c) {
		return c;
	}

	public static double Floor(double value) {
		return Math.floor(value);
	}

	public static double Sqrt(double value) {
		return Math.sqrt(value);
	}

	public static double Power(double base, double exponent) {
		return Math.pow(base, exponent);
	}

	/** A random integer from min (inclusive) to max (exclusive). */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static boolean IsNumber(String text) {
		try {
			double d = Double.parseDouble(text);
			return !Double.isNaN(d) && !Double.isInfinite(d);
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.setObject(new java.util.ArrayList<Object>(Arrays.asList(array)));
		return l;
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
		DecimalFormat f = new DecimalFormat();
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		f.setMinimumFractionDigits(minimumFractions);
		f.setGroupingUsed(groupingUsed);
		return f.format(number);
	}

	/**
	 * The maxWidth and maxHeight arguments are ignored and the bitmap is decoded at full size,
	 * while B4A subsamples it to fit about those bounds.
	 */
	public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight) throws java.io.IOException {
		java.io.InputStream in = File.OpenInput(dir, fileName).getObject();
		try {
			CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
			b.setObject(BitmapFactory.decodeStream(in));
			return b;
		} finally {
			in.close();
		}
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		android.util.DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		lv.Scale = dm.density;
		return lv;
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getHeight() * percent / 100);
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogHide();
		// This dialog cannot be cancelled with the back key, while B4A's ProgressDialogShow can
		// be.
		progressDialog = ProgressDialog.show(ba.getActivity(), "", text);
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = null;
	}

	/** Shows a modal dialog and returns the DialogResponse of the button pressed. */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, android.graphics.Bitmap icon, BA ba) {
		final int[] result = {DialogResponse.CANCEL, 0};
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				result[0] = which;
				result[1] = 1;
			}
		};
		// The icon argument is never used, while B4A shows it on the dialog when one is given.
		AlertDialog.Builder b = new AlertDialog.Builder(ba.getActivity()).setMessage(message).setTitle(title).setCancelable(false);
		if (positive.length() > 0)
			b.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			b.setNegativeButton(negative, click);
		AlertDialog d = b.create();
		Msgbox.visible = d;
		d.show();
		while (result[1] == 0 && d.isShowing())
			runNextMessage();
		d.dismiss();
		Msgbox.visible = null;
		return result[0];
	}

	/** Takes the next message of the main thread's queue and handles it (a modal wait). */
	private static void runNextMessage() {
		try {
			MessageQueue q = Looper.myQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			Message m = (Message) next.invoke(q);
			if (m == null)
				throw new IllegalStateException("the main looper has quit");
			m.getTarget().dispatchMessage(m);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs the messages that are waiting on the main thread now. */
	public static void DoEvents() {
		while (!Looper.myQueue().isIdle())
			runNextMessage();
	}

	/** Posts a call of the target module's sub with one argument. */
	public static void CallSubDelayed2(final BA ba, final Object component, final String sub, final Object argument) {
		// Unlike B4A, the target is never started and a paused activity is not waited for; the
		// post just invokes the first static sub named "_" plus sub, in any case, that has one
		// parameter.
		BA.handler.post(new Runnable() {
			public void run() {
				try {
					Class<?> cls = component instanceof Class ? (Class<?>) component : component.getClass();
					for (Method m : cls.getDeclaredMethods()) {
						if (m.getName().equalsIgnoreCase("_" + sub) && m.getParameterTypes().length == 1) {
							m.invoke(null, argument);
							return;
						}
					}
					BA.LogInfo("CallSubDelayed: sub " + sub + " not found in " + cls.getName());
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	public static void StartActivity(BA ba, Object activity) {
		// Only a Class is accepted here, while B4A also takes an activity name or an Intent.
		ba.getActivity().startActivity(new Intent(ba.getActivity(), (Class<?>) activity));
	}

	public static void StartService(BA ba, Object service) {
		BA.applicationContext.startService(new Intent(BA.applicationContext, (Class<?>) service));
	}

	public static void StopService(BA ba, Object service) {
		BA.applicationContext.stopService(new Intent(BA.applicationContext, (Class<?>) service));
	}

	public static class DateTime {
		private SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
		/**
		 * The time format defaults to HH:mm:ss here, while B4A's default is hh:mm a.
		 */
		private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

		public void setDateFormat(String pattern) {
			dateFormat = new SimpleDateFormat(pattern);
		}

		public void setTimeFormat(String pattern) {
			timeFormat = new SimpleDateFormat(pattern);
		}

		public long getNow() {
			return System.currentTimeMillis();
		}

		public long DateParse(String date) throws ParseException {
			return dateFormat.parse(date).getTime();
		}

		/** Today at the given time. */
		public long TimeParse(String time) throws ParseException {
			Calendar t = Calendar.getInstance();
			t.setTime(timeFormat.parse(time));
			Calendar c = Calendar.getInstance();
			c.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY));
			c.set(Calendar.MINUTE, t.get(Calendar.MINUTE));
			c.set(Calendar.SECOND, t.get(Calendar.SECOND));
			c.set(Calendar.MILLISECOND, t.get(Calendar.MILLISECOND));
			return c.getTimeInMillis();
		}

		public String Date(long ticks) {
			return dateFormat.format(new java.util.Date(ticks));
		}

		private int field(long ticks, int field) {
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(ticks);
			return c.get(field);
		}

		public int GetYear(long ticks) {
			return field(ticks, Calendar.YEAR);
		}

		public int GetMonth(long ticks) {
			return field(ticks, Calendar.MONTH) + 1;
		}

		public int GetDayOfMonth(long ticks) {
			return field(ticks, Calendar.DAY_OF_MONTH);
		}
	}

	public static class Regex {
		public String[] Split(String pattern, String text) {
			return java.util.regex.Pattern.compile(pattern).split(text);
		}
	}

	public static class Bit {
		public int And(int a, int b) {
			return a & b;
		}

		public int Or(int a, int b) {
			return a | b;
		}

		public int Not(int a) {
			return ~a;
		}

		public int ShiftLeft(int a, int shift) {
			return a << shift;
		}

		public int ShiftRight(int a, int shift) {
			return a >> shift;
		}
	}

	public static class Colors {
		public final int White = android.graphics.Color.WHITE;
		public final int Black = android.graphics.Color.BLACK;

		public int ARGB(int alpha, int r, int g, int b) {
			return android.graphics.Color.argb(alpha, r, g, b);
		}
	}

	public static class Gravity {
		public final int CENTER = android.view.Gravity.CENTER;
		public final int FILL = android.view.Gravity.FILL;
	}

	public static class DialogResponse {
		public final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
		public final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
		public final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
	}
}

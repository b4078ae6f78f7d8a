// Stand-in for B4A's LayoutBuilder (written for this project). The real layouts are binary files;
// here a layout is the asset <name>.bal in a plain text form, one view a line:
//   Type name event left top width height [image=file.png] [color=#AARRGGBB] [visible=false]
// Type names a wrapper in anywheresoftware.b4a.objects (ImageView, Panel, MapFragment...), event is
// the event name ("-" for none), sizes are in dip. Lines starting with # are comments. Each view is
// bound to the activity's field "_<name>", then designerscripts.LS_<name> places the views.
package anywheresoftware.b4a.keywords;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class LayoutBuilder {
	private static double scaleRate;
	private static double autoScale = 1;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Grows or shrinks every view by the scale rate's share of how far the screen is from 320x430 dip. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double s = 1 + scaleRate * (autoScale - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			v.vw.setLeft((int) (v.vw.getLeft() * s));
			v.vw.setTop((int) (v.vw.getTop() * s));
			v.vw.setWidth((int) (v.vw.getWidth() * s));
			v.vw.setHeight((int) (v.vw.getHeight() * s));
		}
	}

	public static LinkedHashMap<String, ViewWrapperAndAnchor> loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
		float scale = BALayout.getDeviceScale();
		int width = parent.getWidth(), height = parent.getHeight();
		autoScale = (width + height) / (750 * scale);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		String text = Common.File.ReadString(Common.File.getDirAssets(), name + ".bal");
		for (String line : text.split("\n")) {
			String[] t = line.trim().split("\\s+");
			if (t.length < 7 || t[0].startsWith("#"))
				continue;
			ViewWrapper<?> w = (ViewWrapper<?>) Class.forName("anywheresoftware.b4a.objects." + t[0] + "Wrapper").getDeclaredConstructor().newInstance();
			w.Initialize(ba, t[2].equals("-") ? "" : t[2]);
			BALayout.LayoutParams lp = new BALayout.LayoutParams((int) (Integer.parseInt(t[3]) * scale), (int) (Integer.parseInt(t[4]) * scale),
					(int) (Integer.parseInt(t[5]) * scale), (int) (Integer.parseInt(t[6]) * scale));
			if (w.getObject().getParent() == null)
				parent.addView(w.getObject(), lp);
			else
				w.getObject().setLayoutParams(lp);
			for (int i = 7; i < t.length; i++) {
				String[] kv = t[i].split("=", 2);
				if (kv[0].equals("image")) {
					InputStream in = Common.File.OpenInput(Common.File.getDirAssets(), kv[1]).getObject();
					((ImageViewWrapper) w).setBitmap(BitmapFactory.decodeStream(in));
					in.close();
				} else if (kv[0].equals("color"))
					w.setColor(Color.parseColor(kv[1]));
				else if (kv[0].equals("visible"))
					w.setVisible(Boolean.parseBoolean(kv[1]));
			}
			try {
				Field f = ba.activity.getClass().getField("_" + t[1].toLowerCase(BA.cul));
				f.set(ba.activity, w);
			} catch (NoSuchFieldException e) {
				// a view that the module does not name stays unbound
			}
			views.put(t[1].toLowerCase(BA.cul), new ViewWrapperAndAnchor(w));
		}
		Class.forName(BA.packageName + ".designerscripts.LS_" + name).getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, width, height, scale);
		return views;
	}
}

// Stand-in for B4A's ViewWrapper (written for this project): a view placed on a BALayout whose
// clicks raise <event>_click and <event>_longclick.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	/** Creates the view and raises its events, named eventName, through ba. */
	public void Initialize(final BA ba, String eventName) {
		setObject(createView(ba.context));
		final String event = eventName.toLowerCase(BA.cul);
		if (event.length() == 0)
			return;
		// Both listeners are set for any non-empty event name, while B4A sets each one only when
		// the module has the matching sub.
		getObject().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ba.raiseEvent(v, event + "_click");
			}
		});
		getObject().setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				ba.raiseEvent(v, event + "_longclick");
				return true;
			}
		});
	}

	@SuppressWarnings("unchecked")
	protected T createView(Context context) {
		return (T) new View(context);
	}

	private BALayout.LayoutParams params() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (!(lp instanceof BALayout.LayoutParams)) {
			lp = new BALayout.LayoutParams(0, 0, lp == null ? 0 : lp.width, lp == null ? 0 : lp.height);
			getObject().setLayoutParams(lp);
		}
		return (BALayout.LayoutParams) lp;
	}

	public int getLeft() {
		return params().left;
	}

	public int getTop() {
		return params().top;
	}

	public int getWidth() {
		return params().width;
	}

	public int getHeight() {
		return params().height;
	}

	public void setLeft(int value) {
		params().left = value;
		getObject().requestLayout();
	}

	public void setTop(int value) {
		params().top = value;
		getObject().requestLayout();
	}

	public void setWidth(int value) {
		params().width = value;
		getObject().requestLayout();
	}

	public void setHeight(int value) {
		params().height = value;
		getObject().requestLayout();
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean value) {
		getObject().setVisibility(value ? View.VISIBLE : View.GONE);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}
}

// Stand-in for B4A's ListViewWrapper (written for this project): a ListView.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.ListView;

public class ListViewWrapper extends ViewWrapper<ListView> {
	@Override
	protected ListView createView(Context context) {
		return new ListView(context);
	}
}

// Stand-in for B4A's StringBuilderWrapper (written for this project): a StringBuilder whose text
// is the wrapper's string form.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.AbsObjectWrapper;

public class StringBuilderWrapper extends AbsObjectWrapper<StringBuilder> {
	public void Initialize() {
		setObject(new StringBuilder());
	}

	@Override
	public String toString() {
		return getObject().toString();
	}
}

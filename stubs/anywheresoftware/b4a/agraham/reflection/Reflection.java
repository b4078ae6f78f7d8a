// Stand-in for agraham's Reflection library (written for this project): java.lang.reflect on
// Target; type names such as "java.lang.int" name the primitives.
package anywheresoftware.b4a.agraham.reflection;

import android.content.Context;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JavaObject;

public class Reflection {
	public Object Target;

	public Object GetStaticField(String className, String field) throws Exception {
		return Class.forName(className).getField(field).get(null);
	}

	public Object GetField(String field) throws Exception {
		return Target.getClass().getField(field).get(Target);
	}

	public Context GetContext(BA ba) {
		return BA.applicationContext;
	}

	public Object GetActivity(BA ba) {
		return ba.getActivity();
	}

	public Object RunMethod(String method) throws Exception {
		return Target.getClass().getMethod(method).invoke(Target);
	}

	public Object RunMethod2(String method, String arg, String type) throws Exception {
		return RunMethod4(method, new Object[] {arg}, new String[] {type});
	}

	public Object RunMethod3(String method, String arg1, String type1, String arg2, String type2) throws Exception {
		return RunMethod4(method, new Object[] {arg1, arg2}, new String[] {type1, type2});
	}

	public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
		Class<?>[] classes = new Class<?>[types.length];
		Object[] values = new Object[args.length];
		for (int i = 0; i < types.length; i++) {
			classes[i] = types[i].startsWith("java.lang.") && Character.isLowerCase(types[i].charAt(10))
					? JavaObject.primitive(types[i].substring(10)) : Class.forName(types[i]);
			values[i] = JavaObject.convert(args[i], classes[i]);
		}
		return Target.getClass().getMethod(method, classes).invoke(Target, values);
	}
}

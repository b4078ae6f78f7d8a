// Stand-in for the JavaObject library (written for this project): calls a method of the wrapped
// object by name, converting the arguments to its parameter types.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;

public class JavaObject extends AbsObjectWrapper<Object> {
	public Object RunMethod(String method, Object[] args) throws Exception {
		for (Method m : getObject().getClass().getMethods()) {
			Class<?>[] types = m.getParameterTypes();
			if (m.getName().equals(method) && types.length == args.length) {
				Object[] values = new Object[args.length];
				for (int i = 0; i < args.length; i++)
					values[i] = convert(args[i], types[i]);
				return m.invoke(getObject(), values);
			}
		}
		throw new NoSuchMethodException(method);
	}

	public static Class<?> primitive(String name) {
		switch (name) {
		case "int": return int.class;
		case "float": return float.class;
		default: throw new IllegalArgumentException(name);
		}
	}

	/** The value as the given parameter type: numbers and number texts become the primitive. */
	public static Object convert(Object value, Class<?> type) {
		if (!type.isPrimitive())
			return value;
		double d = BA.ObjectToNumber(value);
		if (type == int.class) return (int) d;
		return (float) d;
	}
}

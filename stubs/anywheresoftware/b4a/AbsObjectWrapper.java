// Stand-in for B4A's base of every wrapper (written for this project): holds the wrapped object.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
	private T object;

	public T getObject() {
		return object;
	}

	@SuppressWarnings("unchecked")
	public void setObject(Object o) {
		object = (T) o;
	}

	public boolean IsInitialized() {
		return object != null;
	}

	/** A new wrapper of the given class around o, as events hand them to subs. */
	static Object wrap(Class<?> cls, Object o) {
		try {
			AbsObjectWrapper<?> w = (AbsObjectWrapper<?>) cls.getDeclaredConstructor().newInstance();
			w.setObject(o);
			return w;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}

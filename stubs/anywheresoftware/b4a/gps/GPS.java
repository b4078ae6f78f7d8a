// Stand-in for B4A's GPS library object (written for this project): map only initializes it.
package anywheresoftware.b4a.gps;

public class GPS {
	private String eventName;

	public void Initialize(String eventName) {
		this.eventName = eventName;
	}
}

// Stand-in for B4A's LayoutValues (written for this project): the screen's size and scale.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
	public int Width;
	public int Height;
	public float Scale;
}

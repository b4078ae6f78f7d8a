/*
 * Starts the main activity through App.startMain and checks its first-run effects. The SQLite
 * database in main._sql1 must contain each listed table, and tblLastLocation must hold one row.
 * The top splash image must fill the full width and the top 30% of its parent, and the next
 * activity started must be map.
 */
package com.quavovex.tehransabt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import anywheresoftware.b4a.sql.SQL;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Test
	public void startCreatesTheDatabaseShowsTheSplashAndOpensTheMap() {
		main m = App.startMain().get();
		SQL.CursorWrapper c = new SQL.CursorWrapper();
		// sqlite_master lists the schema, so its name column gives every table created.
		c.setObject(main._sql1.ExecQuery("SELECT name FROM sqlite_master WHERE type = 'table'"));
		ArrayList<String> tables = new ArrayList<String>();
		for (int i = 0; i < c.getRowCount(); i++) {
			c.setPosition(i);
			tables.add(c.GetString("name"));
		}
		for (String t : new String[] {"tblAgent", "tblCar", "tblFAQ", "tblUserFAQ", "tblNews", "tblUserInfo", "tblLastLocation", "Category", "Products", "News"})
			assertTrue(t, tables.contains(t));
		c.setObject(main._sql1.ExecQuery("SELECT * FROM tblLastLocation"));
		assertEquals(1, c.getRowCount());
		View top = m._imgsplasht.getObject();
		View screen = (View) top.getParent();
		assertEquals(0, top.getTop());
		assertEquals(screen.getWidth(), top.getWidth());
		// The expected height is truncated by the int cast: a 1000-pixel parent gives 300.
		assertEquals((int) (0.3 * screen.getHeight()), top.getHeight());
		assertEquals(map.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
	}
}

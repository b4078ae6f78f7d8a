/*
 * Acts as the launch activity. On the first create in the process it builds the process-wide BA,
 * then polls until the root layout has a nonzero width before it creates the activity-level BA. It
 * then runs the process globals of main, cpublic, map, notificationdownloader and
 * downloaderservice once, and raises activity_create followed by activity_resume. On the first
 * run, _activity_create opens tehransabt.db, applies schema.sql from the assets, seeds
 * tblLastLocation and captures the device layout values. Every run shows the splash layout and
 * starts map. The static fields mostCurrent, isFirst and afterFirstLayout are shared with
 * WaitForLayout, and mostCurrent is null while paused.
 */
package com.quavovex.tehransabt;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;

public class main extends Activity {
	public static main mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * Static, so it stays false across activity recreations in the same process; processBA is
	 * built only while it is true.
	 */
	static boolean isFirst = true;
    /**
     * Keeps module globals from being created twice, since both this activity and
     * downloaderservice call initializeProcessGlobals.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
/**
 * Created empty by _process_globals and opened only in the first _activity_create, so other
 * modules can query it only after that.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _mylan = null;
/**
 * Holds a fresh empty LayoutValues until the first _activity_create replaces it with the device's
 * values.
 */
public static anywheresoftware.b4a.keywords.LayoutValues _layoutval = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgsplashb = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgsplasht = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.quavovex.tehransabt", "com.quavovex.tehransabt.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		// Must come before setContentView below, since Android rejects window feature requests
		// after content is set.
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		mostCurrent = this;
        // Cleared so nothing reaches the previous activity's BA until afterFirstLayout installs
        // the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset on every create so WaitForLayout runs again for this instance's layout.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms layout poll is posted here only when StarterHelper returns true; otherwise wl
        // is just handed to StarterHelper.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// mostCurrent is null while paused, so a poll that arrives then stops without
			// re-posting.
			if (mostCurrent == null)
				return;
			// A width of 0 means no layout pass yet; the poll re-posts itself every 5 ms until the
			// layout is measured.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params as fixed pixel values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A stale instance that was replaced by a newer create does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.quavovex.tehransabt", "com.quavovex.tehransabt.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Process globals must exist before the globals event and activity_create, which uses
        // _sql1 and _layoutval.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // isFirst becomes the firsttime argument and is true only for the first create in the
        // process, so the database setup runs once.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Rechecked because the create handler may leave this instance no longer current, in which
		// case no resume event is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}

/**
 * Runs the modules in the order listed; processGlobalsRun is set before the calls, so after an
 * exception the globals are not attempted again.
 */
public static void initializeProcessGlobals() {
             if (main.processGlobalsRun == false) {
	    	     main.processGlobalsRun = true;
		         try {
		             main._process_globals();
		             cpublic._process_globals();
		             map._process_globals();
		             notificationdownloader._process_globals();
		             downloaderservice._process_globals();
                 } catch (Exception e) {
                     throw new RuntimeException(e);
                 }
             }
       }
public static String  _activity_create(boolean _firsttime) throws Exception{
if (_firsttime) { 
// The final True lets SQL create the database file when it does not exist yet.
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"tehransabt.db",anywheresoftware.b4a.keywords.Common.True);
// Splits on every semicolon, so each schema statement must be free of semicolons itself; blank
// pieces, such as the text after the last semicolon, are skipped.
for (String _statement : anywheresoftware.b4a.keywords.Common.Regex.Split(";",anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"schema.sql"))) {
if (_statement.trim().length()>0) { 
_sql1.ExecNonQuery(_statement);
 };
 }
;
// The NOT EXISTS guard inserts the (0, 0) row only into an empty table, so a location stored
// earlier is kept.
_sql1.ExecNonQuery2("INSERT INTO tblLastLocation SELECT ?, ? WHERE NOT EXISTS (SELECT 1 FROM tblLastLocation)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(0),(Object)(0)}));
_layoutval = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
 };
mostCurrent._activity.LoadLayout("splash",mostCurrent.activityBA);
// Starts map right after the splash layout loads; nothing here finishes this activity.
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,map.getObject());
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _globals() throws Exception{
// Per-activity views are recreated for each new instance through the globals event.
mostCurrent._imgsplashb = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgsplasht = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_mylan = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
_layoutval = new anywheresoftware.b4a.keywords.LayoutValues();
return "";
}
    public static Class<?> getObject() {
		return main.class;
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity stays null when the activity never reached afterFirstLayout, so the pause is
        // not forwarded then.
        if (_activity == null)
            return;
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
	}
	private static void initializeGlobals() {
		// Raises the globals event, which reaches _globals through the subs loaded into processBA.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
}

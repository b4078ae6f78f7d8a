/*
 * An Android activity that shows a Google map where the user can mark a destination, fetch a
 * driving route to it from the device position, draw that route and see its length. Android
 * lifecycle callbacks are forwarded to a B4A runtime (processBA), which dispatches named events to
 * the static underscore handlers. Those handlers reach instance fields through the static
 * mostCurrent, so they only work while an instance is in front. Creation waits for the first
 * layout before it builds the activity-level BA, runs the globals and raises activity_create and
 * then activity_resume. A route request runs from _donavigate to an HTTP job, then to _jobdone,
 * then to SAX parsing in _xmlparser_endelement, which draws the line and schedules SetMapZoom.
 */
package com.quavovex.tehransabt;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.MapFragmentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import com.google.android.gms.maps.GoogleMap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.com.google.android.gms.maps.googlemap.InfoWindowAdapter;
import uk.co.martinpearman.b4a.googlemapsextras.GoogleMapsExtras;

public class map extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. It is set in onCreate and onResume and cleared in onPause,
	 * and every static handler dereferences it.
	 */
	public static map mostCurrent;
	/**
	 * Set once WaitForLayout sees a measured layout. It is reset to false in every onCreate, so
	 * each new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It decides whether
	 * onCreate builds processBA and is passed to activity_create as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime created only by the first onCreate. Later instances reuse it to look up
	 * and raise the event handlers in this class.
	 */
	public static BA processBA;
	/**
	 * Bound to this instance's layout in afterFirstLayout. It stays null before that, and onResume
	 * relies on this to tell a first resume from a later one.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and read in onCreateOptionsMenu. A null list means no menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing, so that a newer onCreate can
     * finish it. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Default point. _activity_create copies it into the saved location, and _mapfragment1_ready
     * places a marker there only when both coordinates are nonzero. _globals does not reset it.
     */
    public static double _dlat = 0.0;
public static double _dlon = 0.0;
/**
 * Route length in metres, summed from distance values while the directions XML is parsed.
 * _donavigate and _globals reset it to 0.
 */
public static int _iactualdistance = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public MapFragmentWrapper.GoogleMapWrapper _googlemap1 = null;
public MapFragmentWrapper _mapfragment1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _mappanel = null;
public anywheresoftware.b4a.objects.collections.Map _markers = null;
public anywheresoftware.b4a.objects.PanelWrapper _infowindowpanel = null;
public GoogleMapsExtras _googlemapsextras1 = null;
public InfoWindowAdapter _infowindowadapter1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _snippetlabel = null;
/**
 * Location finder. Updates are requested in create and resume and stopped by the first fix or by a
 * pause.
 */
public smith.ed.location2.FindLocation _lm = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgmore = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgregister = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgnavigate = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgsendlocation = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgreset = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmore = null;
public MapFragmentWrapper.MarkerWrapper _mylocationmarker = null;
public anywheresoftware.b4a.objects.SaxParser _xmlparser = null;
public anywheresoftware.b4a.samples.httputils2.httpjob _job1 = null;
/**
 * Decoded route points as cpublic._mapspointitem entries. Each closing points element replaces its
 * contents.
 */
public anywheresoftware.b4a.objects.collections.List _lstroute = null;
/**
 * Route origin. It is filled from a location update or from the newest last-known fix.
 */
public anywheresoftware.b4a.gps.LocationWrapper _mylocation = null;
/**
 * Route destination. It is set from _dlat/_dlon at creation or by _registerpoint_click, and nulled
 * by _clearpoint_click.
 */
public anywheresoftware.b4a.gps.LocationWrapper _mysavedlocation = null;
/**
 * The drawn route line. At most one exists, because drawing a new route removes the previous one
 * first.
 */
public MapFragmentWrapper.PolylineWrapper _direction = null;
public anywheresoftware.b4a.gps.GPS _gps1 = null;
public httputils2service _httputils2service = null;
public main _main = null;
public about _about = null;
public contact _contact = null;
public payment _payment = null;
public category _category = null;
public subcategory _subcategory = null;
public content _content = null;
public utils _utils = null;
public cpublic _cpublic = null;
public firebasemessaging _firebasemessaging = null;
public sendrequest _sendrequest = null;
public contacttype _contacttype = null;
public starter _starter = null;
public contactagents _contactagents = null;
public isoinfo _isoinfo = null;
public isolist _isolist = null;
public notificationdownloader _notificationdownloader = null;
public notificationlauncher _notificationlauncher = null;
public pushserviceimagedownloader _pushserviceimagedownloader = null;
public peygiri _peygiri = null;
public subcategory2 _subcategory2 = null;
public isocategory _isocategory = null;
public isosearch _isosearch = null;
public notification _notification = null;
public registration _registration = null;
public downloaderservice _downloaderservice = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the first instance of the process builds processBA and sets the device scale. Every
		// later instance skips this and reuses the static runtime.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.quavovex.tehransabt", "com.quavovex.tehransabt.map");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (map).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// Android requires requestFeature to come before setContentView. Moving this after the
		// next few lines would throw.
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		mostCurrent = this;
        // The activity-level BA of any earlier instance is detached here. afterFirstLayout
        // attaches a new one once the layout is measured.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout poll is posted after 5 ms only when startFromActivity returns true. The same
        // runnable is handed to that call.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then hands over to
	 * afterFirstLayout exactly once. It gives up silently if that has already happened or if no
	 * instance is current because of a pause.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixel height and width into the layout params, so that the fixed
			// size is what the loaded views are laid out against.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while the poll was waiting. In that case this
        // stale one builds nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.quavovex.tehransabt", "com.quavovex.tehransabt.map");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the shared view id counter so that views created for this instance are numbered
        // again from the start.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.quavovex.tehransabt.map", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals must run before the activity globals, and both before activity_create.
        // _activity_create uses the wrappers that _globals creates, such as _lm and _lstroute.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (map) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after the create event, so activity_create sees true exactly once per
		// process.
		isFirst = false;
		// The create handler can change which instance is current. The resume event is raised only
		// if this one still is.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (map) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, invalidateOptionsMenu is called by reflection so that the menu is
        // rebuilt with any items added during activity_create.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

/**
 * Delegates by reflection to the main class of the package. Any failure, including a missing class
 * or method, is rethrown unchecked and aborts creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
/**
 * Starts GPS and network updates with zero minimum time and distance, builds the UI, then seeds
 * both locations. The destination comes from _dlat/_dlon. The origin comes from _getlastlocation,
 * which yields 0,0 when no fix is stored, so _mylocation is still initialized in that case. _lm
 * must be initialized before its request calls.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._lm.Initialize(processBA,"Location");
mostCurrent._gps1.Initialize("");
mostCurrent._lm.requestGPSLocation((long) (0),(float) (0));
mostCurrent._lm.requestNetworkLocation((long) (0),(float) (0));
mostCurrent._lstroute.Initialize();
_createui();
mostCurrent._mysavedlocation.Initialize();
mostCurrent._mysavedlocation.setLatitude(_dlat);
mostCurrent._mysavedlocation.setLongitude(_dlon);
mostCurrent._mylocation.Initialize();
cpublic._locationstructure _ls = new cpublic._locationstructure();
_ls.Initialize();
_ls = _getlastlocation();
mostCurrent._mylocation.setLatitude(_ls.Latitude);
mostCurrent._mylocation.setLongitude(_ls.Longitude);
return "";
}
/**
 * When the user closes the activity, the map and fragment references are dropped, each in its own
 * try so that one failure does not skip the other. On every pause, closed or not, the HTTP service
 * is stopped and both location listeners are switched off. _activity_resume turns the listeners
 * back on.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
try { 
mostCurrent._googlemap1.setObject((com.google.android.gms.maps.GoogleMap)(anywheresoftware.b4a.keywords.Common.Null));
 } 
       catch (Exception e8) {
			processBA.setLastException(e8); };
try { 
mostCurrent._mapfragment1 = (MapFragmentWrapper)(anywheresoftware.b4a.keywords.Common.Null);
 } 
       catch (Exception e11) {
			processBA.setLastException(e11); };
 };
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(httputils2service.getObject()));
mostCurrent._lm.stopGPSListening();
mostCurrent._lm.stopNetworkListening();
return "";
}
/**
 * Re-requests both providers because every pause stops them. The first fix that arrives stops them
 * again.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._lm.requestGPSLocation((long) (0),(float) (0));
mostCurrent._lm.requestNetworkLocation((long) (0),(float) (0));
return "";
}
/**
 * Removes the destination marker and replaces the saved location with a null Location. Each step
 * is guarded, so a marker that was never added does not abort the second step.
 */
public static String  _clearpoint_click() throws Exception{
try { 
mostCurrent._mylocationmarker.Remove();
 } 
       catch (Exception e3) {
			processBA.setLastException(e3); };
try { 
mostCurrent._mysavedlocation.Initialize();
mostCurrent._mysavedlocation.setObject((android.location.Location)(anywheresoftware.b4a.keywords.Common.Null));
 } 
       catch (Exception e5) {
			processBA.setLastException(e5); };
return "";
}
/**
 * Loads the "map" layout on a white background, then adds the navigate button across the full
 * width. It starts at 94% of the screen height and is 6.1% tall, which is the bottom strip. Its
 * bitmap is sampled to the width and height kept in main._layoutval. Initializing it with the
 * event prefix "Navigate" routes its clicks to _navigate_click.
 */
public static String  _createui() throws Exception{
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._activity.LoadLayout("map",mostCurrent.activityBA);
mostCurrent._imgnavigate.Initialize(mostCurrent.activityBA,"Navigate");
mostCurrent._imgnavigate.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.FILL));
mostCurrent._imgnavigate.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_navigation.png",mostCurrent._main._layoutval.Width,mostCurrent._main._layoutval.Height).getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._imgnavigate.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (94),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6.1),mostCurrent.activityBA));
return "";
}
/**
 * Needs an internet connection and an initialized _mylocation. If either is missing, a toast is
 * shown and nothing is requested. Otherwise the route list and distance are reset, a progress
 * dialog opens and a job named GetDirection is started, with this class as the target for
 * _jobdone. The query runs from the device location to the saved location, metric and driving.
 */
public static String  _donavigate() throws Exception{
if (cpublic._checkforinternet(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.True) { 
if (mostCurrent._mylocation.IsInitialized()) { 
mostCurrent._lstroute.Initialize();
_iactualdistance = (int) (0);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("\u062f\u0631\u062d\u0627\u0644 \u062f\u0631\u064a\u0627\u0641\u062a \u0645\u0633\u064a\u0631"));
mostCurrent._job1._initialize(processBA,"GetDirection",map.getObject());
mostCurrent._job1._download("http://maps.googleapis.com/maps/api/directions/xml?origin="+BA.NumberToString(mostCurrent._mylocation.getLatitude())+","+BA.NumberToString(mostCurrent._mylocation.getLongitude())+"&destination="+BA.NumberToString(mostCurrent._mysavedlocation.getLatitude())+","+BA.NumberToString(mostCurrent._mysavedlocation.getLongitude())+"&sensor=false&units=metric&mode=driving");
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0645\u062d\u0644 \u0634\u0645\u0627 \u0645\u0648\u0642\u0639\u064a\u062a \u064a\u0627\u0628\u06cc \u0646\u0634\u062f\u0647 \u0627\u0633\u062a"),anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0627\u062a\u0635\u0627\u0644 \u0627\u064a\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u064a\u0633\u062a"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Picks the newest stored fix. findLastLocation(null) returns a list, and every fifth entry of it
 * (index 0, 5, 10 and so on) is used as a key for a second findLastLocation call. That call's
 * result holds the time at index 1, latitude at 2, longitude at 3 and accuracy at 4. For example,
 * with times 100 and 250 the fix at 250 wins. A time of 0 never beats the starting value, and
 * equal times keep the earlier entry. An empty list returns zeros, and an entry that throws is
 * recorded and skipped.
 */
public static cpublic._locationstructure  _getlastlocation() throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.objects.collections.List _lbl = null;
cpublic._locationstructure _loc = null;
long _lastlocationtime = 0L;
String _sitem = "";
_l = new anywheresoftware.b4a.objects.collections.List();
_lbl = new anywheresoftware.b4a.objects.collections.List();
_loc = new cpublic._locationstructure();
_loc.Initialize();
_loc.Latitude = 0;
_loc.Longitude = 0;
_loc.Accuracy = (float) (0);
_loc.LastTime = (long) (0);
_lbl.Initialize();
_lbl.setObject(mostCurrent._lm.findLastLocation(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)));
_sitem = "";
_lastlocationtime = (long) (0);
{
final int limit9 = _lbl.getSize() - 1;
for (int _i = 0; _i <= limit9; _i = _i + 5){
_sitem = BA.ObjectToString(_lbl.Get(_i));
_l.Initialize();
_l.setObject(mostCurrent._lm.findLastLocation(_sitem));
try { 
if (BA.ObjectToNumber(_l.Get((int) (1)))>_lastlocationtime) { 
_lastlocationtime = BA.ObjectToLongNumber(_l.Get((int) (1)));
_loc.LastTime = BA.ObjectToLongNumber(_l.Get((int) (1)));
_loc.Latitude = BA.ObjectToNumber(_l.Get((int) (2)));
_loc.Longitude = BA.ObjectToNumber(_l.Get((int) (3)));
_loc.Accuracy = (float) (BA.ObjectToNumber(_l.Get((int) (4))));
 };
 } 
       catch (Exception e22) {
			processBA.setLastException(e22); };
 }
};
return _loc;
}
/**
 * Raised through initializeGlobals before activity_create. It gives each instance fresh wrappers
 * for all of its fields, so nothing from a previous instance's map, markers or route carries over.
 */
public static String  _globals() throws Exception{
mostCurrent._googlemap1 = new MapFragmentWrapper.GoogleMapWrapper();
mostCurrent._mapfragment1 = new MapFragmentWrapper();
mostCurrent._mappanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._markers = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._infowindowpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._googlemapsextras1 = new GoogleMapsExtras();
mostCurrent._infowindowadapter1 = new InfoWindowAdapter();
mostCurrent._titlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._snippetlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lm = new smith.ed.location2.FindLocation();
mostCurrent._imgmore = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgregister = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgnavigate = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgsendlocation = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgreset = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pnlmore = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._mylocationmarker = new MapFragmentWrapper.MarkerWrapper();
mostCurrent._xmlparser = new anywheresoftware.b4a.objects.SaxParser();
mostCurrent._job1 = new anywheresoftware.b4a.samples.httputils2.httpjob();
mostCurrent._lstroute = new anywheresoftware.b4a.objects.collections.List();
_iactualdistance = 0;
_iactualdistance = 0;
mostCurrent._mylocation = new anywheresoftware.b4a.gps.LocationWrapper();
mostCurrent._mysavedlocation = new anywheresoftware.b4a.gps.LocationWrapper();
mostCurrent._direction = new MapFragmentWrapper.PolylineWrapper();
mostCurrent._gps1 = new anywheresoftware.b4a.gps.GPS();
return "";
}
/**
 * Only the GetDirection job is handled. The dialog is hidden and DoEvents lets the UI redraw
 * before parsing. On success, the response stream is parsed in place, which raises the XMLParser
 * events below before this method returns. On failure a toast is shown. The job is released after
 * the outer try, so release runs even when parsing throws.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _istream = null;
try { 
switch (BA.switchObjectToInt(_job._jobname,"GetDirection")) {
case 0: {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.DoEvents();
if (_job._success) { 
try { 
_istream = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_istream = _job._getinputstream();
mostCurrent._xmlparser.Initialize(processBA);
mostCurrent._xmlparser.Parse((java.io.InputStream)(_istream.getObject()),"XMLParser");
 } 
       catch (Exception e10) {
			processBA.setLastException(e10); };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u064a\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a"),anywheresoftware.b4a.keywords.Common.True);
 };
 break; }
}
;
 } 
       catch (Exception e15) {
			processBA.setLastException(e15); };
_job._release();
return "";
}
/**
 * Acts as a one-shot fix. Both listeners are stopped as soon as any update arrives, so only the
 * first position after create or resume is kept. Note that the finder passes longitude before
 * latitude.
 */
public static String  _location_locationchanged(double _longitude,double _latitude,double _altitude,float _accuracy,float _bearing,String _provider,float _speed,long _time) throws Exception{
try { 
mostCurrent._lm.stopGPSListening();
 } 
       catch (Exception e3) {
			processBA.setLastException(e3); };
try { 
mostCurrent._lm.stopNetworkListening();
 } 
       catch (Exception e6) {
			processBA.setLastException(e6); };
mostCurrent._mylocation.Initialize();
mostCurrent._mylocation.setLatitude(_latitude);
mostCurrent._mylocation.setLongitude(_longitude);
return "";
}
public static String  _mapfragment1_click(MapFragmentWrapper.LatLngWrapper _point) throws Exception{
return "";
}
/**
 * Centers the camera on the tapped marker at zoom 14. Returning true tells the map the click is
 * consumed, so its default marker behaviour does not run.
 */
public static boolean  _mapfragment1_markerclick(MapFragmentWrapper.MarkerWrapper _marker) throws Exception{
MapFragmentWrapper.CameraPositionWrapper _cp = null;
_cp = new MapFragmentWrapper.CameraPositionWrapper();
_cp.Initialize(_marker.getPosition().getLatitude(),_marker.getPosition().getLongitude(),(float) (14));
mostCurrent._googlemap1.AnimateCamera((com.google.android.gms.maps.model.CameraPosition)(_cp.getObject()));
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Takes the map from the fragment, sets the normal map type, shows the my-location button and
 * hides the zoom controls. If the map is not initialized, a toast is shown. Otherwise, when _dlat
 * and _dlon are both nonzero, a destination marker with snippet "1" is added and the camera
 * animates there at zoom 15. Any exception shows the same toast as the uninitialized case.
 */
public static String  _mapfragment1_ready() throws Exception{
MapFragmentWrapper.UiSettingsWrapper _ui = null;
MapFragmentWrapper.CameraPositionWrapper _cp = null;
try { 
mostCurrent._googlemap1 = mostCurrent._mapfragment1.GetMap();
mostCurrent._googlemap1.setMapType(GoogleMap.MAP_TYPE_NORMAL);
_ui = new MapFragmentWrapper.UiSettingsWrapper();
_ui = mostCurrent._googlemap1.GetUiSettings();
_ui.setMyLocationButtonEnabled(anywheresoftware.b4a.keywords.Common.True);
_ui.setZoomControlsEnabled(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._googlemap1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u062e\u0637\u0627 \u062f\u0631 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0646\u0642\u0634\u0647"),anywheresoftware.b4a.keywords.Common.True);
 }else {
if (_dlat!=0 && _dlon!=0) { 
mostCurrent._mylocationmarker = mostCurrent._googlemap1.AddMarker3(_dlat,_dlon,"",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"marker.png",mostCurrent._main._layoutval.Width,mostCurrent._main._layoutval.Height).getObject()));
mostCurrent._mylocationmarker.setSnippet("1");
_cp = new MapFragmentWrapper.CameraPositionWrapper();
_cp.Initialize(_dlat,_dlon,(float) (15));
mostCurrent._googlemap1.AnimateCamera((com.google.android.gms.maps.model.CameraPosition)(_cp.getObject()));
 };
 };
 } 
       catch (Exception e28) {
			processBA.setLastException(e28);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u062e\u0637\u0627 \u062f\u0631 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0646\u0642\u0634\u0647"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Toggles the more panel between visible and hidden.
 */
public static String  _more_click() throws Exception{
if (mostCurrent._pnlmore.getVisible()) { 
mostCurrent._pnlmore.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._pnlmore.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Reached from the navigate button created in _createui.
 */
public static String  _navigate_click() throws Exception{
_donavigate();
return "";
}
public static String  _pnlmore_click() throws Exception{
return "";
}
public static String  _pnlmore_long_click() throws Exception{
return "";
}
public static String  _pnlmore_longclick() throws Exception{
return "";
}
/**
 * Sets the default destination point. Each value is first zeroed and then overwritten.
 */
public static String  _process_globals() throws Exception{
_dlat = 0;
_dlat = 35.758165;
_dlon = 0;
_dlon = 51.408489;
return "";
}
/**
 * Removes the previous marker first, guarded in case none exists. It then prefers the map's
 * my-location layer, which this code switches on only at the end of drawing a route. If that layer
 * has no position, it falls back to the newest stored fix, but only when both coordinates are
 * nonzero. In either case the new point becomes the route destination and the camera zooms to 15
 * on it. If neither source has a point, the old marker is gone and the saved location is left
 * unchanged.
 */
public static String  _registerpoint_click() throws Exception{
cpublic._locationstructure _ls = null;
MapFragmentWrapper.CameraPositionWrapper _cp = null;
try { 
mostCurrent._mylocationmarker.Remove();
 } 
       catch (Exception e3) {
			processBA.setLastException(e3); };
if (mostCurrent._googlemap1.getMyLocation().IsInitialized()) { 
mostCurrent._mylocationmarker = mostCurrent._googlemap1.AddMarker3(mostCurrent._googlemap1.getMyLocation().getLatitude(),mostCurrent._googlemap1.getMyLocation().getLongitude(),"",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"marker.png",mostCurrent._main._layoutval.Width,mostCurrent._main._layoutval.Height).getObject()));
mostCurrent._mysavedlocation.Initialize();
mostCurrent._mysavedlocation.setLatitude(mostCurrent._googlemap1.getMyLocation().getLatitude());
mostCurrent._mysavedlocation.setLongitude(mostCurrent._googlemap1.getMyLocation().getLongitude());
_cp = new MapFragmentWrapper.CameraPositionWrapper();
_cp.Initialize(mostCurrent._googlemap1.getMyLocation().getLatitude(),mostCurrent._googlemap1.getMyLocation().getLongitude(),(float) (15));
mostCurrent._googlemap1.AnimateCamera((com.google.android.gms.maps.model.CameraPosition)(_cp.getObject()));
 }else {
_ls = new cpublic._locationstructure();
_ls.Initialize();
_ls = _getlastlocation();
if (_ls.Latitude!=0 && _ls.Longitude!=0) { 
mostCurrent._mylocationmarker = mostCurrent._googlemap1.AddMarker3(_ls.Latitude,_ls.Longitude,"",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"marker.png",mostCurrent._main._layoutval.Width,mostCurrent._main._layoutval.Height).getObject()));
mostCurrent._mysavedlocation.Initialize();
mostCurrent._mysavedlocation.setLatitude(_ls.Latitude);
mostCurrent._mysavedlocation.setLongitude(_ls.Longitude);
_cp = new MapFragmentWrapper.CameraPositionWrapper();
_cp.Initialize(mostCurrent._mysavedlocation.getLatitude(),mostCurrent._mysavedlocation.getLongitude(),(float) (15));
mostCurrent._googlemap1.AnimateCamera((com.google.android.gms.maps.model.CameraPosition)(_cp.getObject()));
 };
 };
return "";
}
/**
 * Fits the camera to a route given as a list of LatLng values. The box starts at point 0 and
 * widens through the remaining points. For example, (35.70, 51.40) and (35.76, 51.38) give a
 * minimum of (35.70, 51.38) and a maximum of (35.76, 51.40). The camera then animates to that box
 * with 150 px padding. An empty list makes Get(0) throw, which is caught and shown as a toast.
 */
public static String  _setmapzoom(anywheresoftware.b4a.objects.collections.List _route) throws Exception{
uk.co.martinpearman.b4a.com.google.android.gms.maps.model.LatLngBounds _bounds = null;
MapFragmentWrapper.LatLngWrapper _lngmax = null;
MapFragmentWrapper.LatLngWrapper _lngmin = null;
MapFragmentWrapper.LatLngWrapper _lngx = null;
double _dlatmax = 0;
double _dlonmax = 0;
double _dlatmin = 0;
double _dlonmin = 0;
int _i = 0;
_bounds = new uk.co.martinpearman.b4a.com.google.android.gms.maps.model.LatLngBounds();
_lngmax = new MapFragmentWrapper.LatLngWrapper();
_lngmin = new MapFragmentWrapper.LatLngWrapper();
_lngx = new MapFragmentWrapper.LatLngWrapper();
try { 
_dlatmax = 0;
_dlonmax = 0;
_dlatmin = 0;
_dlonmin = 0;
_lngx.setObject((com.google.android.gms.maps.model.LatLng)(_route.Get((int) (0))));
_dlatmax = _lngx.getLatitude();
_dlonmax = _lngx.getLongitude();
_dlatmin = _lngx.getLatitude();
_dlonmin = _lngx.getLongitude();
{
final int step8 = 1;
final int limit8 = (int) (_route.getSize()-1);
_i = (int) (1) ;
for (;(step8 > 0 && _i <= limit8) || (step8 <= 0 && _i >= limit8) ;_i = ((int)(0 + _i + step8))  ) {
_lngx.setObject((com.google.android.gms.maps.model.LatLng)(_route.Get(_i)));
if (_dlatmax<_lngx.getLatitude()) { 
_dlatmax = _lngx.getLatitude();
 };
if (_dlonmax<_lngx.getLongitude()) { 
_dlonmax = _lngx.getLongitude();
 };
if (_dlatmin>_lngx.getLatitude()) { 
_dlatmin = _lngx.getLatitude();
 };
if (_dlonmin>_lngx.getLongitude()) { 
_dlonmin = _lngx.getLongitude();
 };
 }
};
_lngmax.Initialize(_dlatmax,_dlonmax);
_lngmin.Initialize(_dlatmin,_dlonmin);
_bounds.Initialize((com.google.android.gms.maps.model.LatLng)(_lngmin.getObject()),(com.google.android.gms.maps.model.LatLng)(_lngmax.getObject()));
GoogleMapsExtras.AnimateToBounds(mostCurrent._googlemap1.getObject(),(com.google.android.gms.maps.model.LatLngBounds)(_bounds.getObject()),(int) (150));
 } 
       catch (Exception e36) {
			processBA.setLastException(e36);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0627\u0645\u0643\u0627\u0646 \u0645\u0633\u064a\u0631\u064a\u0627\u0628\u06cc \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * When Google Play services are missing, the user is asked in a three-button dialog. A positive
 * answer stores a download address and file name in downloaderservice's static fields and then
 * starts that service, which must happen in this order. When the services are present, the map
 * fragment is created inside _mappanel, and it later raises MapFragment1_Ready.
 */
public static String  _showmap() throws Exception{
int _result = 0;
if (mostCurrent._mapfragment1.IsGooglePlayServicesAvailable(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False) { 
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("\u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u06af\u0648\u06af\u0644 \u067e\u0644\u06cc \u0633\u0631\u0648\u06cc\u0633 \u0646\u0635\u0628 \u0646\u06cc\u0633\u062a\n\u0622\u06cc\u0627 \u0645\u06cc \u062e\u0648\u0627\u0647\u06cc\u062f \u0622\u0646\u0631\u0627 \u0646\u0635\u0628 \u0643\u0646\u06cc\u062f\u061f"),BA.ObjectToCharSequence("\u0646\u0635\u0628 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631"),"\u0628\u0644\u06cc","\u0644\u063a\u0648","\u062e\u06cc\u0631",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
downloaderservice._download_address = "https://203.0.113.58:2233/download/com.google.android.gms.apk";
downloaderservice._download_filename = "com.google.android.gms.apk";
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(downloaderservice.getObject()));
 };
 }else {
mostCurrent._mapfragment1.Initialize(mostCurrent.activityBA,"MapFragment1",(android.view.ViewGroup)(mostCurrent._mappanel.getObject()));
 };
return "";
}
/**
 * Runs for each closing XML element of the directions response. A closing "points" element decodes
 * the encoded polyline into _lstroute, replacing its contents, so the last points element read is
 * the one drawn. A closing "value" element adds to the distance only while "distance" is among its
 * parent elements, and values under other parents are ignored. The closing root element
 * DirectionsResponse comes after all of its children, so drawing happens only once everything has
 * been read.
 */
public static String  _xmlparser_endelement(String _namespace,String _elementname,StringBuilderWrapper _text) throws Exception{
MapFragmentWrapper.LatLngWrapper _pnt = null;
anywheresoftware.b4a.objects.collections.List _l = null;
cpublic._mapspointitem _mp = null;
int _k = 0;
String _ss = "";
String _s = "";
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _rs1 = null;
cpublic._locationstructure _ls = null;
try { 
switch (BA.switchObjectToInt(_elementname,"points","value","DirectionsResponse")) {
case 0: {
mostCurrent._lstroute.Initialize();
cpublic._mapsdecodepolyline(mostCurrent.activityBA,BA.ObjectToString(_text),mostCurrent._lstroute);
 break; }
case 1: {
if (mostCurrent._xmlparser.Parents.IndexOf((Object)("distance"))>-1) { 
_iactualdistance = (int) (_iactualdistance+(double)(BA.ObjectToNumber(_text)));
 };
 break; }
case 2: {
// The previous route line is removed before a new one is added, so only one route is ever on the
// map.
if (mostCurrent._direction.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._direction.Remove();
mostCurrent._direction = mostCurrent._googlemap1.AddPolyline();
 }else {
mostCurrent._direction = mostCurrent._googlemap1.AddPolyline();
 };
mostCurrent._direction.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (21),(int) (181),(int) (228)));
mostCurrent._direction.setWidth((float) (8));
_pnt = new MapFragmentWrapper.LatLngWrapper();
_l = new anywheresoftware.b4a.objects.collections.List();
_mp = new cpublic._mapspointitem();
_l.Initialize();
{
final int step24 = 1;
final int limit24 = (int) (mostCurrent._lstroute.getSize()-1);
_k = (int) (0) ;
// Converts each decoded point into a LatLng for the polyline. The same list is later passed to
// SetMapZoom.
for (;(step24 > 0 && _k <= limit24) || (step24 <= 0 && _k >= limit24) ;_k = ((int)(0 + _k + step24))  ) {
_mp = (cpublic._mapspointitem)(mostCurrent._lstroute.Get(_k));
_pnt.Initialize(_mp.dLatitude,_mp.dLongitude);
_l.Add(_pnt.getObject());
 }
};
_ss = "";
// Distances under 1000 m are shown in metres, for example 850. From 1000 m up they are shown in
// kilometres with exactly one decimal: 1500 gives "1.5", and 2000 gives "2.0", which the ".0"
// check trims to "2".
if (_iactualdistance<1000) { 
_ss = "{Gray}\u0641\u0627\u0635\u0644\u0647 \u0648\u0627\u0642\u0639\u06cc : {Gray}{Black}"+BA.NumberToString(_iactualdistance)+" \u0645\u062a\u0631{Black}";
 }else {
_s = anywheresoftware.b4a.keywords.Common.NumberFormat2(_iactualdistance/(double)1000,(int) (0),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False);
if (_s.endsWith(".0")) { 
_s = _s.replace(".0","");};
_ss = "{Gray}\u0641\u0627\u0635\u0644\u0647 \u0648\u0627\u0642\u0639\u06cc : {Gray}{Black}"+_s+" \u0643\u06cc\u0644\u0648\u0645\u062a\u0631 {Black}";
 };
// The {Gray} and {Black} tokens wrap the label and the number. Color2 colours the text between
// each pair. The text goes through cpublic._farsidigit before this step.
_rs1 = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
_rs1.Initialize(BA.ObjectToCharSequence(cpublic._farsidigit(mostCurrent.activityBA,_ss)));
_rs1.Color2(anywheresoftware.b4a.keywords.Common.Colors.Black,"{Black}");
_rs1.Color2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (108),(int) (108),(int) (108)),"{Gray}");
// If the device location is known, the origin marker is marker2.png with snippet "0". Otherwise a
// marker.png marker with snippet "1" is placed at the newest stored fix, or at 0,0 when there is
// none.
if (mostCurrent._mylocation.IsInitialized()) { 
MapFragmentWrapper.MarkerWrapper _pointmarker = new MapFragmentWrapper.MarkerWrapper();
_pointmarker = mostCurrent._googlemap1.AddMarker3(mostCurrent._mylocation.getLatitude(),mostCurrent._mylocation.getLongitude(),"",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"marker2.png",mostCurrent._main._layoutval.Width,mostCurrent._main._layoutval.Height).getObject()));
_pointmarker.setSnippet("0");
 }else {
_ls = new cpublic._locationstructure();
_ls.Initialize();
_ls = _getlastlocation();
MapFragmentWrapper.MarkerWrapper _lastmarker = new MapFragmentWrapper.MarkerWrapper();
_lastmarker = mostCurrent._googlemap1.AddMarker3(_ls.Latitude,_ls.Longitude,"",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"marker.png",mostCurrent._main._layoutval.Width,mostCurrent._main._layoutval.Height).getObject()));
_lastmarker.setSnippet("1");
 };
mostCurrent._direction.setPoints(_l);
mostCurrent._googlemap1.setMyLocationEnabled(anywheresoftware.b4a.keywords.Common.True);
// The zoom is scheduled with CallSubDelayed2 rather than called directly, so it runs after this
// parser event has returned.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,map.getObject(),"SetMapZoom",(Object)(_l));
 break; }
}
;
 } 
       catch (Exception e142) {
			processBA.setLastException(e142); };
return "";
}
public static String  _xmlparser_startelement(String _uri,String _name,anywheresoftware.b4a.objects.SaxParser.AttributesWrapper _attributes) throws Exception{
return "";
}

    /**
     * When a home-click handler exists, the action bar home button is enabled by reflection. A
     * hook can take over the whole menu. Otherwise each stored item is added with its icon, is
     * placed in the action bar on API 11 and later when addToBar is set, and raises the lowercased
     * event name plus "_click" when clicked. Returning false when there are no items means no menu
     * is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
                if (processBA.subExists("activity_actionbarhomeclick")) {
                    Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
                }
            }
        catch (Exception e) {
			e.printStackTrace();
        }
boolean res;
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            res =  true;
        else if (menuItems == null)
			res =  false;
		else {
		
		for (B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                try {
                    if (bmi.addToBar) {
                        java.lang.reflect.Method m = android.view.MenuItem.class.getMethod("setShowAsAction", int.class);
                        m.invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
					e.printStackTrace();				}
            }
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        res = true;
        }
        return res;
    }
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The action bar home button is turned into the activity_actionbarhomeclick event and
        // consumed here.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
}
@Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
@Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
/**
 * The focus event is raised only when a handler for it exists.
 */
@Override
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Turns a menu item click into the B4A event for that item, passing the item title as the
	 * sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns this class, which serves as the target for the HTTP job and for CallSubDelayed2.
     */
    public static Class<?> getObject() {
		return map.class;
	}
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Raises one activity_permissionresult event per permission, in array order, each carrying
		// the permission name and whether it was granted. The same index is used for both arrays.
		for (int i = 0; i < permissions.length; i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}

	/**
	 * The list is created lazily on the first item, so menuItems stays null while no item has been
	 * added.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
		
	}
    /**
     * A hook gets the key first. Whether activity_keypress exists is looked up once and cached. On
     * API 18 and later the back key is consumed at once and handled in a posted runnable. Other
     * keys are handled synchronously, and unhandled ones fall through to the default behaviour.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress and treats a null or true result as consumed. A false result for
	 * any key other than back is passed on as unhandled.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res.booleanValue())
				return true;
			// Back key with an unhandled keypress closes the activity
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	/**
	 * Works like onKeyDown without the deferred back-key path. A null or true result from
	 * activity_keyup consumes the key.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res.booleanValue())
				return true;
			else
				return super.onKeyUp(keyCode, event);
		}
		else
			return super.onKeyUp(keyCode, event);
	}
	/**
	 * Null until first checked, then caches whether the key handlers exist.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it instead of the launching
		// intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that arrives before afterFirstLayout has built _activity raises nothing.
        if (_activity == null)
            return;
		Msgbox.dismiss(true);
        // UserClosed is whether the activity is finishing. _activity_pause uses it to decide
        // whether to drop the map references.
        BA.LogInfo("** Activity (map) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops the layout poll and any queued ResumeMessage from acting on
        // this paused instance.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // The posted resume event is skipped before the first layout, because afterFirstLayout
        // raises activity_resume itself in that case.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly and raises activity_resume only if that same instance is still
     * current when the message runs. A pause or a newer instance in between cancels it.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (map) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result is forwarded to the runtime first, and then any hook is run with the request
		// and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which the runtime dispatches to _globals.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
}

/*
 * Runs an Android service that downloads the links passed to it in a Map and hands each result to
 * a target component. _download records every key and value in _tasks and starts one httpjob per
 * link not already listed in _ongoingtasks. When a job finishes, _jobdone clears that link's entry
 * and, if the job succeeded, sends either the response text or a bitmap to _targetactivity,
 * depending on _extratype. The static maps are shared across the process and are initialized in
 * _service_create. onCreate builds processBA once per process, and each start reaches the
 * service_start event through handleStart.
 */
package com.quavovex.tehransabt;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.reflect.Method;

//Service
public class notificationdownloader extends Service {
	/**
	 * Set to the running instance in onCreate and cleared again in onDestroy.
	 */
	static notificationdownloader mostCurrent;
	/**
	 * Static, so it survives service re-creation; it is only built the first time onCreate runs in
	 * the process.
	 */
	public static BA processBA;
    
    @Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.quavovex.tehransabt", "com.quavovex.tehransabt.notificationdownloader");
			if (BA.isShellModeRuntimeCheck(processBA)) 
				processBA.raiseEvent2(null, true, "SHELL", false);		
			try {
                // Reflectively calls main's static initializeProcessGlobals; any failure is
                // rethrown unchecked and aborts onCreate.
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
                c.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Fills htSubs from this class's methods; handleStart later looks up service_start in
            // that table.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) 
			processBA.raiseEvent2(null, true, "CREATE", true, "com.quavovex.tehransabt.notificationdownloader", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		// When this returns false, service_create is not raised here, and the deferred runnable in
		// onStartCommand raises it before the first start.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (notificationdownloader) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
		@Override
	public void onStart(Intent intent, int startId) {
		// Forwards the older onStart callback into the same path, with zero flags and start id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// If StarterHelper declines the runnable, the start is queued through addWaitForLayout,
    	// which raises service_create, runs handleStart and then removes the wait.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }
        })) {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (notificationdownloader) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY tells the system not to recreate the service after killing it unless a
		// new start arrives.
		return Service.START_NOT_STICKY;
    }
    @Override
	public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
	}
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (notificationdownloader) Start **");
    	Method startEvent = processBA.htSubs.get("service_start");
    	// With no service_start sub registered, a start raises nothing.
    	if (startEvent != null) {
    		// An IntentWrapper is only built when the sub declares a parameter.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			if (intent != null) {
    				// Intents relayed by notificationdownloader_BR carry the broadcast under
    				// b4a_internal_intent, so it is unwrapped here; a null intent leaves the
    				// wrapper unset.
    				if (intent.hasExtra("b4a_internal_intent"))
    					iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
    				else
    					iw.setObject(intent);
    			}
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (notificationdownloader) Destroy **");
        // Raised before service is cleared, so the destroy sub can still reach it.
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	public static Class<?> getObject() {
		return notificationdownloader.class;
	}
    
    private ServiceHelper _service; 
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.collections.Map _cache = null;
public static anywheresoftware.b4a.objects.collections.Map _tasks = null;
public static anywheresoftware.b4a.objects.collections.Map _ongoingtasks = null;
public static Object _targetactivity = null;
public static boolean _bsilentupdate = false;
public static int _extratype = 0;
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
public map _map = null;
public firebasemessaging _firebasemessaging = null;
public sendrequest _sendrequest = null;
public contacttype _contacttype = null;
public starter _starter = null;
public contactagents _contactagents = null;
public isoinfo _isoinfo = null;
public isolist _isolist = null;
public notificationlauncher _notificationlauncher = null;
public pushserviceimagedownloader _pushserviceimagedownloader = null;
public peygiri _peygiri = null;
public subcategory2 _subcategory2 = null;
public isocategory _isocategory = null;
public isosearch _isosearch = null;
public notification _notification = null;
public registration _registration = null;
public downloaderservice _downloaderservice = null;
public static String  _activityispaused() throws Exception{
// Only _tasks is emptied; _ongoingtasks keeps its entries, so links still in flight are not
// requested again until their jobs end.
_tasks.Clear();
return "";
}
public static String  _download(anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
{
final int step2 = 1;
// With 3 entries the limit is 2, so i runs 0 to 2; an empty map gives -1 and the loop never runs.
final int limit2 = (int) (_data.getSize()-1);
for (int i = 0; i <= limit2; i = i + step2) {
// Every pair is stored, even when its link is already downloading.
_tasks.Put(_data.GetKeyAt(i),_data.GetValueAt(i));
final String _link = BA.ObjectToString(_data.GetValueAt(i));
// each link is downloaded only once while a job for it is still running
if (_ongoingtasks.ContainsKey((Object)(_link))==anywheresoftware.b4a.keywords.Common.False) { 
// Marked before the job starts, so a URL that appears under two keys in the same map yields one
// job.
_ongoingtasks.Put((Object)(_link),(Object)(""));
final anywheresoftware.b4a.samples.httputils2.httpjob _job = new anywheresoftware.b4a.samples.httputils2.httpjob();
// The job is named after its link, which lets _jobdone clear the right _ongoingtasks entry through
// _jobname.
_job._initialize(processBA,_link,notificationdownloader.getObject());
_job._download(_link);
// Set after _download because _getrequest returns the request that _download created.
_job._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:20.0) Gecko/20100101 Firefox/20.0");
 };
 }
};
return "";
}
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
// Removed whether or not the job succeeded, so a failed link can be requested again.
_ongoingtasks.Remove(_job._jobname);
if (_job._success) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// Delivery goes through CallSubDelayed2, so the target's sub runs when that component is ready to
// handle it.
if (_tasks.IsInitialized()) { 
try { // extratype 1: the response is text, otherwise a bitmap
// A value of 1 sends text to UpdateData; any other value, including the default 0, decodes a
// bitmap for UpdateBitmapData.
if (_extratype==1) { 
final String _json = _job._getstring();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_targetactivity,"UpdateData",(Object)(_json));
 }else {
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp = _job._getbitmap();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_targetactivity,"UpdateBitmapData",(Object)(_bmp));
 };
 } 
       catch (Exception e19) {
			// A failure while reading or delivering the response is recorded on processBA; the job
			// is still released below.
			processBA.setLastException(e19);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
// Runs on both the success and failure paths.
_job._release();
return "";
}
public static String  _process_globals() throws Exception{
_cache = new anywheresoftware.b4a.objects.collections.Map();
_tasks = new anywheresoftware.b4a.objects.collections.Map();
_ongoingtasks = new anywheresoftware.b4a.objects.collections.Map();
_targetactivity = new Object();
// These defaults leave the service in bitmap mode until _extratype is set to 1.
_bsilentupdate = anywheresoftware.b4a.keywords.Common.True;
_extratype = (int) (0);
return "";
}
public static String  _service_create() throws Exception{
// Must run before _download, which puts into _tasks and _ongoingtasks.
_tasks.Initialize();
_cache.Initialize();
_ongoingtasks.Initialize();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static class notificationdownloader_BR extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Turns any received broadcast into a start of this service and wraps the original intent
		// as an extra.
		Intent in = new Intent(context, notificationdownloader.class);
		if (intent != null)
			in.putExtra("b4a_internal_intent", intent);
		context.startService(in);
	}
}
}

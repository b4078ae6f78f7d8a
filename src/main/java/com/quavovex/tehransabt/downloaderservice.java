/*
 * Downloads one URL inside an Android service. Starting the service raises service_start, which
 * creates an httpjob for the static _download_address. When the job reports back through _jobdone,
 * the response body is written to _download_filename in the internal directory and the service
 * stops itself. The lifecycle callbacks forward to the BA event dispatcher, creating the shared
 * processBA once per process. Callers must set both static fields before starting the service,
 * because the address is read at start and the file name only at completion.
 */
package com.quavovex.tehransabt;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

//Service
public class downloaderservice extends Service {
	/**
	 * Set in onCreate and cleared in onDestroy, so it is non-null only while a service instance is
	 * alive.
	 */
	static downloaderservice mostCurrent;
	public static BA processBA;

    @Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
		// processBA outlives the service instance; it is built on the first create in the process
		// only, and later creates reuse its loaded subs.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.quavovex.tehransabt", "com.quavovex.tehransabt.downloaderservice");
			try {
                // Runs main's once-guarded process globals by reflection; if this is the first
                // caller in the process, the two download fields are reset to empty here.
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
                c.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        processBA.service = this;
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (downloaderservice) Create ***");
        processBA.raiseEvent(null, "service_create");
	}
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                BA.LogInfo("** Service (downloaderservice) Start **");
                anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
                iw.setObject(intent);
                processBA.raiseEvent(null, "service_start", iw);
            }
        });
		// With START_NOT_STICKY the system does not recreate the service after its process is
		// killed, so an interrupted download is not resumed.
		return Service.START_NOT_STICKY;
    }
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (downloaderservice) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	public static Class<?> getObject() {
		return downloaderservice.class;
	}
public static String _download_address = "";
public static String _download_filename = "";
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
if (_job._success) { 
// Append is False, so an existing file of the same name is overwritten.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_download_filename,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_job._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
 };
// Runs on success and failure alike, and the service then stops either way; on failure no file is
// opened or changed.
_job._release();
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(downloaderservice.getObject()));
return "";
}
public static String  _process_globals() throws Exception{
_download_address = "";
_download_filename = "";
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
// The job is named Download and targets this class, so its completion arrives in _jobdone above.
_job._initialize(processBA,"Download",downloaderservice.getObject());
_job._download(_download_address);
return "";
}
}

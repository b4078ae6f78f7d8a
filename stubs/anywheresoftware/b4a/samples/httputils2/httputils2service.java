// Stand-in for the HttpUtils2 library's service (written for this project): it runs the jobs on
// background threads while it is started and hands each finished job to its target's JobDone sub.
package anywheresoftware.b4a.samples.httputils2;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class httputils2service extends Service {
	private static final ExecutorService pool = Executors.newCachedThreadPool();

	public static Class<?> getObject() {
		return httputils2service.class;
	}

	/** Sends the job's request once the calling sub has returned. */
	static void submitJob(final httpjob job) {
		BA.handler.post(new Runnable() {
			public void run() {
				BA.applicationContext.startService(new Intent(BA.applicationContext, httputils2service.class));
				pool.execute(new Runnable() {
					public void run() {
						job.execute();
						Common.CallSubDelayed2(job.ba, job._target, "JobDone", job);
					}
				});
			}
		});
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

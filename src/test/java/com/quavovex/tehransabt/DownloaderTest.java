/*
 * Exercises the notification downloader service and the file downloader service under Robolectric.
 * Responses are registered through App.serve at paths under HOST, and requested URLs are counted
 * from App.requests. Before each test the service's broadcast receiver is fired so that it starts
 * the service, and the started intent is run through a Robolectric service controller. The static
 * _targetactivity is then pointed at Target, whose static subs record what the downloader
 * delivers. Tests set the static _extratype, call _download with a Map of links, and block in
 * App.waitFor until Target.received or the request log reaches the expected state.
 */
package com.quavovex.tehransabt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {
	/**
	 * Prefix of every link; hits() counts App.requests entries equal to HOST plus a path, so links
	 * must use exactly this string.
	 */
	private static final String HOST = "http://203.0.113.58:2233";

	/** Plays the activity that asks notificationdownloader for its data. */
	public static class Target {
		/**
		 * Written by the subs the downloader calls and read by waitFor's polling; a copy-on-write
		 * list lets both happen without locking, and startService clears it so each test starts
		 * empty.
		 */
		static final List<Object> received = new CopyOnWriteArrayList<Object>();

		/**
		 * Receives each text download; with _extratype 1 the bodies of a.json and b.json arrive
		 * here.
		 */
		public static String _updatedata(String json) {
			received.add(json);
			return "";
		}

		/**
		 * Receives each image download already wrapped; the first test reads its width.
		 */
		public static String _updatebitmapdata(CanvasWrapper.BitmapWrapper bitmap) {
			received.add(bitmap);
			return "";
		}
	}

	@Before
	public void startService() throws Exception {
		Target.received.clear();
		// Firing the receiver with any intent makes notificationdownloader start itself; the
		// intent it started is taken from the shadow application and driven through create and
		// startCommand.
		new notificationdownloader.notificationdownloader_BR().onReceive(RuntimeEnvironment.getApplication(), new Intent("test"));
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildService(notificationdownloader.class, started).create().startCommand(0, 1);
		// Redirects deliveries to Target's static subs instead of a real activity.
		notificationdownloader._targetactivity = Target.class;
		// Both JSON bodies are served in every test, while paths such as /missing and /none.apk
		// get no registered response.
		App.serve("/a.json", 200, "{\"a\":1}".getBytes(StandardCharsets.UTF_8));
		App.serve("/b.json", 200, "{\"b\":2}".getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Builds the Map that _download takes, keys k0, k1 and so on with full URLs as values;
	 * links("/a.json") gives {k0: HOST + "/a.json"}.
	 */
	private static Map links(String... paths) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i < paths.length; i++)
			m.Put("k" + i, HOST + paths[i]);
		return m;
	}

	private static long hits(String path) {
		return Collections.frequency(App.requests, HOST + path);
	}

	@Test
	public void textGoesToUpdateDataAndBitmapsToUpdateBitmapData() throws Exception {
		// As the assertions show, 1 routes results to _updatedata as text and 0 routes them to
		// _updatebitmapdata as bitmaps.
		notificationdownloader._extratype = 1;
		notificationdownloader._download(links("/a.json", "/b.json"));
		App.waitFor(() -> Target.received.size() == 2);
		assertTrue(Target.received.contains("{\"a\":1}"));
		assertTrue(Target.received.contains("{\"b\":2}"));
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 3x2 PNG is encoded in memory so the bitmap path can be checked by its width of 3.
		Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		App.serve("/p.png", 200, png.toByteArray());
		notificationdownloader._extratype = 0;
		notificationdownloader._download(links("/p.png"));
		App.waitFor(() -> Target.received.size() == 3);
		// Index 2 holds the bitmap because both text payloads were received before this download
		// started.
		assertEquals(3, ((CanvasWrapper.BitmapWrapper) Target.received.get(2)).getWidth());
	}

	@Test
	public void aLinkIsFetchedOnceWhileRunningAndAgainAfterAFailure() throws Exception {
		notificationdownloader._extratype = 1;
		// The same link is queued twice before the first fetch ends; only one request may reach
		// the server.
		notificationdownloader._download(links("/a.json"));
		notificationdownloader._download(links("/a.json"));
		App.waitFor(() -> Target.received.size() == 1);
		// Idling before counting gives a duplicate request the chance to show up in App.requests.
		App.idle();
		assertEquals(1, hits("/a.json"));
		notificationdownloader._download(links("/missing"));
		// Waiting until the failed link leaves _ongoingtasks ensures the next call is not treated
		// as a repeat of a running task.
		App.waitFor(() -> hits("/missing") == 1 && !notificationdownloader._ongoingtasks.ContainsKey(HOST + "/missing"));
		notificationdownloader._download(links("/missing"));
		App.waitFor(() -> hits("/missing") == 2);
		// The failed fetches delivered nothing, so only the a.json text is present.
		assertEquals(1, Target.received.size());
		// Equivalent to expecting _tasks to hold one entry: 1 + 2 = 3.
		assertEquals(3, notificationdownloader._tasks.getSize() + 2);
		notificationdownloader._activityispaused();
		assertEquals(0, notificationdownloader._tasks.getSize());
	}

	@Test
	public void downloaderServiceSavesTheFileOnlyOnSuccess() throws Exception {
		java.io.File dir = new java.io.File(Common.File.getDirInternal());
		downloaderservice._download_address = HOST + "/none.apk";
		downloaderservice._download_filename = "none.apk";
		// none.apk has no served response, so the service requests it once and stops, and no file
		// may be written.
		Robolectric.buildService(downloaderservice.class).create().startCommand(0, 1);
		App.waitFor(() -> hits("/none.apk") == 1);
		App.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService() != null);
		assertFalse(new java.io.File(dir, "none.apk").exists());
		downloaderservice._download_address = HOST + "/b.json";
		downloaderservice._download_filename = "b.json";
		Robolectric.buildService(downloaderservice.class).create().startCommand(0, 1);
		// b.json is served, so its body must be saved under the given filename with identical
		// content.
		App.waitFor(() -> new java.io.File(dir, "b.json").exists());
		assertEquals("{\"b\":2}", Common.File.ReadString(dir.getPath(), "b.json"));
	}
}

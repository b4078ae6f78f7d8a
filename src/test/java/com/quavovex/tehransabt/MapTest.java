/*
 * Drives the map activity under Robolectric with a GoogleMap whose markers, polylines and camera
 * are read directly. Before each test, a GPS fix at 35.70, 51.40 with 12 m accuracy is made the
 * last known location. The screen is then started through App.startMap, and its map is taken from
 * _googlemap1. Tests click the screen's image views, serve Directions XML through App.serve,
 * simulate location updates and package installs, and check markers, camera, route, toasts,
 * dialogs and services.
 */
package com.quavovex.tehransabt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapTest {
	/**
	 * Minimal Directions reply: a leg distance of 300, one step of 600, and an encoded overview
	 * polyline that the tests expect to yield three points.
	 */
	private static final String DIRECTIONS = "<DirectionsResponse><route><leg><distance><value>300</value></distance>"
			+ "<step><distance><value>600</value></distance></step></leg><overview_polyline><points>_p~iF~ps|U_ulLnnqC_mqNvxq`@</points>"
			+ "</overview_polyline></route></DirectionsResponse>";
	private LocationManager locations;
	private ActivityController<map> screen;
	private GoogleMap gm;

	/**
	 * A GPS-provider fix with accuracy in metres, stamped with the current time.
	 */
	private static Location at(double lat, double lon, float accuracy) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		l.setAccuracy(accuracy);
		l.setTime(System.currentTimeMillis());
		return l;
	}

	@Before
	public void openMap() {
		locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// Seeding the last known location lets the screen find a position without any update;
		// register and navigate rely on 35.70, 51.40.
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, at(35.70, 51.40, 12));
		screen = App.startMap();
		gm = screen.get()._googlemap1.getObject();
	}

	@Test
	public void readyShowsTheOfficeAndAMarkerTapMovesTheCamera() {
		// When ready, the only marker is the office at 35.758165, 51.408489, with the camera
		// centred on it at zoom 15.
		assertEquals(1, gm.markers.size());
		assertEquals(new LatLng(35.758165, 51.408489), gm.markers.get(0).position);
		assertEquals(new LatLng(35.758165, 51.408489), gm.getCameraPosition().target);
		assertEquals(15, gm.getCameraPosition().zoom, 0);
		assertEquals(GoogleMap.MAP_TYPE_NORMAL, gm.getMapType());
		// Tapping another marker must be handled (true) and must move the camera to it at zoom 14.
		GoogleMap.Marker other = gm.addMarker(new LatLng(35.6, 51.3), "", null);
		assertTrue(gm.tapMarker(other));
		assertEquals(new LatLng(35.6, 51.3), gm.getCameraPosition().target);
		assertEquals(14, gm.getCameraPosition().zoom, 0);
	}

	@Test
	public void registerPointMarksAndSavesMyLocationAndClearPointRemovesIt() throws Exception {
		// The seeded fix comes back, accuracy 12.
		assertEquals(12, map._getlastlocation().Accuracy, 0);
		map m = screen.get();
		// After register only one marker remains, at my position rather than the office, and the
		// position is kept in _mysavedlocation.
		m._imgregister.getObject().performClick();
		assertEquals(1, gm.markers.size());
		assertEquals(new LatLng(35.70, 51.40), gm.markers.get(0).position);
		assertEquals(35.70, m._mysavedlocation.getLatitude(), 0);
		assertEquals(new LatLng(35.70, 51.40), gm.getCameraPosition().target);
		// Reset removes every marker and leaves the saved location wrapping null.
		m._imgreset.getObject().performClick();
		assertEquals(0, gm.markers.size());
		assertNull(m._mysavedlocation.getObject());
	}

	@Test
	public void navigateDrawsTheRouteFromMyLocation() throws Exception {
		App.serve("/maps/api/directions/xml", 200, DIRECTIONS.getBytes(StandardCharsets.UTF_8));
		screen.get()._imgnavigate.getObject().performClick();
		// Camera bounds appearing is how the test knows the directions reply has been handled.
		App.waitFor(() -> gm.getCameraBounds() != null);
		// The query goes from the seeded position to the office, with numbers in their shortest
		// form (35.7, not 35.70).
		assertTrue(App.requests.get(App.requests.size() - 1).contains("origin=35.7,51.4&destination=35.758165,51.408489"));
		// The distance is the leg value plus the step value: 300 + 600 = 900.
		assertEquals(300 + 600, map._iactualdistance);
		GoogleMap.Polyline route = gm.polylines.get(0);
		assertEquals(3, route.points.size());
		assertEquals(new LatLng(40.7, -120.95), route.points.get(1));
		// A second marker is placed at my position with snippet "0".
		GoogleMap.Marker mine = gm.markers.get(1);
		assertEquals("0", mine.snippet);
		assertEquals(new LatLng(35.70, 51.40), mine.position);
		assertTrue(gm.isMyLocationEnabled());
		// The bounds span only the route points; my position at 35.70, 51.40 lies outside them.
		assertEquals(new LatLng(38.5, -126.453), gm.getCameraBounds().southwest);
		assertEquals(new LatLng(43.252, -120.2), gm.getCameraBounds().northeast);
	}

	@Test
	public void navigateKeepsTheMetresOfARouteOverAKilometre() throws Exception {
		// Replacing 600 with 1250 makes the total 1550, which must stay a count of metres, not
		// become kilometres.
		App.serve("/maps/api/directions/xml", 200, DIRECTIONS.replace("600", "1250").getBytes(StandardCharsets.UTF_8));
		screen.get()._imgnavigate.getObject().performClick();
		App.waitFor(() -> gm.getCameraBounds() != null);
		assertEquals(300 + 1250, map._iactualdistance);
	}

	@Test
	public void navigateToastsWithoutALocationOrAnAnswer() throws Exception {
		// A 500 reply with an empty body must produce the error toast and draw no polyline.
		App.serve("/maps/api/directions/xml", 500, new byte[0]);
		screen.get()._imgnavigate.getObject().performClick();
		App.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u064a\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a", ShadowToast.getTextOfLatestToast());
		assertEquals(0, gm.polylines.size());
		// With _mylocation emptied, navigate toasts its other message at once, so no waiting is
		// needed.
		screen.get()._mylocation.setObject(null);
		screen.get()._imgnavigate.getObject().performClick();
		assertEquals("\u0645\u062d\u0644 \u0634\u0645\u0627 \u0645\u0648\u0642\u0639\u064a\u062a \u064a\u0627\u0628\u06cc \u0646\u0634\u062f\u0647 \u0627\u0633\u062a", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreTogglesThePanelAndALocationChangeStopsListening() throws Exception {
		map m = screen.get();
		// Each click on more flips _pnlmore's visibility.
		m._imgmore.getObject().performClick();
		assertTrue(m._pnlmore.getVisible());
		m._imgmore.getObject().performClick();
		assertFalse(m._pnlmore.getVisible());
		// The first update is taken into _mylocation, but the second, at 35.9, is not, which shows
		// the screen stops listening after one change.
		shadowOf(locations).simulateLocation(at(35.71, 51.41, 5));
		App.idle();
		assertEquals(35.71, m._mylocation.getLatitude(), 0);
		shadowOf(locations).simulateLocation(at(35.9, 51.9, 5));
		App.idle();
		assertEquals(35.71, m._mylocation.getLatitude(), 0);
	}

	@Test
	public void showMapAsksToInstallPlayServicesAndDownloadsIt() throws Exception {
		// Arbitrary bytes; the saved file must match them exactly.
		byte[] apk = {'P', 'K', 3, 4, 0, 1, 2};
		App.serve("/download/com.google.android.gms.apk", 200, apk);
		// Queued before _showmap is called so that the positive button is pressed once the install
		// dialog is up and the main looper runs.
		new Handler(Looper.getMainLooper()).post(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick());
		// No Play services package is installed here, so _showmap asks to install it.
		map._showmap();
		android.content.Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(downloaderservice.class.getName(), started.getComponent().getClassName());
		// Robolectric records a started service without running it, so the intent is driven by
		// hand.
		org.robolectric.Robolectric.buildService(downloaderservice.class, started).create().startCommand(0, 1);
		java.io.File saved = new java.io.File(Common.File.getDirInternal(), "com.google.android.gms.apk");
		App.waitFor(saved::exists);
		assertArrayEquals(apk, java.nio.file.Files.readAllBytes(saved.toPath()));
		// The download uses https with the same host and port.
		assertTrue(App.requests.contains("https://203.0.113.58:2233/download/com.google.android.gms.apk"));
	}

	@Test
	public void showMapWithPlayServicesBuildsTheMapInItsPanel() throws Exception {
		// Installing a package named com.google.android.gms makes _showmap build the map instead
		// of asking.
		PackageInfo gms = new PackageInfo();
		gms.packageName = "com.google.android.gms";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
		map m = screen.get();
		map._showmap();
		App.idle();
		// The map fragment becomes the first child of _mappanel, and its map gets one marker.
		assertEquals(m._mapfragment1.getObject(), m._mappanel.getObject().getChildAt(0));
		assertEquals(1, m._mapfragment1.GetMap().getObject().markers.size());
	}

	@Test
	public void leavingTheScreenForGoodStopsTheHttpService() {
		// finish followed by pause leaves the screen for good; it must drop _mapfragment1 and stop
		// httputils2service.
		screen.get().finish();
		screen.pause();
		assertNull(screen.get()._mapfragment1);
		assertEquals(httputils2service.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
	}
}

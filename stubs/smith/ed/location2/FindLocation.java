// Stand-in for the FindLocation library (written for this project): Android's LocationManager,
// raising <event>_locationchanged(lon, lat, altitude, accuracy, bearing, provider, speed, time).
package smith.ed.location2;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.List;

public class FindLocation {
	private BA ba;
	private String event;
	private LocationManager manager;
	private final Listener gps = new Listener(), network = new Listener();

	private class Listener implements LocationListener {
		public void onLocationChanged(Location l) {
			ba.raiseEvent(this, event + "_locationchanged", l.getLongitude(), l.getLatitude(), l.getAltitude(), l.getAccuracy(),
					l.getBearing(), l.getProvider(), l.getSpeed(), l.getTime());
		}
	}

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		event = eventName.toLowerCase(BA.cul);
		manager = (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
	}

	public void requestGPSLocation(long minTime, float minDistance) {
		manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, gps, Looper.getMainLooper());
	}

	public void requestNetworkLocation(long minTime, float minDistance) {
		manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistance, network, Looper.getMainLooper());
	}

	public void stopGPSListening() {
		manager.removeUpdates(gps);
	}

	public void stopNetworkListening() {
		manager.removeUpdates(network);
	}

	/**
	 * The provider's last location as [provider, time, lat, lon, accuracy] (zeros when it has none);
	 * for the provider "null", those five for every provider in a row.
	 */
	public List<Object> findLastLocation(String provider) {
		List<Object> result = new ArrayList<Object>();
		for (String p : provider.equals("null") ? manager.getAllProviders() : List.of(provider)) {
			Location l = manager.getLastKnownLocation(p);
			result.add(p);
			result.add(l == null ? 0L : l.getTime());
			result.add(l == null ? 0d : l.getLatitude());
			result.add(l == null ? 0d : l.getLongitude());
			result.add(l == null ? 0f : l.getAccuracy());
		}
		return result;
	}
}

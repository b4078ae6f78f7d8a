// Plain stand-in for the GoogleMapsExtras library (written for this project): only AnimateToBounds.
package uk.co.martinpearman.b4a.googlemapsextras;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;

public class GoogleMapsExtras {
	public static void AnimateToBounds(GoogleMap map, LatLngBounds bounds, int padding) {
		map.animateCamera(bounds, padding);
	}
}

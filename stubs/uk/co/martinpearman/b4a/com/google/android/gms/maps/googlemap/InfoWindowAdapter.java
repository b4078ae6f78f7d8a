// Plain stand-in for the GoogleMapsExtras InfoWindowAdapter (written for this project): map only
// creates one.
package uk.co.martinpearman.b4a.com.google.android.gms.maps.googlemap;

public class InfoWindowAdapter {
}

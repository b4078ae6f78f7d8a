// Plain stand-in for Google's GoogleMap (written for this project): the map is a renderer backed by
// Google Play services, which this host lacks; this one keeps the map's state (type, markers,
// polylines, camera, my-location layer) where code and tests can read it, and draws nothing.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
	public static final int MAP_TYPE_NORMAL = 1;
	public final List<Marker> markers = new ArrayList<Marker>();
	public final List<Polyline> polylines = new ArrayList<Polyline>();
	public final UiSettings uiSettings = new UiSettings();
	private final Context context;
	private int mapType = MAP_TYPE_NORMAL;
	private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
	private LatLngBounds cameraBounds;
	private boolean myLocationEnabled;
	private OnMarkerClickListener markerClickListener;
	private OnMapClickListener mapClickListener;

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public class Marker {
		public final LatLng position;
		public final Bitmap icon;
		public String title, snippet;

		Marker(LatLng position, String title, Bitmap icon) {
			this.position = position;
			this.title = title;
			this.icon = icon;
		}

		public void remove() {
			markers.remove(this);
		}
	}

	public class Polyline {
		public List<LatLng> points = new ArrayList<LatLng>();
		public int color;
		public float width;

		public void remove() {
			polylines.remove(this);
		}
	}

	public static class UiSettings {
		public boolean myLocationButtonEnabled, zoomControlsEnabled = true;
	}

	public GoogleMap(Context context) {
		this.context = context;
	}

	public Marker addMarker(LatLng position, String title, Bitmap icon) {
		Marker m = new Marker(position, title, icon);
		markers.add(m);
		return m;
	}

	public Polyline addPolyline() {
		Polyline p = new Polyline();
		polylines.add(p);
		return p;
	}

	public void animateCamera(CameraPosition position) {
		camera = position;
		cameraBounds = null;
	}

	/** Moves the camera so that the bounds fill the view. */
	public void animateCamera(LatLngBounds bounds, int padding) {
		camera = new CameraPosition(bounds.getCenter(), camera.zoom, 0, 0);
		cameraBounds = bounds;
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	/** The bounds the camera was last fitted to, or null after a move to a position. */
	public LatLngBounds getCameraBounds() {
		return cameraBounds;
	}

	public int getMapType() {
		return mapType;
	}

	public void setMapType(int type) {
		mapType = type;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	/** The device's last known location while the my-location layer is on, else null. */
	public Location getMyLocation() {
		if (!myLocationEnabled)
			return null;
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location l = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		return l != null ? l : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	/** What the renderer does when the user taps a marker. */
	public boolean tapMarker(Marker marker) {
		return markerClickListener != null && markerClickListener.onMarkerClick(marker);
	}

	/** What the renderer does when the user taps the map away from the markers. */
	public void tapMap(LatLng point) {
		if (mapClickListener != null)
			mapClickListener.onMapClick(point);
	}
}

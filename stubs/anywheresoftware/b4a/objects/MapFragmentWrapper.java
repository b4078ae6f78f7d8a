// Plain stand-in for B4A's Google Maps library (written for this project): the fragment is an
// empty view holding a stand-in GoogleMap; it raises <event>_ready once the map exists, and a tap
// that the renderer reports raises <event>_markerclick(marker) or <event>_click(latlng).
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.objects.collections.List;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class MapFragmentWrapper extends ViewWrapper<View> {
	private GoogleMap map;

	@Override
	public void Initialize(BA ba, String eventName) {
		Initialize(ba, eventName, ba.vg);
	}

	public void Initialize(final BA ba, String eventName, ViewGroup parent) {
		final String event = eventName.toLowerCase(BA.cul);
		setObject(new FrameLayout(ba.context));
		parent.addView(getObject(), new BALayout.LayoutParams(0, 0, parent.getWidth(), parent.getHeight()));
		map = new GoogleMap(ba.context);
		map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
			public boolean onMarkerClick(GoogleMap.Marker marker) {
				return Boolean.TRUE.equals(ba.raiseEvent(null, event + "_markerclick", marker));
			}
		});
		map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
			public void onMapClick(LatLng point) {
				ba.raiseEvent(null, event + "_click", point);
			}
		});
		BA.handler.post(new Runnable() {
			public void run() {
				ba.raiseEvent(null, event + "_ready");
			}
		});
	}

	public GoogleMapWrapper GetMap() {
		GoogleMapWrapper w = new GoogleMapWrapper();
		w.setObject(map);
		return w;
	}

	/** True when the package com.google.android.gms is installed. */
	public boolean IsGooglePlayServicesAvailable(BA ba) {
		// This only checks that the package is installed, while the library asks Google Play
		// services whether a usable version is present.
		try {
			BA.applicationContext.getPackageManager().getPackageInfo("com.google.android.gms", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static class GoogleMapWrapper extends AbsObjectWrapper<GoogleMap> {
		public MarkerWrapper AddMarker3(double lat, double lon, String title, Bitmap icon) {
			MarkerWrapper m = new MarkerWrapper();
			m.setObject(getObject().addMarker(new LatLng(lat, lon), title, icon));
			return m;
		}

		public PolylineWrapper AddPolyline() {
			PolylineWrapper p = new PolylineWrapper();
			p.setObject(getObject().addPolyline());
			return p;
		}

		public void AnimateCamera(CameraPosition position) {
			getObject().animateCamera(position);
		}

		public void setMapType(int type) {
			getObject().setMapType(type);
		}

		public UiSettingsWrapper GetUiSettings() {
			UiSettingsWrapper u = new UiSettingsWrapper();
			u.setObject(getObject().uiSettings);
			return u;
		}

		public void setMyLocationEnabled(boolean enabled) {
			getObject().setMyLocationEnabled(enabled);
		}

		public LocationWrapper getMyLocation() {
			LocationWrapper l = new LocationWrapper();
			l.setObject(getObject().getMyLocation());
			return l;
		}
	}

	public static class UiSettingsWrapper extends AbsObjectWrapper<GoogleMap.UiSettings> {
		public void setMyLocationButtonEnabled(boolean enabled) {
			getObject().myLocationButtonEnabled = enabled;
		}

		public void setZoomControlsEnabled(boolean enabled) {
			getObject().zoomControlsEnabled = enabled;
		}
	}

	public static class MarkerWrapper extends AbsObjectWrapper<GoogleMap.Marker> {
		public void Remove() {
			getObject().remove();
		}

		public void setSnippet(String snippet) {
			getObject().snippet = snippet;
		}

		public LatLngWrapper getPosition() {
			LatLngWrapper l = new LatLngWrapper();
			l.setObject(getObject().position);
			return l;
		}
	}

	public static class CameraPositionWrapper extends AbsObjectWrapper<CameraPosition> {
		public void Initialize(double lat, double lon, float zoom) {
			setObject(new CameraPosition(new LatLng(lat, lon), zoom, 0, 0));
		}
	}

	public static class LatLngWrapper extends AbsObjectWrapper<LatLng> {
		public void Initialize(double lat, double lon) {
			setObject(new LatLng(lat, lon));
		}

		public double getLatitude() {
			return getObject().latitude;
		}

		public double getLongitude() {
			return getObject().longitude;
		}
	}

	public static class PolylineWrapper extends AbsObjectWrapper<GoogleMap.Polyline> {
		public void Remove() {
			getObject().remove();
		}

		public void setColor(int color) {
			getObject().color = color;
		}

		public void setWidth(float width) {
			getObject().width = width;
		}

		@SuppressWarnings("unchecked")
		public void setPoints(List points) {
			getObject().points = new java.util.ArrayList<LatLng>((java.util.List<LatLng>) (java.util.List<?>) points.getObject());
		}
	}
}

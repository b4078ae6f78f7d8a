/*
 * Runs the splash screen and then the map screen, as a user starting the app would. It prints
 * their view trees to standard output rather than asserting anything. Location permissions are
 * granted first, then the main activity is set up and the main looper is advanced 50 ms of virtual
 * time so that posted and short-delayed tasks run. The intent that the splash started builds the
 * map screen, which is advanced the same way before its views, map type, camera and markers are
 * printed. print walks each ViewGroup depth first, indenting children two spaces deeper.
 */
package com.quavovex.tehransabt;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a user would, with Robolectric as its host, and prints what the screens show. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		// Granted before any activity starts, so permission checks they make pass.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		main splash = Robolectric.buildActivity(main.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		print("splash", splash);
		// Building map from the intent main started passes along any extras it set.
		Intent next = shadowOf(splash).getNextStartedActivity();
		map screen = Robolectric.buildActivity(map.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		print("map", screen);
		GoogleMap gm = screen._googlemap1.getObject();
		System.out.println("  map type " + gm.getMapType() + ", camera at " + gm.getCameraPosition().target + " zoom " + gm.getCameraPosition().zoom);
		for (GoogleMap.Marker m : gm.markers)
			System.out.println("  marker at " + m.position + ", snippet " + m.snippet);
	}

	private static void print(String name, Activity activity) {
		ViewGroup layout = (ViewGroup) activity.findViewById(android.R.id.content);
		System.out.println("Screen " + name + " (" + layout.getWidth() + "x" + layout.getHeight() + "):");
		print(layout, "  ");
	}

	private static void print(ViewGroup group, String indent) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			// Only solid-colour backgrounds are reported, as eight hex digits with alpha first,
			// e.g. #FF000000 for opaque black.
			String colour = v.getBackground() instanceof ColorDrawable ? String.format(" colour #%08X", ((ColorDrawable) v.getBackground()).getColor()) : "";
			System.out.println(indent + v.getClass().getSimpleName() + " at " + v.getLeft() + "," + v.getTop() + " size " + v.getWidth() + "x" + v.getHeight()
					+ (v.getVisibility() == View.VISIBLE ? "" : " hidden") + colour);
			// Recurses into nested groups with a deeper indent.
			if (v instanceof ViewGroup)
				print((ViewGroup) v, indent + "  ");
		}
	}
}

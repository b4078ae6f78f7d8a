package com.quavovex.tehransabt;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app in the test's Robolectric host, and serves the app's HTTP requests on this machine. */
final class App {
	/** Path → [status, body] answered by the local server; requests records each request URI. */
	static final Map<String, Object[]> answers = new ConcurrentHashMap<String, Object[]>();
	static final List<String> requests = new CopyOnWriteArrayList<String>();
	private static HttpServer server;

	/** Launches main as the launcher does, with the location permissions granted. */
	static ActivityController<main> startMain() {
		main.isFirst = true;
		map.isFirst = true;
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
		idle();
		return c;
	}

	/** Launches main, then the map screen that main opens. */
	static ActivityController<map> startMap() {
		Intent next = shadowOf(startMain().get()).getNextStartedActivity();
		ActivityController<map> c = Robolectric.buildActivity(map.class, next).setup();
		idle();
		return c;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	/** Runs the main looper until the condition holds (at most 10 s). */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		boolean holds = false;
		for (int i = 0; i < 1000 && !(holds = condition.getAsBoolean()); i++) {
			Thread.sleep(10);
			idle();
		}
		if (!holds)
			throw new AssertionError("timed out");
	}

	/** Starts the local server once and points the JVM's HTTP proxy at it. */
	static void serve(String path, int status, byte[] body) throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", App::answer);
			server.start();
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		}
		answers.put(path, new Object[] {status, body});
	}

	private static void answer(HttpExchange e) throws IOException {
		requests.add(e.getRequestURI().toString());
		Object[] a = answers.getOrDefault(e.getRequestURI().getPath(), new Object[] {404, new byte[0]});
		byte[] body = (byte[]) a[1];
		e.sendResponseHeaders((Integer) a[0], body.length == 0 ? -1 : body.length);
		e.getResponseBody().write(body);
		e.close();
	}
}

package com.quavovex.tehransabt;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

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

	/** Starts the local servers once and points the JVM's HTTP and HTTPS proxies at them. */
	static void serve(String path, int status, byte[] body) throws Exception {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", App::answer);
			server.start();
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
			serveTls();
		}
		answers.put(path, new Object[] {status, body});
	}

	/**
	 * The same answers over TLS, with a new certificate for the app's download host that the JVM trusts,
	 * behind a proxy that tunnels every CONNECT to it.
	 */
	private static void serveTls() throws Exception {
		File store = File.createTempFile("app", ".p12");
		store.delete();
		store.deleteOnExit();
		new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "app", "-keyalg", "RSA",
				"-dname", "CN=203.0.113.58", "-ext", "san=ip:203.0.113.58", "-storetype", "PKCS12", "-keystore", store.getPath(),
				"-storepass", "secret").inheritIO().start().waitFor();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(store)) {
			keys.load(in, "secret".toCharArray());
		}
		KeyStore trusted = KeyStore.getInstance("PKCS12");
		trusted.load(null);
		trusted.setCertificateEntry("app", keys.getCertificate("app"));
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, "secret".toCharArray());
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(trusted);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(tls));
		https.createContext("/", App::answer);
		https.start();
		ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
		daemon(() -> {
			while (true)
				tunnel(proxy.accept(), https.getAddress().getPort());
		});
	}

	/** Reads the CONNECT request's head, answers 200 and then pipes both ways to the TLS server. */
	private static void tunnel(Socket client, int port) throws IOException {
		InputStream in = client.getInputStream();
		for (int last = 0, c; last != 0x0d0a0d0a && (c = in.read()) != -1;)
			last = last << 8 | c;
		Socket to = new Socket(InetAddress.getLoopbackAddress(), port);
		client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
		daemon(() -> in.transferTo(to.getOutputStream()));
		daemon(() -> to.getInputStream().transferTo(client.getOutputStream()));
	}

	private interface Work {
		void run() throws Exception;
	}

	private static void daemon(Work work) {
		Thread t = new Thread(() -> {
			try {
				work.run();
			} catch (Exception ignored) {
				// a closed connection ends its pipe
			}
		});
		t.setDaemon(true);
		t.start();
	}

	private static void answer(HttpExchange e) throws IOException {
		requests.add((e instanceof HttpsExchange ? "https://" + e.getRequestHeaders().getFirst("Host") : "") + e.getRequestURI());
		Object[] a = answers.getOrDefault(e.getRequestURI().getPath(), new Object[] {404, new byte[0]});
		byte[] body = (byte[]) a[1];
		e.sendResponseHeaders((Integer) a[0], body.length == 0 ? -1 : body.length);
		e.getResponseBody().write(body);
		e.close();
	}
}

package com.hp.ov.dynamicViews.servlets.ipv6;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Test helper: src/main/webapp in an embedded Jetty on a free port, at /topology, as web.xml
 * deploys it, over a topology file from src/test/resources.
 */
final class WebAppServer {

	/**
	 * 0 until the first request starts the server. It then stays up for the rest of the JVM.
	 */
	private static int port;

	/** Makes the topology server stand-in read this file of src/test/resources. */
	static void useTopology(String name) {
		// A relative path, resolved against the working directory, so the tests must run from the
		// project root.
		System.setProperty("topology.file", "src/test/resources/" + name);
	}

	/**
	 * Synchronized so that concurrent first calls start only one server.
	 */
	private static synchronized int port() throws Exception {
		if (port == 0) {
			// Port 0 lets the OS choose a free port; the real port is read back after start.
			Server server = new Server(0);
			WebAppContext context = new WebAppContext("src/main/webapp", "/topology");
			// The web app loads from the test classpath first. Otherwise it would get its own
			// copies of classes, with their own static state, apart from those the tests call
			// directly.
			context.setParentLoaderPriority(true);
			server.setHandler(context);
			server.start();
			port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
		}
		return port;
	}

	/** The body of a GET of a path under /topology. */
	static String get(String path) throws Exception {
		return get(path, null, null);
	}

	/** A GET with an Accept-Language (may be null) and a session cookie (may be null). */
	static String get(String path, String language, String cookie) throws Exception {
		HttpURLConnection c = connect(path, language, cookie);
		return read(c);
	}

	/** Opens a connection; its Set-Cookie header carries the session for a later request. */
	static HttpURLConnection connect(String path, String language, String cookie) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + port() + "/topology" + path).openConnection();
		if (language != null)
			c.setRequestProperty("Accept-Language", language);
		if (cookie != null)
			c.setRequestProperty("Cookie", cookie);
		return c;
	}

	static String read(HttpURLConnection c) throws Exception {
		// A status of 400 or more has its body on the error stream; getInputStream would throw for
		// it.
		InputStream in = (c.getResponseCode() < 400) ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;)
			bytes.write(buffer, 0, n);
		// Decoded as UTF-8, which the Japanese and Chinese checks need.
		return bytes.toString("UTF-8");
	}
}

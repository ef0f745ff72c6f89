/*
 * Stand-in for the app's web server, which can't be had here. It serves the two pages the app
 * calls, under the path of G's base URL on 127.0.0.1:80, and keeps the guestbook in memory:
 *   add-guestbook?q1=nickname&q2=message&q3=device id  keeps the post with the date it came;
 *   get-guestbook?q1=app code&q2=page                   answers that page of the posts, newest first,
 *     as {"a1":[nicknames],"a2":[messages],"a3":[dates]}, nicknames and messages URL-encoded.
 * Start it alone (as root, for port 80): java stubs/server/appserver/AppServer.java
 */
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppServer {

	static final String PATH = "/apps/MythsAndUrbanLegends/Version2/";
	static final int POSTS_PER_PAGE = 10;

	/** Nickname, message and date of each post, oldest first. */
	private final List<String[]> posts = new ArrayList<String[]>();

	public static HttpServer start() throws IOException {
		AppServer app = new AppServer();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext(PATH + "add-guestbook", e -> answer(e, app.add(query(e))));
		server.createContext(PATH + "get-guestbook", e -> answer(e, app.page(query(e))));
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start();
	}

	synchronized String add(Map<String, String> q) {
		String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		posts.add(new String[] { q.getOrDefault("q1", ""), q.getOrDefault("q2", ""), date });
		return "OK";
	}

	synchronized String page(Map<String, String> q) {
		int first = (Integer.parseInt(q.get("q2")) - 1) * POSTS_PER_PAGE;
		StringBuilder[] arrays = { new StringBuilder(), new StringBuilder(), new StringBuilder() };
		for (int i = first; i < first + POSTS_PER_PAGE && i < posts.size(); i++) {
			String[] post = posts.get(posts.size() - 1 - i);
			String[] values = { encode(post[0]), encode(post[1]), post[2] };
			for (int a = 0; a < 3; a++)
				arrays[a].append(i > first ? ",\"" : "\"").append(values[a]).append('"');
		}
		return "{\"a1\":[" + arrays[0] + "],\"a2\":[" + arrays[1] + "],\"a3\":[" + arrays[2] + "]}";
	}

	private static String encode(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	private static Map<String, String> query(HttpExchange e) {
		Map<String, String> q = new HashMap<String, String>();
		String raw = e.getRequestURI().getRawQuery();
		if (raw != null)
			for (String pair : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		return q;
	}

	private static void answer(HttpExchange e, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		e.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = e.getResponseBody()) {
			out.write(bytes);
		}
	}
}

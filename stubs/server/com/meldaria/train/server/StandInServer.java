/*
 * Stand-in for the app's backend, which cannot be had: a small HTTP server on loopback. It routes
 * on the last segment of the request path, case-insensitively, whatever the host the DAO names,
 * keeps its data in memory (loaded from seed.json beside this file) and answers with exactly the
 * properties of the entity the DAO parses, every value a string.
 * Run on its own: java -cp <test class path> com.meldaria.train.server.StandInServer [port]
 */
package com.meldaria.train.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.codehaus.jackson.map.ObjectMapper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandInServer {

	/** One endpoint: the answer (maps, lists and strings) is sent as JSON. */
	public interface Route {
		Object answer(Query q) throws Exception;
	}

	public final Store store;
	private final HttpServer http;
	private final Map<String, Route> routes = new HashMap<String, Route>();
	private final ObjectMapper mapper = new ObjectMapper();

	public StandInServer(int port) throws IOException {
		store = Store.seed();
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.setExecutor(Executors.newCachedThreadPool());
		http.createContext("/", this::handle);
		Users.register(this);
		Sales.register(this);
		Resources.register(this);
		Questions.register(this);
		Exams.register(this);
		Comments.register(this);
		Bank.register(this);
		Lessons.register(this);
		Courses.register(this);
		Specials.register(this);
		Camps.register(this);
		Home.register(this);
		Mine.register(this);
		Learning.register(this);
		Catalog.register(this);
		Categories.register(this);
	}

	public void route(String name, Route route) {
		routes.put(name.toLowerCase(), route);
	}

	public void start() {
		http.start();
	}

	public void stop() {
		http.stop(0);
	}

	/** The address the app's train.server setting points at. */
	public String address() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getRawPath();
		String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
		if (name.contains(".")) {
			name = name.substring(0, name.lastIndexOf('.'));
		}
		Route route = routes.get(name);
		int status = 200;
		byte[] body;
		try {
			if (path.startsWith("/files/")) {
				// A file of the "files" table as raw bytes, so that downloads learn its length
				Map<String, Object> file = store.find("files", "name", path.substring(7));
				status = file == null ? 404 : 200;
				body = String.valueOf(file == null ? "no such file: " + path : file.get("content")).getBytes("UTF-8");
			} else if (route == null) {
				status = 404;
				body = ("no such endpoint: " + path).getBytes("UTF-8");
			} else {
				Object answer;
				synchronized (store) {
					answer = route.answer(new Query(exchange.getRequestURI().getRawQuery()));
				}
				body = mapper.writeValueAsBytes(answer);
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			}
		} catch (Exception e) {
			status = 500;
			body = String.valueOf(e).getBytes("UTF-8");
		}
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
		server.start();
		System.out.println("stand-in server at " + server.address());
	}
}

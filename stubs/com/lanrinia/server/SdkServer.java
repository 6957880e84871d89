/*
 * Stand-in for the SDK's sign-in and billing server, on 127.0.0.1 over the JDK's HttpServer, at
 * the paths that TvInfoCode names. Every reply is HTTP 200 with JSON "code" (1 done, 0 refused)
 * and "msg". Orders stay unpaid unless a test's own call to markPaid says otherwise.
 */
package com.lanrinia.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

public class SdkServer {
	private final HttpServer server;
	private final Map<String, String> passwords = new HashMap<>();
	private final Map<String, String> userids = new HashMap<>();
	private final Map<String, String> tokens = new HashMap<>();
	private final Set<String> paidOrders = new HashSet<>();

	public static SdkServer start() throws IOException {
		return new SdkServer();
	}

	private SdkServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public synchronized void markPaid(String orderid) {
		paidOrders.add(orderid);
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		byte[] body;
		try (InputStream in = exchange.getRequestBody()) {
			Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
			params.putAll(parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
			body = answer(exchange.getRequestURI().getPath(), params).toString().getBytes(StandardCharsets.UTF_8);
		} catch (Exception e) {
			body = ("{\"code\":0,\"msg\":" + JSONObject.quote(String.valueOf(e)) + "}").getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private JSONObject answer(String path, Map<String, String> p) throws Exception {
		String name = p.getOrDefault("name", "");
		String userid = p.get("userid");
		switch (path) {
		case "/interface/Register":
			if (name.isEmpty() || passwords.containsKey(name)) {
				return reply(0, "name empty or taken");
			}
			passwords.put(name, p.getOrDefault("password", ""));
			userids.put(name, String.valueOf(100000 + userids.size()));
			return reply(1, "registered");
		case "/interface/logon":
			if (!passwords.containsKey(name) || !passwords.get(name).equals(p.get("password"))) {
				return reply(0, "wrong name or password");
			}
			String token = UUID.randomUUID().toString();
			tokens.put(token, userids.get(name));
			return reply(1, "signed in").put("userid", userids.get(name)).put("token", token);
		case "/interface/checklogin":
			return tokens.containsKey(p.get("token")) ? reply(1, "signed in") : reply(0, "not signed in");
		case "/interface/UserLogout":
			return tokens.values().removeIf(u -> u.equals(userid)) ? reply(1, "signed out") : reply(0, "not signed in");
		case "/interface/CreateOrder":
			if (!userids.containsValue(userid)) {
				return reply(0, "unknown user");
			}
			return reply(1, "order created").put("url", url() + "/pay?orderid=" + p.get("orderid"));
		case "/billing/CheckPayState":
			return paidOrders.contains(p.get("orderid")) ? reply(1, "paid") : reply(0, "unpaid");
		default:
			return reply(0, "no such path");
		}
	}

	private static JSONObject reply(int code, String msg) throws Exception {
		return new JSONObject().put("code", code).put("msg", msg);
	}

	private static Map<String, String> parse(String form) {
		Map<String, String> params = new HashMap<>();
		if (form != null && !form.isEmpty()) {
			for (String pair : form.split("&")) {
				String[] kv = pair.split("=", 2);
				params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return params;
	}
}

package com.brileto.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the game operator's server (the PHP endpoints CPServerManager calls), which cannot
 * be had here: an HTTP server on loopback that keeps orders in memory and prints every request.
 */
public class OperatorServer {
	public final HttpServer http;
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private final Map<String, String> orderStatus = new HashMap<String, String>();
	private int lastOrderId = 0;

	private OperatorServer(HttpServer http) {
		this.http = http;
		http.createContext("/", this::handle);
	}

	/** Starts the server on a free loopback port. */
	public static OperatorServer start() throws IOException {
		OperatorServer server = new OperatorServer(
				HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
		server.http.start();
		return server;
	}

	/** The address CPServerManager puts its endpoint names after. */
	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		String request = path + "?" + query;
		requests.add(request);
		System.out.println("[operator server] " + request);
		Map<String, String> params = parse(query);
		String orderId = params.get("orderId");
		String answer;
		synchronized (orderStatus) {
			if ("/placeOrder.php".equals(path)) {
				orderId = String.valueOf(++lastOrderId);
				orderStatus.put(orderId, "0");
				answer = "{\"message\":\"OK\",\"md5Value\":" + JSONObject.quote(params.get("md5Value"))
						+ ",\"orderId\":\"" + orderId + "\"}";
			} else if ("/checkOrder.php".equals(path)) {
				String status = orderStatus.get(orderId);
				answer = status == null ? "{\"message\":\"unknown order\"}" : "{\"status\":\"" + status + "\"}";
			} else {
				if ("/cashLog.php".equals(path) && "1".equals(params.get("mchNo"))) {
					orderStatus.put(orderId, "1");
				} else if ("/updateOrder.php".equals(path)) {
					orderStatus.put(orderId, params.get("status"));
				}
				answer = "{\"message\":\"OK\"}";
			}
		}
		reply(exchange, answer);
	}

	/** Answers a request with a JSON text. */
	public static void reply(HttpExchange exchange, String answer) throws IOException {
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> parse(String query) throws UnsupportedEncodingException {
		Map<String, String> params = new HashMap<String, String>();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return params;
	}
}

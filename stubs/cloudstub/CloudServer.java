package cloudstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import dolphin.tools.util.CipherUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's cloud, which can't be had: a small HTTP server on the loopback address
 * that keeps accounts and what each account uploads in memory and answers the app's requests from
 * them. POST /api/op takes the request entity as JSON and answers the envelope
 * {stateCode, msg, data}, Java-escaped, AES-sealed with CipherUtil and Base64-encoded, the way
 * ResponseHandler decodes it. POST /intel/op answers plain JSON. GET /files/name serves the files
 * of the server's folder, where upgrade.json, if put there, is the upgrade info on offer.
 * GET /app/NAME.html serves the app's web pages (home, sport, game, help, gift).
 * Start alone: java -cp target/classes:fastjson.jar cloudstub.CloudServer [port] [folder].
 */
public class CloudServer {

	static final Charset UTF8 = Charset.forName("UTF-8");
	public static final int DEFAULT_PORT = 8765;

	private final HttpServer server;
	private final File folder;
	final Map<String, JSONObject> accounts = new ConcurrentHashMap<String, JSONObject>();

	/**
	 * Binds the loopback address; port 0 takes a free port.
	 */
	public CloudServer(int port, File folder) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/api/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				answerApi(exchange);
			}
		});
		server.createContext("/intel/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				answerIntel(exchange);
			}
		});
		server.createContext("/app/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				answerPage(exchange);
			}
		});
		server.createContext("/files/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				File file = new File(CloudServer.this.folder, op(exchange));
				if (file.isFile()) {
					reply(exchange, 200, Files.readAllBytes(file.toPath()));
				} else {
					reply(exchange, 404, new byte[0]);
				}
			}
		});
	}

	public CloudServer start() {
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/**
	 * What the account has uploaded so far, or null for an unknown name.
	 */
	public JSONObject account(String username) {
		return accounts.get(username);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		File folder = new File(args.length > 1 ? args[1] : ".");
		CloudServer cloud = new CloudServer(port, folder).start();
		System.out.println("cloud stand-in on port " + cloud.getPort() + ", files in " + folder.getAbsolutePath());
	}

	private void answerApi(HttpExchange exchange) throws IOException {
		JSONObject envelope = new JSONObject();
		try {
			Object data = new CloudRoutes(this, host(exchange)).api(op(exchange), request(exchange));
			envelope.put("stateCode", "001");
			envelope.put("msg", "ok");
			envelope.put("data", data);
		} catch (CloudRoutes.Refusal refusal) {
			envelope.put("stateCode", refusal.code);
			envelope.put("msg", refusal.getMessage());
		} catch (CloudRoutes.NoRoute e) {
			reply(exchange, 404, new byte[0]);
			return;
		}
		reply(exchange, 200, seal(envelope));
	}

	private void answerIntel(HttpExchange exchange) throws IOException {
		try {
			Object answer = new CloudRoutes(this, host(exchange)).intel(op(exchange), request(exchange));
			reply(exchange, 200, JSON.toJSONString(answer).getBytes(UTF8));
		} catch (CloudRoutes.NoRoute e) {
			reply(exchange, 404, new byte[0]);
		}
	}

	/**
	 * The app's web pages, /app/NAME.html (and /app/en/NAME.html, the same page), served as they
	 * are from the classpath folder cloudstub/app, at exactly the address asked for.
	 */
	private void answerPage(HttpExchange exchange) throws IOException {
		String name = op(exchange);
		InputStream page = name.matches("(en/)?[A-Za-z_]+\\.html")
				? CloudServer.class.getResourceAsStream("app/" + name.substring(name.indexOf('/') + 1)) : null;
		if (page == null) {
			reply(exchange, 404, new byte[0]);
			return;
		}
		byte[] body = page.readAllBytes();
		page.close();
		reply(exchange, 200, body, "text/html");
	}

	/**
	 * The reply body ResponseHandler reads: Base64(decrypt-able(text its unescape step restores)).
	 * The JSON is made ASCII and then Java-escaped, the inverse of that unescape step.
	 */
	static byte[] seal(JSONObject envelope) {
		String ascii = JSON.toJSONString(envelope, SerializerFeature.BrowserCompatible);
		String quoted = JSON.toJSONString(ascii, SerializerFeature.BrowserCompatible);
		try {
			byte[] sealed = CipherUtil.encrypt(quoted.substring(1, quoted.length() - 1).getBytes(UTF8));
			return Base64.getEncoder().encode(sealed);
		} catch (java.security.GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String op(HttpExchange exchange) {
		String path = exchange.getRequestURI().getPath();
		return path.substring(path.indexOf('/', 1) + 1);
	}

	/**
	 * The scheme, host and port the client reached this server by.
	 */
	private String host(HttpExchange exchange) {
		String host = exchange.getRequestHeaders().getFirst("Host");
		return "http://" + (host != null ? host : "localhost:" + getPort());
	}

	private static JSONObject request(HttpExchange exchange) throws IOException {
		JSONObject request = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), UTF8));
		return request != null ? request : new JSONObject();
	}

	private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
		reply(exchange, status, body, "text/plain");
	}

	private static void reply(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	File folder() {
		return folder;
	}
}

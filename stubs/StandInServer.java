// Stand-in for the game-content and game-info server (and the telemetry and web-page addresses), serving one game folder on 127.0.0.1.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Usage: java stubs/StandInServer.java GAMEDIR [PORT] (port 8765 by default).
 * GAMEDIR holds a game pack as the player reads it: the index files.map (6-byte header, int ver, int n,
 * n x {string name, string md5, int size, int start}) and the data blob game.dat. Ints are little-endian,
 * strings an int byte count plus the bytes. The game is known by GAMEDIR's name (its guid); its gindex is
 * derived from that name. Everything is read from the two files at each request; a piece is the byte range that
 * the index gives the file with that md5, served as it is (a changed blob shows up as a corrupted piece).
 * GET /config                      {"urlBaseres":"http://127.0.0.1:PORT/"}
 * GET /info/GUID/VER/files.map     int n, n x {string name, int size, string md5} (404 unless VER is the index's)
 * GET /res/XX/MD5                  the bytes of the piece with that md5
 * GET /game?gid=GUID&type=K        {"status":1,"data":{"game":{"gindex":"N","guid":..,"gameName":..,"ver":V}}}
 * GET /ping?...                    telemetry: logged, its query kept in PINGS, answered "ok"
 * GET /web/...                     a plain page
 */
public class StandInServer {
	public static final List<String> PINGS = new CopyOnWriteArrayList<String>();

	record Entry(byte[] name, int size, int start, String md5) {
	}

	final File dir;
	final String guid;

	StandInServer(File dir) {
		this.dir = dir.getAbsoluteFile();
		this.guid = this.dir.getName();
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 1) {
			System.err.println("usage: java stubs/StandInServer.java GAMEDIR [PORT]");
			System.exit(2);
		}
		HttpServer s = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8765);
		System.out.println("stand-in serving " + args[0] + " at http://127.0.0.1:" + s.getAddress().getPort() + "/");
	}

	/** Starts serving dir; stop it with stop(0). */
	public static HttpServer start(File dir, int port) throws IOException {
		StandInServer me = new StandInServer(dir);
		HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		s.createContext("/", ex -> {
			try {
				me.handle(ex, s.getAddress().getPort());
			} catch (Exception e) {
				e.printStackTrace();
				send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
			} finally {
				ex.close();
			}
		});
		s.start();
		return s;
	}

	int gindex() {
		return Math.floorMod(guid.hashCode(), 1000000);
	}

	void handle(HttpExchange ex, int port) throws IOException {
		String path = ex.getRequestURI().getPath();
		String query = ex.getRequestURI().getRawQuery();
		String[] p = path.substring(1).split("/");
		if (path.equals("/config")) {
			json(ex, "{\"urlBaseres\":\"http://127.0.0.1:" + port + "/\"}");
		} else if (p.length == 4 && p[0].equals("info") && p[3].equals("files.map")) {
			if (!p[1].equals(guid) || !p[2].equals(String.valueOf(readVer()))) {
				send(ex, 404, "text/plain", null);
				return;
			}
			List<Entry> entries = entries();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			writeInt(out, entries.size());
			for (Entry e : entries) {
				writeInt(out, e.name.length);
				out.write(e.name);
				writeInt(out, e.size);
				byte[] md5 = e.md5.getBytes(StandardCharsets.US_ASCII);
				writeInt(out, md5.length);
				out.write(md5);
			}
			send(ex, 200, "application/octet-stream", out.toByteArray());
		} else if (p.length == 3 && p[0].equals("res") && p[2].startsWith(p[1])) {
			byte[] piece = piece(p[2]);
			send(ex, piece == null ? 404 : 200, "application/octet-stream", piece);
		} else if (path.equals("/game")) {
			String gid = param(query, "gid");
			if (guid.equals(gid)) {
				json(ex, "{\"status\":1,\"data\":{\"game\":{\"gindex\":\"" + gindex() + "\",\"guid\":\"" + esc(guid)
						+ "\",\"gameName\":\"" + esc(guid) + "\",\"ver\":" + readVer() + "}}}");
			} else {
				json(ex, "{\"status\":0}");
			}
		} else if (path.equals("/ping")) {
			System.out.println("stand-in ping " + query);
			PINGS.add(query);
			send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
		} else if (p[0].equals("web")) {
			send(ex, 200, "text/html; charset=utf-8",
					"<html><body><p>Stand-in page</p></body></html>".getBytes(StandardCharsets.UTF_8));
		} else {
			send(ex, 404, "text/plain", null);
		}
	}

	int readVer() throws IOException {
		return ByteBuffer.wrap(Files.readAllBytes(new File(dir, "files.map").toPath()), 6, 4)
				.order(ByteOrder.LITTLE_ENDIAN).getInt();
	}

	List<Entry> entries() throws IOException {
		ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(new File(dir, "files.map").toPath())).order(ByteOrder.LITTLE_ENDIAN);
		b.position(10);
		int n = b.getInt();
		List<Entry> list = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			byte[] name = new byte[b.getInt()];
			b.get(name);
			byte[] md5 = new byte[b.getInt()];
			b.get(md5);
			int size = b.getInt(), start = b.getInt();
			list.add(new Entry(name, size, start, new String(md5, StandardCharsets.US_ASCII)));
		}
		return list;
	}

	byte[] piece(String md5) throws IOException {
		for (Entry e : entries())
			if (e.md5.equalsIgnoreCase(md5))
				try (RandomAccessFile blob = new RandomAccessFile(new File(dir, "game.dat"), "r")) {
					byte[] data = new byte[e.size];
					blob.seek(e.start);
					blob.readFully(data);
					return data;
				}
		return null;
	}

	static void writeInt(ByteArrayOutputStream out, int v) {
		out.writeBytes(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(v).array());
	}

	static String param(String query, String key) {
		if (query != null)
			for (String kv : query.split("&"))
				if (kv.startsWith(key + "="))
					return java.net.URLDecoder.decode(kv.substring(key.length() + 1), StandardCharsets.UTF_8);
		return null;
	}

	static String esc(String s) {
		return s.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	static void json(HttpExchange ex, String body) throws IOException {
		send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	/** Sends a body with its Content-Length (the client sizes its buffers from it); null sends none. */
	static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body == null || body.length == 0 ? -1 : body.length);
		if (body != null && body.length > 0)
			try (OutputStream o = ex.getResponseBody()) {
				o.write(body);
			}
	}
}

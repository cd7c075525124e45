// Download, update, game-info and goods jobs, run against the stand-in server in stubs/.
package main.box.DownGame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpServer;

import es7xa.rt.XVal;

import game.data.SampleGame;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import main.box.data.DFileData;
import main.box.data.DNewDoods;
import main.box.data.DRemberValue;
import main.disanfang.SPUtils;
import main.rbrs.OWRFile;
import main.rbrs.OWeb;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.strings.EncodedStrings;
import app.strings.StringDecoder.StringTable;
import stubs.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DownGameTest {
	/**
	 * The pack folder is named after this guid, and the server takes the folder's name as the
	 * game's guid.
	 */
	static final String GUID = "box-test-game";
	/**
	 * NAMES and parts pair up by index, giving three files of 300, 500 and 200 bytes.
	 */
	static final String[] NAMES = { "a.txt", "b.png", "c.bin" };

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * This is an instance field, not a constant, because the update test replaces the third part
	 * before repacking.
	 */
	final byte[][] parts = { fill(300, 1), fill(500, 2), fill(200, 3) };
	Context ctx;
	File dir;
	HttpServer server;

	@Before
	public void setUp() throws Exception {
		ctx = RuntimeEnvironment.getApplication();
		// The context must be set before BoxInit, and web access is marked as available so the
		// download jobs go online.
		DRemberValue.BoxContext = XVal.context = ctx;
		DRemberValue.HaveWeb = true;
		DRemberValue.BoxInit();
		DRemberValue.MakerGameList();
		dir = new File(tmp.getRoot(), GUID);
		pack(1);
		// The config answer points the client at this same port, 8765, so every download lands on
		// this server.
		server = StandInServer.start(dir, 8765);
	}

	@After
	public void tearDown() {
		// stop(0) frees port 8765 at once for the next test's server.
		server.stop(0);
		// The Wi-Fi test sets this flag, and later tests must not wait for Wi-Fi.
		DRemberValue.inWifi = false;
	}

	/**
	 * Byte i is i * 31 + seed * 7, truncated to a byte. Seed 1 gives 7, 38, 69 and so on, and each
	 * seed gives different content and so a different md5.
	 */
	static byte[] fill(int n, int seed) {
		byte[] b = new byte[n];
		for (int i = 0; i < n; i++)
			b[i] = (byte) (i * 31 + seed * 7);
		return b;
	}

	static String md5(byte[] b, int from, int n) throws Exception {
		MessageDigest md = MessageDigest.getInstance("MD5");
		md.update(b, from, n);
		// HexFormat.of() gives lowercase hex, and the server matches md5s without regard to case.
		return HexFormat.of().formatHex(md.digest());
	}

	// the game's pack, as the stand-in serves it: index and data blob
	void pack(int ver) throws Exception {
		// LinkedHashMap keeps the NAMES order for the packer, unlike a HashMap.
		Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
		for (int i = 0; i < parts.length; i++)
			files.put(NAMES[i], parts[i]);
		SampleGame.pack(dir, ver, files);
	}

	// the config fetch, the game-info lookup, then a new download task for the game
	DDownFileList task(String guid) {
		// The config loader is run on this thread, so its fetch finishes before the game lookup.
		new AppInforRead.ConfigLoader(ctx).run();
		DGameDataAll g = DRemberValue.FindGameForGuid(guid, 0);
		return new DDownFileList(g.guid, g.ver + "", g.gameName, g.msg, null, g.picPath, g.gindex);
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		// Polls every 100 ms and fails the test once 20 seconds have passed.
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(100);
		}
	}

	static void awaitDownloads() throws InterruptedException {
		// Tasks leave this list when they finish, so an empty list is taken to mean that every
		// download is done.
		await(() -> DRemberValue.dService.dwonMulControl.dwonList.isEmpty());
	}

	static void assertPieces(DDownFileList d, int count) throws Exception {
		// Reads the whole downloaded blob and checks the md5 of each file's byte range. The file
		// name serves as the failure message.
		byte[] blob = Files.readAllBytes(new File(d.gameDataName).toPath());
		assertEquals(count, d.files.size());
		for (DFileData f : d.files)
			assertEquals(f.fileName, f.md5, md5(blob, f.startPos, f.fileSize));
	}

	static DDownOverData record(String guid) {
		// Reloads the game list and the finished-download list from storage, so the record
		// reflects what was written to disk.
		DRemberValue.MakerGameList();
		DRemberValue.ReadNewDownOverList();
		for (Object o : DRemberValue.DownGameList)
			if (guid.equals(((DDownOverData) o).guid))
				return (DDownOverData) o;
		// fail throws, so the null return below is never reached.
		fail("no record of the game");
		return null;
	}

	@Test
	public void downloadWritesEveryPieceAndRecordsTheGame() throws Exception {
		// the stand-in serves the sample game's pack from the app's assets
		File sample = new File(tmp.getRoot(), SampleGame.GUID);
		sample.mkdirs();
		// Copies the index and blob assets into a folder named after the sample's guid, which is
		// the layout the server reads.
		for (String n : new String[] { EncodedStrings.getSourceFileSuffix(), StringTable.readResTempName() })
			try (InputStream in = ctx.getAssets().open(n)) {
				Files.copy(in, new File(sample, n).toPath());
			}
		OWRFile map = new OWRFile(new File(sample, EncodedStrings.getSourceFileSuffix()).getPath(), false);
		// Reads the index header and then its version and file count, the values the download must
		// reproduce.
		map.readMs();
		int ver = map.read_int32(), count = map.read_int32();
		server.stop(0);
		// The server is restarted on the same port, because the address handed out by the config
		// cannot change.
		server = StandInServer.start(sample, 8765);
		DDownFileList d = task(SampleGame.GUID);
		assertTrue(DRemberValue.dService.dwonMulControl.AddDownTask(d, false));
		awaitDownloads();
		assertPieces(d, count);
		assertTrue(new File(d.BasePath + StringTable.decryptString29()).exists());
		DDownOverData rec = record(SampleGame.GUID);
		assertEquals(SampleGame.GUID, rec.title);
		assertEquals(ver, rec.ver);
	}

	@Test
	public void corruptedPieceIsFetchedAgain() throws Exception {
		File blob = new File(dir, StringTable.readResTempName());
		byte[] good = Files.readAllBytes(blob.toPath()), bad = good.clone();
		// Flips the low bit of the byte at 316 (6 + 300 + 10). The asserts below expect this byte
		// to fall inside the second piece, so only that piece's md5 fails.
		bad[6 + parts[0].length + 10] ^= 1;
		Files.write(blob.toPath(), bad);
		DDownFileList d = task(GUID);
		assertTrue(DRemberValue.dService.dwonMulControl.AddDownTask(d, false));
		// This fixed pause gives the first attempt time to fetch both pieces before their states
		// are checked.
		Thread.sleep(2500);
		assertEquals(1, d.files.get(0).type);
		assertEquals(-1, d.files.get(1).type);
		// The good blob is put back so the retries of the second piece can succeed.
		Files.write(blob.toPath(), good);
		awaitDownloads();
		assertPieces(d, NAMES.length);
	}

	@Test
	public void pieceFailingTenTimesIsAcceptedAsZeros() throws Exception {
		DDownFileList d = task(GUID);
		// A one-thread pool gets the task and fetches its map before the server's handler is
		// replaced.
		DownPool pool = new DownPool(1);
		pool.addDownTask(d);
		pool.downMapFile();
		// a server that streams the piece without a Content-Length
		server.removeContext("/");
		server.createContext("/", ex -> {
			// A length of 0 here means a chunked reply, and closing at once leaves the piece with
			// an empty body.
			ex.sendResponseHeaders(200, 0);
			ex.close();
		});
		// The piece is already at ten attempts, so this failed attempt is its last.
		d.files.get(0).downTimes = 10;
		// DownRun runs on this thread for piece 0, so its result is known as soon as run returns.
		new DownPool.DownRun(pool, d, 0).run();
		assertEquals(1, d.files.get(0).type);
	}

	@Test
	public void downloadWaitingForWifiGoesOnWhenWifiReturns() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Robolectric now reports Wi-Fi as disconnected, while the flag below makes the download
		// require Wi-Fi.
		Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, false));
		DRemberValue.inWifi = true;
		DDownFileList d = task(GUID);
		assertTrue(DRemberValue.dService.dwonMulControl.AddDownTask(d, false));
		// State 3 is the state the task takes while it waits for Wi-Fi.
		await(() -> d.type == 3);
		Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
		awaitDownloads();
		assertPieces(d, NAMES.length);
	}

	@Test
	public void onDiskEntryKeepsItsStoredGindex() {
		String path = tmp.getRoot().getPath() + "/";
		// Writes gindex 42 into the game's folder. A record built with the shorter constructor
		// must then read 42 back from there.
		new DDownOverData("t", "m", null, path, GUID, 1, "", 42, 0).WriteGindex();
		assertEquals(42, new DDownOverData("t", "m", null, path, GUID, 1).gindex);
	}

	@Test
	public void updateCheckDownloadsTheChangedFile() throws Exception {
		assertTrue(DRemberValue.dService.dwonMulControl.AddDownTask(task(GUID), false));
		awaitDownloads();
		DDownOverData rec = record(GUID);
		// Changes only the third file, to 250 bytes with seed 9, and serves the pack as version 2.
		parts[2] = fill(250, 9);
		pack(2);
		// The array lets the callbacks set flags that the lambdas below can see. The first flag
		// marks the download starting and the second marks a failure.
		boolean[] fired = new boolean[2];
		rec.SetDownData(() -> fired[0] = true);
		rec.SetFailUpdate(() -> fired[1] = true);
		rec.UpdateGame(DRemberValue.FindGameForGuid(GUID, 0));
		await(() -> fired[0] || fired[1]);
		assertFalse(fired[1]);
		awaitDownloads();
		rec = record(GUID);
		assertEquals(2, rec.ver);
		DFileData f = (DFileData) rec.resFiles.get(NAMES[2]);
		byte[] blob = Files.readAllBytes(new File(rec.path + StringTable.readResTempName()).toPath());
		// The new third file must sit at its recorded range in the updated blob, byte for byte.
		assertArrayEquals(parts[2], Arrays.copyOfRange(blob, f.startPos, f.startPos + f.fileSize));
	}

	@Test
	public void findGameForGuidReadsTheStandIn() throws Exception {
		// The server reads the index at each request, so version 3 is seen without a restart.
		pack(3);
		DGameDataAll g = DRemberValue.FindGameForGuid(GUID, 1);
		assertEquals(GUID, g.guid);
		assertEquals(3, g.ver);
		// floorMod keeps the gindex in 0 to 999999 even when hashCode is negative, matching the
		// server's own formula.
		assertEquals(Math.floorMod(GUID.hashCode(), 1000000), g.gindex);
		assertEquals(3, SPUtils.get(ctx, app.strings.encoded.EncodedStrings.verKey(), 0));
		// The server answers status 0 for an unknown guid, and the lookup gives null.
		assertNull(DRemberValue.FindGameForGuid("no-such-game", 1));
		g.WriteCache();
		assertTrue(new DGameDataAll().ReadCache(g.gindex));
	}

	@Test
	public void downFileReadsABodyOfUnknownLengthAndFailsWhenTheConnectionDrops() throws Exception {
		server.createContext("/chunked", ex -> {
			// A length of 0 makes the body chunked, so DownFile has no Content-Length to size its
			// buffer from.
			ex.sendResponseHeaders(200, 0);
			ex.getResponseBody().write(parts[1]);
			ex.close();
		});
		assertArrayEquals(parts[1], OWeb.DownFile("http://127.0.0.1:8765/chunked"));
		try (ServerSocket drop = new ServerSocket(0)) {
			new Thread(() -> {
				try (Socket s = drop.accept()) {
					// The header promises 100 bytes but only 10 are sent.
					s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n0123456789".getBytes());
					Thread.sleep(300);
					// A linger time of 0 makes the close reset the connection, so the body ends
					// short instead of ending normally.
					s.setSoLinger(true, 0);
				} catch (Exception e) {
				}
			}).start();
			assertNull(OWeb.DownFile("http://127.0.0.1:" + drop.getLocalPort() + "/"));
		}
	}

	@Test
	public void getGoodsReadsTheGoodsAsset() {
		DRemberValue.GetGoods();
		// The goods asset holds three entries; the first and the third are checked.
		assertEquals(3, DRemberValue.goods.size());
		DNewDoods a = (DNewDoods) DRemberValue.goods.get(0), all = (DNewDoods) DRemberValue.goods.get(2);
		assertEquals("Pack A", a.getName());
		assertEquals(1, a.getId());
		assertEquals(2.5, a.getFlower(), 1e-9);
		assertEquals(0.8, a.getZhekou(), 1e-9);
		assertEquals(List.of("1", "2"), all.getIncludes());
		// goods without a discount sell at full price
		assertEquals(1.0, new DNewDoods().getZhekou(), 1e-9);
	}
}

/*
 * Robolectric tests of how main deals with the shop server that Shop runs. Each test starts the
 * app pointed either at that server or at a closed port, then drives views through Device steps.
 * It checks the scan table through Shop.table(), the connection label and panel1's colour. type()
 * enters a code the way a user would. reply() hands main._jobdone a successful httpjob, so a
 * server answer can be injected without the network.
 */
package com.cytaria.libertyscan2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;

import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
	/**
	 * panel1's background must be a ColorDrawable. The colours compared are red after a failed
	 * connection, green when connected and blue when the check reply leaves the app disconnected.
	 */
	private static int color(Device d) { return ((ColorDrawable) d.view("panel1").getBackground()).getColor(); }

	/**
	 * Types into fldcodicemanuale, presses enter on it, then settles 700 so the lookup and the
	 * table update are done before the caller asserts.
	 */
	private static void type(Device d, String code) throws Exception {
		d.step("type:fldcodicemanuale=" + code);
		d.step("enter:fldcodicemanuale");
		d.settle(700);
	}

	/** The server's reply to a request of that name, as it reaches main. */
	private static void reply(String name, String response) throws Exception {
		httpjob job = new httpjob();
		job._initialize(main.processBA, name, main.getObject());
		job._success = true;
		job._response = response;
		main._jobdone(job);
	}

	@Test
	public void connectionFailsOnRedThenRetriesAndSendsTheUnsentCodes() throws Exception {
		// Nothing listens on a fresh free port, so the start-up check fails: the label offers a
		// retry and panel1 is 0xFFFF281D.
		Device d = Shop.start(Shop.freePort());
		assertEquals("Connection failed, tap here to retry", d.text("lbinfoconnessione"));
		assertEquals(0xFFFF281D, color(d));
		// Offline, the same barcode typed twice becomes one unsent row of quantity 2 named after
		// the barcode, and the blank code adds nothing.
		type(d, "8001234567890");
		type(d, "8001234567890");
		type(d, "  ");
		assertEquals("8001234567890:2:8001234567890:0:;", Shop.table());
		db._writestring(null, "port_server", "" + Shop.port());
		d.stack.peek().pause().resume();
		d.settle(100);
		d.step("click:lbinfoconnessione");
		d.settle(1000);
		assertEquals("Connected 127.0.0.1:" + Shop.port(), d.text("lbinfoconnessione"));
		assertEquals(0xFF90BB54, color(d));
		// After the retry connects, the offline row has become A100 "Vite 4x20", marked sent, with
		// quantity 3, and qta_1 shows it with its unit.
		assertEquals("A100:3:Vite 4x20:1:;", Shop.table());
		assertEquals("3 pz", d.text("qta_1"));
	}

	@Test
	public void aTypedCodeIsLookedUpAndCountedAsSent() throws Exception {
		Device d = Shop.start(Shop.port());
		type(d, "8001234567890");
		// The barcode and its article code A100 count on the same row (quantity 2), while the
		// unknown ZZ9 gets a sent row named after itself.
		type(d, "A100");
		type(d, "ZZ9");
		assertEquals("A100:2:Vite 4x20:1:;ZZ9:1:ZZ9:1:;", Shop.table());
		assertEquals("2 pz", d.text("qta_1"));
		assertEquals("", d.text("fldcodicemanuale"));
		// A further GET_PROD answer for A100 counts once more on the existing row instead of
		// adding one.
		reply("get_prod", "GET_PROD:A100:Vite 4x20:8001234567890:pz:::");
		assertEquals("A100:3:Vite 4x20:1:;ZZ9:1:ZZ9:1:;", Shop.table());
	}

	@Test
	public void aCheckReplyWhoseFieldOneIsNotOneLeavesTheAppDisconnected() throws Exception {
		Device d = Shop.start(Shop.port());
		reply("check", "CHECK_CONNECTION:0\n");
		assertFalse(main._isconnesso);
		assertEquals(0xFF33A1DE, color(d));
	}

	@Test
	public void aScanAsksForTheCameraAndAddsTheArticleAndContinuousModeScansAgain() throws Exception {
		Device d = Shop.start(Shop.port());
		db._writestring(null, "scan_continuo", "1");
		d.step("click:brigoloscan");
		assertEquals(300, ((ShadowVibrator) shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.os.Vibrator.class))).getMilliseconds());
		d.step("grant");
		Intent scan = d.external.get(d.external.size() - 1);
		assertEquals(ice.zxing.b4aZXingLib.SCAN, scan.getAction());
		assertEquals("Ricerca tramite qrcode", scan.getStringExtra("theTopPromptMessage"));
		assertEquals("Lettura continua, premere inietro per terminare", scan.getStringExtra("theBottomPromptMessage"));
		d.step("scan:8009876543210");
		d.settle(700);
		// The scanned barcode resolves to A200 "Colla vinilica", and with continuous mode on, a
		// new SCAN intent follows at once.
		assertEquals("A200:1:Colla vinilica:1:;", Shop.table());
		assertEquals(ice.zxing.b4aZXingLib.SCAN, d.external.get(d.external.size() - 1).getAction());
		d.step("cancel");
		assertEquals("A200:1:Colla vinilica:1:;", Shop.table());
		db._writestring(null, "port_server", "" + Shop.freePort());
		d.stack.peek().pause().resume();
		type(d, "ZZ7");
		assertEquals("A200:1:Colla vinilica:1:;ZZ7:1:ZZ7:0:;", Shop.table());
	}

	@Test
	public void aRefusedCameraPermissionClosesMain() throws Exception {
		Device d = new Device().start();
		d.step("click:cmdaddfloating");
		d.step("deny");
		assertTrue(d.stack.isEmpty() || d.front().isFinishing());
		assertTrue(d.external.stream().noneMatch(i -> ice.zxing.b4aZXingLib.SCAN.equals(i.getAction())));
	}

	@Test
	public void sendingTheListPostsEveryRowAndClearsItOnYes() throws Exception {
		Device d = Shop.start(Shop.port());
		// Rows from lists 1 and 2, A1 with quantity 2 and B1 with 1.5, both already sent.
		Shop.rows("A1:2:Vite:1:800:pz:1:", "B1:1.5:Altro:2:802:kg:1:");
		db._writestring(null, "frase", "negozio 1");
		d.step("click:cmdmenu");
		d.step("click:cmdinvia");
		assertTrue(d.view("pnlmessaggio").isShown());
		d.step("type:fldmessaggio=urgente");
		d.step("answer:Yes");
		d.step("click:cmdinvialista");
		d.settle(1000);
		// The last line the server saved is the request: DATA_PRODUCT, then every row as
		// codice;quantita followed by |, the device's uniqueID, the typed message and the stored
		// phrase, joined by colons.
		String sent = Files.readAllLines(Shop.RECEIVED).stream().reduce((a, b) -> b).get();
		assertEquals("DATA_PRODUCT:A1;2|B1;1.5|:" + db._readstring(null, "uniqueID") + ":urgente:negozio 1", sent);
		// A completed send empties the table and brings back the welcome page.
		assertEquals("", Shop.table());
		assertTrue(d.view("webprimomessaggio").isShown());
	}

	@Test
	public void anArticleWithChoicesOpensTheChoiceAndTheRowShowsIt() throws Exception {
		Device d = Shop.start(Shop.port());
		type(d, "8001111222233");
		assertTrue(d.front() instanceof main);
		type(d, "8005555000011");
		// The second code has choices, so sceglispecifica comes to the front with three of them
		// listed.
		assertTrue(d.front() instanceof sceglispecifica);
		assertEquals(3, ((android.widget.ListView) d.view("lstlistaspecifica")).getAdapter().getCount());
		d.step("item:Rosso");
		assertTrue(d.front() instanceof main);
		// Choosing Rosso returns to main and stores it as the new row's descrizione_specifica;
		// that row, 2@0, gets the taller 110 dp height.
		assertEquals("A400:1:Nastro adesivo:1:;A300:1:Vernice:1:Rosso;", Shop.table());
		assertTrue(d.texts().contains("Rosso"));
		assertEquals(110 * (int) d.front().getResources().getDisplayMetrics().density, d.view("2@0").getLayoutParams().height);
	}
}

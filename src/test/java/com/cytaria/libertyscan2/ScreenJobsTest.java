/*
 * Drives main and the settings and web screens through Device steps and checks what the screen
 * shows, the stored data through Shop, and the intents sent to other apps. Each test starts a
 * fresh process, and a second start in the same test checks what survives a restart.
 */
package com.cytaria.libertyscan2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ScreenJobsTest {
	/**
	 * The first start makes the database exist; the rows are then written, and the second start
	 * shows them as main loads its list.
	 */
	private static Device withRows() throws Exception {
		new Device().start();
		Shop.rows("A1:2:Vite:1:800:pz:1:", "A2:2:Vernice:1:801:lt:1:", "B1:5:Altro:2:802:pz:1:");
		return new Device().start();
	}

	private static String dialogMessage() {
		// Reads the message view of the latest dialog.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void plusAndMinusChangeTheRowAndMinusStopsAtZero() throws Exception {
		Device d = withRows();
		// The plus on row 1 raises 2 to 3.
		d.step("click:1@1");
		assertEquals("3 pz", d.text("qta_1"));
		// Four minus taps go 3, 2, 1, 0, then stay at 0.
		for (int i = 0; i < 4; i++) d.step("click:1@2");
		assertEquals("0 pz", d.text("qta_1"));
		assertEquals("A1:0:Vite:1:;A2:2:Vernice:1:;B1:5:Altro:1:;", Shop.table());
	}

	@Test
	public void thePencilEditsTheQuantityAndExitLeavesIt() throws Exception {
		Device d = withRows();
		d.step("click:2@3");
		EditText field = (EditText) d.view("fldmodificaquantita");
		assertTrue(d.view("pnlmodificaquantita").isShown());
		assertEquals("2", field.getText().toString());
		assertEquals(12290, field.getInputType());
		// The decimal 2.5 is accepted and later shown as "2.5 lt".
		d.step("type:fldmodificaquantita=2.5");
		d.step("click:cmdsalvamodificaquantita");
		assertEquals("2.5 lt", d.text("qta_2"));
		d.step("click:2@3");
		assertEquals("2.5", field.getText().toString());
		d.step("type:fldmodificaquantita=7");
		// Leaving with exit drops the typed 7, so the table still holds 2.5.
		d.step("click:cmdescimodificaquantita");
		assertFalse(d.view("pnlmodificaquantita").isShown());
		assertEquals("A1:2:Vite:1:;A2:2.5:Vernice:1:;B1:5:Altro:1:;", Shop.table());
	}

	@Test
	public void aLongPressAsksAndDeletesTheRowOnlyOnYes() throws Exception {
		Device d = withRows();
		// The answer is set before the long press, so the polling thread clicks No on the
		// confirmation once it appears.
		d.step("answer:No");
		d.step("long:1@0");
		assertEquals("Delete 'Vite'?", dialogMessage());
		assertEquals("A1:2:Vite:1:;A2:2:Vernice:1:;B1:5:Altro:1:;", Shop.table());
		d.step("answer:Yes");
		d.step("long:1@0");
		assertEquals("A2:2:Vernice:1:;B1:5:Altro:1:;", Shop.table());
		assertFalse(d.texts().contains("Vite"));
	}

	@Test
	public void theMenuOpensOverTheBackdropAndClearingTheListAsksFirst() throws Exception {
		Device d = withRows();
		d.step("click:cmdmenu");
		assertTrue(d.view("pnlmenu").isShown() && d.view("pnlbackmenu").isShown());
		d.step("click:pnlbackmenu");
		assertFalse(d.view("pnlmenu").isShown() || d.view("pnlbackmenu").isShown());
		d.step("click:cmdmenu");
		// No leaves the table as it was, but the menu is still closed by the tap.
		d.step("answer:No");
		d.step("click:cmdcancella");
		assertEquals("Clear the list?", dialogMessage());
		assertFalse(d.view("pnlmenu").isShown());
		assertFalse(Shop.table().isEmpty());
		d.step("click:cmdmenu");
		d.step("answer:Yes");
		d.step("click:cmdcancella");
		assertEquals("", Shop.table());
		// Once the list is empty, the first-message page is shown.
		assertTrue(d.view("webprimomessaggio").isShown());
	}

	@Test
	public void theMessageIsSavedCancelledAndKeptAfterARestart() throws Exception {
		Device d = new Device().start();
		d.step("click:cmdmenu");
		d.step("click:cmdmessaggio");
		d.step("type:fldmessaggio=consegna lunedì");
		d.step("click:cmdsalvamessaggio");
		assertFalse(d.view("pnlmessaggio").isShown());
		d.step("click:cmdmenu");
		d.step("click:cmdmessaggio");
		d.step("type:fldmessaggio=altro");
		// Cancel drops "altro", so after the restart the saved text is still shown.
		d.step("click:cmdannullamessaggio");
		d = new Device().start();
		d.step("click:cmdmenu");
		d.step("click:cmdmessaggio");
		assertEquals("consegna lunedì", d.text("fldmessaggio"));
	}

	@Test
	public void sendingWithNoIpShowsTheInvalidIpBox() throws Exception {
		Device d = withRows();
		d.step("click:cmdmenu");
		// OK closes the error box that the send raises.
		d.step("answer:OK");
		d.step("click:cmdinvia");
		assertEquals("IP missing or not valid, check the settings", dialogMessage());
		assertFalse(d.view("pnlmessaggio").isShown());
	}

	@Test
	public void exportMailsListOneAsCsvThroughTheProvider() throws Exception {
		Device d = withRows();
		for (int i = 0; i < 2; i++) {
			d.step("click:cmdmenu");
			d.step("click:cmdesporta");
		}
		// The export runs twice, and the second mail intent is the one checked.
		Intent mail = d.external.get(1);
		assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, mail.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
		ArrayList<Uri> files = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		assertEquals("content://com.cytaria.libertyscan2.provider/shared/libertyScan.csv", files.get(0).toString());
		try (java.io.InputStream in = d.front().getContentResolver().openInputStream(files.get(0))) {
			// The CSV has a header and the A1 and A2 rows; B1 is not in the file.
			assertEquals("Codice;Descrizione;Quantita;Unita Misura\nA1;Vite;2;pz\nA2;Vernice;2;lt\n", new String(in.readAllBytes(), "UTF-8"));
		}
	}

	@Test
	public void aLongPressOnTheTitleMailsTheDatabaseToSupport() throws Exception {
		Device d = withRows();
		d.step("long:label4");
		Intent mail = d.external.get(0);
		assertEquals("support@scanner.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		ArrayList<Uri> files = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		// The attached copy must match the database's size on disk.
		assertEquals(new File(d.front().getFilesDir(), "lcScan2.sqlite").length(), new File(files.get(0).getPath()).length());
	}

	@Test
	public void settingsShowAndSaveTheValuesThatMainThenUses() throws Exception {
		Device d = new Device().start();
		d.step("click:cmdmenu");
		d.step("click:cmdconfigurazione");
		assertTrue(d.front() instanceof configurazione);
		assertEquals("9095", d.text("fldportserver"));
		d.step("type:fldipserver=127.0.0.1");
		d.step("type:fldportserver=" + Shop.freePort());
		d.step("click:chkscancontinuo");
		d.step("type:fldfrase=cassa 2");
		d.step("click:cmdsalva");
		assertTrue(d.front() instanceof main);
		// A null BA works here because the shown _readstring never uses it.
		assertEquals("1", db._readstring(null, "scan_continuo"));
		d.step("click:lbinfoconnessione");
		// Extra time lets the background request fail and post its result.
		d.settle(500);
		assertEquals("Connection failed, tap here to retry", d.text("lbinfoconnessione"));
		// A fresh start shows the saved values from the database.
		d = new Device().start();
		d.step("click:cmdmenu");
		d.step("click:cmdconfigurazione");
		assertEquals("127.0.0.1", d.text("fldipserver"));
		assertTrue(((CheckBox) d.view("chkscancontinuo")).isChecked());
		assertEquals("cassa 2", d.text("fldfrase"));
	}

	@Test
	public void infoShowsTheAssetsPageAndTheSiteItsAddress() throws Exception {
		Device d = new Device().start();
		d.step("click:cmdmenu");
		d.step("click:cmdinfo");
		assertTrue(d.front() instanceof webview);
		assertTrue(shadowOf((android.webkit.WebView) d.view("wv")).getLastLoadDataWithBaseURL().data.contains("<h3>Info</h3>"));
		d.step("back");
		assertTrue(d.front() instanceof main);
		d.step("click:cmdmenu");
		d.step("click:cmdsito");
		assertEquals("http://www.vendor.example/lettore_di_codici_a_barre.html", shadowOf((android.webkit.WebView) d.view("wv")).getLastLoadedUrl());
	}
}

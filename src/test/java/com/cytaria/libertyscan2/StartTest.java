/*
 * Robolectric tests of what main shows when it starts. They cover the translated labels for the
 * default, an Italian and a French locale, and the welcome page on a first start. They also check
 * the stored rows on a later start and the sizes the designer script gives views on a set screen.
 * None of them stores a server address.
 */
package com.cytaria.libertyscan2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void firstStartShowsTheTranslatedScreenAndTheWelcomePage() throws Exception {
		Device d = new Device().start();
		assertEquals("Article count", d.text("label4"));
		assertEquals("Ver 2.0", d.text("lbversione"));
		assertEquals("IP missing or not valid", d.text("lbinfoconnessione"));
		assertEquals("Article code", ((android.widget.EditText) d.view("fldcodicemanuale")).getHint().toString());
		assertTrue(d.view("webprimomessaggio").isShown());
		assertFalse(d.view("pnllistaprodotti").isShown());
		assertTrue(d.view("fldcodicemanuale").isFocused());
	}

	@Test
	@Config(qualifiers = "it-rIT")
	public void anItalianDeviceGetsItalianTexts() throws Exception {
		Device d = new Device().start();
		assertEquals("Conteggio articoli", d.text("label4"));
		assertEquals("IP non valido o mancante", d.text("lbinfoconnessione"));
	}

	@Test
	@Config(qualifiers = "fr-rFR")
	public void aLanguageTheFileLacksShowsTheTags() throws Exception {
		Device d = new Device().start();
		// French texts are missing, so the Italian tags themselves appear; n18l's tags are the
		// Italian strings, as "Si" becoming "Yes" below shows.
		assertEquals("Conteggio articoli", d.text("label4"));
	}

	@Test
	public void aSecondStartKeepsTheRowsAndShowsListOneWithTallerRowsForASpecificDescription() throws Exception {
		new Device().start();
		// A1 and A2 are in list 1 and B1 in list 2; only A2 has a specific description.
		Shop.rows("A1:2:Vite:1:800:pz:1:", "A2:1:Vernice:1:801:lt:1:Rosso", "B1:5:Altro:2:802:pz:1:");
		Device d = new Device().start();
		int dip = (int) d.front().getResources().getDisplayMetrics().density;
		// Views are named row@column: a row without a specific description is 90 dp tall, and one
		// with it is 110 dp.
		assertEquals(90 * dip, d.view("1@0").getLayoutParams().height);
		assertEquals(110 * dip, d.view("2@0").getLayoutParams().height);
		assertEquals("2 pz", d.text("qta_1"));
		assertTrue(d.texts().contains("Rosso"));
		// Only list 1 is shown, so list 2's Altro is absent.
		assertFalse(d.texts().contains("Altro"));
		for (int i = 1; i <= 3; i++) assertTrue(((ImageView) d.view("1@" + i)).getDrawable() != null);
		assertFalse(d.view("webprimomessaggio").isShown());
	}

	@Test
	@Config(qualifiers = "w400dp-h800dp-xhdpi")
	public void theDesignerScriptScalesViewsAndFillsTheScreenBetweenThem() throws Exception {
		Device d = new Device().start();
		View activity = (View) d.view("header").getParent();
		int w = activity.getWidth(), h = activity.getHeight();
		// The header scales by 0.3 of the screen's relative size against 800: for an 800x1600
		// activity, 2400/1600-1=0.5, f=1.15 and the header is 115.
		double f = 1 + 0.3 * ((w + h) / (800 * 2.0) - 1);
		assertEquals((int) (100 * f), d.view("header").getLayoutParams().height);
		int panel1 = d.view("panel1").getLayoutParams().height, panel4 = d.view("panel4").getLayoutParams().height;
		// The product list fills the height left after the header, panel1 and panel4, across the
		// full width.
		assertEquals(h - (int) (100 * f) - panel1 - panel4, d.view("lstlistaprodotti").getLayoutParams().height);
		assertEquals(w, d.view("lstlistaprodotti").getLayoutParams().width);
		assertEquals(112, d.view("brigoloscan").getLayoutParams().width);
	}

	@Test
	public void aMissingTagIsReturnedAsItselfAndAKnownOneTranslated() throws Exception {
		new Device().start();
		// An unknown tag comes back unchanged, a known Italian one becomes English, and an empty
		// tag stays empty.
		assertEquals("Testo assente", n18l._l(null, "Testo assente"));
		assertEquals("Yes", n18l._l(null, "Si"));
		assertEquals("", n18l._l(null, ""));
	}
}

// The start command: mvn -q test -Dtest=Start [-Dlocale=it-rIT] [-Dsteps="click:cmdmenu;..."] [-Ddata=DIR]
// starts main under Robolectric as Android does, runs the steps (Device.step), prints the texts of
// the screen and the intents started for other apps, and saves target/screen.png. With -Ddata the
// app's files folder is read from DIR and written back, so a second start keeps the data.
package com.cytaria.libertyscan2;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;

/**
 * The screen is 360x640 dp at xhdpi, 720x1280 px; native graphics mode makes draw() produce real
 * pixels for the screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
	private static String property(String name) {
		String v = System.getProperty(name, "");
		// An unfilled Maven placeholder such as "${locale}" counts as not given.
		return v.startsWith("${") ? "" : v;
	}

	@Test
	public void start() throws Exception {
		String locale = property("locale");
		if (!locale.isEmpty()) {
			// "+" adds the locale to the current qualifiers, and "-r" is dropped for the language
			// tag, so "it-rIT" becomes "it-IT".
			RuntimeEnvironment.setQualifiers("+" + locale);
			Locale.setDefault(Locale.forLanguageTag(locale.replace("-r", "-")));
		}
		File files = RuntimeEnvironment.getApplication().getFilesDir(), data = property("data").isEmpty() ? null : new File(property("data"));
		// Copied before start, so the database and files are in place when main first opens them.
		if (data != null) copy(data, files);
		Device d = new Device().start();
		// Blank parts, such as a trailing ';', are skipped.
		for (String step : property("steps").split(";"))
			if (!step.isBlank()) d.step(step);
		for (Intent i : d.external) System.out.println("started: " + i + " " + i.getExtras());
		if (d.stack.isEmpty())
			System.out.println("(the app closed)");
		else {
			for (String t : d.texts()) System.out.println(t);
			d.screenshot("target/screen.png");
		}
		// Written back after the steps, so the next start with the same DIR sees what this run
		// saved.
		if (data != null) copy(files, data);
	}

	/**
	 * Copies only top-level files, so subfolders such as "shared" are not carried over; existing
	 * files are overwritten.
	 */
	private static void copy(File from, File to) throws Exception {
		to.mkdirs();
		File[] list = from.listFiles();
		if (list != null)
			for (File f : list)
				if (f.isFile()) Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}

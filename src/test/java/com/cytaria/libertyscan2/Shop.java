/*
 * Runs the shop server the tests talk to and gives them helpers around it. port() copies the
 * catalogue into target/test-server, launches stubs/server/ShopServer.java in a child java process
 * on a free port, and waits for its "listening" line. start() writes the server address between
 * two app starts. rows() and table() write and read the scan table through db.
 */
package com.cytaria.libertyscan2;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

/** The server replacement from stubs/server, run once for the tests, and app starts pointed at it. */
class Shop {
	static final Path RECEIVED = Path.of("target/test-server/received.txt");
	private static int port;

	static synchronized int port() throws Exception {
		// port stays 0 until a server is up, so every later call returns the same port;
		// synchronized keeps two callers from launching two servers.
		if (port == 0) {
			Path catalogue = Path.of("target/test-server/catalogo.txt");
			Files.createDirectories(catalogue.getParent());
			// The server works on a fresh copy under target, which replaces any copy left from an
			// earlier run.
			Files.copy(Path.of("stubs/server/catalogo.txt"), catalogue, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			int p = freePort();
			Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/ShopServer.java", "" + p, catalogue.toString())
					.redirectErrorStream(true).start();
			Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
			BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
			while (!out.readLine().startsWith("listening")) ;
			// Keeps draining the merged output so the child never blocks on a full pipe.
			new Thread(() -> out.lines().forEach(l -> { })).start();
			port = p;
		}
		return port;
	}

	/**
	 * Binding port 0 lets the OS pick a port; the socket closes on return, so nothing listens
	 * there and the tests use it as a server that is down.
	 */
	static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/** A first start, the server's address stored (a closed port for a server that is down), and the app started again. */
	static Device start(int port) throws Exception {
		// Only the second start sees the address written in between.
		new Device().start();
		db._writestring(null, "ip_server", "127.0.0.1");
		db._writestring(null, "port_server", "" + port);
		Device d = new Device().start();
		d.settle(1000);
		return d;
	}

	/** Adds rows: codice, quantita, descrizione, id_lista, codice_barre, um, inviato, descrizione_specifica. */
	static void rows(String... rows) throws Exception {
		// split with limit -1 keeps empty fields, so "...:1:" gives an empty
		// descrizione_specifica; the eight fields must follow the INSERT's column order.
		for (String r : rows)
			db._execute2(null, "INSERT INTO scan (codice, quantita, descrizione, id_lista, codice_barre, um, inviato, descrizione_specifica) VALUES (?,?,?,?,?,?,?,?)",
					anywheresoftware.b4a.keywords.Common.ArrayToList(r.split(":", -1)));
	}

	/** The rows of scan as codice:quantita:descrizione:inviato:descrizione_specifica, by id. */
	static String table() throws Exception {
		StringBuilder sb = new StringBuilder();
		anywheresoftware.b4a.sql.SQL.ResultSetWrapper rs = db._doquery(null, "SELECT * FROM scan ORDER BY id");
		while (rs.NextRow())
			sb.append(rs.GetString("codice")).append(':').append(rs.GetString("quantita")).append(':').append(rs.GetString("descrizione"))
					.append(':').append(rs.GetString("inviato")).append(':').append(rs.GetString("descrizione_specifica")).append(';');
		return sb.toString();
	}

}

// Stand-in for the shop's server (not built into the app). Start: java stubs/server/ShopServer.java PORT [CATALOGUE]
// Listens on loopback at PORT for POST /libertyScan2 with {"comando":"..."} and answers, one line:
//   CHECK_CONNECTION:...  -> CHECK_CONNECTION:1
//   GET_PROD:<code>       -> GET_PROD:<code>:<description>:<barcode>:<unit>:<5>:<6>:<choices>, looked up by code or
//                            barcode in the catalogue (lines of those seven fields); an unknown code comes back
//                            as its own description and barcode
//   DATA_PRODUCT:<list>:<device>:<message>:<phrase> -> DATA_PRODUCT:1, the list appended to received.txt beside
//                            the catalogue
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;

public class ShopServer {
	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		Path catalogue = Path.of(args.length > 1 ? args[1] : "stubs/server/catalogo.txt");
		Path received = catalogue.resolveSibling("received.txt");
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/libertyScan2", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String command = command(body);
			System.out.println("<- " + command);
			String reply = answer(command, Files.readAllLines(catalogue, StandardCharsets.UTF_8), received) + "\n";
			System.out.print("-> " + reply);
			byte[] out = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, out.length);
			try (OutputStream o = exchange.getResponseBody()) {
				o.write(out);
			}
		});
		server.start();
		System.out.println("listening on 127.0.0.1:" + port);
	}

	/** The string value of "comando" in the JSON body. */
	static String command(String json) {
		int start = json.indexOf(':', json.indexOf("\"comando\"")) + 1;
		start = json.indexOf('"', start) + 1;
		StringBuilder sb = new StringBuilder();
		for (int i = start; i < json.length() && json.charAt(i) != '"'; i++) {
			char c = json.charAt(i);
			if (c == '\\') {
				c = json.charAt(++i);
				if (c == 'u') {
					c = (char) Integer.parseInt(json.substring(i + 1, i + 5), 16);
					i += 4;
				}
			}
			sb.append(c);
		}
		return sb.toString();
	}

	static String answer(String command, List<String> catalogue, Path received) throws IOException {
		String[] f = command.split(":", 2);
		switch (f[0]) {
			case "CHECK_CONNECTION":
				return "CHECK_CONNECTION:1";
			case "GET_PROD":
				String code = f.length > 1 ? f[1].trim() : "";
				for (String line : catalogue) {
					String[] a = line.split(":", -1);
					if (a.length >= 7 && (a[0].equals(code) || a[2].equals(code))) return "GET_PROD:" + line;
				}
				return "GET_PROD:" + code + ":" + code + ":" + code + "::::";
			case "DATA_PRODUCT":
				Files.writeString(received, command + "\n", StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
				return "DATA_PRODUCT:1";
			default:
				return f[0] + ":0";
		}
	}
}

/*
 * Stand-in for the place-search service, which can't be reached here. It answers
 * GET /search.php?key=&q=&format=json from places.tsv beside it (name, latitude, longitude, one
 * place a line): a JSON array of {display_name, lat, lon} for every place whose name contains q,
 * ignoring case, and an error status when none does, as the real service answers.
 * Start it from the project root: java stubs/places/placesearch/PlaceSearchServer.java [port]
 */
package placesearch;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringJoiner;

public class PlaceSearchServer {

    /** Serves the places file on this machine's loopback address; port 0 takes a free port. */
    public static HttpServer start(int port, Path placesFile) throws IOException {
        final List<String[]> places = new ArrayList<>();
        for (String line : Files.readAllLines(placesFile, StandardCharsets.UTF_8)) {
            if (!line.isBlank()) {
                places.add(line.split("\t"));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/search.php", exchange -> answer(exchange, places));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, List<String[]> places) throws IOException {
        String q = queryParameter(exchange.getRequestURI().getRawQuery(), "q");
        StringJoiner matches = new StringJoiner(",", "[", "]");
        if (q != null && !q.isBlank()) {
            String wanted = q.trim().toLowerCase(Locale.ROOT);
            for (String[] place : places) {
                if (place[0].toLowerCase(Locale.ROOT).contains(wanted)) {
                    matches.add("{\"display_name\":\"" + place[0].replace("\\", "\\\\").replace("\"", "\\\"")
                            + "\",\"lat\":\"" + place[1] + "\",\"lon\":\"" + place[2] + "\"}");
                }
            }
        }
        int status = matches.length() > 2 ? 200 : 404;
        byte[] body = (status == 200 ? matches.toString() : "{\"error\":\"Unable to geocode\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String queryParameter(String rawQuery, String name) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = start(port, Paths.get(args.length > 1 ? args[1] : "stubs/places/places.tsv"));
        System.out.println("Place search stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/search.php");
    }
}

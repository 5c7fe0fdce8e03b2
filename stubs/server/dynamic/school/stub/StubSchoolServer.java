// Stand-in for the school's API server, which can't be had here. It serves the records of a JSON data
// file (one array per endpoint, such as stubs/school.json) on a free port of this machine, and stores
// the complaints posted to it. It checks no API key.
package dynamic.school.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Each request to /api/student/<name> works on the data file's array named <name>, and an unknown
 * name answers 404. A POST appends its JSON body to that array in memory, but only if the body has
 * a non-empty complain field. A GET keeps the records whose fields equal every query parameter
 * they have, skipping parameters a record lacks. SINGLE endpoints answer the first match or 404,
 * the rest a list.
 */
public class StubSchoolServer {
    private static final String PREFIX = "/api/student/";
    // The endpoints that answer one object rather than a list.
    private static final Set<String> SINGLE = Set.of("fee-details", "new-admission", "obtained-marks",
            "group-obtained-marks", "mark-sheet", "group-mark-sheet");

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final HttpServer server;

    public StubSchoolServer(String dataFile) throws IOException {
        data = gson.fromJson(Files.readString(Path.of(dataFile)), JsonObject.class);
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext(PREFIX, this::handle);
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring(PREFIX.length());
        JsonArray records = data.getAsJsonArray(endpoint);
        if (records == null) {
            answer(exchange, 404, "{}");
        } else if ("POST".equals(exchange.getRequestMethod())) {
            addComplaint(exchange, records);
        } else {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            JsonArray found = new JsonArray();
            for (JsonElement record : records) {
                JsonObject fields = record.getAsJsonObject();
                if (query.entrySet().stream().allMatch(q -> !fields.has(q.getKey())
                        || fields.get(q.getKey()).getAsString().equals(q.getValue()))) {
                    found.add(record);
                }
            }
            if (!SINGLE.contains(endpoint)) {
                answer(exchange, 200, found.toString());
            } else if (found.size() == 0) {
                answer(exchange, 404, "{}");
            } else {
                answer(exchange, 200, found.get(0).toString());
            }
        }
    }

    private void addComplaint(HttpExchange exchange, JsonArray complaints) throws IOException {
        JsonObject complaint = gson.fromJson(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        JsonObject status = new JsonObject();
        if (!complaint.has("complain") || complaint.get("complain").getAsString().isEmpty()) {
            status.addProperty("success", false);
            status.addProperty("message", "The complaint is empty");
            answer(exchange, 400, status.toString());
            return;
        }
        complaints.add(complaint);
        status.addProperty("success", true);
        status.addProperty("message", "Complaint " + complaints.size() + " received");
        answer(exchange, 200, status.toString());
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] nameValue = pair.split("=", 2);
                query.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                        nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

// Stand-in for the operator's REST server (/api/) and the settlement server (/settlement/), for
// running and testing the app on this machine: a small HTTP server that does their work in
// memory, starting from stubs/seed.json.
package busstub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.ixdadex.busapp.api.agentsettlement.OperatorAgentSettlementApiBuilder;
import com.ixdadex.busapp.api.agentsettlement.dtos.SettlementSessionCreateRequestDTO;
import com.ixdadex.busapp.rest.api.RestApiBuilder;
import com.ixdadex.busapp.rest.models.BookingInfoRep;
import com.ixdadex.busapp.rest.models.CredentialsRep;
import com.ixdadex.busapp.rest.models.CreditPaymentInfoRep;
import com.ixdadex.busapp.rest.models.InvoiceRep;
import com.ixdadex.busapp.rest.models.PaymentInfoRep;
import com.ixdadex.busapp.rest.models.ReservedSeatRep;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start with {@link #start()}, or from the command line with
 * {@code mvn -q test-compile exec:java -Dexec.mainClass=busstub.StubServer -Dexec.classpathScope=test}.
 * State lives as long as the JVM: stop() and start() keep it, reset() puts it back to the seed.
 */
public class StubServer {
    /**
     * The app's addresses are set in src/main/res/values/strings.xml (operator_api_base_url,
     * settlement_api_base_url, privacy_policy_url): all on localhost at this port.
     */
    public static final int PORT = 8089;

    private static final Gson API_GSON = RestApiBuilder.getGsonBuilder().create();
    private static final Gson SETTLEMENT_GSON = OperatorAgentSettlementApiBuilder.getGsonBuilder().create();
    private static final String PRIVACY_POLICY = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
            + "<title>Privacy Policy</title></head><body><h1>Privacy Policy</h1>"
            + "<p>This is the local test server. Bookings made here are not real and the traveller names"
            + " and phone numbers entered are kept in memory only until the server stops.</p></body></html>\n";

    private static HttpServer server;
    private static ExecutorService executor;
    private static volatile StubState state;

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        if (state == null) {
            state = new StubState(Seed.load());
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot listen on port " + PORT, e);
        }
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "busstub-http");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", StubServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server == null) {
            return;
        }
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
    }

    public static synchronized void reset() {
        state = new StubState(Seed.load());
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Bus stub server on http://localhost:" + PORT + "/api/, /settlement/ and /privacy-policy"
                + " (stop it with Ctrl-C)");
        new CountDownLatch(1).await();
    }

    private static void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/privacy-policy")) {
                send(exchange, 200, "text/html; charset=utf-8", PRIVACY_POLICY, Map.of());
                return;
            }
            boolean api = path.startsWith("/api/");
            if (!api && !path.startsWith("/settlement/")) {
                throw new StubState.ApiError(404, "BAD_REQUEST", "No such path");
            }
            String route = path.substring(api ? "/api/".length() : "/settlement/".length());
            if (route.endsWith("/")) {
                route = route.substring(0, route.length() - 1);
            }
            String method = exchange.getRequestMethod();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            Gson gson = api ? API_GSON : SETTLEMENT_GSON;
            Map<String, String> headers = new LinkedHashMap<>();
            StubState current = state;
            String json;
            synchronized (current) {
                Object result;
                if (api && method.equals("POST") && route.equals("user/authentication")) {
                    result = current.authenticate(parse(gson, body, CredentialsRep.class), headers);
                } else {
                    String agentId = current.agentForToken(exchange.getRequestHeaders().getFirst("access-token"));
                    if (agentId == null) {
                        exchange.sendResponseHeaders(401, -1);
                        return;
                    }
                    if (!current.operatorId().equals(exchange.getRequestHeaders().getFirst("operatorid"))) {
                        throw StubState.badRequest("Missing or unknown operatorid header");
                    }
                    result = api ? api(current, agentId, method, route, query, body, headers)
                            : settlement(current, agentId, method, route, body);
                }
                json = gson.toJson(result);
            }
            send(exchange, 200, "application/json; charset=utf-8", json, headers);
        } catch (StubState.ApiError e) {
            sendError(exchange, e.status, e.code, e.getMessage());
        } catch (JsonParseException e) {
            sendError(exchange, 400, "BAD_REQUEST", "Malformed JSON body");
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            sendError(exchange, 500, "SERVER_ERROR", e.toString());
        } finally {
            exchange.close();
        }
    }

    private static Object api(StubState st, String agentId, String method, String route, Map<String, String> q,
                              String body, Map<String, String> headers) {
        boolean get = method.equals("GET");
        boolean post = method.equals("POST");
        String[] seg = route.split("/");
        if (get && route.equals("location")) {
            return st.locations();
        } else if (get && route.equals("bookableoption")) {
            return st.bookableOptions(required(q, "sourceid"), required(q, "destinationid"),
                    required(q, "departuredate"), number(q, "numberofticket", 1),
                    Boolean.parseBoolean(q.get("foreign")));
        } else if (get && seg.length == 3 && seg[0].equals("trip") && seg[2].equals("bus")) {
            return st.buses(seg[1]);
        } else if (post && route.equals("reservedseat")) {
            return st.reserve(agentId, parse(API_GSON, body, ReservedSeatRep.class));
        } else if (post && route.equals("bookingdetail")) {
            return st.book(agentId, parse(API_GSON, body, BookingInfoRep.class));
        } else if (get && route.equals("bookingdetail")) {
            return st.bookings(agentId, q.get("bookingstatus"), q.get("departuredate"), number(q, "offset", 0),
                    q.containsKey("numofrow") ? number(q, "numofrow", 0) : null, q.get("sortby"));
        } else if (get && seg.length == 2 && seg[0].equals("bookingdetail")) {
            return st.booking(agentId, seg[1]);
        } else if (get && seg.length == 3 && seg[0].equals("userprofile") && seg[1].equals("agent")) {
            return st.agent(seg[2]);
        } else if (post && route.equals("creditpayment")) {
            return st.payOnCredit(agentId, parse(API_GSON, body, CreditPaymentInfoRep.class));
        } else if (get && route.equals("outstandingbooking")) {
            return st.outstanding(agentId, q.get("agentid"), q.get("bookingdate"), q.get("departuredate"),
                    number(q, "offset", 0), q.containsKey("numofrow") ? number(q, "numofrow", 0) : null);
        } else if (post && route.equals("user/account/changepassword")) {
            return st.changePassword(agentId, parse(API_GSON, body, JsonObject.class), headers);
        } else if (post && route.equals("invoice")) {
            return st.invoice(agentId, parse(API_GSON, body, InvoiceRep.class));
        } else if (post && route.equals("payment")) {
            return st.pay(agentId, parse(API_GSON, body, PaymentInfoRep.class));
        }
        throw new StubState.ApiError(404, "BAD_REQUEST", "No endpoint " + method + " /api/" + route);
    }

    private static Object settlement(StubState st, String agentId, String method, String route, String body) {
        if (method.equals("POST") && route.equals("settlementSessions")) {
            return st.settlementSession(agentId, parse(SETTLEMENT_GSON, body, SettlementSessionCreateRequestDTO.class));
        } else if (method.equals("POST") && route.equals("temporarytokens")) {
            return st.temporaryToken(agentId, parse(SETTLEMENT_GSON, body, JsonObject.class));
        }
        throw new StubState.ApiError(404, "BAD_REQUEST", "No endpoint " + method + " /settlement/" + route);
    }

    /** The body read as the given type, or null when it is empty. */
    private static <T> T parse(Gson gson, String body, Class<T> type) {
        return body.isBlank() ? null : gson.fromJson(body, type);
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static String required(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null || value.isEmpty()) {
            throw StubState.badRequest("Query parameter " + name + " is required");
        }
        return value;
    }

    private static int number(Map<String, String> query, String name, int fallback) {
        String value = query.get(name);
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw StubState.badRequest("Query parameter " + name + " must be a whole number");
        }
    }

    private static void sendError(HttpExchange exchange, int status, String code, String message) {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("errorCode", code);
        // Header values must stay printable ASCII on one line.
        headers.put("errorMessage", message == null ? code : message.replaceAll("[^\\x20-\\x7E]", "?"));
        try {
            send(exchange, status, "application/json; charset=utf-8", "{}", headers);
        } catch (IOException e) {
            // The client has gone; nothing more to tell it.
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, String body,
                             Map<String, String> headers) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

/*
 * Stand-in for the library's backend server (the /opac/api/v2/... services that the app's data
 * layer calls through Retrofit), which can't be had here. A small HTTP server on 127.0.0.1 at a
 * port chosen at start, with its state in memory, seeded from seed.json. Tests start it in the
 * same JVM (new BackendServer().start(), baseUrl(), stop()); main() runs it on its own.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    /** The path every service of the app starts with. */
    public static final String API = "/opac/api/v2";

    /** Who may call a route: anyone, any holder of a valid token or session, or a known patron. */
    enum Access { PUBLIC, TOKEN, PATRON }

    interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** An answer other than JSON: a status, a content type and bytes. */
    record Reply(int status, String contentType, byte[] body, Map<String, String> headers) {
        static Reply text(String text) {
            return new Reply(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8), Map.of());
        }

        static Reply bytes(String contentType, byte[] body) {
            return new Reply(200, contentType, body, Map.of());
        }
    }

    /** An error answer, in the JSON shape the app reads: {"typeError": ..., "message": ...}. */
    static final class Fail extends RuntimeException {
        final int status;
        final String typeError;

        Fail(int status, String typeError, String message) {
            super(message);
            this.status = status;
            this.typeError = typeError;
        }
    }

    private record Route(String method, Pattern pattern, List<String> names, Access access, Handler handler) {}

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Route> routes = new ArrayList<>();
    final State state;
    private HttpServer server;
    private final java.util.concurrent.atomic.AtomicInteger answering = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastAnswered;

    public BackendServer() {
        try (InputStream seed = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            state = new State(JsonParser.parseReader(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("seed.json unreadable", e);
        }
        AccountRoutes.register(this);
        CatalogRoutes.register(this);
        LoanRoutes.register(this);
        PatronRoutes.register(this);
        ActivityRoutes.register(this);
    }

    public synchronized BackendServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::dispatch);
        server.start();
        state.base = "http://127.0.0.1:" + server.getAddress().getPort();
        return this;
    }

    /** The root URL the app's library URL setting takes, with a trailing slash. */
    public String baseUrl() {
        return state.base + "/";
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** When the last request was answered, or now while one is being answered. */
    public long lastActive() {
        return answering.get() > 0 ? System.currentTimeMillis() : lastAnswered;
    }

    /** Seconds that a client or user access token stays valid; tests may shorten it. */
    public void setTokenSeconds(long seconds) {
        state.tokenSeconds = seconds;
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer().start();
        System.out.println("Backend stand-in listening at " + backend.baseUrl());
        System.out.println("Point the app's library URL setting (PreferenceLibraryUrl) at it.");
    }

    void route(String method, String path, Access access, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(path.substring(last))).append("/?");
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, access, handler));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        answering.incrementAndGet();
        try (exchange) {
            String path = exchange.getRequestURI().getRawPath();
            String method = exchange.getRequestMethod();
            Object result;
            try {
                result = answer(exchange, method, path);
            } catch (Fail f) {
                JsonObject error = State.obj("typeError", f.typeError, "message", f.getMessage(), "code", f.status);
                result = new Reply(f.status, "application/json; charset=utf-8", error.toString().getBytes(StandardCharsets.UTF_8), Map.of());
            } catch (com.google.gson.JsonParseException | IllegalStateException | NumberFormatException e) {
                JsonObject error = State.obj("typeError", "ERROR_BAD_REQUEST", "message", String.valueOf(e), "code", 400);
                result = new Reply(400, "application/json; charset=utf-8", error.toString().getBytes(StandardCharsets.UTF_8), Map.of());
            } catch (Exception e) {
                e.printStackTrace();
                JsonObject error = State.obj("typeError", "ERROR_SERVER", "message", String.valueOf(e), "code", 500);
                result = new Reply(500, "application/json; charset=utf-8", error.toString().getBytes(StandardCharsets.UTF_8), Map.of());
            }
            Reply reply = result instanceof Reply r ? r
                    : new Reply(200, "application/json; charset=utf-8",
                    GSON.toJson(result == null ? new JsonObject() : result).getBytes(StandardCharsets.UTF_8), Map.of());
            exchange.getResponseHeaders().set("Content-Type", reply.contentType());
            reply.headers().forEach((k, v) -> exchange.getResponseHeaders().add(k, v));
            boolean head = method.equals("HEAD");
            exchange.sendResponseHeaders(reply.status(), head ? -1 : reply.body().length);
            if (!head) try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body());
            }
        } finally {
            lastAnswered = System.currentTimeMillis();
            answering.decrementAndGet();
        }
    }

    private Object answer(HttpExchange exchange, String method, String path) throws Exception {
        boolean pathFound = false;
        for (Route route : routes) {
            Matcher m = route.pattern().matcher(path);
            if (!m.matches()) continue;
            pathFound = true;
            String wanted = method.equals("HEAD") ? "GET" : method;
            if (!route.method().equals(wanted)) continue;
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < route.names().size(); i++) {
                vars.put(route.names().get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
            }
            Call call = new Call(exchange, vars, state);
            synchronized (state) {
                state.tick();
                call.authorize(route.access());
                return route.handler().handle(call);
            }
        }
        throw pathFound ? new Fail(405, "ERROR_METHOD_NOT_ALLOWED", method + " " + path)
                : new Fail(404, "ERROR_NOT_FOUND", "No such service: " + path);
    }
}

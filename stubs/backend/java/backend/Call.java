/*
 * Stand-in for the library's backend server: one request to it, with its parameters (from the
 * path, the query, a form or a JSON body) and the caller it is made for (from the bearer token or
 * the session cookie, or the patron named in the path).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Call {
    final HttpExchange exchange;
    final State state;
    private final Map<String, String> vars;
    private final Map<String, String> query;
    private Map<String, String> form;
    private JsonElement json;
    private boolean bodyRead;
    /** The patron the call is made for, or null. */
    State.Patron user;
    /** The bearer token sent, if valid. */
    State.Token token;

    Call(HttpExchange exchange, Map<String, String> vars, State state) {
        this.exchange = exchange;
        this.vars = vars;
        this.state = state;
        this.query = decodeForm(exchange.getRequestURI().getRawQuery());
    }

    static Map<String, String> decodeForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            // a repeated key (a list sent as several parameters) gives its values joined by commas
            map.merge(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8), (a, b) -> a + "," + b);
        }
        return map;
    }

    private void readBody() {
        if (bodyRead) return;
        bodyRead = true;
        String text;
        try {
            text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            throw new BackendServer.Fail(400, "ERROR_BAD_REQUEST", "Body unreadable");
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (text.startsWith("{") || text.startsWith("[")) {
            json = JsonParser.parseString(text);
        } else if (type.contains("form") || text.contains("=")) {
            form = decodeForm(text);
        } else if (!text.isEmpty()) {
            json = JsonParser.parseString(text);
        }
    }

    /** The JSON body, or null. */
    JsonElement json() {
        readBody();
        return json;
    }

    JsonObject jsonObject() {
        JsonElement body = json();
        if (body == null || !body.isJsonObject()) throw new BackendServer.Fail(400, "ERROR_BAD_REQUEST", "A JSON object body is expected");
        return body.getAsJsonObject();
    }

    /** The body's fields, whether sent as a JSON object, a form or the query. */
    JsonObject fields() {
        JsonElement body = json();
        if (body != null && body.isJsonObject()) return body.getAsJsonObject();
        JsonObject out = new JsonObject();
        query.forEach(out::addProperty);
        if (form != null) form.forEach(out::addProperty);
        return out;
    }

    JsonArray jsonArray() {
        JsonElement body = json();
        if (body == null || !body.isJsonArray()) throw new BackendServer.Fail(400, "ERROR_BAD_REQUEST", "A JSON array body is expected");
        return body.getAsJsonArray();
    }

    /** The first of the named parameters found in the path, the query, the form or the JSON body. */
    String p(String... names) {
        for (String name : names) {
            if (vars.containsKey(name)) return vars.get(name);
            if (query.containsKey(name)) return query.get(name);
        }
        readBody();
        for (String name : names) {
            if (form != null && form.containsKey(name)) return form.get(name);
            if (json != null && json.isJsonObject() && json.getAsJsonObject().has(name)) {
                JsonElement value = json.getAsJsonObject().get(name);
                if (value.isJsonNull()) return null;
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
        }
        return null;
    }

    String need(String... names) {
        String value = p(names);
        if (value == null || value.isEmpty()) throw new BackendServer.Fail(400, "ERROR_MISSING_PARAMETER", "Missing " + names[0]);
        return value;
    }

    int i(String name, int otherwise) {
        String value = p(name);
        try {
            return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new BackendServer.Fail(400, "ERROR_BAD_REQUEST", name + " is not a number");
        }
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    String cookie(String name) {
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (cookies == null) return null;
        for (String line : cookies) {
            for (String part : line.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) return kv[1];
            }
        }
        return null;
    }

    /** Resolves the caller and refuses the call when the route's access is not met. */
    void authorize(BackendServer.Access access) {
        String bearer = header("Authorization");
        boolean credential = false;
        if (bearer != null && bearer.regionMatches(true, 0, "Bearer ", 0, 7)) {
            State.Token t = state.tokens.get(bearer.substring(7).trim());
            if (access != BackendServer.Access.PUBLIC) {
                if (t == null) throw new BackendServer.Fail(401, "ERROR_INVALID_TOKEN", "Unknown access token");
                if (t.expired()) throw new BackendServer.Fail(401, "ERROR_TOKEN_EXPIRED", "The access token has expired");
            }
            if (t != null && !t.expired()) {
                token = t;
                credential = true;
                if (t.patronId() != null) user = state.patrons.get(t.patronId());
            }
        }
        String session = cookie(State.SESSION_COOKIE);
        if (session != null && state.sessions.containsKey(session)) {
            credential = true;
            if (user == null) user = state.patrons.get(state.sessions.get(session));
        }
        if (access == BackendServer.Access.PUBLIC) return;
        if (!credential) throw new BackendServer.Fail(401, "ERROR_UNAUTHORIZED", "An access token or a session is needed");
        String named = vars.containsKey("userId") ? vars.get("userId") : vars.get("patronId");
        if (named != null) {
            State.Patron patron = state.patron(named);
            if (user != null && user != patron) throw new BackendServer.Fail(403, "ERROR_FORBIDDEN", "Another patron's data");
            user = patron;
        }
        if (access == BackendServer.Access.PATRON && user == null) {
            String id = p("userId", "patronId");
            if (id == null) throw new BackendServer.Fail(401, "ERROR_UNAUTHORIZED", "No patron signed in");
            user = state.patron(id);
        }
    }
}

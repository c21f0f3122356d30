/*
 * Stand-in for the library's backend server: libraries, client token, configuration, log-in
 * (library credentials, SSO, device), log-out, the registration page, the patron's account and devices.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.Map;
import java.util.UUID;

import static backend.BackendServer.API;
import static backend.BackendServer.Access.PATRON;
import static backend.BackendServer.Access.PUBLIC;
import static backend.BackendServer.Access.TOKEN;
import static backend.State.obj;
import static backend.State.str;

final class AccountRoutes {
    private AccountRoutes() {}

    static void register(BackendServer server) {
        State s = server.state;

        server.route("GET", API + "/clients", PUBLIC, c -> {
            String filter = c.p("filter", "clientCode");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("clients")) {
                JsonObject client = e.getAsJsonObject();
                if (filter != null && !State.strings(client, "appsId").contains(filter) && !str(client, "clientId").equals(filter)) continue;
                JsonObject entry = client.deepCopy();
                entry.addProperty("url", s.base + "/");
                if (entry.get("sso").isJsonObject()) entry.getAsJsonObject("sso").addProperty("url", s.base + "/opac/sso/login");
                out.add(entry);
            }
            return out;
        });

        server.route("POST", API + "/token", PUBLIC, c -> {
            if (!"client_credentials".equals(c.p("grant_type", "grantType")))
                throw new BackendServer.Fail(400, "ERROR_UNSUPPORTED_GRANT", "Only client_credentials is granted here");
            if (!s.clientKey.equals(c.p("client_secret", "secret", "key")))
                throw new BackendServer.Fail(401, "ERROR_INVALID_CLIENT", "Unknown client key");
            State.Token token = s.issueToken(null);
            return obj("access_token", token.value(), "token_type", "bearer", "expires_in", s.tokenSeconds,
                    "accessToken", token.value(), "expiresIn", s.tokenSeconds);
        });

        server.route("POST", API + "/token/refresh", PUBLIC, c -> {
            String given = c.need("token", "refreshToken");
            String patronId = s.refreshTokens.remove(given);
            State.Token access = s.tokens.get(given);
            if (patronId == null && access != null) patronId = access.patronId();
            if (patronId == null) throw new BackendServer.Fail(401, "ERROR_INVALID_TOKEN", "Unknown token");
            return s.oauth(s.patron(patronId));
        });

        server.route("GET", API + "/configuration", PUBLIC, c -> {
            JsonObject conf = s.seed.getAsJsonObject("configuration").deepCopy();
            conf.addProperty("url", s.base + "/");
            conf.addProperty("nubePlayerUrl", s.base + "/");
            conf.addProperty("serviceUrl", s.base + "/");
            conf.addProperty("token", s.base + "/");
            conf.addProperty("lang", c.p("lang") == null ? "es" : c.p("lang"));
            for (String key : new String[]{"helpUrl", "deleteAccountUrl", "termsUrl", "privacyUrl", "registerUrl"}) conf.addProperty(key, s.base + str(conf, key));
            for (JsonElement slide : conf.getAsJsonArray("bannerSlides")) {
                JsonObject o = slide.getAsJsonObject();
                o.addProperty("imageUrl", s.cover(str(o, "imageRecordId")));
                // a slide opens the title its picture shows
                if (!o.has("type")) {
                    o.addProperty("type", "INFO");
                    o.addProperty("value", str(o, "imageRecordId"));
                }
            }
            conf.getAsJsonObject("appIntroPageConf").addProperty("imageUrl", s.cover("1001"));
            JsonObject library = s.seed.getAsJsonArray("clients").get(0).getAsJsonObject();
            String userId = c.p("userId");
            if (userId != null && !userId.isEmpty()) {
                State.Patron p = s.patron(userId);
                conf.addProperty("userId", p.id());
                for (JsonElement e : s.seed.getAsJsonArray("clients"))
                    if (str(e.getAsJsonObject(), "clientId").equals(str(p.info, "library"))) library = e.getAsJsonObject();
                conf.addProperty("needsInterestsFill", p.onboarding.isEmpty() && !p.onboardingSkipped);
                conf.addProperty("sessionActive", s.sessions.containsValue(p.id()));
            }
            conf.addProperty("clientId", str(library, "clientId"));
            conf.addProperty("maxInvitations", s.rule("maxInvitations"));
            conf.add("configuration", obj("libraryInfo", obj("name", str(library, "name"))));
            // the app reads the library's settings from their own object, the menu as its items
            JsonObject settings = conf.deepCopy();
            settings.add("menu", obj("items", conf.get("menu")));
            conf.add("settings", settings);
            return conf;
        });

        server.route("GET", API + "/footer", PUBLIC, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("footer")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.addProperty("url", s.base + str(item, "url"));
                out.add(item);
            }
            return out;
        });

        server.route("GET", "/opac/info/{page}", PUBLIC, c -> {
            String page = c.p("page");
            String title = page;
            for (JsonElement e : s.seed.getAsJsonArray("footer"))
                if (str(e.getAsJsonObject(), "url").endsWith("/" + page)) title = str(e.getAsJsonObject(), "title");
            return html("<h1>" + title + "</h1><p>Biblioteca Pichincha: " + title + ".</p>");
        });

        // the library's registration page: whoever holds a sign-up code becomes a patron of the
        // first library, who can then log in
        server.route("GET", "/opac/register", PUBLIC, c -> registerPage(""));
        server.route("POST", "/opac/register", PUBLIC, c -> {
            String userId = c.need("userId");
            if (!State.strings(s.seed, "codes").contains(c.need("code").trim().toUpperCase())) return registerPage("Código no válido");
            if (s.patrons.values().stream().anyMatch(x -> str(x.info, "userId").equals(userId))) return registerPage("El usuario ya existe");
            State.Patron p = s.new Patron(obj("id", String.valueOf(s.nextId()), "userId", userId, "password", c.need("password"),
                    "name", c.need("name"), "email", c.p("email") == null ? "" : c.p("email"), "locale", "es", "termsAccepted", true, "picture", false,
                    "library", str(s.seed.getAsJsonArray("clients").get(0).getAsJsonObject(), "clientId")));
            s.patrons.put(p.id(), p);
            return html("<h1>Registro completado</h1><p>" + userId + "</p>");
        });

        // log-in with the library's credentials: form userId, password and userType or library
        server.route("POST", API + "/login", PUBLIC, c -> {
            State.Patron p = checkCredentials(s, c.need("userId", "username"), c.need("password"));
            String library = c.p("library");
            if (library != null && !library.isEmpty() && !library.equals(str(p.info, "library")) && !library.equals(libraryCode(s, p)))
                throw new BackendServer.Fail(401, "ERROR_WRONG_LIBRARY", "The patron belongs to another library");
            return signIn(s, p);
        });

        // log-in of a registered device: the pin is the password or its SHA-512
        server.route("POST", API + "/login/device", PUBLIC, c -> {
            String email = c.need("email", "userId");
            State.Patron p = s.patrons.values().stream()
                    .filter(x -> !x.deleted && (str(x.info, "email").equalsIgnoreCase(email) || str(x.info, "userId").equals(email)))
                    .findFirst().orElseThrow(() -> new BackendServer.Fail(401, "ERROR_INVALID_CREDENTIALS", "Wrong credentials"));
            String pin = c.need("pin", "password");
            String password = str(p.info, "password");
            if (!pin.equals(password) && !pin.equalsIgnoreCase(sha512(password)))
                throw new BackendServer.Fail(401, "ERROR_INVALID_CREDENTIALS", "Wrong credentials");
            return signIn(s, p);
        });

        // log-in through SSO: the one-time code of the SSO page, a refresh token (OAuth2), or
        // the user and password (EZproxy)
        server.route("POST", API + "/login/external", PUBLIC, c -> {
            State.Patron p;
            String code = c.p("ssoToken");
            String refresh = c.p("refresh");
            if (code != null) {
                String id = s.ssoCodes.remove(code);
                if (id == null) throw new BackendServer.Fail(401, "ERROR_INVALID_TOKEN", "Unknown or used SSO code");
                p = s.patron(id);
            } else if (refresh != null) {
                String id = s.refreshTokens.get(refresh);
                if (id == null) throw new BackendServer.Fail(401, "ERROR_TOKEN_EXPIRED", "Unknown refresh token");
                p = s.patron(id);
            } else {
                p = checkCredentials(s, c.need("username", "X-Username", "userId"), c.need("password"));
            }
            return signIn(s, p);
        });

        server.route("GET", API + "/login/external/url", PUBLIC, c -> BackendServer.Reply.text(s.base + "/opac/sso/login?type="
                + enc(c.need("type", "ssoType")) + "&callback=" + enc(c.need("callback"))));

        server.route("GET", "/opac/sso/login", PUBLIC, c -> ssoPage(c.need("type"), c.need("callback"), ""));

        server.route("POST", "/opac/sso/login", PUBLIC, c -> {
            State.Patron p;
            try {
                p = checkCredentials(s, c.need("username"), c.need("password"));
            } catch (BackendServer.Fail f) {
                return ssoPage(c.need("type"), c.need("callback"), f.getMessage());
            }
            String code = UUID.randomUUID().toString();
            s.ssoCodes.put(code, p.id());
            String callback = c.need("callback");
            String target = callback + (callback.contains("?") ? "&" : "?") + "ssoToken=" + code + "&X-Username=" + enc(str(p.info, "userId"));
            return new BackendServer.Reply(302, "text/plain", new byte[0], Map.of("Location", target));
        });

        server.route("POST", API + "/logout", TOKEN, c -> {
            signOut(s, c);
            return null;
        });

        // log-out of a registered device: its token is dropped
        server.route("POST", API + "/logout/device", TOKEN, c -> {
            State.Token t = s.tokens.remove(c.need("token"));
            if (t == null) throw new BackendServer.Fail(404, "ERROR_INVALID_TOKEN", "Unknown token");
            return null;
        });

        // password recovery: a few requests an hour at most
        server.route("POST", API + "/patrons/recover", PUBLIC, c -> {
            String id = c.need("id", "userId", "email");
            State.Patron p = s.patrons.values().stream()
                    .filter(x -> !x.deleted && (str(x.info, "userId").equals(id) || str(x.info, "email").equalsIgnoreCase(id) || x.id().equals(id)))
                    .findFirst().orElseThrow(() -> new BackendServer.Fail(404, "ERROR_PATRON_NOT_FOUND", "No patron " + id));
            long now = System.currentTimeMillis();
            p.recoverRequests.removeIf(t -> t < now - 3600_000);
            if (p.recoverRequests.size() >= s.rule("recoverPerHour"))
                throw new BackendServer.Fail(429, "ERROR_TOO_MANY_REQUESTS", "Too many recovery requests");
            p.recoverRequests.add(now);
            return obj("sent", true, "email", str(p.info, "email"));
        });

        server.route("POST", API + "/patrons/code", PUBLIC, c -> {
            String code = c.need("code");
            if (!State.strings(s.seed, "codes").contains(code.trim().toUpperCase()))
                throw new BackendServer.Fail(404, "ERROR_INVALID_CODE", "Unknown code");
            return obj("valid", true, "code", code.trim().toUpperCase());
        });

        server.route("GET", API + "/patrons/{userId}", PATRON, c -> s.user(c.user, null));

        server.route("PUT", API + "/patrons/{userId}", PATRON, c -> {
            JsonObject body = c.fields();
            JsonObject info = c.user.info;
            if (body.has("currentPassword")) {
                if (!str(body, "currentPassword").equals(str(info, "password")))
                    throw new BackendServer.Fail(400, "ERROR_WRONG_PASSWORD", "The current password is wrong");
            } else if (body.has("newPassword") && !c.user.id().equals(s.sessions.get(str(body, "session")))) {
                throw new BackendServer.Fail(401, "ERROR_SESSION_EXPIRED", "The session is not valid");
            }
            if (body.has("newPassword")) {
                if (str(body, "newPassword").length() < 6) throw new BackendServer.Fail(400, "ERROR_PASSWORD_TOO_SHORT", "Six characters at least");
                info.addProperty("password", str(body, "newPassword"));
            }
            for (String key : new String[]{"locale", "email"})
                if (body.has(key)) info.addProperty(key, str(body, key));
            for (String key : new String[]{"showRecommendations", "termsAccepted"})
                if (body.has(key)) info.addProperty(key, body.get(key).getAsBoolean());
            return s.user(c.user, null);
        });

        server.route("PUT", API + "/patrons/{userId}/autoAcceptHolds", PATRON, c -> {
            c.user.info.addProperty("autoAcceptHolds", Boolean.parseBoolean(c.need("autoAcceptHolds")));
            return s.user(c.user, null);
        });

        // the tutors' e-mails of a patron: read, and replaced as a whole
        server.route("GET", API + "/patrons/{userId}/tutors", PATRON, c ->
                c.user.info.has("tutors") ? c.user.info.get("tutors") : new JsonArray());
        server.route("PUT", API + "/patrons/{userId}/tutors", PATRON, c -> {
            JsonArray tutors = new JsonArray();
            for (JsonElement t : c.jsonArray())
                tutors.add(obj("id", tutors.size() + 1, "userId", c.user.id(), "tutorMail", str(t.getAsJsonObject(), "tutorMail")));
            c.user.info.add("tutors", tutors);
            return tutors;
        });

        // the patron gives up the user area: the account is closed and its sessions end
        server.route("PUT", API + "/patrons/{userId}/access", PATRON, c -> {
            if (Boolean.parseBoolean(c.need("userAreaAccess"))) return s.user(c.user, null);
            JsonObject user = s.user(c.user, null);
            user.addProperty("userAreaAccess", false);
            c.user.deleted = true;
            s.tokens.values().removeIf(t -> c.user.id().equals(t.patronId()));
            s.sessions.values().removeIf(c.user.id()::equals);
            return user;
        });

        server.route("GET", API + "/patrons/{userId}/picture", PUBLIC, c -> {
            State.Patron p = s.patron(c.need("userId"));
            if (!p.info.has("picture") || !p.info.get("picture").getAsBoolean())
                throw new BackendServer.Fail(404, "ERROR_NO_PICTURE", "No picture");
            return p.picture != null ? BackendServer.Reply.bytes("image/jpeg", p.picture) : BackendServer.Reply.bytes("image/png", Files.png(0x7E57C2));
        });

        // the patron's own photo, sent as the image's bytes
        server.route("PUT", API + "/patrons/{userId}/picture", PATRON, c -> {
            c.user.picture = c.exchange.getRequestBody().readAllBytes();
            if (c.user.picture.length == 0) throw new BackendServer.Fail(400, "ERROR_MISSING_PARAMETER", "Missing picture");
            c.user.info.addProperty("picture", true);
            return null;
        });

        server.route("DELETE", API + "/patrons/{userId}/picture", PATRON, c -> {
            if (!c.user.info.get("picture").getAsBoolean()) throw new BackendServer.Fail(404, "ERROR_NO_PICTURE", "No picture");
            c.user.info.addProperty("picture", false);
            return null;
        });

        server.route("GET", API + "/patrons/{userId}/devices", PATRON, c -> devices(c.user));
        server.route("PUT", API + "/patrons/{userId}/devices", PATRON, c -> saveDevice(s, c.user, c.fields()));

        // push registration of a device: kept with the patron it names, one per device (the push
        // token is empty on a device that has none yet)
        server.route("POST", API + "/devices/registration", TOKEN, c -> {
            JsonObject body = c.fields();
            if (str(body, "deviceId").isEmpty())
                throw new BackendServer.Fail(400, "ERROR_MISSING_PARAMETER", "Missing deviceId");
            State.Patron p = c.user != null ? c.user : s.patron(c.need("userId"));
            p.registrations.removeIf(r -> str(r, "deviceId").equals(str(body, "deviceId")));
            p.registrations.add(body);
            return body;
        });

        // a signed link into the library's web catalog, for a valid access or refresh token
        server.route("GET", API + "/custom/url", TOKEN, c -> {
            State.Token t = s.tokens.get(c.need("token"));
            if (s.refreshTokens.containsKey(c.p("token"))) t = s.issueToken(s.refreshTokens.get(c.p("token")));
            if (t == null || t.expired()) throw new BackendServer.Fail(401, "ERROR_TOKEN_EXPIRED", "The token is not valid");
            return obj("redirect", s.base + "/opac/?client=app&library=" + enc(c.need("libraryId")) + "&ticket=" + t.value());
        });
    }

    static State.Patron checkCredentials(State s, String user, String password) {
        State.Patron p = s.patrons.values().stream().filter(x -> str(x.info, "userId").equals(user) || str(x.info, "email").equalsIgnoreCase(user))
                .findFirst().orElse(null);
        if (p == null || !str(p.info, "password").equals(password))
            throw new BackendServer.Fail(401, "ERROR_INVALID_CREDENTIALS", "Wrong user or password");
        if (p.deleted) throw new BackendServer.Fail(403, "ERROR_ACCESS_DENIED", "The account is closed");
        return p;
    }

    private static String libraryCode(State s, State.Patron p) {
        for (JsonElement e : s.seed.getAsJsonArray("clients"))
            if (str(e.getAsJsonObject(), "clientId").equals(str(p.info, "library"))) return str(e.getAsJsonObject(), "libraryid");
        return "";
    }

    /** Opens a session: the user info with its OAuth token, and the session cookie. */
    private static BackendServer.Reply signIn(State s, State.Patron p) {
        String session = UUID.randomUUID().toString();
        s.sessions.put(session, p.id());
        JsonObject user = s.user(p, session);
        p.info.addProperty("lastLogin", System.currentTimeMillis());
        return new BackendServer.Reply(200, "application/json; charset=utf-8", user.toString().getBytes(StandardCharsets.UTF_8),
                Map.of("Set-Cookie", State.SESSION_COOKIE + "=" + session + "; Path=/; HttpOnly"));
    }

    private static void signOut(State s, Call c) {
        String session = c.cookie(State.SESSION_COOKIE);
        if (session != null) s.sessions.remove(session);
        if (c.token != null && c.token.patronId() != null) {
            String id = c.token.patronId();
            s.tokens.values().removeIf(t -> id.equals(t.patronId()));
            s.refreshTokens.values().removeIf(id::equals);
            s.sessions.values().removeIf(id::equals);
        }
    }

    private static JsonArray devices(State.Patron p) {
        JsonArray out = new JsonArray();
        p.devices.forEach(out::add);
        return out;
    }

    /** Activates, renames or deactivates a device of the patron; a few active devices at most. */
    private static JsonObject saveDevice(State s, State.Patron p, JsonObject body) {
        String deviceId = str(body, "deviceId");
        if (deviceId.isEmpty()) throw new BackendServer.Fail(400, "ERROR_MISSING_PARAMETER", "Missing deviceId");
        boolean active = !body.has("active") || body.get("active").getAsBoolean();
        JsonObject device = p.devices.stream().filter(d -> str(d, "deviceId").equals(deviceId)).findFirst().orElse(null);
        long activeCount = p.devices.stream().filter(d -> d.get("active").getAsBoolean() && !str(d, "deviceId").equals(deviceId)).count();
        if (active && activeCount >= s.rule("maxDevices"))
            throw new BackendServer.Fail(409, "ERROR_MAX_DEVICES", "Too many active devices");
        long now = System.currentTimeMillis();
        if (device == null) {
            device = obj("id", String.valueOf(s.nextId()), "deviceId", deviceId, "userId", p.id(), "createdDate", now);
            p.devices.add(device);
        }
        device.addProperty("deviceName", str(body, "deviceName"));
        device.addProperty("deviceModel", str(body, "deviceModel"));
        device.addProperty("clientCode", body.has("clientCode") ? str(body, "clientCode") : str(p.info, "library"));
        device.addProperty("active", active);
        device.addProperty("modificationDate", now);
        return device;
    }

    private static BackendServer.Reply ssoPage(String type, String callback, String error) {
        return html("<h1>Acceso " + type + "</h1><p>" + error + "</p><form method=\"post\" action=\"/opac/sso/login\">"
                + "<input type=\"hidden\" name=\"type\" value=\"" + type + "\"><input type=\"hidden\" name=\"callback\" value=\"" + callback.replace("\"", "&quot;") + "\">"
                + "<input name=\"username\"><input name=\"password\" type=\"password\"><button>Entrar</button></form>");
    }

    private static BackendServer.Reply registerPage(String error) {
        return html("<h1>Registro</h1><p>" + error + "</p><form method=\"post\" action=\"/opac/register\"><input name=\"code\">"
                + "<input name=\"userId\"><input name=\"password\" type=\"password\"><input name=\"name\"><input name=\"email\"><button>Registrarme</button></form>");
    }

    static BackendServer.Reply html(String body) {
        return new BackendServer.Reply(200, "text/html; charset=utf-8",
                ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8), Map.of());
    }

    static String enc(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    static String sha512(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Stand-in for the library's backend server: the patron's activity — challenges, badges,
 * ranking and points, book clubs, events, the interests questionnaire, loan history and
 * statistics, annotations and reading or listening positions, audio bookmarks, invitations,
 * career plans and user groups.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.API;
import static backend.BackendServer.Access.PATRON;
import static backend.BackendServer.Access.PUBLIC;
import static backend.BackendServer.Access.TOKEN;
import static backend.State.DAY;
import static backend.State.obj;
import static backend.State.str;

final class ActivityRoutes {
    private ActivityRoutes() {}

    static void register(BackendServer server) {
        State s = server.state;

        // ------------------------------------------------------------ challenges

        server.route("GET", API + "/challenges/personal", PATRON, c -> personal(s, c.user));
        for (String kind : new String[]{"daily", "monthly"}) {
            server.route("POST", API + "/challenges/" + kind, PATRON, c -> setGoal(s, c, kind, false));
            server.route("PUT", API + "/challenges/" + kind, PATRON, c -> setGoal(s, c, kind, true));
            server.route("DELETE", API + "/challenges/" + kind, PATRON, c -> {
                if (goal(c.user, kind) == null) throw new BackendServer.Fail(404, "ERROR_CHALLENGE_NOT_FOUND", "No " + kind + " challenge");
                if (kind.equals("daily")) c.user.dailyGoal = null;
                else c.user.monthlyGoal = null;
                return null;
            });
        }

        server.route("GET", API + "/challenges/active", PATRON, c -> {
            JsonArray global = new JsonArray(), assigned = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("challenges")) {
                JsonObject ch = e.getAsJsonObject();
                if (ch.get("endInDays").getAsInt() < 0) continue;
                if (!ch.has("group")) global.add(challenge(s, c.user, ch));
                else if (State.strings(c.user.info, "groups").contains(str(ch, "group"))) assigned.add(challenge(s, c.user, ch));
            }
            return obj("global", global, "assigned", assigned);
        });

        server.route("GET", API + "/challenges/history", PATRON, c -> {
            List<JsonObject> done = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("challenges"))
                if (e.getAsJsonObject().get("endInDays").getAsInt() < 0) done.add(challenge(s, c.user, e.getAsJsonObject()));
            int page = c.i("page", 0), size = c.i("size", 20);
            JsonArray items = new JsonArray();
            done.stream().skip((long) page * size).limit(size).forEach(items::add);
            return obj("items", items, "page", page, "numPages", (done.size() + size - 1) / Math.max(1, size));
        });

        // ------------------------------------------------------------ gamification

        server.route("GET", API + "/patrons/{userId}/badges", PATRON, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("badges")) {
                JsonObject badge = e.getAsJsonObject().deepCopy();
                int current = count(s, c.user, str(badge, "counts"), 0);
                badge.addProperty("current", current);
                badge.addProperty("achieved", current >= badge.get("goal").getAsInt());
                out.add(badge);
            }
            return out;
        });

        server.route("GET", API + "/ranking", PATRON, c -> {
            String period = c.p("period");
            long month = System.currentTimeMillis() - 30 * DAY;
            List<State.Patron> center = s.patrons.values().stream().filter(p -> !p.deleted && str(p.info, "library").equals(str(c.user.info, "library"))).toList();
            List<State.Patron> platform = s.patrons.values().stream().filter(p -> !p.deleted).toList();
            JsonObject users = new JsonObject();
            platform.forEach(p -> users.addProperty(p.id(), p.name()));
            JsonObject out = obj("usersMap", users);
            if (period == null || period.toLowerCase().contains("month")) {
                out.add("centerMonth", ranking(s, c.user, "centerMonth", center, month));
                out.add("platformMonth", ranking(s, c.user, "platformMonth", platform, month));
            }
            if (period == null || period.toLowerCase().contains("all")) {
                out.add("centerAlltime", ranking(s, c.user, "centerAlltime", center, 0));
                out.add("platformAlltime", ranking(s, c.user, "platformAlltime", platform, 0));
            }
            return out;
        });

        server.route("GET", API + "/patrons/{userId}/score/{rank}", PATRON, c -> {
            // a month ("yyyy-MM") counts from its first day; "month" the last 30 days; anything else all time
            String rank = c.p("rank");
            long since = rank.matches("\\d{4}-\\d{2}") ? LocalDate.parse(rank + "-01").atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
                    : rank.toLowerCase().contains("month") ? System.currentTimeMillis() - 30 * DAY : 0;
            JsonObject points = s.seed.getAsJsonObject("points");
            JsonObject out = new JsonObject();
            for (String kind : new String[]{"checkouts", "ratings", "comments"}) {
                int amount = count(s, c.user, kind, since), value = points.get(kind).getAsInt();
                out.add(kind, obj("value", value, "amount", amount, "subtotal", amount * value));
            }
            int hours = (int) (readingSeconds(c.user, since, null) / 3600);
            out.add("consumed", obj("value", points.get("consumedPerHour").getAsInt(), "amount", hours, "subtotal", hours * points.get("consumedPerHour").getAsInt()));
            return out;
        });

        // ------------------------------------------------------------ book clubs

        server.route("GET", API + "/bookclubs/configuration", PATRON, c -> obj(
                "canCreateExperiences", c.user.info.get("canCreateExperiences").getAsBoolean(),
                "canCreateUserGroups", c.user.info.get("canCreateUserGroups").getAsBoolean()));

        server.route("GET", API + "/bookclubs/carousel", PATRON, c -> {
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            for (JsonElement e : s.seed.getAsJsonArray("bookClubs")) {
                JsonObject club = e.getAsJsonObject();
                if (!State.strings(club, "members").contains(c.user.id()) && !str(club, "category").equals("Clubes abiertos")) continue;
                JsonObject row = rows.computeIfAbsent(str(club, "category"), k -> obj("name", k, "order", club.get("order").getAsInt(),
                        "bookClubs", new JsonArray(), "topTenTitles", obj("es", k, "df", k)));
                List<String> records = State.strings(club, "records");
                row.getAsJsonArray("bookClubs").add(obj("id", str(club, "id"), "name", str(club, "name"), "cover", s.cover(records.get(0))));
            }
            JsonArray out = new JsonArray();
            rows.values().forEach(out::add);
            return out;
        });

        // the clubs' site, or one club's page when section names a club
        server.route("GET", API + "/bookclubs/url", PATRON, c -> BackendServer.Reply.text(c.p("section") == null || c.p("section").isEmpty()
                ? s.base + "/bookclubs?user=" + c.user.id() : s.base + "/bookclubs/" + c.p("section") + "?user=" + c.user.id()));
        server.route("GET", "/bookclubs", PUBLIC, c -> {
            StringBuilder page = new StringBuilder("<h1>Clubes de lectura</h1>");
            for (JsonElement e : s.seed.getAsJsonArray("bookClubs")) page.append("<p>").append(str(e.getAsJsonObject(), "name")).append("</p>");
            return AccountRoutes.html(page.toString());
        });
        server.route("GET", API + "/bookclubs/{id}/url", PATRON, c -> {
            club(s, c.p("id"));
            return BackendServer.Reply.text(s.base + "/bookclubs/" + c.p("id") + "?user=" + c.user.id());
        });
        server.route("GET", API + "/bookclubs/sections/{section}/url", PATRON,
                c -> BackendServer.Reply.text(s.base + "/bookclubs/sections/" + AccountRoutes.enc(c.p("section")) + "?user=" + c.user.id()));
        server.route("GET", "/bookclubs/{id}", PUBLIC, c -> AccountRoutes.html("<h1>" + club(s, c.p("id")) + "</h1>"));

        // ------------------------------------------------------------ events

        // the events from a month back to two months ahead, by day in the patron's time zone
        server.route("GET", API + "/events/calendar", PATRON, c -> {
            ZoneId zone;
            try {
                zone = ZoneId.of(c.p("timeZone") == null ? "UTC" : c.p("timeZone"));
            } catch (java.time.DateTimeException e) {
                throw new BackendServer.Fail(400, "ERROR_BAD_TIME_ZONE", "Unknown time zone " + c.p("timeZone"));
            }
            long from = System.currentTimeMillis() - 30 * DAY, to = System.currentTimeMillis() + 60 * DAY;
            long today = LocalDate.now(zone).atStartOfDay(zone).toInstant().toEpochMilli();
            Map<Long, JsonArray> days = new java.util.TreeMap<>();
            for (JsonElement e : s.seed.getAsJsonArray("events")) {
                JsonObject ev = e.getAsJsonObject();
                long day = today + ev.get("dayOffset").getAsLong() * DAY;
                long start = day + ev.get("hour").getAsLong() * 3600_000;
                if (start < from || start >= to) continue;
                days.computeIfAbsent(day, k -> new JsonArray()).add(obj("eventId", str(ev, "eventId"), "type", str(ev, "type"),
                        "title", str(ev, "title"), "details", str(ev, "details"), "allDay", ev.get("allDay").getAsBoolean(),
                        "startDateTime", State.iso(start), "endDateTime", State.iso(start + ev.get("hours").getAsLong() * 3600_000),
                        "learningExperienceId", null));
            }
            JsonArray dayEvents = new JsonArray();
            days.forEach((day, events) -> dayEvents.add(obj("date", State.iso(day), "events", events)));
            return obj("showEvents", s.seed.getAsJsonObject("configuration").getAsJsonObject("features").get("isEventsEnabled").getAsBoolean(),
                    "dayEvents", dayEvents);
        });

        // ------------------------------------------------------------ interests questionnaire

        server.route("GET", API + "/patrons/{userId}/onboarding", PATRON, c -> c.user.onboarding);

        server.route("POST", API + "/patrons/{userId}/onboarding", PATRON, c -> {
            JsonArray answers = c.jsonArray();
            List<String> questions = new ArrayList<>();
            s.seed.getAsJsonObject("configuration").getAsJsonObject("userInterests").getAsJsonArray("formQuestionDTOList")
                    .forEach(q -> questions.add(str(q.getAsJsonObject(), "id")));
            for (JsonElement a : answers) {
                String id = a.isJsonObject() ? str(a.getAsJsonObject(), "questionId") : "";
                if (!id.isEmpty() && !questions.contains(id)) throw new BackendServer.Fail(400, "ERROR_UNKNOWN_QUESTION", "No question " + id);
            }
            c.user.onboarding = answers;
            return null;
        });

        server.route("POST", API + "/patrons/{userId}/onboarding/skip", PATRON, c -> {
            c.user.onboardingSkipped = true;
            return null;
        });

        // ------------------------------------------------------------ history and statistics

        server.route("GET", API + "/history", PATRON, c -> {
            List<JsonObject> own = new ArrayList<>(s.loans.stream().filter(l -> str(l, "userId").equals(c.user.id())).toList());
            own.sort(Comparator.comparingLong(l -> -l.get("startTime").getAsLong()));
            JsonArray out = new JsonArray();
            own.stream().skip(c.i("offset", 0)).limit(c.i("limit", 20)).forEach(l -> out.add(historyItem(s, c.user, l)));
            return out;
        });

        // the progress of the patron's loans, a page of the history at a time
        server.route("GET", API + "/history/progress", PATRON, c -> {
            JsonArray out = new JsonArray();
            int page = c.i("page", 0), size = c.i("size", 100);
            s.loans.stream().filter(l -> str(l, "userId").equals(c.user.id())).sorted(Comparator.comparingLong(l -> -l.get("startTime").getAsLong()))
                    .skip((long) page * size).limit(size)
                    .forEach(l -> out.add(obj("id", str(l, "recordId"), "progress", l.get("progress").getAsFloat())));
            return out;
        });

        // the patron's loan of the title (the one loanId names, else the latest) and its reading
        server.route("GET", API + "/history/{recordId}", PATRON, c -> {
            String recordId = str(s.title(c.p("recordId")), "id");
            JsonObject loan = s.loans.stream().filter(l -> str(l, "userId").equals(c.user.id()) && str(l, "recordId").equals(recordId))
                    .max(Comparator.comparingLong((JsonObject l) -> str(l, "id").equals(c.p("loanId")) ? Long.MAX_VALUE : l.get("startTime").getAsLong()))
                    .orElseThrow(() -> new BackendServer.Fail(404, "ERROR_CHECKOUT_NOT_FOUND", "No such loan in the patron's history"));
            List<JsonObject> sessions = c.user.statEvents.stream().filter(e -> str(e, "recordId").equals(recordId)).toList();
            long seconds = sessions.stream().mapToLong(e -> e.get("seconds").getAsLong()).sum();
            int pages = sessions.stream().mapToInt(e -> e.has("pages") ? e.get("pages").getAsInt() : 0).sum();
            JsonObject t = s.title(recordId);
            return obj("title", str(t, "title"), "loanStart", loan.get("startTime").getAsLong(), "loanEnd", loan.get("endTime").getAsLong(),
                    "format", s.format(t), "iconId", "", "ebookTimeReading", seconds,
                    "firstAccess", sessions.isEmpty() ? null : sessions.get(0).get("time").getAsLong(),
                    "lastAccess", sessions.isEmpty() ? null : sessions.get(sessions.size() - 1).get("time").getAsLong(),
                    "learningTime", seconds, "pagesRead", pages, "pagesPerHour", seconds == 0 ? 0.0 : pages * 3600.0 / seconds);
        });

        server.route("POST", API + "/patrons/{userId}/consumption", PATRON, c -> {
            long since = c.p("since") == null ? 0 : Long.parseLong(c.p("since"));
            JsonArray out = new JsonArray();
            for (String id : PatronRoutes.idsOf(c, "resourceIds", "ids"))
                out.add(obj("resourceId", id, "time", c.user.statEvents.stream()
                        .filter(e -> str(e, "recordId").equals(id) && e.get("time").getAsLong() >= since).mapToLong(e -> e.get("seconds").getAsLong()).sum()));
            return out;
        });

        server.route("POST", API + "/patrons/{userId}/history/export", PATRON, c ->
                obj("exported", true, "type", c.need("type"), "email", str(c.user.info, "email")));

        // the signed address of the patron's reading certificate
        server.route("GET", API + "/certificates", PATRON, c ->
                BackendServer.Reply.text(s.base + API + "/certificates/" + s.patron(c.need("path")).id() + ".pdf"));

        server.route("GET", API + "/certificates/{file}", PUBLIC, c -> {
            State.Patron p = s.patron(c.p("file").replace(".pdf", ""));
            List<String> lines = new ArrayList<>(List.of("Certificado de lectura", p.name(), ""));
            s.loans.stream().filter(l -> str(l, "userId").equals(p.id()) && l.get("progress").getAsInt() >= 100)
                    .forEach(l -> lines.add(str(s.title(str(l, "recordId")), "title") + " - " + State.iso(l.get("endTime").getAsLong()).substring(0, 10)));
            return BackendServer.Reply.bytes("application/pdf", Files.pdf("Certificado de lectura", p.name(), List.of(lines)));
        });

        server.route("GET", API + "/patrons/{userId}/statistics/{kind}", PATRON, c -> {
            List<String> formats = formats(c.p("kind"));
            List<JsonObject> own = s.loans.stream().filter(l -> str(l, "userId").equals(c.user.id())
                    && formats.contains(s.format(s.title(str(l, "recordId"))))).toList();
            JsonObject last = own.stream().max(Comparator.comparingLong(l -> l.get("startTime").getAsLong())).orElse(null);
            String lastId = last == null ? null : str(last, "recordId");
            return obj("usedTitles", own.size(), "totalTime", readingSeconds(c.user, 0, formats) * 1000,
                    "lastTitle", last == null ? null : str(s.title(lastId), "title"), "lastRecordId", lastId,
                    "lastUseTime", last == null ? 0 : c.user.statEvents.stream().filter(e -> str(e, "recordId").equals(lastId))
                            .mapToLong(e -> e.get("seconds").getAsLong()).sum() * 1000,
                    "percentage", last == null ? 0 : last.get("progress").getAsInt());
        });

        // reading or listening events recorded offline: a JSON object or array of them
        server.route("POST", API + "/statistics/{kind}/events", PATRON, c -> {
            JsonElement body = c.json();
            JsonArray events = body != null && body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
            if (body != null && body.isJsonObject()) events.add(body);
            for (JsonElement e : events) record(s, c.user, e.getAsJsonObject());
            return null;
        });

        // listening time of an audiobook, or a visit to an external title
        server.route("POST", API + "/records/statistics/generic", TOKEN, c -> {
            JsonObject body = c.fields();
            String id = first(body, "recordId", "resourceId", "id");
            if (!id.isEmpty()) s.views.merge(str(s.title(id), "id"), 1, Integer::sum);
            if (c.user != null && !first(body, "seconds", "duration", "time").isEmpty()) record(s, c.user, body);
            return new JsonPrimitive(true);
        });

        // ------------------------------------------------------------ annotations and positions

        server.route("GET", API + "/annotations", TOKEN, c -> {
            String user = c.p("userId"), book = c.p("recordId", "bookId");
            JsonArray out = new JsonArray();
            s.annotations.stream().filter(a -> (user == null || str(a, "userId").equals(user)) && (book == null || str(a, "bookId").equals(book)))
                    .forEach(out::add);
            return out;
        });

        server.route("POST", API + "/annotations", TOKEN, c -> {
            JsonObject a = c.jsonObject().deepCopy();
            if (str(a, "bookId").isEmpty()) throw new BackendServer.Fail(400, "ERROR_MISSING_PARAMETER", "Missing bookId");
            if (str(a, "id").isEmpty()) a.addProperty("id", String.valueOf(s.nextId()));
            if (!a.has("createDate") || a.get("createDate").getAsLong() == 0) a.addProperty("createDate", System.currentTimeMillis());
            if (c.user != null && str(a, "userId").isEmpty()) a.addProperty("userId", c.user.id());
            s.annotations.removeIf(x -> str(x, "id").equals(str(a, "id")));
            s.annotations.add(a);
            return a;
        });

        server.route("PUT", API + "/annotations/{id}", TOKEN, c -> {
            JsonObject old = annotation(s, c.p("id"));
            JsonObject a = c.jsonObject().deepCopy();
            a.addProperty("id", str(old, "id"));
            if (!a.has("createDate")) a.add("createDate", old.get("createDate"));
            s.annotations.set(s.annotations.indexOf(old), a);
            return a;
        });

        server.route("DELETE", API + "/annotations/{id}", TOKEN, c -> {
            JsonObject a = annotation(s, c.p("id"));
            s.annotations.remove(a);
            return a;
        });

        server.route("GET", API + "/lastUses", TOKEN, c -> {
            String user = c.user != null ? c.user.id() : c.need("userId");
            JsonArray out = new JsonArray();
            for (String id : PatronRoutes.idsOf(c, "ids", "recordIds")) {
                JsonObject last = s.lastUsed.get(user + "/" + id);
                if (last != null) out.add(last);
            }
            return out;
        });

        server.route("POST", API + "/lastUses", TOKEN, c -> savePosition(s, c, c.jsonObject(), null));
        server.route("PUT", API + "/lastMedia/{series}/{id}", TOKEN, c -> savePosition(s, c, c.jsonObject(), c.p("series")));
        server.route("POST", API + "/media/lastListening", TOKEN, c -> savePosition(s, c, c.jsonObject(), null));

        server.route("GET", API + "/media/{mediaId}/lastListening", TOKEN, c -> {
            JsonObject last = s.lastUsed.get(s.patron(c.need("userId")).id() + "/" + c.p("mediaId"));
            if (last == null) throw new BackendServer.Fail(404, "ERROR_NOT_FOUND", "Nothing listened yet");
            return last;
        });

        server.route("GET", API + "/media/bookmarks", TOKEN, c -> {
            String resource = c.p("resourceId");
            JsonArray out = new JsonArray();
            s.bookmarks.stream().filter(b -> (resource == null || str(b, "mediaId").equals(resource) || str(b, "resourceId").equals(resource))
                    && (c.user == null || str(b, "userId").equals(c.user.id()))).forEach(out::add);
            return out;
        });

        server.route("POST", API + "/media/{mediaId}/bookmarks", TOKEN, c -> {
            JsonObject b = c.jsonObject().deepCopy();
            b.addProperty("id", String.valueOf(s.nextId()));
            b.addProperty("mediaId", c.p("mediaId"));
            if (c.user != null) b.addProperty("userId", c.user.id());
            if (!b.has("date")) b.addProperty("date", System.currentTimeMillis());
            s.bookmarks.add(b);
            return b;
        });

        server.route("DELETE", API + "/media/{mediaId}/bookmarks/{id}", TOKEN, c -> {
            JsonObject b = s.bookmarks.stream().filter(x -> str(x, "id").equals(c.p("id")) && str(x, "mediaId").equals(c.p("mediaId"))).findFirst()
                    .orElseThrow(() -> new BackendServer.Fail(404, "ERROR_BOOKMARK_NOT_FOUND", "No bookmark " + c.p("id")));
            s.bookmarks.remove(b);
            return b;
        });

        // ------------------------------------------------------------ invitations

        server.route("GET", API + "/invitations", PATRON, c -> {
            JsonArray out = new JsonArray();
            s.invitations.stream().filter(i -> str(i, "userId").equals(c.user.id())).forEach(out::add);
            return out;
        });

        // one invitation per acceptable recipient; those refused come back in "recipients"
        server.route("POST", API + "/invitations", PATRON, c -> {
            JsonArray invitations = new JsonArray(), refused = new JsonArray();
            for (String recipient : PatronRoutes.idsOf(c, "recipientIds", "recipients")) {
                long sent = s.invitations.stream().filter(i -> str(i, "userId").equals(c.user.id())).count();
                State.Patron guest = s.patrons.values().stream().filter(p -> str(p.info, "userId").equals(recipient) || p.id().equals(recipient)
                        || str(p.info, "email").equalsIgnoreCase(recipient)).findFirst().orElse(null);
                boolean repeated = s.invitations.stream().anyMatch(i -> str(i, "userId").equals(c.user.id()) && str(i, "recipient").equals(recipient));
                if (sent >= s.rule("maxInvitations") || repeated || guest == c.user
                        || !(guest != null || recipient.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) {
                    refused.add(recipient);
                    continue;
                }
                JsonObject invitation = obj("invitationId", s.nextId(), "codClient", str(c.user.info, "library"), "createdDate", System.currentTimeMillis(),
                        "guestEmail", guest == null ? recipient : str(guest.info, "email"), "userId", Integer.parseInt(c.user.id()),
                        "guestId", guest == null ? 0 : Integer.parseInt(guest.id()), "recipient", recipient, "forwardCount", 0);
                s.invitations.add(invitation);
                invitations.add(invitation);
            }
            return obj("invitations", invitations, "recipients", refused);
        });

        server.route("GET", API + "/invitations/forward/{id}", PATRON, c -> {
            JsonObject invitation = s.invitations.stream().filter(i -> str(i, "invitationId").equals(c.p("id")) && str(i, "userId").equals(c.user.id()))
                    .findFirst().orElseThrow(() -> new BackendServer.Fail(404, "ERROR_INVITATION_NOT_FOUND", "No invitation " + c.p("id")));
            invitation.addProperty("forwardCount", invitation.get("forwardCount").getAsInt() + 1);
            return obj("count", invitation.get("forwardCount").getAsInt());
        });

        // ------------------------------------------------------------ career plans and groups

        // the plans that have ended, with the address of their certificate
        server.route("GET", API + "/careerplans/history", PATRON, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("careerPlans")) {
                JsonObject plan = plan(s, c.user, e.getAsJsonObject(), false);
                if (plan.get("endDate").getAsLong() < System.currentTimeMillis())
                    out.add(obj("id", str(plan, "id"), "title", str(plan, "title"), "finishDate", plan.get("endDate").getAsLong(),
                            "certificateUrl", s.base + API + "/certificates/" + c.user.id() + ".pdf"));
            }
            return out;
        });

        server.route("GET", API + "/careerplans/current", PATRON, c -> {
            for (JsonElement e : s.seed.getAsJsonArray("careerPlans"))
                if (e.getAsJsonObject().get("current").getAsBoolean()) return plan(s, c.user, e.getAsJsonObject(), true);
            throw new BackendServer.Fail(404, "ERROR_NO_CAREER_PLAN", "No current career plan");
        });

        server.route("GET", API + "/skills/{id}", PATRON, c -> {
            for (JsonElement e : s.seed.getAsJsonArray("careerPlans"))
                for (JsonElement k : e.getAsJsonObject().getAsJsonArray("skills"))
                    if (str(k.getAsJsonObject(), "id").equals(c.p("id"))) return skill(s, c.user, k.getAsJsonObject(), true);
            throw new BackendServer.Fail(404, "ERROR_SKILL_NOT_FOUND", "No skill " + c.p("id"));
        });

        server.route("GET", API + "/patrons/{userId}/groups", PATRON, c -> {
            JsonArray groups = new JsonArray(), others = new JsonArray();
            List<String> mine = State.strings(c.user.info, "groups");
            for (JsonElement e : s.seed.getAsJsonArray("groups")) {
                JsonObject g = e.getAsJsonObject();
                List<String> users = s.patrons.values().stream().filter(p -> State.strings(p.info, "groups").contains(str(g, "name"))).map(State.Patron::id).toList();
                (mine.contains(str(g, "name")) ? groups : others).add(obj("id", str(g, "id"), "name", str(g, "name"),
                        "description", str(g, "description"), "users", users, "active", true));
            }
            return obj("groups", groups, "otherGroups", others);
        });
    }

    // ---------------------------------------------------------------- helpers

    private static String first(JsonObject o, String... keys) {
        for (String key : keys) if (o.has(key) && !o.get(key).isJsonNull()) return o.get(key).getAsString();
        return "";
    }

    private static List<String> formats(String kind) {
        return switch (kind) {
            case "ebook" -> List.of("EPUB", "PDF");
            case "audio" -> List.of("MP3");
            case "video", "scorm" -> List.of();
            default -> throw new BackendServer.Fail(404, "ERROR_NOT_FOUND", "No statistics " + kind);
        };
    }

    /** Keeps a reading or listening event: {recordId, seconds, progress}, or an e-book's {recordId, dateOpen, dateClose, pages, percentage}. */
    private static void record(State s, State.Patron p, JsonObject e) {
        String id = first(e, "recordId", "resourceId", "bookId", "mediaId");
        if (id.isEmpty() || !s.titles.containsKey(id)) throw new BackendServer.Fail(400, "ERROR_RECORD_NOT_FOUND", "An event needs a known recordId");
        String seconds = first(e, "seconds", "duration", "time");
        long read = e.has("dateClose") ? (e.get("dateClose").getAsLong() - e.get("dateOpen").getAsLong()) / 1000 : 0;
        p.statEvents.add(obj("recordId", id, "format", s.format(s.title(id)), "seconds", seconds.isEmpty() ? read : (long) Double.parseDouble(seconds),
                "pages", e.has("pages") ? e.get("pages").getAsInt() : 0, "time", System.currentTimeMillis()));
        String progress = first(e, "progress", "percentage");
        if (!progress.isEmpty()) progress(s, p, id, Double.parseDouble(progress));
    }

    private static void progress(State s, State.Patron p, String recordId, double progress) {
        int percent = (int) Math.round(progress <= 1 ? progress * 100 : progress);
        p.activeLoans().stream().filter(l -> str(l, "recordId").equals(recordId)).forEach(l -> l.addProperty("progress", Math.min(100, percent)));
    }

    static long readingSeconds(State.Patron p, long since, List<String> formats) {
        return p.statEvents.stream().filter(e -> e.get("time").getAsLong() >= since && (formats == null || formats.contains(str(e, "format"))))
                .mapToLong(e -> e.get("seconds").getAsLong()).sum();
    }

    /** How many loans, ratings, reviews or lists a patron has, since a time where that is known. */
    private static int count(State s, State.Patron p, String kind, long since) {
        return switch (kind) {
            case "checkouts" -> (int) s.loans.stream().filter(l -> str(l, "userId").equals(p.id()) && l.get("startTime").getAsLong() >= since).count();
            case "reviews", "comments" -> (int) s.reviews.stream().filter(r -> str(r, "userId").equals(p.id()) && r.get("creationDate").getAsLong() >= since).count();
            case "ratings" -> (int) s.ratings.values().stream().filter(m -> m.containsKey(p.id())).count();
            case "lists" -> (int) s.lists.stream().filter(l -> str(l, "ownerId").equals(p.id())).count();
            default -> 0;
        };
    }

    private static int points(State s, State.Patron p, long since) {
        JsonObject points = s.seed.getAsJsonObject("points");
        return count(s, p, "checkouts", since) * points.get("checkouts").getAsInt() + count(s, p, "ratings", since) * points.get("ratings").getAsInt()
                + count(s, p, "comments", since) * points.get("comments").getAsInt()
                + (int) (readingSeconds(p, since, null) / 3600) * points.get("consumedPerHour").getAsInt();
    }

    private static JsonObject ranking(State s, State.Patron viewer, String name, List<State.Patron> who, long since) {
        List<State.Patron> order = new ArrayList<>(who);
        order.sort(Comparator.comparingInt(p -> -points(s, p, since)));
        JsonArray items = new JsonArray();
        String[] colors = {"#F9A825", "#90A4AE", "#A1887F", "#64B5F6"};
        for (int i = 0; i < order.size(); i++)
            items.add(obj("id", Integer.parseInt(order.get(i).id()), "name", order.get(i).name(), "color", colors[Math.min(i, colors.length - 1)],
                    "url", order.get(i).info.get("picture").getAsBoolean() ? s.base + API + "/patrons/" + order.get(i).id() + "/picture" : "",
                    "points", points(s, order.get(i), since)));
        return obj("name", name, "position", order.indexOf(viewer) + 1, "items", items);
    }

    private static Integer goal(State.Patron p, String kind) {
        return kind.equals("daily") ? p.dailyGoal : p.monthlyGoal;
    }

    private static JsonObject setGoal(State s, Call c, String kind, boolean replace) {
        int goal = c.i("goal", 0);
        if (goal <= 0) throw new BackendServer.Fail(400, "ERROR_INVALID_GOAL", "A goal is a positive number");
        if (replace && goal(c.user, kind) == null) throw new BackendServer.Fail(404, "ERROR_CHALLENGE_NOT_FOUND", "No " + kind + " challenge");
        if (!replace && goal(c.user, kind) != null) throw new BackendServer.Fail(409, "ERROR_CHALLENGE_EXISTS", "The " + kind + " challenge exists");
        if (kind.equals("daily")) c.user.dailyGoal = goal;
        else c.user.monthlyGoal = goal;
        return personal(s, c.user).getAsJsonObject(kind);
    }

    /** The daily goal in minutes of reading, the monthly goal in titles borrowed. */
    private static JsonObject personal(State s, State.Patron p) {
        long today = LocalDate.now(ZoneOffset.UTC).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
        JsonObject out = new JsonObject();
        if (p.dailyGoal != null) {
            JsonArray days = new JsonArray();
            for (int i = 6; i >= 0; i--) {
                long from = today - i * DAY;
                long minutes = p.statEvents.stream().filter(e -> e.get("time").getAsLong() >= from && e.get("time").getAsLong() < from + DAY)
                        .mapToLong(e -> e.get("seconds").getAsLong()).sum() / 60;
                days.add(obj("date", State.iso(from).substring(0, 10), "minutes", minutes, "completed", minutes >= p.dailyGoal));
            }
            long current = readingSeconds(p, today, null) / 60;
            out.add("daily", obj("title", "Reto diario", "goal", p.dailyGoal, "total", p.dailyGoal, "current", current,
                    "completed", current >= p.dailyGoal, "days", days));
        }
        if (p.monthlyGoal != null) {
            long month = LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
            JsonArray titles = new JsonArray();
            s.loans.stream().filter(l -> str(l, "userId").equals(p.id()) && l.get("startTime").getAsLong() >= month)
                    .forEach(l -> titles.add(challengeTitle(s, s.title(str(l, "recordId")))));
            out.add("monthly", obj("name", "Reto mensual", "goal", p.monthlyGoal, "total", p.monthlyGoal, "current", titles.size(),
                    "completed", titles.size() >= p.monthlyGoal, "titles", titles));
        }
        return out;
    }

    /** A library challenge with the patron's loans that count for it. */
    private static JsonObject challenge(State s, State.Patron p, JsonObject ch) {
        long now = System.currentTimeMillis();
        long start = now - ch.get("startDaysAgo").getAsLong() * DAY, end = now + ch.get("endInDays").getAsLong() * DAY;
        JsonArray titles = new JsonArray();
        s.loans.stream().filter(l -> str(l, "userId").equals(p.id()) && l.get("startTime").getAsLong() >= start && l.get("startTime").getAsLong() <= end)
                .map(l -> s.title(str(l, "recordId")))
                .filter(t -> (!ch.has("subject") || State.strings(t, "subjects").contains(str(ch, "subject"))) && (!ch.has("format") || s.format(t).equals(str(ch, "format"))))
                .distinct().forEach(t -> titles.add(challengeTitle(s, t)));
        int goal = ch.get("goal").getAsInt();
        boolean finished = end < now;
        return obj("id", str(ch, "id"), "title", str(ch, "title"), "description", str(ch, "description"), "startTime", start, "endTime", end,
                "total", goal, "current", Math.min(goal, titles.size()), "titles", titles, "isActive", !finished, "isFinished", finished,
                "status", ch.has("type") ? str(ch, "type") : "CHECKOUT_TITLES_CHALLENGE");
    }

    private static JsonObject challengeTitle(State s, JsonObject t) {
        return obj("id", str(t, "id"), "title", str(t, "title"), "cover", s.cover(str(t, "id")), "authors", str(t, "author"),
                "subtitle", "", "category", str(t, "category"));
    }

    private static JsonObject skill(State s, State.Patron p, JsonObject k, boolean withRecords) {
        List<String> ids = State.strings(k, "records");
        long done = ids.stream().filter(id -> s.loans.stream().anyMatch(l -> str(l, "userId").equals(p.id()) && str(l, "recordId").equals(id))).count();
        JsonArray levels = new JsonArray();
        int completedLevels = 0;
        boolean locked = false;
        for (int from = 0, n = 1; from < ids.size(); from += 2, n++) {
            List<String> level = ids.subList(from, Math.min(ids.size(), from + 2));
            levels.add(obj("id", str(k, "id") + "-" + n, "title", "Nivel " + n, "count", level.size(), "locked", locked));
            boolean complete = level.stream().allMatch(id -> s.loans.stream().anyMatch(l -> str(l, "userId").equals(p.id()) && str(l, "recordId").equals(id)));
            if (complete && !locked) completedLevels++;
            locked = locked || !complete;
        }
        JsonObject out = obj("id", str(k, "id"), "name", str(k, "name"), "title", str(k, "name"), "description", str(k, "description"),
                "categoryId", str(k, "id"), "categoryName", str(k, "description"), "completedLevels", completedLevels, "totalLevels", levels.size(),
                "completedRecords", done, "totalRecords", ids.size(), "percentage", ids.isEmpty() ? 0 : (int) (done * 100 / ids.size()));
        out.add("levels", levels);
        if (withRecords) {
            JsonArray records = new JsonArray();
            ids.forEach(id -> records.add(s.record(s.title(id), p)));
            out.add("records", records);
        }
        return out;
    }

    private static JsonObject plan(State s, State.Patron p, JsonObject plan, boolean withSkills) {
        long now = System.currentTimeMillis();
        JsonArray skills = new JsonArray();
        int progress = 0;
        for (JsonElement k : plan.getAsJsonArray("skills")) {
            JsonObject skill = skill(s, p, k.getAsJsonObject(), false);
            progress += skill.get("percentage").getAsInt();
            skills.add(skill);
        }
        JsonObject out = obj("id", str(plan, "id"), "name", str(plan, "name"), "title", str(plan, "name"), "description", str(plan, "description"),
                "position", plan.has("position") ? str(plan, "position") : "", "future", plan.has("future") ? str(plan, "future") : "",
                "startDate", now - plan.get("startDaysAgo").getAsLong() * DAY, "endDate", now + plan.get("endInDays").getAsLong() * DAY,
                "current", plan.get("current").getAsBoolean(), "progress", skills.isEmpty() ? 0 : progress / skills.size());
        if (withSkills) out.add("skills", skills);
        return out;
    }

    private static String club(State s, String id) {
        for (JsonElement e : s.seed.getAsJsonArray("bookClubs"))
            if (str(e.getAsJsonObject(), "id").equals(id)) return str(e.getAsJsonObject(), "name");
        throw new BackendServer.Fail(404, "ERROR_CLUB_NOT_FOUND", "No book club " + id);
    }

    private static JsonObject historyItem(State s, State.Patron p, JsonObject loan) {
        JsonObject item = s.checkout(loan);
        item.addProperty("loanId", str(loan, "id"));
        item.addProperty("readingTime", p.statEvents.stream().filter(e -> str(e, "recordId").equals(str(loan, "recordId")))
                .mapToLong(e -> e.get("seconds").getAsLong()).sum());
        item.addProperty("urlCertificate", loan.get("progress").getAsInt() >= 100 ? s.base + API + "/certificates/" + p.id() + ".pdf" : "");
        item.addProperty("isCompleted", loan.get("progress").getAsInt() >= 100);
        item.add("availability", s.availability(s.title(str(loan, "recordId")), p));
        item.remove("downloadUrl");
        item.remove("downloadInfo");
        return item;
    }

    private static JsonObject annotation(State s, String id) {
        return s.annotations.stream().filter(a -> str(a, "id").equals(id)).findFirst()
                .orElseThrow(() -> new BackendServer.Fail(404, "ERROR_ANNOTATION_NOT_FOUND", "No annotation " + id));
    }

    /** Keeps the last reading or listening position of a title, and the loan's progress with it. */
    private static JsonObject savePosition(State s, Call c, JsonObject body, String series) {
        JsonObject last = body.deepCopy();
        String recordId = series != null ? series : first(last, "recordId", "resourceId", "bookId", "series");
        if (recordId.isEmpty()) throw new BackendServer.Fail(400, "ERROR_MISSING_PARAMETER", "Missing recordId");
        String user = c.user != null ? c.user.id() : s.patron(first(last, "userId")).id();
        last.addProperty("recordId", recordId);
        if (str(last, "id").isEmpty()) last.addProperty("id", String.valueOf(s.nextId()));
        last.addProperty("dateLastUsed", System.currentTimeMillis());
        s.lastUsed.put(user + "/" + recordId, last);
        String media = first(last, "mediaId", "nubePlayerId");
        if (!media.isEmpty()) s.lastUsed.put(user + "/" + media, last);
        if (last.has("progress") && last.get("progress").isJsonPrimitive()) progress(s, s.patron(user), recordId, last.get("progress").getAsDouble());
        return last;
    }
}

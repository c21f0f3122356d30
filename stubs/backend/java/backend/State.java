/*
 * Stand-in for the library's backend server: its state in memory (libraries, patrons, titles,
 * loans, holds, lists, tokens ...), seeded from seed.json, and the JSON shapes it answers with.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class State {
    static final String SESSION_COOKIE = "JSESSIONID";
    static final long DAY = 24L * 3600 * 1000;
    private static final Gson GSON = new Gson();

    String base = "";
    long tokenSeconds = 3600;
    final JsonObject seed;
    final JsonObject rules;
    final String clientKey;
    /** The key the app's reader decrypts protected e-books with (its key store's "reader" entry). */
    final String readerKey;

    /** Titles by record id, in seed order. */
    final Map<String, JsonObject> titles = new LinkedHashMap<>();
    final Map<String, Patron> patrons = new LinkedHashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    /** Refresh tokens to the patron id they renew. */
    final Map<String, String> refreshTokens = new HashMap<>();
    /** Session cookies to patron ids. */
    final Map<String, String> sessions = new HashMap<>();
    final List<JsonObject> loans = new ArrayList<>();
    final List<JsonObject> holds = new ArrayList<>();
    final List<JsonObject> lists = new ArrayList<>();
    final List<JsonObject> reviews = new ArrayList<>();
    /** Ratings: record id to (patron id to stars). */
    final Map<String, Map<String, Integer>> ratings = new HashMap<>();
    final Map<String, Integer> views = new HashMap<>();
    final List<JsonObject> annotations = new ArrayList<>();
    final List<JsonObject> bookmarks = new ArrayList<>();
    /** Last reading or listening position: "patronId/recordId" to the object sent. */
    final Map<String, JsonObject> lastUsed = new HashMap<>();
    final List<JsonObject> invitations = new ArrayList<>();
    /** One-time codes that the SSO page hands to the app's callback, to patron ids. */
    final Map<String, String> ssoCodes = new HashMap<>();
    /** Ids the server gives: above the seed's own. */
    private int nextId = 100;

    State(JsonObject seed) {
        this.seed = seed;
        this.rules = seed.getAsJsonObject("rules");
        this.clientKey = rules.get("clientKey").getAsString();
        this.readerKey = rules.get("readerKey").getAsString();
        for (JsonElement t : seed.getAsJsonArray("titles")) {
            JsonObject title = t.getAsJsonObject();
            titles.put(title.get("id").getAsString(), title);
        }
        for (JsonElement p : seed.getAsJsonArray("patrons")) {
            Patron patron = new Patron(p.getAsJsonObject().deepCopy());
            patrons.put(patron.id(), patron);
            for (JsonElement n : patron.info.has("notifications") ? patron.info.getAsJsonArray("notifications") : new JsonArray()) {
                JsonObject note = n.getAsJsonObject().deepCopy();
                note.addProperty("id", nextId());
                note.addProperty("dateCreated", System.currentTimeMillis() - note.get("daysAgo").getAsLong() * DAY);
                note.remove("daysAgo");
                patron.notifications.add(note);
            }
            if (patron.info.has("followedAuthors")) patron.info.getAsJsonArray("followedAuthors").forEach(a -> patron.followedAuthors.add(a.getAsString()));
            if (patron.info.has("favourites")) patron.info.getAsJsonArray("favourites").forEach(f -> patron.favourites.add(obj("recordId", f.getAsString(), "date", System.currentTimeMillis())));
            for (JsonElement x : patron.info.has("suggestions") ? patron.info.getAsJsonArray("suggestions") : new JsonArray()) {
                JsonObject suggestion = x.getAsJsonObject().deepCopy();
                suggestion.addProperty("id", String.valueOf(nextId()));
                suggestion.addProperty("userId", patron.id());
                suggestion.addProperty("date", System.currentTimeMillis() - suggestion.remove("daysAgo").getAsLong() * DAY);
                patron.suggestions.add(suggestion);
            }
        }
        for (JsonElement l : seed.getAsJsonArray("lists")) {
            lists.add(l.getAsJsonObject().deepCopy());
        }
        for (JsonElement r : seed.getAsJsonArray("reviews")) {
            JsonObject review = r.getAsJsonObject();
            addReview(review.get("recordId").getAsString(), patron(review.get("userId").getAsString()), review.get("comment").getAsString());
            rate(review.get("recordId").getAsString(), review.get("userId").getAsString(), review.get("rating").getAsInt());
        }
        // past loans of the seed, already returned, for the history and the rankings
        for (JsonElement h : seed.getAsJsonArray("pastLoans")) {
            JsonObject past = h.getAsJsonObject();
            long start = System.currentTimeMillis() - past.get("daysAgo").getAsLong() * DAY;
            JsonObject loan = newLoan(patron(past.get("userId").getAsString()), title(past.get("recordId").getAsString()), start);
            loan.addProperty("returned", true);
            loan.addProperty("endTime", start + past.get("days").getAsLong() * DAY);
            loan.addProperty("progress", past.get("progress").getAsInt());
        }
    }

    // ---------------------------------------------------------------- small helpers

    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        return o;
    }

    static String iso(long millis) {
        return Instant.ofEpochMilli(millis).truncatedTo(ChronoUnit.SECONDS).toString();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o.has(key)) o.getAsJsonArray(key).forEach(e -> out.add(e.getAsString()));
        return out;
    }

    int nextId() {
        return nextId++;
    }

    int rule(String name) {
        return rules.get(name).getAsInt();
    }

    JsonObject title(String id) {
        JsonObject title = titles.get(id);
        if (title == null) throw new BackendServer.Fail(404, "ERROR_RECORD_NOT_FOUND", "No record " + id);
        return title;
    }

    Patron patron(String id) {
        Patron patron = patrons.get(id);
        if (patron == null) patron = patrons.values().stream().filter(p -> str(p.info, "userId").equals(id)).findFirst().orElse(null);
        if (patron == null || patron.deleted) throw new BackendServer.Fail(404, "ERROR_PATRON_NOT_FOUND", "No patron " + id);
        return patron;
    }

    String cover(String recordId) {
        return base + BackendServer.API + "/records/" + recordId + "/image";
    }

    // ---------------------------------------------------------------- tokens and sessions

    record Token(String value, String patronId, long expires) {
        boolean expired() {
            return System.currentTimeMillis() >= expires;
        }
    }

    Token issueToken(String patronId) {
        Token token = new Token(UUID.randomUUID().toString(), patronId, System.currentTimeMillis() + tokenSeconds * 1000);
        tokens.put(token.value(), token);
        return token;
    }

    /** The user's OAuth token object, as the log-in and the token refresh answer it. */
    JsonObject oauth(Patron patron) {
        Token access = issueToken(patron.id());
        String refresh = UUID.randomUUID().toString();
        refreshTokens.put(refresh, patron.id());
        return obj("token_type", "Bearer", "access_token", access.value(), "expires_in", tokenSeconds,
                "refresh_token", refresh, "id_token", "id-" + patron.id(), "libraryId", str(patron.info, "library"));
    }

    // ---------------------------------------------------------------- patrons

    final class Patron {
        final JsonObject info;
        boolean deleted;
        /** The photo the patron sent, or null. */
        byte[] picture;
        final List<JsonObject> favourites = new ArrayList<>();
        final Set<String> followedAuthors = new LinkedHashSet<>();
        final Set<Integer> followedLists = new LinkedHashSet<>();
        final List<JsonObject> notifications = new ArrayList<>();
        final List<JsonObject> devices = new ArrayList<>();
        /** Push registrations of the patron's devices. */
        final List<JsonObject> registrations = new ArrayList<>();
        final List<JsonObject> suggestions = new ArrayList<>();
        final List<JsonObject> statEvents = new ArrayList<>();
        final List<Long> recoverRequests = new ArrayList<>();
        JsonArray onboarding = new JsonArray();
        boolean onboardingSkipped;
        Integer dailyGoal;
        Integer monthlyGoal;

        Patron(JsonObject info) {
            this.info = info;
        }

        String id() {
            return str(info, "id");
        }

        String name() {
            return str(info, "name");
        }

        List<JsonObject> activeLoans() {
            return loans.stream().filter(l -> str(l, "userId").equals(id()) && !l.get("returned").getAsBoolean()).toList();
        }
    }

    /** The patron as the log-in and the patron service answer: the user info the app keeps. */
    JsonObject user(Patron p, String session) {
        JsonObject user = obj("id", p.id(), "userId", str(p.info, "userId"), "name", p.name(), "email", str(p.info, "email"),
                "externalId", str(p.info, "userId"), "locale", str(p.info, "locale"),
                "library", str(p.info, "library"), "libraryId", str(p.info, "library"),
                "lastLogin", p.info.has("lastLogin") ? p.info.get("lastLogin").getAsLong() : 0L,
                "profilePictureUrl", p.info.has("picture") && p.info.get("picture").getAsBoolean()
                        ? base + BackendServer.API + "/patrons/" + p.id() + "/picture" : "",
                "showRecommendations", p.info.has("showRecommendations") && p.info.get("showRecommendations").getAsBoolean(),
                "autoAcceptHolds", p.info.has("autoAcceptHolds") && p.info.get("autoAcceptHolds").getAsBoolean(),
                "termsAccepted", p.info.has("termsAccepted") && p.info.get("termsAccepted").getAsBoolean(),
                "interestsFilled", p.onboarding.size() > 0 || p.onboardingSkipped,
                "tutors", p.info.has("tutors") ? p.info.get("tutors") : new JsonArray(),
                "userAreaAccess", !p.deleted);
        if (session != null) {
            user.addProperty("session", session);
            JsonObject oauth = oauth(p);
            user.add("refreshToken", oauth);
            user.addProperty("idToken", str(oauth, "id_token"));
        }
        return user;
    }

    // ---------------------------------------------------------------- titles

    String format(JsonObject title) {
        return str(title, "format");
    }

    boolean physical(JsonObject title) {
        return format(title).equals("PHYSICAL");
    }

    List<String> resourceTypes(JsonObject title) {
        List<String> types = new ArrayList<>(switch (format(title)) {
            case "PHYSICAL" -> List.of("TIPO_FISICO");
            case "MP3" -> List.of("TIPO_AUDIOLIBRO");
            default -> List.of("TIPO_EBOOK");
        });
        // a title with pictures (the seed's "images" count) has an image gallery
        if (title.has("images")) types.add("TIPO_IMAGEN");
        return types;
    }

    /** The record as the record, carousel, search and list services answer it. */
    JsonObject record(JsonObject t, Patron viewer) {
        String id = str(t, "id");
        List<String> subjects = strings(t, "subjects");
        String year = str(t, "year");
        // dates in the app's ISO shape hold four-digit years of our era; older works go without one
        String date = year.matches("\\d{1,4}") ? String.format("%04d-01-01T00:00:00Z", Integer.parseInt(year)) : null;
        JsonArray metadata = new JsonArray();
        metadata.add(meta("Autor", List.of(str(t, "author")), "author"));
        metadata.add(meta("Materias", subjects, "materia_facet_ss"));
        metadata.add(meta("Idioma", List.of(str(t, "language")), "language_facet_ss"));
        metadata.add(meta("Editorial", List.of(str(t, "publisher")), "publisher"));
        metadata.add(meta("Año", List.of(year), "year_facet_ss"));
        JsonArray otherAuthors = new JsonArray();
        if (t.has("narrator")) otherAuthors.add(obj("name", str(t, "narrator"), "role", "Narrador"));
        String fmt = format(t);
        boolean ebook = fmt.equals("EPUB") || fmt.equals("PDF");
        JsonObject available = availability(t, viewer);
        return obj("id", id, "recordId", id, "active", true, "title", str(t, "title"), "subtitle", "",
                "author", str(t, "author"), "coverImageUrl", cover(id), "cover", cover(id), "originalImageUrl", cover(id),
                "description", str(t, "description"), "formats", List.of(fmt), "gradeLevel", "",
                "isbn", str(t, "isbn"), "language", str(t, "language"),
                "publicationDate", date, "releaseDate", date,
                "modificationDate", iso(System.currentTimeMillis() - t.get("addedDaysAgo").getAsLong() * DAY),
                "publisher", str(t, "publisher"), "subject", subjects.isEmpty() ? "" : subjects.get(0),
                "subjects", subjects, "subjectsBisacCodes", List.of(), "type", fmt, "fileFormat", physical(t) ? "" : fmt,
                "resourceTypes", resourceTypes(t), "series", "", "seriesPosition", "", "availableIssueDates", strings(t, "issues"),
                "freeDownload", false, "payPerCheckout", false, "attachedResource", obj("fileName", null, "mode", null),
                "availableCopies", available.get("availableCopies").getAsInt(), "externalLink", t.has("externalLink") ? str(t, "externalLink") : "",
                "totalCheckouts", loans.stream().filter(l -> str(l, "recordId").equals(id)).count(),
                "totalViews", views.getOrDefault(id, 0), "ppulicenciaCompleta", false, "ppulicenseComplete", false,
                "physicalMedium", physical(t) ? "Libro impreso" : "", "publicationPlace", str(t, "place"),
                "systemDetailsNote", "", "generalNote", "", "recordWishListInfo", null,
                "hasPreview", ebook, "physicalFormat", physical(t) ? "BOOK" : "", "iconId", "",
                "fileSize", ebook ? "1 MB" : "", "fileType", physical(t) ? "" : fmt, "learningExperienceId", t.has("learningExperienceId") ? str(t, "learningExperienceId") : "",
                "specialFormat", "", "otherAuthors", otherAuthors, "collection", str(t, "category"),
                "collectionToShow", str(t, "category"), "narrators", t.has("narrator") ? List.of(str(t, "narrator")) : List.of(),
                "themata", List.of(str(t, "category")), "associatedExperiences", List.of(), "container", t.has("rss"),
                "containerData", null, "authorFollowed", viewer != null && viewer.followedAuthors.contains(str(t, "author")),
                "metadata", metadata, "accessibility", List.of(), "listId", "",
                "isAvailableInCatalog", true, "timesAlreadyRequested", 0);
    }

    private static JsonObject meta(String label, List<String> values, String field) {
        JsonArray array = new JsonArray();
        for (String v : values) array.add(obj("text", v, "queryParams", field + ":\"" + v + "\""));
        return obj("label", label, "values", array);
    }

    /** The facet values a title carries, by facet name. */
    Map<String, List<String>> facets(JsonObject t) {
        Map<String, List<String>> facets = new LinkedHashMap<>();
        facets.put("format_facet_ss", List.of(format(t)));
        facets.put("materia_facet_ss", strings(t, "subjects"));
        facets.put("thema_facet_ss", List.of(str(t, "category")));
        facets.put("language_facet_ss", List.of(str(t, "language")));
        facets.put("author_facet_ss", List.of(str(t, "author")));
        return facets;
    }

    // ---------------------------------------------------------------- loans and holds

    int copies(JsonObject t) {
        return t.get("copies").getAsInt();
    }

    long activeLoansOf(String recordId) {
        return loans.stream().filter(l -> str(l, "recordId").equals(recordId) && !l.get("returned").getAsBoolean()).count();
    }

    List<JsonObject> holdsOn(String recordId, String status) {
        return holds.stream().filter(h -> str(h, "recordId").equals(recordId) && str(h, "status").equals(status)).toList();
    }

    /** Copies nobody holds on loan and no notified hold keeps aside. */
    int freeCopies(JsonObject t) {
        String id = str(t, "id");
        int atDesk = t.has("lentAtDesk") ? t.getAsJsonArray("lentAtDesk").size() : 0;
        return (int) Math.max(0, copies(t) - activeLoansOf(id) - holdsOn(id, "available").size() - atDesk);
    }

    JsonObject availability(JsonObject t, Patron viewer) {
        String id = str(t, "id");
        int free = freeCopies(t);
        int queue = holdsOn(id, "waiting").size();
        JsonObject own = viewer == null ? null : viewer.activeLoans().stream().filter(l -> str(l, "recordId").equals(id)).findFirst().orElse(null);
        boolean heldForViewer = viewer != null && holdsOn(id, "available").stream().anyMatch(h -> str(h, "userId").equals(viewer.id()));
        int wait = free > 0 ? 0 : (queue + 1) * rule("loanDays") / Math.max(1, copies(t));
        return obj("recordId", id, "checkoutId", own == null ? null : str(own, "id"), "totalCopies", copies(t),
                "availableCopies", free, "holdsQueueSize", queue, "notifiedHolds", holdsOn(id, "available").size(),
                "totalCopiesBC", copies(t), "availableCopiesBC", free, "estimatedWait", wait,
                "availableIssueDates", strings(t, "issues"), "formats", List.of(format(t)),
                "availableToCheckout", !physical(t) && own == null && (free > 0 || heldForViewer));
    }

    JsonObject newLoan(Patron patron, JsonObject t, long start) {
        JsonObject loan = obj("id", nextId(), "userId", patron.id(), "recordId", str(t, "id"), "startTime", start,
                "endTime", start + rule("loanDays") * DAY, "renewed", false, "returned", false, "progress", 0,
                "downloadToken", UUID.randomUUID().toString(), "downloadTokenExpires", start + tokenSeconds * 1000);
        loans.add(loan);
        return loan;
    }

    JsonObject loan(String id) {
        return loans.stream().filter(l -> str(l, "id").equals(id)).findFirst()
                .orElseThrow(() -> new BackendServer.Fail(404, "ERROR_CHECKOUT_NOT_FOUND", "No checkout " + id));
    }

    /** The checkout as the loan services answer it: the fields of the app's loan record. */
    JsonObject checkout(JsonObject loan) {
        JsonObject t = title(str(loan, "recordId"));
        String id = str(loan, "id");
        boolean returned = loan.get("returned").getAsBoolean();
        String url = base + BackendServer.API + "/files/" + id + "?token=" + str(loan, "downloadToken");
        boolean renewable = !returned && !loan.get("renewed").getAsBoolean() && holdsOn(str(t, "id"), "waiting").isEmpty();
        return obj("id", loan.get("id").getAsInt(), "checkoutId", loan.get("id").getAsInt(), "recordId", str(t, "id"),
                "userId", str(loan, "userId"), "title", str(t, "title"), "author", str(t, "author"),
                "cover", cover(str(t, "id")), "coverURL", cover(str(t, "id")), "originalImageUrl", cover(str(t, "id")),
                "downloadUrl", url, "startTime", loan.get("startTime").getAsLong(), "endTime", loan.get("endTime").getAsLong(),
                "renewable", renewable, "renewed", loan.get("renewed").getAsBoolean(), "returnable", !returned,
                "returned", returned, "format", loanFormat(t), "specialFormat", "", "issueDate", "", "rssRhId", "",
                "isLearningExperience", false, "learningExperienceId", "", "iconId", "", "progress", loan.get("progress").getAsInt(),
                "downloadInfo", obj("url", url, "format", format(t), "expires", loan.get("downloadTokenExpires").getAsLong()));
    }

    /**
     * A lent e-book or PDF is a protected copy, read in the app's reader: its format says so. An
     * audiobook is lent as the player's encrypted audio, unless the seed names another loan format
     * (loanFormat: free audio, AUDIO_FREE; the audiobook vendor's, AUDIO_QUANEREL).
     */
    String loanFormat(JsonObject t) {
        String f = format(t);
        if (f.equals("MP3")) return t.has("loanFormat") ? str(t, "loanFormat") : "AUDIO_ENCRYPTED";
        return f.equals("EPUB") || f.equals("PDF") ? f + "_OCS" : f;
    }

    /** Hands a freed copy to the first waiting hold, if any, and tells its patron. */
    void passOnCopy(JsonObject t) {
        String id = str(t, "id");
        List<JsonObject> waiting = holdsOn(id, "waiting");
        if (waiting.isEmpty() || freeCopies(t) == 0) return;
        JsonObject hold = waiting.get(0);
        long now = System.currentTimeMillis();
        Patron holder = patrons.get(str(hold, "userId"));
        // a patron who accepts holds automatically gets the loan at once
        if (holder.info.has("autoAcceptHolds") && holder.info.get("autoAcceptHolds").getAsBoolean() && !physical(t)
                && holder.activeLoans().size() < rule("maxLoans")) {
            hold.addProperty("status", "downloaded");
            newLoan(holder, t, now);
            holder.notifications.add(0, obj("id", nextId(), "subject", "Préstamo automático",
                    "content", "\"" + str(t, "title") + "\" se ha prestado desde tu reserva.", "dateCreated", now, "unread", true));
            return;
        }
        hold.addProperty("status", "available");
        hold.addProperty("available", true);
        hold.addProperty("notifiedTime", iso(now));
        hold.addProperty("availableUntilTime", iso(now + rule("holdDays") * DAY));
        hold.addProperty("availableUntil", now + rule("holdDays") * DAY);
        holder.notifications.add(0, obj("id", nextId(), "subject", "Reserva disponible",
                "content", "\"" + str(t, "title") + "\" ya está disponible para ti.", "dateCreated", now, "unread", true));
    }

    /** Ends the loans and the notified holds whose time is over, handing their copies on. */
    void tick() {
        long now = System.currentTimeMillis();
        for (JsonObject loan : new ArrayList<>(loans)) {
            if (!loan.get("returned").getAsBoolean() && loan.get("endTime").getAsLong() <= now) {
                loan.addProperty("returned", true);
                passOnCopy(title(str(loan, "recordId")));
            }
        }
        for (JsonObject hold : new ArrayList<>(holds)) {
            if (str(hold, "status").equals("available") && hold.get("availableUntil").getAsLong() <= now) {
                hold.addProperty("status", "expired");
                passOnCopy(title(str(hold, "recordId")));
            }
        }
    }

    JsonObject hold(JsonObject h) {
        JsonObject t = title(str(h, "recordId"));
        return obj("id", str(h, "id"), "recordId", str(t, "id"), "userId", str(h, "userId"),
                "available", str(h, "status").equals("available"), "startTime", str(h, "startTime"),
                "notifiedTime", h.has("notifiedTime") ? str(h, "notifiedTime") : null,
                "availableUntilTime", h.has("availableUntilTime") ? str(h, "availableUntilTime") : null,
                "status", str(h, "status"), "issueDate", "", "title", str(t, "title"), "author", str(t, "author"),
                "coverURL", cover(str(t, "id")), "format", format(t), "physicalFormat", physical(t) ? "BOOK" : "",
                "parentRecordId", "", "specialFormat", "", "rssRhId", "", "rhId", "",
                "position", holdsOn(str(t, "id"), "waiting").indexOf(h) + 1);
    }

    // ---------------------------------------------------------------- reviews and ratings

    JsonObject addReview(String recordId, Patron author, String comment) {
        JsonObject review = obj("id", String.valueOf(nextId()), "comment", comment, "resourceId", recordId,
                "clientId", str(author.info, "library"), "userId", author.id(), "userName", author.name(),
                "resourceISBN", str(title(recordId), "isbn"), "creationDate", System.currentTimeMillis(),
                "userAgent", "app", "status", "PUBLISHED", "parentId", null, "likes", 0, "dislikes", 0,
                "voters", new JsonObject());
        reviews.add(review);
        return review;
    }

    JsonObject review(JsonObject r) {
        JsonObject out = r.deepCopy();
        JsonObject voters = out.remove("voters").getAsJsonObject();
        out.add("userVoted", GSON.toJsonTree(voters.keySet()));
        out.addProperty("rating", ratings.getOrDefault(str(r, "resourceId"), Map.of()).getOrDefault(str(r, "userId"), 0));
        out.addProperty("sortNum", reviews.indexOf(r));
        out.add("commentPicture", obj("color", "#3F51B5", "pictureUrl", null,
                "content", str(r, "userName").isEmpty() ? "?" : str(r, "userName").substring(0, 1)));
        return out;
    }

    void rate(String recordId, String patronId, int stars) {
        ratings.computeIfAbsent(recordId, k -> new LinkedHashMap<>()).put(patronId, stars);
    }

    JsonObject rating(String recordId) {
        Map<String, Integer> votes = ratings.getOrDefault(recordId, Map.of());
        int[] count = new int[6];
        JsonArray list = new JsonArray();
        votes.forEach((user, stars) -> {
            count[stars]++;
            list.add(obj("userId", user, "vote", stars));
        });
        double mean = votes.values().stream().mapToInt(Integer::intValue).average().orElse(0);
        return obj("id", recordId, "mean", (float) mean, "totalRatings", votes.size(), "oneStar", count[1],
                "twoStars", count[2], "threeStars", count[3], "fourStars", count[4], "fiveStars", count[5],
                "userIdAndVoteList", list);
    }

    // ---------------------------------------------------------------- lists

    JsonObject list(int id) {
        return lists.stream().filter(l -> l.get("id").getAsInt() == id).findFirst()
                .orElseThrow(() -> new BackendServer.Fail(404, "ERROR_LIST_NOT_FOUND", "No list " + id));
    }

    JsonObject listItem(int listId, JsonObject t) {
        return obj("id", Integer.parseInt(str(t, "id")), "listId", listId, "recordId", str(t, "id"), "title", str(t, "title"),
                "author", str(t, "author"), "coverURL", cover(str(t, "id")), "format", format(t), "specialFormat", "", "iconId", "");
    }

    JsonObject userList(JsonObject l, Patron viewer) {
        JsonArray items = new JsonArray();
        List<String> covers = new ArrayList<>();
        int id = l.get("id").getAsInt();
        for (String recordId : strings(l, "records")) {
            JsonObject t = titles.get(recordId);
            if (t == null) continue;
            items.add(listItem(id, t));
            covers.add(cover(recordId));
        }
        Patron owner = patrons.get(str(l, "ownerId"));
        long followers = patrons.values().stream().filter(p -> p.followedLists.contains(id)).count();
        return obj("id", id, "ownerId", str(l, "ownerId"), "ownerName", owner == null ? "" : owner.name(),
                "listName", str(l, "listName"), "listDescription", str(l, "listDescription"),
                "privateList", l.get("privateList").getAsBoolean(),
                "selectedCoverIdx", l.has("selectedCoverIdx") ? l.get("selectedCoverIdx").getAsInt() : 0,
                "items", items, "itemsCount", items.size(), "coverUrls", covers, "followers", followers,
                "followed", viewer != null && viewer.followedLists.contains(id),
                "own", viewer != null && viewer.id().equals(str(l, "ownerId")));
    }
}

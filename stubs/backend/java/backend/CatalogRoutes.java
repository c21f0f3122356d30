/*
 * Stand-in for the library's backend server: the catalog — carousels, search with facets and
 * suggestions, a record's detail, availability, physical copies, preview, cover, ratings,
 * reviews and recommendations.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.API;
import static backend.BackendServer.Access.PATRON;
import static backend.BackendServer.Access.PUBLIC;
import static backend.BackendServer.Access.TOKEN;
import static backend.State.obj;
import static backend.State.str;

final class CatalogRoutes {
    private CatalogRoutes() {}

    static final Map<String, String> FACET_LABELS = new LinkedHashMap<>();

    static {
        FACET_LABELS.put("format_facet_ss", "Formato");
        FACET_LABELS.put("materia_facet_ss", "Materia");
        FACET_LABELS.put("thema_facet_ss", "Categoría");
        FACET_LABELS.put("language_facet_ss", "Idioma");
        FACET_LABELS.put("author_facet_ss", "Autor");
    }

    static void register(BackendServer server) {
        State s = server.state;

        server.route("GET", API + "/carousels", TOKEN, c -> {
            State.Patron viewer = c.user != null ? c.user : c.p("userId") == null ? null : s.patron(c.p("userId"));
            List<JsonObject> all = new ArrayList<>(s.titles.values());
            JsonArray out = new JsonArray();
            out.add(carousel(s, viewer, 1, "novedades", "", sorted(all, Comparator.comparingLong(t -> t.get("addedDaysAgo").getAsLong()))));
            out.add(carousel(s, viewer, 2, "masprestados", "", sorted(all, Comparator.comparingLong(
                    t -> -s.loans.stream().filter(l -> str(l, "recordId").equals(str(t, "id"))).count()))));
            out.add(carousel(s, viewer, 3, "masvisitados", "", sorted(all, Comparator.comparingInt(t -> -s.views.getOrDefault(str(t, "id"), 0)))));
            if (viewer != null && viewer.info.get("showRecommendations").getAsBoolean())
                out.add(carousel(s, viewer, 4, "recommendedForYou", "", recommendFor(s, viewer, null)));
            out.add(carousel(s, viewer, 5, "generic", "Letras del Ecuador", all.stream().filter(t -> State.strings(t, "subjects").contains("Ecuador")).toList()));
            out.add(carousel(s, viewer, 6, "generic", "Audiolibros", all.stream().filter(t -> s.format(t).equals("MP3")).toList()));
            return out;
        });

        server.route("GET", API + "/search", TOKEN, c -> {
            boolean marketplace = Boolean.parseBoolean(c.p("oplace", "marketplace"));
            List<JsonObject> hits = marketplace ? marketplace(s, c.p("query")) : search(s, c.p("query"), c.p("facets"));
            sort(hits, c.p("sort"));
            int offset = c.i("offset", 0), limit = c.i("limit", 20);
            JsonArray records = new JsonArray();
            JsonArray ids = new JsonArray();
            for (JsonObject t : hits) ids.add(Integer.parseInt(str(t, "id")));
            for (JsonObject t : hits.subList(Math.min(offset, hits.size()), Math.min(offset + limit, hits.size())))
                records.add(marketplace ? t : s.record(t, c.user));
            JsonArray facets = new JsonArray();
            if (!marketplace) for (String name : FACET_LABELS.keySet()) facets.add(facet(s, name, hits, Integer.MAX_VALUE));
            return obj("total", hits.size(), "records", records, "facets", facets, "recordIds", ids);
        });

        server.route("GET", API + "/search/filters", TOKEN, c -> {
            int count = c.i("count", 10);
            JsonArray out = new JsonArray();
            for (String name : FACET_LABELS.keySet()) out.add(facet(s, name, new ArrayList<>(s.titles.values()), count <= 0 ? 10 : count));
            return out;
        });

        server.route("GET", API + "/search/filters/{name}", TOKEN, c -> {
            String name = c.p("name");
            if (!FACET_LABELS.containsKey(name)) throw new BackendServer.Fail(404, "ERROR_FILTER_NOT_FOUND", "No filter " + name);
            return facet(s, name, search(s, c.p("query"), c.p("facets")), Integer.MAX_VALUE);
        });

        server.route("GET", API + "/search/suggestions", TOKEN, c -> {
            String text = norm(c.need("text", "query"));
            String field = c.p("field");
            JsonArray out = new JsonArray();
            Set<String> authors = new java.util.LinkedHashSet<>();
            for (JsonObject t : s.titles.values()) {
                if ((field == null || field.startsWith("title")) && norm(str(t, "title")).contains(text))
                    out.add(obj("label", str(t, "title"), "filter", "title", "recordId", str(t, "id"), "format", s.format(t), "listId", ""));
                if ((field == null || field.startsWith("author")) && norm(str(t, "author")).contains(text)) authors.add(str(t, "author"));
            }
            for (String author : authors) out.add(obj("label", author, "filter", "author", "recordId", "", "format", "", "listId", ""));
            if (field == null) for (JsonObject l : s.lists)
                if (!l.get("privateList").getAsBoolean() && norm(str(l, "listName")).contains(text))
                    out.add(obj("label", str(l, "listName"), "filter", "list", "recordId", "", "format", "", "listId", str(l, "id")));
            JsonArray first = new JsonArray();
            for (int i = 0; i < Math.min(10, out.size()); i++) first.add(out.get(i));
            return first;
        });

        // learning experiences tied to a title or user: none of the seed's titles is one
        server.route("GET", API + "/experiences", TOKEN, c -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : search(s, c.p("query"), null)) if (t.has("learningExperience")) out.add(s.record(t, c.user));
            return out;
        });

        server.route("GET", API + "/records/{id}", TOKEN, c -> {
            JsonObject t = s.title(c.p("id"));
            s.views.merge(str(t, "id"), 1, Integer::sum);
            return s.record(t, c.user);
        });

        server.route("GET", API + "/records/{id}/book", TOKEN, c -> {
            JsonObject t = s.title(c.p("id"));
            return obj("id", str(t, "id"), "coverImageUrl", s.cover(str(t, "id")), "fileSize", s.physical(t) ? "" : "1 MB",
                    "language", str(t, "language"), "isbn", str(t, "isbn"), "formats", List.of(s.format(t)));
        });

        server.route("GET", API + "/records/{id}/availability", TOKEN, c -> {
            String patron = c.p("patronId", "userId");
            State.Patron viewer = c.user != null ? c.user : patron == null || patron.isEmpty() ? null : s.patron(patron);
            return s.availability(s.title(c.p("id")), viewer);
        });

        // a title's RSS items (the seed's "rss"), a page of them
        server.route("GET", API + "/records/{id}/items", TOKEN, c -> {
            JsonObject t = s.title(c.p("id"));
            JsonArray all = t.has("rss") ? t.getAsJsonArray("rss") : new JsonArray();
            int size = Math.max(1, c.i("hitsPerPage", 20)), from = c.i("page", 0) * size;
            JsonArray items = new JsonArray();
            for (int i = from; i < Math.min(all.size(), from + size); i++) {
                JsonObject r = all.get(i).getAsJsonObject();
                items.add(obj("uuid", str(t, "id") + "-" + str(r, "rhId"), "title", str(r, "title"), "description", str(r, "description"),
                        "date", str(r, "date"), "cover", s.cover(str(t, "id")), "resourceType", s.resourceTypes(t).get(0),
                        "rhId", str(r, "rhId"), "availability", s.availability(t, c.user)));
            }
            return obj("items", items, "total", all.size());
        });
        server.route("GET", API + "/records/{id}/item/{rhid}", TOKEN, c -> noItem(s, c));
        server.route("GET", API + "/records/{id}/items/{rhid}/availability", TOKEN, c -> noItem(s, c));

        server.route("GET", API + "/records/{id}/info", TOKEN, c -> {
            JsonObject t = s.title(c.p("id"));
            if (!s.physical(t)) throw new BackendServer.Fail(404, "ERROR_NOT_PHYSICAL", "The record has no physical copies");
            JsonArray copies = new JsonArray();
            List<String> branches = branches(s, c.user);
            String id = str(t, "id");
            int free = s.freeCopies(t);
            // when the copies on loan come back: lent through the app, or at the library's desk (the seed's days to go)
            List<Long> due = new ArrayList<>();
            s.loans.stream().filter(l -> str(l, "recordId").equals(id) && !l.get("returned").getAsBoolean()).forEach(l -> due.add(l.get("endTime").getAsLong()));
            if (t.has("lentAtDesk")) t.getAsJsonArray("lentAtDesk").forEach(d -> due.add(System.currentTimeMillis() + d.getAsLong() * State.DAY));
            boolean held = c.user != null && s.holdsOn(id, "waiting").stream().anyMatch(h -> str(h, "userId").equals(c.user.id()));
            for (int i = 0; i < s.copies(t); i++) {
                JsonObject copy = obj("libraryName", branches.get(i % branches.size()), "recordId", id, "Signatura", str(t, "callNumber"),
                        "availability", i < free ? "AVAILABLE" : "ALREADY_ON_LOAN", "holdInfo", i < free ? "EXCLUDED_FROM_HOLD" : held ? "ALREADY_ON_HOLD" : "AVAILABLE",
                        "previousHolds", String.valueOf(s.holdsOn(id, "waiting").size()));
                if (i >= free && i - free < due.size())
                    copy.addProperty("returnDate", java.time.LocalDate.ofEpochDay(due.get(i - free) / State.DAY).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")));
                copies.add(copy);
            }
            // a periodical's fascicles and parts are titles of the seed that name it as their upper level
            JsonArray fascicles = new JsonArray(), parts = new JsonArray();
            for (JsonObject o : s.titles.values()) if (str(o, "upperLevel").equals(id))
                (o.has("fascicle") ? fascicles : parts).add(o.has("fascicle") ? obj("year", str(o, "year"), "number", str(o, "fascicle"), "recordId", str(o, "id"))
                        : obj("recordId", str(o, "id"), "title", str(o, "title")));
            String upper = str(t, "upperLevel");
            return obj("upperLevelRecordId", upper.isEmpty() ? null : upper, "upperLevelTitle", upper.isEmpty() ? null : str(s.title(upper), "title"),
                    "generalInfoList", copies, "physicalInfoFasciclesList", fascicles, "descendientesInfoList", parts);
        });

        server.route("GET", API + "/records/{id}/preview", TOKEN, c -> {
            JsonObject t = s.title(c.p("id"));
            if (!s.format(t).equals("EPUB") && !s.format(t).equals("PDF"))
                throw new BackendServer.Fail(404, "ERROR_NO_PREVIEW", "No preview for this record");
            return obj("previewUrl", s.base + API + "/records/" + str(t, "id") + "/preview/file");
        });

        server.route("GET", API + "/records/{id}/preview/file", PUBLIC, c -> LoanRoutes.file(s.title(c.p("id")), null, null, null));

        // the pictures of a title that has some (the seed's "images" count), each a generated image
        server.route("GET", API + "/records/{id}/images", TOKEN, c -> {
            JsonObject t = s.title(c.p("id"));
            JsonArray out = new JsonArray();
            for (int n = 1; t.has("images") && n <= t.get("images").getAsInt(); n++)
                out.add(obj("informaticsNumber", str(t, "id"), "id", n, "title", str(t, "title") + " " + n,
                        "path", API + "/records/" + str(t, "id") + "/images/" + n, "externalType", "IMAGE", "physical", false, "fileFormat", "PNG"));
            return out;
        });

        server.route("GET", API + "/records/{id}/images/{n}", PUBLIC, c -> {
            JsonObject t = s.title(c.p("id"));
            int n = c.i("n", 0);
            if (!t.has("images") || n < 1 || n > t.get("images").getAsInt()) throw new BackendServer.Fail(404, "ERROR_NOT_FOUND", "No image " + n);
            return BackendServer.Reply.bytes("image/png", Files.png(Files.color(t) + n * 0x202020));
        });

        server.route("GET", API + "/records/{id}/image", PUBLIC, c -> BackendServer.Reply.bytes("image/png", Files.png(Files.color(s.title(c.p("id"))))));

        server.route("GET", API + "/records/{id}/ratings", TOKEN, c -> s.rating(str(s.title(c.p("id")), "id")));

        server.route("POST", API + "/records/{id}/ratings", PATRON, c -> {
            String id = str(s.title(c.p("id")), "id");
            int stars = c.i("rate", 0);
            if (stars < 1 || stars > 5) throw new BackendServer.Fail(400, "ERROR_INVALID_RATING", "A rating goes from 1 to 5");
            s.rate(id, c.user.id(), stars);
            return s.rating(id);
        });

        server.route("GET", API + "/records/{id}/comments", TOKEN, c -> {
            String id = str(s.title(c.p("id")), "id");
            JsonArray out = new JsonArray();
            s.reviews.stream().filter(r -> str(r, "resourceId").equals(id)).forEach(r -> out.add(s.review(r)));
            return out;
        });

        server.route("POST", API + "/records/{id}/comments", PATRON, c -> {
            String text = c.need("comment", "text", "review");
            if (text.isBlank()) throw new BackendServer.Fail(400, "ERROR_EMPTY_REVIEW", "The review is empty");
            return s.review(s.addReview(str(s.title(c.p("id")), "id"), c.user, text.trim()));
        });

        server.route("DELETE", API + "/records/comments/{commentId}", TOKEN, c -> {
            JsonObject r = review(s, c.p("commentId"));
            if (c.user == null) c.user = s.patron(str(r, "userId"));
            if (!str(r, "userId").equals(c.user.id())) throw new BackendServer.Fail(403, "ERROR_FORBIDDEN", "Only its author deletes a review");
            JsonObject out = s.review(r);
            s.reviews.remove(r);
            return out;
        });

        // a like ("true") or dislike ("false"); voting again replaces the patron's vote
        server.route("POST", API + "/records/{id}/comments/{commentId}/vote", PATRON, c -> {
            JsonObject r = review(s, c.p("commentId"));
            if (str(r, "userId").equals(c.user.id())) throw new BackendServer.Fail(409, "ERROR_OWN_REVIEW", "A patron can't vote their own review");
            JsonObject voters = r.getAsJsonObject("voters");
            boolean like = Boolean.parseBoolean(c.need("vote", "votes", "like"));
            if (voters.has(c.user.id())) {
                String previous = voters.get(c.user.id()).getAsBoolean() ? "likes" : "dislikes";
                r.addProperty(previous, r.get(previous).getAsInt() - 1);
            }
            voters.addProperty(c.user.id(), like);
            r.addProperty(like ? "likes" : "dislikes", r.get(like ? "likes" : "dislikes").getAsInt() + 1);
            return s.review(r);
        });

        server.route("GET", API + "/records/{id}/recommendations", TOKEN, c -> {
            JsonObject t = s.title(c.p("id"));
            return recommendations(s, sorted(new ArrayList<>(s.titles.values()), Comparator.comparingInt(o -> -affinity(s, t, o)))
                    .stream().filter(o -> o != t && affinity(s, t, o) > 0).limit(6).toList());
        });

        server.route("GET", API + "/patrons/{userId}/recommendations", PATRON, c -> {
            if (!c.user.info.get("showRecommendations").getAsBoolean()) return new JsonArray();
            return recommendations(s, recommendFor(s, c.user, c.p("recordId")).stream().limit(6).toList());
        });
    }

    private static Object noItem(State s, Call c) {
        s.title(c.p("id"));
        throw new BackendServer.Fail(404, "ERROR_ITEM_NOT_FOUND", "No item " + c.p("rhid"));
    }

    private static JsonObject review(State s, String id) {
        return s.reviews.stream().filter(r -> str(r, "id").equals(id)).findFirst()
                .orElseThrow(() -> new BackendServer.Fail(404, "ERROR_REVIEW_NOT_FOUND", "No review " + id));
    }

    static List<String> branches(State s, State.Patron p) {
        for (JsonElement e : s.seed.getAsJsonArray("clients"))
            if (p != null && str(e.getAsJsonObject(), "clientId").equals(str(p.info, "library"))) return State.strings(e.getAsJsonObject(), "branches");
        return State.strings(s.seed.getAsJsonArray("clients").get(0).getAsJsonObject(), "branches");
    }

    private static List<JsonObject> sorted(List<JsonObject> titles, Comparator<JsonObject> order) {
        List<JsonObject> out = new ArrayList<>(titles);
        out.sort(order);
        return out;
    }

    private static JsonObject carousel(State s, State.Patron viewer, int itemId, String name, String title, List<JsonObject> titles) {
        JsonArray records = new JsonArray();
        titles.stream().limit(10).forEach(t -> records.add(s.record(t, viewer)));
        JsonObject titlesByLanguage = obj("es", obj("text", title), "en", obj("text", title), "df", obj("text", title));
        return obj("topTen", 10, "name", name, "itemId", itemId, "hostId", title.isEmpty() ? name : title,
                "topTenTitles", titlesByLanguage, "records", records);
    }

    /** How close two titles are: shared author, category and subjects. */
    private static int affinity(State s, JsonObject a, JsonObject b) {
        int score = str(a, "author").equals(str(b, "author")) ? 3 : 0;
        if (str(a, "category").equals(str(b, "category"))) score++;
        for (String subject : State.strings(a, "subjects")) if (State.strings(b, "subjects").contains(subject)) score += 2;
        return score;
    }

    /** Titles close to what the patron borrowed and keeps as favourites, less those borrowed. */
    static List<JsonObject> recommendFor(State s, State.Patron p, String recordId) {
        List<JsonObject> seen = new ArrayList<>();
        s.loans.stream().filter(l -> str(l, "userId").equals(p.id())).forEach(l -> seen.add(s.title(str(l, "recordId"))));
        p.favourites.forEach(f -> seen.add(s.title(str(f, "recordId"))));
        if (recordId != null && s.titles.containsKey(recordId)) seen.add(s.titles.get(recordId));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : s.titles.values()) if (!seen.contains(t) && seen.stream().mapToInt(o -> affinity(s, o, t)).sum() > 0) out.add(t);
        out.sort(Comparator.comparingInt(t -> -seen.stream().mapToInt(o -> affinity(s, o, t)).sum()));
        return out;
    }

    private static JsonArray recommendations(State s, List<JsonObject> titles) {
        JsonArray out = new JsonArray();
        for (JsonObject t : titles)
            out.add(obj("recordId", str(t, "id"), "title", str(t, "title"), "author", str(t, "author"), "description", str(t, "description"),
                    "coverImageUrl", s.cover(str(t, "id")), "resourceTypes", s.resourceTypes(t), "specialFormat", ""));
        return out;
    }

    // ---------------------------------------------------------------- search

    static String norm(String text) {
        return Normalizer.normalize(text == null ? "" : text, Normalizer.Form.NFD).replaceAll("\\p{M}+", "").toLowerCase().trim();
    }

    /** Titles that match a query (clauses field:"value" joined by OR / AND) and every facet (key:"value";...). */
    static List<JsonObject> search(State s, String query, String facets) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : s.titles.values()) if (matchesQuery(s, t, query) && matchesFacets(s, t, facets)) out.add(t);
        return out;
    }

    private static boolean matchesQuery(State s, JsonObject t, String query) {
        if (query == null || query.isBlank() || query.trim().equals("*")) return true;
        for (String alternative : query.split(" OR ")) {
            boolean all = true;
            for (String clause : alternative.split(" AND ")) all &= matchesClause(s, t, clause.trim());
            if (all) return true;
        }
        return false;
    }

    private static boolean matchesClause(State s, JsonObject t, String clause) {
        int colon = clause.indexOf(':');
        String field = colon < 0 ? "allfields_txt" : clause.substring(0, colon).replace("\\", "");
        String value = norm((colon < 0 ? clause : clause.substring(colon + 1)).replace("\"", ""));
        if (value.isEmpty() || value.equals("*")) return true;
        if (field.endsWith("_facet_ss")) {
            List<String> values = s.facets(t).get(field);
            return values != null && values.stream().anyMatch(v -> norm(v).equals(value));
        }
        if (field.equals("id")) return str(t, "id").equals(value);
        String text = switch (field) {
            case "title" -> str(t, "title");
            case "author", "100$a_txt" -> str(t, "author");
            case "700$a_txt" -> str(t, "author") + " " + str(t, "narrator");
            case "publisher" -> str(t, "publisher");
            case "subject" -> String.join(" ", State.strings(t, "subjects"));
            case "656$a_txt", "521$a_txt" -> str(t, "category");
            case "490$a_txt" -> "";
            default -> String.join(" ", str(t, "title"), str(t, "author"), str(t, "narrator"), str(t, "publisher"), str(t, "description"),
                    str(t, "category"), str(t, "isbn"), String.join(" ", State.strings(t, "subjects")));
        };
        String haystack = norm(text);
        for (String word : value.split("\\s+")) if (!haystack.contains(word)) return false;
        return true;
    }

    private static boolean matchesFacets(State s, JsonObject t, String facets) {
        if (facets == null || facets.isBlank()) return true;
        for (String facet : facets.split(";")) if (!facet.isBlank() && !matchesClause(s, t, facet.trim())) return false;
        return true;
    }

    private static void sort(List<JsonObject> hits, String sort) {
        if (sort == null) return;
        Comparator<JsonObject> order = switch (sort.split(":")[0]) {
            case "tituloExact_s" -> Comparator.comparing(t -> norm(str(t, "title")));
            case "autorExact_s" -> Comparator.comparing(t -> norm(str(t, "author")));
            case "fechapublicacionSingle" -> Comparator.comparingInt(t -> t.has("year") ? Integer.parseInt(str(t, "year")) : 0);
            case "fechaModifica_dt" -> Comparator.comparingLong(t -> t.has("addedDaysAgo") ? -t.get("addedDaysAgo").getAsLong() : 0);
            default -> null;
        };
        if (order == null) return;
        hits.sort(sort.endsWith(":desc") ? order.reversed() : order);
    }

    /** One facet over some titles: each value with how many of them carry it, most frequent first. */
    private static JsonObject facet(State s, String name, List<JsonObject> titles, int max) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject t : titles) for (String v : s.facets(t).get(name)) counts.merge(v, 1, Integer::sum);
        JsonArray values = new JsonArray();
        counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(max).forEach(e ->
                values.add(obj("name", e.getKey(), "nameToShow", e.getKey(), "themaName", e.getKey(), "iconId", "",
                        "value", e.getValue(), "criteria", List.of(e.getKey()),
                        "isTypeFormat", name.equals("format_facet_ss"), "isAvailabilityFormat", false)));
        return obj("name", name, "label", FACET_LABELS.get(name), "values", values);
    }

    /** Titles on sale that the library may buy when patrons suggest them. */
    private static List<JsonObject> marketplace(State s, String query) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("marketplace")) {
            JsonObject m = e.getAsJsonObject();
            String value = query == null ? "" : norm(query.substring(query.indexOf(':') + 1).replace("\"", ""));
            if (!value.isEmpty() && !value.equals("*") && !norm(str(m, "title") + " " + str(m, "author") + " " + str(m, "isbn")).contains(value)) continue;
            long requested = s.patrons.values().stream().flatMap(p -> p.suggestions.stream()).filter(x -> str(x, "isbn").equals(str(m, "isbn"))).count();
            out.add(obj("id", str(m, "id"), "listId", "", "title", str(m, "title"), "description", str(m, "description"),
                    "author", str(m, "author"), "publisher", str(m, "publisher"), "cover", s.base + API + "/marketplace/" + str(m, "id") + "/image",
                    "coverImageUrl", s.base + API + "/marketplace/" + str(m, "id") + "/image", "iconId", "", "specialFormat", "",
                    "resourceTypes", List.of("TIPO_EBOOK"), "formats", List.of(str(m, "format")), "isbn", str(m, "isbn"),
                    "isAvailableInCatalog", s.titles.values().stream().anyMatch(t -> str(t, "isbn").equals(str(m, "isbn"))),
                    "timesAlreadyRequested", requested));
        }
        return out;
    }
}

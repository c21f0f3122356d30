/*
 * Stand-in for the library's backend server: what a patron keeps — favourites, followed
 * authors, reading lists (own and followed), notifications and purchase suggestions.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.API;
import static backend.BackendServer.Access.PATRON;
import static backend.BackendServer.Access.PUBLIC;
import static backend.BackendServer.Access.TOKEN;
import static backend.State.obj;
import static backend.State.str;

final class PatronRoutes {
    private PatronRoutes() {}

    static void register(BackendServer server) {
        State s = server.state;

        // the favourites: one title's entry (resourceId given) or a page of them
        server.route("GET", API + "/patrons/{userId}/favorites", PATRON, c -> {
            String resourceId = c.p("resourceId");
            if (resourceId != null) return favourites(s, c.user, resourceId);
            JsonArray all = favourites(s, c.user, null);
            int size = c.i("size", c.i("limit", 20));
            int page = c.p("page") != null ? c.i("page", 0) : c.i("offset", 0) / Math.max(1, size);
            JsonArray items = new JsonArray();
            for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) items.add(all.get(i));
            return obj("itemsPerPage", size, "numPages", (all.size() + size - 1) / Math.max(1, size), "itemsTotal", all.size(),
                    "page", page, "items", items);
        });

        server.route("POST", API + "/patrons/{userId}/favorites", PATRON, c -> {
            String id = str(s.title(c.need("resourceId")), "id");
            if (c.user.favourites.stream().noneMatch(f -> str(f, "recordId").equals(id)))
                c.user.favourites.add(obj("recordId", id, "date", System.currentTimeMillis()));
            return favourites(s, c.user, id).get(0);
        });

        // removes one favourite, or all of them; answers those removed
        server.route("DELETE", API + "/patrons/{userId}/favorites", PATRON, c -> {
            String id = c.need("resourceId");
            JsonArray removed = favourites(s, c.user, id);
            if (!c.user.favourites.removeIf(f -> str(f, "recordId").equals(id)))
                throw new BackendServer.Fail(404, "ERROR_FAVORITE_NOT_FOUND", "Not a favourite: " + id);
            return removed;
        });
        server.route("DELETE", API + "/patrons/{userId}/favorites/all", PATRON, c -> {
            JsonArray removed = favourites(s, c.user, null);
            c.user.favourites.clear();
            return removed;
        });

        server.route("GET", API + "/patrons/{userId}/authors", PATRON, c -> authors(s, c.user));

        server.route("POST", API + "/patrons/{userId}/authors/follow", PATRON, c -> {
            String author = c.need("author", "authorId");
            if (s.titles.values().stream().noneMatch(t -> str(t, "author").equals(author)))
                throw new BackendServer.Fail(404, "ERROR_AUTHOR_NOT_FOUND", "No author " + author);
            c.user.followedAuthors.add(author);
            return authors(s, c.user);
        });

        // unfollowing answers the authors it unfollowed
        server.route("POST", API + "/patrons/{userId}/authors/unfollow", PATRON, c -> {
            List<String> ids = idsOf(c, "author", "authorId", "ids");
            JsonArray removed = authors(s, c.user, ids);
            c.user.followedAuthors.removeAll(ids);
            return removed;
        });

        server.route("POST", API + "/patrons/{userId}/authors/unfollow/all", PATRON, c -> {
            JsonArray removed = authors(s, c.user);
            c.user.followedAuthors.clear();
            return removed;
        });

        server.route("GET", API + "/patrons/{userId}/lists", PATRON, c -> {
            JsonArray out = new JsonArray();
            s.lists.stream().filter(l -> str(l, "ownerId").equals(c.user.id())).skip(c.i("offset", 0)).limit(c.i("limit", 100))
                    .forEach(l -> out.add(s.userList(l, c.user)));
            return out;
        });

        server.route("POST", API + "/patrons/{userId}/lists", PATRON, c -> {
            JsonObject body = c.fields();
            JsonObject list = obj("id", s.nextId(), "ownerId", c.user.id(), "records", new JsonArray());
            editList(s, c.user, list, body);
            s.lists.add(list);
            return s.userList(list, c.user);
        });

        server.route("GET", API + "/patrons/{userId}/lists/followed", PATRON, c -> {
            int size = c.i("size", 20), page = c.i("page", 0);
            JsonArray items = new JsonArray();
            c.user.followedLists.stream().skip((long) page * size).limit(size)
                    .forEach(id -> items.add(obj("userList", s.userList(s.list(id), c.user))));
            return obj("items", items, "itemsTotal", c.user.followedLists.size(), "page", page);
        });

        server.route("PUT", API + "/patrons/{userId}/lists/{listId}", PATRON, c -> {
            JsonObject list = ownList(s, c);
            editList(s, c.user, list, c.fields());
            return s.userList(list, c.user);
        });

        server.route("DELETE", API + "/patrons/{userId}/lists/{listId}", PATRON, c -> {
            JsonObject list = ownList(s, c);
            JsonObject out = s.userList(list, c.user);
            s.lists.remove(list);
            s.patrons.values().forEach(p -> p.followedLists.remove(list.get("id").getAsInt()));
            return out;
        });

        server.route("POST", API + "/patrons/{userId}/lists/{listId}/records", PATRON, c -> {
            JsonObject list = ownList(s, c);
            JsonObject t = s.title(c.need("resourceId"));
            JsonArray records = list.getAsJsonArray("records");
            if (records.contains(new JsonPrimitive(str(t, "id"))))
                throw new BackendServer.Fail(409, "ERROR_ALREADY_IN_LIST", "The title is already in the list");
            records.add(str(t, "id"));
            return s.listItem(list.get("id").getAsInt(), t);
        });

        server.route("DELETE", API + "/patrons/{userId}/lists/{listId}/records", PATRON, c -> {
            JsonObject list = ownList(s, c);
            for (String id : idsOf(c, "ids", "resourceIds", "recordIds")) list.getAsJsonArray("records").remove(new JsonPrimitive(id));
            return s.userList(list, c.user);
        });

        server.route("GET", API + "/lists/{listId}", TOKEN, c -> {
            JsonObject list = s.list(c.i("listId", 0));
            if (list.get("privateList").getAsBoolean() && (c.user == null || !str(list, "ownerId").equals(c.user.id())))
                throw new BackendServer.Fail(403, "ERROR_PRIVATE_LIST", "The list is private");
            return s.userList(list, c.user);
        });

        server.route("POST", API + "/patrons/{userId}/lists/{listId}/follow", PATRON, c -> {
            JsonObject list = s.list(c.i("listId", 0));
            if (str(list, "ownerId").equals(c.user.id())) throw new BackendServer.Fail(409, "ERROR_OWN_LIST", "A patron can't follow their own list");
            if (list.get("privateList").getAsBoolean()) throw new BackendServer.Fail(403, "ERROR_PRIVATE_LIST", "The list is private");
            c.user.followedLists.add(list.get("id").getAsInt());
            return obj("data", s.userList(list, c.user));
        });

        server.route("POST", API + "/patrons/{userId}/lists/{listId}/unfollow", PATRON, c -> {
            JsonObject list = s.list(c.i("listId", 0));
            if (!c.user.followedLists.remove(list.get("id").getAsInt()))
                throw new BackendServer.Fail(409, "ERROR_NOT_FOLLOWED", "The list is not followed");
            return obj("userList", s.userList(list, c.user));
        });

        server.route("GET", API + "/patrons/{userId}/notifications", PATRON, c -> notifications(c.user, false));
        server.route("GET", API + "/patrons/{userId}/notifications/unread", PATRON, c -> notifications(c.user, true));

        // marks as read, or deletes, the notifications whose ids the JSON array body lists
        server.route("POST", API + "/patrons/{userId}/notifications/read", PATRON, c -> {
            List<String> ids = idsOf(c, "ids");
            c.user.notifications.stream().filter(n -> ids.contains(str(n, "id"))).forEach(n -> n.addProperty("unread", false));
            return new JsonPrimitive(true);
        });
        server.route("POST", API + "/patrons/{userId}/notifications/delete", PATRON, c -> {
            List<String> ids = idsOf(c, "ids");
            return new JsonPrimitive(c.user.notifications.removeIf(n -> ids.contains(str(n, "id"))));
        });

        server.route("GET", API + "/patrons/{userId}/suggestions", PATRON, c -> {
            JsonArray out = new JsonArray();
            c.user.suggestions.forEach(out::add);
            return out;
        });

        server.route("POST", API + "/patrons/{userId}/suggestions", PATRON, c -> {
            JsonObject body = c.fields();
            String isbn = str(body, "isbn");
            if (isbn.isEmpty()) throw new BackendServer.Fail(400, "ERROR_MISSING_PARAMETER", "Missing isbn");
            if (c.user.suggestions.stream().anyMatch(x -> str(x, "isbn").equals(isbn)))
                throw new BackendServer.Fail(409, "ERROR_ALREADY_SUGGESTED", "Already suggested");
            if (c.user.suggestions.size() >= s.rule("maxSuggestions"))
                throw new BackendServer.Fail(409, "ERROR_SUGGESTION_LIMIT", "Too many suggestions");
            JsonObject found = marketplaceEntry(s, isbn);
            JsonObject m = found == null ? new JsonObject() : found;
            JsonObject suggestion = obj("id", String.valueOf(s.nextId()), "isbn", isbn, "userId", c.user.id(),
                    "title", body.has("title") ? str(body, "title") : str(m, "title"),
                    "author", body.has("author") ? str(body, "author") : str(m, "author"),
                    "publisher", body.has("publisher") ? str(body, "publisher") : str(m, "publisher"),
                    "format", found == null ? str(body, "format") : str(m, "format"), "recordId", str(m, "id"),
                    "cover", found == null ? "" : s.base + API + "/marketplace/" + str(m, "id") + "/image",
                    "date", System.currentTimeMillis(), "status", "WAITING");
            c.user.suggestions.add(suggestion);
            return suggestion;
        });

        server.route("DELETE", API + "/patrons/{userId}/suggestions/{id}", PATRON, c -> {
            JsonObject suggestion = c.user.suggestions.stream().filter(x -> str(x, "id").equals(c.p("id"))).findFirst()
                    .orElseThrow(() -> new BackendServer.Fail(404, "ERROR_SUGGESTION_NOT_FOUND", "No suggestion " + c.p("id")));
            c.user.suggestions.remove(suggestion);
            return suggestion;
        });

        // how many patrons suggested each title, named by its ISBN or its marketplace id
        server.route("GET", API + "/suggestions/count", TOKEN, c -> {
            Map<String, Integer> out = new LinkedHashMap<>();
            for (String isbn : idsOf(c, "isbns", "isbn"))
                out.put(isbn, (int) s.patrons.values().stream().flatMap(p -> p.suggestions.stream())
                        .filter(x -> str(x, "isbn").equals(isbn) || str(x, "recordId").equals(isbn)).count());
            return out;
        });

        // whether each ISBN is in the catalog
        server.route("GET", API + "/suggestions/available", TOKEN, c -> {
            Map<String, Boolean> out = new LinkedHashMap<>();
            for (String isbn : idsOf(c, "isbns", "isbn")) out.put(isbn, s.titles.values().stream().anyMatch(t -> str(t, "isbn").equals(isbn)));
            return out;
        });

        server.route("GET", API + "/marketplace/{id}/image", PUBLIC, c -> BackendServer.Reply.bytes("image/png", Files.png(0x00838F)));
    }

    /** Ids sent as a JSON array body, a JSON list field or a comma-separated parameter. */
    static List<String> idsOf(Call c, String... names) {
        JsonElement body = c.json();
        JsonArray array = null;
        if (body != null && body.isJsonArray()) array = body.getAsJsonArray();
        else if (body != null && body.isJsonObject()) for (String name : names)
            if (body.getAsJsonObject().get(name) instanceof JsonArray a) array = a;
        List<String> out = new ArrayList<>();
        if (array != null) {
            array.forEach(e -> out.add(e.getAsString()));
            return out;
        }
        String joined = c.p(names);
        if (joined != null) Arrays.stream(joined.split(",")).map(String::trim).filter(x -> !x.isEmpty()).forEach(out::add);
        return out;
    }

    private static JsonObject marketplaceEntry(State s, String isbn) {
        for (JsonElement e : s.seed.getAsJsonArray("marketplace"))
            if (str(e.getAsJsonObject(), "isbn").equals(isbn)) return e.getAsJsonObject();
        return null;
    }

    private static JsonArray favourites(State s, State.Patron p, String recordId) {
        JsonArray out = new JsonArray();
        for (JsonObject f : p.favourites) {
            if (recordId != null && !str(f, "recordId").equals(recordId)) continue;
            JsonObject t = s.title(str(f, "recordId"));
            JsonObject available = s.availability(t, p);
            out.add(obj("id", str(t, "id"), "recordId", str(t, "id"), "resourceId", str(t, "id"),
                    "availableForCheckout", available.get("availableToCheckout").getAsBoolean(),
                    "available", available.get("availableCopies").getAsInt() > 0, "title", str(t, "title"), "author", str(t, "author"),
                    "date", f.get("date").getAsLong(), "coverURL", s.cover(str(t, "id")), "format", s.format(t),
                    "resourceTypes", s.resourceTypes(t), "specialFormat", "", "iconId", ""));
        }
        return out;
    }

    private static JsonArray authors(State s, State.Patron p) {
        return authors(s, p, p.followedAuthors);
    }

    private static JsonArray authors(State s, State.Patron p, java.util.Collection<String> names) {
        JsonArray out = new JsonArray();
        for (String author : p.followedAuthors) {
            if (!names.contains(author)) continue;
            List<JsonObject> works = s.titles.values().stream().filter(t -> str(t, "author").equals(author)).toList();
            out.add(obj("id", author, "name", author, "totalRecords", works.size(),
                    "image", works.isEmpty() ? "" : s.cover(str(works.get(0), "id")),
                    "recordIds", works.stream().map(t -> str(t, "id")).toList(), "followed", true));
        }
        return out;
    }

    private static JsonObject ownList(State s, Call c) {
        JsonObject list = s.list(c.i("listId", 0));
        if (!str(list, "ownerId").equals(c.user.id())) throw new BackendServer.Fail(403, "ERROR_FORBIDDEN", "Another patron's list");
        return list;
    }

    private static void editList(State s, State.Patron owner, JsonObject list, JsonObject body) {
        String name = str(body, "listName").trim();
        if (name.isEmpty()) throw new BackendServer.Fail(400, "ERROR_LIST_NAME_EMPTY", "A list needs a name");
        if (s.lists.stream().anyMatch(l -> l != list && str(l, "ownerId").equals(owner.id()) && str(l, "listName").equalsIgnoreCase(name)))
            throw new BackendServer.Fail(409, "ERROR_LIST_EXISTS", "The patron already has a list with that name");
        list.addProperty("listName", name);
        list.addProperty("listDescription", str(body, "listDescription"));
        list.addProperty("privateList", body.has("privateList") && body.get("privateList").getAsBoolean());
        list.addProperty("selectedCoverIdx", body.has("selectedCoverIdx") ? body.get("selectedCoverIdx").getAsInt() : 0);
        if (list.get("privateList").getAsBoolean()) s.patrons.values().forEach(p -> p.followedLists.remove(list.get("id").getAsInt()));
    }

    private static JsonArray notifications(State.Patron p, boolean unreadOnly) {
        JsonArray out = new JsonArray();
        p.notifications.stream().filter(n -> !unreadOnly || n.get("unread").getAsBoolean()).forEach(out::add);
        return out;
    }
}

/*
 * Stand-in for the library's backend server: checkouts (borrow, list, renew, return), what a
 * loan's files hold and the files themselves, and holds (place, list, cancel, waiting time).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.BackendServer.API;
import static backend.BackendServer.Access.PATRON;
import static backend.BackendServer.Access.PUBLIC;
import static backend.BackendServer.Access.TOKEN;
import static backend.State.DAY;
import static backend.State.obj;
import static backend.State.str;

final class LoanRoutes {
    private LoanRoutes() {}

    static final int CHAPTER_SECONDS = 60;

    static void register(BackendServer server) {
        State s = server.state;

        server.route("POST", API + "/records/{id}/checkout", PATRON, c -> {
            checkUserToken(s, c);
            return s.checkout(borrow(s, c.user, s.title(c.p("id"))));
        });

        server.route("POST", API + "/records/{id}/items/{rhid}/checkout", PATRON, c -> {
            s.title(c.p("id"));
            throw new BackendServer.Fail(404, "ERROR_ITEM_NOT_FOUND", "No item " + c.p("rhid"));
        });

        server.route("GET", API + "/patrons/{userId}/checkouts", PATRON, c -> checkouts(s, c.user));

        server.route("GET", API + "/patrons/{userId}/checkouts/{id}", PATRON, c -> s.checkout(own(s, c)));

        server.route("POST", API + "/checkouts/{id}/renew", TOKEN, c -> s.checkout(renew(s, own(s, c), c.i("days", 0))));
        server.route("POST", API + "/patrons/{userId}/checkouts/{id}/renew", PATRON, c -> s.checkout(renew(s, own(s, c), c.i("days", 0))));

        server.route("POST", API + "/checkouts/{id}/return", TOKEN, c -> {
            JsonObject loan = own(s, c);
            if (loan.get("returned").getAsBoolean()) throw new BackendServer.Fail(409, "ERROR_CHECKOUT_RETURNED", "Already returned");
            loan.addProperty("returned", true);
            loan.addProperty("endTime", System.currentTimeMillis());
            s.passOnCopy(s.title(str(loan, "recordId")));
            return s.checkout(loan);
        });

        // the loan's download information, with a fresh download link
        server.route("GET", API + "/checkouts/{id}", TOKEN, c -> {
            JsonObject loan = own(s, c);
            if (loan.get("returned").getAsBoolean()) throw new BackendServer.Fail(410, "ERROR_CHECKOUT_RETURNED", "The loan has ended");
            loan.addProperty("downloadToken", UUID.randomUUID().toString());
            loan.addProperty("downloadTokenExpires", System.currentTimeMillis() + s.tokenSeconds * 1000);
            return s.checkout(loan);
        });

        // what the loan's file holds: its format, size and streams (an EPUB's parts)
        server.route("GET", API + "/checkouts/{id}/info", TOKEN, c -> {
            JsonObject loan = own(s, c);
            JsonObject t = s.title(str(loan, "recordId"));
            String url = str(s.checkout(loan), "downloadUrl");
            JsonArray streams = new JsonArray();
            int size;
            switch (s.format(t)) {
                // an EPUB is streamed a chapter at a time: each stream is the EPUB of one chapter,
                // its size that chapter's pages (one here) and its share of the book's text
                case "EPUB" -> {
                    Map<String, byte[]> entries = Files.epubEntries(t, false);
                    size = Files.epub(Files.protect(entries, s.readerKey, null)).length;
                    List<String> chapters = entries.keySet().stream().filter(Files::isChapter).toList();
                    int total = chapters.stream().mapToInt(k -> entries.get(k).length).sum();
                    for (String path : chapters)
                        streams.add(obj("streamId", Files.streamId(path), "href", path, "size", 1,
                                "pctOverTotal", entries.get(path).length * 100.0 / total,
                                "mediaType", Files.mediaType(path), "inputEncoding", "UTF-8", "dependsOn", List.of()));
                }
                // a PDF is one stream whose size is its number of pages
                case "PDF" -> {
                    size = Files.pdf(t, false).length;
                    streams.add(obj("streamId", "book", "href", str(t, "isbn") + ".pdf", "size", Files.pdfPages(t, false).size(),
                            "pctOverTotal", 100.0, "mediaType", "application/pdf"));
                }
                case "MP3" -> {
                    size = 0;
                    for (int n = 1; n <= Files.CHAPTERS; n++) {
                        int length = Files.wav(n, CHAPTER_SECONDS).length;
                        size += length;
                        streams.add(obj("streamId", "chapter-" + n, "href", url + "&ocsResourceId=" + n, "size", length,
                                "pctOverTotal", 100.0 / Files.CHAPTERS, "mediaType", "audio/wav"));
                    }
                }
                default -> throw new BackendServer.Fail(404, "ERROR_NO_FILE", "A physical title has no file");
            }
            return obj("recordId", str(t, "id"), "format", s.format(t), "size", size, "responseSize", size,
                    "language", str(t, "language"), "coverOriginal", s.cover(str(t, "id")), "streams", streams);
        });

        // the audiobook vendor's side of a loan lent in its format (AUDIO_QUANEREL): a listening
        // session for the patron's account, and the loan's chapters with their addresses
        server.route("POST", API + "/quanerel/sessions", TOKEN, c -> obj("session_id", UUID.randomUUID().toString()));

        server.route("GET", API + "/quanerel/checkouts/{id}", TOKEN, c -> {
            JsonObject loan = own(s, c);
            JsonObject t = s.title(str(loan, "recordId"));
            String url = str(s.checkout(loan), "downloadUrl"), contentId = "qr-" + str(t, "id");
            JsonArray chapters = new JsonArray();
            int size = 0;
            for (int n = 1; n <= Files.CHAPTERS; n++) {
                size += Files.wav(n, CHAPTER_SECONDS).length;
                chapters.add(obj("number", n, "duration", CHAPTER_SECONDS, "partNumber", 1, "url", url + "&ocsResourceId=" + n));
            }
            return obj("otk_loan_id", loan.get("id").getAsInt(),
                    "audiobook", obj("title", str(t, "title"), "actual_size", size, "cover_url", s.cover(str(t, "id")),
                            "playback_url", s.base + "/quanerel/get/" + contentId + "/key", "chapters", chapters),
                    "checkout", obj("content_id", contentId, "account_id", str(loan, "userId"), "license_id", "lic-" + str(loan, "id"), "id", str(loan, "id")));
        });

        // an audiobook's chapters
        server.route("GET", API + "/records/{id}/media", TOKEN, c -> {
            JsonObject t = s.title(c.p("id"));
            JsonArray out = new JsonArray();
            if (!s.format(t).equals("MP3")) return out;
            for (int n = 1; n <= Files.CHAPTERS; n++)
                // a track's id is unique over all titles: the device keeps every loan's tracks in one table
                out.add(obj("id", Integer.parseInt(str(t, "id")) * 100 + n, "nubePlayerId", str(t, "id") + "-" + n, "recordId", str(t, "id"), "itNumber", str(t, "id"),
                        "title", "Capítulo " + n, "ocsId", n, "ocsResourceId", String.valueOf(n), "path", "chapter-" + n + ".wav",
                        "size", Files.wav(n, CHAPTER_SECONDS).length, "inCloud", true, "duration", CHAPTER_SECONDS,
                        "externalType", "", "physical", false, "fileFormat", "WAV", "audiobookCb", false));
            return out;
        });

        // a loan's file: the download link carries its own token, so no header is needed
        server.route("GET", API + "/files/{id}", PUBLIC, c -> {
            JsonObject loan = s.loan(c.p("id"));
            if (loan.get("returned").getAsBoolean()) throw new BackendServer.Fail(410, "ERROR_CHECKOUT_RETURNED", "The loan has ended");
            if (!str(loan, "downloadToken").equals(c.p("token")) || System.currentTimeMillis() > loan.get("downloadTokenExpires").getAsLong())
                throw new BackendServer.Fail(401, "ERROR_DOWNLOAD_TOKEN_EXPIRED", "The download link has expired");
            return file(s.title(str(loan, "recordId")), s.readerKey, c.p("streamId"), c.p("ocsResourceId"));
        });

        server.route("GET", API + "/patrons/{userId}/holds", PATRON, c -> {
            List<JsonObject> own = s.holds.stream().filter(h -> str(h, "userId").equals(c.user.id()) && !str(h, "status").equals("cancelled")).toList();
            int offset = c.i("offset", 0), limit = c.i("limit", 100);
            JsonArray out = new JsonArray();
            own.stream().skip(offset).limit(limit).forEach(h -> out.add(s.hold(h)));
            return out;
        });

        server.route("POST", API + "/records/{id}/holds", PATRON, c -> {
            checkUserToken(s, c);
            JsonObject t = s.title(c.p("id"));
            String id = str(t, "id");
            if (c.user.activeLoans().stream().anyMatch(l -> str(l, "recordId").equals(id)))
                throw new BackendServer.Fail(409, "ERROR_ALREADY_CHECKED_OUT", "The title is already on loan to the patron");
            if (s.holds.stream().anyMatch(h -> str(h, "userId").equals(c.user.id()) && str(h, "recordId").equals(id)
                    && (str(h, "status").equals("waiting") || str(h, "status").equals("available"))))
                throw new BackendServer.Fail(409, "ERROR_HOLD_EXISTS", "The patron already holds this title");
            if (!s.physical(t) && s.freeCopies(t) > 0)
                throw new BackendServer.Fail(409, "ERROR_RECORD_AVAILABLE", "The title is available: borrow it instead");
            if (s.holds.stream().filter(h -> str(h, "userId").equals(c.user.id()) && str(h, "status").equals("waiting")).count() >= s.rule("maxHolds"))
                throw new BackendServer.Fail(409, "ERROR_HOLD_LIMIT", "Too many holds");
            JsonObject hold = obj("id", String.valueOf(s.nextId()), "userId", c.user.id(), "recordId", id, "status", "waiting",
                    "startTime", State.iso(System.currentTimeMillis()), "from", c.p("from"), "reference", c.p("reference", "customerReference"));
            s.holds.add(hold);
            s.passOnCopy(t);
            return s.hold(hold);
        });

        server.route("POST", API + "/holds/{id}/cancel", TOKEN, c -> {
            JsonObject hold = s.holds.stream().filter(h -> str(h, "id").equals(c.p("id"))).findFirst()
                    .orElseThrow(() -> new BackendServer.Fail(404, "ERROR_HOLD_NOT_FOUND", "No hold " + c.p("id")));
            if (c.user == null) c.user = s.patron(str(hold, "userId"));
            if (!str(hold, "userId").equals(c.user.id())) throw new BackendServer.Fail(403, "ERROR_FORBIDDEN", "Another patron's hold");
            String status = str(hold, "status");
            if (!status.equals("waiting") && !status.equals("available"))
                throw new BackendServer.Fail(409, "ERROR_HOLD_NOT_ACTIVE", "The hold is " + status);
            hold.addProperty("status", "cancelled");
            if (status.equals("available")) s.passOnCopy(s.title(str(hold, "recordId")));
            return s.hold(hold);
        });

        server.route("GET", API + "/records/{id}/holds/waitingTime", TOKEN, c -> {
            JsonObject t = s.title(c.p("id"));
            return obj("waitingTime", s.availability(t, null).get("estimatedWait").getAsInt(), "holdsQueueSize", s.holdsOn(str(t, "id"), "waiting").size());
        });
    }

    /** A user token passed as a parameter (checkout, hold) must be the patron's and valid. */
    private static void checkUserToken(State s, Call c) {
        String given = c.p("token", "accessToken");
        if (given == null || given.isEmpty() || given.equals("null")) return;
        State.Token t = s.tokens.get(given);
        if (t == null || t.patronId() == null || !t.patronId().equals(c.user.id()))
            throw new BackendServer.Fail(401, "ERROR_INVALID_TOKEN", "The user token is not valid");
        if (t.expired()) throw new BackendServer.Fail(401, "ERROR_TOKEN_EXPIRED", "The user token has expired");
    }

    /** Lends a title: a free copy, or the one a notified hold keeps for the patron. */
    static JsonObject borrow(State s, State.Patron p, JsonObject t) {
        String id = str(t, "id");
        if (s.physical(t)) throw new BackendServer.Fail(409, "ERROR_RECORD_NOT_LOANABLE", "Physical copies are lent at the library");
        if (p.activeLoans().stream().anyMatch(l -> str(l, "recordId").equals(id)))
            throw new BackendServer.Fail(409, "ERROR_ALREADY_CHECKED_OUT", "The title is already on loan to the patron");
        if (p.activeLoans().size() >= s.rule("maxLoans"))
            throw new BackendServer.Fail(409, "ERROR_CHECKOUT_LIMIT_BY_LIBRARY_SURPASSED", "The patron has too many loans");
        JsonObject held = s.holdsOn(id, "available").stream().filter(h -> str(h, "userId").equals(p.id())).findFirst().orElse(null);
        if (held == null && s.freeCopies(t) == 0)
            throw new BackendServer.Fail(409, "ERROR_RECORD_NOT_AVAILABLE", "No copy is available: place a hold");
        if (held != null) held.addProperty("status", "downloaded");
        s.holdsOn(id, "waiting").stream().filter(h -> str(h, "userId").equals(p.id())).forEach(h -> h.addProperty("status", "downloaded"));
        return s.newLoan(p, t, System.currentTimeMillis());
    }

    private static JsonArray checkouts(State s, State.Patron p) {
        JsonArray out = new JsonArray();
        p.activeLoans().forEach(l -> out.add(s.checkout(l)));
        return out;
    }

    /** The loan the call names; a call that names no patron acts for the loan's own. */
    private static JsonObject own(State s, Call c) {
        JsonObject loan = s.loan(c.p("id"));
        if (c.user == null) {
            String named = c.p("userId", "patronId");
            c.user = s.patron(named == null || named.isEmpty() ? str(loan, "userId") : named);
        }
        if (!str(loan, "userId").equals(c.user.id())) throw new BackendServer.Fail(403, "ERROR_FORBIDDEN", "Another patron's loan");
        return loan;
    }

    private static JsonObject renew(State s, JsonObject loan, int days) {
        if (loan.get("returned").getAsBoolean()) throw new BackendServer.Fail(409, "ERROR_CHECKOUT_RETURNED", "The loan has ended");
        if (loan.get("renewed").getAsBoolean()) throw new BackendServer.Fail(409, "ERROR_RENEW_LIMIT", "The loan was already renewed");
        if (!s.holdsOn(str(loan, "recordId"), "waiting").isEmpty())
            throw new BackendServer.Fail(409, "ERROR_RENEW_HOLDS_PENDING", "Other patrons are waiting for this title");
        int extra = days > 0 ? Math.min(days, s.rule("renewDays")) : s.rule("renewDays");
        loan.addProperty("endTime", loan.get("endTime").getAsLong() + extra * DAY);
        loan.addProperty("renewed", true);
        return loan;
    }

    /**
     * A title's file: the EPUB (or the EPUB of one of its chapters), the PDF, or an audiobook
     * chapter. A loan's EPUB is protected with [readerKey]; a preview (no key) is not.
     */
    static BackendServer.Reply file(JsonObject t, String readerKey, String streamId, String chapter) throws Exception {
        String name = str(t, "isbn");
        boolean preview = readerKey == null;
        BackendServer.Reply reply = switch (str(t, "format")) {
            case "EPUB" -> {
                Map<String, byte[]> entries = Files.epubEntries(t, preview);
                if (streamId != null && entries.keySet().stream().noneMatch(k -> Files.isChapter(k) && Files.streamId(k).equals(streamId)))
                    throw new BackendServer.Fail(404, "ERROR_STREAM_NOT_FOUND", "No stream " + streamId);
                if (!preview) entries = Files.protect(entries, readerKey, streamId);
                yield attach(Files.epub(entries), "application/epub+zip", name + (streamId == null ? "" : "-" + streamId) + ".epub");
            }
            case "PDF" -> attach(Files.pdf(t, preview), "application/pdf", name + ".pdf");
            case "MP3" -> {
                int n = chapter == null ? 1 : Integer.parseInt(chapter);
                if (n < 1 || n > Files.CHAPTERS) throw new BackendServer.Fail(404, "ERROR_STREAM_NOT_FOUND", "No chapter " + n);
                yield attach(Files.wav(n, CHAPTER_SECONDS), "audio/wav", name + "-" + n + ".wav");
            }
            default -> throw new BackendServer.Fail(404, "ERROR_NO_FILE", "A physical title has no file");
        };
        return reply;
    }

    private static BackendServer.Reply attach(byte[] body, String type, String fileName) {
        return new BackendServer.Reply(200, type, body, Map.of("Content-Disposition", "attachment; filename=\"" + fileName + "\""));
    }
}

// Stand-in for the app's web API (stubs/server): a JDK HttpServer that keeps users, categories and
// cards in memory, loaded from stubs/server/data.json, and draws each card's image as a solid PNG.
package com.soldezo.islamiccards.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Serves the API on a cached thread pool, so handlers run concurrently; that is why users and
 * requests use concurrent collections and why card counters are updated under a lock. Tests can
 * read users, requests and the counters returned by card() directly.
 */
public class ApiServer {
    /**
     * Page size of /card/index and the divisor of its pageCount.
     */
    public static final int PER_PAGE = 10;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Data data;
    /** Signed-in users by their token. */
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** The path of every request, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    /**
     * Gson fills these fields from data.json by name, so field names must match its keys.
     */
    static class Data {
        List<Category> categories;
        List<Card> cards;
    }

    static class Category {
        int id;
        String name;
        boolean laha;
    }

    public static class Card {
        int id;
        int category_id;
        String title;
        String text;
        /**
         * Whether the card has a picture; only then does its JSON carry image and thumb links and
         * png() answer for it.
         */
        boolean image;
        String youtube;
        /**
         * These counters are public and bumped by /card/share-card and /card/view-card, so tests
         * can read the counts.
         */
        public int shares;
        public int views;
    }

    /** Listens on 127.0.0.1 at the given port, 0 for a free one. */
    public ApiServer(int port) throws IOException {
        // The path is relative, so it resolves against the working directory, which must contain
        // stubs/server.
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/data.json"), StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Data.class);
        }
        // A backlog of 0 lets the system pick its default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /**
     * Reads the bound port, so it gives the real port when the constructor was passed 0.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Linear search over the loaded cards; returns null when no card has that id.
     */
    public Card card(int id) {
        for (Card card : data.cards) {
            if (card.id == id) {
                return card;
            }
        }
        return null;
    }

    /**
     * Records the path first, so even rejected requests appear in requests. Query parameters are
     * merged with a POST form body, and the body wins on equal keys. Image paths and /user/guest
     * are answered before the token check; every other path needs a known Bearer token.
     */
    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            params.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        if (path.startsWith("/image/") || path.startsWith("/thumb/")) {
            png(exchange, path);
            return;
        }
        if (path.equals("/user/guest")) {
            JsonObject user = new JsonObject();
            // Ids count up from 1 with the number of stored users, so the first guest gets id 1.
            user.addProperty("id", users.size() + 1);
            user.addProperty("token", UUID.randomUUID().toString());
            users.put(user.get("token").getAsString(), user);
            send(exchange, 200, user);
            return;
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        // Strips a leading Bearer prefix; a header holding the bare token is accepted as well.
        JsonObject user = authorization == null ? null : users.get(authorization.replaceFirst("^Bearer ", ""));
        if (user == null) {
            send(exchange, 401, error(401, "Unauthorized", "Your request was made with invalid credentials."));
            return;
        }
        // The client's Host header is reused to build absolute links, so they point back at
        // whatever address the client used.
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        switch (path) {
            case "/user/fcm":
                user.addProperty("fcm", params.get("fcm"));
                send(exchange, 200, user);
                return;
            case "/category/index":
            case "/category/laha":
                JsonArray categories = new JsonArray();
                for (Category category : data.categories) {
                    // /category/index lists all categories, while /category/laha lists only those
                    // with laha set.
                    if (path.equals("/category/index") || category.laha) {
                        JsonObject json = new JsonObject();
                        json.addProperty("id", category.id);
                        json.addProperty("name", category.name);
                        categories.add(json);
                    }
                }
                send(exchange, 200, categories);
                return;
            case "/card/index":
                int categoryId = Integer.parseInt(params.get("category_id"));
                // page defaults to 1; category_id has no default and must be a number.
                int page = Integer.parseInt(params.getOrDefault("page", "1"));
                List<Card> cards = new ArrayList<>();
                for (Card card : data.cards) {
                    if (card.category_id == categoryId) {
                        cards.add(card);
                    }
                }
                JsonArray items = new JsonArray();
                // Slices one page: with 23 cards, page 2 gives indexes 10 to 19 and page 3 gives
                // 20 to 22; page 0, or a page past the end, gives an empty list.
                for (int i = (page - 1) * PER_PAGE; i >= 0 && i < Math.min(cards.size(), page * PER_PAGE); i++) {
                    items.add(json(cards.get(i), host));
                }
                JsonObject self = new JsonObject();
                self.addProperty("href", host + "/card/index?category_id=" + categoryId + "&page=" + page);
                JsonObject links = new JsonObject();
                links.add("self", self);
                JsonObject meta = new JsonObject();
                meta.addProperty("totalCount", cards.size());
                // Ceiling division: 23 cards give (23 + 9) / 10 = 3 pages, and no cards give 0.
                meta.addProperty("pageCount", (cards.size() + PER_PAGE - 1) / PER_PAGE);
                meta.addProperty("currentPage", page);
                meta.addProperty("perPage", PER_PAGE);
                JsonObject response = new JsonObject();
                response.add("items", items);
                response.add("links", links);
                response.add("meta", meta);
                send(exchange, 200, response);
                return;
            case "/card/get-card":
            case "/card/share-card":
            case "/card/view-card":
                // get-card reads its id from id, while share and view read it from card_id; a
                // missing value becomes 0.
                Card card = card(Integer.parseInt(params.getOrDefault(path.equals("/card/get-card") ? "id" : "card_id", "0")));
                if (card == null) {
                    send(exchange, 404, error(404, "Not Found", "The card does not exist."));
                } else if (path.equals("/card/get-card")) {
                    send(exchange, 200, json(card, host));
                } else {
                    // Handlers run on several threads and the counters are plain ints, so the lock
                    // on the card keeps increments from being lost.
                    synchronized (card) {
                        if (path.equals("/card/share-card")) {
                            card.shares++;
                        } else {
                            card.views++;
                        }
                    }
                    // The body is the JSON literal true.
                    send(exchange, 200, true);
                }
                return;
            default:
                send(exchange, 404, error(404, "Not Found", "Page not found."));
        }
    }

    private JsonObject json(Card card, String host) {
        JsonObject json = new JsonObject();
        json.addProperty("id", card.id);
        json.addProperty("title", card.title);
        json.addProperty("text", card.text);
        json.addProperty("youtube", card.youtube);
        json.addProperty("shares", card.shares);
        json.addProperty("views", card.views);
        if (card.image) {
            json.addProperty("image", host + "/image/" + card.id + ".png");
            json.addProperty("thumb", host + "/thumb/" + card.id + ".png");
        }
        return json;
    }

    private JsonObject error(int status, String name, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("name", name);
        json.addProperty("message", message);
        json.addProperty("status", status);
        return json;
    }

    /** A solid PNG in a colour of the card's own; a thumb is half the size. */
    private void png(HttpExchange exchange, String path) throws IOException {
        // The id is every digit in the path joined together, so /thumb/12.png gives 12.
        Card card = card(Integer.parseInt(path.replaceAll("\\D", "")));
        if (card == null || !card.image) {
            send(exchange, 404, error(404, "Not Found", "No such image."));
            return;
        }
        // Full images are 320 by 240 pixels, and thumbs are 160 by 120.
        int scale = path.startsWith("/thumb/") ? 1 : 2;
        BufferedImage image = new BufferedImage(160 * scale, 120 * scale, BufferedImage.TYPE_INT_RGB);
        // The hue steps by 0.17 per id and wraps at 1, so id 1 gets hue 0.17 and id 6 gets about
        // 0.02.
        int rgb = Color.HSBtoRGB(card.id * 0.17f % 1f, 0.6f, 0.8f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        write(exchange, 200, out.toByteArray());
    }

    private void send(HttpExchange exchange, int status, Object body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        write(exchange, status, gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void write(HttpExchange exchange, int status, byte[] body) throws IOException {
        // The length is sent up front; every body here has at least one byte, which matters
        // because HttpServer reads a length of 0 as chunked.
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        // Closing ends the exchange and releases its connection.
        exchange.close();
    }

    /**
     * Splits on & and then at the first =, URL-decoding each part. A key with no = maps to an
     * empty string, a repeated key keeps its last value, and a null or empty query gives an empty
     * map.
     */
    private static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }
}

/*
 * Stands in for the app's REST server: the backend that MivonexApi talks to (login at
 * https://service.example/api/login, every other call at the zone URL that the login and
 * dynamic-config replies name). It was written from the app's calls and models only. It keeps what
 * it is sent in memory and answers from that; a seed file may fill its catalogue (medication codes,
 * surveys, extra actions, the cards a new account's feed starts with, dynamic config, legal,
 * trust-center and article pages). The feed turns records into cards and adds chart cards counted
 * from the account's bleeds, infusions and treatments.
 *
 * Settings (system properties):
 *   stubserver.host      host name it serves and names in zone_url (default service.example)
 *   stubserver.port      port for main() (default 443); start(port) takes the port directly, 0 = any
 *   stubserver.keystore  PKCS12 file with its self-signed certificate, made with keytool when absent
 *                        (default <java.io.tmpdir>/stubserver-<host>.p12); the same file holds a
 *                        trusted-certificate entry, so it can serve as javax.net.ssl.trustStore
 *                        (with javax.net.ssl.trustStorePassword set to the store password)
 *   stubserver.storepass password of that file (default changeit)
 *   stubserver.seed      seed JSON file (default stubs/data/stubserver-seed.json, if present)
 *   stubserver.log       true to print one line per request to stderr
 * It binds to the loopback address only; a hosts mapping (jdk.net.hosts.file) points the host name there.
 */
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.time.*;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.*;
import java.util.stream.Stream;

public final class ApiServer {

    public static final String HOST_PROPERTY = "stubserver.host";
    public static final String PORT_PROPERTY = "stubserver.port";
    public static final String KEYSTORE_PROPERTY = "stubserver.keystore";
    public static final String STOREPASS_PROPERTY = "stubserver.storepass";
    public static final String SEED_PROPERTY = "stubserver.seed";
    public static final String DEFAULT_HOST = "service.example";

    private static final Set<String> RECORD_TYPES = Set.of("bleed", "infusion", "note", "picture", "skipped_day");
    private static final Map<String, String> FEED_TYPES = Map.of(
            "bleed", "Activity::Bleed", "infusion", "Activity::Infusion", "note", "Activity::Note",
            "picture", "Activity::Picture", "skipped_day", "Activity::SkippedDay",
            "treatment", "Activity::TextArticle", "message", "Activity::UserMessage",
            "notification", "Activity::SystemMessage", "refill", "Activity::RechargeRequest",
            "exercise", "Activity::PhysicalActivity");
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final String AUTH_MISSING = "a valid X-AU-TOKEN is required";

    /** An error reply: the status code and the {"message": ...} body. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A non-JSON reply (files and pages). */
    record Raw(String contentType, byte[] bytes) {}

    record Blob(byte[] bytes, String contentType) {}

    static final class Account {
        JsonObject json = new JsonObject();
        String password, provider, providerToken, owner; // owner: the guardian of a dependant

        String username() { return str(json, "username"); }
    }

    /** One stored object of any kind (records, treatments, messages, ...), keyed by its id. */
    static final class Item {
        final String kind;
        final long id;
        JsonObject json = new JsonObject();
        Blob blob;

        Item(String kind, long id) { this.kind = kind; this.id = id; }

        String user() { return str(json, "username"); }
    }

    interface Handler { Object handle(Req r) throws Exception; }

    record Route(String method, Pattern pattern, boolean auth, Handler handler) {}

    private final String host;
    private final String baseUrl;
    private final HttpsServer http;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    private final JsonObject seed;

    private long lastId = 1000; // one id sequence for every item, so feed ids are unique and ordered
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final TreeMap<Long, Item> items = new TreeMap<>();
    private final Set<String> follows = new LinkedHashSet<>(); // "follower\nfollowed": follower may read followed
    private final Map<String, JsonObject> settings = new HashMap<>();

    private ApiServer(String host, int port) throws Exception {
        this.host = host;
        this.seed = loadSeed();
        http = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(sslContext(host)));
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stubserver");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        int actualPort = http.getAddress().getPort();
        baseUrl = "https://" + host + (actualPort == 443 ? "" : ":" + actualPort);
        registerRoutes();
    }

    /** Starts a server on the host named by stubserver.host; port 0 picks a free port. */
    public static ApiServer start(int port) throws Exception {
        return start(System.getProperty(HOST_PROPERTY, DEFAULT_HOST), port);
    }

    public static ApiServer start(String host, int port) throws Exception {
        ApiServer server = new ApiServer(host, port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** "https://host" on port 443, else "https://host:port"; no trailing slash. */
    public String baseUrl() { return baseUrl; }

    public String host() { return host; }

    public int port() { return http.getAddress().getPort(); }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger(PORT_PROPERTY, 443);
        ApiServer server = start(port);
        System.out.println("stubserver serving " + server.baseUrl() + " (loopback, port " + server.port() + ")");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- TLS and seed

    private static synchronized SSLContext sslContext(String host) throws Exception {
        Path file = Paths.get(System.getProperty(KEYSTORE_PROPERTY,
                Paths.get(System.getProperty("java.io.tmpdir"), "stubserver-" + host + ".p12").toString()));
        char[] pass = System.getProperty(STOREPASS_PROPERTY, "changeit").toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        if (!Files.exists(file)) {
            if (file.toAbsolutePath().getParent() != null) Files.createDirectories(file.toAbsolutePath().getParent());
            String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
            Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stubserver", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=" + host, "-ext", "SAN=dns:" + host,
                    "-storetype", "PKCS12", "-keystore", file.toString(), "-storepass", new String(pass),
                    "-keypass", new String(pass)).redirectErrorStream(true).start();
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) throw new IOException("keytool failed: " + output);
            // The certificate also goes in as a trusted entry, so the file works as a trust store.
            try (InputStream in = Files.newInputStream(file)) { store.load(in, pass); }
            store.setCertificateEntry("stubserver-trusted", store.getCertificate("stubserver"));
            try (OutputStream out = Files.newOutputStream(file)) { store.store(out, pass); }
        }
        try (InputStream in = Files.newInputStream(file)) { store.load(in, pass); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, pass);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static JsonObject loadSeed() throws IOException {
        Path file = Paths.get(System.getProperty(SEED_PROPERTY, "stubs/data/stubserver-seed.json"));
        return Files.exists(file) ? JsonParser.parseString(Files.readString(file)).getAsJsonObject() : new JsonObject();
    }

    private JsonArray seedArray(String key) {
        return seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    /** One request: path parameters, query, headers, body, and the account behind the token. */
    final class Req {
        final HttpExchange exchange;
        final Map<String, String> query = new HashMap<>();
        final Map<String, Blob> files = new HashMap<>();
        final byte[] body;
        final String token;
        String[] params = new String[0];
        String user;
        private JsonObject fields;

        Req(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            body = exchange.getRequestBody().readAllBytes();
            parsePairs(exchange.getRequestURI().getRawQuery(), query);
            token = header("X-AU-TOKEN");
            user = token == null ? null : tokens.get(token);
        }

        String header(String name) { return exchange.getRequestHeaders().getFirst(name); }

        String q(String name) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? null : value;
        }

        long qLong(String name, long fallback) { return q(name) == null ? fallback : secs(Long.parseLong(q(name))); }

        String param(int index) { return params[index]; }

        long id(int index) {
            try {
                return Long.parseLong(params[index]);
            } catch (NumberFormatException e) {
                throw new ApiError(404, "not found: " + params[index]);
            }
        }

        String contentType() {
            String type = header("Content-Type");
            return type == null ? "" : type.toLowerCase(Locale.ROOT);
        }

        /** The JSON body as an object; an empty body gives an empty object. */
        JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) return new JsonObject();
            JsonElement element = JsonParser.parseString(text);
            if (!element.isJsonObject()) throw new ApiError(400, "a JSON object is expected");
            return element.getAsJsonObject();
        }

        /**
         * The body as flat fields, whatever its encoding: a JSON object (an "account" object in it is
         * lifted to the top), form fields, or multipart text parts ("account[first_name]" is read as
         * "first_name"; file parts go to files).
         */
        JsonObject fields() {
            if (fields != null) return fields;
            fields = new JsonObject();
            String type = contentType();
            if (type.startsWith("multipart/")) {
                parseMultipart();
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                Map<String, String> pairs = new LinkedHashMap<>();
                parsePairs(new String(body, StandardCharsets.UTF_8), pairs);
                pairs.forEach(this::putField);
            } else {
                for (Map.Entry<String, JsonElement> e : json().entrySet()) {
                    if (e.getKey().equals("account") && e.getValue().isJsonObject()) {
                        e.getValue().getAsJsonObject().entrySet().forEach(a -> fields.add(a.getKey(), a.getValue()));
                    } else if (!fields.has(e.getKey())) {
                        fields.add(e.getKey(), e.getValue());
                    }
                }
            }
            return fields;
        }

        private void putField(String name, String value) {
            Matcher nested = Pattern.compile("^\\w+\\[(\\w+)]$").matcher(name);
            String key = nested.matches() ? nested.group(1) : name;
            if (value.trim().startsWith("{") && Set.of("account", "picture", "data").contains(key)) {
                JsonParser.parseString(value).getAsJsonObject().entrySet().forEach(e -> fields.add(e.getKey(), e.getValue()));
            } else {
                fields.addProperty(key, value);
            }
        }

        private void parseMultipart() {
            String boundary = find(header("Content-Type"), "boundary=\"?([^\";]+)\"?");
            if (boundary == null) throw new ApiError(400, "multipart boundary missing");
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (part.startsWith("--") || split < 0) continue;
                String head = part.substring(0, split), data = part.substring(split + 4);
                if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                String name = find(head, "name=\"([^\"]*)\""), partType = find(head, "(?i)content-type:\\s*([^\r\n]+)");
                byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
                if (name == null) continue;
                if (find(head, "filename=\"([^\"]*)\"") != null
                        || (partType != null && !partType.startsWith("text/") && !partType.contains("json"))) {
                    files.put(name, new Blob(bytes, partType == null ? "application/octet-stream" : partType));
                } else {
                    putField(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : null;
    }

    private static void parsePairs(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** A route that needs a valid token. */
    private void on(String method, String path, Handler handler) { route(method, path, true, handler); }

    /** A route where the token is optional. */
    private void open(String method, String path, Handler handler) { route(method, path, false, handler); }

    private void route(String method, String path, boolean auth, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)")), auth, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status;
        Object result;
        try {
            synchronized (this) {
                result = dispatch(exchange);
            }
            status = result == null ? 204 : 200;
        } catch (ApiError e) {
            status = e.code;
            result = jo("message", e.getMessage());
        } catch (NumberFormatException | IllegalStateException | UnsupportedOperationException | JsonParseException e) {
            status = 400;
            result = jo("message", "bad request: " + e);
        } catch (Exception e) {
            status = 500;
            result = jo("message", e.toString());
        }
        if (Boolean.getBoolean("stubserver.log")) {
            System.err.println("stubserver " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        }
        byte[] bytes = null;
        if (result instanceof Raw raw) {
            exchange.getResponseHeaders().set("Content-Type", raw.contentType());
            bytes = raw.bytes();
        } else if (result != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            bytes = GSON.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, bytes == null ? -1 : bytes.length);
        if (bytes != null) {
            try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
        }
        exchange.close();
    }

    private Object dispatch(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern().matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method().equals(exchange.getRequestMethod())) continue;
            Req r = new Req(exchange);
            if (route.auth() && r.user == null) throw new ApiError(401, AUTH_MISSING);
            r.params = new String[m.groupCount()];
            for (int i = 0; i < m.groupCount(); i++) r.params[i] = m.group(i + 1);
            return route.handler().handle(r);
        }
        throw new ApiError(pathKnown ? 405 : 404, (pathKnown ? "method not allowed: " : "no such path: ") + path);
    }

    // ---------------------------------------------------------------- small helpers

    /** A JSON object from key, value pairs. */
    static JsonObject jo(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        return o;
    }

    static JsonArray arr(Stream<? extends JsonElement> elements) {
        JsonArray out = new JsonArray();
        elements.forEach(out::add);
        return out;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return null;
        String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return s.isEmpty() ? null : s;
    }

    static long num(JsonObject o, String key, long fallback) {
        try {
            String s = str(o, key);
            return s == null ? fallback : secs((long) Double.parseDouble(s));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JsonObject obj(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    /** Epoch seconds; values above ten digits are taken as milliseconds. */
    static long secs(long value) { return value > 9_999_999_999L ? value / 1000 : value; }

    private static long now() { return System.currentTimeMillis() / 1000; }

    private static JsonObject wrap(String key, JsonElement value) { return jo(key, value); }

    private static JsonObject unwrap(JsonObject body, String key) {
        return key != null && obj(body, key) != null ? obj(body, key) : body;
    }

    private Account account(String username) {
        Account a = username == null ? null : accounts.get(username);
        if (a == null) throw new ApiError(404, "account not found: " + username);
        return a;
    }

    /** An item of the kind (null: any record type), or 404. */
    private Item item(String kind, long id) {
        Item it = items.get(id);
        if (it == null || !(kind == null ? RECORD_TYPES.contains(it.kind) : kind.equals(it.kind))) {
            throw new ApiError(404, (kind == null ? "record" : kind) + " not found: " + id);
        }
        return it;
    }

    private List<Item> list(String kind, Predicate<Item> filter) {
        List<Item> out = new ArrayList<>();
        for (Item it : items.values()) if ((kind == null || kind.equals(it.kind)) && filter.test(it)) out.add(it);
        return out;
    }

    /** The login account and its dependants. */
    private List<String> granted(String username) {
        List<String> out = new ArrayList<>(List.of(username));
        accounts.values().stream().filter(a -> username.equals(a.owner)).forEach(a -> out.add(a.username()));
        return out;
    }

    private boolean canWrite(String who, String target) {
        Account a = accounts.get(target);
        return who.equals(target) || (a != null && who.equals(a.owner));
    }

    private boolean canRead(String who, String target) {
        return canWrite(who, target) || follows.contains(who + "\n" + target);
    }

    /** The user a call acts on: the given name, else the token's; checked for existence and access. */
    private String subject(Req r, String username, boolean write) {
        String u = username == null || username.isEmpty() ? r.user : username;
        if (u == null) throw new ApiError(401, AUTH_MISSING);
        account(u);
        if (r.user == null || !(write ? canWrite(r.user, u) : canRead(r.user, u))) {
            throw new ApiError(403, "no access to the data of " + u);
        }
        return u;
    }

    private String newToken(String username) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, username);
        return token;
    }

    private Item put(Item it) {
        items.put(it.id, it);
        return it;
    }

    private String storeFile(Blob blob) {
        Item file = put(new Item("file", ++lastId));
        file.blob = blob;
        return baseUrl + "/files/" + file.id;
    }

    /** Stores a new item or merges into an existing one; sets id, username and timestamp. */
    private Item save(Req r, String kind, JsonObject in, Item existing) {
        String username = str(in, "username");
        if (username == null) username = existing != null ? existing.user() : r.q("username");
        username = subject(r, username, true);
        Item it = existing != null ? existing : new Item(kind, ++lastId);
        in.entrySet().stream().filter(e -> !e.getKey().equals("id")).forEach(e -> it.json.add(e.getKey(), e.getValue()));
        JsonObject o = it.json;
        o.addProperty("id", it.id);
        o.addProperty("username", username);
        o.addProperty("timestamp", num(in, "timestamp", now()));
        if (!o.has("created_at")) o.addProperty("created_at", now());
        if (RECORD_TYPES.contains(kind) || Set.of("message", "refill", "nothing", "exercise").contains(kind)) {
            o.addProperty("happened_at", num(o, "happened_at", now()));
        }
        // The record adapters read "amount" as a number whenever the key is present.
        if (o.has("amount") && (!o.get("amount").isJsonPrimitive() || o.get("amount").getAsString().isEmpty())) o.remove("amount");
        // Doses are in the units of the medication's catalogue entry when the app names none.
        if (Set.of("infusion", "bleed").contains(kind) && str(o, "medication_units") == null) {
            seedArray("medication_codes").asList().stream().map(JsonElement::getAsJsonObject)
                    .filter(m -> String.valueOf(str(m, "name")).equalsIgnoreCase(str(o, "medication"))).findFirst()
                    .ifPresent(m -> o.add("medication_units", m.get("units")));
        }
        // A bleed the person calls a follow-up follows their latest earlier bleed (the app sends only the reason).
        String user = username;
        if (kind.equals("bleed") && "followup".equalsIgnoreCase(str(o, "reason")) && !o.has("followup_of")) {
            list("bleed", b -> user.equals(b.user()) && b.id < it.id).stream().mapToLong(b -> b.id).max()
                    .ifPresent(id -> o.addProperty("followup_of", id));
        }
        put(it);
        if (Set.of("infusion", "bleed", "treatment").contains(kind)) charts(username);
        return it;
    }

    private void remove(Item it) {
        items.remove(it.id);
        items.values().removeIf(p -> p.kind.equals("picture") && num(p.json, "owner_id", -1) == it.id);
        if (Set.of("infusion", "bleed", "treatment").contains(it.kind)) charts(it.user());
    }

    private void notify(String username, String text, String actionUrl) {
        Item n = new Item("notification", ++lastId);
        n.json = jo("id", n.id, "username", username, "text", text, "thumb_url", "", "timestamp", now(),
                "happened_at", now(), "type", "notification", "read", false, "action_url", actionUrl);
        put(n);
    }

    private JsonObject markRead(Item it) {
        it.json.addProperty("read", true);
        it.json.addProperty("timestamp", now());
        return it.json;
    }

    /** Generic list/create/get/update/delete for one kind under one path. */
    private void crud(String base, String kind, String wrapKey) {
        on("GET", base, r -> {
            List<String> users = r.q("username") != null ? List.of(subject(r, r.q("username"), false)) : granted(r.user);
            return arr(list(kind, it -> users.contains(it.user())).stream().map(it -> wrapped(wrapKey, it)));
        });
        // A body whose id names a stored item of this kind updates it (the app posts edits of a physical-activity survey).
        on("POST", base, r -> {
            JsonObject in = unwrap(r.json(), wrapKey);
            Item existing = items.get(num(in, "id", -1));
            return wrapped(wrapKey, save(r, kind, in, existing != null && existing.kind.equals(kind) ? existing : null));
        });
        on("GET", base + "/{id}", r -> {
            Item it = item(kind, r.id(0));
            subject(r, it.user(), false);
            return wrapped(wrapKey, it);
        });
        on("PUT", base + "/{id}", r -> wrapped(wrapKey, save(r, kind, unwrap(r.json(), wrapKey), item(kind, r.id(0)))));
        on("DELETE", base + "/{id}", r -> {
            Item it = item(kind, r.id(0));
            subject(r, it.user(), true);
            remove(it);
            return null;
        });
    }

    private static JsonElement wrapped(String wrapKey, Item it) {
        return wrapKey == null ? it.json.deepCopy() : wrap(wrapKey, it.json.deepCopy());
    }

    // ---------------------------------------------------------------- routes

    private void registerRoutes() {
        // Accounts and sessions
        open("POST", "/api/login", this::login);
        open("POST", "/api/account", this::createAccount);
        on("GET", "/api/account", r -> wrap("account", accountJson(account(subject(r, r.q("username"), false)))));
        on("PUT", "/api/account", this::updateAccount);
        on("DELETE", "/api/account", this::deleteAccount);
        on("GET", "/api/accounts", r -> arr(granted(r.user).stream().map(u -> wrap("account", accountJson(accounts.get(u))))));
        on("DELETE", "/api/logout", r -> {
            tokens.remove(r.token);
            return null;
        });

        // Health records
        on("POST", "/api/records", this::createRecord);
        on("GET", "/api/records", this::listRecords);
        on("GET", "/api/records/{id}", r -> {
            Item it = item(null, r.id(0));
            subject(r, it.user(), false);
            return recordJson(it);
        });
        on("PUT", "/api/records/{id}", this::updateRecord);
        on("DELETE", "/api/records/{id}", r -> {
            Item it = item(null, r.id(0));
            subject(r, it.user(), true);
            if (r.q("picture_id") != null) items.remove(picture(it, r).id);
            else remove(it);
            return null;
        });

        // Treatments, planned doses, quick infusions, lab tests
        crud("/api/v2/treatments", "treatment", null);
        on("GET", "/api/v2/planned-doses", this::plannedDoses);
        on("POST", "/api/v2/quick-infusions", this::quickInfusion);
        crud("/api/v2/lab-tests", "labtest", null);

        // Client events, nothing-to-report, reports
        on("POST", "/api/v2/client_events", r -> {
            if (r.header("X-Client-Type") == null) throw new ApiError(400, "X-Client-Type header is required");
            Item it = new Item("client_event", ++lastId);
            it.json = jo("id", it.id, "username", r.user, "client_type", r.header("X-Client-Type"), "timestamp", now(), "event", r.json());
            put(it);
            return null;
        });
        on("POST", "/api/v2/nothings", r -> save(r, "nothing", r.fields(), null).json.deepCopy());
        on("POST", "/api/reports", r -> {
            Item it = save(r, "report", r.json(), null);
            if (str(it.json, "email") == null) it.json.add("email", account(it.user()).json.get("email"));
            return it.json.deepCopy();
        });

        // Feed and extra actions
        on("GET", "/api/v2/activity", this::feed);
        on("GET", "/api/v2/extra-actions", r -> arr(seedArray("extra_actions").asList().stream().map(e -> {
            JsonObject action = e.getAsJsonObject().deepCopy();
            action.remove("result");
            return action;
        })));
        on("POST", "/api/v2/extra-actions/{id}", this::extraAction);

        // People
        on("GET", "/api/contacts", r -> {
            String me = subject(r, r.q("username"), false);
            Set<String> others = new LinkedHashSet<>();
            for (String pair : follows) {
                String[] p = pair.split("\n");
                if (p[0].equals(me)) others.add(p[1]);
                if (p[1].equals(me)) others.add(p[0]);
            }
            return arr(others.stream().map(o -> contactJson(me, o)));
        });
        on("GET", "/api/contacts/{id}", r -> contactJson(subject(r, r.q("username"), false), account(r.param(0)).username()));
        on("GET", "/api/followers", r -> relations(r, true));
        on("GET", "/api/followeds", r -> relations(r, false));
        on("GET", "/api/followers/{id}", r -> {
            String me = subject(r, r.q("username"), false);
            if (!follows.contains(r.param(0) + "\n" + me)) throw new ApiError(404, "follower not found: " + r.param(0));
            return contactJson(me, r.param(0));
        });
        on("PUT", "/api/followers/{id}", r -> {
            String me = subject(r, r.q("username"), true);
            String other = account(r.param(0)).username();
            if (follows.add(other + "\n" + me)) notify(other, me + " shared their data with you", null);
            return contactJson(me, other);
        });
        on("DELETE", "/api/followers/{id}", r -> {
            String me = subject(r, r.q("username"), true);
            if (!follows.remove(r.param(0) + "\n" + me)) throw new ApiError(404, "follower not found: " + r.param(0));
            return contactJson(me, r.param(0));
        });
        on("GET", "/api/users/search", r -> {
            String q = r.q("q") == null ? "" : r.q("q").toLowerCase(Locale.ROOT);
            return arr(accounts.values().stream().filter(a -> {
                boolean exact = q.equals(a.username().toLowerCase(Locale.ROOT)) || q.equalsIgnoreCase(str(a.json, "email"));
                String text = (a.username() + " " + str(a.json, "full_name")).toLowerCase(Locale.ROOT);
                return !a.username().equals(r.user) && !q.isEmpty()
                        && (exact || ("true".equals(str(a.json, "visible")) && text.contains(q)));
            }).map(this::userJson));
        });
        on("GET", "/api/users/{username}", r -> userJson(account(r.param(0))));

        // Messages, notifications, settings, push subscriptions
        on("GET", "/api/messages", this::messages);
        on("POST", "/api/messages", this::sendMessage);
        on("PUT", "/api/messages/{id}/read", r -> {
            Item it = item("message", r.id(0));
            subject(r, str(it.json, "to"), true);
            markRead(it);
            return wrap("message", messageJson(it, true));
        });
        on("GET", "/api/v2/notifications", r -> {
            List<String> users = granted(r.user);
            List<Item> found = list("notification", it -> users.contains(it.user()));
            Collections.reverse(found);
            return arr(found.stream().map(it -> it.json.deepCopy()));
        });
        on("PUT", "/api/v2/notifications/{id}/read", r -> {
            Item it = item("notification", r.id(0));
            subject(r, it.user(), true);
            return markRead(it).deepCopy();
        });
        on("GET", "/api/v2/user-settings", r -> settingsOf(r.user).deepCopy());
        on("PUT", "/api/v2/user-settings", r -> {
            JsonObject in = r.json();
            String u = subject(r, str(in, "username"), true);
            JsonObject s = settingsOf(u);
            in.entrySet().forEach(e -> s.add(e.getKey(), e.getValue()));
            s.addProperty("username", u);
            s.addProperty("timestamp", num(in, "timestamp", now()));
            return s.deepCopy();
        });
        on("POST", "/api/subscriptions", r -> {
            JsonObject in = r.fields();
            if (str(in, "token") == null) throw new ApiError(422, "token is required");
            list("subscription", it -> str(in, "token").equals(str(it.json, "token"))).forEach(it -> items.remove(it.id));
            save(r, "subscription", in, null);
            return null;
        });
        on("DELETE", "/api/subscriptions/{token}", r -> {
            List<Item> found = list("subscription", it -> r.param(0).equals(str(it.json, "token")) && canWrite(r.user, it.user()));
            if (found.isEmpty()) throw new ApiError(404, "subscription not found");
            found.forEach(it -> items.remove(it.id));
            return null;
        });

        // Stock, suppliers, refills, medication codes, scanning
        crud("/api/stockages", "stockage", "stockage");
        crud("/api/refills/suppliers", "supplier", null);
        on("POST", "/api/refills/requests", r -> {
            Item it = save(r, "refill", r.fields(), null);
            notify(it.user(), "Refill request sent", null);
            return it.json.deepCopy();
        });
        open("GET", "/api/catalogs/medication-codes", r -> seedArray("medication_codes").deepCopy());
        open("GET", "/api/scan/information", this::scanInformation);
        on("POST", "/api/scan_results", r -> save(r, "scan_result", r.json(), null).json.deepCopy());

        // Surveys, physical activity, exercises (the physical-activity routes come before surveys/{id})
        crud("/api/v2/surveys/physical-activity", "pasurvey", null);
        on("GET", "/api/v2/surveys/actives", r -> surveys(r, false));
        on("GET", "/api/v2/surveys/completed", r -> surveys(r, true));
        on("GET", "/api/v2/surveys/{id}", r -> {
            String u = subject(r, r.q("username"), false);
            return surveyJson(survey(r.id(0)), answers(r.id(0), u), u);
        });
        on("PUT", "/api/v2/surveys/{id}", r -> {
            JsonObject survey = survey(r.id(0));
            String u = subject(r, r.q("username"), true);
            JsonElement answers = r.json().get("answers");
            if (answers == null || !answers.isJsonArray()) throw new ApiError(422, "an `answers` array is expected");
            Item it = answers(r.id(0), u);
            if (it == null) it = new Item("survey_answers", ++lastId);
            it.json = jo("username", u, "survey_id", r.id(0), "timestamp", now(), "answers", answers);
            return surveyJson(survey, put(it), u);
        });
        on("POST", "/api/v2/physical_activities", r -> save(r, "exercise", r.json(), null).json.deepCopy());

        // Dynamic config, pages, files
        open("GET", "/api/v2/dynamic_config", r -> {
            JsonObject config = seed.has("dynamic_config")
                    ? fill(seed.get("dynamic_config"), Map.of("{base}", baseUrl)).getAsJsonObject() : new JsonObject();
            config.addProperty("zone_url", baseUrl);
            if (!config.has("zone")) config.addProperty("zone", host);
            config.addProperty("url_legal_terms", baseUrl + "/pages/terms.html");
            config.addProperty("url_legal_privacy", baseUrl + "/pages/privacy.html");
            config.addProperty("url_trust_center", baseUrl + "/pages/trust-center.html");
            return config;
        });
        open("GET", "/pages/{name}", r -> {
            String html = str(obj(seed, "pages"), r.param(0));
            if (html == null) throw new ApiError(404, "page not found: " + r.param(0));
            return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        // The seeded video's address: a placeholder with the type and no frames, which a video view can be handed.
        open("GET", "/media/{name}", r -> new Raw(r.param(0).endsWith(".mp4") ? "video/mp4" : "application/octet-stream", new byte[0]));
        open("GET", "/files/{id}", r -> {
            Item it = item("file", r.id(0));
            return new Raw(it.blob.contentType(), it.blob.bytes());
        });
    }

    // ---------------------------------------------------------------- accounts

    /** {"login", "password"} (login = username or e-mail), or {"provider", "provider_token"|"token"}. */
    private Object login(Req r) {
        JsonObject in = r.fields();
        String login = str(in, "login"), password = str(in, "password");
        String providerToken = str(in, "provider_token") != null ? str(in, "provider_token") : str(in, "token");
        Account found = null;
        if (login != null && password != null) {
            for (Account a : accounts.values()) {
                if ((login.equals(a.username()) || login.equalsIgnoreCase(str(a.json, "email"))) && password.equals(a.password)) found = a;
            }
        } else if (providerToken != null) {
            String email = jwtEmail(providerToken);
            for (Account a : accounts.values()) {
                if (a.provider != null && (providerToken.equals(a.providerToken)
                        || (email != null && email.equalsIgnoreCase(str(a.json, "email"))))) found = a;
            }
            // No account for this provider identity yet: 404, upon which the app offers sign-up with it.
            if (found == null) throw new ApiError(404, "no account for this provider token");
        } else {
            throw new ApiError(400, "login and password (or provider and provider_token) are required");
        }
        if (found == null) throw new ApiError(401, "incorrect login or password");
        return jo("auth_token", newToken(found.username()), "login", found.username(), "granted", granted(found.username()),
                "zone", host, "zone_url", baseUrl);
    }

    /** The e-mail claim of a JSON Web Token's payload, if the token is one (it is not verified). */
    private static String jwtEmail(String token) {
        String[] parts = token.split("\\.");
        if (parts.length != 3) return null;
        try {
            return str(JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8))
                    .getAsJsonObject(), "email");
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * With "password" or "provider" in the body: a new login account (a new token). Without: a
     * dependant of the token's account. The reply carries "account", "auth_token" and "login".
     */
    private Object createAccount(Req r) {
        JsonObject in = r.fields();
        String password = str(in, "password"), provider = str(in, "provider"), email = str(in, "email");
        boolean main = password != null || provider != null;
        if (!main && r.user == null) throw new ApiError(401, "a dependant account needs a valid X-AU-TOKEN");
        if (main && email == null && str(in, "username") == null) throw new ApiError(422, "email is required");
        if (email != null && accounts.values().stream().anyMatch(a -> email.equalsIgnoreCase(str(a.json, "email")))) {
            throw new ApiError(409, "email already registered: " + email);
        }
        String username = str(in, "username");
        if (username == null) {
            String base = (email != null ? email.replaceAll("@.*", "")
                    : Objects.toString(str(in, "first_name"), "") + Objects.toString(str(in, "last_name"), ""))
                    .toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
            username = base = base.isEmpty() ? "user" : base;
            for (int i = 2; accounts.containsKey(username); i++) username = base + i;
        } else if (accounts.containsKey(username)) {
            throw new ApiError(409, "username already taken: " + username);
        }
        Account a = new Account();
        a.password = password;
        a.provider = provider;
        a.providerToken = str(in, "provider_token") != null ? str(in, "provider_token") : str(in, "token");
        a.owner = main ? null : r.user;
        a.json = jo("type", main ? "patient" : "dependant", "created_at", now());
        accountFields(a, in, r);
        a.json.addProperty("username", username);
        accounts.put(username, a);
        seedFeed(username);
        return jo("account", accountJson(a), "auth_token", main ? newToken(username) : r.token, "login", username);
    }

    private void accountFields(Account a, JsonObject in, Req r) {
        Set<String> skip = Set.of("username", "password", "provider", "provider_token", "token", "granted", "auth_token", "login", "id");
        in.entrySet().stream().filter(e -> !skip.contains(e.getKey())).forEach(e -> a.json.add(e.getKey(), e.getValue()));
        if (in.has("password") && a.password != null) a.password = str(in, "password");
        for (String key : List.of("first_name", "last_name")) if (str(a.json, key) == null) a.json.addProperty(key, "");
        if (str(in, "full_name") == null) {
            a.json.addProperty("full_name", (Objects.toString(str(a.json, "first_name"), "") + " "
                    + Objects.toString(str(a.json, "last_name"), "")).trim());
        }
        a.json.addProperty("timestamp", num(in, "timestamp", now()));
        Blob picture = r.files.containsKey("picture") ? r.files.get("picture") : r.files.get("avatar");
        if (picture != null) {
            String url = storeFile(picture);
            a.json.addProperty("avatar", url);
            a.json.addProperty("thumb", url);
        }
    }

    private JsonObject accountJson(Account a) {
        JsonObject o = a.json.deepCopy();
        o.add("granted", GSON.toJsonTree(a.owner == null ? granted(a.username()) : List.of(a.username())));
        return o;
    }

    private Object updateAccount(Req r) {
        Account a = account(subject(r, r.q("username"), true));
        accountFields(a, r.fields(), r);
        return wrap("account", accountJson(a));
    }

    /** Without ?username the token's own account goes (with its dependants); else the named one. */
    private Object deleteAccount(Req r) {
        String u = subject(r, r.q("username"), true);
        Set<String> gone = new HashSet<>(accounts.get(u).owner == null ? granted(u) : List.of(u));
        gone.forEach(accounts::remove);
        tokens.values().removeIf(gone::contains);
        items.values().removeIf(it -> gone.contains(it.user()));
        follows.removeIf(pair -> Arrays.stream(pair.split("\n")).anyMatch(gone::contains));
        return null;
    }

    private JsonObject userJson(Account a) {
        JsonObject o = new JsonObject();
        for (String key : List.of("username", "full_name", "first_name", "last_name", "type", "avatar", "thumb", "timestamp",
                "visible", "community", "country")) {
            if (a.json.has(key)) o.add(key, a.json.get(key));
        }
        return o;
    }

    // ---------------------------------------------------------------- records

    private Object createRecord(Req r) {
        if (r.contentType().startsWith("multipart/") || r.contentType().startsWith("application/x-www-form-urlencoded")) {
            return recordReply(savePicture(r, null, null));
        }
        JsonObject body = r.json();
        String kind = body.keySet().stream().findFirst().orElse(null);
        if (!RECORD_TYPES.contains(kind) || !body.get(kind).isJsonObject()) {
            throw new ApiError(400, "one of `bleed`, `infusion`, `note`, `picture`, `skipped_day` expected");
        }
        return recordReply(save(r, kind, body.getAsJsonObject(kind), null));
    }

    private Object updateRecord(Req r) {
        Item it = item(null, r.id(0));
        subject(r, it.user(), true);
        if (r.q("picture_id") != null) return recordReply(savePicture(r, it, picture(it, r)));
        JsonObject body = r.json();
        return recordReply(save(r, it.kind, obj(body, it.kind) != null ? obj(body, it.kind) : body, it));
    }

    private Item picture(Item owner, Req r) {
        Item picture = item("picture", Long.parseLong(r.q("picture_id")));
        if (num(picture.json, "owner_id", -1) != owner.id && picture.id != owner.id) {
            throw new ApiError(404, "picture " + picture.id + " does not belong to record " + owner.id);
        }
        return picture;
    }

    /** A picture record from form, multipart or JSON fields; the file part becomes its url and thumb. */
    private Item savePicture(Req r, Item owner, Item existing) {
        JsonObject in = r.contentType().startsWith("application/json") ? unwrap(r.json(), "picture") : r.fields();
        if (owner != null && owner != existing) in.addProperty("owner_id", owner.id);
        Item it = save(r, "picture", in, existing);
        Blob file = r.files.containsKey("picture") ? r.files.get("picture") : r.files.values().stream().findFirst().orElse(null);
        if (file != null) {
            String url = storeFile(file);
            it.json.addProperty("url", url);
            it.json.addProperty("thumb", url);
        }
        return it;
    }

    /** A record wrapped under its type key; pictures attached to it are listed under "pictures". */
    private JsonObject recordJson(Item it) {
        JsonObject o = it.json.deepCopy();
        if (!it.kind.equals("picture")) {
            JsonArray pictures = arr(list("picture", p -> num(p.json, "owner_id", -1) == it.id).stream()
                    .map(p -> wrap("picture", p.json.deepCopy())));
            if (pictures.size() > 0 || it.kind.equals("bleed")) o.add("pictures", pictures);
        }
        return wrap(it.kind, o);
    }

    /** The reply to a record write; an infusion also carries feedback on the user's daily streak. */
    private JsonObject recordReply(Item it) {
        JsonObject out = recordJson(it);
        if (it.kind.equals("infusion")) {
            ZoneId zone = zoneOf(it.user());
            Set<LocalDate> days = new HashSet<>();
            list("infusion", i -> it.user().equals(i.user())).forEach(i -> days.add(day(num(i.json, "happened_at", 0), zone)));
            int streak = 0;
            for (LocalDate d = day(num(it.json, "happened_at", now()), zone); days.contains(d); d = d.minusDays(1)) streak++;
            out.add("feedback", jo("streak_count", streak, "title", "Infusion saved",
                    "message", streak + (streak == 1 ? " day" : " days") + " in a row with an infusion", "image_url", null));
        }
        return out;
    }

    private Object listRecords(Req r) {
        String u = subject(r, r.q("username"), false);
        long start = r.qLong("tstart", Long.MIN_VALUE), end = r.qLong("tend", Long.MAX_VALUE);
        Set<String> types = r.q("type") == null ? RECORD_TYPES : Set.of(r.q("type").split(","));
        List<Item> found = list(null, it -> types.contains(it.kind) && RECORD_TYPES.contains(it.kind) && u.equals(it.user())
                && num(it.json, "happened_at", 0) >= start && num(it.json, "happened_at", 0) <= end);
        found.sort(Comparator.comparingLong((Item it) -> num(it.json, "happened_at", 0)).reversed());
        int limit = r.q("limit") == null ? Integer.MAX_VALUE : Integer.parseInt(r.q("limit"));
        return arr(found.stream().limit(limit).map(this::recordJson));
    }

    // ---------------------------------------------------------------- treatments

    private ZoneId zoneOf(String username) {
        Account a = accounts.get(username);
        try {
            return a == null || str(a.json, "timezone") == null ? ZoneId.systemDefault() : ZoneId.of(str(a.json, "timezone"));
        } catch (DateTimeException e) {
            return ZoneId.systemDefault();
        }
    }

    private static LocalDate day(long seconds, ZoneId zone) {
        return Instant.ofEpochSecond(seconds).atZone(zone).toLocalDate();
    }

    /** The dose a treatment plans on a day, or null when that day has none (on-demand: never). */
    private static Double doseOn(JsonObject t, LocalDate d) {
        try {
            switch (String.valueOf(str(t, "frequency_type")).toLowerCase(Locale.ROOT)) {
                case "every_days" -> {
                    JsonObject every = obj(t, "every_days");
                    int interval = every.get("interval").getAsInt();
                    LocalDate pivot = LocalDate.parse(str(every, "pivotal_date").substring(0, 10));
                    return interval > 0 && Math.floorMod(ChronoUnit.DAYS.between(pivot, d), interval) == 0
                            ? every.get("dose").getAsDouble() : null;
                }
                case "days_of_week" -> {
                    JsonObject dose = obj(obj(t, "days_of_week"), "dose");
                    String name = d.getDayOfWeek().name().toLowerCase(Locale.ROOT);
                    return dose != null && str(dose, name) != null ? dose.get(name).getAsDouble() : null;
                }
                case "days_of_month" -> {
                    JsonObject month = obj(t, "days_of_month");
                    for (JsonElement day : month.getAsJsonArray("days")) {
                        if (day.getAsInt() != d.getDayOfMonth()) continue;
                        String dose = str(obj(month, "dose"), String.valueOf(d.getDayOfMonth()));
                        return dose == null ? 0.0 : Double.parseDouble(dose);
                    }
                    return null;
                }
                default -> {
                    return null;
                }
            }
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The dose times of a day: weekend_times on Saturday and Sunday, else weekday_times; noon if none. */
    private static List<LocalTime> timesOn(JsonObject t, LocalDate d) {
        boolean weekend = d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY;
        List<LocalTime> times = new ArrayList<>();
        for (String key : weekend ? List.of("weekend_times", "weekday_times") : List.of("weekday_times", "weekend_times")) {
            if (t.has(key) && t.get(key).isJsonArray()) {
                for (JsonElement e : t.getAsJsonArray(key)) {
                    try {
                        times.add(LocalTime.parse(e.getAsString().length() == 4 ? "0" + e.getAsString() : e.getAsString()));
                    } catch (RuntimeException ignored) {
                        // a time the server cannot read is left out
                    }
                }
            }
            if (!times.isEmpty()) break;
        }
        if (times.isEmpty()) times.add(LocalTime.NOON);
        return times;
    }

    /** The last planned dose at or before now and the next one after it, from the treatment's schedule. */
    private Object plannedDoses(Req r) {
        if (r.q("treatment_id") == null) throw new ApiError(400, "treatment_id is required");
        Item t = item("treatment", Long.parseLong(r.q("treatment_id")));
        String u = subject(r, t.user(), false);
        ZoneId zone = zoneOf(u);
        ZonedDateTime now = ZonedDateTime.now(zone), previous = null, next = null;
        for (int i = 0; i <= 400 && (previous == null || next == null); i++) {
            for (LocalDate d : List.of(now.toLocalDate().minusDays(i), now.toLocalDate().plusDays(i))) {
                if (doseOn(t.json, d) == null) continue;
                for (LocalTime time : timesOn(t.json, d)) {
                    ZonedDateTime at = d.atTime(time).atZone(zone);
                    if (!at.isAfter(now) && (previous == null || at.isAfter(previous))) previous = at;
                    if (at.isAfter(now) && (next == null || at.isBefore(next))) next = at;
                }
            }
        }
        String medication = str(t.json, "medication_name");
        Set<LocalDate> taken = new HashSet<>();
        list("infusion", i -> u.equals(i.user()) && (num(i.json, "treatment_id", -1) == t.id
                || (medication != null && medication.equals(str(i.json, "medication")))))
                .forEach(i -> taken.add(day(num(i.json, "happened_at", 0), zone)));
        return arr(Stream.of(previous, next).filter(Objects::nonNull).map(at -> jo("username", u, "treatment_id", t.id,
                "medication_name", medication, "taken", taken.contains(at.toLocalDate()), "happened_at", at.toEpochSecond())));
    }

    /** {"treatment_id", "happened_at"}: an infusion record with the treatment's medication, units and dose of that day. */
    private Object quickInfusion(Req r) {
        JsonObject in = r.json();
        Item t = item("treatment", num(in, "treatment_id", -1));
        long happenedAt = num(in, "happened_at", num(in, "timestamp", now()));
        JsonObject infusion = jo("username", t.user(), "treatment_id", t.id, "medication", str(t.json, "medication_name"),
                "medication_units", str(t.json, "medication_units"), "amount", doseOn(t.json, day(happenedAt, zoneOf(t.user()))),
                "reason", str(t.json, "treatment_type"), "injection_site", "", "notes", null, "happened_at", happenedAt);
        return recordJson(save(r, "infusion", infusion, null));
    }

    // ---------------------------------------------------------------- feed and extra actions

    private Object feed(Req r) {
        String u = subject(r, r.q("username"), false);
        long before = r.q("before_id") == null ? Long.MAX_VALUE : Long.parseLong(r.q("before_id"));
        long after = r.q("after_id") == null ? Long.MIN_VALUE : Long.parseLong(r.q("after_id"));
        int limit = r.q("limit") == null ? 20 : Integer.parseInt(r.q("limit"));
        return arr(items.descendingMap().values().stream().filter(it -> it.id < before && it.id > after)
                .map(it -> feedEntry(it, u)).filter(Objects::nonNull).limit(limit));
    }

    /** The feed entry an item makes for a user, or null. */
    private JsonObject feedEntry(Item it, String u) {
        if (it.kind.equals("feed") || it.kind.equals("chart")) return u.equals(it.user()) ? it.json.deepCopy() : null;
        String type = it.kind.equals("nothing") ? "Activity::SystemMessage" : FEED_TYPES.get(it.kind), from = str(it.json, "from");
        boolean message = it.kind.equals("message");
        if (type == null || !(message ? u.equals(str(it.json, "to")) || u.equals(from) : u.equals(it.user()))) return null;
        if (it.kind.equals("bleed") && it.json.has("followup_of")) type = "Activity::FollowupBleed";
        if (it.kind.equals("infusion") && "itt".equalsIgnoreCase(str(it.json, "reason"))) type = "Activity::IttInfusion";
        String title = it.kind.substring(0, 1).toUpperCase(Locale.ROOT) + it.kind.substring(1).replace('_', ' ');
        String body = str(it.json, Map.of("message", "text", "notification", "text", "refill", "factor", "exercise", "activity_type")
                .getOrDefault(it.kind, "notes"));
        if (RECORD_TYPES.contains(it.kind)) body = recordBody(it, body);
        if (it.kind.equals("nothing")) body = "You told us there was nothing to report today.";
        JsonObject f = jo("id", it.id, "type", type, "username", u,
                "source", Set.of("treatment", "notification", "nothing").contains(it.kind) ? "mivonex" : message ? "external" : "user",
                "timestamp", String.valueOf(num(it.json, "timestamp", now())),
                "created_at", String.valueOf(num(it.json, "happened_at", num(it.json, "created_at", now()))), "body", body);
        if (it.kind.equals("treatment")) title = "Treatment: " + str(it.json, "medication_name");
        if (it.kind.equals("nothing")) title = "Nothing to report";
        if (message) {
            String name = accounts.containsKey(from) ? str(accounts.get(from).json, "full_name") : null;
            title = name == null ? from : name;
            String other = u.equals(from) ? str(it.json, "to") : from;
            f.add("buttons", arr(Stream.of(jo("action", "internal", "uri", "com.mivonex.app://conversation/" + other, "text", "Reply"))));
        }
        if (RECORD_TYPES.contains(it.kind)) {
            f.addProperty("record_type", it.kind);
            f.addProperty("record_id", String.valueOf(it.id));
        }
        f.addProperty("title", title);
        return f;
    }

    /** What a record holds, in the person's words, before its notes (a note's or photo's notes alone, when it has some). */
    private static String recordBody(Item it, String notes) {
        JsonObject o = it.json;
        String amount = str(o, "amount") == null ? "" : new java.math.BigDecimal(str(o, "amount")).stripTrailingZeros().toPlainString() + " ";
        String units = str(o, "medication_units") == null ? "" : str(o, "medication_units") + " ";
        String severity = str(o, "severity") == null ? "" : str(o, "severity").toLowerCase(Locale.ROOT) + " ";
        String says = switch (it.kind) {
            case "infusion" -> "I infused " + (amount.isEmpty() ? "" : amount + units + "of ") + Objects.toString(str(o, "medication"), "my medication")
                    + ("itt".equalsIgnoreCase(str(o, "reason")) ? " for immune tolerance therapy" : "");
            case "bleed" -> "I had a " + severity + (o.has("followup_of") ? "follow-up bleed" : "bleed");
            case "skipped_day" -> "I skipped my dose";
            case "picture" -> notes == null ? "I added a photo" : null;
            default -> notes == null ? "I wrote a note" : null;
        };
        return says == null ? notes : notes == null ? says : says + ": " + notes;
    }

    /** Copies the seed's "feed" cards to a new account's feed, filling {base}, {username} and {today} in their texts. */
    private void seedFeed(String username) {
        Map<String, String> values = Map.of("{base}", baseUrl, "{username}", username,
                "{today}", LocalDate.now(zoneOf(username)).toString());
        for (JsonElement card : seedArray("feed")) {
            Item it = new Item("feed", ++lastId);
            JsonObject f = fill(card, values).getAsJsonObject();
            jo("id", it.id, "username", username, "timestamp", String.valueOf(now()), "created_at", String.valueOf(now()))
                    .entrySet().forEach(e -> f.add(e.getKey(), e.getValue()));
            it.json = f;
            put(it);
        }
    }

    private static JsonElement fill(JsonElement e, Map<String, String> values) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            for (Map.Entry<String, String> v : values.entrySet()) s = s.replace(v.getKey(), v.getValue());
            return new JsonPrimitive(s);
        }
        if (e.isJsonArray()) return arr(e.getAsJsonArray().asList().stream().map(x -> fill(x, values)));
        if (!e.isJsonObject()) return e.deepCopy();
        JsonObject out = new JsonObject();
        e.getAsJsonObject().entrySet().forEach(x -> out.add(x.getKey(), fill(x.getValue(), values)));
        return out;
    }

    /**
     * The user's chart cards, made anew (as the newest cards) whenever a bleed, infusion or treatment
     * changes: bleeds per week, each medication's infusions per week, and the share of the last four
     * weeks' planned doses (from each treatment's start) that have an infusion that day, while a scheduled treatment plans any.
     */
    private void charts(String u) {
        items.values().removeIf(it -> it.kind.equals("chart") && u.equals(it.user()));
        ZoneId zone = zoneOf(u);
        LocalDate today = LocalDate.now(zone), from = today.minusWeeks(7).with(DayOfWeek.MONDAY);
        List<Item> bleeds = list("bleed", it -> u.equals(it.user())), infusions = list("infusion", it -> u.equals(it.user()));
        if (!bleeds.isEmpty()) {
            chart(u, "Activity::BarChart", "Bleeds per week", "bleeds", weekly(bleeds, from, zone),
                    bleeds.size() + (bleeds.size() == 1 ? " bleed" : " bleeds") + " logged. Tap to see them all.");
        }
        Set<String> medications = new TreeSet<>();
        infusions.forEach(i -> medications.add(Objects.toString(str(i.json, "medication"), "")));
        medications.remove("");
        for (String medication : medications) {
            List<Item> mine = infusions.stream().filter(i -> medication.equals(str(i.json, "medication"))).toList();
            chart(u, "Activity::BarChart", medication + " infusions per week", medication, weekly(mine, from, zone),
                    mine.size() + (mine.size() == 1 ? " infusion" : " infusions") + " of " + medication + " logged.");
        }
        Set<LocalDate> infused = new HashSet<>();
        infusions.forEach(i -> infused.add(day(num(i.json, "happened_at", 0), zone)));
        int planned = 0, taken = 0;
        for (Item t : list("treatment", it -> u.equals(it.user()))) {
            String start = str(t.json, "start_date");
            for (LocalDate d = today.minusDays(27); !d.isAfter(today); d = d.plusDays(1)) {
                if (doseOn(t.json, d) == null || start != null && d.isBefore(LocalDate.parse(start.substring(0, 10)))) continue;
                planned++;
                if (infused.contains(d)) taken++;
            }
        }
        if (planned > 0) {
            int percent = taken * 100 / planned;
            chart(u, "Activity::AdherenceChart", "Adherence", "adherence", arr(Stream.of(jo("x", 0, "y", percent, "label", "4 weeks"))),
                    "You logged " + taken + " of " + planned + " planned doses in the last four weeks (" + percent + "%).");
        }
    }

    /** Counts per week (Monday to Sunday) from the week of "from" to this one, labelled by the week's Monday. */
    private static JsonArray weekly(List<Item> records, LocalDate from, ZoneId zone) {
        JsonArray values = new JsonArray();
        for (int w = 0; w < 8; w++) {
            LocalDate start = from.plusWeeks(w);
            long count = records.stream().map(i -> day(num(i.json, "happened_at", 0), zone))
                    .filter(d -> !d.isBefore(start) && d.isBefore(start.plusWeeks(1))).count();
            values.add(jo("x", w, "y", count, "label", start.getMonthValue() + "/" + start.getDayOfMonth()));
        }
        return values;
    }

    private void chart(String u, String type, String title, String series, JsonArray values, String body) {
        Item it = new Item("chart", ++lastId);
        it.json = jo("id", it.id, "type", type, "username", u, "source", "mivonex", "timestamp", String.valueOf(now()),
                "created_at", String.valueOf(now()), "title", title, "body", body,
                "series", arr(Stream.of(jo("name", series, "values", values))));
        put(it);
    }

    /** Runs a seeded extra action: its "result" template becomes a new feed entry for the user. */
    private Object extraAction(Req r) {
        JsonObject action = seedArray("extra_actions").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(a -> r.param(0).equals(str(a, "id"))).findFirst()
                .orElseThrow(() -> new ApiError(404, "extra action not found: " + r.param(0)));
        String u = subject(r, r.q("username"), true);
        Item it = new Item("feed", ++lastId);
        JsonObject f = obj(action, "result") == null ? new JsonObject() : obj(action, "result").deepCopy();
        if (!f.has("type")) f.addProperty("type", "Activity::TextArticle");
        if (!f.has("title")) f.add("title", action.get("name"));
        if (!f.has("source")) f.addProperty("source", "mivonex");
        jo("id", it.id, "username", u, "timestamp", String.valueOf(now()), "created_at", String.valueOf(now()))
                .entrySet().forEach(e -> f.add(e.getKey(), e.getValue()));
        it.json = f;
        put(it);
        return arr(Stream.of(f.deepCopy()));
    }

    // ---------------------------------------------------------------- people and messages

    private Object relations(Req r, boolean followers) {
        String me = subject(r, r.q("username"), false);
        return arr(follows.stream().map(pair -> pair.split("\n"))
                .map(p -> followers ? (p[1].equals(me) ? p[0] : null) : (p[0].equals(me) ? p[1] : null))
                .filter(Objects::nonNull).map(other -> contactJson(me, other)));
    }

    /** A contact as "me" sees "other": my_phi when other may read my data, their_phi the reverse. */
    private JsonObject contactJson(String me, String other) {
        Account a = account(other);
        boolean myPhi = follows.contains(other + "\n" + me), theirPhi = follows.contains(me + "\n" + other);
        JsonObject c = userJson(a);
        jo("allow_messages", true, "my_username", me, "my_phi", myPhi, "their_phi", theirPhi,
                "status", myPhi && theirPhi ? "accepted" : myPhi ? "pending" : theirPhi ? "requested" : "")
                .entrySet().forEach(e -> c.add(e.getKey(), e.getValue()));
        if (a.owner != null) c.addProperty("guardian", a.owner);
        for (String key : List.of("function", "organization")) if (a.json.has(key)) c.add(key, a.json.get(key));
        return wrap("contact", c);
    }

    private JsonObject messageJson(Item it, boolean verbose) {
        JsonObject o = it.json.deepCopy();
        for (String side : verbose ? List.of("to", "from") : List.<String>of()) {
            Account a = accounts.get(str(it.json, side));
            if (a != null) o.add("user_" + side, userJson(a));
        }
        return o;
    }

    /** Filters: tstart/tend (happened_at), timestamp (changed since), only=sent|received, read, with (the other party). */
    private Object messages(Req r) {
        String u = subject(r, r.q("username"), false), only = r.q("only"), with = r.q("with"), read = r.q("read");
        long start = r.qLong("tstart", Long.MIN_VALUE), end = r.qLong("tend", Long.MAX_VALUE), since = r.qLong("timestamp", Long.MIN_VALUE);
        boolean verbose = !"false".equals(r.q("verbose"));
        List<Item> found = list("message", it -> {
            String to = str(it.json, "to"), from = str(it.json, "from");
            long at = num(it.json, "happened_at", 0);
            return (u.equals(to) || u.equals(from)) && at >= start && at <= end && num(it.json, "timestamp", 0) >= since
                    && (only == null || (only.equals("sent") ? u.equals(from) : u.equals(to)))
                    && (with == null || with.equals(u.equals(to) ? from : to))
                    && (read == null || read.equals(str(it.json, "read")));
        });
        found.sort(Comparator.comparingLong((Item it) -> num(it.json, "happened_at", 0)));
        return arr(found.stream().map(it -> wrap("message", messageJson(it, verbose))));
    }

    private Object sendMessage(Req r) {
        JsonObject in = unwrap(r.json(), "message").deepCopy();
        String from = subject(r, str(in, "from") != null ? str(in, "from") : str(in, "username"), true);
        String to = account(str(in, "to")).username();
        if (str(in, "text") == null) throw new ApiError(422, "text is required");
        jo("from", from, "username", from, "read", false).entrySet().forEach(e -> in.add(e.getKey(), e.getValue()));
        Item it = save(r, "message", in, null);
        it.json.addProperty("timestamp", now());
        String name = str(accounts.get(from).json, "full_name");
        notify(to, "New message from " + (name == null ? from : name), "com.mivonex.app://conversation/" + from);
        return wrap("message", messageJson(it, true));
    }

    private JsonObject settingsOf(String username) {
        return settings.computeIfAbsent(username, u -> jo("notify_medication_reminder", true, "notify_activity_reports", true,
                "notify_content_available", true, "notify_messages", true, "notify_infusion_streaks", true,
                "username", u, "timestamp", now()));
    }

    // ---------------------------------------------------------------- scanning

    /** GS1 element strings, "(01)...(17)..." or raw with FNC1 as the GS character, read into AIs. */
    static Map<String, String> gs1(String text) {
        Map<String, String> ais = new LinkedHashMap<>();
        String t = text.replaceFirst("^\\][A-Za-z][0-9]", "");
        if (t.startsWith("(")) {
            Matcher m = Pattern.compile("\\((\\d{2,4})\\)([^(]*)").matcher(t);
            while (m.find()) ais.put(m.group(1), m.group(2).trim());
            return ais;
        }
        if (!t.matches("^(01|02)\\d{14}.*")) return ais;
        for (int i = 0; i + 2 <= t.length(); ) {
            String ai = t.substring(i, i + 2);
            int length = switch (ai) {
                case "01", "02" -> 14;
                case "11", "13", "15", "17" -> 6;
                case "10", "21" -> -1; // variable length, ended by GS or the end
                default -> 0;
            };
            // Reading stops at the first application identifier not listed above, and the rest of
            // the text is dropped. GS1 defines many more identifiers, so any data after one of
            // them is lost here.
            if (length == 0) break;
            i += 2;
            // A variable-length field runs to the next GS or to the end with no cap, whereas GS1
            // limits AI 10 and AI 21 to 20 characters.
            int end = length > 0 ? i + length : t.indexOf('\u001d', i) < 0 ? t.length() : t.indexOf('\u001d', i);
            if (end > t.length()) break;
            ais.put(ai, t.substring(i, end));
            i = length > 0 ? end : end + 1;
        }
        return ais;
    }

    /** Reads ?text (GS1 or plain) against the medication codes; "doses" in a seed entry gives the dose per code. */
    private Object scanInformation(Req r) {
        String text = r.query.get("text"), wanted = r.q("medication");
        if (text == null || text.isEmpty()) throw new ApiError(400, "text is required");
        Map<String, String> ais = gs1(text);
        String product = ais.containsKey("01") ? ais.get("01") : text.replaceAll("\\D", "");
        JsonObject match = null;
        String matchedCode = null;
        for (JsonElement e : seedArray("medication_codes")) {
            JsonObject m = e.getAsJsonObject();
            for (JsonElement c : m.has("codes") ? m.getAsJsonArray("codes") : new JsonArray()) {
                String code = c.getAsString().replaceAll("\\D", "");
                boolean hit = code.length() >= 6 && product.contains(code) || text.contains(c.getAsString());
                if (hit && (match == null || (wanted != null && wanted.equalsIgnoreCase(str(m, "name"))))) {
                    match = m;
                    matchedCode = c.getAsString();
                }
            }
        }
        String expiry = ais.get("17");
        if (expiry != null && expiry.matches("\\d{6}")) {
            // The year is always 2000 plus the two digits, whereas GS1 picks the century by a
            // window around the current year.
            LocalDate d = LocalDate.of(2000 + Integer.parseInt(expiry.substring(0, 2)), Integer.parseInt(expiry.substring(2, 4)), 1);
            int dd = Integer.parseInt(expiry.substring(4, 6));
            expiry = (dd == 0 ? d.withDayOfMonth(d.lengthOfMonth()) : d.withDayOfMonth(dd)).toString();
        }
        String dose = str(obj(match, "doses"), String.valueOf(matchedCode));
        String units = str(match, "units") != null ? str(match, "units") : "iu";
        return jo("barcode", text, "medication", match != null ? str(match, "name") : wanted,
                "dose", dose == null ? null : Double.valueOf(dose), "code_dose", dose == null ? null : Double.valueOf(dose),
                "lot", ais.get("10"), "expires", expiry, "serial", ais.get("21"), "code_units", units, "units", units);
    }

    // ---------------------------------------------------------------- surveys

    private JsonObject survey(long id) {
        return seedArray("surveys").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(s -> s.get("id").getAsLong() == id).findFirst()
                .orElseThrow(() -> new ApiError(404, "survey not found: " + id));
    }

    private Item answers(long surveyId, String username) {
        return list("survey_answers", it -> num(it.json, "survey_id", -1) == surveyId && username.equals(it.user()))
                .stream().findFirst().orElse(null);
    }

    private JsonObject surveyJson(JsonObject survey, Item answers, String username) {
        JsonObject o = survey.deepCopy();
        jo("username", username, "completed", answers != null && complete(survey, answers.json.getAsJsonArray("answers")),
                "answers", answers == null ? new JsonArray() : answers.json.get("answers"),
                "timestamp", answers == null ? num(survey, "timestamp", 0) : num(answers.json, "timestamp", 0))
                .entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    /**
     * Whether the answers complete the survey as its pages define it: from the first page on, each
     * question page's questions are answered except those a disableIf rule turns off, and a jumpIf
     * rule whose answer matches leads to its page instead of the next one.
     */
    static boolean complete(JsonObject survey, JsonArray answers) {
        Map<String, String> first = new HashMap<>();
        for (JsonElement a : answers) {
            JsonArray values = a.getAsJsonObject().getAsJsonArray("answerValues");
            if (values != null && !values.isEmpty() && !values.get(0).isJsonNull() && !values.get(0).getAsString().isEmpty()) {
                first.put(str(a.getAsJsonObject(), "questionId"), values.get(0).getAsString());
            }
        }
        List<JsonElement> pages = survey.getAsJsonArray("pages").asList();
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < pages.size() && seen.add(i); ) {
            JsonObject page = pages.get(i).getAsJsonObject();
            Set<String> disabled = new HashSet<>();
            for (JsonElement rule : page.has("disableIf") ? page.getAsJsonArray("disableIf") : new JsonArray()) {
                JsonObject d = rule.getAsJsonObject();
                if (Objects.equals(first.get(str(d, "questionId")), str(d, "answerValue"))) {
                    d.getAsJsonArray("disableQuestions").forEach(q -> disabled.add(q.getAsString()));
                }
            }
            for (JsonElement q : page.has("questions") ? page.getAsJsonArray("questions") : new JsonArray()) {
                String id = str(q.getAsJsonObject(), "id");
                if (!disabled.contains(id) && !first.containsKey(id)) return false;
            }
            int next = i + 1;
            for (JsonElement rule : page.has("jumpIf") ? page.getAsJsonArray("jumpIf") : new JsonArray()) {
                JsonObject j = rule.getAsJsonObject();
                if (Objects.equals(first.get(str(j, "questionId")), str(j, "answerValue"))) {
                    for (int p = 0; p < pages.size(); p++) if (String.valueOf(str(j, "pageId")).equals(str(pages.get(p).getAsJsonObject(), "id"))) next = p;
                    break;
                }
            }
            i = next;
        }
        return true;
    }

    /** Seeded surveys the user has (completed) or has not (active) answered. */
    private Object surveys(Req r, boolean completed) {
        String u = subject(r, r.q("username"), false);
        return arr(seedArray("surveys").asList().stream().map(JsonElement::getAsJsonObject)
                .map(s -> surveyJson(s, answers(s.get("id").getAsLong(), u), u))
                .filter(s -> s.get("completed").getAsBoolean() == completed));
    }
}

/*
 * Stand-in for the school's server: a small HTTP server on 127.0.0.1 that serves every path of the
 * app's API interface (app.callback2.ApiService) from the seed data in stubs/server/seed.json, and
 * the files for download in stubs/server/files/ (and, in memory, under uploads/ the files the app
 * sends). Every answer is computed from the stored data and the request; POSTs change the stored data.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The school's server stand-in: start it, point ApiConfig.baseUrl at {@link #url()}, stop it.
 */
public class SchoolServer {

    /** Seed file, relative to the project root (the working directory of the tests). */
    public static final String SEED = "stubs/server/seed.json";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** "today", "today-3", "today+2" or "m1-05" (day 5 of the month before), optionally with " HH:mm:ss". */
    private static final Pattern DATE_TOKEN = Pattern.compile("^(?:today([+-]\\d+)?|m(\\d+)-(\\d{2}))( \\d{2}:\\d{2}:\\d{2})?$");
    /** The part name and file name in a multipart part's Content-Disposition header. */
    private static final Pattern PART_NAME = Pattern.compile("\\bname=\"([^\"]*)\""), FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
    /** Feature key to the collection whose recent items its badge counts, and their time field. */
    private static final String[][] BADGES = {{"WF_SMS", "notices", "date"}, {"WF_HOMEWORK", "homework", "updatedAt"},
            {"WF_ASSIGNMENTS", "assignments", "updatedAt"}, {"WF_CIRCULARS", "circular", "date"}, {"WF_ACHIEVEMENTS", "achvt", "date"}};

    private final HttpServer http;
    private final Path files;
    private final Map<String, JsonArray> store = new HashMap<>();
    /** User id and feature key to when the app last reported that feature's items seen (a count of 0). */
    private final Map<String, String> seen = new HashMap<>();
    /** Files the app uploaded, by their path under "uploads/"; kept in memory only. */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private SchoolServer(int port, Path seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        files = seed.toAbsolutePath().getParent().resolve("files");
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            store.put(entry.getKey(), resolve(entry.getValue()).getAsJsonArray());
        }
        http.createContext("/", this::handle);
    }

    /** Starts a server with a fresh copy of the seed on the port (0 = one the OS chooses). */
    public static SchoolServer start(int port) {
        return start(port, SEED);
    }

    /** As {@link #start(int)}, from another seed file (relative to the working directory, or absolute). */
    public static SchoolServer start(int port, String seedPath) {
        try {
            SchoolServer server = new SchoolServer(port, Paths.get(seedPath));
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The server's address, "http://127.0.0.1:PORT/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The live stored items of a collection (seed names: users, students, leaves, homework, ...). */
    public synchronized JsonArray stored(String collection) {
        return store.computeIfAbsent(collection, k -> new JsonArray());
    }

    /** The OTP last "sent by SMS" to the user with that username, or null. */
    public synchronized String otpFor(String username) {
        JsonObject user = find("users", "username", username);
        JsonObject otp = user == null ? null : find("otps", "userId", s(user, "id"));
        return otp == null ? null : s(otp, "otp");
    }

    // --- seed loading ---

    /** Turns date tokens into dates relative to today and "files/x" into this server's file URLs. */
    private JsonElement resolve(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) out.add(resolve(item));
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                out.add(entry.getKey(), resolve(entry.getValue()));
            }
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String text = e.getAsString();
            if (text.startsWith("files/")) return new JsonPrimitive(url() + text);
            Matcher m = DATE_TOKEN.matcher(text);
            if (m.matches()) {
                LocalDate day;
                if (m.group(2) != null) {
                    YearMonth month = YearMonth.now().minusMonths(Integer.parseInt(m.group(2)));
                    day = month.atDay(Math.min(Integer.parseInt(m.group(3)), month.lengthOfMonth()));
                } else {
                    day = LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
                }
                return new JsonPrimitive(day + (m.group(4) == null ? "" : m.group(4)));
            }
        }
        return e;
    }

    // --- HTTP ---

    /**
     * A request: its path name after "api/", query and form parameters, JSON body and auth token;
     * the files of a multipart request by part name (their file names among the parameters).
     */
    private static class Req {
        String name;
        Map<String, String> params = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        JsonElement body = JsonNull.INSTANCE;
        String token;

        String p(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }
    }

    /** An answer other than 200. */
    private static class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("/files/") || path.startsWith("/uploads/")) {
                if (path.startsWith("/uploads/")) {
                    synchronized (this) {
                        out = uploads.get(path.substring(9));
                    }
                } else {
                    Path file = files.resolve(path.substring(7)).normalize();
                    out = file.startsWith(files) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
                }
                if (out == null) throw new HttpError(404, "No such file");
                type = path.endsWith(".pdf") ? "application/pdf" : path.endsWith(".png") ? "image/png" : "application/octet-stream";
            } else {
                Req r = new Req();
                r.name = path.startsWith("/api/") ? path.substring(5) : path;
                parse(ex.getRequestURI().getRawQuery(), r.params);
                byte[] raw = ex.getRequestBody().readAllBytes();
                String body = new String(raw, StandardCharsets.UTF_8);
                String contentType = ex.getRequestHeaders().getFirst("Content-Type");
                if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                    parse(body, r.params);
                } else if (contentType != null && contentType.startsWith("multipart/form-data")) {
                    parseMultipart(raw, contentType, r);
                } else if (!body.isEmpty()) {
                    r.body = JsonParser.parseString(body);
                }
                r.token = ex.getRequestHeaders().getFirst("auth_token");
                Object answer;
                synchronized (this) {
                    answer = dispatch(r);
                }
                out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (HttpError e) {
            status = e.status;
            JsonObject error = new JsonObject();
            error.addProperty("success", false);
            error.addProperty("message", e.getMessage());
            out = GSON.toJson(error).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 400;
            JsonObject error = new JsonObject();
            error.addProperty("success", false);
            error.addProperty("message", String.valueOf(e));
            out = GSON.toJson(error).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body: file parts into r.files, JSON parts into r.body, others into r.params. */
    private static void parseMultipart(byte[] raw, String contentType, Req r) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 keeps each byte as one char, so file parts come back byte for byte.
        for (String part : new String(raw, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = PART_NAME.matcher(headers);
            Matcher fileName = FILE_NAME.matcher(headers);
            if (!name.find()) continue;
            if (fileName.find()) {
                r.files.put(name.group(1), value);
                r.params.put(name.group(1), fileName.group(1));
            } else if (headers.contains("application/json")) {
                r.body = JsonParser.parseString(new String(value, StandardCharsets.UTF_8));
            } else {
                r.params.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    private Object dispatch(Req r) {
        switch (r.name) {
            case "verify_school_code": return verifySchoolCode(r);
            case "login": return login(r);
            case "send_otp":
            case "resend_otp": return sendOtp(r);
            case "verify_otp": return verifyOtp(r);
            case "reset_password": return resetPassword(r);
            case "register_token": return registerToken(r);
            case "get_notifications":
            case "get_badge_counts": return badgeCounts(r);
            case "get_menus": return menus(r);
            case "get_app_version": return appVersion(r);
            case "fetch_classes": return classes(r);
            case "get_sections": return sections(r);
            case "fetch_students": return students(r);
            case "get_student_attendance": return schoolStudents(r);
            case "get_settings": return settings(r);
            case "get_videos": return videos(r);
            case "fetch_notices": return notices(r);
            case "get_documents": return documents(r);
            case "get_student_homework": return homework(r);
            case "save_homework": return saveHomework(r);
            case "delete_homework": return deleteHomework(r);
            case "get_assignments": return byClass(r, "assignments", "classId", "updatedAt");
            case "get_syllabus": return byClass(r, "syllabus", "classId", "updatedDate");
            case "get_attendance": return attendance(r);
            case "save_attendance": return saveAttendance(r);
            case "get_exam_routines": return byClass(r, "exam_routines", "classId", null);
            case "fetch_results": return results(r);
            case "get_time_table": return timetable(r);
            case "get_my_leaves": return leaves(r, "userId");
            case "get_pending_leaves": return leaves(r, "approverId");
            case "apply_leave": return applyLeave(r);
            case "submit_leave_action": return leaveAction(r);
            case "get_meetings": return meetings(r);
            case "save_meeting": return saveMeeting(r);
            case "fetch_albums": return albums(r);
            case "get_vehicle_location": return vehicleLocation(r);
            case "get_feedbacks": return feedbacks(r);
            default: throw new HttpError(404, "Unknown path " + r.name);
        }
    }

    // --- data helpers ---

    private static String s(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private List<JsonObject> all(String collection) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : stored(collection)) list.add(e.getAsJsonObject());
        return list;
    }

    private JsonObject find(String collection, String field, String value) {
        for (JsonObject o : all(collection)) {
            if (s(o, field).equals(value)) return o;
        }
        return null;
    }

    private JsonArray select(String collection, Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        for (JsonObject o : all(collection)) {
            if (filter.test(o)) out.add(o);
        }
        return out;
    }

    /** A new id for the collection: one more than the largest numeric id in it. */
    private String nextId(String collection) {
        long max = 0;
        for (JsonObject o : all(collection)) {
            try {
                max = Math.max(max, Long.parseLong(s(o, "id")));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers do not count
            }
        }
        return String.valueOf(max + 1);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** A date in "yyyy-MM-dd" (optionally with a time), "d-M-yyyy", "d/M/yyyy", "yyyy-M-d" or "dd MMM yyyy"; null otherwise. */
    private static LocalDate day(String text) {
        if (text == null || text.trim().isEmpty()) return null;
        String value = text.trim();
        if (value.matches("\\d{4}-\\d{2}-\\d{2}.*")) value = value.substring(0, 10);
        for (String pattern : new String[]{"yyyy-MM-dd", "yyyy-M-d", "d-M-yyyy", "d/M/yyyy", "d MMM yyyy"}) {
            try {
                return LocalDate.parse(value, DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH));
            } catch (RuntimeException ignored) {
                // try the next pattern
            }
        }
        return null;
    }

    /** True when the item's time field is after the "since" time ("yyyy-MM-dd[ HH:mm:ss]"; empty = ever). */
    private static boolean since(JsonObject o, String field, String since) {
        return field == null || since == null || since.isEmpty() || s(o, field).compareTo(since) > 0;
    }

    /** The user the request's auth_token names (or, with no token, its user_id); 401 when none. */
    private JsonObject user(Req r) {
        JsonObject user = null;
        if (r.token != null && !r.token.isEmpty()) {
            user = find("users", "authToken", r.token);
        } else if (!r.p("user_id").isEmpty()) {
            user = find("users", "id", r.p("user_id"));
        }
        if (user == null) throw new HttpError(401, "Unknown auth token");
        return user;
    }

    /** The user's students: a parent's children, all students for a teacher. */
    private List<JsonObject> students(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        boolean teacher = "teacher".equalsIgnoreCase(s(user, "userType"));
        for (JsonObject student : all("students")) {
            if (teacher || s(student, "parentId").equals(s(user, "id"))) list.add(student);
        }
        return list;
    }

    private Set<String> classIds(JsonObject user) {
        Set<String> ids = new HashSet<>();
        for (JsonObject student : students(user)) ids.add(s(student, "classId"));
        return ids;
    }

    /** One of the user's students by id; 403 when it is not theirs. */
    private JsonObject student(JsonObject user, String studentId) {
        for (JsonObject student : students(user)) {
            if (s(student, "id").equals(studentId)) return student;
        }
        throw new HttpError(403, "Not your student");
    }

    private JsonObject school(JsonObject user) {
        JsonObject school = find("schools", "id", s(user, "schoolId"));
        if (school == null) throw new HttpError(404, "No school");
        return school;
    }

    private static JsonObject reply(boolean success, String message, JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("success", success);
        out.addProperty("message", message);
        out.add("data", data);
        return out;
    }

    // --- school, login, password ---

    private Object verifySchoolCode(Req r) {
        JsonObject school = find("schools", "code", r.p("code").trim().toUpperCase(Locale.ROOT));
        if (school == null) throw new HttpError(404, "Unknown school code");
        JsonObject out = new JsonObject();
        out.addProperty("code", s(school, "code"));
        out.addProperty("name", s(school, "name"));
        out.addProperty("baseUrl", url());
        return out;
    }

    private Object login(Req r) {
        JsonObject user = find("users", "username", r.p("username").trim());
        if (user == null || !s(user, "password").equals(r.p("password"))) {
            throw new HttpError(401, "Wrong username or password");
        }
        if (s(user, "authToken").isEmpty()) user.addProperty("authToken", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
        JsonObject out = new JsonObject();
        for (String field : new String[]{"id", "name", "userType", "authToken", "schoolId"}) out.addProperty(field, s(user, field));
        out.add("features", user.get("features"));
        return out;
    }

    private Object sendOtp(Req r) {
        JsonObject user = null;
        for (JsonObject u : all("users")) {
            if (s(u, "phone").equals(r.p("phone").trim()) && s(u, "username").equals(r.p("username").trim())) user = u;
        }
        if (user == null) return reply(false, "No user with this phone number and username", JsonNull.INSTANCE);
        int digits = 4 + random.nextInt(3);
        int low = (int) Math.pow(10, digits - 1);
        JsonObject otp = new JsonObject();
        otp.addProperty("userId", s(user, "id"));
        otp.addProperty("otp", String.valueOf(low + random.nextInt(9 * low)));
        otp.addProperty("verified", false);
        otp.addProperty("createdAt", now());
        JsonArray otps = stored("otps");
        JsonObject old = find("otps", "userId", s(user, "id"));
        if (old != null) otps.remove(old);
        otps.add(otp);
        String phone = s(user, "phone");
        return reply(true, "OTP sent to ******" + phone.substring(Math.max(0, phone.length() - 4)), new JsonPrimitive(""));
    }

    private Object verifyOtp(Req r) {
        JsonObject user = find("users", "username", r.p("username").trim());
        JsonObject otp = user == null || !s(user, "phone").equals(r.p("phone").trim()) ? null : find("otps", "userId", s(user, "id"));
        if (otp == null || !s(otp, "otp").equals(r.p("otp").trim())) return reply(false, "Invalid OTP", JsonNull.INSTANCE);
        otp.addProperty("verified", true);
        return reply(true, "OTP verified", new JsonPrimitive(s(user, "id")));
    }

    private Object resetPassword(Req r) {
        JsonObject user = find("users", "id", r.p("user_id"));
        JsonObject otp = user == null ? null : find("otps", "userId", s(user, "id"));
        if (otp == null || !otp.get("verified").getAsBoolean()) throw new HttpError(403, "OTP not verified");
        if (r.p("password").isEmpty()) throw new HttpError(400, "Empty password");
        user.addProperty("password", r.p("password"));
        stored("otps").remove(otp);
        JsonObject data = new JsonObject();
        data.addProperty("user_id", s(user, "id"));
        return reply(true, "Password changed", data);
    }

    // --- dashboard ---

    private Object registerToken(Req r) {
        JsonObject user = user(r);
        JsonObject old = find("push_tokens", "userId", s(user, "id"));
        if (old != null) stored("push_tokens").remove(old);
        JsonObject token = new JsonObject();
        token.addProperty("userId", s(user, "id"));
        token.addProperty("token", s(r.body.getAsJsonObject(), "token"));
        token.addProperty("date", now());
        stored("push_tokens").add(token);
        return "true";
    }

    /**
     * Per feature key, the user's items of the last week that are newer than when the app last sent
     * a count of 0 for it (seen); keys the app sent that have no count keep theirs.
     */
    private Object badgeCounts(Req r) {
        JsonObject user = user(r);
        String weekAgo = LocalDate.now().minusDays(7).toString();
        Set<String> classes = classIds(user);
        JsonObject out = r.body.isJsonObject() ? r.body.getAsJsonObject().deepCopy() : new JsonObject();
        for (Map.Entry<String, JsonElement> sent : out.entrySet()) {
            JsonElement count = sent.getValue().isJsonObject() ? sent.getValue().getAsJsonObject().get("count") : null;
            if (count != null && count.getAsInt() == 0) seen.put(s(user, "id") + "/" + sent.getKey(), now());
        }
        for (String[] badge : BADGES) {
            JsonArray items;
            switch (badge[1]) {
                case "notices":
                    items = select("notices", o -> s(o, "userId").equals(s(user, "id")) && s(o, "date").compareTo(weekAgo) >= 0);
                    break;
                case "homework":
                    items = select("homework", o -> classes.contains(s(o, "classId")) && !s(o, "status").equals("0")
                            && s(o, "date").compareTo(weekAgo) >= 0);
                    break;
                case "assignments":
                    items = select("assignments", o -> classes.contains(s(o, "classId")) && s(o, "updatedAt").compareTo(weekAgo) >= 0);
                    break;
                default:
                    items = select("documents", o -> s(o, "type").equals(badge[1]) && s(o, "date").compareTo(weekAgo) >= 0);
            }
            String seenAt = seen.getOrDefault(s(user, "id") + "/" + badge[0], "");
            int fresh = 0;
            for (JsonElement item : items) if (s(item.getAsJsonObject(), badge[2]).compareTo(seenAt) > 0) fresh++;
            JsonObject count = new JsonObject();
            count.addProperty("count", fresh);
            out.add(badge[0], count);
        }
        return out;
    }

    private Object menus(Req r) {
        JsonObject school = school(user(r));
        JsonObject out = new JsonObject();
        for (String field : new String[]{"name", "address", "phone", "email", "about", "logo", "websiteLinks", "socialLinks", "menus"}) {
            out.add(field, school.get(field));
        }
        out.add("calendarEvents", stored("events"));
        JsonObject options = new JsonObject();
        options.add("leaveTypes", stored("leave_types"));
        options.add("durations", stored("leave_durations"));
        out.add("leaveOptions", options);
        return out;
    }

    private Object appVersion(Req r) {
        user(r);
        JsonObject version = stored("app_version").get(0).getAsJsonObject();
        JsonObject out = version.deepCopy();
        out.add("version", version.deepCopy());
        return out;
    }

    private Object classes(Req r) {
        user(r);
        JsonObject out = new JsonObject();
        for (JsonObject c : all("classes")) out.add(s(c, "id"), c);
        return out;
    }

    private Object sections(Req r) {
        user(r);
        JsonObject out = new JsonObject();
        for (String[] kind : new String[][]{{"subjects", "subjects"}, {"optionalSubjects", "optional_subjects"}}) {
            JsonObject map = new JsonObject();
            for (JsonObject o : all(kind[1])) map.add(s(o, "id"), o);
            out.add(kind[0], map);
        }
        out.add("timeSlots", stored("time_slots"));
        return out;
    }

    private Object students(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject student : students(user(r))) out.add(student);
        return out;
    }

    /** The school's students changed since the time given. */
    private Object schoolStudents(Req r) {
        JsonObject user = user(r);
        if (!r.p("school_id").equals(s(user, "schoolId"))) throw new HttpError(403, "Not your school");
        return select("students", o -> since(o, "updatedAt", r.p("since")));
    }

    private Object settings(Req r) {
        JsonObject school = school(user(r));
        JsonObject out = new JsonObject();
        JsonObject session = new JsonObject();
        session.add("id", school.get("sessionId"));
        out.add("session", session);
        JsonObject homework = new JsonObject();
        homework.add("defaultRangeDays", school.get("homeworkRangeDays"));
        homework.add("maxImages", school.get("homeworkMaxImages"));
        out.add("homeworkSettings", homework);
        return out;
    }

    private Object videos(Req r) {
        JsonObject user = user(r);
        Set<String> ids = new HashSet<>();
        for (JsonObject student : students(user)) ids.add(s(student, "id"));
        return select("videos", o -> (s(o, "studentId").equals("0") || ids.contains(s(o, "studentId")))
                && since(o, "date", r.p("since")));
    }

    // --- features ---

    private Object notices(Req r) {
        JsonObject user = user(r);
        JsonArray out = select("notices", o -> s(o, "userId").equals(s(user, "id")) && since(o, "date", r.p("since")));
        return sorted(out, "date");
    }

    /** The items sorted by a text field, newest first. */
    private static JsonArray sorted(JsonArray items, String field) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : items) list.add(e.getAsJsonObject());
        list.sort(Comparator.comparing((JsonObject o) -> s(o, field)).reversed());
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private Object documents(Req r) {
        user(r);
        return sorted(select("documents", o -> s(o, "type").equals(r.p("type"))), "date");
    }

    private Object homework(Req r) {
        JsonObject student = student(user(r), r.p("student_id"));
        LocalDate start = day(r.p("start_date")), end = day(r.p("end_date"));
        return sorted(select("homework", o -> {
            LocalDate date = day(s(o, "date"));
            JsonElement sections = o.get("sectionIds");
            boolean section = s(o, "sectionId").isEmpty() || s(o, "sectionId").equals("0")
                    ? sections == null || !sections.isJsonArray() || sections.getAsJsonArray().contains(new JsonPrimitive(s(student, "sectionId")))
                    : s(o, "sectionId").equals(s(student, "sectionId"));
            return s(o, "classId").equals(s(student, "classId")) && section && date != null
                    && (start == null || !date.isBefore(start)) && (end == null || !date.isAfter(end));
        }), "date");
    }

    private Object saveHomework(Req r) {
        JsonObject user = user(r);
        JsonObject homework = r.body.getAsJsonObject().deepCopy();
        JsonObject old = s(homework, "id").isEmpty() ? null : find("homework", "id", s(homework, "id"));
        if (old != null) {
            stored("homework").remove(old);
        } else {
            homework.addProperty("id", nextId("homework"));
        }
        homework.remove("syncStatus");
        if (s(homework, "subjectId").isEmpty()) homework.addProperty("subjectId", s(homework, "subject"));
        if (s(homework, "date").isEmpty()) homework.addProperty("date", LocalDate.now().toString());
        if (!homework.has("status")) homework.addProperty("status", 1);
        homework.addProperty("createdBy", s(user, "id"));
        homework.addProperty("updatedAt", now());
        if (r.files.containsKey("attachment")) {
            String name = s(homework, "id") + "/" + r.p("attachment");
            uploads.put(name, r.files.get("attachment"));
            homework.addProperty("attachmentUrl", url() + "uploads/" + name);
        }
        stored("homework").add(homework);
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.addProperty("message", "Homework saved");
        out.addProperty("type", "homework");
        out.addProperty("localId", s(homework, "sid"));
        out.addProperty("id", s(homework, "id"));
        return out;
    }

    private Object deleteHomework(Req r) {
        user(r);
        JsonObject homework = find("homework", "id", r.p("id"));
        if (homework == null) return reply(false, "No such homework", JsonNull.INSTANCE);
        homework.addProperty("status", 0);
        homework.addProperty("updatedAt", now());
        return reply(true, "Homework deleted", JsonNull.INSTANCE);
    }

    /** Items of the classes of the user's students (classId "0" = every class), changed since the time given. */
    private Object byClass(Req r, String collection, String classField, String timeField) {
        Set<String> classes = classIds(user(r));
        return select(collection, o -> (classes.contains(s(o, classField)) || s(o, classField).equals("0"))
                && since(o, timeField, r.p("since")));
    }

    private Object attendance(Req r) {
        JsonObject student = student(user(r), r.p("student_id"));
        String month = r.p("year") + "-" + r.p("month");
        return select("attendance", o -> s(o, "studentId").equals(s(student, "id")) && s(o, "date").startsWith(month));
    }

    /** Stores a teacher's sheet and each student's day in it (1 present, 0 absent; others not marked). */
    private Object saveAttendance(Req r) {
        JsonObject user = user(r);
        JsonObject sheet = r.body.getAsJsonObject().deepCopy();
        LocalDate date = day(s(sheet, "date"));
        if (date == null) throw new HttpError(400, "No date");
        JsonArray sheets = stored("attendance_sheets");
        for (JsonObject old : all("attendance_sheets")) {
            if (day(s(old, "date")).equals(date) && s(old, "classId").equals(s(sheet, "classId"))
                    && s(old, "sectionId").equals(s(sheet, "sectionId")) && s(old, "slotId").equals(s(sheet, "slotId"))) {
                sheets.remove(old);
            }
        }
        sheet.addProperty("status", "synced");
        sheet.addProperty("createdBy", s(user, "id"));
        sheets.add(sheet);
        JsonObject marks = sheet.has("attendance") ? sheet.getAsJsonObject("attendance") : new JsonObject();
        for (Map.Entry<String, JsonElement> mark : marks.entrySet()) {
            int status = mark.getValue().getAsInt();
            if (status != 0 && status != 1) continue;
            JsonObject record = null;
            for (JsonObject o : all("attendance")) {
                if (s(o, "studentId").equals(mark.getKey()) && s(o, "date").equals(date.toString())) record = o;
            }
            if (record == null) {
                record = new JsonObject();
                record.addProperty("studentId", mark.getKey());
                record.addProperty("date", date.toString());
                stored("attendance").add(record);
            }
            record.addProperty("status", String.valueOf(status));
        }
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.addProperty("message", "Attendance saved");
        out.addProperty("type", "attendance");
        out.addProperty("localId", s(sheet, "sid"));
        out.addProperty("id", s(sheet, "sid"));
        return out;
    }

    private Object results(Req r) {
        JsonObject user = user(r);
        Set<String> ids = new HashSet<>();
        for (JsonObject student : students(user)) ids.add(s(student, "id"));
        JsonArray out = new JsonArray();
        for (JsonObject result : all("results")) {
            if (!ids.contains(s(result, "studentId"))) continue;
            if (!r.p("student_id").isEmpty() && !r.p("student_id").equals(s(result, "studentId"))) continue;
            JsonObject group = new JsonObject();
            group.addProperty("title", s(result, "title"));
            group.addProperty("studentId", s(result, "studentId"));
            group.addProperty("jsonData", GSON.toJson(result.get("rows")));
            out.add(group);
        }
        return out;
    }

    private Object timetable(Req r) {
        JsonObject student = student(user(r), r.p("student_id"));
        String classId = r.p("class_id").isEmpty() ? s(student, "classId") : r.p("class_id");
        JsonObject table = find("timetable", "classId", classId);
        JsonArray days = new JsonArray();
        if (table != null && since(table, "updatedAt", r.p("since"))) {
            for (String name : DAYS) {
                for (JsonElement d : table.getAsJsonArray("days")) {
                    if (s(d.getAsJsonObject(), "date").equals(name)) days.add(d);
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("days", days);
        return out;
    }

    /** Leaves whose field (userId: applied by, approverId: waiting for) is the user; pending ones only for approval. */
    private Object leaves(Req r, String field) {
        JsonObject user = user(r);
        return sorted(select("leaves", o -> s(o, field).equals(s(user, "id"))
                && (field.equals("userId") || s(o, "status").equals("pending"))), "startDate");
    }

    private static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private Object applyLeave(Req r) {
        JsonObject user = user(r);
        JsonObject type = find("leave_types", "id", r.p("leave_type_id"));
        JsonObject duration = find("leave_durations", "id", r.p("duration_id"));
        LocalDate start = day(r.p("start_date")), end = day(r.p("end_date"));
        if (type == null || duration == null || start == null || end == null || end.isBefore(start)) {
            throw new HttpError(400, "Invalid leave");
        }
        boolean halfDay = s(duration, "code").equalsIgnoreCase("half_day");
        double days = halfDay ? 0.5 : end.toEpochDay() - start.toEpochDay() + 1;
        double balance = user.get("leaveBalance").getAsDouble();
        if (days > balance) throw new HttpError(400, "Not enough leave balance: " + number(balance));
        user.addProperty("leaveBalance", balance - days);
        JsonObject teacher = find("users", "userType", "teacher");
        JsonObject leave = new JsonObject();
        leave.addProperty("id", nextId("leaves"));
        leave.addProperty("userId", s(user, "id"));
        leave.addProperty("approverId", "teacher".equalsIgnoreCase(s(user, "userType")) || teacher == null ? "" : s(teacher, "id"));
        leave.addProperty("name", s(user, "name"));
        leave.addProperty("typeId", s(type, "id"));
        leave.addProperty("type", s(type, "name"));
        leave.addProperty("durationId", s(duration, "id"));
        leave.addProperty("startDate", start.toString());
        leave.addProperty("endDate", halfDay ? start.toString() : end.toString());
        leave.addProperty("days", number(days));
        leave.addProperty("reason", r.p("reason"));
        leave.addProperty("halfDayDuration", halfDay ? r.p("half_day_duration") : "");
        leave.addProperty("status", "pending");
        stored("leaves").add(leave);
        JsonObject out = new JsonObject();
        out.addProperty("leaveBalance", number(balance - days));
        return out;
    }

    private Object leaveAction(Req r) {
        JsonObject user = user(r);
        JsonObject leave = find("leaves", "id", r.p("leave_id"));
        String action = r.p("action");
        if (leave == null || !s(leave, "approverId").equals(s(user, "id"))) return reply(false, "Not your leave to approve", JsonNull.INSTANCE);
        if (!s(leave, "status").equals("pending")) return reply(false, "Leave already " + s(leave, "status"), JsonNull.INSTANCE);
        if (!action.equals("approved") && !action.equals("rejected")) return reply(false, "Unknown action", JsonNull.INSTANCE);
        leave.addProperty("status", action);
        JsonObject applicant = find("users", "id", s(leave, "userId"));
        if (action.equals("rejected") && applicant != null) {
            applicant.addProperty("leaveBalance", applicant.get("leaveBalance").getAsDouble() + Double.parseDouble(s(leave, "days")));
        }
        return reply(true, "Leave " + action, JsonNull.INSTANCE);
    }

    /** Meetings the user may see, upcoming (type 1: not yet ended) or past (2), newest first. */
    private Object meetings(Req r) {
        JsonObject user = user(r);
        String now = now();
        boolean upcoming = !r.p("type").equals("2");
        return sorted(select("meetings", o -> {
            String audience = s(o, "audience");
            boolean visible = audience.isEmpty() || audience.equalsIgnoreCase("all") || audience.equalsIgnoreCase(s(user, "userType"))
                    || s(o, "createdBy").equals(s(user, "id"));
            return visible && (s(o, "endDate").compareTo(now) >= 0) == upcoming;
        }), "startDate");
    }

    private Object saveMeeting(Req r) {
        JsonObject user = user(r);
        JsonObject meeting = new JsonObject();
        String error = r.p("title").trim().isEmpty() ? "Title is required"
                : r.p("url").trim().isEmpty() ? "Meeting link is required"
                : day(r.p("start_date")) == null || day(r.p("end_date")) == null ? "Invalid date"
                : r.p("end_date").compareTo(r.p("start_date")) < 0 ? "The meeting ends before it starts" : null;
        if (error != null) {
            meeting.addProperty("error", error);
            return meeting;
        }
        meeting.addProperty("id", nextId("meetings"));
        meeting.addProperty("title", r.p("title").trim());
        meeting.addProperty("url", r.p("url").trim());
        meeting.addProperty("joinUrl", r.p("url").trim());
        meeting.addProperty("startDate", r.p("start_date"));
        meeting.addProperty("endDate", r.p("end_date"));
        meeting.addProperty("audience", r.p("audience"));
        meeting.addProperty("classSection", "");
        meeting.addProperty("createdBy", s(user, "id"));
        stored("meetings").add(meeting);
        return meeting;
    }

    private Object albums(Req r) {
        user(r);
        return sorted(select("albums", o -> since(o, "updatedAt", r.p("since"))), "updatedAt");
    }

    /** The vehicle's next reported position (the last one once the route is done), stamped now. */
    private Object vehicleLocation(Req r) {
        JsonObject vehicle = find("vehicles", "id", r.p("vehicle_id"));
        boolean keyOk = false;
        for (JsonObject school : all("schools")) keyOk |= s(school, "trackingApiKey").equals(r.p("api_key"));
        if (!keyOk) return reply(false, "Invalid API key", JsonNull.INSTANCE);
        if (vehicle == null) return reply(false, "Unknown vehicle", JsonNull.INSTANCE);
        JsonArray locations = vehicle.getAsJsonArray("locations");
        int next = vehicle.get("next").getAsInt();
        JsonObject location = locations.get(Math.min(next, locations.size() - 1)).getAsJsonObject().deepCopy();
        vehicle.addProperty("next", next + 1);
        location.addProperty("vehicleId", s(vehicle, "id"));
        location.addProperty("name", s(vehicle, "name"));
        location.addProperty("timestamp", System.currentTimeMillis() / 1000);
        return reply(true, "", location);
    }

    private Object feedbacks(Req r) {
        JsonObject user = user(r);
        return sorted(select("feedback", o -> s(o, "senderId").equals(s(user, "id")) || s(o, "recipientId").equals(s(user, "id"))), "date");
    }
}

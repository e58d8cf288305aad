/*
 * Each request under /api/ is handled one at a time, because handle is synchronized. The text
 * after /api/ picks the case in answer, which reads the decoded query string and the JSON body (an
 * empty body becomes an empty map) and changes the four in-memory tables. A Refusal thrown
 * anywhere below, including from Table.row for an unknown or non-numeric id, becomes a reply
 * carrying its code. The HTTP status is 200 even then, so clients must read Status_Code.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the reminder app's REST API server, which can't be had here: a small working
 * replacement that serves every call of ApiServices on 127.0.0.1 and keeps users, categories, sub
 * categories and reminders in memory, each row owned by its user. Every reply is a JSON object
 * with Status_Code ("200" on success) and Message. No mail can be sent here, so a forgotten
 * password is written to the console instead.
 *
 * Start: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubs.ApiServer
 * (the port is the system property "port", 8080 unless set).
 */
public class ApiServer {

    /** One kind of row, by id; ids start at 1. */
    public static class Table extends LinkedHashMap<Integer, Map<String, String>> {
        int next = 1;

        public int add(Map<String, String> row) {
            put(next, row);
            return next++;
        }

        Map<String, String> row(String id) {
            Map<String, String> row = id == null || !id.matches("\\d+") ? null : get(Integer.valueOf(id));
            if (row == null) {
                throw new Refusal("404", "Record Not Found");
            }
            return row;
        }
    }

    /** A request the server refuses, with its Status_Code and Message. */
    static class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final String DATE = "dd-MMM-yyyy";

    private final Gson gson = new Gson();
    private final HttpServer server;
    public final Table users = new Table(), categories = new Table(), subCategories = new Table(), reminders = new Table();

    public ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(Integer.parseInt(System.getProperty("port", "8080")));
        System.out.println("Reminder API stand-in on http://127.0.0.1:" + server.port() + "/");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> reply;
        try {
            String call = exchange.getRequestURI().getPath().substring("/api/".length());
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            Map<String, String> body = body(exchange.getRequestBody());
            reply = answer(call, query, body);
        } catch (Refusal refusal) {
            reply = reply(refusal.code, refusal.getMessage());
        }
        byte[] json = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }

    private Map<String, Object> answer(String call, Map<String, String> q, Map<String, String> body) {
        switch (call) {
            case "UserLogin":
                for (Map.Entry<Integer, Map<String, String>> user : users.entrySet()) {
                    if (user.getValue().get("Username").equals(q.get("username"))
                            && user.getValue().get("Password").equals(q.get("password"))) {
                        return list("Login", item("UserId", String.valueOf(user.getKey()), "FullName", user.getValue().get("FullName")));
                    }
                }
                throw new Refusal("401", "Invalid Username or Password");
            case "RegisterUser":
                required(body, "Username", "Password", "Email");
                for (Map<String, String> user : users.values()) {
                    if (user.get("Username").equalsIgnoreCase(body.get("Username"))) {
                        throw new Refusal("409", "Username Already Exists");
                    }
                }
                users.add(body);
                return reply("200", "Registered Successfully");
            case "ForgotPass":
                for (Map<String, String> user : users.values()) {
                    if (user.get("Email").equalsIgnoreCase(String.valueOf(q.get("usermail")))) {
                        System.out.println("Mail to " + user.get("Email") + ": the password of "
                                + user.get("Username") + " is " + user.get("Password"));
                        return reply("200", "Password Sent to Your Mail");
                    }
                }
                throw new Refusal("404", "Email Not Registered");
            case "ChangePassword": {
                required(body, "NewPassword");
                Map<String, String> user = users.row(body.get("UId"));
                if (!user.get("Password").equals(body.get("OldPassword"))) {
                    throw new Refusal("401", "Old Password is Incorrect");
                }
                user.put("Password", body.get("NewPassword"));
                return reply("200", "Password Changed Successfully");
            }
            case "CatagoryList": {
                List<Map<String, String>> items = new ArrayList<>();
                for (Map.Entry<Integer, Map<String, String>> c : owned(categories, q.get("Uid"), "UserId")) {
                    items.add(item("CgyId", String.valueOf(c.getKey()), "CgyName", c.getValue().get("CgyName"),
                            "CgyStatus", c.getValue().get("CgyStatus")));
                }
                return list("Login", items.toArray());
            }
            case "AddCatagory":
                required(body, "UserId", "CatgName");
                categories.add(item("UserId", body.get("UserId"), "CgyName", body.get("CatgName"), "CgyStatus", body.get("Status")));
                return reply("200", "Category Added Successfully");
            case "UpdateCatagoryDetail": {
                required(body, "CgyName");
                Map<String, String> category = categories.row(q.get("id"));
                category.put("CgyName", body.get("CgyName"));
                category.put("CgyStatus", body.get("CgyStatus"));
                return reply("200", "Category Updated Successfully");
            }
            case "DeleteCatagoryDetail":
                categories.remove(idOf(categories, q.get("Cid")));
                return reply("200", "Category Deleted Successfully");
            case "SubCatagoryList": {
                List<Map<String, String>> items = new ArrayList<>();
                for (Map.Entry<Integer, Map<String, String>> s : owned(subCategories, q.get("Uid"), "UserId")) {
                    items.add(item("SubCgyId", String.valueOf(s.getKey()), "SubCatagoryName", s.getValue().get("SubCatgName"),
                            "CatagroryName", name(categories, s.getValue().get("CatagoryID"), "CgyName"),
                            "SubCgyStatus", s.getValue().get("Status")));
                }
                return list("SubCatagory", items.toArray());
            }
            case "GetSubCatagory": {
                List<Map<String, String>> items = new ArrayList<>();
                for (Map.Entry<Integer, Map<String, String>> s : subCategories.entrySet()) {
                    if (s.getValue().get("CatagoryID").equals(q.get("CategoryID"))) {
                        items.add(item("SubCgyId", String.valueOf(s.getKey()), "SubCatagoryName", s.getValue().get("SubCatgName")));
                    }
                }
                return list("SubCatagory", items.toArray());
            }
            case "AddSubCatagory":
                required(body, "UserId", "SubCatgName");
                categories.row(body.get("CatagoryID"));
                subCategories.add(item("UserId", body.get("UserId"), "CatagoryID", body.get("CatagoryID"),
                        "SubCatgName", body.get("SubCatgName"), "Status", body.get("Status")));
                return reply("200", "Sub Category Added Successfully");
            case "UpdateSubCatagory": {
                required(body, "SubCatgName");
                Map<String, String> sub = subCategories.row(q.get("id"));
                if (body.get("CatagoryID") != null) {
                    categories.row(body.get("CatagoryID"));
                    sub.put("CatagoryID", body.get("CatagoryID"));
                }
                sub.put("SubCatgName", body.get("SubCatgName"));
                sub.put("Status", body.get("Status"));
                return reply("200", "Sub Category Updated Successfully");
            }
            case "DeleteSubCatagory":
                subCategories.remove(idOf(subCategories, q.get("SubCid")));
                return reply("200", "Sub Category Deleted Successfully");
            case "ReminderList": {
                List<Map<String, String>> items = new ArrayList<>();
                for (Map.Entry<Integer, Map<String, String>> r : owned(reminders, q.get("userid"), "userid")) {
                    Map<String, String> row = r.getValue();
                    Map<String, String> item = item("Id", String.valueOf(r.getKey()),
                            "CatgName", name(categories, row.get("catgid"), "CgyName"),
                            "SubCatgName", name(subCategories, row.get("SubCatgid"), "SubCatgName"),
                            "UserName", name(users, row.get("userid"), "Username"));
                    for (String key : new String[]{"ReminderName", "ReminderDate", "ReminderType", "ReminderDays1",
                            "ReminderDays2", "ReminderDays3", "ReminderDays4", "ReminderDays5", "NotificationMobile1",
                            "NotificationMobile2", "NotificationMobile3", "NotificationEmail1", "NotificationEmail2",
                            "NotificationEmail3", "Status"}) {
                        item.put(key, row.containsKey(key) ? row.get(key) : "");
                    }
                    items.add(item);
                }
                return list("ReminderList", items.toArray());
            }
            case "AddReminder":
                // SaveReminderModel sends Catgid and Userid; rows keep ReminderModel's catgid and userid.
                body.put("catgid", body.remove("Catgid"));
                body.put("userid", body.remove("Userid"));
                reminders.add(reminder(body));
                return reply("200", "Reminder Added Successfully");
            case "UpdateReminder":
                reminders.row(body.get("Id"));
                reminders.put(Integer.valueOf(body.remove("Id")), reminder(body));
                return reply("200", "Reminder Updated Successfully");
            case "DeleteReminder":
                reminders.remove(idOf(reminders, q.get("Id")));
                return reply("200", "Reminder Deleted Successfully");
            case "ReminderReport": {
                Date from = date(q.get("FromDate")), to = date(q.get("ToDate"));
                List<Map<String, String>> items = new ArrayList<>();
                for (Map.Entry<Integer, Map<String, String>> r : owned(reminders, q.get("Uid"), "userid")) {
                    Map<String, String> row = r.getValue();
                    Date when = date(row.get("ReminderDate"));
                    if (row.get("catgid").equals(q.get("categoryid")) && !when.before(from) && !when.after(to)) {
                        items.add(item("RId", String.valueOf(r.getKey()), "CategoryName", name(categories, row.get("catgid"), "CgyName"),
                                "ReminderName", row.get("ReminderName"), "ReminderDate", row.get("ReminderDate"),
                                "ReminderMobile1", row.containsKey("NotificationMobile1") ? row.get("NotificationMobile1") : ""));
                    }
                }
                return list("DocView", items.toArray());
            }
            default:
                throw new Refusal("404", "Unknown Call " + call);
        }
    }

    /** A reminder row: its user, category and sub category exist and its date is dd-MMM-yyyy. */
    private Map<String, String> reminder(Map<String, String> row) {
        required(row, "userid", "ReminderName", "ReminderDate");
        users.row(row.get("userid"));
        categories.row(row.get("catgid"));
        subCategories.row(row.get("SubCatgid"));
        date(row.get("ReminderDate"));
        return row;
    }

    private static void required(Map<String, String> body, String... keys) {
        for (String key : keys) {
            if (body.get(key) == null || body.get(key).trim().isEmpty()) {
                throw new Refusal("400", key + " Is Required");
            }
        }
    }

    private static List<Map.Entry<Integer, Map<String, String>>> owned(Table table, String user, String key) {
        List<Map.Entry<Integer, Map<String, String>>> rows = new ArrayList<>();
        for (Map.Entry<Integer, Map<String, String>> row : table.entrySet()) {
            if (row.getValue().get(key).equals(user)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static Integer idOf(Table table, String id) {
        table.row(id);
        return Integer.valueOf(id);
    }

    /** The named value of the row with that id, or "" when there is no such row. */
    private static String name(Table table, String id, String key) {
        Map<String, String> row = id == null || !id.matches("\\d+") ? null : table.get(Integer.valueOf(id));
        return row == null ? "" : row.get(key);
    }

    private static Date date(String text) {
        SimpleDateFormat format = new SimpleDateFormat(DATE, Locale.ENGLISH);
        format.setLenient(false);
        try {
            return format.parse(String.valueOf(text));
        } catch (ParseException e) {
            throw new Refusal("400", "Dates Must Be " + DATE);
        }
    }

    private static Map<String, String> item(String... keysAndValues) {
        Map<String, String> item = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            item.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return item;
    }

    private static Map<String, Object> reply(String code, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("Status_Code", code);
        reply.put("Message", message);
        return reply;
    }

    private static Map<String, Object> list(String key, Object... items) {
        Map<String, Object> reply = reply("200", "Success");
        reply.put(key, items);
        return reply;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private Map<String, String> body(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> body = text.isEmpty() ? null
                : gson.<Map<String, String>>fromJson(text, new TypeToken<Map<String, String>>() { }.getType());
        return body == null ? new HashMap<>() : body;
    }
}

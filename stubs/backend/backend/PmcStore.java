/*
 * Stand-in for the company's server (test use only): the store behind PmcBackend.
 * An SQLite file built from src/main/sql/pmc_schema.sql plus stubs/backend/seed.sql; the srv_* tables
 * are the server's own data (users, devices, tokens, assignments, patches, uploads), the other tables
 * are the masters it hands out. Passwords are kept AES-encrypted, in the form the app stores them.
 */
package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PmcStore {

    private static final byte[] KEY = "YOUR_16_BYTE_KEY".getBytes(StandardCharsets.UTF_8);

    private final Path schema;
    private final Path seed;
    private final Path dir;
    private String baseUrl = "";
    private Connection db;

    public PmcStore(Path schema, Path seed) throws IOException {
        this.schema = schema;
        this.seed = seed;
        this.dir = Files.createTempDirectory("pmc-backend");
    }

    /** Builds the store once the base URL is known (seed rows name it). */
    synchronized void open(String baseUrl) throws IOException, SQLException {
        this.baseUrl = baseUrl;
        Path file = dir.resolve("store.sqlite");
        Files.deleteIfExists(file);
        db = build(file, true);
    }

    synchronized void close() {
        try {
            if (db != null) db.close();
        } catch (SQLException ignored) {
        }
    }

    /** A fresh SQLite file from the schema (+ seed); the connection is returned open. */
    private Connection build(Path file, boolean seeded) throws IOException, SQLException {
        // the driver directly: DriverManager refuses a driver that another test class loader registered
        Connection c = new org.sqlite.JDBC().connect("jdbc:sqlite:" + file, new java.util.Properties());
        String sql = Files.readString(schema) + "\n" + (seeded ? Files.readString(seed) : "")
                .replace("{BASE}", baseUrl).replace("{TODAY}", now());
        c.setAutoCommit(false); // one transaction: a commit per statement made a build take seconds
        try (Statement st = c.createStatement()) {
            for (String s : splitSql(sql)) st.execute(s);
        }
        c.commit();
        c.setAutoCommit(true);
        return c;
    }

    /**
     * The user database handed out at activation: the store's app tables as they are now (no srv_* tables), the
     * territory-bound ones cut to the user's territories (scope); in training mode (isTrainingORLive 1) for a
     * user with a training period who did not activate for Live.
     */
    synchronized byte[] userDatabase() throws IOException, SQLException {
        return userDatabase(null);
    }

    synchronized byte[] userDatabase(String pdaId) throws IOException, SQLException {
        Map<String, Object> u = first("SELECT TrainingDays, Mode FROM srv_User WHERE PdaId=?", pdaId);
        boolean training = u != null && ((Number) u.get("TrainingDays")).intValue() > 0 && !"Live".equalsIgnoreCase((String) u.get("Mode"));
        Path file = Files.createTempFile(dir, "pmc", ".sqlite");
        Files.delete(file);
        List<String> tables = new ArrayList<>();
        try (Connection c = build(file, false); Statement st = c.createStatement();
             ResultSet rs = st.executeQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite%'")) {
            while (rs.next()) tables.add(rs.getString(1));
        }
        update("ATTACH DATABASE ? AS handout", file.toString());
        try {
            db.setAutoCommit(false); // one transaction, as in build
            for (String t : tables) {
                String cols = "\"" + String.join("\",\"", columns(t)) + "\"";
                String where = scope(t);
                String copy = "INSERT INTO handout.\"" + t + "\" (" + cols + ") SELECT " + cols + " FROM main.\"" + t + "\"";
                if (where == null) update(copy);
                else update(copy + " WHERE " + where, pdaId);
            }
            update("UPDATE handout.ConfigurableLookup SET itemValue=? WHERE itemKey='isTrainingORLive'", training ? "1" : "2");
            db.commit();
        } catch (RuntimeException | SQLException e) {
            db.rollback();
            throw e;
        } finally {
            db.setAutoCommit(true);
            update("DETACH DATABASE handout");
        }
        byte[] bytes = Files.readAllBytes(file);
        Files.deleteIfExists(file);
        return bytes;
    }

    /** The territory ids of the user with the device id given as the one parameter. */
    static final String TERRITORIES = "SELECT TerritoryId FROM srv_Territory WHERE UserId=(SELECT UserId FROM srv_User WHERE PdaId=?)";

    /**
     * The condition (one parameter: the user's device id) that picks a user's rows of an app table: rows of his
     * territories, and the geography of their districts (none of the uploaded I2V days); null for a table that every user gets whole.
     */
    synchronized String scope(String table) {
        String districts = "SELECT DistrictId FROM srv_Territory WHERE UserId=(SELECT UserId FROM srv_User WHERE PdaId=?)";
        String mandals = "SELECT MandalId FROM main.MandalMaster WHERE Districtid IN (" + districts + ")";
        switch (table.toLowerCase(java.util.Locale.ROOT)) {
            case "districtmaster": return "DistrictId IN (" + districts + ")";
            case "mandalmaster": return "Districtid IN (" + districts + ")";
            case "villagemaster":
            case "pmcvillages": return "MandalId IN (" + mandals + ")";
            // uploaded I2V days reach a supervisor through his assignment download, not in a user database
            case "pmcattendancedetails": return "0 AND ?";
            default: break;
        }
        for (String c : columns(table)) if (c.equalsIgnoreCase("TerritoryId")) return "TerritoryId IN (" + TERRITORIES + ")";
        return null;
    }

    /** A user's rows of an app table (scope). */
    synchronized List<Map<String, Object>> rows(String table, String pdaId) {
        String where = scope(table);
        String sql = "SELECT * FROM \"" + table.replace("\"", "") + "\"";
        return where == null ? query(sql) : query(sql + " WHERE " + where, pdaId);
    }

    public synchronized List<Map<String, Object>> query(String sql, Object... args) {
        List<Map<String, Object>> rows = new ArrayList<>();
        try (PreparedStatement ps = prepare(sql, args); ResultSet rs = ps.executeQuery()) {
            ResultSetMetaData md = rs.getMetaData();
            while (rs.next()) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (int i = 1; i <= md.getColumnCount(); i++) row.put(md.getColumnLabel(i), rs.getObject(i));
                rows.add(row);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(sql + ": " + e.getMessage(), e);
        }
        return rows;
    }

    public synchronized Map<String, Object> first(String sql, Object... args) {
        List<Map<String, Object>> rows = query(sql, args);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public synchronized int update(String sql, Object... args) {
        try (PreparedStatement ps = prepare(sql, args)) {
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new IllegalStateException(sql + ": " + e.getMessage(), e);
        }
    }

    /** Column names of an app table, or an empty list when the table is unknown. */
    synchronized List<String> columns(String table) {
        List<String> cols = new ArrayList<>();
        for (Map<String, Object> r : query("SELECT name FROM pragma_table_info(?)", table)) cols.add((String) r.get("name"));
        return cols;
    }

    private PreparedStatement prepare(String sql, Object... args) throws SQLException {
        PreparedStatement ps = db.prepareStatement(sql);
        for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
        return ps;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Encryption.encryptRemovenewLine of the app: AES/CBC, zero IV, Base64 without line breaks. */
    static String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(new byte[16]));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app sends encrypted passwords with or without a trailing newline: compare without whitespace. */
    static boolean samePassword(String a, String b) {
        return a != null && b != null && a.replaceAll("\\s", "").equals(b.replaceAll("\\s", ""));
    }

    /** Splits a script on ';' at statement ends, leaving quoted text alone. */
    static List<String> splitSql(String sql) {
        List<String> out = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        boolean quoted = false;
        for (String line : sql.split("\n")) {
            if (!quoted && line.trim().startsWith("--")) continue;
            for (int i = 0; i < line.length(); i++) {
                char ch = line.charAt(i);
                if (ch == '\'') quoted = !quoted;
                if (ch == ';' && !quoted) {
                    if (cur.toString().trim().length() > 0) out.add(cur.toString());
                    cur.setLength(0);
                } else {
                    cur.append(ch);
                }
            }
            cur.append('\n');
        }
        if (cur.toString().trim().length() > 0) out.add(cur.toString());
        return out;
    }
}

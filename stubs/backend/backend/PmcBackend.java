/*
 * Stand-in for the company's server (test use only). Answers the calls the app makes on its fixed
 * hosts (pmc.server points them here): the PMC service (/app/live|training/pdaservice/PMCService.svc),
 * the content service (PMCCMService/Service.svc), the file API uploads, the portal/web pages, the
 * mobile lookup API, the weather calls, and the downloads (user database, content and POP files).
 * Data comes from PmcStore (schema + seed); requests change it (device binding, tokens, passwords,
 * acknowledgements, uploads).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class PmcBackend {

    public static final String SYSTEM_PROPERTY = "pmc.server";
    private static final Gson GSON = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();
    /** SetupPMC's word for a list with no rows (its string pmc_valid_no_data). */
    private static final String NO_DATA = "No Data";

    /** RefreshData request list (the app's SendFarmerDetailsModel key, lower case) -> RefreshAcknowledge field, id key of the rows. */
    private static final String[][] ACKS = {
            {"farmersmodel", "FarmerMasterList", "RespondentNo"}, {"farmercropmappingmodel", "FarmerCropList", "MappingId"},
            {"farmerlandmodel", "FarmerLandList", "MappingId"}, {"dealersmodel", "DealerMasterList", "ContactId"},
            {"dealercompanymodel", "DealerCompanyList", "MappingId"}, {"dealercropmodel", "DealerCropList", "MappingId"},
            {"assignmentactivitiesmodel", "AssignmentActivitiesList", "detailsID"}, {"assignmentvisitmodel", "AssignmentVisitList", "visitId"},
            {"attendancemodel", "FAAttendanceList", "AttendanceID"}, {"pmcattendancemodel", "FACoreAttendanceList", "TransId"},
            {"resignationdetails", "resignedUsersList", "ID"}, {"farmerattributedetails", "FarmerAttributeDetails", "LineId"},
            {"dealerattributedetails", "DealerAttributeDetails", "LineId"}, {"complaintinfomodel", "ComplaintInfo", "TransId"},
            {"surveyassignmentactivitiesmodel", "SurveyassignmentActivitiesList", "detailsID"},
            {"surveyassignmentvisitmodel", "SurveyassignmentVisitList", "visitId"},
            {"feedbackassignmentactivitydetailsmodels", "FBFassignmentActivitiesList", "detailsID"},
            {"feedbackassignmentvisitdetails", "FBFassignmentVisitList", "visitId"}, {"testimonialmodel", "TSTassignmentActivitiesList", "detailsID"},
            {"tstassignmentvisitmodel", "TSTassignmentVisitList", "visitId"},
            {"expensesassignmentactivitydetailsmodel", "ExpenseassignmentActivitiesList", "detailsID"},
            {"expensesassignmentvisitdetails", "ExpenseassignmentVisitList", "visitId"},
            {"pjpassignmentvisitmodel", "PJPAssignmentActivityDetailsModel", "detailsID"},
            {"log4net", "log4netList", "id"}, {"syncerrorlog", "syncErrorLogList", "id"}, {"debuglogger", "debugTraceLogList", "id"}};

    private final int port;
    private final PmcStore store;
    private HttpServer server;

    public PmcBackend(int port) throws IOException {
        this(port, Paths.get("src/main/sql/pmc_schema.sql"), Paths.get("stubs/backend/seed.sql"));
    }

    public PmcBackend(int port, Path schema, Path seed) throws IOException {
        this.port = port;
        this.store = new PmcStore(schema, seed);
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        try {
            store.open(getBaseUrl());
        } catch (Exception e) {
            server.stop(0);
            throw new IOException("store: " + e.getMessage(), e);
        }
    }

    public void stop() {
        if (server != null) server.stop(0);
        store.close();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public PmcStore getStore() {
        return store;
    }

    public static void main(String[] args) throws IOException {
        PmcBackend b = new PmcBackend(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        b.start();
        System.out.println(SYSTEM_PROPERTY + "=" + b.getBaseUrl());
    }

    // ------------------------------------------------------------------ dispatch

    private static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            r = route(ex, body);
        } catch (Exception e) {
            r = text(500, e.toString());
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.code, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(r.body);
        }
    }

    private Reply route(HttpExchange ex, byte[] raw) throws Exception {
        String path = ex.getRequestURI().getRawPath();
        String query = ex.getRequestURI().getRawQuery();
        String lower = path.toLowerCase(Locale.ROOT);
        String body = new String(raw, StandardCharsets.UTF_8);
        if (lower.matches(".*/(fatrackreport|foreport)/index/\\d+")) return trackReport(path.substring(path.lastIndexOf('/') + 1));
        Matcher env = Pattern.compile("^/app/(live|training)/(.*)$", Pattern.CASE_INSENSITIVE).matcher(path);
        if (env.matches()) {
            String rest = env.group(2);
            String rl = rest.toLowerCase(Locale.ROOT);
            if (rl.startsWith("pdaservice/pmcservice.svc/")) return pmc(ex, rest.substring(26), body);
            if (rl.startsWith("pmccmservice/service.svc/")) return cm(ex, rest.substring(25), body);
            if (rl.startsWith("pmcapi/tokenforpda")) return webToken(body);
            if (rl.startsWith("fileapi/api/pdfdownloader/")) return claimPdf(rest.substring(rest.lastIndexOf('/') + 1));
            if (rl.startsWith("fileapi/api/")) return upload(ex, rl.substring(12), raw);
            if (rl.startsWith("portalapi/api/mandiprice/getpricelist")) return mandiPrices();
            return page(rest);
        }
        if (lower.startsWith("/pmc2.0pi/pmcapi/api/")) return mobileLookup(URLDecoder.decode(path, StandardCharsets.UTF_8));
        if (lower.startsWith("/pmcapi/tokenforpda")) return webToken(body);
        if (lower.startsWith("/weather/") || lower.startsWith("/data/2.5/") || lower.startsWith("/img/w/")) return weather(lower, query);
        if (lower.startsWith("/db/")) return new Reply(200, "application/octet-stream", store.userDatabase(path.split("/")[2]));
        if (lower.startsWith("/files/")) return file(path.substring(7));
        return page(path.substring(1));
    }

    // ------------------------------------------------------------------ PMCService.svc

    private Reply pmc(HttpExchange ex, String call, String body) throws Exception {
        String[] parts = call.split("/");
        String method = parts[0];
        JsonObject in = body.trim().startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
        String pda = str(in, "PDAID", "PdaId", "StrPdaId", "Pdaid", "pdaId");
        if (pda == null) pda = tokenPda(ex);
        switch (method) {
            case "ActivatePMC": return activate(ex, in);
            case "GetUserIMEIActiveDetails": return imeiStatus(in);
            case "DataAcknowledgementIMEIActiveStatus":
            case "DataAcknowledgementSDTV":
            case "SendNotificationKey": return record(method, pda, body, "Success");
            case "ValidateUserLogin": return validateLogin(in);
            case "ForgotPassword": {
                boolean known = user("PdaId", pda) != null;
                if (known) record("ForgotPasswordSms", pda, body, "1");
                return envelope("AUTHORISED", "Success", known ? "1" : "2");
            }
            case "ChangePassword": return changePassword(in);
            case "GetDynamicPin": return dynamicPin(parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
            // ToDoFragment asks for its claims' approval without the token
            case "GetExpensesApprovalStatus": return expenseApproval(str(in, "Transids"));
            // SetupPMC's calls carry no token and are answered in raw JSON or text, without the envelope
            case "GetDealerList": return dealers(str(in, "TerritoryId"), pda);
            case "GetSegmentationDetails": return json(pendingAssignments(pda, "1=1").toString());
            case "GetSVFarmerDetails":
            case "GetSVFarmerDetailsForApproval": return svFarmers(pda, method.endsWith("Approval"));
            case "DataAcknowledgementSV":
            case "DataAcknowledgementSVApproval": return legacyAck(method, pda, body);
            case "FOPendingStatus": return foPending(str(in, "Svpdaid"));
            case "GetMasterSyncTableData": {
                Map<String, Object> u = user("Imei", ex.getRequestHeaders().getFirst("IMEI"));
                return json(GSON.toJson(masterTables(u == null ? null : String.valueOf(u.get("PdaId")), str(in, "XmlTableList"))));
            }
            case "DataAcknowledgement":
                if (ex.getRequestHeaders().getFirst("Token") == null) return legacyAck(method, pda, body);
                break;
            default: break;
        }
        // everything below needs the WCF token issued by ValidateUserLogin
        if (!tokenOk(ex)) return envelope("UNAUTHORISED", "Invalid Token", "");
        switch (method) {
            case "GetGeography": return geography(pda);
            case "DataAcknowledgement":
            case "AcknowledgementUnaccessedMasterData":
            case "SyncTableSummaryCounts":
            case "EnableNotificationStatus": return record(method, pda, body, "Success");
            case "GetSegmentationDetailsGeneric": return assignments(pda, false);
            case "GetSegmentationDetailsGenericForExpenses": return assignments(pda, true);
            case "GetMasterSyncTableCountCheck": return envelope("AUTHORISED", "Success", String.valueOf(staleTables(str(in, "XmlTableList")).size()));
            case "GetMasterSyncTableDataAddOn": return masterData(pda, str(in, "XmlTableList"));
            case "GetSpecificMastersGeneric":
            case "GetUnaccessedMasterData":
            case "GetLiveApkURL": return envelope("AUTHORISED", "Success", "");
            case "GetDMLPatches": return patches(pda);
            case "UpdateDMLPatchStatus": return patchAck(in);
            case "GetApplicationPatchingDetails": return appVersion(parts.length > 1 ? parts[1] : "");
            case "RefreshData":
            case "SendLog4Net":
            case "SyncDebugTraceLogger": return refresh(method, pda, in, body);
            case "GetResignedUserStatus": return resignation(parts.length > 1 ? parts[1] : pda);
            case "GetPDFURL": return envelope("AUTHORISED", "Success", getBaseUrl() + "app/live/FileApi/API/PDFDownloader/GetFAActivityDetails/" + str(in, "TransId"));
            default: return envelope("UNAUTHORISED", "Unknown method " + method, "");
        }
    }

    private Reply activate(HttpExchange ex, JsonObject in) {
        String mobile = str(in, "StrMobile");
        String imei = str(in, "IMEINumber");
        Map<String, Object> u = user("Mobile", mobile);
        if (u == null) return envelope("AUTHORISED", "Success", "{\"userid\":0}");
        if (!"Y".equals(u.get("Active"))) return envelope("UNAUTHORISED", "User inactive", "");
        String bound = (String) u.get("Imei");
        boolean update = "UPDATE".equalsIgnoreCase(str(in, "StrName"));
        if (bound != null && !bound.isEmpty() && !bound.equals(imei)) return envelope("PDA ALREADY MAPPED", "PDA ALREADY MAPPED", "");
        if (!update) {
            String mode = str(in, "Mode");
            store.update("UPDATE srv_User SET Imei=?, Mode=?, TrainingStartDate=CASE WHEN ?='' THEN TrainingStartDate ELSE ? END WHERE UserId=?",
                    imei, mode, mode, PmcStore.now(), u.get("UserId"));
        }
        return envelope("AUTHORISED", "Success", GSON.toJson(userDetails(user("UserId", String.valueOf(u.get("UserId"))))));
    }

    private Map<String, Object> userDetails(Map<String, Object> u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userid", u.get("UserId"));
        m.put("username", u.get("UserName"));
        m.put("Password", u.get("Password"));
        m.put("FirstName", u.get("FirstName"));
        m.put("deviceid", String.valueOf(u.get("PdaId")));
        m.put("TerritoryID", u.get("TerritoryID"));
        m.put("Active", "Y".equals(u.get("Active")) && "Y".equals(u.get("ImeiActive")) ? "Y" : "N");
        m.put("PdaUser", "1");
        m.put("RoleId", u.get("RoleId"));
        m.put("UserType", u.get("RoleId"));
        m.put("GeoDisplayName", u.get("GeoDisplayName"));
        m.put("NotificationStatus", u.get("NotificationStatus"));
        m.put("DBURL", getBaseUrl() + "db/" + u.get("PdaId") + "/pmc.sqlite");
        m.put("roleList", store.query("SELECT RoleId, FunctionId FROM srv_RoleFunction WHERE RoleId=?", u.get("RoleId")));
        List<Map<String, Object>> territories = new ArrayList<>();
        for (Map<String, Object> t : store.query("SELECT * FROM srv_Territory WHERE UserId=?", u.get("UserId"))) {
            Map<String, Object> tm = new LinkedHashMap<>();
            tm.put("TerritoryId", t.get("TerritoryId"));
            tm.put("TerritoryName", t.get("TerritoryName"));
            tm.put("RegionId", t.get("RegionId"));
            tm.put("IsActive", "1");
            tm.put("territoryId", t.get("TerritoryId"));
            tm.put("territoryName", t.get("TerritoryName"));
            tm.put("regionId", t.get("RegionId"));
            tm.put("isActive", "1");
            territories.add(tm);
        }
        m.put("territoryList", territories);
        return m;
    }

    private Reply imeiStatus(JsonObject in) {
        Map<String, Object> u = user("PdaId", str(in, "PdaId"));
        if (u == null) return envelope("AUTHORISED", "0|0", "{\"userid\":0}");
        Map<String, Object> d = userDetails(u);
        String imei = str(in, "IMEINumber");
        if (u.get("Imei") == null || !u.get("Imei").equals(imei)) d.put("Active", "N");
        return envelope("AUTHORISED", trainingStatus(u), GSON.toJson(d));
    }

    /** "remaining|total" days of the training period, or "TrainingExpired|0". */
    private static String trainingStatus(Map<String, Object> u) {
        int total = ((Number) u.get("TrainingDays")).intValue();
        long used = 0;
        try {
            long start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse((String) u.get("TrainingStartDate")).getTime();
            used = (System.currentTimeMillis() - start) / 86_400_000L;
        } catch (ParseException | NullPointerException ignored) {
        }
        long left = total - used;
        return left > 0 ? left + "|" + total : "TrainingExpired|0";
    }

    private Reply validateLogin(JsonObject in) {
        Map<String, Object> u = user("UserName", str(in, "UserName"));
        if (u == null) u = user("Mobile", str(in, "Mobile"));
        if (u == null || !PmcStore.samePassword(str(in, "Password"), (String) u.get("Password"))
                || !"Y".equals(u.get("Active"))) {
            return text(200, "");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        store.update("INSERT INTO srv_Token VALUES (?,?,?,?)", token, u.get("PdaId"), "wcf", PmcStore.now());
        return text(200, token);
    }

    private Reply webToken(String body) {
        Map<String, String> form = new HashMap<>();
        for (String kv : body.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) form.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        Map<String, Object> u = user("UserName", form.get("username"));
        if (u == null || !PmcStore.samePassword(form.get("password"), (String) u.get("Password"))) {
            return new Reply(400, "application/json", "{\"error\":\"invalid_grant\"}".getBytes(StandardCharsets.UTF_8));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        store.update("INSERT INTO srv_Token VALUES (?,?,?,?)", token, u.get("PdaId"), "web", PmcStore.now());
        return json("{\"access_token\":\"" + token + "\",\"token_type\":\"bearer\",\"expires_in\":86399}");
    }

    private Reply changePassword(JsonObject in) {
        Map<String, Object> u = user("PdaId", str(in, "Pdaid", "PdaId", "PDAID"));
        if (u == null || !PmcStore.samePassword(str(in, "OldPassword"), (String) u.get("Password"))) {
            return envelope("AUTHORISED", "PasswordMisMatch", "PasswordMisMatch");
        }
        store.update("UPDATE srv_User SET Password=? WHERE UserId=?", str(in, "NewPassword").replaceAll("\\s", ""), u.get("UserId"));
        return envelope("AUTHORISED", "Success", "Success");
    }

    private Reply dynamicPin(String pda, String purpose) {
        Map<String, Object> u = user("PdaId", pda);
        if (u == null) return envelope("AUTHORISED", "InvalidUser", "");
        if (!"MoveToLive".equals(purpose) && !"DeleteDb".equals(purpose)) return envelope("AUTHORISED", "InvalidRequest", "");
        String pin = String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000));
        store.update("INSERT INTO srv_Pin VALUES (?,?,?,?)", u.get("PdaId"), purpose, pin, PmcStore.now());
        return envelope("AUTHORISED", "ValidRequest", pin);
    }

    /** The geography of the user's districts (PmcStore.scope). */
    private Reply geography(String pda) {
        Map<String, Object> sdtv = new LinkedHashMap<>();
        sdtv.put("stateList", store.query("SELECT * FROM StateMaster"));
        sdtv.put("districtList", store.rows("DistrictMaster", pda));
        sdtv.put("mandalList", store.rows("MandalMaster", pda));
        sdtv.put("villageList", store.query("SELECT *, villageId AS VillageID, villageName AS VillageName FROM VillageMaster WHERE "
                + store.scope("VillageMaster"), pda));
        return envelope("AUTHORISED", "Success", GSON.toJson(sdtv));
    }

    /** Assignments not yet handed out, grouped by collection; marked sent so the app's loop ends. */
    private Reply assignments(String pda, boolean expenses) throws IOException {
        JsonObject out = pendingAssignments(pda, expenses ? "Collection='ExpensesFarmerActivityCollection'" : "Collection<>'ExpensesFarmerActivityCollection'");
        return envelope("AUTHORISED", "Success", out.size() == 0 ? "" : gzipBase64(out.toString()));
    }

    /** The device's assignments of the collections that cond picks, not yet handed out, by collection (GetSegmentationDetails' shape). */
    private JsonObject pendingAssignments(String pda, String cond) {
        List<Map<String, Object>> rows = store.query("SELECT rowid AS id, Collection, Row FROM srv_Assignment WHERE Acked=0 AND PdaId=? AND " + cond, pda);
        JsonObject out = new JsonObject();
        for (Map<String, Object> r : rows) {
            String c = (String) r.get("Collection");
            if (!out.has(c)) out.add(c, new JsonArray());
            out.getAsJsonArray(c).add(JsonParser.parseString(((String) r.get("Row")).replace("{TODAY}", PmcStore.now())));
            store.update("UPDATE srv_Assignment SET Acked=1 WHERE rowid=?", r.get("id"));
        }
        return out;
    }

    /** Tables of MasterVersionTrackingSystem newer on the server than in the app's list (all when the list can't be read). */
    private List<Map<String, Object>> staleTables(String xml) {
        Map<String, String> client = new HashMap<>();
        Matcher m = Pattern.compile("<TableName>([^<]*)</TableName>\\s*<Updat\\w*On>([^<]*)</Updat\\w*On>", Pattern.CASE_INSENSITIVE).matcher(xml == null ? "" : xml);
        while (m.find()) client.put(m.group(1).toLowerCase(Locale.ROOT), m.group(2));
        List<Map<String, Object>> stale = new ArrayList<>();
        for (Map<String, Object> t : store.query("SELECT TableName, UpdatedOn FROM MasterVersionTrackingSystem")) {
            String have = client.get(((String) t.get("TableName")).toLowerCase(Locale.ROOT));
            if (client.isEmpty() || have == null || have.compareTo((String) t.get("UpdatedOn")) < 0) stale.add(t);
        }
        return stale;
    }

    private Reply masterData(String pda, String xml) {
        Map<String, Object> out = masterTables(pda, xml);
        return envelope("AUTHORISED", "Success", out.isEmpty() ? "" : GSON.toJson(out));
    }

    /** The stale tables' version rows and the user's rows of them (PmcStore.scope), by table; empty when none is stale. */
    private Map<String, Object> masterTables(String pda, String xml) {
        List<Map<String, Object>> stale = staleTables(xml);
        Map<String, Object> out = new LinkedHashMap<>();
        if (stale.isEmpty()) return out;
        out.put("MasterVersionTrackingSystem", stale);
        for (Map<String, Object> t : stale) {
            String table = (String) t.get("TableName");
            if (!store.columns(table).isEmpty()) out.put(table, store.rows(table, pda));
        }
        return out;
    }

    private Reply patches(String pda) {
        List<Map<String, Object>> rows = store.query("SELECT QueryId, StrQuery, PatchType FROM srv_DmlPatch WHERE Done=0 AND PdaId=?", pda);
        return envelope("AUTHORISED", "Success", rows.isEmpty() ? "" : GSON.toJson(rows));
    }

    private Reply patchAck(JsonObject in) {
        JsonElement ids = get(in, "QueryIDs");
        int n = 0;
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) n += store.update("UPDATE srv_DmlPatch SET Done=1 WHERE QueryId=?", id.getAsString());
        }
        return envelope("AUTHORISED", "Success", String.valueOf(n));
    }

    private Reply appVersion(String version) {
        Map<String, Object> v = store.first("SELECT VersionName, ApkUrl FROM srv_AppVersion");
        if (v == null || "SameVersion".equals(v.get("VersionName")) || version.equals(v.get("VersionName"))) {
            return envelope("AUTHORISED", "Success", "SameVersion");
        }
        return envelope("AUTHORISED", "Success", (String) v.get("ApkUrl"));
    }

    /** Stores the uploaded transactions and acknowledges every row id received, per list. */
    private Reply refresh(String method, String pda, JsonObject in, String body) {
        record(method, pda, body, "");
        Map<String, Object> ack = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (String[] a : ACKS) {
                if (!a[0].equals(e.getKey().toLowerCase(Locale.ROOT))) continue;
                List<String> ids = new ArrayList<>();
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    if (!row.isJsonObject()) continue;
                    String id = str(row.getAsJsonObject(), a[2]);
                    if (id == null || id.isEmpty()) continue;
                    ids.add(id.matches("-?\\d+") ? id : "'" + id.replace("'", "''") + "'");
                    keep(a[0], pda, row.getAsJsonObject());
                }
                if (!ids.isEmpty()) ack.put(a[1], String.join(",", ids));
            }
        }
        return envelope("AUTHORISED", "Success", GSON.toJson(ack));
    }

    /** Rows that other calls serve back: farmers/dealers (mobile lookup), resignations (status) and I2V days (supervisors). */
    private void keep(String list, String pda, JsonObject row) {
        String table = list.equals("farmersmodel") ? "FarmerMaster" : list.equals("dealersmodel") ? "DealerMaster" : null;
        if (table != null) {
            insertRow(table, row);
        } else if (list.equals("resignationdetails")) {
            store.update("INSERT INTO srv_Resignation VALUES (?,?,0,'','')", str(row, "ID"), pda);
        } else if (list.equals("pmcattendancemodel")) {
            attendance(row);
        }
    }

    /** Stores an uploaded row in an app table of the store: those of its fields that are the table's columns. */
    private void insertRow(String table, JsonObject row) {
        List<String> cols = new ArrayList<>();
        List<Object> vals = new ArrayList<>();
        for (String c : store.columns(table)) {
            String v = str(row, c);
            if (v != null) {
                cols.add(c);
                vals.add(v);
            }
        }
        if (!cols.isEmpty()) {
            store.update("INSERT INTO " + table + " (" + String.join(",", cols) + ") VALUES ("
                    + String.join(",", java.util.Collections.nCopies(cols.size(), "?")) + ")", vals.toArray());
        }
    }

    /**
     * An uploaded I2V day (PMCAttendanceDetails, by TransId): a supervisor's approval or rejection
     * of a known day updates it; a new day is kept, and one awaiting approval goes to the field
     * officer's supervisors with their next assignment download.
     */
    private void attendance(JsonObject row) {
        String transId = str(row, "TransId");
        if (store.first("SELECT 1 FROM PMCAttendanceDetails WHERE TransId=?", transId) != null) {
            store.update("UPDATE PMCAttendanceDetails SET IsApproved=?, SVUserId=?, SVApprovedTravel=?, SVApprovedNightHalt=?, SVApprovedDate=?,"
                    + " UpdatedBy=?, Updateddate=? WHERE TransId=?", str(row, "IsApproved"), str(row, "SVUserId"), str(row, "SVApprovedTravel"),
                    str(row, "SVApprovedNightHalt"), str(row, "SVApprovedDate"), str(row, "UpdatedBy"), str(row, "Updateddate"), transId);
            return;
        }
        insertRow("PMCAttendanceDetails", row);
        if ("1".equals(str(row, "IsApproved")) || "2".equals(str(row, "IsApproved"))) return;
        store.update("INSERT INTO srv_Assignment (Collection, PdaId, Row) SELECT 'PmcAttendanceModels', u.PdaId, ? FROM srv_Supervisor s"
                + " JOIN srv_User u ON u.UserId=s.SvUserId WHERE s.FoUserId=?", row.toString(), str(row, "FoUserId"));
    }

    private Reply resignation(String pda) {
        Map<String, Object> r = store.first("SELECT * FROM srv_Resignation WHERE PdaId=? ORDER BY rowid DESC", pda);
        if (r == null) return envelope("AUTHORISED", "Success", "");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", r.get("Id"));
        d.put("pdaid", String.valueOf(r.get("PdaId")));
        d.put("resignationstatus", r.get("resignationstatus"));
        d.put("reviewedbyname", r.get("reviewedbyname"));
        d.put("reviweddate", r.get("reviweddate"));
        return envelope("AUTHORISED", "Success", GSON.toJson(d));
    }

    private Reply expenseApproval(String transIds) throws IOException {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : (transIds == null ? "" : transIds).split(",")) {
            if (!id.trim().isEmpty()) rows.addAll(store.query("SELECT TransId, IsApproved, ApprovedBy FROM srv_ExpenseApproval WHERE TransId=?", id.trim()));
        }
        return envelope("AUTHORISED", "Success", gzipBase64(GSON.toJson(Map.of("ExpenseApprovalStatus", rows))));
    }

    /** GetDealerList: the retailers and distributors of the territory asked for, if it is the user's (PmcRetailersModel). */
    private Reply dealers(String territory, String pda) {
        List<Map<String, Object>> rows = store.query("SELECT ContactId, RetailerCode AS Retailercode, ContactName, MobileNumber, StateId, DistrictId, "
                + "MandalId, villageId AS VillageId, RetailerShopName, MarketName, ContactCode, pType, Longitude, Latitude FROM DealerMaster "
                + "WHERE TerritoryId=? AND " + store.scope("DealerMaster"), territory, pda);
        return rows.isEmpty() ? text(200, NO_DATA) : json(GSON.toJson(rows));
    }

    /** The farmers of the supervisor's territories; for approval, those that a field officer's device registered. */
    private Reply svFarmers(String pda, boolean approval) {
        List<Map<String, Object>> rows = store.query("SELECT FarmerID AS FarmerId, FarmerName, Mobile, villageId AS villageid, VillageName, RespondentNo, "
                + "(SELECT UserId FROM srv_User WHERE PdaId=FarmerMaster.pdaid) AS fouserid FROM FarmerMaster WHERE "
                + store.scope("FarmerMaster") + (approval ? " AND pdaid IS NOT NULL" : ""), pda);
        return rows.isEmpty() ? text(200, NO_DATA) : json(GSON.toJson(rows));
    }

    /** FOPendingStatus: per field officer of the supervisor's territories, farmers his device registered and assignments not yet taken. */
    private Reply foPending(String svPda) {
        return json(GSON.toJson(store.query("SELECT PdaId AS FOPDAID, (SELECT count(*) FROM FarmerMaster WHERE pdaid=srv_User.PdaId) AS FarmerPendingCount, "
                + "(SELECT count(*) FROM srv_Assignment WHERE PdaId=srv_User.PdaId AND Acked=0) AS ActivityPendingCount FROM srv_User WHERE RoleId=1 "
                + "AND UserId IN (SELECT UserId FROM srv_Territory WHERE TerritoryId IN (" + PmcStore.TERRITORIES + "))", svPda)));
    }

    /** SetupPMC's acknowledgements: kept, answered with the word the app looks for. */
    private Reply legacyAck(String method, String pda, String body) {
        record(method, pda, body, "");
        return text(200, "Success");
    }

    // ------------------------------------------------------------------ PMCCMService.svc (promotions, FO tracker)

    private Reply cm(HttpExchange ex, String method, String body) {
        JsonObject in = body.trim().startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
        switch (method) {
            case "GetMasterSyncData": {
                String since = "2000-01-01 00:00:00";
                JsonElement p = get(in, "Promotion");
                if (p != null && p.isJsonArray() && p.getAsJsonArray().size() > 0) {
                    String d = str(p.getAsJsonArray().get(0).getAsJsonObject(), "lastDate");
                    if (d != null) since = d.matches("\\d\\d-\\d\\d-\\d{4}.*")
                            ? d.substring(6, 10) + "-" + d.substring(3, 5) + "-" + d.substring(0, 2) + d.substring(10) : d;
                }
                Map<String, Object> tables = new LinkedHashMap<>();
                List<Map<String, Object>> content = store.query("SELECT *, rowid AS MasterSyncLineId FROM ContentMaster WHERE CreatedDate > ?", since);
                if (!content.isEmpty()) {
                    tables.put("dbo.ContentMasters", content);
                    tables.put("dbo.CategoryMasters", store.query("SELECT *, rowid AS MasterSyncLineId FROM CategoryMaster"));
                    tables.put("dbo.ContentCategoryMappings", store.query("SELECT *, rowid AS MasterSyncLineId FROM ContentCategoryMapping"));
                }
                record(method, str(p != null && p.isJsonArray() && p.getAsJsonArray().size() > 0 ? p.getAsJsonArray().get(0).getAsJsonObject() : in, "pdaId"), body, "");
                return envelope("AUTHORISED", "Success", tables.isEmpty() ? "" : GSON.toJson(tables));
            }
            case "UpdateStatusAfterMasterSync": return record(method, str(in, "pdaid"), body, "Success");
            case "TransactionSync": {
                if (!tokenOk(ex)) return envelope("UNAUTHORISED", "Invalid Token", "");
                record(method, str(in, "pdaId"), body, "");
                JsonObject data = JsonParser.parseString(str(in, "Data")).getAsJsonObject();
                Map<String, Object> ack = new LinkedHashMap<>();
                String[][] lists = {{"foTrackerHeader", "TrackId"}, {"foTrackerDetails", "DetailsId"}, {"errorLogger", "id"},
                        {"usageDetails", "UsageId"}, {"Log4Trace", "CreatedID"}};
                for (String[] l : lists) {
                    List<String> ids = new ArrayList<>();
                    JsonElement arr = get(data, l[0]);
                    if (arr != null && arr.isJsonArray()) {
                        for (JsonElement row : arr.getAsJsonArray()) {
                            String id = row.isJsonObject() ? str(row.getAsJsonObject(), l[1], "id", "Id", "ID") : null;
                            if (id != null) ids.add(id);
                        }
                    }
                    ack.put(l[0], ids);
                }
                return envelope("AUTHORISED", "Success", GSON.toJson(ack));
            }
            default: return envelope("UNAUTHORISED", "Unknown method " + method, "");
        }
    }

    // ------------------------------------------------------------------ file API (multipart uploads), downloads

    private Reply upload(HttpExchange ex, String api, byte[] raw) {
        String token = ex.getRequestHeaders().getFirst("Token");
        if (token == null || store.first("SELECT 1 FROM srv_Token WHERE Token=?", token.replaceFirst("(?i)^bearer ", "").trim()) == null) {
            return new Reply(401, "application/json", "{\"Message\":\"Authorization has been denied for this request.\"}".getBytes(StandardCharsets.UTF_8));
        }
        Map<String, byte[]> parts = multipart(ex.getRequestHeaders().getFirst("Content-Type"), raw);
        String pda = partText(parts, "pdaID");
        for (Map.Entry<String, byte[]> p : parts.entrySet()) {
            store.update("INSERT INTO srv_Upload (Kind, PdaId, Name, Body, ReceivedOn) VALUES (?,?,?,?,?)", api, pda, p.getKey(), p.getValue(), PmcStore.now());
        }
        String status;
        if (api.startsWith("dbupload")) status = parts.containsKey("pdadb") ? "Success" : "Failed";
        else if (api.startsWith("profileupload")) status = "1";
        else status = partText(parts, "imageId");
        return json("[{\"Status\":\"" + (status == null ? "0" : status) + "\"}]");
    }

    /** name -> content of each part of a multipart/form-data body. */
    static Map<String, byte[]> multipart(String contentType, byte[] raw) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!bm.find()) return parts;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(raw, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(raw, start, headEnd - start, StandardCharsets.ISO_8859_1);
            Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (nm.find()) {
                int end = next - 2; // CRLF before the delimiter
                byte[] content = new byte[Math.max(0, end - (headEnd + 4))];
                System.arraycopy(raw, headEnd + 4, content, 0, content.length);
                parts.put(nm.group(1), content);
            }
            pos = next;
        }
        return parts;
    }

    private static String partText(Map<String, byte[]> parts, String name) {
        for (Map.Entry<String, byte[]> p : parts.entrySet()) {
            if (p.getKey().equalsIgnoreCase(name)) return new String(p.getValue(), StandardCharsets.UTF_8).trim();
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Content, POP guides and thumbnails named by the seed: made from their names and types. */
    private Reply file(String name) throws IOException {
        String n = name.toLowerCase(Locale.ROOT);
        String title = name.substring(name.lastIndexOf('/') + 1);
        if (n.endsWith(".zip")) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // a POP guide unzips to <crop>/<start page>; the library holds the shared css and every crop's guide
            List<Map<String, Object>> crops = n.endsWith("pop/library.zip")
                    ? store.query("SELECT CropName, HTMLStartPage FROM POPMaster WHERE Type='Crop'")
                    : store.query("SELECT CropName, HTMLStartPage FROM POPMaster WHERE Type='Crop' AND HTMLZIPURL LIKE ?", "%/" + name);
            try (ZipOutputStream zip = new ZipOutputStream(bos)) {
                if (n.endsWith("pop/library.zip")) {
                    zip.putNextEntry(new ZipEntry("css/pop.css"));
                    zip.write("body{font-family:sans-serif}".getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
                for (Map<String, Object> c : crops) {
                    String crop = String.valueOf(c.get("CropName"));
                    zip.putNextEntry(new ZipEntry(crop.toLowerCase(Locale.ROOT) + "/" + c.get("HTMLStartPage")));
                    zip.write(html("Package of practice: " + crop).getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
                if (crops.isEmpty()) {
                    zip.putNextEntry(new ZipEntry("index.html"));
                    zip.write(html("Package of practice: " + title.replace(".zip", "")).getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
            }
            return new Reply(200, "application/zip", bos.toByteArray());
        }
        if (n.endsWith(".pdf")) return pdf(title);
        if (n.endsWith(".png") || n.endsWith(".jpg")) return new Reply(200, "image/png", png());
        if (n.endsWith(".mp4")) return new Reply(200, "video/mp4", ("stand-in video " + title).getBytes(StandardCharsets.UTF_8));
        return text(404, "not found: " + name);
    }

    /** The expense claim TRANSID as the app uploaded it: one line a field. */
    private Reply claimPdf(String transId) {
        List<String> lines = new ArrayList<>(List.of("Expense claim " + transId));
        for (Map<String, Object> r : uploaded("m.ActivityMasterName AS Activity, a.DisplayNameMobile AS Field, $AttributeValue AS Value, $createddate AS Date",
                "expensesAssignmentActivityDetailsModel", " LEFT JOIN ActivityMaster m ON m.ActivityMasterId=$ActivityMasterId"
                        + " LEFT JOIN ExpenseAttributeMaster a ON a.AttributeId=$AttributeId WHERE CAST($TransId AS TEXT)=? ORDER BY u.Id", transId)) {
            lines.add(r.get("Activity") + " - " + r.get("Field") + ": " + r.get("Value") + " (" + r.get("Date") + ")");
        }
        return pdf(lines.toArray(new String[0]));
    }

    private static Reply pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 18 Tf 50 750 Td");
        for (String line : lines) text.append(" (").append(line.replaceAll("[()\\\\]", "")).append(") Tj 0 -24 Td");
        String stream = text + " ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        List<Integer> offs = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offs.add(sb.length());
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offs) sb.append(String.format("%010d 00000 n \n", o));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return new Reply(200, "application/pdf", sb.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    private static byte[] png() {
        return Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    }

    // ------------------------------------------------------------------ portal, lookup, weather, web pages

    private Reply mandiPrices() {
        Map<String, Object> out = Map.of("Data", Map.of("Table", store.query("SELECT * FROM srv_MandiPrice")));
        return json(GSON.toJson(out));
    }

    private Reply mobileLookup(String path) {
        Matcher m = Pattern.compile("/api/(Farmer|Retailer)/Mobile=?([^/?]*)", Pattern.CASE_INSENSITIVE).matcher(path);
        if (!m.find()) return json("{\"DataCount\":0,\"Data\":[]}");
        List<Map<String, Object>> rows = m.group(1).equalsIgnoreCase("Farmer")
                ? store.query("SELECT FarmerName, Mobile, '' AS ImagePath, TerritoryName, VillageName FROM FarmerMaster WHERE Mobile=?", m.group(2))
                : store.query("SELECT RetailerShopName, MobileNumber, '' AS ImagePath, TerritoryName, VillageName FROM DealerMaster WHERE MobileNumber=?", m.group(2));
        return json(GSON.toJson(Map.of("DataCount", rows.size(), "Data", rows)));
    }

    /** OpenWeatherMap-shaped answers, computed from the coordinates or city asked for. */
    private Reply weather(String path, String query) {
        // Query keys are lower-cased and everything but lat, lon and q is dropped, so appid and
        // units are ignored: any key, or none, gets an answer, unlike OpenWeatherMap, which
        // refuses a request without a valid appid.
        Map<String, String> q = new HashMap<>();
        if (query != null) {
            for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) q.put(kv.substring(0, i).toLowerCase(Locale.ROOT), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        // Every icon path gets the same fixed image, unlike OpenWeatherMap, which serves the
        // picture for the icon code asked for.
        if (path.contains("/img/")) return new Reply(200, "image/png", png());
        // A city given by q does not move the coordinates; they fall back to the fixed defaults,
        // and q only comes back as the name. OpenWeatherMap instead looks the city up and answers
        // for its location.
        double lat = parse(q.get("lat"), 17.385), lon = parse(q.get("lon"), 78.4867);
        String city = q.getOrDefault("q", "Hyderabad");
        long now = System.currentTimeMillis() / 1000;
        if (path.contains("forecast")) {
            JsonArray list = new JsonArray();
            // Eight three-hour steps, and any cnt asked for is ignored; OpenWeatherMap's five-day
            // forecast gives forty steps unless cnt limits them.
            for (int i = 0; i < 8; i++) list.add(weatherItem(lat, lon, now + i * 10800L, i));
            JsonObject o = new JsonObject();
            o.addProperty("cod", "200");
            o.addProperty("cnt", list.size());
            o.add("list", list);
            JsonObject c = new JsonObject();
            c.addProperty("name", city);
            c.addProperty("country", "IN");
            o.add("city", c);
            return json(o.toString());
        }
        JsonObject o = weatherItem(lat, lon, now, 0);
        JsonObject coord = new JsonObject();
        coord.addProperty("lat", lat);
        coord.addProperty("lon", lon);
        o.add("coord", coord);
        JsonObject sys = new JsonObject();
        sys.addProperty("country", "IN");
        // Sunrise and sunset are set six hours either side of the current time, not worked out for
        // the place and date as OpenWeatherMap does.
        sys.addProperty("sunrise", now - 6 * 3600);
        sys.addProperty("sunset", now + 6 * 3600);
        o.add("sys", sys);
        o.addProperty("name", city);
        o.addProperty("cod", 200);
        return json(o.toString());
    }

    private static JsonObject weatherItem(double lat, double lon, long dt, int step) {
        // The temperature is made up from the coordinates and the step, not measured, and units
        // has no effect. With the default coordinates at step 0: 35 - 17.385/3 - 78.4867/100 gives
        // about 28.42, which rounds to 28.4, while OpenWeatherMap would give kelvin unless units
        // asks otherwise.
        double temp = Math.round((35 - Math.abs(lat) / 3 + (step % 4) - Math.abs(lon) / 100) * 10) / 10.0;
        JsonObject main = new JsonObject();
        main.addProperty("temp", temp);
        main.addProperty("temp_min", temp - 2);
        main.addProperty("temp_max", temp + 2);
        main.addProperty("pressure", 1009);
        main.addProperty("humidity", 55 + step);
        JsonObject w = new JsonObject();
        // Every place and time gets the same clear-sky condition, wind and cloud cover.
        w.addProperty("id", 800);
        w.addProperty("main", "Clear");
        w.addProperty("description", "clear sky");
        w.addProperty("icon", "01d");
        JsonArray ws = new JsonArray();
        ws.add(w);
        JsonObject wind = new JsonObject();
        wind.addProperty("speed", 3.5);
        wind.addProperty("deg", 220);
        JsonObject clouds = new JsonObject();
        clouds.addProperty("all", 10);
        JsonObject o = new JsonObject();
        o.addProperty("dt", dt);
        // dt_txt is formatted in the JVM's default time zone, while OpenWeatherMap's dt_txt is in
        // UTC.
        o.addProperty("dt_txt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(dt * 1000)));
        o.add("main", main);
        o.add("weather", ws);
        o.add("wind", wind);
        o.add("clouds", clouds);
        return o;
    }

    /**
     * Web views: each page lists the store's rows for its user (by user id, or by device id where the
     * app sends that) or customer; other pages (quiz) name what was asked for.
     */
    private Reply page(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        String id = path.substring(path.lastIndexOf('/') + 1);
        Map<String, Object> u = store.first("SELECT PdaId FROM srv_User WHERE UserId=?", id);
        String pda = p.matches(".*/(productwisesalesplan|distributorwisesalesplan|faattendencedetails)/.*") || u == null ? id : String.valueOf(u.get("PdaId"));
        String visits = "$createddate AS Date, m.ActivityMasterName AS Activity, a.DisplayNameMobile AS Field, $AttributeValue AS Value";
        String names = " LEFT JOIN ActivityMaster m ON m.ActivityMasterId=$ActivityMasterId LEFT JOIN AttributeMaster a ON a.AttributeId=$AttributeId";
        if (p.contains("/lastvisit/index/")) {
            return table("Last visits of farmer " + id, uploaded(visits, "assignmentActivitiesModel", names
                    + " WHERE $ActivitySegmentId=1 AND CAST($ActivitySegmentValue AS TEXT)=? ORDER BY u.Id DESC", id), "");
        }
        if (p.matches(".*/(retailervisit/index|retailervisit/productinventory|distributorsalesplan/index)/.*")) {
            // the visit form's page: the app asks it to check its entries and hears that the visit may complete
            return table("Visits of " + id, uploaded(visits, "assignmentActivitiesModel", names
                    + " WHERE $ActivitySegmentId IN (2,3) AND CAST($ActivitySegmentValue AS TEXT)=? ORDER BY u.Id DESC", id),
                    "function checkValidation(){if(window.Android){Android.dataSaved(true);Android.moveToVistCompleatepage(true);}return true;}");
        }
        if (p.matches(".*/(summary|farmertargetvsactualsummary)/.*")) {
            return table("Activities of " + pda, uploaded(visits, "assignmentActivitiesModel", names + " WHERE CAST($PdaId AS TEXT)=? ORDER BY u.Id", pda), "");
        }
        if (p.contains("plan/")) {
            return table("Plans of " + pda, uploaded("$StartDate AS Date, a.DisplayNameMobile AS Field, $AttributeValue AS Value", "PJPAssignmentVisitModel",
                    " LEFT JOIN AttributeMaster a ON a.AttributeId=$AttributeId WHERE CAST($PdaId AS TEXT)=? ORDER BY u.Id", pda), "");
        }
        if (p.matches(".*/(attendancereport|faattendencedetails)/index/.*")) {
            List<Map<String, Object>> rows = uploaded("$FromDate AS Date, $ToDate AS ToDate, $LeaveType AS Type, $Remarks AS Remarks",
                    "attendanceModel", " WHERE CAST(coalesce($pdaid, u.PdaId) AS TEXT)=? ORDER BY u.Id", pda);
            rows.addAll(uploaded("$AttendanceDate AS Date, '' AS ToDate, CASE $OnLeave WHEN '1' THEN 'Leave' ELSE 'On Duty' END AS Type,"
                    + " $FoTravel||' km, approved: '||$IsApproved AS Remarks",
                    "pmcattendanceModel", " WHERE CAST(coalesce($PdaId, u.PdaId) AS TEXT)=? ORDER BY u.Id", pda));
            return table("Attendance of " + pda, rows, "");
        }
        if (p.contains("/approveresignations/index/")) {
            return table("Resignations", uploaded("$faname AS Name, $pdaid AS PdaId, $applieddate AS Applied, $reason AS Reason, $lastworkingdate AS LastDay,"
                    + " $description AS Description", "resignationDetails", " ORDER BY u.Id"), "");
        }
        if (p.contains("/usercreation/index/")) {
            return table("Users of " + id, store.query("SELECT v.FirstName AS Name, v.userid AS UserId, v.pdaid AS PdaId, t.TerritoryName AS Territory"
                    + " FROM vwFOstaffDetails v JOIN srv_Territory t ON t.TerritoryId=v.territoryId WHERE t.UserId=?", id), "");
        }
        return new Reply(200, "text/html; charset=utf-8", html(path).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Rows of one list of the RefreshData uploads: columns and the rest of the query name a row's
     * fields as $Field; the list row is r, its upload u.
     */
    private List<Map<String, Object>> uploaded(String columns, String list, String rest, Object... args) {
        String sql = "SELECT " + columns + " FROM srv_Upload u, json_each(CASE WHEN u.Kind='RefreshData' THEN CAST(u.Body AS TEXT) END, '$."
                + list + "') r" + rest;
        return store.query(sql.replaceAll("\\$(\\w+)", "json_extract(r.value,'\\$.$1')"), args);
    }

    /** A page titled TITLE showing the rows as a table, one column a key of the rows, with the page's script. */
    private static Reply table(String title, List<Map<String, Object>> rows, String script) {
        StringBuilder t = new StringBuilder("<table border=\"1\">");
        for (int i = 0; i < rows.size(); i++) {
            if (i == 0) t.append("<tr><th>").append(String.join("</th><th>", rows.get(0).keySet())).append("</th></tr>");
            t.append("<tr>");
            for (Object v : rows.get(i).values()) t.append("<td>").append(v == null ? "" : String.valueOf(v).replace("&", "&amp;").replace("<", "&lt;")).append("</td>");
            t.append("</tr>");
        }
        String page = html(title).replace("</body>", (rows.isEmpty() ? "<p>No data</p>" : t + "</table>") + "</body>");
        if (!script.isEmpty()) page = page.replace("function checkValidation(){return true;}", script);
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** FO tracker report: the days and points that the device sent with TransactionSync. */
    private Reply trackReport(String pda) {
        StringBuilder rows = new StringBuilder();
        for (Map<String, Object> u : store.query("SELECT Body FROM srv_Upload WHERE Kind='TransactionSync' AND PdaId=? ORDER BY Id", pda)) {
            JsonObject data = JsonParser.parseString(str(JsonParser.parseString(new String((byte[]) u.get("Body"), StandardCharsets.UTF_8))
                    .getAsJsonObject(), "Data")).getAsJsonObject();
            for (String list : new String[]{"foTrackerHeader", "foTrackerDetails"}) {
                JsonElement arr = get(data, list);
                if (arr == null || !arr.isJsonArray()) continue;
                for (JsonElement e : arr.getAsJsonArray()) {
                    JsonObject r = e.getAsJsonObject();
                    rows.append("<tr><td>").append(str(r, "TrackId")).append("</td><td>").append(str(r, "StartDate")).append("</td><td>")
                            .append(list.endsWith("Header") ? "day to " + str(r, "EndDate") + ", " + str(r, "FoDistance") + " km"
                                    : str(r, "Latitude") + ", " + str(r, "Longitude")).append("</td></tr>");
                }
            }
        }
        return new Reply(200, "text/html; charset=utf-8", html("FO tracker report " + pda).replace("</body>",
                "<table>" + rows.toString().replace("null", "") + "</table></body>").getBytes(StandardCharsets.UTF_8));
    }

    private static String html(String title) {
        String t = title.replace("<", "&lt;");
        return "<!DOCTYPE html><html><head><title>" + t + "</title><script>function checkValidation(){return true;}</script>"
                + "</head><body><h1>" + t + "</h1></body></html>";
    }

    // ------------------------------------------------------------------ helpers

    private Map<String, Object> user(String column, String value) {
        return value == null ? null : store.first("SELECT * FROM srv_User WHERE " + column + "=?", value);
    }

    /** The device that the request's token was issued to, or null. */
    private String tokenPda(HttpExchange ex) {
        String t = ex.getRequestHeaders().getFirst("Token");
        Map<String, Object> r = t == null ? null : store.first("SELECT PdaId FROM srv_Token WHERE Token=?", t.trim());
        return r == null ? null : String.valueOf(r.get("PdaId"));
    }

    private boolean tokenOk(HttpExchange ex) {
        String t = ex.getRequestHeaders().getFirst("Token");
        return t != null && store.first("SELECT 1 FROM srv_Token WHERE Token=? AND Kind='wcf'", t.trim()) != null;
    }

    private Reply record(String method, String pda, String body, String data) {
        store.update("INSERT INTO srv_Upload (Kind, PdaId, Name, Body, ReceivedOn) VALUES (?,?,?,?,?)", method, pda, method,
                body.getBytes(StandardCharsets.UTF_8), PmcStore.now());
        return envelope("AUTHORISED", "Success", data);
    }

    /** The reply envelope of the PMC services: data is always a string. */
    private static Reply envelope(String status, String message, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("statusMessage", message);
        o.addProperty("data", data == null ? "" : data);
        return json(o.toString());
    }

    private static Reply json(String s) {
        return new Reply(200, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply text(int code, String s) {
        return new Reply(code, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    private static String gzipBase64(String s) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(bos)) {
            gz.write(s.getBytes(StandardCharsets.UTF_8));
        }
        return Base64.getEncoder().encodeToString(bos.toByteArray());
    }

    /** Case-insensitive member lookup: the app's models spell keys in several cases. */
    private static JsonElement get(JsonObject o, String name) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
        return null;
    }

    private static String str(JsonObject o, String... names) {
        for (String n : names) {
            JsonElement e = get(o, n);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return null;
    }

    private static double parse(String s, double dflt) {
        try {
            return s == null ? dflt : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}

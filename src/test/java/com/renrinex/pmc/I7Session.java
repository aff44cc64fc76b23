package com.renrinex.pmc;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import backend.PmcBackend;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.database.DataBaseHandler;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Interim: the field officer's user database and token, until PmcTestSupport.signIn lands in main. */
final class I7Session {

    static PmcBackend signedIn() throws Exception {
        PmcTestSupport.prepareDevice();
        PmcBackend backend = PmcTestSupport.startBackend();
        Field db = DataBaseHandler.class.getDeclaredField("mDatabase");
        db.setAccessible(true);
        db.set(DataBaseHandler.getInstance(), null);
        Field counter = DataBaseHandler.class.getDeclaredField("mOpenCounter");
        counter.setAccessible(true);
        ((java.util.concurrent.atomic.AtomicInteger) counter.get(null)).set(0);
        File file = new File(DataBaseHandler.datapath);
        file.getParentFile().mkdirs();
        try (InputStream in = new URL(backend.getBaseUrl() + "db/5001/pmc.sqlite").openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        String token = post(ConstantsPMC.getInstance().getUrlPMCService(2) + "/ValidateUserLogin",
                "{\"UserName\":\"EMP1001\",\"Password\":\"" + com.renrinex.pmc.utils.Encryption.encrypt("1234").trim() + "\"}");
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            ContentValues u = new ContentValues();
            u.put("userId", 101);
            u.put("pdaID", 5001);
            u.put("userName", "EMP1001");
            u.put("firstName", "Ravi");
            u.put("roleid", 1);
            u.put("active", "Y");
            d.insert("pmcUserDetails", null, u);
            d.execSQL("INSERT INTO ConfigurableLookup (itemKey, itemValue) VALUES ('wcfToken', ?), ('isTrainingORLive', '2')", new Object[]{token});
        }
        ConstantsPMC.reset();
        if (token.isEmpty()) throw new IllegalStateException("sign-in refused");
        return backend;
    }

    static String post(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8").trim();
        }
    }
}

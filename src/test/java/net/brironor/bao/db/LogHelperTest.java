/*
 * Checks the local log database through its DAO. A failed request reported to HttpLogger becomes
 * one row, 404s and cancelled calls add none, and deleteUselessInfo trims the table. Counts are
 * compared with the count taken at the start, since rows from earlier tests may remain. Every DAO
 * call goes through db, which runs it on a fresh single-thread executor and waits for the result.
 */
package net.brironor.bao.db;

import static net.brironor.bao.TestApp.pass;
import static net.brironor.bao.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.entity.db.LogInfoBean;
import net.brironor.bao.http.HttpLogger;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import okhttp3.Request;

/**
 * The local log: failed requests are kept in the database, and only the newest entries stay.
 */
@RunWith(AppTestRunner.class)
public class LogHelperTest {

    @Test
    public void failedRequestIsKeptInTheLog() {
        int before = db(() -> dao().getLogCount());
        Request request = new Request.Builder().url("http://api.service.example/api/user/index?uid=3").build();
        // What the network layer reports when a call to the app's own server fails.
        HttpLogger.log(0, request, new SocketTimeoutException("timeout"));
        // Logging completes off the test thread, so the test polls until exactly one row is added.
        waitFor("the log entry", () -> db(() -> dao().getLogCount()) == before + 1);

        LogInfoBean entry = db(() -> dao().getInfoByLimit(0)).get(0);
        assertEquals("http", entry.getType());
        // The url column holds the path, then @@, then the full URL, an empty response code for
        // the failed call, and the method, one per line.
        assertTrue(entry.getUrl().startsWith("http://api.service.example/api/user/index@@\n完整URL："
                + "http://api.service.example/api/user/index?uid=3\n响应Code：\n请求方式：GET\n"));
        assertEquals("java.net.SocketTimeoutException: timeout", entry.getMessage());
    }

    @Test
    public void notFoundAndCancelledCallsAreNotLoggedAndOnlyTheNewestEntriesStay() {
        Request request = new Request.Builder().url("http://cache.cdn.example/json/x_count.htm").build();
        int before = db(() -> dao().getLogCount());
        HttpLogger.log(404, request, null);
        HttpLogger.log(0, request, new java.io.IOException("Canceled"));
        // Only this marker row is expected, so any logged skipped call would leave the count above
        // before + 1 and the wait would time out.
        LogHelper.bug("marker", "after the skipped ones");
        waitFor("the marker entry", () -> db(() -> dao().getLogCount()) == before + 1);
        assertEquals("marker", db(() -> dao().getInfoByLimit(0)).get(0).getDesc());

        for (int i = 0; i < 310; i++) {
            LogHelper.bug("entry " + i, "");
        }
        waitFor("all entries", () -> db(() -> dao().getLogCount()) >= before + 311);
        long newest = db(() -> dao().getInfoByLimit(0)).get(0).getId();
        db(() -> {
            LogHelper.deleteUselessInfo();
            return null;
        });
        // deleteUselessInfo leaves 301 rows. With rows newest first, getInfoByLimit(300) starts at
        // the 301st newest row, whose id is newest − 300, since ids here rise by one per entry.
        assertEquals(301, (int) db(() -> dao().getLogCount()));
        List<LogInfoBean> last = db(() -> dao().getInfoByLimit(300));
        assertEquals(newest - 300, last.get(0).getId());
        pass(100);
    }

    private static LogDao dao() {
        return DBFactory.Companion.getInstance().getLogDao();
    }

    /** Runs a database call off the main thread, as the app does. */
    private static <T> T db(Callable<T> call) {
        try {
            return Executors.newSingleThreadExecutor().submit(call).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

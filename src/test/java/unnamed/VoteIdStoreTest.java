/*
 * Checks that VoteIdStore reads back the support and oppose id lists separately and in the order
 * written, and that saving a very long support list leaves that list empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import net.brironor.bao.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class VoteIdStoreTest {

    @Test
    public void votesAreKeptPerKindAndAnOverlongListStartsOver() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("votes", Context.MODE_PRIVATE);
        // The store is a process-wide singleton, so every call is handed the same prefs.
        VoteIdStore store = VoteIdStore.getSingleton();
        store.setSupportIdList(prefs, Arrays.asList("11", "12"));
        store.setOpposeIdList(prefs, Arrays.asList("13"));
        assertEquals(Arrays.asList("11", "12"), store.getSupportIdList(prefs));
        assertEquals(Arrays.asList("13"), store.getOpposeIdList(prefs));

        List<String> many = new ArrayList<>();
        // With <= the loop adds 10001 ids, "0" through "10000".
        for (int i = 0; i <= 10000; i++) {
            many.add(String.valueOf(i));
        }
        store.setSupportIdList(prefs, many);
        assertTrue(store.getSupportIdList(prefs).isEmpty());
    }
}

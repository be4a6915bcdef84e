/*
 * Checks that each layout listed by two data binding mapper classes inflates into a non-null
 * binding under the app theme. Layout names come from each mapper's private lookup map, read by
 * reflection. Failures are collected instead of stopping the loop, so one run reports them all,
 * and the total must come to 94.
 */
package net.brironor.bao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Every layout that a module's binder mapper lists inflates through its binding class. */
@RunWith(AppTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyDataBindingLayoutInflatesThroughItsBinding() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (String mapper : new String[]{"net.brironor.bao.DataBinderMapperImpl",
                "net.talnemex.bao.common.DataBinderMapperImpl"}) {
            for (String tag : layoutTags(mapper)) {
                // Keys look like layout/activity_main_0: dropping the layout/ prefix and the
                // two-character suffix leaves activity_main.
                String name = tag.substring("layout/".length(), tag.length() - 2);
                // Yields 0 for an unknown name, which makes the inflate below throw and puts the
                // name in failed.
                int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
                try {
                    ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, new FrameLayout(context), false);
                    assertNotNull(name, binding);
                    count++;
                } catch (RuntimeException | AssertionError e) {
                    failed.add(name + ": " + e);
                }
            }
        }
        assertEquals(String.join("\n", failed), 0, failed.size());
        // Pins the layout count, so adding or removing a binding layout means updating this
        // number.
        assertEquals(94, count);
    }

    @SuppressWarnings("unchecked")
    private static Iterable<String> layoutTags(String mapper) throws Exception {
        Class<?> lookup = Class.forName(mapper + "$InnerLayoutIdLookup");
        Field keys = lookup.getDeclaredField("sKeys");
        keys.setAccessible(true);
        return ((Map<String, Integer>) keys.get(null)).keySet();
    }
}

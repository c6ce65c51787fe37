/*
 * Runs with the system locale set to US English through the en-rUS qualifier, so a switch to
 * LocaleUtil.getLocale(), which these tests expect to be Locale.SIMPLIFIED_CHINESE, can be seen.
 * wrapContext returns a new context when the locale differs and the same instance when it already
 * matches. updateResources changes a given Resources' configuration in place.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

/** Screens run in the app's locale whatever the system's is. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "en-rUS")
public class LocaleUtilTest {

    @Test
    public void wrappedContextUsesTheAppLocale() {
        Context base = ApplicationProvider.getApplicationContext();
        Context wrapped = LocaleUtil.wrapContext("test", base, LocaleUtil.getLocale());

        // The base context is in English, so wrapping has to produce a new context.
        assertNotSame(base, wrapped);
        // Only the first locale in the configuration's list is checked.
        assertEquals(Locale.SIMPLIFIED_CHINESE, wrapped.getResources().getConfiguration().getLocales().get(0));
        // A context that already has the locale is kept as it is.
        assertSame(wrapped, LocaleUtil.wrapContext("test", wrapped, LocaleUtil.getLocale()));
    }

    @Test
    public void updateResourcesSetsTheAppLocale() {
        Resources resources = ApplicationProvider.getApplicationContext().getResources();
        // The application's own Resources object is changed in place; nothing new is returned or
        // checked.
        LocaleUtil.updateResources(resources, LocaleUtil.getLocale());
        assertEquals(Locale.SIMPLIFIED_CHINESE, resources.getConfiguration().getLocales().get(0));
    }
}

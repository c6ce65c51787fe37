/*
 * Checks that the app's resources and R load under Robolectric by inflating the main layout
 * through its generated binding class. A plain Application replaces the app's own application
 * class, so none of the app's start-up code runs.
 */
package com.smart.app.jijia.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.test.core.app.ApplicationProvider;

import com.smart.app.jijia.JJFreeNovel.databinding.ActivityMainBinding;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's resources and R load: a layout inflates through the first commit's binding class. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void mainLayoutInflatesThroughItsBinding() {
        Context context = ApplicationProvider.getApplicationContext();
        // Inflated with no parent; the non-null pager and the matching tabsLayout id show that the
        // binding and R refer to the same resources.
        ActivityMainBinding binding = ActivityMainBinding.inflate(LayoutInflater.from(context));
        assertNotNull(binding.viewPager);
        assertEquals(R.id.tabsLayout, binding.tabsLayout.getId());
    }
}

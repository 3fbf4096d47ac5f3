/*
 * Checks both sides of AppApplication's start-up. The application Robolectric creates from the
 * manifest must be the app's class, must be the context the SDK is configured with, and must have
 * started the SDK. A second instance run as if in the package's ":push" process must leave the SDK
 * unstarted.
 */
package com.talvefen.hmjd.gasfurnace.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.talvefen.sdk.cloud.Cloud;
import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.core.service.manager.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {

    @Test
    public void theApplicationStartsTheSdkInTheMainProcess() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppApplication);
        assertSame(app, Configuration.getContext());
        assertTrue(SdkManager.getInstance(app).isStarted());
    }

    @Test
    public void anotherProcessDoesNotStartTheSdk() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo push = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName() + ":push", Process.myPid(), null);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(push));
        Cloud.reset();

        AppApplication other = new AppApplication();
        // attach is not public, so it is called through reflection with the real base context;
        // without it the new instance would have no context when onCreate runs.
        ReflectionHelpers.callInstanceMethod(Application.class, other, "attach",
                ReflectionHelpers.ClassParameter.from(Context.class, app.getBaseContext()));
        other.onCreate();

        assertFalse(SdkManager.getInstance(app).isStarted());
    }
}

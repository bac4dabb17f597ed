package com.nornetor.newadvantagenx.testing;

import org.junit.runners.model.FrameworkMethod;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner, with the stand-in backend (package stubserver) loaded once for the JVM
 * rather than once per sandbox, so every test talks to the same server. After each test the
 * process-wide singletons of the app and its libraries are cleared, as a new process would start without them.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver")
                .build();
    }

    private static final String[][] SINGLETONS = {
            {"com.calrifen.auth.Auth", "instance"},
            {"com.calrifen.BriveDex", "instance"},
            {"com.calrifen.BriveDex", "mContext"},
            {"com.calrifen.PreferencesStorageManager", "instance"},
            {"com.calrifen.PreferencesStorageManager", "defaultSp"},
            {"sync.SyncManager", "instance"},
            {"com.nornetor.newadvantagenx.sync.SyncService", "syncAdapter"},
            {"androidx.localbroadcastmanager.content.LocalBroadcastManager", "mInstance"},
            {"com.google.android.material.snackbar.SnackbarManager", "snackbarManager"},
    };

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        super.afterTest(method, bootstrappedMethod);
        ClassLoader sandbox = bootstrappedMethod.getDeclaringClass().getClassLoader();
        try {
            for (String[] singleton : SINGLETONS) {
                Field field = Class.forName(singleton[0], false, sandbox).getDeclaredField(singleton[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

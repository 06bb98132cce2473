// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): fetchAndActivate activates the values
// the console holds (stubs' remote_config.json); a key it lacks answers the default set here, or 0/""/false.
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.putAll(values);
        return Tasks.forResult(null);
    }

    /** Activates the console's values and completes on the main looper (true: the active values changed), as the real fetch does. */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            Map<String, String> fetched = consoleValues();
            boolean changed = !fetched.equals(activated);
            activated.clear();
            activated.putAll(fetched);
            source.setResult(changed);
        });
        return source.getTask();
    }

    /** Each parameter as the console serves it: a string, JSON values as their text. */
    private static Map<String, String> consoleValues() {
        Map<String, String> values = new HashMap<>();
        try (Reader file = new InputStreamReader(
                FirebaseRemoteConfig.class.getResourceAsStream("/remote_config.json"), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(file).getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                values.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    public String getString(String key) {
        String value = activated.get(key);
        if (value != null) return value;
        Object fallback = defaults.get(key);
        return fallback == null ? "" : fallback.toString();
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }

    public long getLong(String key) {
        String value = getString(key);
        return value.isEmpty() ? 0L : (long) Double.parseDouble(value);
    }

    public double getDouble(String key) {
        String value = getString(key);
        return value.isEmpty() ? 0.0 : Double.parseDouble(value);
    }
}

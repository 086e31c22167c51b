/*
 * Records app heartbeats in a HeartbeatStore and turns the stored ones into a compressed payload.
 * getPayloadAsync records the current time on the background executor, and getPayload drains the
 * stored entries into base64 text of gzipped JSON. getHeartbeatCode asks the store whether a
 * heartbeat is due and cleans it up if so. Each store access runs inside a block synchronized on
 * this instance, so recording, draining and the due check never interleave.
 */
package app.heartbeat;

import app.component.ComponentBuilder;
import app.component.Dependency;
import app.component.QualifiedType;
import app.concurrent.Background;
import app.provider.DependencyProvider;
import app.time.Clock;

import android.content.Context;
import android.util.Base64OutputStream;

import androidx.core.os.UserManagerCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.f;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeartbeatStorage implements HeartbeatPayloadProvider, HeartbeatController {

    private final Set<UserAgentPublisher> publishers;
    private final DependencyProvider clockProvider;
    private final Context context;
    private final Executor executor;
    private final DependencyProvider storageProvider;

    private HeartbeatStorage(
            Context context,
            String appId,
            Set<UserAgentPublisher> publishers,
            DependencyProvider clock,
            Executor backgroundExecutor) {
        // The lambda delays building the HeartbeatStore until get() is called on the provider,
        // rather than doing it at construction.
        this(
                () -> createStorage(context, appId),
                publishers,
                backgroundExecutor,
                clock,
                context);
    }

    HeartbeatStorage(
            DependencyProvider storageProvider,
            Set<UserAgentPublisher> publishers,
            Executor executor,
            DependencyProvider clockProvider,
            Context context) {

        this.storageProvider = storageProvider;
        this.publishers = publishers;
        this.executor = executor;
        this.clockProvider = clockProvider;
        this.context = context;
    }

    /**
     * Registers this class under both HeartbeatPayloadProvider and HeartbeatController. The
     * factory takes the Executor qualified with Background, an optional Clock provider and the set
     * of UserAgentPublisher instances, and it passes o() of the f dependency as the appId.
     */
    public static ComponentBuilder component() {
        QualifiedType backgroundExecutor = QualifiedType.of(Background.class, Executor.class);
        return ComponentBuilder.create(
                        HeartbeatStorage.class,
                        new Class[] {HeartbeatPayloadProvider.class, HeartbeatController.class})
                .add(Dependency.required(Context.class))
                .add(Dependency.required(f.class))
                .add(Dependency.setOf(UserAgentPublisher.class))
                .add(Dependency.optionalProvider(Clock.class))
                .add(Dependency.requiredQualified(backgroundExecutor))
                .factory(
                        container -> {
                            return new HeartbeatStorage(
                                    container.get(Context.class),
                                    container.get(f.class).o(),
                                    container.setOf(UserAgentPublisher.class),
                                    container.getProvider(Clock.class),
                                    (Executor) container.get(backgroundExecutor));
                        })
                .build();
    }

    private String buildHeartbeatPayload() throws IOException, JSONException {
        synchronized (this) {
            HeartbeatStore store = (HeartbeatStore) storageProvider.get();
            List<HeartbeatEntry> entries = store.getHeartbeats();
            // Entries are cleared right after they are read and inside the same lock, so a
            // heartbeat recorded after this call waits for the next payload.
            store.clearHeartbeats();
            JSONArray heartbeatsJson = new JSONArray();
            for (HeartbeatEntry entry : entries) {
                JSONObject entryJson = new JSONObject();
                entryJson.put("agent", entry.getAgent());
                entryJson.put("dates", new JSONArray(entry.getDates()));
                heartbeatsJson.put(entryJson);
            }
            // With one entry the JSON is {"heartbeats":[{"agent":A,"dates":[...]}],"version":"2"};
            // with no entries heartbeats is an empty array and a payload is still produced.
            JSONObject payload = new JSONObject();
            payload.put("heartbeats", heartbeatsJson);
            payload.put("version", "2");
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            // Both streams must be closed before reading, so the gzip trailer and base64 tail get flushed.
            try (Base64OutputStream base64Stream = new Base64OutputStream(byteStream, 11);
                    GZIPOutputStream gzipStream = new GZIPOutputStream(base64Stream)) {
                // Bytes flow through gzip, then base64, into byteStream. Resources close in
                // reverse order, gzipStream first, so the gzip trailer is base64-encoded before
                // base64Stream finishes.
                gzipStream.write(payload.toString().getBytes("UTF-8"));
            }
            return byteStream.toString("UTF-8");
        }
    }

    private static HeartbeatStore createStorage(Context context, String appId) {
        return new HeartbeatStore(context, appId);
    }

    /**
     * Stores the wall-clock milliseconds together with the Clock's now(). It returns a null Void
     * so the method can serve as the Callable for Tasks.call.
     */
    private Void recordUsage() {
        synchronized (this) {
            HeartbeatStore store = (HeartbeatStore) storageProvider.get();
            long nowMs = System.currentTimeMillis();
            store.recordHeartbeat(nowMs, ((Clock) clockProvider.get()).now());
            return null;
        }
    }

    @Override
    public Task getPayload() {
        // While the user is locked, returns a task already completed with an empty string and does
        // not read storage; otherwise the payload is built on executor.
        return !UserManagerCompat.isUserUnlocked(context)
                ? Tasks.forResult("")
                : Tasks.call(executor, this::buildHeartbeatPayload);
    }

    @Override
    public synchronized HeartbeatController.HeartbeatCode getHeartbeatCode(String tag) {
        long nowMs = System.currentTimeMillis();
        HeartbeatStore store = (HeartbeatStore) storageProvider.get();
        if (store.isDue(nowMs)) {
            store.cleanUp();
            return HeartbeatController.HeartbeatCode.GLOBAL;
        }
        return HeartbeatController.HeartbeatCode.NONE;
    }

    public Task getPayloadAsync() {
        // Completes with null and records nothing when no UserAgentPublisher is registered or the
        // user is locked; only in the remaining case is recordUsage queued on executor.
        return publishers.size() <= 0
                ? Tasks.forResult(null)
                : !UserManagerCompat.isUserUnlocked(context)
                        ? Tasks.forResult(null)
                        : Tasks.call(executor, this::recordUsage);
    }
}

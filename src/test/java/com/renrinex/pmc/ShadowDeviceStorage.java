package com.renrinex.pmc;

import android.os.storage.StorageManager;
import java.io.File;
import java.io.IOException;
import java.util.UUID;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStorageManager;

/**
 * The phone's storage service, which Robolectric leaves out (StorageManager.getUuidForPath and
 * getAllocatableBytes reach a missing system service): the app's data lies on the default volume,
 * whose allocatable bytes are the real free space of the disk under the app's files. Registered for
 * every test in robolectric.properties.
 */
@Implements(StorageManager.class)
public class ShadowDeviceStorage extends ShadowStorageManager {

    @Implementation
    protected UUID getUuidForPath(File path) {
        return StorageManager.UUID_DEFAULT;
    }

    @Implementation
    protected long getAllocatableBytes(UUID uuid) {
        return RuntimeEnvironment.getApplication().getFilesDir().getUsableSpace();
    }

    @Implementation
    protected void allocateBytes(UUID uuid, long bytes) throws IOException {
        if (getAllocatableBytes(uuid) < bytes) throw new IOException("Failed to allocate " + bytes + " bytes");
    }
}

/*
 * Builds one CameraSource for each camera id it is given and keeps them in a map keyed by that id.
 * Every source shares one CamcorderProfileProvider and one CameraManagerCompat, both set up before
 * the loop.
 */
package app.core;

import android.content.Context;
import android.media.CamcorderProfile;

import androidx.camera.core.CameraUnavailableException;

import java.util.HashMap;
import java.util.Set;

public final class CameraSourceFactory implements CameraProvider {
    public final HashMap cameraSources;
    public final CamcorderProfileProvider profileProvider;

    public CameraSourceFactory(Context context, Object cameraManager, Set<String> cameraIds) throws CameraUnavailableException {
        // Forwards both calls straight to the static CamcorderProfile methods, so each source gets
        // profile data through one shared object.
        CamcorderProfileProvider provider = new CamcorderProfileProvider() {
            @Override
            public final CamcorderProfile get(int cameraId, int quality) {
                return CamcorderProfile.get(cameraId, quality);
            }

            @Override
            public final boolean hasProfile(int cameraId, int quality) {
                return CamcorderProfile.hasProfile(cameraId, quality);
            }
        };
        cameraSources = new HashMap<>();
        profileProvider = provider;
        // Uses the passed manager when it already is a CameraManagerCompat; otherwise it creates
        // one bound to the main-thread handler.
        CameraManagerCompat managerCompat = cameraManager instanceof CameraManagerCompat
                ? (CameraManagerCompat) cameraManager
                : CameraManagerCompat.create(context, MainHandler.getMainHandler());
        // The ids come from a Set, so no id is put twice and the map ends up with one entry per
        // id.
        for (String cameraId : cameraIds) {
            cameraSources.put(cameraId, new CameraSource(context, cameraId, managerCompat, profileProvider));
        }
    }
}

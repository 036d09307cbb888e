package com.cyroro.im.ui.camera;

import android.os.Handler;
import android.os.Looper;

/**
 * Orders the work around the camera: tasks posted here run one after another on the main thread,
 * where the camera preview is opened and released.
 */
public class CameraManager {

    private static CameraManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private CameraManager() {
    }

    public static synchronized CameraManager getInstance() {
        if (instance == null) {
            instance = new CameraManager();
        }
        return instance;
    }

    public void post(Runnable task) {
        handler.post(task);
    }
}

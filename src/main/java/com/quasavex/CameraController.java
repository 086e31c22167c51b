/*
 * Holds the app's camera settings in one shared instance and hands live camera work to a
 * CameraPreview implementation chosen at construction. Building the instance reads the default
 * SharedPreferences through AppContext, then picks the implementation from cameraApi; with the
 * default autoSelect it takes the CameraX branch. Setters store a value in a field, persist some
 * values to preferences, and then call start, stop or release on the implementation. Zoom values,
 * the preview view, the timestamp and the facing are read from the implementation, not from local
 * fields.
 */
package com.quasavex;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.ConditionVariable;
import android.preference.PreferenceManager;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.camera.view.transform.CoordinateTransform;

import com.quasavex.utils.AppContext;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CameraController {

    /**
     * Built during class initialization by getInstance. sInstance, declared next without an
     * initializer, keeps the object assigned here because Java's static initialization leaves
     * fields without initializers untouched.
     */
    public static final CameraController INSTANCE = CameraController.getInstance();
    private static CameraController sInstance;
    boolean ready = false;
    Rect regionOfInterest = null;
    Size previewSize;
    boolean customExposure = false;
    Resolution resolution = Resolution.res1280x720;
    CameraFacing facing = CameraFacing.back;
    private CameraApi cameraApi = CameraApi.autoSelect;
    Camera camera = null;
    FlashMode flashMode;
    boolean focusRegion;
    boolean focusLocked = false;
    /**
     * Created open (true), so a block() call returns at once until the variable is closed.
     */
    ConditionVariable cameraLock = new ConditionVariable(true);
    boolean fastMode = false;
    /**
     * Semi-transparent green: alpha 150 of 255 over RGB 50, 205, 50.
     */
    protected int overlayColor = Color.argb(150, 50, 205, 50);
    ExposureMode exposureMode;
    StreamConfigurationMap streamConfig = null;
    int rotation = 0;
    private FocusMode focusMode = FocusMode.DISABLE;
    private int maxZoom = 20;
    private int frameQuality = 115;
    private long timestamp = -1;
    private float previewRatio = -1.0F;
    protected List zoomValueList = new ArrayList();

    protected CoordinateTransform previewTransform;
    protected CoordinateTransform analysisTransform;

    CameraPreview cameraImpl;

    int frameCount = 0;

    boolean cameraStarted;

    boolean customExposureActive = false;

    private NativeLib nativeLib;

    private PerfSettings settings;

    SurfaceHolder surfaceHolder;

    SharedPreferences prefs;

    SharedPreferences.Editor prefsEditor;

    boolean autoFocusSupported = false;

    int focusDelay = 500;

    int frameInterval = 20;

    boolean zoomEnabled = false;

    float zoomStep = 10;

    String zoomValue = "";

    Long customExposureValue = 0L;

    int exposureComp = 0;

    float zoomLevel = 1f;

    boolean autoExposureLock = false;

    String focusModeValue = "auto";

    int sceneMode = 0;

    // Locator overlays drawn on the preview for the codes found; removed with
    // LocatorOverlay.removeOverlays.
    List overlays = new ArrayList();

    boolean highlightEnabled = false;

    // Set once the preview surface exists (camera1) and cleared when it is destroyed.
    boolean surfaceCreated = false;

    boolean stopSynchronously = false;

    // Autofocus: continuous re-triggers after focusDelay; periodic re-triggers every 20 frames,
    // counted in framesSinceAutoFocus.
    boolean autoFocusEnabled = true;
    boolean continuousAutoFocus = true;
    boolean periodicAutoFocus = false;
    boolean autoFocusResetEnabled = false;
    boolean focusTriggered = false;
    int framesSinceAutoFocus = 0;
    // Fixed focus distance, in inches.
    float focusDistance = 0f;

    boolean whiteBalanceEnabled = false;
    String whiteBalance = "auto";

    // ISO as the camera parameters name it, and the sensor sensitivity for manual exposure.
    String isoValue = "100";
    int sensitivity = 100;

    // Sizes chosen for the preview (camera2) and for the decoder frames (camera1).
    int previewWidth = 0;
    int previewHeight = 0;
    int decoderWidth = 0;
    int decoderHeight = 0;

    boolean trackFrames = false;
    int previewCount = 0;

    /**
     * Private, so the only way to get an instance is getInstance through INSTANCE.
     */
    private CameraController() {
        initialize();
    }

    /**
     * Expects range[0] <= range[1]; with range {1, 8}, 0 gives 1, 12 gives 8 and 5 gives 5.
     */
    private int clamp(int x, int range[])
    {
        if (x < range[0])
            return range[0];
        if (x > range[1])
            return range[1];
        return x;
    }

    private PerfSettings getSettings() {
        // Lazily fills settings with PerfSettings.DEFAULT on first use.
        if(settings == null){
            settings = PerfSettings.DEFAULT;
        }

        return settings;
    }

    /**
     * Sets preferences before building the implementation, so the controller passed to the
     * implementation's constructor already has prefs and prefsEditor set.
     */
    private void initialize() {
        getNativeLib();
        getSettings();

        // Runs during class initialization through INSTANCE, so AppContext must already hold a
        // context by then.
        prefs = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext());
        prefsEditor = prefs.edit();

        initCameraImpl();
    }

    /**
     * Resets flash, facing, exposure mode and focus region to their defaults each time, before
     * choosing the implementation.
     */
    private void initCameraImpl() {
        flashMode = FlashMode.off;
        facing = CameraFacing.back;
        exposureMode = ExposureMode.auto;
        focusRegion = false;

        // camera1 maps to CameraV1 and camera2 to Camera2Preview; cameraX and autoSelect both fall
        // through to CameraXController.
        switch (getCameraApi()) {
            case camera1:
                cameraImpl = new CameraV1(this);
                break;
            case camera2:
                cameraImpl = new Camera2Preview(this);
                break;
            case cameraX:
            default:
                cameraImpl = new CameraXController(this);
        }

        zoomValueList = new ArrayList();
    }

    private NativeLib getNativeLib() {
        if (nativeLib == null) {
            nativeLib = NativeLib.INSTANCE;
        }
        return nativeLib;
    }

    private static synchronized CameraController getInstance() {
        if (sInstance == null) {
            sInstance = new CameraController();
        }
        return sInstance;
    }

    /**
     * Takes the bounds from the first and last entries of the implementation's zoom list, so the
     * list must hold numeric strings in ascending order. For example, with entries "1" to "8" and
     * a request of "12", it stores and returns "8" after calling start. A null list returns ""
     * without starting anything. An empty list or a non-numeric value throws.
     */
    protected String setZoomValue(String value) {
        ArrayList availableZoomValues = getZoomValues();

        if (availableZoomValues == null)
            return "";

        int range[] = new int[2];
        range[0] = Integer.parseInt(((String) availableZoomValues.get(0)));
        range[1] = Integer.parseInt(((String) availableZoomValues.get(availableZoomValues.size() - 1)));

        zoomValue = String.valueOf(clamp(Integer.parseInt(value), range));
        cameraImpl.start();

        return zoomValue;
    }

    protected void setRegionOfInterest(int left, int top, int width, int height) {
        Logger.debug("CDL", String.format(Locale.getDefault(), "setDefaultRegionOfInterest(%d, %d, %d, %d)", left, top, width, height));

        // The Rect is created once and then changed in place, so anything holding the reference
        // sees the new bounds.
        if (regionOfInterest == null)
            regionOfInterest = new Rect(0, 0, 0, 0);

        // Turns width and height into edges; for example, (10, 20, 100, 50) gives left 10, top 20,
        // right 110 and bottom 70.
        regionOfInterest.left = left;
        regionOfInterest.right = left + width;
        regionOfInterest.top = top;
        regionOfInterest.bottom = top + height;
    }

    /**
     * The field is always updated, but the value is written under "custom_exposure_val" only while
     * customExposure is on. commit writes synchronously before the implementation is released.
     */
    protected void setCustomExposure(Long value) {
        customExposureValue = value;

        if (customExposure) {
            prefsEditor.putLong("custom_exposure_val", value);
            prefsEditor.commit();
        }
        cameraImpl.release();
    }

    protected Size getCurrentPreviewSize() {
        Logger.debug("CDL", "currentSizeOfDecoderVideo()");
        // Derived from the resolution field through CodeTables, so it reflects the configured
        // resolution (default res1280x720), not a size reported by the camera.
        return CodeTables.resolutionToSize(resolution);
    }

    protected int getMaxZoom() {
        return cameraImpl.getFrameCount();
    }

    protected long getTimestamp() {
        return cameraImpl.getTimestamp();
    }

    protected View getPreview() {
        Logger.debug("CDL", "getCameraPreview()");
        return cameraImpl.getView();
    }

    protected ArrayList getZoomValues() {
        return cameraImpl.getResults();
    }

    protected String getZoomText() {
        return cameraImpl.getLabel();
    }

    public int getMaxZoomLevel() {
        return maxZoom;
    }

    public FocusMode getFocusMode() {
        return focusMode;
    }

    public CameraApi getCameraApi() {
        return cameraApi;
    }

    /**
     * Reads the facing from the implementation, not from the facing field that initCameraImpl
     * sets.
     */
    public CameraFacing getFacing() {
        return cameraImpl.getMode();
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Reports customExposureActive, a flag separate from the customExposure flag that the setters
     * check before persisting.
     */
    public boolean isCustomExposure() {
        return customExposureActive;
    }

    /**
     * Persists under "custom_exposure_comp_val" only while customExposure is off, the opposite
     * condition to setCustomExposure, and then stops the implementation.
     */
    public void setExposureComp(int value) {
        exposureComp = value;

        if (!customExposure) {
            prefsEditor.putInt("custom_exposure_comp_val", value);
            prefsEditor.commit();
        }

        cameraImpl.stop();
    }

    public enum CameraFacing {
        back,
        front
    }

    public enum CameraApi {
        camera1,
        camera2,
        cameraX,
        autoSelect
    }

    public enum FocusMode {
        DISABLE,
        MODE1,
        MODE2,
        AUTO
    }

    public enum ExposureMode {
        auto,
        fixed
    }

    public enum FlashMode {
        off,
        on
    }

    /**
     * Listed from the largest frame size to the smallest.
     */
    public enum Resolution {
        res3840x2160,
        res1920x1080,
        res1280x720,
        res640x360
    }
}

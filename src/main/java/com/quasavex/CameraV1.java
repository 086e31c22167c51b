/*
 * Runs a barcode-style scanning camera on the legacy android.hardware.Camera API. The camera is
 * opened on the decoder's background thread and configured for preview size, focus, metering,
 * flash, white balance, zoom and exposure. It is shown through a SurfaceView wrapped in a
 * RelativeLayout. Preview frames arrive in onPreviewFrame, and the first width*height bytes are
 * copied into a direct buffer that is posted to CdDecoder whenever its decodeState is 1. Shared
 * state (surface holder, sizes, modes, zoom) lives in the CameraController settings object, and
 * camera access is serialized on lock. The preview starts only after the surface exists:
 * surfaceCreated finishes a start that was requested earlier, and surfaceDestroyed stops it.
 */
package com.quasavex;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.quasavex.utils.AppContext;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import logging.Logger2;

/**
 * Serves as the controller's camera implementation and also receives its own preview frames as the
 * Camera.PreviewCallback.
 */
class CameraV1 implements com.quasavex.CameraPreview, Camera.PreviewCallback {

    private static final String TAG = "CDL.Camera1";
    private static final String PREVIEW_TAG = "CDL.CameraPreview";

    /**
     * Null until openCameraSynchronous succeeds; most methods use it inside try blocks, so calls
     * made before opening end in a logged error instead of a thrown one.
     */
    private Camera camera;
    private CameraPreview preview;
    private RelativeLayout previewLayout;
    /**
     * Shared with CameraController, which also reaches back to this object through
     * settings.cameraImpl.
     */
    private CameraController settings;
    /**
     * Index passed to Camera.open; getFrameCount rereads this camera's CameraInfo by this index,
     * and it defaults to 0 before any open.
     */
    private int cameraId;
    private List flashModes;
    /**
     * Guards opening, starting and stopping the preview, focus mode changes and frame processing;
     * the monitor is reentrant, so processPreviewFrame can call setFocusMode while holding it.
     */
    private final Object lock = new Object();
    /**
     * Supported focus modes read at open time; setFocus2 consults it, and it is null until a
     * camera has opened.
     */
    private List focusModes = null;
    /**
     * True from a successful autoFocus request until its callback fires, so stopCameraPreview2
     * knows whether cancelAutoFocus is needed.
     */
    private boolean autoFocusing = false;

    @Override
    public CameraController.CameraFacing getMode() {

        return this.settings.facing;
    }
    /**
     * Only registers itself on the settings so onMeasure and setFocus2 can reach it; the camera is
     * not opened here.
     */
    public CameraV1(CameraController settings){

        this.settings = settings;
        this.settings.cameraImpl = this;

    }
    /**
     * Camera.Area coordinates span -1000 to 1000 on each axis, so the rectangle from -250 to 250
     * is a centred square a quarter of the frame's width and height, with weight 1. It is applied
     * only when the device reports metering-area support.
     */
    private void setCenterMetering() {
        final ArrayList<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();
        Rect areaRect1 = new Rect(-250, -250, 250, 250);
        meteringAreas.add(new Camera.Area(areaRect1, 1));
        try {
            Camera.Parameters parameters = this.camera.getParameters();
            if (parameters.getMaxNumMeteringAreas() > 0) {
                parameters.setMeteringAreas(meteringAreas);
            }
            this.camera.setParameters(parameters);
        }
        catch (Exception e) {
            Logger2.error(TAG, "Error in setCenterMetering(): " + e.getMessage());
        }
    }

    /**
     * Applies device-specific string keys, changing each one only when the device advertises the
     * matching values key. EIS, OIS and ZSL are set through their own helpers, and each helper
     * reads and writes parameters separately, before the local copy is written at the end.
     */
    private void setGalaxyParameters() {
        try {
            Camera.Parameters parameters = this.camera.getParameters();
            String phaseAfValues = parameters.get("phase-af-values");
            String phaseAf = parameters.get("phase-af");
            if (phaseAfValues != null && !phaseAf.equals("on")) {
                parameters.set((String)"phase-af", (String)"on");
            }
            String meteringValues = parameters.get("metering-values");
            String autoExposureValues = parameters.get("auto-exposure-values");
            String metering = parameters.get("metering");
            // Spot metering is chosen when either the metering-values or the auto-exposure-values
            // list is non-empty and metering is not already spot.
            if ((meteringValues != null && !meteringValues.isEmpty() || autoExposureValues != null && !autoExposureValues.isEmpty()) && !metering.equals("spot")) {
                parameters.set((String)"metering", (String)"spot");
            }
            String denoiseValues = parameters.get("denoise-values");
            String denoise = parameters.get("denoise");
            if (denoiseValues != null && !denoiseValues.isEmpty() && !denoise.equals("denoise-off")) {
                parameters.set((String)"denoise", (String)"denoise-off");
            }
            // Electronic stabilization is turned off either way; optical stabilization is left on
            // only on devices not flagged by isSamsungBeepDevice.
            if (!ScanFeedback.isSamsungBeepDevice()) {
                this.setEis(false);
                this.setOis(true);
            } else {
                this.setEis(false);
                this.setOis(false);
            }
            this.setZsl(true);
            this.camera.setParameters(parameters);
        }
        catch (Exception e) {
            Logger2.error(TAG, "Error in setGalaxyParameters(): " + e.getMessage());
        }
    }

    /**
     * Requests a one-shot focus only when a camera is open, its focus mode is "auto" and the
     * preview is running. A null focus mode from getFocusMode fails the equals check. autoFocusing
     * is set only after the request returns, so it stays false if autoFocus throws.
     */
    private void startAutoFocus() {
        Logger2.info(TAG, "startAutoFocus() mCamera=" + this.camera + " mFocusMode=" + settings.exposureMode + " mPreviewStarted=" + this.previewStarted);
        if (this.camera != null && "auto".equals(this.getFocusMode()) && this.previewStarted) {
            try {
                Logger2.info(TAG, "mCamera.autoFocus(autoFocusCallback)");
                this.camera.autoFocus(this.autoFocusCallback);
                this.autoFocusing = true;
            }
            catch (Exception e) {
                Logger2.error(TAG, "mCamera.autoFocus(autoFocusCallback): " + e.getMessage());
            }
        } else {
            Logger2.info(TAG, "Skipping mCamera.autoFocus(autoFocusCallback)");
        }
    }

    /**
     * Clears the frame callback except on excluded devices. Those devices register the callback
     * once at open and not at preview start, so it survives stop and restart cycles.
     */
    private void stopCameraPreviewSynchronous() {
        Logger2.info(TAG, "stopCameraPreviewSynchronous()");
        try {
            Object object = this.lock;
            synchronized (object) {
                if (this.camera == null) {
                    Logger2.error(TAG, "stopCameraPreviewSynchronous(): mCamera is null!");
                    return;
                }
                if (!ScanFeedback.isExcludedDevice()) {
                    Logger2.info(TAG, "mCamera.setPreviewCallback(null)");
                    this.camera.setPreviewCallback(null);
                }
                Logger2.info(TAG, "mCamera.stopPreview()");
                this.camera.stopPreview();
                this.autoFocusing = false;
            }

        }
        catch (Exception e) {
            Logger2.error(TAG, "Error in stopCameraPreviewSynchronous(): " + e.getMessage());
        }
    }

    /**
     * Ends the focus cycle. With continuousAutoFocus on, it schedules autoFocusRunnable on the
     * background thread after settings.focusDelay, which loops focusing for as long as
     * startAutoFocus's conditions keep holding.
     */
    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            CameraV1.this.autoFocusing = false;
            Logger2.info(TAG, "onAutoFocus(success " + success + ")");
            CameraController settings = CameraV1.this.settings;
            if (settings.continuousAutoFocus) {
                CdDecoder.sharedInstance.postBackgroundDelayed(CameraV1.this.autoFocusRunnable, settings.focusDelay);
            }
        }
    };

    /**
     * Also run synchronously from processPreviewFrame on the frame thread, not only from the
     * delayed post.
     */
    private Runnable autoFocusRunnable = new Runnable(){
        @Override
        public void run() {
            Logger2.info(TAG, "doAutoFocus.run()");
            CameraV1.this.startAutoFocus();
        }
    };

    private byte[] frameBuffer;
    /**
     * Direct buffer holding one byte per pixel of the latest copied frame; the decode handler
     * reads it later, after processPreviewFrame has posted it.
     */
    private ByteBuffer grayBuffer;

    /**
     * Set by startCameraPreview2 and cleared by stopCameraPreview2, so a surface created after a
     * start request can still finish starting the preview.
     */
    private boolean previewWanted = false;

    /**
     * True only after camera.startPreview has returned; it is cleared at the start of a stop,
     * before the camera is actually stopped.
     */
    private boolean previewStarted = false;

    /**
     * Holds the negated view translation computed in onMeasure. For example, a 1125-pixel-wide
     * view in a 1080-pixel window is translated by -22.5, and 22 is stored here.
     */
    private int offsetX = 0;
    private int offsetY = 0;
    /**
     * Reallocates only when the pixel count changes, so steady-state frames reuse both buffers.
     * For example, a 1280x720 preview needs 921600 bytes each.
     */
    private void allocateBuffers(int width, int height) {
        int bufferSize = width * height;
        long start = System.currentTimeMillis();
        if (this.frameBuffer == null || this.frameBuffer.length != bufferSize) {
            this.frameBuffer = new byte[bufferSize];
            this.grayBuffer = ByteBuffer.allocateDirect(bufferSize);
        }
        long duration = System.currentTimeMillis() - start;
        Logger2.debug(TAG, "Allocation time " + duration + " ms");
    }

    /**
     * Writes the mode under lock and then calls startAutoFocus, which only acts when the mode is
     * "auto". Returns true whenever nothing threw; with no camera, the dereference fails and false
     * is returned.
     */
    private boolean setFocusMode(String focusMode) {
        try {
            Object object = this.lock;
            synchronized (object) {
                Camera.Parameters parameters = this.camera.getParameters();
                parameters.setFocusMode(focusMode);
                this.camera.setParameters(parameters);
                this.startAutoFocus();
            }

            return true;
        }
        catch (Exception e) {
            Logger2.error(TAG, "Error in setFocusMode(" + focusMode + "): " + e.getMessage());
        }
        return false;
    }

    /**
     * Uses the standard video-stabilization flag, guarded by the device's support query;
     * parameters are written back either way.
     */
    private void setEis(boolean on) {
        try {
            Camera.Parameters parameters = this.camera.getParameters();
            if (parameters.isVideoStabilizationSupported()) {
                parameters.setVideoStabilization(on);
            }
            this.camera.setParameters(parameters);
        }
        catch (Exception e) {
            Logger2.error(TAG, "Error in setEIS(" + on + "): " + e.getMessage());
        }
    }

    /**
     * Driven by the device string "ois-supported". When that key is missing the lookup yields
     * null, the call lands in the catch block and nothing is written.
     */
    private void setOis(boolean on) {
        try {
            Camera.Parameters parameters = this.camera.getParameters();
            // Turning OIS on selects the "still" mode; turning it off writes the integer 0 to the
            // same key.
            if (parameters.get("ois-supported").equals("true")) {
                if (on) {
                    parameters.set((String)"ois", (String)"still");
                } else {
                    parameters.set((String)"ois", (int)0);
                }
            }
            this.camera.setParameters(parameters);
        }
        catch (Exception e) {
            Logger2.error(TAG, "Error in setOIS(" + on + "): " + e.getMessage());
        }
    }

    /**
     * Zero shutter lag is touched only when the device advertises zsl-values.
     */
    private void setZsl(boolean on) {
        try {
            Camera.Parameters parameters = this.camera.getParameters();
            if (parameters.get("zsl-values") != null) {
                if (on) {
                    parameters.set((String)"zsl", (String)"on");
                } else {
                    parameters.set((String)"zsl", (String)"off");
                }
            }
            this.camera.setParameters(parameters);
        }
        catch (Exception e) {
            Logger2.error(TAG, "Error in setZSL(" + on + "): " + e.getMessage());
        }
    }

    /**
     * Returns null when no camera is open or reading fails, and callers compare against it with
     * "auto".equals.
     */
    private String getFocusMode() {
        try {
            return this.camera.getParameters().getFocusMode();
        }
        catch (Exception e) {
            Logger2.error(TAG, "Error in getFocusMode(): " + e.getMessage());
        }
        return null;
    }
    /**
     * SurfaceView whose holder callbacks drive the preview lifecycle. It sizes itself to cover its
     * parent at the camera image's aspect ratio and centres the overflow with a translation.
     */
    public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

        /**
         * Publishes the holder through settings so startCameraPreview2 can attach it to the
         * camera. Type 3 is SURFACE_TYPE_PUSH_BUFFERS, required for camera preview on old platform
         * versions.
         */
        private CameraPreview(Context context) {
            super(context);
            Logger2.info(PREVIEW_TAG, "CameraPreview(Context)");
            CameraV1.this.settings.surfaceHolder = this.getHolder();
            CameraV1.this.settings.surfaceHolder.addCallback(this);
            CameraV1.this.settings.surfaceHolder.setType(3);
        }

        private void restartPreviewIfNeeded() {
            if (CameraV1.this.previewWanted && !CameraV1.this.previewStarted) {
                CameraV1.this.startCameraPreview2();
            }
        }

        /**
         * getSize goes through isActive, so measuring can open the camera and block while it
         * opens. Measurement is skipped when no size is available.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            Logger2.info(PREVIEW_TAG, "onMeasure()");
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int windowWidth = this.getMeasuredWidth();
            int windowHeight = this.getMeasuredHeight();
            Logger2.info(PREVIEW_TAG, "onMeasure(): super-measured size: " + windowWidth + " x " + windowHeight);
            Size imageSize = CameraV1.this.settings.cameraImpl.getSize();
            if (imageSize == null) {
                return;
            }
            int imageWidth = imageSize.getWidth();
            int imageHeight = imageSize.getHeight();
            // getFrameCount returns the display orientation in degrees; at 90 or 270 the camera
            // axes are swapped to match the screen, so a 1280x720 preview becomes 720x1280.
            int rotation = CameraV1.this.getFrameCount();
            if (rotation == 90 || rotation == 270) {
                int tmp = imageWidth;
                imageWidth = imageHeight;
                imageHeight = tmp;
            }
            Logger2.info(PREVIEW_TAG, "onMeasure(): camera image size: " + imageWidth + " x " + imageHeight);
            // Fill the window while keeping the camera image's aspect ratio
            int finalWidth = 0;
            int finalHeight = 0;
            // Cross-multiplied aspect test. For a 1080x2000 window and a 720x1280 image,
            // 1080*1280=1382400 is less than 2000*720=1440000, so the height is filled (2000) and
            // the width becomes 2000*720/1280=1125.
            if (windowWidth * imageHeight < windowHeight * imageWidth) {
                finalHeight = windowHeight;
                finalWidth = windowHeight * imageWidth / imageHeight;
            } else {
                finalWidth = windowWidth;
                finalHeight = windowWidth * imageHeight / imageWidth;
            }
            this.setMeasuredDimension(finalWidth, finalHeight);
            Logger2.info(PREVIEW_TAG, "onMeasure: window final size: " + finalWidth + " x " + finalHeight);
            // The view is never smaller than the window, so these offsets are zero or negative.
            // Translating by them centres the oversized view, here by (1080-1125)/2 = -22.5.
            float offsetX = (windowWidth - finalWidth) / 2.0f;
            float offsetY = (windowHeight - finalHeight) / 2.0f;
            CameraV1.this.offsetX = (int)(- offsetX);
            CameraV1.this.offsetY = (int)(- offsetY);
            Logger2.info(PREVIEW_TAG, String.format(Locale.getDefault(),"onMeasure: offset %f %f", new Object[]{Float.valueOf(offsetX), Float.valueOf(offsetY)}));
            this.setTranslationX(offsetX);
            this.setTranslationY(offsetY);
        }

        /**
         * Reapplies display orientation on every size or rotation change; with no camera open, the
         * exception is logged and ignored.
         */
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Logger2.info(PREVIEW_TAG, "surfaceChanged(" + width + ", " + height + ")");
            int degrees = CameraV1.this.getFrameCount();
            try {
                CameraV1.this.camera.setDisplayOrientation(degrees);
            }
            catch (Exception ex) {
                Logger2.error(PREVIEW_TAG, "setDisplayOrientation() is called on a null Camera1 object");
            }
        }

        /**
         * The flag is set before restartPreviewIfNeeded, because startCameraPreview2 only attaches
         * the display and starts the preview when surfaceCreated is true.
         */
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Logger2.info(PREVIEW_TAG, "surfaceCreated()");
            CameraV1.this.settings.surfaceCreated = true;
            this.restartPreviewIfNeeded();
        }

        /**
         * The stop also clears previewWanted, so a later surfaceCreated will not restart the
         * preview unless startCameraPreview2 is called again. settings.stopSynchronously decides
         * whether this callback waits for the stop.
         */
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Logger2.info(PREVIEW_TAG, "surfaceDestroyed");
            CameraV1 p = CameraV1.this;
            p.settings.surfaceCreated = false;
            p.stopCameraPreview2(p.settings.stopSynchronously);
        }
    }

    /**
     * Runs on the main thread, posted by onPreviewFrame. It hands the settings' overlay list to
     * LocatorOverlay.removeOverlays.
     */
    private void dispatchFrameListeners() {
        List frameListenersSnapshot = this.settings.overlays;
        LocatorOverlay.removeOverlays(frameListenersSnapshot);
    }


    /**
     * Scans every camera under lock and skips those whose facing (0 back, 1 front) does not match
     * settings.facing. A missing CAMERA permission throws inside the try and is only logged for
     * that index. The result is whether a camera ended up open.
     */
    private boolean openCameraSynchronous() {
        Logger2.info(TAG, "openCameraSynchronous()");

        Object object = this.lock;
        synchronized (object) {
            int cameraCount = Camera.getNumberOfCameras();
            for (int i = 0; i < cameraCount; ++i) {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == 0 && this.settings.facing != CameraController.CameraFacing.back) continue;
                if (cameraInfo.facing == 1 && this.settings.facing != CameraController.CameraFacing.front) continue;
                Logger2.info(TAG, "mCamera = Camera.open(" + i + ")");
                try {
                    if (ContextCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                            throw new SecurityException("Requires camera permission to be " +
                                    "granted.");
                    }
                    this.camera = Camera.open(i);
                    if (this.camera != null) {
                        this.cameraId = i;
                        this.settings.camera = this.camera;
                        Camera.Parameters p = this.camera.getParameters();
                        this.flashModes = p.getSupportedFlashModes();
                        this.focusModes = p.getSupportedFocusModes();
                        // Excluded devices get their frame callback here, once, instead of at
                        // every preview start.
                        if (ScanFeedback.isExcludedDevice()) {
                            Logger2.info(TAG, "mCamera.setPreviewCallback(this)");
                            this.camera.setPreviewCallback(this);
                        }
                        // The preview size is chosen before the preview starts. Preview creation
                        // is posted to the main handler because it builds views; focus, metering
                        // and vendor tuning follow on this thread.
                        this.setDecoderResolution2(this.settings.resolution);
                        CdDecoder.sharedInstance.mainHandler.post(new Runnable(){

                            @Override
                            public void run() {
                                Logger2.info(TAG, "getCameraPreview().requestLayout();");
                                CameraV1.this.startCameraPreview2().requestLayout();
                            }
                        });
                        this.setCenterFocus();
                        this.setCenterMetering();
                        if (ScanFeedback.isSamsungFlagship()) {
                            this.setGalaxyParameters();
                        } else {
                            this.setEis(true);
                        }
                        continue;
                    }
                    Logger2.error(TAG, "Could not open camera!");
                    return false;
                }
                catch (Exception exception) {
                    Logger2.error(TAG, "Camera.open(): " + exception.getMessage());
                }
            }
            return this.camera != null;
        }
    }

    /**
     * Same centred square as setCenterMetering, in the -1000 to 1000 area coordinate space,
     * applied only when the device supports focus areas.
     */
    private void setCenterFocus() {
        ArrayList<Camera.Area> focusAreas = new ArrayList<>();
        Rect area = new Rect(-250, -250, 250, 250);
        focusAreas.add(new Camera.Area(area, 1));
        try {
            Camera.Parameters parameters = this.camera.getParameters();
            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(focusAreas);
            }
            this.camera.setParameters(parameters);
        }
        catch (Exception e) {
            Logger2.error(TAG, "Error in setCenterFocus(): " + e.getMessage());
        }
    }

    /**
     * Zoom ratios are in hundredths, so 1.7 becomes 170. A miss in the binary search maps to the
     * next higher ratio: with ratios [100,150,200], -3 becomes index 2 (2.0x). Out-of-range values
     * return before settings.zoomLevel changes, and a null range ends in the catch.
     */
    public void setZoom(float zoomVal) {
        try {
            float[] zoomRanges = this.getZoomRange();
            if (zoomVal > zoomRanges[1] || zoomVal < zoomRanges[0]) {
                Logger2.error(TAG, "Passed zoom value in setZoom is not in " + "the supported range");
                return;
            }
            Camera.Parameters parameters = this.camera.getParameters();
            int zoomValToCompare = (int)(zoomVal * 100.0f);
            this.settings.zoomLevel = zoomVal;
            // binarySearch needs this int array to be ascending, which holds for the camera's
            // ratio list that getZoomRange also reads first-to-last.
            int[] zoomRatios = new int[parameters.getZoomRatios().size()];
            for (int i = 0; i < parameters.getZoomRatios().size(); ++i) {
                zoomRatios[i] = (int)parameters.getZoomRatios().get(i);
            }
            int insertionPoint = Arrays.binarySearch(zoomRatios, zoomValToCompare);
            int zoomIndex = 0;
            zoomIndex =  insertionPoint < 0 ?  Math.abs(insertionPoint) - 1 :  insertionPoint;
            // Guards the index against the device's maximum zoom step before it is written.
            if (zoomIndex > parameters.getMaxZoom() || zoomIndex < 0) {
                return;
            }
            parameters.setZoom(zoomIndex);
            this.camera.setParameters(parameters);
        }
        catch (Exception e) {
            Logger2.error(TAG, "Error in setting Camera Zoom: " + e.getMessage());
        }
    }

    /**
     * Records the requested resolution even when no camera is open, so a later open can apply it.
     * If no close preview size exists, the decoder dimensions fall back to the target size and the
     * camera is left unchanged.
     */
    public void setDecoderResolution2(CameraController.Resolution resolution) {
        Logger2.info(TAG, "setDecoderResolution(" + (Object)((Object)resolution) + ")");
        this.settings.resolution = resolution;
        if (this.camera == null) {
            return;
        }
        try {
            Size targetSize = CodeTables.resolutionToSize(resolution);
            Size bestSize = CodeTables.getClosestPreviewSize2(this.camera, targetSize.getWidth(), targetSize.getHeight());
            if (bestSize == null) {
                Logger2.info(TAG, "Could not retreive best size in setDecoderResolution");
                this.settings.decoderHeight = targetSize.getHeight();
                this.settings.decoderWidth = targetSize.getWidth();
                return;
            }
            this.settings.decoderWidth = bestSize.getWidth();
            this.settings.decoderHeight = bestSize.getHeight();
            Camera.Parameters p = this.camera.getParameters();
            Logger2.info(TAG, "p.setPreviewSize(" + bestSize.getWidth() + ", " + bestSize.getHeight() + ")");
            p.setPreviewSize(bestSize.getWidth(), bestSize.getHeight());
            this.settings.previewSize = bestSize;
            this.camera.setParameters(p);
            // Picture size is set in its own try, so a device that rejects it keeps the preview
            // size already written.
            try {
                p.setPictureSize(bestSize.getWidth(), bestSize.getHeight());
                this.camera.setParameters(p);
            }
            catch (Exception ex) {
                Logger2.error(TAG, "Could not set picture size to match preview size: " + ex.getMessage());
            }
        }
        catch (Exception ex) {
            Logger2.error(TAG, "setDecoderResolution(" + (Object)((Object)resolution) + "):" + ex.getMessage());
        }
    }

    /**
     * FlashMode.on maps to torch and off to "off"; for any other value the parameters are written
     * back unchanged. The mode is stored in settings only after parameters are read, and only
     * RuntimeException is caught.
     */
    public void setTorch2(CameraController.FlashMode flashMode) {
        Logger2.info(TAG, "setTorch(" + (Object)((Object)flashMode) + ")");
        if (this.camera == null) {
            return;
        }
        try {
            Camera.Parameters p = this.camera.getParameters();
            this.settings.flashMode = flashMode;
            switch (flashMode) {
                case on: {
                    Logger2.debug(TAG, "parameters.setFlashMode(FLASH_MODE_TORCH)");
                    p.setFlashMode("torch");
                    break;
                }
                case  off: {
                    Logger2.debug(TAG, "parameters.setFlashMode(FLASH_MODE_OFF)");
                    p.setFlashMode("off");
                }
            }
            this.camera.setParameters(p);
        }
        catch (RuntimeException ex) {
            Logger2.error(TAG, "Could not set flash mode to " + (Object)((Object)flashMode) + ":" + ex.getMessage());
        }
    }

    /**
     * Disabling only clears the stored flag and leaves the camera's current white balance as it
     * was; with no camera, the failure is logged.
     */
    public void setWhiteBalance(boolean enabled, String whiteBalance) {
        try {
            Camera.Parameters params = this.camera.getParameters();
            if (params != null) {
                if (enabled) {
                    params.setWhiteBalance(whiteBalance);
                    this.camera.setParameters(params);
                    this.settings.whiteBalanceEnabled = true;
                    this.settings.whiteBalance = whiteBalance;
                } else {
                    this.settings.whiteBalanceEnabled = false;
                }
            }
        }
        catch (Exception ex) {
            Logger2.error(TAG, "Could not set White Balance mode to " + whiteBalance + ":" + ex.getMessage());
        }
    }

    /**
     * Runs under lock from onPreviewFrame. The frame is copied only when decodeState is 1, and
     * decodeState is reset to 0 before the decode is posted, so later frames skip copying until it
     * becomes 1 again. Decoding itself runs later on the decoder's handler.
     */
    void processPreviewFrame(byte[] data) {
        Logger2.debug(TAG, "cameraV1 onPreviewFrame2()");
        CdDecoder decoder = CdDecoder.sharedInstance;
        if (!decoder.isEnabled()) {
            Logger2.debug(TAG, "onPreviewFrame2 dropping frame while decoding is disable");
            return;
        }
        long start = System.currentTimeMillis();
        Camera.Size videoSize = this.camera.getParameters().getPreviewSize();
        final int width = videoSize.width;
        final int height = videoSize.height;
        this.allocateBuffers(width, height);
        // 1 while the decoder waits for a new frame
        if (decoder.decodeState == 1) {
            ((Buffer) this.grayBuffer).rewind();
            // Copies the first width*height bytes, which are the luminance plane of the default
            // NV21 preview format. The rewinds make writing start at 0 and leave position 0 for
            // the decoder. Casting to Buffer avoids the covariant ByteBuffer.rewind overload,
            // which is missing on older runtimes.
            this.grayBuffer.put(data, 0, width * height);
            ((Buffer) this.grayBuffer).rewind();
        }
        long duration = System.currentTimeMillis() - start;
        Logger2.debug(TAG, "NV21 to grayscale conversion time " + duration + " ms");
        if (!decoder.isEnabled()) {
            Logger2.debug(TAG, "onPreviewFrame2 dropping frame while decoding is disable");
            return;
        }
        CameraController controller = CameraController.INSTANCE;
        // Counts frames per focus mode: MODE1 adds only a success, while MODE2 adds both a success
        // and a failure.
        if (controller.getFocusMode() == CameraController.FocusMode.MODE1) {
            ScanStats.getInstance().successCount++;
        }
        if (controller.getFocusMode() == CameraController.FocusMode.MODE2) {
            ScanStats stats = ScanStats.getInstance();
            ++stats.successCount;
            ++stats.failCount;
        }
        if (decoder.decodeState == 1) {
            decoder.decodeState = 0;
            CameraController settings = this.settings;
            // In periodic mode the focus is retriggered once framesSinceAutoFocus reaches 20; the
            // counter grows by one per copied frame. In continuous mode, every copied frame
            // retriggers it.
            if (settings.periodicAutoFocus) {
                if (settings.framesSinceAutoFocus >= 20) {
                    this.setFocusMode("auto");
                    this.autoFocusRunnable.run();
                }
                ++this.settings.framesSinceAutoFocus;
            } else if (settings.continuousAutoFocus) {
                this.setFocusMode("auto");
                this.autoFocusRunnable.run();
            }
            // width and height are captured as finals, but the buffer is read from the field when
            // the task runs. The task rechecks isEnabled because decoding may be disabled by then.
            decoder.decodeHandler.post(new Runnable(){

                @Override
                public void run() {
                    CdDecoder decoder = CdDecoder.sharedInstance;
                    if (!decoder.isEnabled()) {
                        Logger2.debug(TAG, "onPreviewFrame2 dropping frame while decoding is disable");
                        return;
                    }
                    ByteBuffer buffer = CameraV1.this.grayBuffer;
                    decoder.decodeBuffer(buffer, width, height, width);
                }
            });
        }
    }

    /**
     * isActive may open the camera first. With continuousAutoFocus on, every mode maps to "auto".
     * Otherwise only the auto exposure mode is handled, preferring continuous-picture over
     * continuous-video. Other values, or neither mode being supported, return false and leave
     * settings.exposureMode unchanged.
     */
    public boolean setFocus2(CameraController.ExposureMode exposureMode) {
        Logger2.info(TAG, "cameraV1 setFocus(" + (Object)((Object)exposureMode) + ")");
        if (!this.settings.cameraImpl.isActive()) {
            return false;
        }
        try {
            if (this.settings.continuousAutoFocus) {
                Logger2.info(TAG, "setFocusMode(FOCUS_MODE_AUTO)");
                this.setFocusMode("auto");
                this.settings.exposureMode = exposureMode;
                return true;
            }
            switch (exposureMode) {
                case auto: {
                    if (this.focusModes.contains("continuous-picture")) {
                        Logger2.info(TAG, "setFocusMode(FOCUS_MODE_CONTINUOUS_PICTURE)");
                        if (this.setFocusMode("continuous-picture")) {
                            this.settings.exposureMode = exposureMode;
                            return true;
                        }
                    }
                    if (this.focusModes.contains("continuous-video")) {
                        Logger2.info(TAG, "setFocusMode(FOCUS_MODE_CONTINUOUS_VIDEO)");
                        if (this.setFocusMode("continuous-video")) {
                            this.settings.exposureMode = exposureMode;
                            return true;
                        }
                    }
                    break;
                }
            }
            return false;
        }
        catch (Exception ex) {
            Logger2.error(TAG, "setFocus: " + ex.getMessage());
            return false;
        }
    }

    /**
     * previewWanted is cleared first so a later surfaceCreated will not restart the preview.
     * previewStarted is cleared before the camera stops, so a second call returns early. In the
     * asynchronous case the real stop runs on the background thread.
     */
    public void stopCameraPreview2(boolean synchronous) {
        Logger2.info(TAG, "stopCameraPreview(synchronous " + synchronous + ")");
        this.previewWanted = false;
        if (this.camera == null || !this.previewStarted) {
            Logger2.info(TAG, "stopCameraPreview(): Preview is already stopped");
            return;
        }
        this.previewStarted = false;
        if (this.autoFocusing) {
            this.camera.cancelAutoFocus();
            Logger2.info(TAG, "cancelled auto focus");
        }
        try {
            if (synchronous) {
                this.stopCameraPreviewSynchronous();
            } else {
                CdDecoder.sharedInstance.postBackground(new Runnable(){

                    @Override
                    public void run() {
                        CameraV1.this.stopCameraPreviewSynchronous();
                    }
                });
            }
        }
        catch (Exception e) {
            Logger2.error(TAG, "Error in stopCameraPreview(): " + e.getMessage());
        }
    }

    /**
     * Returns [min, max] exposure compensation in device steps, or null when no camera is open or
     * reading fails.
     */
    public int[] getExposureCompensationRange2() {
        try {
            int[] exposureCompRange = new int[2];
            Camera.Parameters parameters = this.camera.getParameters();
            int maxExpComp = parameters.getMaxExposureCompensation();
            int minExpComp = parameters.getMinExposureCompensation();
            exposureCompRange[0] = minExpComp;
            exposureCompRange[1] = maxExpComp;
            return exposureCompRange;
        }
        catch (Exception e) {
            Logger2.error(TAG, "Error in getExposureCompensationRange(): " + e.getMessage());
        }
        return null;
    }

    /**
     * Reads the first and last entries of the ascending ratio list, so ratios 100 through 400 give
     * [1.0, 4.0]. Returns null if reading fails.
     */
    public float[] getZoomRange() {
        try {
            List zoomRatios = this.camera.getParameters().getZoomRatios();
            float[] zoomRanges = new float[]{(float)((Integer)zoomRatios.get(0)) / 100.0f, (float)((Integer)zoomRatios.get(zoomRatios.size() - 1)) / 100.0f};
            return zoomRanges;
        }
        catch (Exception e) {
            Logger2.error(TAG, "Error in retrieving Zoom Ratios: " + e.getMessage());
        }
        return null;
    }

    /**
     * Builds the preview view on first use and returns its layout. The camera preview starts only
     * when the surface already exists; otherwise previewWanted stays true and surfaceCreated
     * completes the start. Once started, the stored torch, focus, white balance and exposure
     * settings are reapplied. A missing camera is logged and the layout is still returned.
     */
    public View startCameraPreview2() {
        Logger2.info(TAG, "startCameraPreview()");
        this.previewWanted = true;
        if (this.preview == null) {
            this.preview = new CameraPreview(AppContext.getContext());
            if (this.previewLayout == null) {
                this.previewLayout = new RelativeLayout(AppContext.getContext());
                this.previewLayout.addView((View)this.preview, 0);
            }
        }
        if (this.previewStarted && this.previewLayout != null) {
            Logger2.info(TAG, "startPreview() preview already started");
            return this.previewLayout;
        }
        try {
            Object object = this.lock;
            synchronized (object) {
                Logger2.info(TAG, "mHolder " + this.settings.surfaceHolder);
                Logger2.info(TAG, "mSurfaceCreated " + this.settings.surfaceCreated);
                // The display is attached only when a surface exists, because the holder has no
                // surface to draw into before surfaceCreated.
                if (this.settings.surfaceHolder != null && this.settings.surfaceCreated) {
                    Logger2.info(TAG, "mCamera.setPreviewDisplay(mHolder)");
                    this.camera.setPreviewDisplay(this.settings.surfaceHolder);
                }
                int degrees = this.getFrameCount();
                Logger2.info(TAG, "mCamera.setDisplayOrientation(" + degrees + ")");
                this.camera.setDisplayOrientation(degrees);
                Logger2.report("Camera Running", "Camera1");
                // Reapplies the stored zoom level, which setZoom validates against the device
                // range.
                this.setZoom(this.settings.zoomLevel);
                if (this.settings.surfaceCreated) {
                    Logger2.info(TAG, "mCamera.startPreview()");
                    this.camera.startPreview();
                    this.previewStarted = true;
                    this.setTorch2(this.settings.flashMode);
                    this.setFocus2(this.settings.exposureMode);
                    this.setWhiteBalance(this.settings.whiteBalanceEnabled, this.settings.whiteBalance);
                    if (!this.settings.customExposure) {
                        // The saved value is clamped to the device range: with range [-12, 12], a
                        // saved 20 becomes 12. stop() is what writes settings.exposureComp to the
                        // camera.
                        this.settings.exposureComp = this.settings.prefs
                                .getInt("custom_exposure_comp_val", 0);
                        if (this.settings.exposureComp >= this.getExposureCompensationRange2()[1]) {
                            this.settings.exposureComp = this.getExposureCompensationRange2()[1];
                        } else if (this.settings.exposureComp <= this.getExposureCompensationRange2()[0]) {
                            this.settings.exposureComp = this.getExposureCompensationRange2()[0];
                        }

                        stop();
                    }
                }
                // Non-excluded devices register the frame callback here, on every start, matching
                // its removal in stopCameraPreviewSynchronous.
                if (!ScanFeedback.isExcludedDevice()) {
                    Logger2.info(TAG, "mCamera.setPreviewCallback(this)");
                    this.camera.setPreviewCallback(this);
                }
            }

        }
        catch (Exception e) {
            Logger2.error(TAG, "startCameraPreview: " + e.getMessage());
        }
        return this.previewLayout;
    }

    /**
     * The first call creates the view through startCameraPreview2, which also tries to start the
     * preview.
     */
    @Override
    public View getView() {
        if (this.previewLayout == null) {
            this.previewLayout = (RelativeLayout)this.startCameraPreview2();
        }
        return this.previewLayout;
    }

    @Override
    public long getTimestamp() {
        return 0;
    }

    /**
     * Goes through isActive, so it can open the camera and wait; returns the current preview size,
     * or null when no camera could be opened or reading fails.
     */
    @Override
    public Size getSize() {
        if (!this.isActive()) {
            return null;
        }
        try {
            Camera.Size cameraSize = this.camera.getParameters().getPreviewSize();
            return new Size(cameraSize.width, cameraSize.height);
        }
        catch (Exception e) {
            Logger2.error(TAG, "Error in getPreviewSize(): " + e.getMessage());
        }
        return null;
    }

    /**
     * Returns the device's raw "iso" parameter string, or an empty string when reading fails.
     */
    @Override
    public String getLabel() {
        try {
            String isoValue = this.camera.getParameters().get("iso");
            return isoValue;
        }
        catch (Exception e) {
            Logger2.error(TAG, "Error in getSensitivityBoostValue: " + e.getMessage());
        }
        return "";
    }

    /**
     * Writes settings.exposureComp to the camera. Devices reporting a 0-to-0 range or a
     * non-positive step are treated as lacking exposure compensation and are left unchanged.
     */
    @Override
    public void stop() {
        try {
            Camera.Parameters parameters = this.camera.getParameters();
            int minExposure = parameters.getMinExposureCompensation();
            int maxExposure = parameters.getMaxExposureCompensation();
            float step = parameters.getExposureCompensationStep();
            if (maxExposure == 0 && minExposure == 0) {
                return;
            }
            if (step <= 0.0f) {
                return;
            }
            parameters.setExposureCompensation(this.settings.exposureComp);
            this.camera.setParameters(parameters);
        }
        catch (Exception e) {
            Logger2.error(TAG, "Error in setExposureCompensation(): " + e.getMessage());
        }
    }

    /**
     * Splits the device's comma-separated iso-values string, so "auto,100,200" becomes [auto, 100,
     * 200], without trimming spaces. An absent or empty string gives an empty list, and a read
     * failure gives null.
     */
    @Override
    public ArrayList getResults() {
        try {
            String isoValues = this.camera.getParameters().get("iso-values");
            if (isoValues == null || isoValues.equals("")) {
                return new ArrayList();
            }
            String[] value = isoValues.split(",");
            ArrayList exposureIsoValues = new ArrayList();
            int i = 0;
            while (i < value.length) {
                String temp = String.copyValueOf(value[i].toCharArray());
                exposureIsoValues.add(temp);
                ++i;
            }
            return exposureIsoValues;
        }
        catch (Exception e) {
            Logger2.error(TAG, "Error in retrieving ISO values: " + e.getMessage());
        }
        return null;
    }

    /**
     * Writes settings.isoValue to the device's "iso" key; the failure is only logged.
     */
    @Override
    public void start() {
        try {
            Camera.Parameters param = this.camera.getParameters();
            param.set("iso", this.settings.isoValue);
            this.camera.setParameters(param);
        }
        catch (Exception e) {
            Logger2.error(TAG, "Error in setting Sensitivity Boost(ISO): " + e.getMessage());
        }
    }

    /**
     * Despite its name, this opens the camera on demand. It first waits up to 5 s on
     * settings.cameraLock and continues even on timeout. On the background thread it opens
     * directly, since a posted task there could not run while this thread waits. Other threads
     * post the open and wait up to 5 s, then report success only if it finished and a camera
     * exists.
     */
    @Override
    public synchronized boolean isActive() {
        Logger2.info(TAG, "openCamera()");
        if (!this.settings.cameraLock.block(5000)) {
            Logger2.error(TAG, "openCamera(): Timeout waiting for camera to close!");
        }
        if (this.camera != null) {
            return true;
        }
        if (Thread.currentThread() == CdDecoder.sharedInstance.backgroundThread) {
            Logger2.warn(TAG, "openCamera() called on background thread!");
            return this.openCameraSynchronous();
        }
        final CountDownLatch latch = new CountDownLatch(1);
        // One-element array so the posted runnable can hand its result back to the waiting thread.
        final boolean[] ret = new boolean[1];
        CdDecoder.sharedInstance.postBackground(new Runnable(){

            @Override
            public void run() {
                ret[0] = CameraV1.this.openCameraSynchronous();
                latch.countDown();
            }
        });
        Logger2.info(TAG, "Waiting for camera to open...");
        try {
            latch.await(5000, TimeUnit.MILLISECONDS);
            return ret[0] && this.camera != null;
        }
        catch (InterruptedException e) {
            Logger2.error(TAG, "Timeout waiting for camera to open");
            return false;
        }
    }

    @Override
    public void release() {
    }

    /**
     * Computes the display orientation for setDisplayOrientation from the display rotation
     * (ROTATION_0 to 3 map to 0 to 270 degrees) and the sensor orientation. For a back camera at
     * 90 with display rotation 90, (90-90+360)%360 gives 0.
     */
    @Override
    public int getFrameCount() {
        Object displayWm = AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (displayWm == null) {
            return 0;
        }
        WindowManager wm = (WindowManager)displayWm;
        int degrees = 0;
        int rotation = wm.getDefaultDisplay().getRotation();
        switch (rotation) {
            case 0: {
                degrees = 0;
                break;
            }
            case 1: {
                degrees = 90;
                break;
            }
            case 2: {
                degrees = 180;
                break;
            }
            case 3: {
                degrees = 270;
            }
        }
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(this.cameraId, cameraInfo);
        Logger2.info(TAG, "Camera rotation " + cameraInfo.orientation);
        Logger2.info(TAG, "Display rotation " + degrees);
        // Front cameras are mirrored
        if (cameraInfo.facing == 1) {
            degrees = cameraInfo.orientation + degrees;
            return (360 - degrees % 360) % 360;
        }
        degrees = cameraInfo.orientation - degrees;
        return (degrees + 360) % 360;
    }

    /**
     * Ignores frames from any Camera other than the current one and frames arriving while decoding
     * is disabled. Overlay handling is posted to the main thread, and the frame itself is
     * processed here under lock, with any failure logged.
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        Logger2.debug(TAG, "onPreviewFrame()");
        if (camera != this.camera) {
            Logger2.error(TAG, "Got preview frame for wrong camera!");
            return;
        }
        CdDecoder decoder = CdDecoder.sharedInstance;
        if (!decoder.isEnabled()) {
            Logger2.debug(TAG, "onPreviewFrame(): Dropping frame while decoding is disable");
            return;
        }
        List frameListenersSnapshot = this.settings.overlays;
        if (frameListenersSnapshot != null && frameListenersSnapshot.size() > 0) {
            try {
                new Handler(Looper.getMainLooper()).post(() -> dispatchFrameListeners());
            }
            catch (Exception e) {
                Logger2.error(TAG, e.getMessage());
            }
        }
        try {
            Object object = this.lock;
            synchronized (object) {
                this.processPreviewFrame(data);
            }
        }
        catch (Exception e) {
            Logger2.error(TAG, "Error in onPreviewFrame:" + e.getMessage());
        }
    }

}

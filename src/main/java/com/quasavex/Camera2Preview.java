package com.quasavex;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.quasavex.utils.AppContext;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import logging.Logger2;

/**
 * Implements CameraPreview on the camera2 API, and the constructor registers the instance as
 * config.cameraImpl. startPreview2, stopCameraPreview3, releaseCamera2 and
 * releaseCameraSynchronous2 synchronize on this instance, and the nested calls among them re-enter
 * the same monitor.
 */
class Camera2Preview implements CameraPreview
{
    /**
     * Size of the TextureView surface as reported by onSurfaceTextureAvailable. It is null before
     * the first surface and after the surface is destroyed, and configurePreviewSize does nothing
     * while it is null.
     */
    private Size surfaceSize;
    /**
     * Camera output size chosen for the SurfaceTexture. Null means no size has been chosen yet,
     * and startPreview2 then stops at its size step. It is cleared when the surface is destroyed
     * so the next surface triggers a fresh choice, and onMeasure reads it to size the view.
     */
    private Size previewSize;
    private CameraTextureView preview;
    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    private CameraCharacteristics characteristics;
    /**
     * Rebuilt from the preview template on every successful pass of startPreview2. Every setter
     * below changes this builder and then resubmits it, so a setting survives only until the next
     * preview start. It is null before the first start.
     */
    private CaptureRequest.Builder requestBuilder;
    /**
     * Closed and nulled inside imageLock by stopCameraPreviewSynchronous3.
     */
    private ImageReader imageReader;
    private RelativeLayout container;
    private CameraController config;
    /**
     * Counted down by onOpened or onError, so the wait in isActive ends as soon as either callback
     * arrives. A latch fires only once, so isActive replaces it before each openCamera call.
     */
    private CountDownLatch openLatch = new CountDownLatch(1);

    private CameraManager cameraManager;
    /**
     * Held by the frame listener while a frame is processed and by stopCameraPreviewSynchronous3
     * while the reader is closed. Closing the reader therefore waits for any frame that is being
     * copied.
     */
    private final Object imageLock = new Object();
    private StreamConfigurationMap configMap;
    /**
     * A new array is created for each frame by imageToYuvBytes.
     */
    private byte[] frameBytes;
    /**
     * Direct buffer that is reused while the frame length stays the same. The decode runnable
     * reads whatever this field holds when that runnable actually runs.
     */
    private ByteBuffer frameBuffer;

    // flag to indicate preview or decoding should be running
    private boolean previewWanted = false;
    // flag to indicate preview is running
    private boolean previewStarted = false;
    /**
     * Set in onMeasure to the negated centering translation of the enlarged view.
     */
    private int offsetX = 0;
    private int offsetY = 0;

    // Camera is opened asynchronously
    private CameraDevice.StateCallback deviceStateCallback = new CameraDevice.StateCallback()
    {
        @Override
        public void onClosed(CameraDevice camera)
        {
            Logger2.info("CDL.Camera2", "onClosed(" + camera + ")");
        }

        @Override
        public void onDisconnected(CameraDevice camera)
        {
            Logger2.info("CDL.Camera2", "onDisconnected(" + camera + ")");
            // Closes the device and clears the field, so the next isActive call opens the camera
            // again instead of returning early.
            cameraDevice.close();
            cameraDevice = null;
        }

        @Override
        public void onError(CameraDevice camera, int error)
        {
            Logger2.info("CDL.Camera2", "onError(" + camera + ", error " + error + ")");

            // Releases the thread waiting in isActive at once instead of after its 5 second
            // timeout. The field is cleared, so that wait reports failure.
            openLatch.countDown();
            cameraDevice = null;
            // Maps the error code to a readable name for the log only. Any code not listed keeps
            // the name ERROR_UNKNOWN.
            String errorName = "ERROR_UNKNOWN";
            if (error == CameraDevice.StateCallback.ERROR_CAMERA_IN_USE)
                errorName = "ERROR_CAMERA_IN_USE";
            else if (error == CameraDevice.StateCallback.ERROR_MAX_CAMERAS_IN_USE)
                errorName = "ERROR_MAX_CAMERAS_IN_USE";
            else if (error == CameraDevice.StateCallback.ERROR_CAMERA_DISABLED)
                errorName = "ERROR_CAMERA_DISABLED";
            else if (error == CameraDevice.StateCallback.ERROR_CAMERA_DEVICE)
                errorName = "ERROR_CAMERA_DEVICE";
            else if (error == CameraDevice.StateCallback.ERROR_CAMERA_SERVICE)
                errorName = "ERROR_CAMERA_SERVICE";
            Logger2.info("CDL.Camera2", "onError(" + errorName + ")");
            // Closes the device passed in, because the field has already been set to null.
            camera.close();
        }

        @Override
        public void onOpened(CameraDevice camera)
        {
            Logger2.info("CDL.Camera2", "onOpened(" + camera + ")");
            // The field is stored before the latch is released, so isActive sees a non-null device
            // right after its await returns.
            cameraDevice = camera;
            openLatch.countDown();

            // Starts the preview now if startPreview2 was asked for earlier, before the camera had
            // opened.
            startPreviewIfRequested();
        }
    };

    /**
     * Called on the CdDecoder background handler for each frame that the one-image ImageReader
     * delivers.
     */
    private final ImageReader.OnImageAvailableListener imageListener = new ImageReader.OnImageAvailableListener()
    {
        /**
         * clear out overlay frame
         *
         */
        private void clearOverlays()
        {
            // if we have a custom exposure adjustment
            if(config.isCustomExposure())
            {
                // Removes the overlays here only when config reports custom exposure. processImage
                // also posts an unconditional removal as soon as a frame arrives.
                LocatorOverlay.removeOverlays(config.overlays);
            }
        }

        @Override
        public void onImageAvailable(ImageReader reader)
        {
            Logger2.debug("CDL.Camera2", "onImageAvailable(ImageReader)");
            try
            {
                synchronized(imageLock)
                {
                    // Frame copying runs under imageLock, so stopCameraPreviewSynchronous3 cannot
                    // close the reader in the middle of a frame.
                    processImage(reader);

                    // if overlays are present, remove them after a certain amount of time
                    List<?> overlaysWithId = config.overlays;
                    if ((overlaysWithId != null ) && overlaysWithId.size() > 0)
                    {
                        try
                        {
                            ImageReader.OnImageAvailableListener onImageAvailableListener = this;
                            // Schedules a second overlay removal on the main looper 300 ms after
                            // this frame.
                            new Handler(Looper.getMainLooper()).postDelayed(() -> clearOverlays(), 300);
                        }
                        catch(Exception ex)
                        {
                            Logger2.error("CDL.Camera2", ex.getMessage());
                        }
                    }
                }
            }
            catch(Exception ex)
            {
                // Exception and Error are both logged and swallowed, so a failing frame never
                // propagates out of the handler callback.
                Logger2.error("CDL.Camera2", "Error in onPreviewFrame: " + ex.getMessage());
            }
            catch(Error err)
            {
                Logger2.error("CDL.Camera2", "Error in onPreviewFrame: " + err.getMessage());
            }
        }
    };

    /**
     * Receives results only for requests that are submitted with it. In this file those are the
     * one-shot capture after each preview start, and the repeating requests set on the auto-focus
     * paths. The plain repeating request at the end of onConfigured passes null.
     */
    CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback()
    {
        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result)
        {
            Logger2.info("CDL.Camera2", "onCaptureCompleted");
            super.onCaptureCompleted(session, request, result);
            // A completed result (type 1) updates the sensor statistics as well as the auto-focus
            // tracking.
            processCaptureResult(result, 1);
        }

        @Override
        public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure)
        {
            Logger2.info("CDL.Camera2", "onCaptureFailed");
            super.onCaptureFailed(session, request, failure);
        }

        @Override
        public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult)
        {
            Logger2.info("CDL.Camera2", "onCaptureProgressed");
            super.onCaptureProgressed(session, request, partialResult);
            // A partial result (type 0) is used only for auto-focus state tracking.
            processCaptureResult(partialResult, 0);
        }

        @Override
        public void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId)
        {
            Logger2.info("CDL.Camera2", "onCaptureSequenceAborted");
            super.onCaptureSequenceAborted(session, sequenceId);
        }

        @Override
        public void onCaptureSequenceCompleted(CameraCaptureSession session, int sequenceId, long frameNumber)
        {
            Logger2.info("CDL.Camera2", "onCaptureSequenceCompleted");
            super.onCaptureSequenceCompleted(session, sequenceId, frameNumber);
        }

        @Override
        public void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber)
        {
            Logger2.info("CDL.Camera2", "onCaptureStarted");
            super.onCaptureStarted(session, request, timestamp, frameNumber);
        }
    };

    /**
     * Sends one auto-focus trigger (START, then IDLE) and, while autoFocusEnabled is set,
     * schedules itself again after focusDelay. This makes a periodic loop on the background
     * handler.
     */
    private Runnable autoFocusRunnable = new Runnable()
    {
        public void run() {

            Logger2.info("CDL.Camera2", "doAutoFocus.run()");
            // Does nothing before the first preview start or after the preview has stopped,
            // because there is then no builder or live session to send on.
            if (requestBuilder == null || !previewStarted)
                return;

            try
            {
                // trigger auto-focus only once until a focus result resets the flag
                if(!config.focusTriggered)
                {
                    // The flag is set before sending, so further runs send no new trigger until
                    // processCaptureResult sees a focused, locked or inactive state and clears the
                    // flag.
                    config.focusTriggered = true;

                    // trigger the autofocus
                    requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
                    Logger2.info("CDL.Camera2", "CONTROL_AF_TRIGGER = CONTROL_AF_TRIGGER_START");
                    // START is sent as a single capture, without a callback.
                    captureSession.capture(requestBuilder.build(), null, CdDecoder.sharedInstance.backgroundHandler);
                    // reset the trigger
                    requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
                    // The trigger goes back to IDLE and is sent at once, so later repeating
                    // requests built from the same builder do not resend START on every frame.
                    captureSession.capture(requestBuilder.build(), null, CdDecoder.sharedInstance.backgroundHandler);
                }


                if(config.autoFocusEnabled)
                {
                    // Keeps the periodic loop going. It stops once autoFocusEnabled is false or
                    // the preview is no longer started.
                    scheduleAutoFocus();
                }
            }
            catch(Exception ex)
            {
                Logger2.error("CDL.Camera2", "mCameraDevice.autoFocus(autoFocusCallback): " + ex.getMessage());
            }

        }
    };

    // use this field to only log af_state changes
    int lastAfState = -1;

    @Override
    public CameraController.CameraFacing getMode()
    {
        return config.facing;
    }

    public Camera2Preview(CameraController cameraController)
    {
        // The instance is registered on config.cameraImpl before setupPreview, because
        // configurePreviewSize and onMeasure pass config.cameraImpl to CodeTables. setupPreview
        // then opens the camera through isActive, which can block for up to about 10 seconds: 5 s
        // on the camera lock plus 5 s on the open latch.
        config = cameraController;
        config.cameraImpl = this;

        setupPreview();
    }

    private void logFocusCalibration()
    {
        try
        {
            // If the key is missing, unboxing null throws, and the catch logs the key as not
            // supported.
            int status = characteristics.get(CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION);
            Logger2.info("CDL.Camera2", "LENS_INFO_FOCUS_DISTANCE_CALIBRATION " + status);
            if (status == CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION_UNCALIBRATED)
                Logger2.warn("CDL.Camera2", "Lens focus distance is uncalibrated!");
        }
        catch (Exception ex)
        {
            Logger2.warn("CDL.Camera2", "LENS_INFO_FOCUS_DISTANCE_CALIBRATION not supported");
        }
    }

    private void logAfModes()
    {
        try
        {
            // A missing key gives a null array. The loop then throws, and the catch logs the key
            // as not supported.
            int[] afModes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
            for (int mode : afModes)
                Logger2.info("CDL.Camera2", "AF available mode: " + afModeName(mode));
        }
        catch(Exception ex)
        {
            Logger2.warn("CDL.Camera2", "CONTROL_AF_AVAILABLE_MODES not supported");
        }
    }

    private boolean isNexus7()
    {
        // Returns true only when Build.MODEL equals the first string exactly. The second
        // comparison also yields false, so every other model gives false.
        if(Build.MODEL.equals("Nexus 7"))
        {
            return true;
        }
        else if(Build.MODEL.equals("Nexus 5"))
        {
            return false;
        }
        return false;
    }

    private float getFocusDistanceMin()
    {
        return readMinFocusDistance(characteristics);
    }
    private boolean supportsFocusDistance()
    {
        return checkFocusDistanceSupport(characteristics);
    }

    private void clearPreviewFrames()
    {
        // Runs on the main looper when processImage posts it.
        LocatorOverlay.removeOverlays(config.overlays);
    }

    /**
     * Internal method to release camera synchronously
     */
    private synchronized void releaseCameraSynchronous2()
    {
        Logger2.info("CDL.Camera2", "releaseCameraSynchronous()");

        // The device and its stream configuration are dropped together, so isActive will look up
        // the characteristics and configMap again on the next open.
        if (cameraDevice != null)
        {
            Logger2.info("CDL.Camera2", "releaseCameraSynchronous(): mCameraDevice.close() starting");
            cameraDevice.close();
            Logger2.info("CDL.Camera2", "releaseCameraSynchronous(): mCameraDevice.close() finished");
            cameraDevice = null;
            config.streamConfig = null;
        }
        Logger2.info("CDL.Camera2", "releaseCameraSynchronous: mCameraIsStopping.open()");
        // Opens the camera lock in every case, even when no device was open. This ends any wait in
        // isActive and lets the next releaseCamera2 proceed, because releaseCamera2 closed the
        // lock before calling here.
        config.cameraLock.open();
    }

    private void scheduleAutoFocus()
    {
        // Posts the runnable on the background handler after config.focusDelay milliseconds.
        // Posting the same Runnable again adds another pending run rather than replacing the first
        // one.
        CdDecoder.sharedInstance.backgroundHandler.postDelayed(autoFocusRunnable, config.focusDelay);
    }

    private void setCenterFocusRegion()
    {
        try
        {
            // A null active-array rectangle throws on the next line and is only logged. The
            // builder is left unchanged in that case.
            Rect sensorSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            Point center = new Point(sensorSize.centerX(), sensorSize.centerY());
            // Builds a 500 by 500 MeteringRectangle with weight 1 from the active array's center
            // point, in sensor active-array pixels.
            Size measRect = new Size(500, 500);

            // A maximum of zero AF regions means the device takes no AF regions, so the builder is
            // left untouched.
            if(characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) <= 0)
                return;
            MeteringRectangle result = new MeteringRectangle(center, measRect, 1);
            MeteringRectangle[] rArray = {result};
            requestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, rArray);

        } catch (Exception ex)
        {
            Logger2.warn("CDL.Camera2", "Error in setCenterFocus: " + ex.getMessage());
        }
    }

    private void setCenterMeteringRegion()
    {
        try
        {
            Rect sensorResolution = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);

            // Unlike the focus version, this method checks the active array for null before
            // building the rectangle.
            if(sensorResolution == null)
                return;

            Point center = new Point(sensorResolution.centerX(), sensorResolution.centerY());
            Size measRect = new Size(500, 500);

            // A maximum of zero AE regions means the device takes no AE regions.
            if(characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) <= 0)
                return;
            MeteringRectangle result = new MeteringRectangle(center, measRect, 1);
            MeteringRectangle[] rArray = {result};
            requestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, rArray);

        }
        catch (Exception ex)
        {
            Logger2.warn("CDL.Camera2", "Error in setCenterMetering(): " + ex.getMessage());
        }
    }


    /**
     * called when the camera is opened or the surface texture becomes available
     */
    private void startPreviewIfRequested()
    {
        // Called from onOpened and onSurfaceTextureAvailable. It starts only when a caller has
        // asked for the preview and it is not already running. startPreview2 itself checks the
        // preview size and the surface texture again.
        if (previewWanted && !previewStarted)
            startPreview2();
    }

    /**
     * Stop the camera preview synchronously
     */
    private void stopCameraPreviewSynchronous3()
    {
        Logger2.info("CDL.Camera2", "stopCameraPreviewSynchronous()");

        // Cleared first so autoFocusRunnable and a pending onConfigured stop using the session
        // that is about to close.
        previewStarted = false;
        if (captureSession != null)
        {
            try
            {
                // abortCaptures runs only when ScanFeedback's device check returns true.
                // stopRepeating runs on every device.
                if(ScanFeedback.isNexusDevice())
                {
                    Logger2.info("CDL.Camera2", "mCaptureSession.abortCaptures()");
                    captureSession.abortCaptures();
                }
                captureSession.stopRepeating();
            }
            catch (CameraAccessException e)
            {
                Logger2.error("CDL.Camera2", "Error in stopCameraPreviewSynchronous(): " + e.getMessage());
            }

            // The session is closed and dropped even when stopping its requests threw
            // CameraAccessException.
            captureSession.close();
            captureSession = null;
        }

        // Taking imageLock waits for any frame that processImage is still copying before the
        // reader is closed.
        synchronized(imageLock)
        {
            if (imageReader != null)
            {
                imageReader.close();
                Logger2.info("CDL.Camera2", "mImageReader.close() finished");
                imageReader = null;
            }
        }
    }

    private float inchesToDiopters(double inches)
    {
        // Example: 4 inches is 0.1016 m, which is about 9.84 diopters. An input of 0 gives
        // Infinity.
        double meters = inches * 0.0254;
        double diopters = 1.0 / meters;
        return (float)diopters;
    }

    /**
     * Read the minimum focus distance
     * @return Minimum focus distance in diopters
     */
    private float readMinFocusDistance(CameraCharacteristics characteristics)
    {
        // Stays 0 when the key is missing, because unboxing null throws and the exception is
        // caught. A minimum focus distance of 0 diopters is how camera2 reports a fixed-focus
        // lens.
        float minFocusDistance = 0.0f;
        try
        {
            minFocusDistance = characteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
        }
        catch (Exception ex)
        {
            Logger2.warn("CDL.Camera2", "LENS_INFO_MINIMUM_FOCUS_DISTANCE not supported");
        }
        return minFocusDistance;
    }

    private Size findClosestSize(Size[] sizeargs, int width, int height)
    {
        Size[] sizes = sizeargs;
        Logger2.info("CDL.Camera2", "getClosestPreviewSize(" + width + ", " + height + ")");
        Size closestSize = null;
        // A null or empty size list gives null.
        if (sizes == null || sizes.length == 0)
            return null;

        double minDiff = Double.MAX_VALUE;
        // Picks the size with the smallest sum of width and height differences, and the first size
        // wins a tie. Example: for a target of 1280x960, 1920x1080 scores 640+120=760 and 1280x720
        // scores 0+240=240, so 1280x720 is chosen.
        for (Size s : sizes)
        {
            double heightDiff = Math.abs(s.getHeight() - height);
            double widthDiff = Math.abs(s.getWidth() - width);
            double totalDiff = heightDiff + widthDiff;
            if (totalDiff < minDiff)
            {
                closestSize = s;
                minDiff = totalDiff;
            }
        }

        if (closestSize != null)
        {
            Logger2.debug("CDL.Camera2", "getClosestPreviewSize returns size " + closestSize.getWidth() + " x " + closestSize.getHeight());
            // Returns a new Size with the winning dimensions.
            return new Size(closestSize.getWidth(), closestSize.getHeight());
        }
        else
            return null;
    }

    private Size chooseClosestPreviewSize(Size[] sizes, Size targetResolution, double targetRatio)
    {
        Logger2.info("CDL.Camera2", "getClosestPreviewSize(" + targetResolution + ", " + targetRatio + ")");
        Size bestSize = null;
        if (sizes == null || sizes.length == 0)
            return null;

        if (targetResolution == null)
            return null;

        // A ratio above 1 is inverted and logged, so the arithmetic below always sees a height to
        // width ratio of at most 1.
        if (targetRatio > 1)
        {
            Logger2.error("CDL.Camera2", "getClosestPreviewSize: aspect ratio > 1!");
            targetRatio = 1.0 / targetRatio;
        }

        // given target target area, get desired dimensions
        double targetArea = targetResolution.getWidth() * targetResolution.getHeight() * targetRatio;
        // desiredHeight squared equals width times height times ratio, and desiredWidth is height
        // divided by ratio, so the desired size keeps the target's pixel count with the given
        // shape. Example: a 1920x1080 target at ratio 0.75 gives an area of 1555200, a height of
        // 1247 and a width of 1662.
        int desiredHeight = (int)Math.sqrt(targetArea);
        int desiredWidth = (int)(desiredHeight / targetRatio);

        // The pixel-count target is then matched against the offered sizes by findClosestSize.
        bestSize = findClosestSize(sizes, desiredWidth, desiredHeight);
        return bestSize;
    }

    /**
     * Transform preview so that can fill surface
     * @param surfaceWidth Surface width
     * @param surfaceHeight Surface height
     */
    private void configureTransform2(int surfaceWidth, int surfaceHeight)
    {
        Logger2.info("CDL.Camera2", "configureTransform(" + surfaceWidth + ", " + surfaceHeight + ")");

        // Does nothing until both the view and a chosen preview size exist.
        // onSurfaceTextureAvailable runs configurePreviewSize before this method for that reason.
        if (preview == null || previewSize == null)
            return;

        // Only a display rotation of 90 or 270 builds a non-identity matrix. At 0 or 180 an
        // identity matrix is set, which replaces any earlier transform.
        int rotation = CodeTables.getDisplayRotation();
        Matrix matrix = new Matrix();
        RectF viewRect = new RectF(0, 0, surfaceWidth, surfaceHeight);

        // swap width and height since size is rotated
        RectF bufferRect = new RectF(0, 0, previewSize.getHeight(), previewSize.getWidth());
        float centerX = viewRect.centerX();
        float centerY = viewRect.centerY();
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation)
        {
            // The buffer rectangle, with width and height swapped, is centered on the view before
            // mapping from one to the other.
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());

            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
            // The larger of the two scale factors is used so the buffer covers the whole view.
            // Example: a 1920x1080 surface with a 1920x1080 preview gives max(1.0, 1.0) = 1.
            float scale = Math.max(
                    (float) surfaceHeight / (float)previewSize.getHeight(),
                    (float) surfaceWidth / (float)previewSize.getWidth());
            matrix.postScale(scale, scale, centerX, centerY);
            // Rotation value 1 (90) gives -90 degrees and value 3 (270) gives +90 degrees.
            matrix.postRotate(90 * (rotation - 2), centerX, centerY);
        }
        preview.setTransform(matrix);
    }

    /**
     * Process a capture result: record the sensor values and track the auto-focus state
     * @param result Capture result
     * @param type 1 for a completed capture, 0 for a partial one
     */
    private void processCaptureResult(CaptureResult result, int type)
    {
        if(type == 1)  {


            // Only complete results carry these values into ScanStats and config. Sensor
            // sensitivity goes to lastErrorCode and then to setZoomValue as a string, exposure
            // time goes to lastTimestamp and setCustomExposure, and the compensation value goes to
            // lastStatus and setExposureComp.
            ScanStats.getInstance().lastErrorCode = result.get(CaptureResult.SENSOR_SENSITIVITY);
            String isoIn = String.valueOf(ScanStats.getInstance().lastErrorCode);
            config.setZoomValue(isoIn);


            ScanStats.getInstance().lastTimestamp  = result.get(CaptureResult.SENSOR_EXPOSURE_TIME);
            Long sensorExposureTime = ScanStats.getInstance().lastTimestamp;
            config.setCustomExposure(sensorExposureTime);
            ScanStats.getInstance().lastStatus = result.get(CaptureResult.CONTROL_AE_EXPOSURE_COMPENSATION);
            Integer exposureStatus = ScanStats.getInstance().lastStatus;
            config.setExposureComp(exposureStatus);

        }

        // Returns when the result has no AF state, because unboxing it on the next line would
        // throw.
        if (result.get(CaptureResult.CONTROL_AF_STATE) == null)
            return;

        int afState = result.get(CaptureResult.CONTROL_AF_STATE);
        // only log AF state changes
        if (afState != lastAfState || afState == 0)
        {
            // Logs only when the state changes, except state 0 (INACTIVE), which is handled on
            // every result so that AUTO mode can trigger focus again.
            lastAfState = afState;
            if (afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_SCAN)
            {
                Logger2.info("CDL.Camera2", "afState " + afState + " passive scan");
            }
            else if (afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED)
            {
                // Each terminal or idle state clears focusTriggered, which lets the next
                // autoFocusRunnable run send a new trigger.
                config.focusTriggered = false;
                Logger2.info("CDL.Camera2", "afState " + afState + " passive focused");
            }
            else if (afState == CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN)
            {
                Logger2.info("CDL.Camera2", "afState " + afState + " active scan");
            }
            else if (afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED)
            {
                config.focusTriggered = false;
                Logger2.info("CDL.Camera2", "afState " + afState + " focused locked");
            }
            else if (afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED)
            {
                config.focusTriggered = false;
                Logger2.info("CDL.Camera2", "afState " + afState + " not focused locked");
            }
            else if (afState == CaptureResult.CONTROL_AF_STATE_INACTIVE)
            {
                config.focusTriggered = false;
                // if AF is in auto
                boolean doInstantAf = requestBuilder.get(CaptureRequest.CONTROL_AF_MODE) == CameraMetadata.CONTROL_AF_MODE_AUTO;
                // In AUTO mode the inactive state means no scan is running, so a trigger is sent
                // at once. When autoFocusEnabled is set, that run also schedules another periodic
                // run.
                if (doInstantAf)
                {
                    autoFocusRunnable.run();
                }
                Logger2.info("CDL.Camera2", "afState " + afState + " inactive");
            }
            else if (afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_UNFOCUSED)
            {
                Logger2.info("CDL.Camera2", "afState " + afState + " passive unfocused");
            }
            else
                Logger2.info("CDL.Camera2", "afState " + afState + " ?");
        }
    }

    /**
     * Get the image as YUV bytes
     * @param image Image to be converted
     * @return YUV image as bytes
     */
    private byte[] imageToYuvBytes(final Image image)
    {
        // Copies the crop of a YUV_420_888 image into one NV21 array: the full Y plane, followed
        // by V and U bytes interleaved. Each plane's row and pixel stride is respected.
        final Rect crop = image.getCropRect();
        final int format = image.getFormat();
        final int width = crop.width();
        final int height = crop.height();
        final Image.Plane[] planes = image.getPlanes();
        // YUV_420_888 reports 12 bits per pixel, so the array holds width*height*1.5 bytes.
        // Example: 640x480 gives 460800 bytes, of which 307200 are Y and 153600 are chroma.
        final byte[] data = new byte[width * height * ImageFormat.getBitsPerPixel(format) / 8];
        // Scratch row for strided planes. Its size is the Y row stride, which covers one chroma
        // row read.
        final byte[] rowData = new byte[planes[0].getRowStride()];

        int channelOffset = 0;
        int outputStride = 1;
        for (int i = 0; i < planes.length; i++)
        {
            switch (i)
            {
                case 0:
                    channelOffset = 0;
                    outputStride = 1;
                    break;
                case 1:
                    // Plane 1 (U) starts one byte past the Y block and plane 2 (V) starts right at
                    // it, both with an output step of 2. Example for 640x480: V goes to 307200,
                    // 307202 and so on, and U goes to 307201, 307203 and so on.
                    channelOffset = width * height + 1;
                    outputStride = 2;
                    break;
                case 2:
                    channelOffset = width * height;
                    outputStride = 2;
                    break;
            }

            final ByteBuffer buffer = planes[i].getBuffer();
            final int rowStride = planes[i].getRowStride();
            final int pixelStride = planes[i].getPixelStride();

            // Chroma planes are half size in each direction, so their width, height and crop
            // origin are shifted right by one bit.
            final int shift = (i == 0) ? 0 : 1;
            final int w = width >> shift;
            final int h = height >> shift;
            // Moves the plane buffer to the crop's top-left sample before the first row is read.
            buffer.position(rowStride * (crop.top >> shift) + pixelStride * (crop.left >> shift));
            for (int row = 0; row < h; row++)
            {
                final int length;
                // Packed Y rows are copied straight into the output array.
                if (pixelStride == 1 && outputStride == 1)
                {
                    length = w;
                    buffer.get(data, channelOffset, length);
                    channelOffset += length;
                }
                else
                {
                    // Reads only up to the last sample of the row: (w-1)*pixelStride+1 bytes.
                    // Example: w=320 with pixelStride 2 reads 639 bytes. The last row of a plane
                    // can end before a full stride, so a full stride could not be read there.
                    length = (w - 1) * pixelStride + 1;
                    buffer.get(rowData, 0, length);
                    for (int col = 0; col < w; col++)
                    {
                        data[channelOffset] = rowData[col * pixelStride];
                        channelOffset += outputStride;
                    }
                }
                // Skips the row padding to reach the next row. This is not done after the final
                // row, where the buffer may already end.
                if (row < h - 1)
                {
                    buffer.position(buffer.position() + rowStride - length);
                }
            }
        }
        return data;
    }

    /**
     * Check if focus distance is supported given characteristics
     * @param characteristics Camera charateristics to check
     * @return Flag to indicate support
     */
    private boolean checkFocusDistanceSupport(CameraCharacteristics characteristics)
    {
        try
        {
            // FULL hardware gives true and LEGACY gives false. Any other level is supported only
            // when it reports a minimum focus distance above 0 diopters. A missing key throws on
            // unboxing and yields false.
            int level = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
            if (level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
                return true;
            else if (level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY)
                return false;

            return readMinFocusDistance(characteristics) > 0;
        }
        catch (Exception e)
        {
            Logger2.error("CDL.Camera2", "Error in isFocusDistanceSupported: " + e.getMessage());
            Logger2.info("CDL.Camera2", "Focus distance not supported");
            return false;
        }
    }

    /**
     * Check if given focus mode is supported
     * @param mode Mode to check
     * @return flag to indicate support
     */
    private boolean isAfModeSupported(int mode)
    {
        try
        {
            // A missing key makes the loop throw. The catch logs it, and the method falls through
            // to report the mode as unsupported.
            int[] afModes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
            for (int supportedMode : afModes)
            {
                if (mode == supportedMode)
                {
                    Logger2.info("CDL.Camera2", "AF mode " + afModeName(supportedMode) + " is supported");
                    return true;
                }
            }
        }
        catch (Exception ex)
        {
            Logger2.warn("CDL.Camera2", "CONTROL_AF_AVAILABLE_MODES not supported");
        }
        Logger2.info("CDL.Camera2", "AF mode " + afModeName(mode) + " is not supported");
        return false;
    }

    /**
     * Method to convert diopters to inches
     * @param diopters Diopter value to convert
     * @return Distance in inches
     */
    private double diopterToInches(float diopters)
    {
        // Example: 9.84 diopters gives about 4 inches. 0 diopters gives Infinity.
        return 1.0 / diopters / 0.0254;
    }

    private void setBestVideoStabilization2(boolean useVideoStabilization)
    {
        try
        {
            // A mode list longer than 1 means the device offers more than OFF. Optical
            // stabilization is preferred and video stabilization is then turned off. If neither
            // list has more than one entry, the builder is left as it was. A missing key throws
            // and is only logged.
            if (useVideoStabilization)
            {
                // prefer optical stabilization if it's available
                if (characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION).length > 1)
                {
                    requestBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_OFF);
                    requestBuilder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, CameraMetadata.LENS_OPTICAL_STABILIZATION_MODE_ON);
                }
                else if (characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES).length > 1)
                {
                    requestBuilder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, CameraMetadata.LENS_OPTICAL_STABILIZATION_MODE_OFF);
                    requestBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_ON);
                }
            }
            else
            {
                // Turns both stabilization kinds off when stabilization is not wanted.
                requestBuilder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, CameraMetadata.LENS_OPTICAL_STABILIZATION_MODE_OFF);
                requestBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_OFF);
            }
        }
        catch (Exception ex)
        {
            Logger2.error("CDL.Camera2", "Error in setBestVideoStabilization(" + useVideoStabilization + "): " + ex.getMessage());
        }
    }

    /**
     * Get the exposure time range if available
     * @return Exposure time range if available otherwise null
     */
    public long[] getFixedExposureTimeRange2()
    {
        // Returns {minimum, maximum} sensor exposure time in nanoseconds. It returns null when the
        // key is missing or when the lookup throws.
        try
        {
            Range<Long> range = characteristics.get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE);
            if (range == null)
                return null;
            return new long[] { range.getLower(), range.getUpper() };
        }
        catch (Exception ex)
        {
            Logger2.error("CDL.Camera2", "Error in getFixedExposureTimeRange(): " + ex.getMessage());
        }
        return null;
    }

    /**
     * Get the exposure compensation range if available
     * @return Exposure compensation range if available otherwise null
     */
    public int[] getExposureCompensationRange3()
    {
        // Returns {minimum, maximum} compensation in units of the compensation step. It returns
        // null when the key is missing or when the lookup throws.
        int[] result = null;
        try
        {
            Range<Integer> range = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
            if (range == null)
                return null;

            result = new int[]{range.getLower(), range.getUpper()};
        }
        catch (Exception ex)
        {
            Logger2.error("CDL.Camera2", "Error in getExposureCompensationRange(): " + ex.getMessage());
        }
        return result;
    }

    /*
     * Thread-safe method to attempt preview start, if it hasn't already been started.
     */
    public synchronized View startPreview2()
    {
        // Records that the preview is wanted, then does at most one step: it either chooses a
        // size, waits for the texture, or opens a session. It returns the container in every
        // branch. If cameraDevice is still null, createCaptureRequest throws, the catch clears
        // previewStarted, and onOpened retries the start through startPreviewIfRequested.
        Logger2.info("CDL.Camera2", "startPreview()");

        // we want preview at this point
        previewWanted = true;

        if(null == preview)
        {
            Logger2.error("CDL.Camera2", "startPreview(): mCameraPreview is null!");
            preview = new CameraTextureView(AppContext.getContext());
        }

        if(null == previewSize)
        {
            // at this point we will start the preview after a surface texture is
            // created because this is the earliest we can get the preview size
            Logger2.info("CDL.Camera2", "startPreview(): camera preview size not yet known");
            // configurePreviewSize chooses a size only when surfaceSize is known. Otherwise
            // onSurfaceTextureAvailable chooses it and then calls startPreviewIfRequested.
            configurePreviewSize();
        }
        else if(preview.getSurfaceTexture() == null)
        {
            // need a surface texture to start the preview
            // this will be called again when the surface is created
            Logger2.info("CDL.Camera2", "startPreview(): surface texture not yet created");
        }
        else if(previewStarted)
        {
            Logger2.info("CDL.Camera2", "startPreview(): preview already started!");
        }
        else
        {
            // Set before the asynchronous session is created, so a second call returns early.
            // Every failure path clears it again.
            previewStarted = true;

            // Configure and start preview
            try
            {
                // A fresh builder discards earlier settings. onConfigured applies them again from
                // config.
                requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                SurfaceTexture texture = preview.getSurfaceTexture();

                Logger2.info("CDL.Camera2", "texture.setDefaultBufferSize" + "(" + previewSize.getWidth() + ", " + previewSize.getHeight() + ");");
                // Sets the texture's buffer size to previewSize before the Surface is made, so the
                // camera writes frames of that size into it.
                texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());

                // build capture request to add to capture session
                Surface surface = new Surface(texture);
                requestBuilder.addTarget(surface);

                // Height divided by width of the chosen preview. Example: 1920x1080 gives 0.5625.
                final double aspect = previewSize.getHeight() * 1.0 / previewSize.getWidth();

                // image reader surface
                final Size imageReaderSize = chooseClosestPreviewSize(configMap.getOutputSizes(ImageFormat.YUV_420_888), previewSize, aspect);
                if (imageReaderSize == null)
                    return container;

                // config.previewSize receives the reader's size, which is the size of the frames
                // processImage hands to the decoder.
                config.previewSize = imageReaderSize;
                // With maxImages 1, no new image can be acquired until the current one is closed.
                // processImage closes each image after copying it.
                imageReader = ImageReader.newInstance(imageReaderSize.getWidth(),
                        imageReaderSize.getHeight(), ImageFormat.YUV_420_888, 1); // maxImages = 1
                // Frames are delivered on the background handler, the same thread that runs the
                // capture callbacks.
                imageReader.setOnImageAvailableListener(imageListener, CdDecoder.sharedInstance.backgroundHandler);
                requestBuilder.addTarget(imageReader.getSurface());

                Logger2.info("CDL.Camera2", "surfacePreviewSize" + "(" + previewSize.getWidth() + ", " + previewSize.getHeight() + ");");
                Logger2.info("CDL.Camera2", "imageReaderSize" + "(" + imageReaderSize.getWidth() + ", " + imageReaderSize.getHeight() + ");");

                // create a capture session using the predefined targets
                Logger2.info("CDL.Camera2", "startCameraPreview(): Creating capture session");
                // Both surfaces must be declared when the session is created, because every
                // request target has to be one of the session's outputs.
                cameraDevice.createCaptureSession(Arrays.asList(surface, imageReader.getSurface()),
                        new CameraCaptureSession.StateCallback()
                        {

                            @Override
                            public void onActive(CameraCaptureSession s)
                            {
                                Logger2.info("CDL.Camera2", "onActive(" + s + ")");
                                super.onActive(s);
                            }

                            @Override
                            public void onClosed(CameraCaptureSession s)
                            {
                                Logger2.info("CDL.Camera2", "onClosed(" + s + ")");
                                super.onClosed(s);
                            }

                            @Override
                            public void onConfigureFailed(CameraCaptureSession s)
                            {
                                Logger2.error("CDL.Camera2", "onConfigureFailed(" + s + ")");
                                // Clearing the flag lets a later startPreview2 call try again.
                                previewStarted = false;
                            }

                            @Override
                            public void onConfigured(CameraCaptureSession session)
                            {
                                Logger2.info("CDL.Camera2", "onConfigured(CameraCaptureSession)");

                                // Drops a session that finished configuring after the camera was
                                // closed or the preview was stopped. Such a session is never
                                // stored.
                                if(cameraDevice == null)
                                {
                                    Logger2.info("CDL.Camera2", "onConfigured(): exiting because mCameraDevice is null");
                                    return;
                                }
                                if (!previewStarted)
                                {
                                    Logger2.info("CDL.Camera2", "onConfigured(): exiting because preview is stopped");
                                    return;
                                }
                                // The session is stored before the setters below, because setZoom,
                                // setWhiteBalance, stop and release all resubmit through
                                // captureSession.
                                captureSession = session;
                                try
                                {
                                    float minFoncusDistance = getFocusDistanceMin();
                                    Logger2.info("CDL.Camera2", "LENS_INFO_MINIMUM_FOCUS_DISTANCE " + minFoncusDistance);
                                    logFocusCalibration();
                                    logAfModes();

                                    // Regions and stabilization only change the builder. They take
                                    // effect with the next submitted request.
                                    setCenterFocusRegion();
                                    setCenterMeteringRegion();
                                    setBestVideoStabilization2(true);

                                    // Flash modes other than on and off keep the template's flash
                                    // setting.
                                    switch(config.flashMode)
                                    {
                                        case on:
                                            requestBuilder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_TORCH);
                                            break;
                                        case off:
                                            requestBuilder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_OFF);
                                            break;
                                        default:
                                            break;
                                    }
                                    // setZoom and setWhiteBalance each save their value to config
                                    // and submit a repeating request at once.
                                    setZoom(config.zoomLevel);
                                    setWhiteBalance(config.whiteBalanceEnabled, config.whiteBalance);

                                    Logger2.notice("Camera Running", "Camera2");

                                    // run locked exposure
                                    if(config.customExposure)
                                    {
                                        // When no stored value exists, the default is one third of
                                        // min plus max. Example: a range of 10000 to 1000000000 ns
                                        // gives 333336666 ns. The stored or default value is then
                                        // clamped to the range ends.
                                        long defaultExposure = (getFixedExposureTimeRange2()[0] + getFixedExposureTimeRange2()[1]) / 3;
                                        config.customExposureValue = config.prefs.getLong("custom_exposure_val", defaultExposure);
                                        // check limits of custom exposure
                                        if (config.customExposureValue <= getFixedExposureTimeRange2()[0]) {
                                            config.customExposureValue = getFixedExposureTimeRange2()[0];
                                        } else if (config.customExposureValue >= getFixedExposureTimeRange2()[1]) {
                                            config.customExposureValue = getFixedExposureTimeRange2()[1];
                                        }

                                        // release switches AE off and applies customExposureValue
                                        // as the fixed exposure time.
                                        release();
                                    }
                                    else
                                    {
                                        // The stored compensation (default 0) is clamped to the
                                        // device range. stop then applies it with AE on.
                                        config.exposureComp = config.prefs.getInt("custom_exposure_comp_val", 0);
                                        if (config.exposureComp <= getExposureCompensationRange3()[0]) {
                                            config.exposureComp = getExposureCompensationRange3()[0];
                                        } else if (config.exposureComp >= getExposureCompensationRange3()[1]) {
                                            config.exposureComp = getExposureCompensationRange3()[1];
                                        }
                                        stop();
                                    }

                                    // if auto-focus requested, set that up
                                    if(config.autoFocusEnabled)
                                    {
                                        // AUTO mode plus an immediate trigger. The repeating
                                        // request carries captureCallback so AF state is tracked
                                        // on every frame. The return skips the general request
                                        // start below.
                                        requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_AUTO);
                                        autoFocusRunnable.run();
                                        captureSession.setRepeatingRequest(requestBuilder.build(), captureCallback, CdDecoder.sharedInstance.backgroundHandler);
                                        captureSession.capture(requestBuilder.build(), captureCallback, CdDecoder.sharedInstance.backgroundHandler);
                                        return;
                                    }
                                    else
                                    {
                                        // fixed focus falls back to auto focus if focus distance is not supported
                                        CameraController.ExposureMode mode = config.exposureMode;

                                        // Fixed focus turns AF off and drives the lens distance.
                                        // Without focus-distance support it falls through to the
                                        // auto branch.
                                        if(mode == CameraController.ExposureMode.fixed)
                                        {
                                            // if focus distance manual setting is supported
                                            if (supportsFocusDistance())
                                            {
                                                requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_OFF);
                                                Logger2.info("CDL.Camera2", "CONTROL_AF_MODE = CONTROL_AF_MODE_OFF");

                                                // Example: 4 inches gives about 9.84 diopters. The
                                                // minimum focus distance is the largest diopter
                                                // value the lens reaches, so a 2 inch request (19.7
                                                // diopters) on a 10 diopter lens is clamped to 10,
                                                // which is about 3.94 inches.
                                                float focusDistanceDiopters = inchesToDiopters(config.focusDistance);
                                                focusDistanceDiopters = Math.min(focusDistanceDiopters, minFoncusDistance);
                                                double focusDistanceInches = diopterToInches(focusDistanceDiopters);
                                                requestBuilder.set(CaptureRequest.LENS_FOCUS_DISTANCE, focusDistanceDiopters);
                                                Logger2.info("CDL.Camera2", "LENS_FOCUS_DISTANCE = " + focusDistanceDiopters + " diopters (" + focusDistanceInches + " inches)");
                                            }
                                            else
                                            {
                                                // we'll ignore and fall back to auto focus
                                                mode = CameraController.ExposureMode.auto;
                                            }
                                        }

                                        // Tries continuous picture first, then continuous video.
                                        // If neither is supported, the template's AF mode stays.
                                        if(mode == CameraController.ExposureMode.auto)
                                        {
                                            // By default continuous picture
                                            if (isAfModeSupported(CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE))
                                            {
                                                requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                                                Logger2.info("CDL.Camera2", "CONTROL_AF_MODE = CONTROL_AF_MODE_CONTINUOUS_PICTURE");
                                            }
                                            else if (isAfModeSupported(CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO))
                                            {
                                                requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
                                                Logger2.info("CDL.Camera2", "CONTROL_AF_MODE = CONTROL_AF_MODE_CONTINUOUS_VIDEO");
                                            }
                                        }
                                    }

                                    // start the repeating preview request
                                    captureSession.setRepeatingRequest(requestBuilder.build(), null, CdDecoder.sharedInstance.backgroundHandler);
                                    // This one capture carries captureCallback, so at least one
                                    // result reaches processCaptureResult. The repeating request
                                    // above passes no callback.
                                    captureSession.capture(requestBuilder.build(), captureCallback, CdDecoder.sharedInstance.backgroundHandler);

                                }
                                catch (CameraAccessException ex)
                                {
                                    Logger2.error("CDL.Camera2", "Error in startCameraPreview: " + ex.getMessage());
                                    // An access error closes and drops the session and clears
                                    // previewStarted.
                                    captureSession.close();
                                    captureSession = null;
                                    previewStarted = false;
                                }
                            }

                            @Override
                            public void onReady(CameraCaptureSession s)
                            {
                                Logger2.info("CDL.Camera2", "onReady(" + s + ")");
                                super.onReady(s);
                            }
                        }, CdDecoder.sharedInstance.backgroundHandler);
            }
            catch (Exception ex)
            {
                Logger2.error("CDL.Camera2", "Error in startCameraPreview: " + ex.getMessage());
                // Also catches failures before the session request, such as a null device or a
                // null configMap.
                previewStarted = false;
            }

        }
        return container;
    }


    /**
     * Step of the exposure compensation value
     * @return Exposure compensation step
     */
    public float getExposureStep2()
    {
        // Returns 0 when the key is missing. Example: a step of 1/3 returns about 0.333.
        float exposureCompensationStep = 0;
        try
        {
            exposureCompensationStep = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP).floatValue();
        }
        catch (Exception ex)
        {
            Logger2.error("CDL.Camera2", "Error in getExposureStep(): " + ex.getMessage());
        }
        return exposureCompensationStep;
    }

    /**
     * Creates the view and its container only once, installs the surface listener on every call,
     * and then opens the camera through isActive.
     */
    void setupPreview()
    {
        if(null == preview)
        {
            preview = new CameraTextureView(AppContext.getContext());

            if(null == container)
            {
                container = new RelativeLayout(AppContext.getContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                container.addView(preview, 0, params);
            }
        }

        preview.setSurfaceTextureListener(new TextureView.SurfaceTextureListener()
        {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
            {
                Logger2.error("CDL.Camera2", "onSurfaceTextureAvailable " + width + " x " + height);
                // The order matters: surfaceSize is needed by configurePreviewSize, previewSize is
                // needed by configureTransform2, and both are needed before the preview can start.
                surfaceSize = new Size(width, height);

                configurePreviewSize();
                configureTransform2(width, height);
                startPreviewIfRequested();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
            {
                Logger2.error("CDL.Camera2", "onSurfaceTextureSizeChanged " + width + " x " + height);
                configureTransform2(width, height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
            {
                Logger2.error("CDL.Camera2", "onSurfaceTextureDestroyed");
                // Clearing both sizes makes the next surface choose a preview size again, then
                // stops the preview using config.stopSynchronously.
                previewSize = null;
                surfaceSize = null;
                stopCameraPreview3(config.stopSynchronously);
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface)
            {
            }
        });

        isActive();
    }

    public boolean isFixedExposureSupported()
    {
        long[] range = getFixedExposureTimeRange2();
        // True whenever the device reports an exposure time range.
        return ((range != null) && (range.length == 2));
    }

    @Override
    public View getView()
    {
        // we typically have created the container by the time getView() is called
        if (container == null)
            container = (RelativeLayout)startPreview2();
        // startPreview2 also returns the container, which stays null only if setupPreview never
        // created it.
        return container;
    }

    /**
     * @return the current custom time set for the exposure
     */
    @Override
    public long getTimestamp()
    {
        // Returns the exposure time currently set in the builder, in nanoseconds. It returns 0
        // when no exposure range exists, when the builder is null, or when the key is unset,
        // because unboxing null throws and is caught.
        long result = 0;
        try
        {
            if (!isFixedExposureSupported())
                return result;

            result = requestBuilder.get(CaptureRequest.SENSOR_EXPOSURE_TIME);
        }
        catch (Exception ex)
        {
            Logger2.error("CDL.Camera2", "Error in getFixedExposureTime(): " + ex.getMessage());
        }

        return result;
    }

    @Override
    public Size getSize()
    {
        return previewSize;
    }

    /**
     * @return the current sensor sensitivity boost value
     */
    @Override
    public String getLabel()
    {
        try
        {

            Integer sensitivity = 0;

            // An unset key gives a null Integer, and String.valueOf turns that into "null". A null
            // builder throws and ends with the empty string.
            sensitivity = requestBuilder.get(CaptureRequest.SENSOR_SENSITIVITY);
            return String.valueOf(sensitivity);
        }
        catch (Exception ex)
        {
            Logger2.error("CDL.Camera2", "Error in getSensitivityBoostValue(): " + ex.getMessage());
        }

        return "";
    }

    /**
     * The amount of exposure compensation the system will apply is determined by the value of this setting multiplied by the value in the
     * Exposure Compensation Step setting. The resulting product must be a value between Exposure Compensation Range Minimum and Exposure
     * Compensation Range Maximum, which are both multiples of the Exposure Compensation Step. If the Exposure Compensation Range Minimum and
     * Exposure Compensation Range Maximum are both 0, then exposure compensation is unavailable for this device. If the Exposure Compensation
     * Step is less than or equal to 0, it's likely that exposure compensation is unavailable for this device. Exposure Compensation has no
     * effect on the camera system unless Exposure Mode is set to Auto.
     */
    @Override
    public void stop()
    {
        // if the lowest and upper range values are both zero or the
        // exposure step is less than or equal to zero, exposure compensation
        // isn't available
        try
        {
            // Does nothing when the range is 0 to 0 or the step is at most 0. Otherwise it sets AE
            // on with config.exposureComp and resubmits the repeating request. Missing keys or a
            // null session throw and are only logged.
            int lower = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE).getLower();
            int upper = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE).getUpper();
            float exposureStep = getExposureStep2();
            if (((upper == 0) && (lower == 0)) || (exposureStep <= 0))
                return;

            requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON);

            // here we pass in the exposure value
            requestBuilder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, config.exposureComp);
            captureSession.setRepeatingRequest(requestBuilder.build(), null, CdDecoder.sharedInstance.backgroundHandler);
        }
        catch (Exception ex)
        {
            Logger2.error("CDL.Camera2", "Error in setExposureCompensation(): " + ex.getMessage());
        }
    }

    /**
     * Retrieve the different ISO values
     *
     * @return lower and upper sensitivity as strings, or null if unavailable
     */
    @Override
    public ArrayList getResults()
    {
        try
        {
            // Returns null when the key is missing, or when the lookup throws and is caught.
            Range<Integer> range = characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);
            if (range == null)
                return null;

            ArrayList<String> changeValue = new ArrayList<>();
            changeValue.add(range.getLower().toString());
            changeValue.add(range.getUpper().toString());

            return changeValue;
        }
        catch(Exception e)
        {
            Logger2.error("CDL.Camera2", "Error in retrieving ISO values: " + e.getMessage());
        }

        return null;
    }

    @Override
    public void start()
    {
        // AE is set to OFF on the builder before config.isoValue is parsed. A non-numeric value
        // throws and is logged, but the OFF setting stays in the builder for the next request that
        // is submitted.
        try
        {
            // Camera auto has to be set to off to adjust sensor sensitivity boost
            requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_OFF);

            requestBuilder.set(CaptureRequest.SENSOR_SENSITIVITY, Integer.parseInt(config.isoValue));

            // Starts the capture request
            captureSession.setRepeatingRequest(requestBuilder.build(), null, CdDecoder.sharedInstance.backgroundHandler);
        }
        catch(Exception ex)
        {
            Logger2.error("CDL.Camera2", "Error in setSensitivityBoost(): " + ex.getMessage());
        }
    }

    /**
     * Get the preview size based on the surface size
     */
    void configurePreviewSize()
    {
        // Needs configMap, which isActive sets, and surfaceSize. It chooses a size only once,
        // until previewSize is cleared again.
        if(configMap == null)
        {
            Logger2.error("CDL.Camera2", "tryConfigPreviewSize(): mCameraConfigs is null!");
            return;
        }

        if((null != surfaceSize) && (null == previewSize))
        {
            Size activeResolution = config.getCurrentPreviewSize();

            // Keep aspect ratio of the rotated surface size
            Size activeSurfaceResolution = CodeTables.rotateSize(surfaceSize, config.cameraImpl);
            // Height over width of the size CodeTables.rotateSize returns. Example: if it yields
            // 1920x1080, the ratio is 0.5625.
            final double activeAspectRatio = activeSurfaceResolution.getHeight() * 1.0 / activeSurfaceResolution.getWidth();

            Size[] previewConfigSizes = configMap.getOutputSizes(SurfaceTexture.class);
            // The target pixel count comes from config.getCurrentPreviewSize, and only sizes the
            // camera offers for a SurfaceTexture are considered.
            previewSize = chooseClosestPreviewSize(previewConfigSizes, activeResolution, activeAspectRatio);

            // if found a valid preview size
            if(previewSize != null)
            {
                config.previewHeight = previewSize.getHeight();
                config.previewWidth = previewSize.getWidth();
            }
            else
            {
                // With no match, config receives the requested resolution while previewSize stays
                // null. startPreview2 then keeps stopping at its size step.
                config.previewHeight = activeResolution.getHeight();
                config.previewWidth = activeResolution.getWidth();
            }

            // The layout request is posted to the main handler, so onMeasure runs again with the
            // new previewSize.
            CdDecoder.sharedInstance.mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    preview.requestLayout();
                }
            });
        }
    }

    /**
     * Method to open the camera to use
     *
     * @return flag to indicate success
     */
    @Override
    public boolean isActive()
    {
        // Waits up to 5 seconds for a pending release to open the camera lock. It returns true at
        // once when a device is already open. Otherwise it opens the first matching camera and
        // waits up to 5 seconds for a callback.
        boolean result = true;
        Logger2.info("CDL.Camera2", "openCamera()");
        if (!config.cameraLock.block(5000))
        {
            Logger2.error("CDL.Camera2", "openCamera(): Timeout waiting for camera to close!");
        }
        if (cameraDevice != null)
            return result;

        // The open callbacks are delivered on the background handler. Waiting on the latch from
        // that thread would block onOpened, so such a call is rejected.
        if(Thread.currentThread() == CdDecoder.sharedInstance.backgroundThread)
        {
            throw new RuntimeException("openCamera() called on background thread!");
        }

        result = false;
        cameraManager = (CameraManager) AppContext.getContext().getSystemService(Context.CAMERA_SERVICE);

        if (cameraManager == null)
            return false;

        try
        {
            // Get camera id and characteristics
            String[] cameraIdList = cameraManager.getCameraIdList();
            // The characteristics field is overwritten for each camera that is checked. If no
            // camera matches, it keeps the last one checked and the method returns false.
            for (String id : cameraIdList)
            {
                characteristics = cameraManager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing == null)
                    continue;

                // Facing values other than front and back accept any camera that reports a lens
                // facing.
                if ((config.facing == CameraController.CameraFacing.front) && (facing != CameraCharacteristics.LENS_FACING_FRONT))
                    continue;

                if ((config.facing == CameraController.CameraFacing.back) && (facing != CameraCharacteristics.LENS_FACING_BACK))
                    continue;

                int hwLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                if (hwLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
                    Logger2.info("CDL.Camera2", "INFO_SUPPORTED_HARDWARE_LEVEL is FULL");
                else if (hwLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY)
                    Logger2.info("CDL.Camera2", "INFO_SUPPORTED_HARDWARE_LEVEL is LEGACY");
                else if (hwLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
                    Logger2.info("CDL.Camera2", "INFO_SUPPORTED_HARDWARE_LEVEL is LIMITED");

                // Wait for camera to open; a countdown latch can't be reused,
                // so we have to instantiate a new one.
                openLatch = new CountDownLatch(1);
                // A missing permission throws SecurityException. The catch below logs it, and the
                // result stays false.
                if(ContextCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                {
                    throw new SecurityException("Requires camera permission to be granted.");
                }

                // open camera
                // the camera will later call onOpened()
                cameraManager.openCamera(id, deviceStateCallback, CdDecoder.sharedInstance.backgroundHandler);

                // set up stream configuration and preview size
                configMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                // The configuration map and the preview size are set up while the open is still
                // pending. They depend only on the characteristics.
                config.streamConfig = configMap;
                configurePreviewSize();

                Logger2.info("CDL.Camera2", "Waiting for camera to open...");

                // Success is decided by whether onOpened stored a device, not by the await result.
                // A timeout and an onError both give false.
                result = openLatch.await(5000, TimeUnit.MILLISECONDS);

                // Success is based whether we actually have valid camera
                result = (cameraDevice != null);
                // If we successfully opened, break out of loop
                break;
            }
        }
        catch (Exception ex)
        {
            Logger2.error("CDL.Camera2", "Error in openCamera: " + ex.getMessage());
        }

        return result;
    }

    /**
     * Apply the custom fixed exposure time
     */
    @Override
    public void release()
    {
        // Returns early without a device exposure range. Otherwise it sets AE off with
        // config.customExposureValue and resubmits. A null builder or session throws and is only
        // logged.
        try
        {
            if(!isFixedExposureSupported())
                return;

            requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_OFF);

            // here we pass in custom exposure
            requestBuilder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, config.customExposureValue);
            captureSession.setRepeatingRequest(requestBuilder.build(), null, CdDecoder.sharedInstance.backgroundHandler);

        }
        catch (Exception ex)
        {
            Logger2.error("CDL.Camera2", "Error in setFixedExposureTime(): " + ex.getMessage());
        }
    }

    /**
     * @return rotation in degrees between the camera sensor and the display
     */
    @Override
    public int getFrameCount()
    {
        // Returns 0 without a WindowManager. Examples: a back camera with sensor 90 at display 0
        // gives 90, and at display 270 gives (90-270+360)%360 = 180. A front camera with sensor
        // 270 at display 0 gives 360-270 = 90.
        WindowManager windowManager = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null)
            return 0;

        int rotation = windowManager.getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation)
        {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }

        int cameraRotation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        Logger2.info("CDL.Camera2", "Camera rotation " + cameraRotation);
        Logger2.info("CDL.Camera2", "Display rotation " + degrees);


        int frames = 0;
        int facing = characteristics.get(CameraCharacteristics.LENS_FACING);
        if (facing == CameraCharacteristics.LENS_FACING_FRONT)
        {
            frames = (cameraRotation + degrees) % 360;
            frames = (360 - frames) % 360;
        }
        else
            frames = (cameraRotation - degrees + 360) % 360;

        return frames;
    }

    /**
     * Unknown names map to AUTO. A null name throws, and setWhiteBalance catches it.
     */
    int awbModeFromName(String name)
    {
        if (name.equals("CONTROL_AWB_MODE_OFF"))
            return CameraMetadata.CONTROL_AWB_MODE_OFF;
        else if (name.equals("CONTROL_AWB_MODE_AUTO"))
            return CameraMetadata.CONTROL_AWB_MODE_AUTO;
        else if (name.equals("CONTROL_AWB_MODE_INCANDESCENT"))
            return CameraMetadata.CONTROL_AWB_MODE_INCANDESCENT;
        else if (name.equals("CONTROL_AWB_MODE_FLUORESCENT"))
            return CameraMetadata.CONTROL_AWB_MODE_FLUORESCENT;
        else if (name.equals("CONTROL_AWB_MODE_WARM_FLUORESCENT"))
            return CameraMetadata.CONTROL_AWB_MODE_WARM_FLUORESCENT;
        else if (name.equals("CONTROL_AWB_MODE_DAYLIGHT"))
            return CameraMetadata.CONTROL_AWB_MODE_DAYLIGHT;
        else if (name.equals("CONTROL_AWB_MODE_CLOUDY_DAYLIGHT"))
            return CameraMetadata.CONTROL_AWB_MODE_CLOUDY_DAYLIGHT;
        else if (name.equals("CONTROL_AWB_MODE_TWILIGHT"))
            return CameraMetadata.CONTROL_AWB_MODE_TWILIGHT;
        else if (name.equals("CONTROL_AWB_MODE_SHADE"))
            return CameraMetadata.CONTROL_AWB_MODE_SHADE;
        else
            return CameraMetadata.CONTROL_AWB_MODE_AUTO;
    }

    /* Zoom by cropping the sensor's active array around its center
     */
    public void setZoom(float zoom)
    {
        try
        {
            // The zoom level is stored in config before anything else, so it is kept even if
            // applying it fails.
            config.zoomLevel = zoom;
            Rect currentMaxSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);

            if (currentMaxSize == null)
                return;


            // Example: with an active array whose right is 4000 and bottom is 3000, zoom 2 gives a
            // 2000x1500 crop at left 1000 and top 750, which is Rect(1000, 750, 3000, 2250). Zoom
            // 1 keeps the full array.
            int cropW = (int) (currentMaxSize.right / zoom);
            int cropH = (int) (currentMaxSize.bottom / zoom);

            int cropL = (currentMaxSize.right - cropW) / 2;
            int cropT = (currentMaxSize.bottom - cropH) / 2;

            Rect zoomedSize = new Rect(cropL, cropT, cropL + cropW, cropT + cropH);

            // Sets and starts the capture request
            requestBuilder.set(CaptureRequest.SCALER_CROP_REGION, zoomedSize);
            captureSession.setRepeatingRequest(requestBuilder.build(), null, CdDecoder.sharedInstance.backgroundHandler);
        }
        catch(Exception ex)
        {
            // A null builder means the preview has not started yet. Zoom is applied again from
            // config.zoomLevel in onConfigured.
            if(null == requestBuilder)
            {
                Logger2.error("CDL.Camera2", "Preview not ready to zoom");
            }
            else
            {
                Logger2.error("CDL.Camera2", "Error in setting Camera Zoom: " + ex.getMessage());
            }
        }
    }

    /**
     * Runs on the background handler under imageLock. It copies one frame to NV21, and when the
     * decoder has asked for a frame it posts the frame to the decode thread.
     */
    void processImage(ImageReader reader)
    {
        Logger2.debug("CDL.Camera2", "cameraV2 onPreviewFrame()");

        Image image;
        try
        {
            image = reader.acquireNextImage();
        }
        catch(Exception ex)
        {
            Logger2.error("CDL.Camera2", "Could not acquire image: " + ex.getMessage());
            return;
        }

        // While decoding is disabled, the image is closed at once so the one-image reader can
        // deliver the next one.
        if(!CdDecoder.sharedInstance.isEnabled())
        {
            image.close();
            Logger2.debug("CDL.Camera2", "onPreviewFrame dropping frame while decoding is disable");
            return;
        }

        List<?> overlaysWithId = config.overlays;
        // if overlays are present, remove them
        if ((overlaysWithId != null ) && overlaysWithId.size() > 0)
        {
            try
            {
                Camera2Preview camera2 = this;
                // Removes the overlays on the main thread as soon as a frame arrives.
                new Handler(Looper.getMainLooper()).post(() -> camera2.clearPreviewFrames());
            }
            catch(Exception ex)
            {
                Logger2.error("CDL.Camera2", ex.getMessage());
            }
        }

        int width = image.getWidth();
        int height = image.getHeight();
        image.getPlanes()[0].getRowStride();
        Logger2.info("CDL.Camera2", "width:" + width + ", height:" + height);

        frameBytes = imageToYuvBytes(image);
        // The direct buffer is reallocated only when the frame length changes.
        if(null == frameBuffer || frameBuffer.capacity() != frameBytes.length)
        {
            frameBuffer = ByteBuffer.allocateDirect(frameBytes.length);
        }

        // copy the frame only when a decode frame was requested
        if (CdDecoder.sharedInstance.decodeState == 1)
        {
            // Rewinding after the put leaves the position at 0, so the decoder reads from the
            // start.
            frameBuffer.rewind();
            frameBuffer.put(frameBytes);
            frameBuffer.rewind();
        }
        if(image != null)
        {
            // Closing here frees the reader's single image slot.
            image.close();
        }

        if(!CdDecoder.sharedInstance.isEnabled())
        {
            Logger2.debug("CDL.Camera2", "onPreviewFrame dropping frame while decoding is disable");
            return;
        }

        // MODE1 counts frames in successCount, and MODE2 counts them in both successCount and
        // failCount.
        if(CameraController.INSTANCE.getFocusMode() == CameraController.FocusMode.MODE1)
        {
            ScanStats.getInstance().successCount++;
            Log.e("CDL.Camera2", "agc camera iso count:" + ScanStats.getInstance().successCount);
        }
        if(CameraController.INSTANCE.getFocusMode() == CameraController.FocusMode.MODE2)
        {
            ScanStats.getInstance().successCount++;
            ScanStats.getInstance().failCount++;
        }
        // decodeState 1 means the decoder has asked for a frame. Setting it to 0 acknowledges the
        // request, so frames are only handed over until the decoder sets it to 1 again.
        if (CdDecoder.sharedInstance.decodeState == 1)
        {
            // acknowledge that we received the input bytes by changing state
            CdDecoder.sharedInstance.decodeState = 0;

            // reset auto-focus after a given amount of frames have passed
            if (config.autoFocusResetEnabled)
            {
                // While autoFocusResetEnabled is set, each decoded frame increments
                // framesSinceAutoFocus. Once the count is 20 or more, each decoded frame switches
                // to AUTO, sends a trigger and resubmits with captureCallback.
                if (config.framesSinceAutoFocus >= 20)
                {
                    requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_AUTO);
                    autoFocusRunnable.run();
                    try
                    {
                        captureSession.setRepeatingRequest(requestBuilder.build(), captureCallback, CdDecoder.sharedInstance.backgroundHandler);
                        captureSession.capture(requestBuilder.build(), captureCallback, CdDecoder.sharedInstance.backgroundHandler);
                    }
                    catch (Exception e)
                    {
                        Logger2.debug("CDL.Camera2", "onPreview Frame error in Autofocus reset by count");
                    }
                }
                config.framesSinceAutoFocus++;
            }

            final CdDecoder decodeThread = CdDecoder.sharedInstance;
            // The decode thread is started the first time it is needed.
            if (decodeThread.decodeHandler == null) {
                // handler will be null until DecodeThread started up
                decodeThread.startDecodeThread();
            }
            decodeThread.decodeHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if(!decodeThread.isEnabled())
                    {
                        Logger2.debug("CDL.Camera2", "onPreviewFrame2 dropping frame while decoding is disable");
                        return;
                    }

                    if(decodeThread.isEnabled())
                    {
                        ByteBuffer frameCopy = frameBuffer;
                        // Passes the width as the row stride, because the NV21 data has no row
                        // padding.
                        decodeThread.decodeBuffer(frameCopy, width, height, width);
                    } // if isRunning
                }
            });

        } // if should decode state

    } // onPreviewFrame

    public void setWhiteBalance(boolean flashOn, String mode)
    {
        try
        {
            // When flashOn is false, the method only records whiteBalanceEnabled as false and
            // returns, leaving the builder's AWB mode unchanged.
            if(!flashOn)
            {
                config.whiteBalanceEnabled = false;
                return;
            }

            config.whiteBalanceEnabled = true;
            config.whiteBalance = mode;
            // Unknown mode names fall back to AUTO through awbModeFromName. The auto-focus loop is
            // then scheduled again after the new request.
            requestBuilder.set(CaptureRequest.CONTROL_AWB_MODE, awbModeFromName(mode));
            captureSession.setRepeatingRequest(requestBuilder.build(), null, CdDecoder.sharedInstance.backgroundHandler);

            // trigger an autofocus after request if enabled
            if (config.autoFocusEnabled)
                scheduleAutoFocus();

        }
        catch (Exception e)
        {
            Logger2.error("CDL.Camera2", "Error in setting the White Balance: " + e.getMessage());
        }
    }

    /**
     * Gives readable AF mode names for logs, and "UNKNOWN" for any other value.
     */
    String afModeName(int afMode)
    {
        if (afMode == CameraMetadata.CONTROL_AF_MODE_OFF)
            return "CONTROL_AF_MODE_OFF";
        if (afMode == CameraMetadata.CONTROL_AF_MODE_AUTO)
            return "CONTROL_AF_MODE_AUTO";
        if (afMode == CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
            return "CONTROL_AF_MODE_CONTINUOUS_PICTURE";
        if (afMode == CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO)
            return "CONTROL_AF_MODE_CONTINUOUS_VIDEO";
        if (afMode == CameraMetadata.CONTROL_AF_MODE_EDOF)
            return "CONTROL_AF_MODE_EDOF";
        if (afMode == CameraMetadata.CONTROL_AF_MODE_MACRO)
            return "CONTROL_AF_MODE_MACRO";

        return "UNKNOWN";
    }

    /**
     * Method to close the camera; call only when camera used by the app has
     * finished
     */
    public synchronized void releaseCamera2(boolean synchronous)
    {
        // Both the preview stop and the release follow config.stopSynchronously. The synchronous
        // argument appears only in the log line.
        Logger2.info("CDL.Camera2", "releaseCamera(synchronous " + synchronous + ")");

        // stop the camera preview before releasing the camera
        stopCameraPreview3(config.stopSynchronously);

        Logger2.info("CDL.Camera2", "releaseCamera(): mCameraIsStopping.block(1)");
        // A 1 ms block tests the lock. If it is still closed, an earlier release has not finished,
        // so this call returns.
        if (!config.cameraLock.block(1))
        {
            Logger2.notice("CDL.Camera2", "releaseCamera(): releaseCamera() already pending");
            return;
        }

        // Closed here and opened by releaseCameraSynchronous2, so isActive waits until the device
        // is fully released.
        config.cameraLock.close();

        if(config.stopSynchronously)
        {
            releaseCameraSynchronous2();
        }
        else
        {
            Logger2.info("CDL.Camera2", "releaseCamera(): runInBackground releaseCameraSynchronous()");
            CdDecoder.sharedInstance.postBackground(new Runnable()
            {
                public void run()
                {
                    releaseCameraSynchronous2();
                }
            });
        }
    }

    /**
     * Method to stop camera preview; may be called multiple times in order
     * to stop updating the preview
     */
    public synchronized void stopCameraPreview3(boolean synchronous)
    {
        Logger2.info("CDL.Camera2", "stopCameraPreview(synchronous " + synchronous + ")");
        // Cleared even when the preview is not running, so a later onOpened or new surface does
        // not start it.
        previewWanted = false;
        if (!previewStarted)
        {
            Logger2.info("CDL.Camera2", "stopCameraPreview: mPreviewStarted is false, returning");
            return;
        }

        // Cleared before the session is stopped, including on the path that stops it
        // asynchronously.
        previewStarted = false;
        if (synchronous)
        {
            stopCameraPreviewSynchronous3();
            // Returns here, so the model check below applies only to the asynchronous path.
            return;
        }
        else
        {
            Logger2.info("CDL.Camera2", "stopCameraPreview: runInBackground stopCameraPreviewSynchronous");
            CdDecoder.sharedInstance.postBackground(new Runnable()
            {
                @Override
                public void run()
                {
                    stopCameraPreviewSynchronous3();
                }
            });
        }

        if(isNexus7())
        {
            // releaseCamera2 calls this method again, and that nested call returns early because
            // previewStarted is already false.
            releaseCamera2(synchronous);
        }
    }


    /**
     * Camera preview inner class
     */
    public class CameraTextureView extends TextureView
    {
        private CameraTextureView(Context context)
        {
            super(context);
            Logger2.info("CDL.CameraPreview", "CameraPreview(Context)");
        }

        /**
         * Grows the view so the camera image keeps its aspect ratio, centers the enlarged view
         * with a translation, and reports the visible part to config as a region of interest in
         * camera pixels.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
        {
            Logger2.info("CDL.CameraPreview", "onMeasure()");

            // read the initial size that Android measured
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int w = getMeasuredWidth();
            int h = getMeasuredHeight();
            Logger2.info("CDL.CameraPreview", "onMeasure(): super-measured size: " + w + " x " + h);

            // if we have an aspect ratio for the current camera image,
            // override Android's measuring & expand that dimension
            // (if necessary) to preserve camera orientation
            Size surfaceResolution = CodeTables.rotateSize(previewSize, config.cameraImpl);
            // When rotateSize returns null, Android's measurement stands.
            if(null != surfaceResolution)
            {
                // the rotate function will flip the longest side to match the surface
                int surfaceWidth =  surfaceResolution.getWidth();
                int surfaceHeight =  surfaceResolution.getHeight();
                Logger2.info("CDL.CameraPreview", "onMeasure(): camera image size: " + surfaceWidth + " x " + surfaceHeight);

                // compare aspect ratios by cross-multiplication and expand the
                // dimension needed to keep the camera image aspect ratio
                int widthProduct = w * surfaceHeight;
                // Cross-multiplying compares w/h with surfaceWidth/surfaceHeight without division.
                // The view is always grown, never shrunk. Example: view 1080x1794 with image
                // 1080x1920 gives 2073600 against 1937520, so the height grows to 2073600/1080 =
                // 1920 and the view becomes 1080x1920.
                int heightProduct = h * surfaceWidth;
                int best_w;
                int best_h;
                if (widthProduct < heightProduct)
                {
                    best_w = heightProduct / surfaceHeight;
                    best_h = h;
                }
                else
                {
                    best_h = widthProduct / surfaceWidth;
                    best_w = w;
                }

                // override pre-existing width and height
                this.setMeasuredDimension(best_w, best_h);
                Logger2.info("CDL.CameraPreview", "onMeasure: window final size: " + best_w + " x " + best_h);

                // dx and dy are never positive, so the enlarged view is shifted to split the
                // overflow evenly. In the example, dy = (1794-1920)/2 = -63, so offsetY is 63.
                float dx = (w - best_w) / 2.0f;
                float dy = (h - best_h) / 2.0f;
                offsetX = (int)(-dx);
                offsetY = (int)(-dy);
                Logger2.info("CDL.CameraPreview", String.format(Locale.getDefault(), "onMeasure: offset %f %f", dx, dy));

                this.setTranslationX(dx);
                this.setTranslationY(dy);
                // Converts view pixels to camera image pixels before the rectangle is handed to
                // CodeTables.rotateRect. In the example above, 1280/1920 is about 0.667.
                double scale = surfaceHeight*1.0/best_h;
                // Visible region in camera pixels, with scale = surfaceHeight/best_h. In the
                // example the scale is 1920/1920 = 1, giving Rect(0, 63, 1080, 1794) before
                // CodeTables.rotateRect.
                Rect roiFromCameraProperties = new Rect((int)(-dx * scale), (int)(-dy * scale), (int)(w * scale), (int)(h * scale));
                Rect roi = CodeTables.rotateRect(roiFromCameraProperties, config.cameraImpl);
                // Hands the rotated region's edges to config.setRegionOfInterest.
                config.setRegionOfInterest(roi.left, roi.top, roi.right, roi.bottom);
            }
        }
    }
}

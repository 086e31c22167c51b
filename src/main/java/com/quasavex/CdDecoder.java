/*
 * Drives a native barcode decoder for camera preview frames and for images the caller hands in.
 * Both kinds of input go through decodeFrame, which writes the frame and settings into native
 * properties, runs the native multi-code decode and branches on the returned status. Successful
 * decodes go to collectResults, which reads each code's text, corners, symbology and optional
 * quality grades back out, maps corners into preview coordinates, and then either hands results to
 * a PayloadSender (caller images) or posts highlights and plays scan feedback (camera frames). A
 * single instance is built when the class initialises, and its fields carry state between frames:
 * the enabled flag, duplicate tracking, the region of interest and the reused pixel buffer. After
 * a successful single read the camera path stops accepting frames unless stream mode or a
 * duplicate interval is set.
 */
package com.quasavex;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.Size;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.camera.view.transform.CoordinateTransform;

import app.codec.PayloadSender;
import callback.StreamCallback;
import com.quasavex.utils.AppContext;
import logging.Logger;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

/**
 * The private constructor and the static block make sharedInstance the only object; createInstance
 * returns that same object on any later call.
 */
public class CdDecoder {
    /**
     * Set by createInstance; decodeFrame checks it is non-null before doing any work.
     */
    private static CdDecoder instance;
    /**
     * Counts successful decodes for the whole process; the static block zeroes it after the
     * instance is created.
     */
    private static int decodeCount;
    /**
     * Steps used by adjustIso. nearestZoomIndex maps a value scaled down by 1E06 to an index here,
     * and the chosen entry times 1E06 goes to setCustomExposure. Each entry doubles the one
     * before, which is why adjustIso doubles or halves its target when it moves one index.
     */
    private static final double[] zoomSteps = {1, 2, 4, 8, 16, 32, 64, 128};
    protected Handler uiHandler;
    private DecodeResult result;
    /**
     * Per-call list of DecodeResult objects. It is recreated at the start of each decodeFrame and
     * set to null after delivery, so the methods that add to it rebuild it when it is missing.
     */
    private List results;
    private PayloadSender payloadSender;
    private boolean decodingEnabled = true;
    private int executionCount = 0;
    private String charsetName = "UTF-8";
    private int maxCodes = 1;
    /**
     * -1 means no override; any value from 0 up replaces the per-code factor in applyMaxCodes.
     */
    private int maxCodesOverride = -1;
    private boolean sandboxMode = false;
    private boolean eccEnabled = false;
    private boolean stopRequested = false;
    private boolean debugCapture = false;
    /**
     * Starts open. decodeFrame closes it just before the native decode and opens it after, so a
     * thread calling block() on it waits out a decode in progress and passes straight through
     * otherwise.
     */
    private final ConditionVariable decodeGate = new ConditionVariable(true);
    /**
     * When false, decodeMulti is called with 0 instead of maxCodes; setStreamMode(true) forces it
     * false and nothing in this class sets it back.
     */
    private boolean useMultiCodes = true;
    private boolean duplicateFilter = false;
    /**
     * Keys are the decoded text followed by the symbology name; isDuplicate clears the set
     * whenever the duplicate filter is off.
     */
    private final HashSet seenCodes = new HashSet(2000);
    private boolean streamMode = false;
    private int expectedCount = 0;
    /**
     * Written to native property 311 on every frame.
     */
    private int decodeTimeout = 0;
    /**
     * Holds one boundary list per code to draw. collectResults fills it for camera frames; it is
     * cleared at the start of each collection and whenever stream mode changes.
     */
    private final List highlightPoints = new ArrayList<>();
    private int previewWidth = 0;
    private int previewHeight = 0;
    private Bitmap debugBitmap = null;
    private Bitmap firstBitmap = null;
    private Bitmap decodedBitmap = null;
    private long lastDecodeTime = 0L;
    private DebugImageMode debugMode = DebugImageMode.disable;
    private boolean roiEnabled = false;
    /**
     * Values of 2 and above turn on debug bitmap capture. It is also sent to native property 313
     * multiplied by 100, so the default 10 becomes 1000.
     */
    private int debugLevel = 10;
    /**
     * Counts camera frames in DebugImageMode.first so that only the first one is captured; reset
     * by startDecoding and after a successful collection.
     */
    private int firstFrameCount = 0;
    Handler mainHandler;
    HandlerThread backgroundThread;
    Handler backgroundHandler;
    HandlerThread decodeThread;
    Handler decodeHandler;
    /**
     * setStreamMode clears both sets, and collectResults creates them lazily when stream mode is
     * on; the size of streamCodesB is compared with expectedCount.
     */
    private LinkedHashSet streamCodesA;
    private LinkedHashSet streamCodesB;
    /**
     * Assigned in the static block, so the decoder and its camera background thread exist as soon
     * as the class is initialised.
     */
    public static final CdDecoder sharedInstance;
    protected int decodeState = 1;
    protected boolean flipped = false;
    protected boolean mappingEnabled = true;
    protected boolean stopOnDecode = false;
    /**
     * Region in decoder coordinates, returned by getRoi. It is written to native properties 306 to
     * 309 before each decode, but only while roiEnabled is set.
     */
    private Rect roiRect = new Rect();
    private String lastBarcode = "";
    private long lastBarcodeTime = 0L;
    /**
     * Zero turns off the time-based repeat filter in collectResults; a positive value also keeps
     * camera decoding enabled after a success.
     */
    private long duplicateIntervalMs = 0L;
    private ScaleMethod scaleMethod = ScaleMethod.METHOD3;
    /**
     * Reused by convertToBitmap across calls and reallocated only when the frame's pixel count
     * changes.
     */
    private int[] pixelBuffer;
    private float currentIso = (float) 0;
    private long lastZoomValue = 0L;

    /**
     * true goes through startDecoding, which starts the decode thread if there is none. false goes
     * through stopDecoding2, which drops pending work and quits that thread.
     */
    public void setDecoding(boolean enabled) {
        if (enabled) {
            Logger.info("CDDecoder", "startDecoding()");
            this.startDecoding();
        } else {
            this.stopDecoding2();
        }

    }

    /**
     * Switching in either direction clears both stream sets and any pending highlights. Turning it
     * on also forces decodeMulti(0) through useMultiCodes and makes applyMaxCodes use a code count
     * of one.
     */
    public void setStreamMode(boolean enabled, StreamCallback callback) {
        this.streamMode = enabled;
        if (this.streamCodesA != null) {
            this.streamCodesA.clear();
        }

        if (this.streamCodesB != null) {
            this.streamCodesB.clear();
        }

        this.highlightPoints.clear();
        if (enabled) {
            this.useMultiCodes = false;
        }

    }

    /**
     * Synchronized so concurrent first calls cannot build two decoders; the static block calls it
     * during class initialisation.
     */
    private static synchronized CdDecoder createInstance() {
        if (instance == null) {
            instance = new CdDecoder();
        }

        return instance;
    }

    public boolean isEnabled() {
        return this.decodingEnabled;
    }

    /**
     * Reads left, top, width and height from native properties 306 to 309 and turns width and
     * height into right and bottom edges; for example, left 100 with width 200 gives right 300.
     * The reference comparison against the freshly built nativeRoi never matches, so the stored
     * roiRect is returned whenever it is non-null, and the native values only when it is null.
     */
    public Rect getRoi() {
        int roiHeight = this.getNativeParam(309, 0);
        int roiWidth = this.getNativeParam(308, 0);
        int roiLeft = this.getNativeParam(306, 0);
        int roiTop = this.getNativeParam(307, 0);
        Rect nativeRoi = new Rect(0, 0, 0, 0);
        nativeRoi.left = roiLeft;
        nativeRoi.right = roiLeft + roiWidth;
        nativeRoi.top = roiTop;
        nativeRoi.bottom = roiTop + roiHeight;
        return this.roiRect != null && this.roiRect != nativeRoi ? this.roiRect : nativeRoi;
    }

    /**
     * Runs once, during class initialisation. If the external files directory cannot be created,
     * including when getExternalFilesDir returns null, the failure is only logged. The constructor
     * then binds mainHandler to the main looper, starts the camera background thread and passes
     * ScanFeedback's current vibrate and beep settings back to its enable methods.
     */
    private CdDecoder() {
        try {
            File filesDir = AppContext.getContext().getExternalFilesDir(null);
            if (!filesDir.exists()) {
                boolean created = filesDir.mkdirs();
                Logger.info("CDDecoder", "init prefs file dir " + String.valueOf(created));
            }
        } catch (Exception e) {
            Logger.error("CDDecoder", "Failed to create Cortex Decoder dir at app sandbox- " + e.getMessage());
        }

        this.mainHandler = new Handler(Looper.getMainLooper());
        this.startBackgroundThread2();
        this.highlightPoints.clear();
        ScanFeedback feedback = ScanFeedback.INSTANCE;
        feedback.enableVibrateOnScan2(feedback.isVibrateOnScanEnabled());
        feedback.enableBeepOnScan2(feedback.isBeepOnScanEnabled());
    }

    /**
     * Acts only in debug capture, with level 2 or more and a stored first bitmap. The file name
     * joins the current local time with CodeTables.sharedCounter, which is incremented on each
     * save so two saves in the same second get distinct names. The save and the clearing of
     * firstBitmap run on uiHandler's thread, and the bitmap is held in a final local so clearing
     * the field cannot lose it before the save.
     */
    private void captureFirstImage() {
        Logger.debug("CDDecoder", "captureFirstImageInBuffer()");
        if (this.debugCapture && this.debugLevel >= 2 && this.firstBitmap != null) {
            final String fileName = String.format(Locale.getDefault(), "%s-%d-Debug Image", DateFormat.format("yyyy-MM-dd HH-mm-ss", new Date()), CodeTables.sharedCounter++);
            final Bitmap bitmap = this.firstBitmap;
            this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    CodeTables.saveBitmap2(fileName, bitmap);
                    CdDecoder.setFirstBitmap(CdDecoder.this, null);
                }
            });
        }

    }

    /**
     * A second call while the thread exists only logs an error. Priority 10 is Android's
     * background thread priority. stopDecodeThread nulls both fields, so a later call creates a
     * fresh thread.
     */
    synchronized void startDecodeThread() {
        Logger.info("CDDecoder", "startDoDecodeBackgroundThread()");
        if (this.decodeThread != null) {
            Logger.error("CDDecoder", "The DeDecode thread already started!");
        } else {
            this.decodeThread = new HandlerThread("DecodeBackground", 10);
            this.decodeThread.start();
            this.decodeHandler = new Handler(this.decodeThread.getLooper());
        }
    }

    /**
     * Follows the same pattern for the camera background thread that backs postBackground and
     * postBackgroundDelayed; this class has no method that stops it.
     */
    synchronized void startBackgroundThread2() {
        Logger.info("CDDecoder", "startBackgroundThread()");
        if (this.backgroundThread != null) {
            Logger.error("CDDecoder", "Background thread already started!");
        } else {
            this.backgroundThread = new HandlerThread("CameraBackground", 10);
            this.backgroundThread.start();
            this.backgroundHandler = new Handler(this.backgroundThread.getLooper());
        }
    }

    /**
     * Resets the first-frame counter so that DebugImageMode.first captures again. It also
     * re-enables camera frames after a success has cleared decodingEnabled.
     */
    protected synchronized void startDecoding() {
        Logger.info("CDDecoder", "startDecoding()");
        this.firstFrameCount = 0;
        this.decodingEnabled = true;
        this.decodeState = 1;
        if (this.decodeHandler == null) {
            this.startDecodeThread();
        }

    }

    /**
     * decodeState 0 and a cleared flag make decodeFrame drop camera frames. Pending messages are
     * removed here and again in stopDecodeThread before the quit is posted.
     */
    protected synchronized void stopDecoding2() {
        Logger.info("CDDecoder", "stopDecoding()");
        this.decodeState = 0;
        this.decodingEnabled = false;
        if (this.decodeHandler != null) {
            this.decodeHandler.removeCallbacksAndMessages(null);
        }

        this.stopDecodeThread();
    }

    /**
     * Pending messages are dropped first so the posted quit is the next task in the queue; a task
     * already running finishes before the thread quits. The fields are nulled at once, so a new
     * thread can start while the old one is still winding down.
     */
    synchronized void stopDecodeThread() {
        Logger.info("CDDecoder", "stopDecoderThread()");
        if (this.decodeHandler != null) {
            this.decodeHandler.removeCallbacksAndMessages(null);
            final HandlerThread thread = this.decodeThread;
            if (thread != null) {
                this.decodeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        thread.quit();
                    }
                });
            }

            this.decodeThread = null;
            this.decodeHandler = null;
        }

    }

    /**
     * Rebuilds the native verifier for the current preview size, passing 177 for both extra
     * arguments. This happens only when verification is enabled and the frame is at most 1920 by
     * 1080; a 3840 by 2160 frame leaves the earlier verifier as it was.
     */
    private void resetVerifier() {
        if (PerfSettings.DEFAULT.getVerificationType() != PerfSettings.VerificationType.disable) {
            if (this.previewWidth <= 1920 && this.previewHeight <= 1080) {
                this.freeVerifier();
                Logger.info("CDDecoder", "free CRD_InitVerifier Resolution:(" + this.previewWidth + "," + this.previewHeight + ")");
                this.initVerifier(this.previewWidth, this.previewHeight, 177, 177);
                Logger.info("CDDecoder", "init CRD_InitVerifier:(" + this.previewWidth + "," + this.previewHeight + ")");
            }

        }
    }

    // source: 0 for a camera preview frame, 1 for an image handed in by the caller
    private void decodeFrame(ByteBuffer buffer, int width, int height, int format, int source) {
        // A size change triggers resetVerifier, and so does the first frame, because both stored
        // sizes start at 0. The steps after that are: fresh result objects, an early return for
        // disabled camera frames, optional automatic gain, native property writes, the decode
        // itself, and a branch on the returned status.
        if (this.previewHeight != height || this.previewWidth != width) {
            this.previewWidth = width;
            this.previewHeight = height;
            this.resetVerifier();
        }

        // Each call starts with a new result and list, so nothing from an earlier frame reaches
        // this frame's delivery.
        this.result = new DecodeResult();
        this.results = new ArrayList<>();

        // With a null buffer nothing else happens: no result is delivered and decodeState is left
        // as it was.
        if (instance != null && buffer != null) {
            // Camera frames (source 0) are dropped while decoding is disabled; caller images
            // (source 1) are decoded regardless.
            if (!this.isEnabled() && source == 0) {
                return;
            }

            ActivationService.INSTANCE.setMode(0);
            long startTime = System.currentTimeMillis();
            if (source == 1) {
                LicenseManager.INSTANCE.isLicensed();
            }

            ((Buffer) buffer).rewind();
            ScanStats stats = ScanStats.getInstance();

            // Automatic gain runs only for camera frames. In MODE1 it runs once successCount
            // reaches the controller's getMaxZoomLevel value; in MODE2 both successCount and
            // failCount must reach it. For example, with getMaxZoomLevel 5, MODE2 calls autoGain
            // only when both counters are at least 5. autoGain zeroes both counters, so they must
            // climb again before the next run.
            if (source == 0) {
                CameraController cameraController = CameraController.INSTANCE;
                if (cameraController.getFocusMode() != CameraController.FocusMode.DISABLE) {
                    if (cameraController.getFocusMode() == CameraController.FocusMode.MODE1) {
                        Log.e("CDDecoder", "agc decode iso count:" + stats.successCount);
                        Log.e("CDDecoder", "agc decode iso count delay:" + cameraController.getMaxZoomLevel());
                        if (stats.successCount >= cameraController.getMaxZoomLevel()) {
                            this.autoGain(buffer, width, height, format);
                        }
                    } else if (cameraController.getFocusMode() == CameraController.FocusMode.MODE2) {
                        if (stats.successCount >= cameraController.getMaxZoomLevel() && stats.failCount >= cameraController.getMaxZoomLevel()) {
                            this.autoGain(buffer, width, height, format);
                        }
                    } else {
                        cameraController.getFocusMode();
                    }
                }
            }

            // Buffer, size and format come first. Timeout, verification type, ECC flag, the packed
            // half-size and the debug level are rewritten on every frame, so a changed setting
            // takes effect on the next decode.
            this.setNativeBuffer(0, buffer);
            this.setNativeInt(1, width);
            this.setNativeInt(2, height);
            this.setNativeInt(3, format);
            this.setNativeInt(311, this.decodeTimeout);
            this.setNativeInt(35, PerfSettings.DEFAULT.getVerificationType().ordinal());
            // When the ROI is off nothing is written here; setRoi already wrote zeros to 306 to
            // 309 when it turned the ROI off.
            if (this.roiEnabled) {
                this.setNativeInt(306, this.roiRect.left);
                this.setNativeInt(307, this.roiRect.top);
                this.setNativeInt(308, this.roiRect.width());
                this.setNativeInt(309, this.roiRect.height());
                this.setNativeFlag(350, this.flipped);
            }

            this.setNativeInt(268, this.eccEnabled ? 1 : 0);
            // Puts half the width in the upper 16 bits and half the height in the lower 16. For
            // 1920 by 1080 this is 960 << 16 | 540 = 62915100. Operator precedence gives the
            // grouping: division first, then the shift, then the or.
            this.setNativeInt(314, width / 2 << 16 | height / 2);
            this.setNativeInt(313, this.debugLevel * 100);
            int status;
            // Camera frames use a per-code factor of 100 at 1920 by 1080 and 3840 by 2160, and 50
            // at any other resolution.
            if (source == 0) {
                Logger.debug("CDDecoder", "Starting decode");
                CameraController.Resolution resolution = CameraController.INSTANCE.resolution;
                if (resolution != CameraController.Resolution.res1920x1080 && resolution != CameraController.Resolution.res3840x2160) {
                    this.applyMaxCodes(50);
                } else {
                    this.applyMaxCodes(100);
                }

                // In debug capture every camera frame is turned into debugBitmap. In
                // DebugImageMode.first, the first frame since the counter was reset is also copied
                // into firstBitmap and saved.
                if (this.debugCapture && this.debugLevel >= 2) {
                    this.debugBitmap = this.buildDebugBitmap(buffer, width, height, 0L);
                    if (this.debugMode == DebugImageMode.first) {
                        ++this.firstFrameCount;
                        if (this.firstFrameCount == 1) {
                            this.firstBitmap = this.buildDebugBitmap(buffer, width, height, 0L);
                            this.captureFirstImage();
                        }
                    }
                } else {
                    this.debugBitmap = null;
                }

                // The gate is closed only around the native call, here and in the caller-image
                // path below.
                this.decodeGate.close();
                if (!this.useMultiCodes) {
                    this.setNativeCodeCount(this.maxCodes);
                    status = this.decodeMulti(0);
                } else {
                    this.setNativeCodeCount(this.maxCodes);
                    status = this.decodeMulti(this.maxCodes);
                }
                this.decodeGate.open();
                Logger.info("CDDecoder", "CRD_DecodeMulti returns - " + status);
            } else {
                status = -100;
            }

            // Caller images always use a per-code factor of 100, whatever the camera resolution.
            if (source == 1) {
                this.applyMaxCodes(100);
                this.decodeGate.close();
                if (!this.useMultiCodes) {
                    this.setNativeCodeCount(this.maxCodes);
                    status = this.decodeMulti(0);
                } else {
                    this.setNativeCodeCount(this.maxCodes);
                    status = this.decodeMulti(this.maxCodes);
                }
                this.decodeGate.open();
                Logger.info("CDDecoder", "CRD_DecodeMulti returns - " + status);
            }

            // Checked again because decoding may have been disabled from another thread while the
            // native call ran; a camera result that arrives after that is discarded without
            // delivery.
            if (!this.isEnabled() && source == 0) {
                return;
            }

            // lastDecodeTime is recorded for camera frames only and passed on to convertToBitmap
            // for debug images.
            long elapsed = System.currentTimeMillis() - startTime;
            Logger.debug("CDDecoder", "Decode time " + elapsed + " ms");
            Logger.debug("CDDecoder", "Decode successful status code " + status);
            if (source == 0) {
                this.lastDecodeTime = elapsed;
            }

            // A status from 1 to 899 is the number of codes found and becomes collectResults' loop
            // count. Without stream mode or a duplicate interval, the first success disables
            // camera decoding until startDecoding runs again.
            if (status > 0 && status < 900) {
                if (!this.streamMode && this.duplicateIntervalMs <= 0L) {
                    this.decodingEnabled = false;
                }

                Logger.debug("CDDecoder", "Decode successful");
                this.result.decodeStatus = DecodeResult.DecodeStatus.success;
                ++decodeCount;
                ++this.executionCount;
                Logger.error("ExecutionCount: ", "" + this.executionCount);
                // status is positive here, so collectResults returns true on every path and the
                // method leaves from this branch.
                if (this.collectResults(buffer, width, height, status, source)) {
                    this.firstFrameCount = 0;
                    if (source == 0) {
                        this.decodeState = 1;
                    }

                    return;
                }
            } else if (status == 999) {
                Logger.debug("CDDecoder", "DECODE_QUIT");
                this.result.decodeStatus = DecodeResult.DecodeStatus.noDecode;
                this.deliverResult(source);
            } else if (status == 900) {
                Logger.error("CDDecoder", "ERR_INVALID_HANDLE");
                this.result.decodeStatus = DecodeResult.DecodeStatus.internal;
                this.deliverResult(source);
            } else if (status == 901) {
                Logger.error("CDDecoder", "ERR_INSUFFICIENT_MEMORY");
                this.result.decodeStatus = DecodeResult.DecodeStatus.internal;
                this.deliverResult(source);
            } else if (status == 902) {
                Logger.error("CDDecoder", "ERR_INVALID_PROPERTY");
                this.result.decodeStatus = DecodeResult.DecodeStatus.internal;
                this.deliverResult(source);
            } else if (status == 903) {
                Logger.error("CDDecoder", "ERR_INVALID_VALUE");
                this.result.decodeStatus = DecodeResult.DecodeStatus.internal;
                this.deliverResult(source);
            } else if (status == 904) {
                Logger.error("CDDecoder", "ERR_RESERVED_1");
                this.result.decodeStatus = DecodeResult.DecodeStatus.internal;
                this.deliverResult(source);
            } else if (status == 905) {
                Logger.error("CDDecoder", "ERR_NO_SYMBOLOGY_ENABLED");
                this.result.decodeStatus = DecodeResult.DecodeStatus.noSymbologyEnabled;
                this.deliverResult(source);
            } else if (status == 906) {
                Logger.error("CDDecoder", "ERR_MULTICODE_UNSUPPORTED");
                this.result.decodeStatus = DecodeResult.DecodeStatus.multiCodeNotSupported;
                this.deliverResult(source);
            } else if (status == 908) {
                Logger.error("CDDecoder", "ERR_RESERVED_3");
                this.result.decodeStatus = DecodeResult.DecodeStatus.licenseExpired;
                this.deliverResult(source);
            } else if (status == 909) {
                Logger.error("CDDecoder", "ERR_UNLICENSED_PROPERTY");
                this.result.decodeStatus = DecodeResult.DecodeStatus.unLicensedProperty;
                this.deliverResult(source);
            } else if (status == 910) {
                Logger.error("CDDecoder", "ERR_DEBUG_USB_KEY_NOT_FOUND");
                this.result.decodeStatus = DecodeResult.DecodeStatus.usbKeyNotFound;
                this.deliverResult(source);
            } else if (status == 911) {
                Logger.error("CDDecoder", "ERR_VERIFIER_UNSUPPORTED");
                this.result.decodeStatus = DecodeResult.DecodeStatus.verifierNotSupported;
                this.deliverResult(source);
            } else if (status == 912) {
                Logger.error("CDDecoder", "ERR_LICENSE_COUNT_EXCEEDED");
                this.result.decodeStatus = DecodeResult.DecodeStatus.licenseCountExceeded;
                this.deliverResult(source);
            } else if (status == 913) {
                Logger.error("CDDecoder", "ERR_ROI_TOO_BIG_For_PreProcZoomROI");
                this.result.decodeStatus = DecodeResult.DecodeStatus.roiTooBigForPreProcZoomROI;
                this.deliverResult(source);
            } else if (status == 0) {
                this.result.decodeStatus = DecodeResult.DecodeStatus.noDecode;
                this.deliverResult(source);
                Logger.debug("CDDecoder", "SEARCH_COMPLETED");
            } else {
                this.deliverResult(source);
            }

            // Reached only for non-success statuses, because the success branch always returns.
            if (source == 0) {
                this.decodeState = 1;
            }

        }
    }

    /**
     * Camera preview path (source 0): it depends on the enabled flag, may run autoGain, draws
     * highlights, and does not send results to a PayloadSender.
     */
    protected void decodeBuffer(ByteBuffer buffer, int width, int height, int format) {
        this.decodeFrame(buffer, width, height, format, 0);
    }

    /**
     * Passes source 1, the caller-image path. Decoding ignores the enabled flag, results go to
     * sender, and a running decode thread only causes a logged warning. The sender is kept in a
     * field, so it also receives results from later caller-image calls until it is replaced.
     */
    public void decodeFromCamera(ByteBuffer buffer, int width, int height, int format, PayloadSender sender) {
        this.payloadSender = sender;
        if (this.decodeThread != null && this.decodeThread.isAlive()) {
            Logger.error("CDDecoder", "Found camera instance running, stop camera for better performance. Camera can be stopped using CDCamera.stopCamera()");
        }

        this.decodeFrame(buffer, width, height, format, 1);
    }

    /**
     * Copies the array into a new direct buffer of the same length. put leaves the position at the
     * end, and decodeFrame rewinds the buffer before use. A null array throws before any decoding
     * starts.
     */
    public void decodeBytes(byte[] data, int width, int height, int format, PayloadSender sender) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(data.length);
        buffer.put(data);
        this.decodeFromCamera(buffer, width, height, format, sender);
    }

    /**
     * Native property 398 gives the byte count of the version text held in property 399; a count
     * of zero or less returns the fallback string.
     */
    public String getVersion() {
        int versionLength = this.getNativeParam(398, 0);
        if (versionLength > 0) {
            return CodeTables.bytesToAsciiString(this.getNativeBytes(399, versionLength));
        }

        return "cd(Unknown)";
    }

    private int freeVerifier() {
        return NativeLib.INSTANCE.a();
    }

    /**
     * Reads the first width × height bytes from the start of the buffer as 8-bit gray values and
     * builds an opaque ARGB_8888 bitmap from them. The buffer must hold at least that many bytes,
     * or get() throws, and its position is left just after the last byte read.
     */
    private Bitmap convertToBitmap(ByteBuffer byteBuffer, int width, int height, long frameTime, String text, String symbologyName) {
        StringBuilder sb = new StringBuilder();
        sb.append("CAB - width=");
        sb.append(width);
        sb.append(" height=");
        sb.append(height);
        Logger.info("CDDecoder", sb.toString());
        long currentTimeMillis = System.currentTimeMillis();
        ((Buffer) byteBuffer).rewind();
        int pixelCount = width * height;
        int[] pixels = this.pixelBuffer;
        if (pixels == null || pixels.length != pixelCount) {
            this.pixelBuffer = new int[pixelCount];
        }
        // Each byte is masked to 0..255 and copied into red, green and blue, with full alpha
        // (-16777216 is 0xFF000000); a byte of 0x80 becomes 0xFF808080.
        for (int index = 0; index < pixelCount; index++) {
            int gray = byteBuffer.get() & 0xff;
            this.pixelBuffer[index] = gray | -16777216 | (gray << 16) | (gray << 8);
        }
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        createBitmap.setPixels(this.pixelBuffer, 0, width, 0, 0, width, height);
        StringBuilder sb2 = new StringBuilder();
        sb2.append("Bitmap paint time ");
        sb2.append(System.currentTimeMillis() - currentTimeMillis);
        sb2.append(" ms");
        Logger.debug("CDDecoder", sb2.toString());
        return createBitmap;
    }

    /**
     * Scans zoomSteps for the entry closest to value. Ties keep the lower index, because only a
     * strictly smaller distance replaces the best one. For example, 3 is 1 away from both 2 and 4
     * and returns index 1; 100 is 36 from 64 and 28 from 128 and returns index 7.
     */
    private int nearestZoomIndex(double value) {
        double bestDistance = Math.abs(zoomSteps[0] - value);
        int index = 0;
        int bestIndex = 0;
        while (true) {
            double[] steps = zoomSteps;
            if (index >= steps.length) {
                return bestIndex;
            }
            double distance = Math.abs(steps[index] - value);
            if (distance < bestDistance) {
                bestIndex = index;
                bestDistance = distance;
            }
            index++;
        }
    }

    /**
     * Turns the native gain into a new zoom value and writes it to the controller. In MODE2 it
     * also moves one step along zoomSteps to keep the target within range. The starting value is
     * the controller's zoom text parsed as a float, so non-numeric text throws
     * NumberFormatException.
     */
    private void adjustIso(float gain) {
        CameraController cameraController = CameraController.INSTANCE;
        float iso = Float.parseFloat(cameraController.getZoomText());
        int zoomIndex = nearestZoomIndex(cameraController.getTimestamp() / 1E06);
        ScaleMethod method = this.scaleMethod;
        float target;
        // METHOD1 multiplies by gain/100 twice and METHOD2 once. METHOD3 computes
        // iso·gain²/((gain+100)·50): with iso 100 and gain 100 that is 1,000,000/10,000 = 100,
        // unchanged, and gain 50 gives 250,000/7,500 ≈ 33.3. Any other method gives 0.
        if (method == ScaleMethod.METHOD1) {
            float ratio = gain / 100.0F;
            iso *= ratio;
            target = iso * ratio;
        } else if (method == ScaleMethod.METHOD2) {
            float ratio = gain / 100.0F;
            target = iso * ratio;
        } else if (method == ScaleMethod.METHOD3) {
            target = iso * (gain * gain) / ((gain + 100.0F) * 50.0F);
        } else {
            target = 0.0F;
        }

        // The first zoom value is taken as the lower bound and the last as the upper bound; an
        // empty list throws here.
        ArrayList zoomValues = cameraController.getZoomValues();
        float maxValue = Float.parseFloat((String) zoomValues.get(zoomValues.size() - 1));
        float minValue = Float.parseFloat((String) zoomValues.get(0));
        // MODE1 only clamps the target into the range from min to max.
        if (cameraController.getFocusMode() == CameraController.FocusMode.MODE1) {
            if (target < minValue) {
                target = minValue;
            } else if (target > maxValue) {
                target = maxValue;
            }
        } else if (cameraController.getFocusMode() == CameraController.FocusMode.MODE2) {
            // In MODE2, a target inside the range is doubled when the result still fits and a
            // lower step exists. Below the range it steps down and doubles, then clamps; above, it
            // steps up and halves, then clamps; at the last step it clamps to max. Example with
            // min 100, max 800, index 3 and target 300: doubling gives 600, which fits, so the
            // index becomes 2 and the target 600.
            if (target >= minValue && target <= maxValue) {
                float doubled = 2.0F * target;
                if (doubled <= maxValue && zoomIndex > 0) {
                    zoomIndex--;
                    target = doubled;
                }
            } else if (!(target > maxValue)) {
                if (target < minValue) {
                    if (zoomIndex > 0) {
                        zoomIndex--;
                        target *= 2.0F;
                        if (target < minValue) {
                            target = minValue;
                        }
                    } else {
                        target = minValue;
                    }
                }
            } else if (zoomIndex < zoomSteps.length - 1) {
                zoomIndex++;
                target /= 2.0F;
                if (target > maxValue) {
                    target = maxValue;
                }
            } else {
                target = maxValue;
            }
        } else {
            cameraController.getFocusMode();
        }

        // The controller gets the target truncated to an int, so 33.3 becomes "33", while
        // currentIso keeps the float.
        cameraController.setZoomValue(String.valueOf((int) target));
        this.currentIso = target;
        // Only MODE2 changes the step, so only MODE2 writes it back, scaled up by the same 1E06
        // that scaled the value down for nearestZoomIndex.
        if (cameraController.getFocusMode() == CameraController.FocusMode.MODE2) {
            double[] steps = zoomSteps;
            cameraController.setCustomExposure((long) (steps[zoomIndex] * 1E06));
            this.lastZoomValue = (long) (steps[zoomIndex] * 1E06);
        }
    }

    /**
     * The code count is 1 in stream mode and maxCodes otherwise. It is multiplied by
     * maxCodesOverride when that is 0 or more, and by perCode when it is not. Example: maxCodes 2
     * at 1920 by 1080 gives 200; with an override of 3 it gives 6.
     */
    private void applyMaxCodes(int perCode) {
        int codeCount;
        if (this.streamMode) {
            codeCount = 1;
        } else {
            codeCount = this.maxCodes;
        }
        int override = this.maxCodesOverride;
        if (override > -1) {
            setNativeInt(310, override * codeCount);
        } else {
            setNativeInt(310, perCode * codeCount);
        }
    }

    /**
     * Zeroes the success and fail counters that gate this call in decodeFrame. It loads the frame
     * into native properties 50 to 53 and writes 302 to 305, which are 480, 270, 960 and 540 for a
     * 1920 by 1080 frame. Gain is read from property 28 on the first run (scanCount 0) and from 29
     * afterwards; nothing here resets scanCount.
     */
    private void autoGain(ByteBuffer byteBuffer, int width, int height, int format) {
        ScanStats stats = ScanStats.getInstance();
        stats.successCount = 0;
        stats.failCount = 0;
        this.setNativeBuffer(50, byteBuffer);
        this.setNativeInt(51, width);
        this.setNativeInt(52, height);
        this.setNativeInt(53, format);
        this.setNativeInt(302, width / 4);
        this.setNativeInt(303, height / 4);
        this.setNativeInt(304, width / 2);
        this.setNativeInt(305, height / 2);
        int gain = stats.scanCount == 0 ? this.getNativeParam(28, 0) : this.getNativeParam(29, 0);
        stats.scanCount++;
        this.adjustIso((float) gain);
    }

    private int decodeMulti(int codeCount) {
        return NativeLib.INSTANCE.b(codeCount);
    }

    /**
     * In collectResults this receives the code index as its second argument, while getNativeParam
     * is always called with 0.
     */
    private int getNativeInt(int index, int i2) {
        return NativeLib.INSTANCE.k(index, i2);
    }

    private int getNativeParam(int index, int i2) {
        return NativeLib.INSTANCE.c(index, i2);
    }

    private byte[] getNativeBytes(int index, int i2) {
        return NativeLib.INSTANCE.j(index, i2);
    }

    private byte[] getNativeData(int index, int i2, int i3) {
        return NativeLib.INSTANCE.g(index, i2, i3);
    }

    private int initVerifier(int width, int height, int cdPropDecodeHanWidthPixel, int cdPropDecodeHanHeightPixel) {
        return NativeLib.INSTANCE.d(width, height, cdPropDecodeHanWidthPixel, cdPropDecodeHanHeightPixel);
    }

    private int setNativeBuffer(int index, ByteBuffer byteBuffer) {
        return NativeLib.INSTANCE.e(index, byteBuffer);
    }

    private int setNativeInt(int index, int data) {
        NativeLib nativeLib = NativeLib.INSTANCE;
        return nativeLib.m(index, data);
    }

    /**
     * Booleans go through the same native int setter, as 1 or 0.
     */
    private int setNativeFlag(int index, boolean value) {
        NativeLib nativeLib = NativeLib.INSTANCE;
        return nativeLib.m(index, value ? 1 : 0);
    }

    private int setNativeCodeCount(int data) {
        NativeLib nativeLib = NativeLib.INSTANCE;
        return nativeLib.h(data);
    }

    /**
     * Passes through to convertToBitmap without text or symbology.
     */
    private Bitmap buildDebugBitmap(ByteBuffer buffer, int width, int height, long timestamp) {
        return convertToBitmap(buffer, width, height, timestamp, null, null);
    }

    /**
     * collectResults posts this to mainHandler once for each boundary list, together with the
     * preview layout.
     */
    private static void drawHighlight(List points, RelativeLayout layout) {
        CameraController cameraController = CameraController.INSTANCE;
        LocatorOverlay.addOverlay(points, layout, cameraController.overlays, cameraController.overlayColor);
    }

    /**
     * Loops over the count codes reported by the native decode, fills this.result for each one
     * and, outside stream mode, appends a copy to results. After the loop it posts highlights for
     * camera frames. It then either delivers the results with feedback or returns early for a
     * repeated or fully filtered read. Every path returns true when count is positive.
     */
    private boolean collectResults(ByteBuffer buffer, int width, int height, int count, int source) {
        // In debug capture, one success is enough to stop decoding and quit the decode thread.
        if (this.debugCapture) {
            stopDecoding2();
        }
        if (this.highlightPoints.size() > 0) {
            this.highlightPoints.clear();
        }
        if (this.streamMode) {
            if (this.streamCodesA == null) {
                this.streamCodesA = new LinkedHashSet();
            }
            if (this.streamCodesB == null) {
                this.streamCodesB = new LinkedHashSet();
            }
        }
        // stays set for the following codes once a legacy id has been seen
        boolean useLegacyId = false;
        for (int i = 0; i < count; i++) {
            // locations and boundaries get new lists for each code, so copies made for earlier
            // codes keep their own corners.
            this.result.locations = new ArrayList<>(4);
            this.result.boundaries = new ArrayList<>(4);
            int resultLength = getNativeInt(403, i);
            Logger.debug("CDDecoder", "Barcode result length " + resultLength);
            // Property 403 gives the byte length of code i and property 404 returns that many
            // bytes, decoded with charsetName (UTF-8 unless changed).
            this.result.rawData = getNativeData(404, resultLength, i);
            DecodeResult decodeResult = this.result;
            decodeResult.text = CodeTables.decodeBytesWithCharset(decodeResult.rawData, this.charsetName);
            // The time filter applies only with a positive interval and maxCodes 1. A repeat of
            // the last text within the interval skips the code completely: no result, no
            // highlight, and lastBarcodeTime stays at the first read. With 2000 ms, reads at 0 and
            // 1500 ms give one result; a read at 2500 ms is accepted and restarts the clock.
            if (this.duplicateIntervalMs > 0 && this.maxCodes == 1) {
                if (TextUtils.equals(this.lastBarcode, this.result.text)) {
                    if (System.currentTimeMillis() - this.lastBarcodeTime > this.duplicateIntervalMs) {
                        Logger.debug("CDDecoder", "update mResult.barcodeData time:" + this.result.text);
                    } else {
                        continue;
                    }
                }
                this.lastBarcode = this.result.text;
                this.lastBarcodeTime = System.currentTimeMillis();
            }
            // Both offsets come from property 411: xOffset from this code's index, and yOffset
            // from index maxCodes - 1.
            int decodeTime = getNativeInt(411, i);
            Logger.debug("CDDecoder", "mResult.decodeTime[" + i + "]: " + decodeTime);
            this.result.xOffset = decodeTime;
            this.result.yOffset = getNativeInt(411, this.maxCodes - 1);
            // Each code has 32 bytes: four corners of eight bytes, x in the first four and y in
            // the next four. Each group of four is passed to bytesToInt from its highest byte to
            // its lowest, and corner j starts at byte 8·j.
            byte[] resultBoundaries = getNativeData(400, 32, i);
            int offset = 0;
            for (int j = 0; j < 4; j++) {
                int cornerX = CodeTables.bytesToInt(resultBoundaries[offset + 3], resultBoundaries[offset + 2], resultBoundaries[offset + 1], resultBoundaries[offset]);
                int cornerY = CodeTables.bytesToInt(resultBoundaries[offset + 7], resultBoundaries[offset + 6], resultBoundaries[offset + 5], resultBoundaries[offset + 4]);
                offset += 8;
                // For camera frames, locations keeps the raw corner and boundaries gets a
                // preview-space copy. CameraX and autoSelect use previewTransform when it is
                // present (otherwise the raw point) and truncate to whole pixels. Other APIs use
                // mapPointToView, which returns null for an unsupported rotation or facing, and
                // that null is stored as the corner.
                if (source == 0) {
                    float pointX = (float) cornerX;
                    float pointY = (float) cornerY;
                    float[] mappedPoint = {pointX, pointY};
                    this.result.locations.add(j, new PointF(pointX, pointY));
                    CameraController cameraController = CameraController.INSTANCE;
                    if (cameraController.getCameraApi() == CameraController.CameraApi.cameraX || cameraController.getCameraApi() == CameraController.CameraApi.autoSelect) {
                        CoordinateTransform coordinateTransform = cameraController.previewTransform;
                        if (coordinateTransform != null) {
                            coordinateTransform.mapPoints(mappedPoint);
                        }
                        this.result.boundaries.add(j, new PointF((float) ((int) mappedPoint[0]), (float) ((int) mappedPoint[1])));
                    } else {
                        this.result.boundaries.add(j, mapPointToView(new PointF(pointX, pointY)));
                    }
                } else if (source == 1) {
                    // Caller images have no preview, so their boundaries are zero points.
                    this.result.locations.add(j, new PointF((float) cornerX, (float) cornerY));
                    this.result.boundaries.add(j, new PointF(0.0f, 0.0f));
                }
            }
            // A zero id from property 402 switches to the legacy id from property 412 and to the
            // legacy lookup.
            int symbologyId = getNativeInt(402, i);
            if (symbologyId == 0) {
                symbologyId = getNativeInt(412, i);
                useLegacyId = true;
            }
            if (!useLegacyId) {
                this.result.verification = CodeTables.getSymbologyById(symbologyId);
            } else {
                this.result.verification = CodeTables.getSymbologyByLegacyId(symbologyId);
                // For caller images the flag is reset after each use, so the next code tries
                // property 402 first again.
                if (source == 1) {
                    useLegacyId = false;
                }
            }
            DecodeResult decodeResult2 = this.result;
            // label is the enum constant name of the symbology.
            decodeResult2.label = decodeResult2.verification.name();
            // Codeword details are read only with ECC enabled; with no codewords, the before and
            // after arrays stay null.
            if (this.eccEnabled) {
                int numCodewords = getNativeInt(421, i);
                Logger.debug("CDDecoder", "numCodewords " + numCodewords);
                int shortBlocks = getNativeInt(424, i);
                Logger.debug("CDDecoder", "numCwBlocks Short " + shortBlocks);
                int longBlocks = getNativeInt(425, i);
                Logger.debug("CDDecoder", "numCwBlocks Long " + longBlocks);
                int dataBlocks = getNativeInt(426, i);
                Logger.debug("CDDecoder", "numCwBlocks mResult.rawData " + dataBlocks);
                int ecBlocks = getNativeInt(427, i);
                Logger.debug("CDDecoder", "numCwBlocks ec " + ecBlocks);
                byte[] eccBefore;
                byte[] eccAfter;
                if (numCodewords > 0) {
                    eccBefore = getNativeData(422, numCodewords, i);
                    Logger.debug("CDDecoder", "eccBefore " + CodeTables.decodeBytesWithCharset(eccBefore, this.charsetName));
                    eccAfter = getNativeData(423, numCodewords, i);
                    Logger.debug("CDDecoder", "eccAfter " + CodeTables.decodeBytesWithCharset(eccAfter, this.charsetName));
                } else {
                    eccBefore = null;
                    eccAfter = null;
                }
                this.result.symbolInfo = new DecodeResult.DecodeInfo(numCodewords, shortBlocks, longBlocks, dataBlocks, ecBlocks, eccBefore, eccAfter);
            }
            PerfSettings perfSettings = PerfSettings.DEFAULT;
            Logger.info("CDDecoder", "p_result verificationType: " + perfSettings.getVerificationType());
            // Quality grades and scores are read only when verification is enabled; the log labels
            // give each value's range.
            if (perfSettings.getVerificationType() != PerfSettings.VerificationType.disable) {
                this.result.decodeConfig = new DecodeResult.DecodeConfig();
                this.result.decodeConfig.gradeFinal = getNativeParam(470, 0);
                Logger.info("CDDecoder", "P_RESULT_GRADE_FINAL 0~4: " + this.result.decodeConfig.gradeFinal);
                this.result.decodeConfig.gradeReferenceDecode = getNativeParam(471, 0);
                Logger.info("CDDecoder", "P_RESULT_GRADE_REFERENCE_DECODE 0 or 4: " + this.result.decodeConfig.gradeReferenceDecode);
                this.result.decodeConfig.gradeContrast = getNativeParam(472, 0);
                Logger.info("CDDecoder", "P_RESULT_GRADE_CONTRAST 0~4: " + this.result.decodeConfig.gradeContrast);
                this.result.decodeConfig.scoreContrast = getNativeParam(473, 0);
                Logger.info("CDDecoder", "P_RESULT_SCORE_CONTRAST 0~100: " + this.result.decodeConfig.scoreContrast);
                this.result.decodeConfig.gradeModulation = getNativeParam(474, 0);
                Logger.info("CDDecoder", "P_RESULT_GRADE_MODULATION 0~4: " + this.result.decodeConfig.gradeModulation);
                this.result.decodeConfig.gradeReflectanceMargin = getNativeParam(475, 0);
                Logger.info("CDDecoder", "P_RESULT_GRADE_REFLECTANCE_MARGIN 0~4: " + this.result.decodeConfig.gradeReflectanceMargin);
                this.result.decodeConfig.gradeFixedPatternDamage = getNativeParam(476, 0);
                Logger.info("CDDecoder", "P_RESULT_GRADE_FIXED_PATTERN_DAMAGE 0~4: " + this.result.decodeConfig.gradeFixedPatternDamage);
                this.result.decodeConfig.gradeAxialNonuniformity = getNativeParam(477, 0);
                Logger.info("CDDecoder", "P_RESULT_GRADE_AXIAL_NONUNIFORMITY 0~4: " + this.result.decodeConfig.gradeAxialNonuniformity);
                this.result.decodeConfig.scoreAxialNonuniformity = getNativeParam(478, 0);
                Logger.info("CDDecoder", "P_RESULT_SCORE_AXIAL_NONUNIFORMITY >=0: " + this.result.decodeConfig.scoreAxialNonuniformity);
                this.result.decodeConfig.gradeGridNonuniformity = getNativeParam(479, 0);
                Logger.info("CDDecoder", "P_RESULT_GRADE_GRID_NONUNIFORMITY 0~4: " + this.result.decodeConfig.gradeGridNonuniformity);
                this.result.decodeConfig.scoreGridNonuniformity = getNativeParam(480, 0);
                Logger.info("CDDecoder", "P_RESULT_SCORE_GRID_NONUNIFORMITY >=0: " + this.result.decodeConfig.scoreGridNonuniformity);
                this.result.decodeConfig.gradeUnusedErrorCorrect = getNativeParam(481, 0);
                Logger.info("CDDecoder", "P_RESULT_GRADE_UNUSED_ERROR_CORRECT 0~4: " + this.result.decodeConfig.gradeUnusedErrorCorrect);
                this.result.decodeConfig.scoreUnusedErrorCorrect = getNativeParam(482, 0);
                Logger.info("CDDecoder", "P_RESULT_SCORE_UNUSED_ERROR_CORRECT 0~100: " + this.result.decodeConfig.scoreUnusedErrorCorrect);
                this.result.decodeConfig.apertureSizeUsed = getNativeParam(483, 0);
                Logger.info("CDDecoder", "P_RESULT_APERTURE_SIZE_USED 50 or 80: " + this.result.decodeConfig.apertureSizeUsed);
            }
            // The decoded-frame bitmap is rebuilt for every code, so the one captureDecodedImage
            // saves comes from the last code.
            if (source == 0 && this.debugCapture && this.debugLevel >= 2) {
                this.decodedBitmap = convertToBitmap(buffer, width, height, this.lastDecodeTime, this.result.text, CardDialogs.getSymbologyName(this.result.verification));
            }
            if (this.results == null) {
                this.results = new ArrayList();
            }
            Logger.info("CDDecoder", "Calling receivedDecodedData(\n Barcode Data: " + this.result.text + "\n Raw Sym: " + this.result.verification + "\n )");
            // Property 420 equal to 101 marks a configuration code. Text containing a space takes
            // the settings branch first. Otherwise, text containing the license marker stops
            // decoding and starts offline activation with CodeTables.getLicenseKey of the text,
            // and any other text is marked failed. All three branches set the configuration
            // symbology.
            if (getNativeInt(420, i) == 101) {
                if (this.result.text.contains(" ")) {
                    CodeTables.parseConfigString(this.result.text);
                    this.result.decodeStatus = DecodeResult.DecodeStatus.decodedQRConfigCode;
                    this.result.verification = CardDialogs.SymbologyType.qrConfigurationCode;
                } else if (this.result.text.contains("CDSDKLIC\"")) {
                    stopDecoding2();
                    this.result.decodeStatus = DecodeResult.DecodeStatus.decodedQRConfigCode;
                    this.result.verification = CardDialogs.SymbologyType.qrConfigurationCode;
                    LicenseManager licenseManager = LicenseManager.INSTANCE;
                    licenseManager.offline = true;
                    licenseManager.activate(CodeTables.getLicenseKey(this.result.text), licenseManager.resultCallback);
                    this.result.license = licenseManager.lastResult;
                } else {
                    this.result.decodeStatus = DecodeResult.DecodeStatus.failedQRConfigCode;
                    this.result.verification = CardDialogs.SymbologyType.qrConfigurationCode;
                }
                if (source == 0) {
                    this.highlightPoints.add(this.result.boundaries);
                }
            } else if (this.streamMode) {
                if (source == 0 && this.expectedCount > this.streamCodesB.size()) {
                    CameraController.INSTANCE.getClass();
                }
            } else if (source == 0) {
                this.highlightPoints.add(this.result.boundaries);
            }
            // The copy is needed because this.result is one object reused for every code; without
            // it, results would hold the same object several times, all showing the last code.
            if (!this.streamMode) {
                DecodeResult newResult = new DecodeResult();
                DecodeResult oldResult = this.result;
                newResult.decodeStatus = oldResult.decodeStatus;
                newResult.text = oldResult.text;
                newResult.rawData = oldResult.rawData;
                newResult.label = oldResult.label;
                newResult.verification = oldResult.verification;
                newResult.symbolInfo = oldResult.symbolInfo;
                newResult.locations = oldResult.locations;
                newResult.boundaries = oldResult.boundaries;
                newResult.decodeConfig = oldResult.decodeConfig;
                newResult.license = oldResult.license;
                newResult.xOffset = oldResult.xOffset;
                newResult.yOffset = oldResult.yOffset;
                this.results.add(newResult);
            }
        }
        // Highlights are posted to the main thread, one task per boundary list, and only when the
        // controller has highlighting on and a preview layout is present.
        if (source == 0) {
            CameraController cameraController = CameraController.INSTANCE;
            if (cameraController.isHighlightEnabled()) {
                List points = this.highlightPoints;
                if (points != null && points.size() > 0) {
                    RelativeLayout relativeLayout = (RelativeLayout) cameraController.getPreview();
                    if (relativeLayout != null) {
                        for (int index = 0; index < points.size(); index++) {
                            try {
                                List boundary = (List) points.get(index);
                                this.mainHandler.post(() -> CdDecoder.drawHighlight(boundary, relativeLayout));
                            } catch (Exception e) {
                                Logger.info("CDDecoder", "Error Highlighting: " + e.getMessage());
                            }
                        }
                    }
                }
            }
        }
        // Outside stream mode, a camera result whose last code was seen before is dropped silently
        // while the duplicate filter is on, and so is a frame whose codes were all skipped by the
        // time filter. Otherwise the scan beeps, then vibrates, then delivers.
        if (!this.streamMode) {
            if (source == 0 && isDuplicate(this.result.text, this.result.verification)) {
                return true;
            }
            if (this.results == null || this.results.size() == 0) {
                return true;
            }
            stopVerifier();
            startVerifier();
            // Caller images go to the PayloadSender as one array; camera results only trigger the
            // decoded-image save.
            if (this.payloadSender != null && source == 1) {
                if (this.results != null && this.results.size() != 0) {
                    this.payloadSender.addPayloads((DecodeResult[]) this.results.toArray(new DecodeResult[0]));
                }
            } else if (source == 0) {
                captureDecodedImage();
                CameraController.INSTANCE.getClass();
            }
            this.results = null;
        } else if (source == 0 && this.streamCodesB.size() == this.expectedCount) {
            stopVerifier();
            startVerifier();
            CameraController.INSTANCE.getClass();
        }
        return count > 0;
    }

    /**
     * Delivers the single current result for a non-success status. For caller images it goes to
     * payloadSender as a one-element array when a sender is set; in both paths the list is dropped
     * afterwards.
     */
    private void deliverResult(int source) {
        if (this.results == null) {
            this.results = new ArrayList();
        }
        this.results.add(this.result);
        if (source == 0) {
            CameraController.INSTANCE.getClass();
        } else if (source == 1) {
            PayloadSender sender = this.payloadSender;
            if (sender != null) {
                sender.addPayloads((DecodeResult[]) this.results.toArray(new DecodeResult[1]));
            }
        }
        this.results = null;
    }

    /**
     * Saves decodedBitmap only in DebugImageMode.firstDecoded with debug level 2 or more; as in
     * captureFirstImage, the save and the field reset run on uiHandler.
     */
    private void captureDecodedImage() {
        Logger.debug("CDDecoder", "captureDecodedImageInBuffer()");
        if (this.debugCapture && this.debugLevel >= 2 && this.debugMode == DebugImageMode.firstDecoded && this.decodedBitmap != null) {
            final String format = String.format(Locale.getDefault(), "%s-%d-Decoded Image", DateFormat.format("yyyy-MM-dd HH-mm-ss", new Date()), CodeTables.sharedCounter++);
            final Bitmap bitmap = this.decodedBitmap;
            this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    CodeTables.saveBitmap2(format, bitmap);
                    CdDecoder.setDecodedBitmap(CdDecoder.this, null);
                }
            });
        }
    }

    /**
     * The key joins the text and the symbology name, so text "123" with a symbology name "X" gives
     * "123X". The first sighting is recorded and reported as new. Later ones count as duplicates
     * until the filter is turned off, which empties the set at the next check.
     */
    private boolean isDuplicate(String text, CardDialogs.SymbologyType symbologyType) {
        if (!this.duplicateFilter) {
            this.seenCodes.clear();
            return false;
        }
        Logger.verbose("Size: ", "" + this.seenCodes.size());
        String key = text + CardDialogs.getSymbologyName(symbologyType);
        if (this.seenCodes.contains(key)) {
            return true;
        }
        this.seenCodes.add(key);
        return false;
    }

    /**
     * Vibrates through ScanFeedback, and only when vibrate on scan is enabled; collectResults
     * calls it right after stopVerifier.
     */
    private void startVerifier() {
        ScanFeedback scanFeedback = ScanFeedback.INSTANCE;
        if (scanFeedback.isVibrateOnScanEnabled()) {
            scanFeedback.vibrate();
        }
    }

    /**
     * Plays the beep through ScanFeedback when beep on scan is enabled.
     */
    private void stopVerifier() {
        ScanFeedback scanFeedback = ScanFeedback.INSTANCE;
        if (scanFeedback.isBeepOnScanEnabled()) {
            scanFeedback.playBeepSound2();
        }
    }

    /**
     * A negative interval is treated as 0, which turns the filter off. Clearing the last barcode
     * and its time means the next read is never treated as a repeat.
     */
    public void setDuplicateInterval(int intervalMs) {
        this.lastBarcode = "";
        this.lastBarcodeTime = 0;
        if (intervalMs <= 0) {
            intervalMs = 0;
        }
        this.duplicateIntervalMs = (long) intervalMs;
    }

    /**
     * Without a background handler, the runnable is dropped and only an error is logged.
     */
    void postBackgroundDelayed(Runnable runnable, int delayMillis) {
        if (this.backgroundHandler != null) {
            this.backgroundHandler.postDelayed(runnable, delayMillis);
        } else {
            Logger.error("CDDecoder", "mBackgroundHandler is null!");
        }
    }

    void postBackground(Runnable runnable) {
        if (this.backgroundHandler != null) {
            this.backgroundHandler.post(runnable);
        } else {
            Logger.error("CDDecoder", "mBackgroundHandler is null!");
        }
    }

    /**
     * These static setters let the anonymous runnables in the capture methods clear the bitmap
     * fields after saving.
     */
    static void setFirstBitmap(CdDecoder cdDecoder, Bitmap bitmap) {
        cdDecoder.firstBitmap = bitmap;
    }

    static void setDecodedBitmap(CdDecoder cdDecoder, Bitmap bitmap) {
        cdDecoder.decodedBitmap = bitmap;
    }

    /**
     * An all-zero rectangle turns the region off, immediately writes zeros to native properties
     * 306 to 309 and clears stopOnDecode. Any other rectangle is mapped into decoder coordinates
     * and stored; it reaches the native properties only on the next decodeFrame.
     */
    protected void setRoi(Rect rect, boolean flipped2, boolean mapPoints, boolean stopOnDecode2) {
        this.mappingEnabled = mapPoints;
        this.flipped = flipped2;
        this.stopOnDecode = stopOnDecode2;
        if (rect.top == 0 && rect.bottom == 0 && rect.right == 0 && rect.left == 0) {
            this.roiEnabled = false;
            this.roiRect = rect;
            setNativeInt(306, 0);
            setNativeInt(307, 0);
            setNativeInt(308, 0);
            setNativeInt(309, 0);
            if (stopOnDecode2) {
                this.stopOnDecode = false;
            }
            return;
        }
        // CameraX, and autoSelect when an analysis transform exists, map through that transform;
        // Camera2 and Camera1 use mapRectToView. autoSelect without a transform leaves roiRect as
        // it was before this call. Any exception falls back to the unmapped rectangle.
        if (mapPoints && CameraController.INSTANCE != null) {
            try {
                CameraController cameraController = CameraController.INSTANCE;
                if (cameraController.getCameraApi() == CameraController.CameraApi.cameraX || (cameraController.getCameraApi() == CameraController.CameraApi.autoSelect && cameraController.analysisTransform != null)) {
                    RectF rectF = new RectF((float) rect.left, (float) rect.top, (float) rect.right, (float) rect.bottom);
                    cameraController.analysisTransform.mapRect(rectF);
                    this.roiRect = new Rect((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
                } else if (cameraController.getCameraApi() == CameraController.CameraApi.camera2 || cameraController.getCameraApi() == CameraController.CameraApi.camera1) {
                    this.roiRect = mapRectToView(rect);
                }
            } catch (Exception e) {
                this.roiRect = rect;
            }
        } else {
            this.roiRect = rect;
        }
        this.roiEnabled = true;
    }

    /**
     * Maps a decoder-space point onto the preview's first child view. It scales by the view size
     * over the preview size's height, then mirrors or swaps axes according to camera facing and
     * the rotation value, and subtracts a vertical offset when the view is taller than the visible
     * preview. Returns null for a rotation other than 0, 90, 180 or 270, or for an unknown facing.
     */
    PointF mapPointToView(PointF pointF) {
        ViewGroup preview = (ViewGroup) CameraController.INSTANCE.getPreview();
        int offsetY = 0;
        int width = preview.getChildAt(0).getWidth();
        int height = preview.getChildAt(0).getHeight();
        Display defaultDisplay = ((WindowManager) AppContext.getContext().getSystemService("window")).getDefaultDisplay();
        Point point = new Point();
        // If getSize throws, the older width and height getters fill the point instead.
        try {
            defaultDisplay.getSize(point);
        } catch (Exception e) {
            point.x = defaultDisplay.getWidth();
            point.y = defaultDisplay.getHeight();
        }
        int screenHeight = point.y;
        CameraController cameraController = CameraController.INSTANCE;
        // This reduces to the preview's measured height, and offsetY becomes half of how far the
        // child overflows it: a child 2400 high in a preview measured at 2200 gives an offsetY of
        // 100.
        int visibleHeight = screenHeight - (screenHeight - cameraController.getPreview().getMeasuredHeight());
        Size previewSize = cameraController.previewSize;
        if (height > visibleHeight) {
            offsetY = (int) ((height - visibleHeight) * 0.5);
        }
        float scale;
        // Portrait uses the view width and landscape the view height, divided by the preview
        // size's height; a 1080-wide portrait view with a 1920 by 1080 preview size gives a scale
        // of 1.0.
        if (width <= height) {
            scale = (float) width / previewSize.getHeight();
            previewSize.getWidth();
        } else {
            scale = (float) height / previewSize.getHeight();
            previewSize.getWidth();
        }
        float x = pointF.x * scale;
        float y = pointF.y * scale;
        // The value returned by getMaxZoom is compared with 0, 90, 180 and 270 to choose the
        // mapping.
        int rotation = cameraController.getMaxZoom();
        if (cameraController.getFacing() == CameraController.CameraFacing.front) {
            if (rotation == 0) {
                return new PointF(x * -1.0F + width, (y * -1.0F + height) * -1.0F - (height * -1 + offsetY));
            }
            if (rotation == 90) {
                return new PointF(width + y * -1.0F, x * -1.0F + height - offsetY);
            }
            if (rotation == 180) {
                return new PointF(x * 1.0F + 0.0F, (y * -1.0F + height) * 1.0F - offsetY);
            }
            if (rotation == 270) {
                return new PointF(width + y * -1.0F, x - offsetY);
            }
        } else if (cameraController.getFacing() == CameraController.CameraFacing.back) {
            // Example for the back camera at 0: with scale 1 and offsetY 100, the point (100, 200)
            // maps to (100, 100).
            if (rotation == 0) {
                return new PointF(x * 1.0F + 0.0F, y * 1.0F - offsetY);
            }
            if (rotation == 90) {
                return new PointF(width + y * -1.0F, x - offsetY);
            }
            if (rotation == 180) {
                return new PointF(x * -1.0F + width, y * -1.0F - (height * -1 + offsetY));
            }
            if (rotation == 270) {
                return new PointF(width + y * -1.0F, x * -1.0F + height - offsetY);
            }
        }
        return null;
    }

    /**
     * Maps a rectangle the opposite way, from view space into decoder space, by adding the offset
     * and dividing by the scale. An unknown rotation or facing returns an empty Rect with all
     * edges 0, not null.
     */
    Rect mapRectToView(Rect rect) {
        ViewGroup preview = (ViewGroup) CameraController.INSTANCE.getPreview();
        int offsetY = 0;
        int width = preview.getChildAt(0).getWidth();
        int height = preview.getChildAt(0).getHeight();
        Display defaultDisplay = ((WindowManager) AppContext.getContext().getSystemService("window")).getDefaultDisplay();
        Point point = new Point();
        try {
            defaultDisplay.getSize(point);
        } catch (Exception e) {
            point.x = defaultDisplay.getWidth();
            point.y = defaultDisplay.getHeight();
        }
        int screenHeight = point.y;
        CameraController cameraController = CameraController.INSTANCE;
        int visibleHeight = screenHeight - (screenHeight - cameraController.getPreview().getMeasuredHeight());
        Size previewSize = cameraController.previewSize;
        if (height > visibleHeight) {
            offsetY = (int) ((height - visibleHeight) * 0.5);
        }
        float scale;
        if (width <= height) {
            scale = (float) width / previewSize.getHeight();
            previewSize.getWidth();
        } else {
            scale = (float) height / previewSize.getHeight();
            previewSize.getWidth();
        }
        int left = rect.left;
        int top = rect.top;
        int right = rect.right;
        int bottom = rect.bottom;
        Rect mapped = new Rect();
        int rotation = cameraController.getMaxZoom();
        if (cameraController.getFacing() == CameraController.CameraFacing.front) {
            if (rotation != 0) {
                if (rotation != 90) {
                    if (rotation != 180) {
                        if (rotation == 270) {
                            mapped.left = (int) (((float) top) / scale);
                            mapped.top = (int) (((float) left) / scale);
                            mapped.right = (int) (((float) bottom) / scale);
                            mapped.bottom = (int) (((float) right) / scale);
                        }
                    } else {
                        mapped.left = (int) (((float) left) / scale);
                        mapped.top = (int) (((float) (height - (bottom + offsetY))) / scale);
                        mapped.right = (int) (((float) right) / scale);
                        mapped.bottom = (int) (((float) (height - (top + offsetY))) / scale);
                    }
                } else {
                    mapped.left = (int) (((float) (height - (bottom + offsetY))) / scale);
                    mapped.top = (int) (((float) (width - right)) / scale);
                    mapped.right = (int) (((float) (height - (top + offsetY))) / scale);
                    mapped.bottom = (int) (((float) (width - left)) / scale);
                }
            } else {
                mapped.left = (int) (((float) (width - right)) / scale);
                mapped.top = (int) (((float) (top + offsetY)) / scale);
                mapped.right = (int) (((float) (width - left)) / scale);
                mapped.bottom = (int) (((float) (bottom + offsetY)) / scale);
            }
        } else if (cameraController.getFacing() == CameraController.CameraFacing.back) {
            if (rotation != 0) {
                if (rotation != 90) {
                    if (rotation != 180) {
                        if (rotation == 270) {
                            mapped.left = (int) (((float) (height - (bottom + offsetY))) / scale);
                            mapped.top = (int) (((float) left) / scale);
                            mapped.right = (int) (((float) (height - (top + offsetY))) / scale);
                            mapped.bottom = (int) (((float) right) / scale);
                        }
                    } else {
                        mapped.left = (int) (((float) (width - right)) / scale);
                        mapped.top = (int) (((float) (height - (bottom + offsetY))) / scale);
                        mapped.right = (int) (((float) (width - left)) / scale);
                        mapped.bottom = (int) (((float) (height - (top + offsetY))) / scale);
                    }
                } else {
                    mapped.left = (int) (((float) top) / scale);
                    mapped.top = (int) (((float) (width - right)) / scale);
                    mapped.right = (int) (((float) bottom) / scale);
                    mapped.bottom = (int) (((float) (width - left)) / scale);
                }
            } else {
                // Example at back facing 0: with scale 0.5 and offsetY 0, the rect (100, 200, 300,
                // 400) becomes (200, 400, 600, 800).
                mapped.left = (int) (((float) left) / scale);
                mapped.top = (int) (((float) (top + offsetY)) / scale);
                mapped.right = (int) (((float) right) / scale);
                mapped.bottom = (int) (((float) (bottom + offsetY)) / scale);
            }
        }
        return mapped;
    }

    /**
     * first saves the first camera frame after a reset, firstDecoded saves the frame of a
     * successful read, and disable saves nothing.
     */
    public enum DebugImageMode {
        disable,
        first,
        firstDecoded
    }

    public enum TextEncoding {
        ASCII,
        ISO8859_1,
        UTF8,
        UTF16,
        UTF16BE,
        UTF16LE,
        SHIFTJIS,
        HEX
    }

    /**
     * Selects the formula in adjustIso; the field default is METHOD3.
     */
    private enum ScaleMethod {
        METHOD1,
        METHOD2,
        METHOD3
    }

    static {
        // Order matters: instance is cleared before createInstance runs. The constructor reads
        // AppContext and starts a thread during class initialisation, and decodeCount is zeroed
        // last.
        instance = null;
        sharedInstance = createInstance();
        decodeCount = 0;
    }
}

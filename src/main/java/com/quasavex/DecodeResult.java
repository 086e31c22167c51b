/*
 * Holds one barcode decode outcome as serializable public fields, with nested types for the
 * symbol's placement and the settings used for the scan. The no-argument constructor gives every
 * object field a non-null starting value: empty strings and arrays, status internal, and -1 for
 * every placement and config number. A decoder can then overwrite only the parts it fills, and
 * readers of untouched fields get these defaults rather than null.
 */
package com.quasavex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DecodeResult implements Serializable {
	// barcode decode data raw and string
	public String text;
	public byte[] rawData;

	public String label;

	public CardDialogs.SymbologyType verification;

	// outcome of the decode
	public DecodeStatus decodeStatus;

	// (list of PointF) code corner locations
	public List locations;

	// boundary points
	public List boundaries;

	// symbol as found in the image
	public DecodeInfo symbolInfo;

	// decode configuration parameters used for the scan
	public DecodeConfig decodeConfig;

	public int xOffset = 0;
	public int yOffset = 0;

    // license result
    public LicenseResult license;

	/**
	 * The two lists start empty; 4 is only their initial capacity, matching the four corners
	 * LocatorOverlay reads from such a list.
	 */
	public DecodeResult() {
		text = "";
		rawData = new byte[0];
		label = "";
		verification = CardDialogs.SymbologyType.undefined;
		decodeStatus = DecodeStatus.internal;
		locations = new ArrayList<>(4);
		boundaries = new ArrayList<>(4);
		// Position, size and angle all start at -1, with empty data and mask arrays.
		symbolInfo = new DecodeInfo(-1, -1, -1, -1, -1, new byte[0], new byte[0]);
		// All fourteen settings, timeoutPercent included, are -1 here, unlike the protected
		// constructor, which sets timeoutPercent to 80.
		decodeConfig = new DecodeConfig(-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1);
		license = new LicenseResult(LicenseResult.Status.unknown, "");
	}

	/**
	 * Location, size and angle of the found symbol plus two byte arrays; the constructor stores
	 * the arrays by reference, so later changes to the caller's arrays show through here.
	 */
	static public class DecodeInfo implements Serializable {
		public int width, height;
		public int x, y, angle;
		public byte[] data;
		public byte[] mask;

		public DecodeInfo(int x, int y, int width, int height, int angle, byte[] data, byte[] mask) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			this.angle = angle;
			this.data = data;
			this.mask = mask;
		}
	}

	/**
	 * Scan settings as plain ints, where -1 marks a value that was not set.
	 */
	public static class DecodeConfig implements Serializable {
		public int rotation, brightness, contrast, exposure, gain, sharpness, zoom, thresholdLow, thresholdHigh, searchTimeout, minCodeLength, maxCodeLength, quality, timeoutPercent;

		// Verifier results read from the native library after a verified decode: grades 0 to 4,
		// scores as the native side reports them; -1 until a verification ran.
		public int gradeFinal = -1, gradeReferenceDecode = -1, gradeContrast = -1, gradeModulation = -1, gradeReflectanceMargin = -1, gradeFixedPatternDamage = -1, gradeAxialNonuniformity = -1, gradeGridNonuniformity = -1, gradeUnusedErrorCorrect = -1;
		public int scoreContrast = -1, scoreAxialNonuniformity = -1, scoreGridNonuniformity = -1, scoreUnusedErrorCorrect = -1;
		public int apertureSizeUsed = -1;

		/**
		 * Marks every setting -1 except timeoutPercent, which starts at 80; being protected, only
		 * same-package code and subclasses can call it.
		 */
		protected DecodeConfig() {
			rotation = -1;
			brightness = -1;
			contrast = -1;
			exposure = -1;
			gain = -1;
			sharpness = -1;
			zoom = -1;
			thresholdLow = -1;
			thresholdHigh = -1;
			searchTimeout = -1;
			minCodeLength = -1;
			maxCodeLength = -1;
			quality = -1;
			timeoutPercent = 80;
		}

		/**
		 * Copies the fourteen settings in parameter order; the verifier grades, scores and
		 * aperture keep their -1 defaults.
		 */
		public DecodeConfig(int rotation, int brightness, int contrast, int exposure, int gain, int sharpness, int zoom, int thresholdLow, int thresholdHigh, int searchTimeout, int minCodeLength, int maxCodeLength, int quality, int timeoutPercent) {
			this.rotation = rotation;
			this.brightness = brightness;
			this.contrast = contrast;
			this.exposure = exposure;
			this.gain = gain;
			this.sharpness = sharpness;
			this.zoom = zoom;
			this.thresholdLow = thresholdLow;
			this.thresholdHigh = thresholdHigh;
			this.searchTimeout = searchTimeout;
			this.minCodeLength = minCodeLength;
			this.maxCodeLength = maxCodeLength;
			this.quality = quality;
			this.timeoutPercent = timeoutPercent;
		}

	}

	/**
	 * The default constructor starts at internal, so a result whose status is never set reads as
	 * internal, not success.
	 */
	public enum DecodeStatus {
		success,
		noDecode,
		noActiveLicense,
		decodingDisabled,
		noUniqueDecode,
		decodedQRConfigCode,
		failedQRConfigCode,
		internal,
		noSymbologyEnabled,
		multiCodeNotSupported,
		licenseExpired,
		unLicensedProperty,
		usbKeyNotFound,
		verifierNotSupported,
		licenseCountExceeded,
		roiTooBigForPreProcZoomROI
	}
}

/*
 * Pushes scan performance options into the native decode library and saves each choice through
 * AppContext so LicenseManager can replay it later. setDpm turns on at most one of four DPM flags,
 * setDataFormatting toggles a formatting string, and setOutputFormat selects one parsing mode and
 * hands its string to native code in a new direct ByteBuffer. One shared instance, DEFAULT, holds
 * the native library reference and the latest buffer for each mode.
 */
package com.quasavex;

import com.quasavex.utils.AppContext;

import android.text.TextUtils;

import java.nio.ByteBuffer;

public class PerfSettings {
	private NativeLib nativeLib;
	private ByteBuffer strMatchBuffer;
	private ByteBuffer dlBuffer;
	private ByteBuffer gs1Buffer;
	private ByteBuffer isoBuffer;
	private ByteBuffer udiBuffer;
	private ByteBuffer jsonBuffer;

	protected int formatOption = OutputFormat.disable.ordinal();
	private ByteBuffer formatBuffer;

	private static PerfSettings instance;
	/**
	 * instance is declared above with no initializer, so create still sees null here and builds
	 * the single object.
	 */
	public static final PerfSettings DEFAULT = create();

	public enum DpmMode { disable, dotPeenDarkOnLight, dotPeenLightOnDark, laserChemEtch, dotpeenAndEtch }

	public enum OutputFormat {
		disable,
		dlParsing,
		jsonParsing,
		strMatchReplace,
		gs1Parsing,
		udiParsing,
		isoParsing
	}

	/**
	 * Saved by ordinal, so reordering these constants changes what stored values mean.
	 */
	public enum VerificationType {
		disable,
		iso15415,
		aimdpm
	}

	/**
	 * LicenseManager maps native feature bits 0 to 6 to lowContrast through verifier; undefined
	 * has no bit.
	 */
	public enum Feature2 {
		undefined,
		lowContrast,
		multicode,
		dpm,
		dlParsing,
		gs1Parsing,
		udiParsing,
		verifier
	}

	/**
	 * Returns the same names LicenseManager.dpmFromString reads back.
	 */
	private String dpmName(DpmMode dpmMode) {
		switch (dpmMode) {
			case dotPeenDarkOnLight:
				return "dotPeenDarkOnLight";
			case dotPeenLightOnDark:
				return "dotPeenLightOnDark";
			case laserChemEtch:
				return "laserChemEtch";
			case dotpeenAndEtch:
				return "dotpeenAndEtch";
			case disable:
			default:
				return "disable";
		}
	}

	private PerfSettings() {
		init();
	}

	private NativeLib getNativeLib() {
		if (nativeLib == null) {
			nativeLib = NativeLib.INSTANCE;
		}

		return nativeLib;
	}

	private static synchronized PerfSettings create() {
		if (instance == null) {
			instance = new PerfSettings();
		}

		return instance;
	}

	/**
	 * Reads the saved ordinal with disable as default; a stored value outside 0 to 2 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public VerificationType getVerificationType() {
		int verificationType = AppContext.readInt("CDSDK_PERF_VERIFICATION_TYPE_INT", VerificationType.disable.ordinal());
		return VerificationType.values()[verificationType];
	}

	/**
	 * Writes 0 to all four native DPM flags, 359 to 362, one per mode.
	 */
	private void clearDpm() {
		nativeLib.CRD_Set(1, 359, 0);
		nativeLib.CRD_Set(1, 360, 0);
		nativeLib.CRD_Set(1, 361, 0);
		nativeLib.CRD_Set(1, 362, 0);
	}

	/**
	 * Saves the mode name first, then clears all four flags so switching modes never leaves two
	 * on; each mode sets one flag: 359 dotPeenDarkOnLight, 360 dotPeenLightOnDark, 361
	 * laserChemEtch, 362 dotpeenAndEtch. nativeLib must already be bound by init.
	 */
	public void setDpm(DpmMode dpmMode) {
		AppContext.writeString("CDSDK_PERF_DPM", dpmName(dpmMode));

		clearDpm();

		switch (dpmMode) {
			case disable:
				clearDpm();
				break;
			case dotPeenLightOnDark:
				nativeLib.CRD_Set(1, 360, 1);
				break;
			case dotPeenDarkOnLight:
				nativeLib.CRD_Set(1, 359, 1);
				break;
			case laserChemEtch:
				nativeLib.CRD_Set(1, 361, 1);
				break;
			case dotpeenAndEtch:
				nativeLib.CRD_Set(1, 362, 1);
				break;
			default:
				clearDpm();
				break;
		}
	}

	private void init() {
		getNativeLib();
	}

	public void setDataFormatting(boolean enabled, String dataFormatting) {
		// Enabled only when the trimmed string has at least two characters: " a " trims to "a" and
		// takes the disabled branch. The saved string is the untrimmed original.
		if (enabled && dataFormatting != null && !dataFormatting.trim().equals("") && dataFormatting.trim().length() > 1) {
			AppContext.writeInt("CDSDK_PERF_DataFormatting_Enable", 1);
			AppContext.writeString("CDSDK_PERF_DataFormatting_String", dataFormatting);
			nativeLib.CRD_Set(1, 810, 1);
			// The converted characters go into a new direct buffer of the same capacity; flip
			// limits it to the copied bytes before param 804 is set, and clear afterwards resets
			// position and limit without erasing the data.
			ByteBuffer src = CodeTables.toDirectByteBuffer(dataFormatting.toCharArray());
			formatBuffer = ByteBuffer.allocateDirect(src.capacity());
			formatBuffer.put(src);
			formatBuffer.flip();
			nativeLib.CRD_Set(1, 804, formatBuffer);
			formatBuffer.clear();
		} else {
			AppContext.writeInt("CDSDK_PERF_DataFormatting_Enable", 0);
			AppContext.writeString("CDSDK_PERF_DataFormatting_String", "");
			nativeLib.CRD_Set(1, 810, 0);
		}
	}

	/**
	 * A null or empty value becomes "". Each mode saves a code that LicenseManager.formatFromCode
	 * maps back, saves its string under its own key, sets native param 811 to that code and passes
	 * the string in that mode's buffer: 803 for DL and JSON, 805 to 808 for the rest. disable
	 * passes no string.
	 */
	public void setOutputFormat(OutputFormat outputFormat, String value) {
		String data = TextUtils.isEmpty(value) ? "" : value;
		ByteBuffer data2 = CodeTables.toDirectByteBuffer(data.toCharArray());

		switch (outputFormat) {
			case disable:
				AppContext.writeInt("cdsdk_format_output_option_validation", OutputFormat.disable.ordinal());
				nativeLib.CRD_Set(1, 811, OutputFormat.disable.ordinal());
				break;
			case dlParsing:
				AppContext.writeInt("cdsdk_format_output_option_validation", OutputFormat.dlParsing.ordinal());
				AppContext.writeString("CDSDK_PERF_DataParsing_DLParsing_String", data);
				// Copying into a fresh direct buffer and flipping it makes exactly the converted
				// bytes readable when the buffer is handed to native code.
				dlBuffer = ByteBuffer.allocateDirect(data2.capacity());
				dlBuffer.put(data2);
				dlBuffer.flip();
				nativeLib.CRD_Set(1, 811, OutputFormat.dlParsing.ordinal());
				nativeLib.CRD_Set(1, 803, dlBuffer);
				dlBuffer.clear();
				break;
			case jsonParsing:
				AppContext.writeInt("cdsdk_format_output_option_validation", OutputFormat.jsonParsing.ordinal());
				AppContext.writeString("CDSDK_PERF_DataParsing_DLParsing_String", data);
				jsonBuffer = ByteBuffer.allocateDirect(data2.capacity());
				jsonBuffer.put(data2);
				jsonBuffer.flip();
				nativeLib.CRD_Set(1, 811, OutputFormat.jsonParsing.ordinal());
				nativeLib.CRD_Set(1, 803, jsonBuffer);
				jsonBuffer.clear();
				break;
			case strMatchReplace:
				AppContext.writeInt("cdsdk_format_output_option_validation", 4);
				AppContext.writeString("CDSDK_PERF_StrMatchReplace_String", data);
				strMatchBuffer = ByteBuffer.allocateDirect(data2.capacity());
				strMatchBuffer.put(data2);
				strMatchBuffer.flip();
				nativeLib.CRD_Set(1, 811, 4);
				nativeLib.CRD_Set(1, 805, strMatchBuffer);
				strMatchBuffer.clear();
				break;
			case gs1Parsing:
				AppContext.writeInt("cdsdk_format_output_option_validation", 5);
				AppContext.writeString("CDSDK_PERF_GS1Parsing_String", data);
				gs1Buffer = ByteBuffer.allocateDirect(data2.capacity());
				gs1Buffer.put(data2);
				gs1Buffer.flip();
				nativeLib.CRD_Set(1, 811, 5);
				nativeLib.CRD_Set(1, 806, gs1Buffer);
				gs1Buffer.clear();
				break;
			case udiParsing:
				AppContext.writeInt("cdsdk_format_output_option_validation", 6);
				AppContext.writeString("CDSDK_PERF_UDIParsing_String", data);
				udiBuffer = ByteBuffer.allocateDirect(data2.capacity());
				udiBuffer.put(data2);
				udiBuffer.flip();
				nativeLib.CRD_Set(1, 811, 6);
				nativeLib.CRD_Set(1, 807, udiBuffer);
				udiBuffer.clear();
				break;
			case isoParsing:
				AppContext.writeInt("cdsdk_format_output_option_validation", 7);
				AppContext.writeString("CDSDK_PERF_ISOParsing_String", data);
				isoBuffer = ByteBuffer.allocateDirect(data2.capacity());
				isoBuffer.put(data2);
				isoBuffer.flip();
				nativeLib.CRD_Set(1, 811, 7);
				nativeLib.CRD_Set(1, 808, isoBuffer);
				isoBuffer.clear();
				break;
			default:
				AppContext.writeInt("cdsdk_format_output_option_validation", OutputFormat.disable.ordinal());
				nativeLib.CRD_Set(1, 811, OutputFormat.disable.ordinal());
				break;
		}
	}
}

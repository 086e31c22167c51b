/*
 * Keeps barcode decoder settings in two places at once: an integer preference store reached
 * through AppContext and keyed by strings, and a native decoder reached through NativeLib and
 * addressed by integer property ids. Each setter writes the store first and then pushes the same
 * value to the native side, as 1 or 0 for flags or as an enum-derived int for modes. Each getter
 * reads only the store and falls back to a per-key default when nothing has been saved. Most
 * nested config classes also offer applyToNative, which replays the stored values into the native
 * layer, and setDefaults, which writes a fixed baseline through the public setters so store and
 * native move together. getSymbologyName turns a SymbologyType into a display label.
 */
package com.quasavex;

import android.util.Log;

import com.quasavex.utils.AppContext;

/**
 * Abstract and made only of static members, so it is not meant to be instantiated; the class acts
 * as a namespace for two top-level flags, the symbology label lookup and the per-symbology config
 * classes, all of which share state only through AppContext and the native library.
 */
public abstract class CardDialogs {

	/**
	 * Answers from the store alone, not from the native decoder. An absent key falls back to 0 and
	 * reads as false, and any stored number other than exactly 1 also reads as false.
	 */
	public static boolean isReduceUpcAggressiveness() {
		return AppContext.getInt("CDSDK_REDUCE_UPC_AGGRESSIVENESS", 0) == 1;
	}

	/**
	 * Reflects only what setSendAimSymbolId last saved. Nothing here asks the native side for its
	 * current value, so if the native property was changed some other way the two can differ.
	 */
	public static boolean isSendAimSymbolId() {
		return AppContext.getInt("CDSDK_SYM_SEND_AIM_SYMB_ID", 0) == 1;
	}

	/**
	 * Saves 1 or 0 and then sends the same number to native property 614. Because the store is
	 * written first, a native call that throws leaves the preference already saved, and the stored
	 * value and the decoder can disagree until this setter runs again.
	 */
	public static void setReduceUpcAggressiveness(final boolean enable) {
		AppContext.putInt("CDSDK_REDUCE_UPC_AGGRESSIVENESS", enable ? 1 : 0);
		NativeLib.instance.setIntProperty(614, enable ? 1 : 0);
	}

	/**
	 * Same store-then-native pattern, here with native property 264. This outer class has no
	 * applyToNative of its own, so the native side learns this flag only when this setter is
	 * called.
	 */
	public static void setSendAimSymbolId(final boolean enable) {
		AppContext.putInt("CDSDK_SYM_SEND_AIM_SYMB_ID", enable ? 1 : 0);
		NativeLib.instance.setIntProperty(264, enable ? 1 : 0);
	}

	/**
	 * Plain constants with no fields. getSymbologyName holds one case per constant, so a constant
	 * added here needs a matching case there or it will be labelled ERROR. The _CCA, _CCB and _CCC
	 * and CCA, CCB and CCC suffixed constants each get labels ending in the same three letters.
	 */
	public enum SymbologyType {
		undefined,
		goCode,
		dataMatrix,
		qrCode,
		aztecCode,
		maxiCode,
		pdf417,
		microPDF417,
		code39,
		interleaved2of5,
		codabar,
		code128,
		code93,
		upca,
		upce,
		ean13,
		ean8,
		gs1DatabarOmniTruncated,
		databarOmniTruncatedCCA,
		databarOmniTruncatedCCB,
		databarOmniTruncatedCCC,
		gs1DatabarStacked,
		gs1DatabarLimited,
		gs1DatabarExpanded,
		gs1DatabarExpandedStacked,
		hanxin,
		qrCodeMicro,
		qrCodeModel1,
		qrConfigurationCode,
		code11,
		code32,
		plessey,
		msiPlessey,
		telepen,
		trioptic,
		pharmacode,
		matrix2of5,
		straight2of5,
		code49,
		codablockF,
		uspsPostnet,
		uspsPlanet,
		uspsIntelligentMail,
		australiaPost,
		dutchPost,
		japanPost,
		royalMail,
		upuTag,
		koreaPost,
		hongkong2of5,
		nec2of5,
		iata2of5,
		canadaPost,
		databarStackedCCA,
		databarStackedCCB,
		databarStackedCCC,
		databarLimitedCCA,
		databarLimitedCCB,
		databarLimitedCCC,
		databarExpandedCCA,
		databarExpandedCCB,
		databarExpandedCCC,
		databarExpandedStackedCCA,
		databarExpandedStackedCCB,
		databarExpandedStackedCCC,
		bc412,
		gridMatrix,
		code128_CCA,
		code128_CCB,
		code128_CCC,
		upca_CCA,
		upca_CCB,
		upca_CCC,
		upce_CCA,
		upce_CCB,
		upce_CCC,
		ean8_CCA,
		ean8_CCB,
		ean8_CCC,
		ean13_CCA,
		ean13_CCB,
		ean13_CCC,
		db14_CCA,
		db14_CCB,
		db14_CCC,
		dotcode
	}

	/**
	 * Maps each constant to a fixed display label through one switch. Every constant currently has
	 * its own case, so the default branch is reached only if a constant is added to SymbologyType
	 * without one; it then logs under the tag CDSymbology and returns ERROR rather than throwing.
	 * A null argument throws NullPointerException at the switch itself, before default is
	 * considered.
	 */
	public static String getSymbologyName(final SymbologyType symbologyType) {

		switch (symbologyType) {
			case undefined:
				return "Undefined";
			case goCode:
				return "Go Code";
			case dataMatrix:
				return "Data Matrix";
			case qrCode:
				return "QR Code";
			case aztecCode:
				return "Aztec";
			case maxiCode:
				return "MaxiCode";
			case pdf417:
				return "PDF417";
			case microPDF417:
				return "Micro PDF417";
			case code39:
				return "Code 39";
			case interleaved2of5:
				return "Interleaved 2 of 5";
			case codabar:
				return "Codabar";
			case code128:
				return "Code 128";
			case code93:
				return "Code 93";
			case upca:
				return "UPC-A";
			case upce:
				return "UPC-E";
			case ean13:
				return "EAN-13";
			case ean8:
				return "EAN-8";
			// The Omni/Truncated base type and its three composite variants share one label
			// prefix, so their labels differ only in the trailing CCA, CCB or CCC.
			case gs1DatabarOmniTruncated:
				return "GS1 DataBar Omni/Truncated";
			case databarOmniTruncatedCCA:
				return "GS1 DataBar Omni/Truncated CCA";
			case databarOmniTruncatedCCB:
				return "GS1 DataBar Omni/Truncated CCB";
			case databarOmniTruncatedCCC:
				return "GS1 DataBar Omni/Truncated CCC";
			case gs1DatabarStacked:
				return "GS1 DataBar Stacked";
			case gs1DatabarLimited:
				return "GS1 DataBar Limited";
			case gs1DatabarExpanded:
				return "GS1 DataBar Expanded";
			case gs1DatabarExpandedStacked:
				return "GS1 DataBar Expanded Stacked";
			case hanxin:
				return "Han Xin";
			case qrCodeMicro:
				return "Micro QR Code";
			case qrCodeModel1:
				return "Model 1 QR Code";
			case qrConfigurationCode:
				return "QR Configuration Code";
			case code11:
				return "Code 11";
			case code32:
				return "Code 32";
			case plessey:
				return "Plessey";
			case msiPlessey:
				return "MSI Plessey";
			case telepen:
				return "Telepen";
			case trioptic:
				return "Trioptic";
			case pharmacode:
				return "Pharmacode";
			case matrix2of5:
				return "Matrix 2 of 5";
			case straight2of5:
				return "Straight 2 of 5";
			case code49:
				return "Code 49";
			case codablockF:
				return "Codablock F";
			case uspsPostnet:
				return "USPS Postnet";
			case uspsPlanet:
				return "USPS Planet";
			case uspsIntelligentMail:
				return "USPS Intelligent Mail";
			case australiaPost:
				return "Australia Post";
			case dutchPost:
				return "Dutch Post";
			case japanPost:
				return "Japan Post";
			case royalMail:
				return "Royal Mail";
			case upuTag:
				return "UPU";
			case koreaPost:
				return "Korea Post";
			case hongkong2of5:
				return "Hong Kong 2 of 5";
			case nec2of5:
				return "NEC 2 of 5";
			case iata2of5:
				return "IATA 2 of 5";
			case canadaPost:
				return "Canada Post";
			case databarStackedCCA:
				return "GS1 DataBar Stacked CCA";
			case databarStackedCCB:
				return "GS1 DataBar Stacked CCB";
			case databarStackedCCC:
				return "GS1 DataBar Stacked CCC";
			case databarLimitedCCA:
				return "GS1 DataBar Limited CCA";
			case databarLimitedCCB:
				return "GS1 DataBar Limited CCB";
			case databarLimitedCCC:
				return "GS1 DataBar Limited CCC";
			case databarExpandedCCA:
				return "GS1 DataBar Expanded CCA";
			case databarExpandedCCB:
				return "GS1 DataBar Expanded CCB";
			case databarExpandedCCC:
				return "GS1 DataBar Expanded CCC";
			case databarExpandedStackedCCA:
				return "GS1 DataBar Expanded Stacked CCA";
			case databarExpandedStackedCCB:
				return "GS1 DataBar Expanded Stacked CCB";
			case databarExpandedStackedCCC:
				return "GS1 DataBar Expanded Stacked CCC";
			case bc412:
				return "BC412";
			case gridMatrix:
				return "GridMatrix";
			case code128_CCA:
				return "Code 128 CCA";
			case code128_CCB:
				return "Code 128 CCB";
			case code128_CCC:
				return "Code 128 CCC";
			case upca_CCA:
				return "UPC-A CCA";
			case upca_CCB:
				return "UPC-A CCB";
			case upca_CCC:
				return "UPC-A CCC";
			case upce_CCA:
				return "UPC-E CCA";
			case upce_CCB:
				return "UPC-E CCB";
			case upce_CCC:
				return "UPC-E CCC";
			case ean8_CCA:
				return "EAN-8 CCA";
			case ean8_CCB:
				return "EAN-8 CCB";
			case ean8_CCC:
				return "EAN-8 CCC";
			case ean13_CCA:
				return "EAN-13 CCA";
			case ean13_CCB:
				return "EAN-13 CCB";
			case ean13_CCC:
				return "EAN-13 CCC";
			// The db14 constants get Omnidirectional labels, which are distinct text from the
			// Omni/Truncated composite labels above, so both groups stay apart when shown to a
			// user.
			case db14_CCA:
				return "GS1 DataBar Omnidirectional CCA";
			case db14_CCB:
				return "GS1 DataBar Omnidirectional CCB";
			case db14_CCC:
				return "GS1 DataBar Omnidirectional CCC";
			case dotcode:
				return "Dot Code";

			// Reached only for a constant that has no case above. Code using the label should be
			// ready to see ERROR and not assume a real name.
			default:
				Log.e("CDSymbology", "Unknown symbology type " + symbologyType);
				return "ERROR";
		}
	}

	/**
	 * One-flag config for Australia Post, stored under CDSDK_SYM_AustraliaPost_Enable and sent to
	 * native property 157. Like every nested config class it is abstract with static members, so
	 * its state lives in AppContext and the native layer rather than in any object.
	 */
	public abstract static class AustraliaPostConfig {
		/**
		 * Captures NativeLib.instance once, when this nested class is first initialized; every
		 * later call here uses that captured reference. The native library instance therefore has
		 * to exist before this class is first used, or the field holds whatever NativeLib.instance
		 * was at that moment.
		 */
		private static final NativeLib nativeLib = NativeLib.instance;

		/**
		 * Resends the stored flag with setBooleanProperty, while setEnabled uses setIntProperty
		 * with 1 or 0 on the same id. Use it when the native side must be brought back in line
		 * with what the store holds.
		 */
		protected static void applyToNative() {
			nativeLib.setBooleanProperty(157, isEnabled());
		}

		/**
		 * Goes through setEnabled instead of writing the key directly, so the disabled default is
		 * both saved and pushed to native in one call.
		 */
		protected static void setDefaults() {
			setEnabled(false);
		}

		/**
		 * Because the fallback is 0, a device that has never saved this key reports Australia Post
		 * as disabled, matching what setDefaults would write.
		 */
		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_AustraliaPost_Enable", 0) == 1;
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_AustraliaPost_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(157, enable ? 1 : 0);
		}
	}

	/**
	 * Canada Post enable flag, kept under CDSDK_SYM_CanadaPost_Enable and native property 164,
	 * disabled by default. The method shapes and ordering match the Australia Post class above.
	 */
	public abstract static class CanadaPostConfig {
		private static final NativeLib nativeLib = NativeLib.instance;

		protected static void applyToNative() {
			nativeLib.setBooleanProperty(164, isEnabled());
		}

		protected static void setDefaults() {
			setEnabled(false);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_CanadaPost_Enable", 0) == 1;
		}

		/**
		 * Store first, native second; to change the id or key, both this setter and applyToNative
		 * must change together, or replays and direct sets will target different properties.
		 */
		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_CanadaPost_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(164, enable ? 1 : 0);
		}
	}

	/**
	 * Dutch Post enable flag under CDSDK_SYM_DutchPost_Enable and native property 158, disabled by
	 * setDefaults and also read as disabled when no value has been saved.
	 */
	public abstract static class DutchPostConfig {
		private static final NativeLib nativeLib = NativeLib.instance;

		protected static void applyToNative() {
			nativeLib.setBooleanProperty(158, isEnabled());
		}

		protected static void setDefaults() {
			setEnabled(false);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_DutchPost_Enable", 0) == 1;
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_DutchPost_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(158, enable ? 1 : 0);
		}
	}

	/**
	 * Japan Post enable flag under CDSDK_SYM_JapanPost_Enable and native property 159; setDefaults
	 * writes false, which is also the value reported before anything is saved.
	 */
	public abstract static class JapanPostConfig {
		private static final NativeLib nativeLib = NativeLib.instance;

		protected static void applyToNative() {
			nativeLib.setBooleanProperty(159, isEnabled());
		}

		protected static void setDefaults() {
			setEnabled(false);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_JapanPost_Enable", 0) == 1;
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_JapanPost_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(159, enable ? 1 : 0);
		}
	}

	/**
	 * Korea Post enable flag under CDSDK_SYM_KoreaPost_Enable and native property 161, with the
	 * same store-then-native setter and boolean replay as the other one-flag classes.
	 */
	public abstract static class KoreaPostConfig {
		private static final NativeLib nativeLib = NativeLib.instance;

		protected static void applyToNative() {
			nativeLib.setBooleanProperty(161, isEnabled());
		}

		protected static void setDefaults() {
			setEnabled(false);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_KoreaPost_Enable", 0) == 1;
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_KoreaPost_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(161, enable ? 1 : 0);
		}
	}

	/**
	 * Royal Mail enable flag under CDSDK_SYM_RoyalMail_Enable and native property 160. Its id sits
	 * between Japan Post and Korea Post, so ids here are not in the same order as the classes.
	 */
	public abstract static class RoyalMailConfig {
		private static final NativeLib nativeLib = NativeLib.instance;

		protected static void applyToNative() {
			nativeLib.setBooleanProperty(160, isEnabled());
		}

		protected static void setDefaults() {
			setEnabled(false);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_RoyalMail_Enable", 0) == 1;
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_RoyalMail_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(160, enable ? 1 : 0);
		}
	}

	/**
	 * UPU enable flag under CDSDK_SYM_UPU_Enable and native property 156, off by default; it has
	 * no other options.
	 */
	public abstract static class UpuConfig {
		private static final NativeLib nativeLib = NativeLib.instance;

		protected static void applyToNative() {
			nativeLib.setBooleanProperty(156, isEnabled());
		}

		protected static void setDefaults() {
			setEnabled(false);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_UPU_Enable", 0) == 1;
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_UPU_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(156, enable ? 1 : 0);
		}
	}

	/**
	 * USPS Intelligent Mail enable flag under CDSDK_SYM_USPSIntelligentMail_Enable and native
	 * property 155, off by default.
	 */
	public abstract static class UspsIntelligentMailConfig {
		private static final NativeLib nativeLib = NativeLib.instance;

		protected static void applyToNative() {
			nativeLib.setBooleanProperty(155, isEnabled());
		}

		protected static void setDefaults() {
			setEnabled(false);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_USPSIntelligentMail_Enable", 0) == 1;
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_USPSIntelligentMail_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(155, enable ? 1 : 0);
		}
	}

	/**
	 * USPS Planet enable flag under CDSDK_SYM_USPSPlanet_Enable and native property 154, off by
	 * default.
	 */
	public abstract static class UspsPlanetConfig {
		private static final NativeLib nativeLib = NativeLib.instance;

		protected static void applyToNative() {
			nativeLib.setBooleanProperty(154, isEnabled());
		}

		protected static void setDefaults() {
			setEnabled(false);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_USPSPlanet_Enable", 0) == 1;
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_USPSPlanet_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(154, enable ? 1 : 0);
		}
	}

	/**
	 * USPS Postnet enable flag under CDSDK_SYM_USPSPostnet_Enable and native property 153, off by
	 * default. The postal classes use ids 153 to 161 plus 164, each class owning exactly one.
	 */
	public abstract static class UspsPostnetConfig {
		private static final NativeLib nativeLib = NativeLib.instance;

		protected static void applyToNative() {
			nativeLib.setBooleanProperty(153, isEnabled());
		}

		protected static void setDefaults() {
			setEnabled(false);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_USPSPostnet_Enable", 0) == 1;
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_USPSPostnet_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(153, enable ? 1 : 0);
		}
	}

	/**
	 * Codablock F enable flag, stored under CDSDK_SYM_CodaBlock_Enable and sent to native property
	 * 151; the key spelling differs from the class name, and the getter and setter must keep using
	 * the same string so saved values are found.
	 */
	public abstract static class CodablockFConfig {
		private static final NativeLib nativeLib = NativeLib.instance;

		protected static void applyToNative() {
			nativeLib.setBooleanProperty(151, isEnabled());
		}

		protected static void setDefaults() {
			setEnabled(false);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_CodaBlock_Enable", 0) == 1;
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_CodaBlock_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(151, enable ? 1 : 0);
		}
	}

	/**
	 * Code 49 enable flag under CDSDK_SYM_Code49_Enable and native property 149, disabled by
	 * default.
	 */
	public abstract static class Code49Config {
		private static final NativeLib nativeLib = NativeLib.instance;

		protected static void applyToNative() {
			nativeLib.setBooleanProperty(149, isEnabled());
		}

		protected static void setDefaults() {
			setEnabled(false);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_Code49_Enable", 0) == 1;
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_Code49_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(149, enable ? 1 : 0);
		}
	}

	/**
	 * Holds two independent flags, full PDF417 on native property 105 and Micro PDF417 on 106,
	 * each with its own key. Turning one on or off does not touch the other.
	 */
	public abstract static class Pdf417Config {
		private static final NativeLib nativeLib = NativeLib.instance;

		/**
		 * Replays both flags in a fixed order, PDF417 then Micro PDF417, each read fresh from the
		 * store.
		 */
		protected static void applyToNative() {
			nativeLib.setBooleanProperty(105, isPdf417Enabled());
			nativeLib.setBooleanProperty(106, isMicroPdf417Enabled());
		}

		/**
		 * The baseline turns PDF417 on and Micro PDF417 off. Until setDefaults or a setter has
		 * run, both getters fall back to 0 and report false, so a fresh install reads PDF417 as
		 * disabled even though its default here is enabled.
		 */
		protected static void setDefaults() {
			setPdf417Enabled(true);
			setMicroPdf417Enabled(false);
		}

		/**
		 * Reads CDSDK_SYM_PDF417_Enable; a saved value other than 1 counts as disabled.
		 */
		public static boolean isPdf417Enabled() {
			return AppContext.getInt("CDSDK_SYM_PDF417_Enable", 0) == 1;
		}

		public static boolean isMicroPdf417Enabled() {
			return AppContext.getInt("CDSDK_SYM_MicroPDF417_Enable", 0) == 1;
		}

		public static void setPdf417Enabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_PDF417_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(105, enable ? 1 : 0);
		}

		public static void setMicroPdf417Enabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_MicroPDF417_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(106, enable ? 1 : 0);
		}
	}

	/**
	 * Composite code options: three component flags, A, B and C, on native properties 107, 108 and
	 * 109, plus a required UPC/EAN flag on 298. Unlike most config classes it has no applyToNative
	 * or setDefaults, so these values reach native only through its setters or disableAll.
	 */
	public abstract static class CompositeConfig {
		private static final NativeLib nativeLib = NativeLib.instance;

		/**
		 * Clears all four composite settings by calling each setter, so each change is both saved
		 * and sent to native. The order is A, B, C and then the UPC/EAN requirement.
		 */
		protected static void disableAll() {
			setComponentAEnabled(false);
			setComponentBEnabled(false);
			setComponentCEnabled(false);
			setRequiredUpcEan(false);
		}

		public static boolean isComponentAEnabled() {
			return AppContext.getInt("CDSDK_SYM_CompositeCode_ComponentAEnable", 0) == 1;
		}

		public static boolean isComponentBEnabled() {
			return AppContext.getInt("CDSDK_SYM_CompositeCode_ComponentBEnable", 0) == 1;
		}

		public static boolean isComponentCEnabled() {
			return AppContext.getInt("CDSDK_SYM_CompositeCode_ComponentCEnable", 0) == 1;
		}

		public static void setComponentAEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_CompositeCode_ComponentAEnable", enable ? 1 : 0);
			nativeLib.setIntProperty(107, enable ? 1 : 0);
		}

		public static void setComponentBEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_CompositeCode_ComponentBEnable", enable ? 1 : 0);
			nativeLib.setIntProperty(108, enable ? 1 : 0);
		}

		public static void setComponentCEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_CompositeCode_ComponentCEnable", enable ? 1 : 0);
			nativeLib.setIntProperty(109, enable ? 1 : 0);
		}

		/**
		 * The only composite option with no matching getter here; its saved value under
		 * CDSDK_SYM_CompositeCode_Required_UPC_EAN can be written but not read back through this
		 * class.
		 */
		public static void setRequiredUpcEan(final boolean required) {
			AppContext.putInt("CDSDK_SYM_CompositeCode_Required_UPC_EAN", required ? 1 : 0);
			nativeLib.setIntProperty(298, required ? 1 : 0);
		}
	}

	/**
	 * DotCode settings: enable on native property 133, mirror decoding on 223, and polarity on
	 * 215. Polarity is stored as the same signed int that is sent to native, so getPolarity can
	 * decode it without a separate table.
	 */
	public abstract static class DotCodeConfig {
		private static final NativeLib nativeLib = NativeLib.instance;

		/**
		 * Three polarity choices; their declaration order does not matter for storage, because
		 * polarityToNativeValue maps each by name to 1, -1 or 0 instead of using ordinal.
		 */
		public enum Polarity {
			darkOnLight,
			lightOnDark,
			either
		}

		/**
		 * Maps darkOnLight to 1, lightOnDark to -1 and either to 0. The return after the switch is
		 * needed because Java does not treat an enum switch as covering every case for definite
		 * return; with all three cases present it is not reached for a non-null value. A null
		 * polarity throws NullPointerException at the switch.
		 */
		private static int polarityToNativeValue(final Polarity polarity) {

			switch (polarity) {
				case darkOnLight:
					return 1;
				case lightOnDark:
					return -1;
				case either:
					return 0;
			}

			return 0;
		}

		/**
		 * Replays enable and mirror as booleans and polarity as a signed int. Example: if the
		 * store holds 1 for polarity, getPolarity returns darkOnLight and polarityToNativeValue
		 * turns it back into 1 for property 215.
		 */
		protected static void applyToNative() {
			nativeLib.setBooleanProperty(133, isEnabled());
			nativeLib.setBooleanProperty(223, isMirrorDecodingEnabled());
			nativeLib.setIntProperty(215, polarityToNativeValue(getPolarity()));
		}

		/**
		 * The baseline turns DotCode on with mirror decoding on and either polarity, which is
		 * stored and sent as 0.
		 */
		protected static void setDefaults() {
			setEnabled(true);
			setMirrorDecodingEnabled(true);
			setPolarity(Polarity.either);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_DotCode_Enable", 0) == 1;
		}

		public static boolean isMirrorDecodingEnabled() {
			return AppContext.getInt("CDSDK_SYM_DotCode_MirrorDecoding", 0) == 1;
		}

		/**
		 * Decodes the stored int back to the enum. Only -1 and 1 pick a specific polarity; 0, an
		 * absent key, which falls back to 0, and any other stored number all give either.
		 */
		public static Polarity getPolarity() {

			switch (AppContext.getInt("CDSDK_SYM_DotCode_Polarity", 0)) {
				case -1:
					return Polarity.lightOnDark;
				case 0: // fall-through
				default:
					return Polarity.either;
				case 1:
					return Polarity.darkOnLight;
			}
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_DotCode_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(133, enable ? 1 : 0);
		}

		public static void setMirrorDecodingEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_DotCode_MirrorDecoding", enable ? 1 : 0);
			nativeLib.setIntProperty(223, enable ? 1 : 0);
		}

		/**
		 * Computes the native value twice, once for the store and once for the native call; both
		 * are equal, so the store always holds exactly what native was sent.
		 */
		public static void setPolarity(final Polarity polarity) {
			AppContext.putInt("CDSDK_SYM_DotCode_Polarity", polarityToNativeValue(polarity));
			nativeLib.setIntProperty(215, polarityToNativeValue(polarity));
		}
	}

	/**
	 * Grid Matrix settings mirroring the DotCode shape: enable on 130, mirror on 222, polarity on
	 * 214, with its own Polarity enum and key prefix CDSDK_SYM_GridMatrix_.
	 */
	public abstract static class GridMatrixConfig {
		private static final NativeLib nativeLib = NativeLib.instance;

		public enum Polarity {
			darkOnLight,
			lightOnDark,
			either
		}

		/**
		 * Same 1, -1, 0 mapping as the DotCode class; the two enums are separate types, so one
		 * cannot be passed where the other is expected.
		 */
		private static int polarityToNativeValue(final Polarity polarity) {

			switch (polarity) {
				case darkOnLight:
					return 1;
				case lightOnDark:
					return -1;
				case either:
					return 0;
			}

			return 0;
		}

		protected static void applyToNative() {
			nativeLib.setBooleanProperty(130, isEnabled());
			nativeLib.setBooleanProperty(222, isMirrorDecodingEnabled());
			nativeLib.setIntProperty(214, polarityToNativeValue(getPolarity()));
		}

		/**
		 * Grid Matrix starts disabled, but mirror decoding and either polarity are still saved and
		 * pushed, so enabling it later picks them up without further calls.
		 */
		protected static void setDefaults() {
			setEnabled(false);
			setMirrorDecodingEnabled(true);
			setPolarity(Polarity.either);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_GridMatrix_Enable", 0) == 1;
		}

		public static boolean isMirrorDecodingEnabled() {
			return AppContext.getInt("CDSDK_SYM_GridMatrix_MirrorDecoding", 0) == 1;
		}

		/**
		 * Any stored value other than -1 or 1 reads as either, including a missing key.
		 */
		public static Polarity getPolarity() {

			switch (AppContext.getInt("CDSDK_SYM_GridMatrix_Polarity", 0)) {
				case -1:
					return Polarity.lightOnDark;
				case 0: // fall-through
				default:
					return Polarity.either;
				case 1:
					return Polarity.darkOnLight;
			}
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_GridMatrix_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(130, enable ? 1 : 0);
		}

		public static void setMirrorDecodingEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_GridMatrix_MirrorDecoding", enable ? 1 : 0);
			nativeLib.setIntProperty(222, enable ? 1 : 0);
		}

		public static void setPolarity(final Polarity polarity) {
			AppContext.putInt("CDSDK_SYM_GridMatrix_Polarity", polarityToNativeValue(polarity));
			nativeLib.setIntProperty(214, polarityToNativeValue(polarity));
		}
	}

	/**
	 * Aztec settings with enable on 103, mirror on 219 and polarity on 211, stored under
	 * CDSDK_SYM_Aztec_ keys.
	 */
	public abstract static class AztecConfig {
		private static final NativeLib nativeLib = NativeLib.instance;

		public enum Polarity {
			darkOnLight,
			lightOnDark,
			either
		}

		/**
		 * Returns 1, -1 or 0 by name, so the enum order can change without altering stored or
		 * native values.
		 */
		private static int polarityToNativeValue(final Polarity polarity) {

			switch (polarity) {
				case darkOnLight:
					return 1;
				case lightOnDark:
					return -1;
				case either:
					return 0;
			}

			return 0;
		}

		protected static void applyToNative() {
			nativeLib.setBooleanProperty(103, isEnabled());
			nativeLib.setBooleanProperty(219, isMirrorDecodingEnabled());
			nativeLib.setIntProperty(211, polarityToNativeValue(getPolarity()));
		}

		/**
		 * Aztec is on by default, with mirror decoding on and either polarity.
		 */
		protected static void setDefaults() {
			setEnabled(true);
			setMirrorDecodingEnabled(true);
			setPolarity(Polarity.either);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_Aztec_Enable", 0) == 1;
		}

		public static boolean isMirrorDecodingEnabled() {
			return AppContext.getInt("CDSDK_SYM_Aztec_MirrorDecoding", 0) == 1;
		}

		/**
		 * Returns either for 0, for a missing key and for any unexpected stored number, and only
		 * picks lightOnDark or darkOnLight for -1 or 1.
		 */
		public static Polarity getPolarity() {

			switch (AppContext.getInt("CDSDK_SYM_Aztec_Polarity", 0)) {
				case -1:
					return Polarity.lightOnDark;
				case 0: // fall-through
				default:
					return Polarity.either;
				case 1:
					return Polarity.darkOnLight;
			}
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_Aztec_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(103, enable ? 1 : 0);
		}

		public static void setMirrorDecodingEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_Aztec_MirrorDecoding", enable ? 1 : 0);
			nativeLib.setIntProperty(219, enable ? 1 : 0);
		}

		public static void setPolarity(final Polarity polarity) {
			AppContext.putInt("CDSDK_SYM_Aztec_Polarity", polarityToNativeValue(polarity));
			nativeLib.setIntProperty(211, polarityToNativeValue(polarity));
		}
	}

	/**
	 * Data Matrix settings: enable on 101, mirror on 217, rectangular decoding on 205, rectangular
	 * extended decoding on 225 and polarity on 209, each under a CDSDK_SYM_DataMatrix_ key.
	 */
	public abstract static class DataMatrixConfig {
		private static final NativeLib nativeLib = NativeLib.instance;

		public enum Polarity {
			darkOnLight,
			lightOnDark,
			either
		}

		/**
		 * Same name-based mapping as the other polarity helpers; the stored polarity and the value
		 * sent to property 209 are therefore the same number.
		 */
		private static int polarityToNativeValue(final Polarity polarity) {

			switch (polarity) {
				case darkOnLight:
					return 1;
				case lightOnDark:
					return -1;
				case either:
					return 0;
			}

			return 0;
		}

		/**
		 * Replays five settings in the order enable, mirror, rectangular, rectangular extended,
		 * polarity, each read fresh from the store at call time.
		 */
		protected static void applyToNative() {
			nativeLib.setBooleanProperty(101, isEnabled());
			nativeLib.setBooleanProperty(217, isMirrorEnabled());
			nativeLib.setBooleanProperty(205, isRectDecodingEnabled());
			nativeLib.setBooleanProperty(225, isRectExtendedDecodingEnabled());
			nativeLib.setIntProperty(209, polarityToNativeValue(getPolarity()));
		}

		/**
		 * The baseline enables Data Matrix, mirror and rectangular decoding, leaves rectangular
		 * extended decoding off, and sets either polarity.
		 */
		protected static void setDefaults() {
			setEnabled(true);
			setMirrorEnabled(true);
			setRectDecodingEnabled(true);
			setRectExtendedDecodingEnabled(false);
			setPolarity(Polarity.either);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_DataMatrix_Enable", 0) == 1;
		}

		public static boolean isRectExtendedDecodingEnabled() {
			return AppContext.getInt("CDSDK_SYM_DataMatrix_RectExtendedDecoding", 0) == 1;
		}

		public static boolean isMirrorEnabled() {
			return AppContext.getInt("CDSDK_SYM_DataMatrix_Mirror", 0) == 1;
		}

		/**
		 * Reads CDSDK_SYM_DataMatrix_Polarity; 0, a missing key and unknown values all give
		 * either.
		 */
		public static Polarity getPolarity() {

			switch (AppContext.getInt("CDSDK_SYM_DataMatrix_Polarity", 0)) {
				case -1:
					return Polarity.lightOnDark;
				case 0: // fall-through
				default:
					return Polarity.either;
				case 1:
					return Polarity.darkOnLight;
			}
		}

		public static boolean isRectDecodingEnabled() {
			return AppContext.getInt("CDSDK_SYM_DataMatrix_RectDecoding", 0) == 1;
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_DataMatrix_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(101, enable ? 1 : 0);
		}

		public static void setRectExtendedDecodingEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_DataMatrix_RectExtendedDecoding", enable ? 1 : 0);
			nativeLib.setIntProperty(225, enable ? 1 : 0);
		}

		public static void setMirrorEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_DataMatrix_Mirror", enable ? 1 : 0);
			nativeLib.setIntProperty(217, enable ? 1 : 0);
		}

		public static void setPolarity(final Polarity polarity) {
			AppContext.putInt("CDSDK_SYM_DataMatrix_Polarity", polarityToNativeValue(polarity));
			nativeLib.setIntProperty(209, polarityToNativeValue(polarity));
		}

		public static void setRectDecodingEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_DataMatrix_RectDecoding", enable ? 1 : 0);
			nativeLib.setIntProperty(205, enable ? 1 : 0);
		}
	}

	/**
	 * QR settings: enable on 102, Model 1 on 129, a polarity flag on 218, Micro QR on 128 and a
	 * polarity mode on 210. The boolean from isPolarityEnabled is stored under
	 * CDSDK_SYM_QR_Polarity, while the Polarity enum is stored under CDSDK_SYM_QR_Mirror.
	 */
	public abstract static class QrCodeConfig {
		private static final NativeLib nativeLib = NativeLib.instance;

		public enum Polarity {
			darkOnLight,
			lightOnDark,
			either
		}

		/**
		 * Maps each polarity by name to 1, -1 or 0; the result is both the stored int and the
		 * value sent to property 210.
		 */
		private static int polarityToNativeValue(final Polarity polarity) {

			switch (polarity) {
				case darkOnLight:
					return 1;
				case lightOnDark:
					return -1;
				case either:
					return 0;
			}

			return 0;
		}

		/**
		 * Replays four booleans and then the polarity mode; the boolean on 218 and the mode on 210
		 * are separate settings and are sent separately.
		 */
		protected static void applyToNative() {
			nativeLib.setBooleanProperty(102, isEnabled());
			nativeLib.setBooleanProperty(129, isModel1Enabled());
			nativeLib.setBooleanProperty(218, isPolarityEnabled());
			nativeLib.setBooleanProperty(128, isMicroQrEnabled());
			nativeLib.setIntProperty(210, polarityToNativeValue(getPolarity()));
		}

		/**
		 * Everything QR-related starts on, including Model 1 and Micro QR, with either polarity.
		 */
		protected static void setDefaults() {
			setEnabled(true);
			setModel1Enabled(true);
			setPolarityEnabled(true);
			setMicroQrEnabled(true);
			setPolarity(Polarity.either);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_QR_ENABLE", 0) == 1;
		}

		public static boolean isModel1Enabled() {
			return AppContext.getInt("CDSDK_SYM_QR_Model1", 0) == 1;
		}

		/**
		 * Reads CDSDK_SYM_QR_Polarity as a flag; this is not the same key as the one getPolarity
		 * reads.
		 */
		public static boolean isPolarityEnabled() {
			return AppContext.getInt("CDSDK_SYM_QR_Polarity", 0) == 1;
		}

		public static boolean isMicroQrEnabled() {
			return AppContext.getInt("CDSDK_SYM_MicroQR_Enable", 0) == 1;
		}

		/**
		 * Decodes the enum from CDSDK_SYM_QR_Mirror, the same key setPolarity writes, so the two
		 * stay consistent with each other. Unknown or missing values give either.
		 */
		public static Polarity getPolarity() {

			switch (AppContext.getInt("CDSDK_SYM_QR_Mirror", 0)) {
				case -1:
					return Polarity.lightOnDark;
				case 0: // fall-through
				default:
					return Polarity.either;
				case 1:
					return Polarity.darkOnLight;
			}
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_QR_ENABLE", enable ? 1 : 0);
			nativeLib.setIntProperty(102, enable ? 1 : 0);
		}

		public static void setModel1Enabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_QR_Model1", enable ? 1 : 0);
			nativeLib.setIntProperty(129, enable ? 1 : 0);
		}

		/**
		 * Saves to CDSDK_SYM_QR_Mirror and sends to 210; a caller wanting the boolean flag on 218
		 * must use setPolarityEnabled instead.
		 */
		public static void setPolarity(final Polarity polarity) {
			AppContext.putInt("CDSDK_SYM_QR_Mirror", polarityToNativeValue(polarity));
			nativeLib.setIntProperty(210, polarityToNativeValue(polarity));
		}

		public static void setPolarityEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_QR_Polarity", enable ? 1 : 0);
			nativeLib.setIntProperty(218, enable ? 1 : 0);
		}

		public static void setMicroQrEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_MicroQR_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(128, enable ? 1 : 0);
		}
	}

	/**
	 * MaxiCode enable flag under CDSDK_SYM_MaxiCode_Enable and native property 104, off by
	 * default.
	 */
	public abstract static class MaxiCodeConfig {
		private static final NativeLib nativeLib = NativeLib.instance;

		protected static void applyToNative() {
			nativeLib.setBooleanProperty(104, isEnabled());
		}

		protected static void setDefaults() {
			setEnabled(false);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_MaxiCode_Enable", 0) == 1;
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_MaxiCode_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(104, enable ? 1 : 0);
		}
	}

	/**
	 * Han Xin enable flag under CDSDK_SYM_HanXin_Enable and native property 127, off by default.
	 */
	public abstract static class HanXinConfig {
		private static final NativeLib nativeLib = NativeLib.instance;

		protected static void applyToNative() {
			nativeLib.setBooleanProperty(127, isEnabled());
		}

		protected static void setDefaults() {
			setEnabled(false);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_HanXin_Enable", 0) == 1;
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_HanXin_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(127, enable ? 1 : 0);
		}
	}

	/**
	 * UPC-E settings: enable on 116, expansion on 207, number system 1 on 294, strip system digit
	 * on 255, strip check digit on 257, and four supplement flags on 279, 283, 287 and 291. Every
	 * option is a plain flag with its own key and native id.
	 */
	public abstract static class UpceConfig {
		private static final NativeLib nativeLib = NativeLib.instance;

		/**
		 * Replays all nine flags in declaration order. If a setter here gains a new id, the
		 * matching line here must change too, or applyToNative will send to the old property.
		 */
		protected static void applyToNative() {
			nativeLib.setBooleanProperty(116, isEnabled());
			nativeLib.setBooleanProperty(207, isExpansionEnabled());
			nativeLib.setBooleanProperty(294, isNumberSystem1Enabled());
			nativeLib.setBooleanProperty(255, isStripUpceSysNumberDigitEnabled());
			nativeLib.setBooleanProperty(257, isStripCheckDigitEnabled());
			nativeLib.setBooleanProperty(279, isSupplement2DigitEnabled());
			nativeLib.setBooleanProperty(283, isSupplement5DigitEnabled());
			nativeLib.setBooleanProperty(287, isSupplementAddSpaceEnabled());
			nativeLib.setBooleanProperty(291, isSupplementRequiredEnabled());
		}

		/**
		 * Only the enable flag defaults to true; every UPC-E option is saved and pushed as off.
		 */
		protected static void setDefaults() {
			setEnabled(true);
			setExpansionEnabled(false);
			setNumberSystem1Enabled(false);
			setStripUpceSysNumberDigitEnabled(false);
			setStripCheckDigitEnabled(false);
			setSupplement2DigitEnabled(false);
			setSupplement5DigitEnabled(false);
			setSupplementAddSpaceEnabled(false);
			setSupplementRequiredEnabled(false);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_UPCE_Enable", 0) == 1;
		}

		public static boolean isExpansionEnabled() {
			return AppContext.getInt("CDSDK_SYM_UPCE_Expansion", 0) == 1;
		}

		public static boolean isNumberSystem1Enabled() {
			return AppContext.getInt("CDSDK_SYM_UPCE_NumberSystem1", 0) == 1;
		}

		public static boolean isStripUpceSysNumberDigitEnabled() {
			return AppContext.getInt("CDSDK_SYM_UPCE_StripUPCESysNumberDigit", 0) == 1;
		}

		public static boolean isStripCheckDigitEnabled() {
			return AppContext.getInt("CDSDK_SYM_UPCE_StripCheckDigit", 0) == 1;
		}

		public static boolean isSupplement2DigitEnabled() {
			return AppContext.getInt("CDSDK_SYM_UPCE_Supplement2Digit", 0) == 1;
		}

		public static boolean isSupplement5DigitEnabled() {
			return AppContext.getInt("CDSDK_SYM_UPCE_Supplement5Digit", 0) == 1;
		}

		public static boolean isSupplementAddSpaceEnabled() {
			return AppContext.getInt("CDSDK_SYM_UPCE_SupplementAddSpace", 0) == 1;
		}

		public static boolean isSupplementRequiredEnabled() {
			return AppContext.getInt("CDSDK_SYM_UPCE_SupplementRequired", 0) == 1;
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_UPCE_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(116, enable ? 1 : 0);
		}

		public static void setExpansionEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_UPCE_Expansion", enable ? 1 : 0);
			nativeLib.setIntProperty(207, enable ? 1 : 0);
		}

		public static void setNumberSystem1Enabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_UPCE_NumberSystem1", enable ? 1 : 0);
			nativeLib.setIntProperty(294, enable ? 1 : 0);
		}

		public static void setStripUpceSysNumberDigitEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_UPCE_StripUPCESysNumberDigit", enable ? 1 : 0);
			nativeLib.setIntProperty(255, enable ? 1 : 0);
		}

		public static void setStripCheckDigitEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_UPCE_StripCheckDigit", enable ? 1 : 0);
			nativeLib.setIntProperty(257, enable ? 1 : 0);
		}

		/**
		 * The four supplement options each use an id that is exactly one above the UPC-A id for
		 * the same option, so copying a setter between symbology classes requires changing the id.
		 */
		public static void setSupplement2DigitEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_UPCE_Supplement2Digit", enable ? 1 : 0);
			nativeLib.setIntProperty(279, enable ? 1 : 0);
		}

		public static void setSupplement5DigitEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_UPCE_Supplement5Digit", enable ? 1 : 0);
			nativeLib.setIntProperty(283, enable ? 1 : 0);
		}

		public static void setSupplementAddSpaceEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_UPCE_SupplementAddSpace", enable ? 1 : 0);
			nativeLib.setIntProperty(287, enable ? 1 : 0);
		}

		public static void setSupplementRequiredEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_UPCE_SupplementRequired", enable ? 1 : 0);
			nativeLib.setIntProperty(291, enable ? 1 : 0);
		}
	}

	/**
	 * UPC-A settings: enable on 115, convert to EAN-13 on 250, strip system digit on 254, strip
	 * check digit on 256, and supplement flags on 278, 282, 286 and 290.
	 */
	public abstract static class UpcaConfig {
		private static final NativeLib nativeLib = NativeLib.instance;

		/**
		 * Replays all eight UPC-A flags from the store; each value is read at call time, not
		 * cached.
		 */
		protected static void applyToNative() {
			nativeLib.setBooleanProperty(115, isEnabled());
			nativeLib.setBooleanProperty(250, isConvertToEan13Enabled());
			nativeLib.setBooleanProperty(254, isStripUpcaSysNumberDigitEnabled());
			nativeLib.setBooleanProperty(256, isStripCheckDigitEnabled());
			nativeLib.setBooleanProperty(278, isSupplement2DigitEnabled());
			nativeLib.setBooleanProperty(282, isSupplement5DigitEnabled());
			nativeLib.setBooleanProperty(286, isSupplementAddSpaceEnabled());
			nativeLib.setBooleanProperty(290, isSupplementRequiredEnabled());
		}

		/**
		 * UPC-A is on by default with conversion, stripping and every supplement option off.
		 */
		protected static void setDefaults() {
			setEnabled(true);
			setConvertToEan13Enabled(false);
			setStripUpcaSysNumberDigitEnabled(false);
			setStripCheckDigitEnabled(false);
			setSupplement2DigitEnabled(false);
			setSupplement5DigitEnabled(false);
			setSupplementAddSpaceEnabled(false);
			setSupplementRequiredEnabled(false);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_UPCA_Enable", 0) == 1;
		}

		public static boolean isConvertToEan13Enabled() {
			return AppContext.getInt("CDSDK_SYM_UPCA_ConvertToEAN13", 0) == 1;
		}

		public static boolean isStripUpcaSysNumberDigitEnabled() {
			return AppContext.getInt("CDSDK_SYM_UPCA_StripUPCASysNumberDigit", 0) == 1;
		}

		public static boolean isStripCheckDigitEnabled() {
			return AppContext.getInt("CDSDK_SYM_UPCA_StripCheckDigit", 0) == 1;
		}

		public static boolean isSupplement2DigitEnabled() {
			return AppContext.getInt("CDSDK_SYM_UPCA_Supplement2Digit", 0) == 1;
		}

		public static boolean isSupplement5DigitEnabled() {
			return AppContext.getInt("CDSDK_SYM_UPCA_Supplement5Digit", 0) == 1;
		}

		public static boolean isSupplementAddSpaceEnabled() {
			return AppContext.getInt("CDSDK_SYM_UPCA_SupplementAddSpace", 0) == 1;
		}

		public static boolean isSupplementRequiredEnabled() {
			return AppContext.getInt("CDSDK_SYM_UPCA_SupplementRequired", 0) == 1;
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_UPCA_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(115, enable ? 1 : 0);
		}

		/**
		 * Saves and sends the conversion flag on 250; EAN-8 has its own conversion flag on 251 in
		 * its own class.
		 */
		public static void setConvertToEan13Enabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_UPCA_ConvertToEAN13", enable ? 1 : 0);
			nativeLib.setIntProperty(250, enable ? 1 : 0);
		}

		public static void setStripUpcaSysNumberDigitEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_UPCA_StripUPCASysNumberDigit", enable ? 1 : 0);
			nativeLib.setIntProperty(254, enable ? 1 : 0);
		}

		public static void setStripCheckDigitEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_UPCA_StripCheckDigit", enable ? 1 : 0);
			nativeLib.setIntProperty(256, enable ? 1 : 0);
		}

		public static void setSupplement2DigitEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_UPCA_Supplement2Digit", enable ? 1 : 0);
			nativeLib.setIntProperty(278, enable ? 1 : 0);
		}

		public static void setSupplement5DigitEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_UPCA_Supplement5Digit", enable ? 1 : 0);
			nativeLib.setIntProperty(282, enable ? 1 : 0);
		}

		public static void setSupplementAddSpaceEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_UPCA_SupplementAddSpace", enable ? 1 : 0);
			nativeLib.setIntProperty(286, enable ? 1 : 0);
		}

		public static void setSupplementRequiredEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_UPCA_SupplementRequired", enable ? 1 : 0);
			nativeLib.setIntProperty(290, enable ? 1 : 0);
		}
	}

	/**
	 * Trioptic settings: enable on 145 and strip start/stop characters on 262.
	 */
	public abstract static class TriopticConfig {
		private static final NativeLib nativeLib = NativeLib.instance;

		/**
		 * The strip flag is replayed with setIntProperty as 1 or 0, not setBooleanProperty, which
		 * matches how setStripStartStopCharEnabled sends it.
		 */
		protected static void applyToNative() {
			nativeLib.setBooleanProperty(145, isEnabled());
			nativeLib.setIntProperty(262, isStripStartStopCharEnabled() ? 1 : 0);
		}

		/**
		 * Writes false for both flags, so after this call the strip getter reports false even
		 * though its fallback is true.
		 */
		protected static void setDefaults() {
			setEnabled(false);
			setStripStartStopCharEnabled(false);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_Trioptic_Enable", 0) == 1;
		}

		/**
		 * The fallback here is 1, so until a value is saved this reports true, unlike most
		 * getters, which fall back to 0. Once setDefaults or the setter has run, the saved value
		 * wins.
		 */
		public static boolean isStripStartStopCharEnabled() {
			return AppContext.getInt("CDSDK_SYM_Trioptic_StripStartStopChar", 1) == 1;
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_Trioptic_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(145, enable ? 1 : 0);
		}

		public static void setStripStartStopCharEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_Trioptic_StripStartStopChar", enable ? 1 : 0);
			nativeLib.setIntProperty(262, enable ? 1 : 0);
		}
	}

	/**
	 * Telepen enable flag under CDSDK_SYM_Telepen_Enable and native property 144, off by default.
	 */
	public abstract static class TelepenConfig {
		private static final NativeLib nativeLib = NativeLib.instance;

		protected static void applyToNative() {
			nativeLib.setBooleanProperty(144, isEnabled());
		}

		protected static void setDefaults() {
			setEnabled(false);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_Telepen_Enable", 0) == 1;
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_Telepen_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(144, enable ? 1 : 0);
		}
	}

	/**
	 * Straight 2 of 5 settings: enable on 148 and a checksum mode on 514.
	 */
	public abstract static class Straight2Of5Config {
		private static final NativeLib nativeLib = NativeLib.instance;

		/**
		 * The ordinal of each constant is what gets stored and sent: disable 0, enable 1,
		 * enableStripCheckCharacter 2. Reordering or inserting constants would change the meaning
		 * of saved values and of what native receives.
		 */
		public enum ChecksumMode {
			disable,
			enable,
			enableStripCheckCharacter
		}

		/**
		 * The checksum mode is sent as its ordinal, read back through getChecksumMode, so an
		 * unknown stored number is replayed as 0.
		 */
		protected static void applyToNative() {
			nativeLib.setBooleanProperty(148, isEnabled());
			nativeLib.setIntProperty(514, getChecksumMode().ordinal());
		}

		protected static void setDefaults() {
			setEnabled(false);
			setChecksumMode(ChecksumMode.disable);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_Straight2Of5_Enable", 0) == 1;
		}

		/**
		 * Decodes the stored ordinal by hand. Example: enableStripCheckCharacter is saved as 2 and
		 * case 2 returns it. Any number other than 1 or 2, including a missing key, gives disable.
		 */
		public static ChecksumMode getChecksumMode() {

			switch (AppContext.getInt("CDSDK_SYM_Straight2Of5_Checksum", 0)) {
				case 2:
					return ChecksumMode.enableStripCheckCharacter;
				case 1:
					return ChecksumMode.enable;
				case 0: // fall-through
				default:
					return ChecksumMode.disable;
			}
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_Straight2Of5_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(148, enable ? 1 : 0);
		}

		/**
		 * Stores and sends checksumMode.ordinal(); a null argument throws NullPointerException
		 * before anything is saved.
		 */
		public static void setChecksumMode(final ChecksumMode checksumMode) {
			AppContext.putInt("CDSDK_SYM_Straight2Of5_Checksum", checksumMode.ordinal());
			nativeLib.setIntProperty(514, checksumMode.ordinal());
		}
	}

	/**
	 * Plessey enable flag under CDSDK_SYM_Plessey_Enable and native property 142, off by default;
	 * MSI Plessey is configured separately below.
	 */
	public abstract static class PlesseyConfig {
		private static final NativeLib nativeLib = NativeLib.instance;

		protected static void applyToNative() {
			nativeLib.setBooleanProperty(142, isEnabled());
		}

		protected static void setDefaults() {
			setEnabled(false);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_Plessey_Enable", 0) == 1;
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_Plessey_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(142, enable ? 1 : 0);
		}
	}

	/**
	 * NEC 2 of 5 settings: enable on 162 and checksum mode on 517, using the same three-value
	 * ordinal scheme as Straight 2 of 5.
	 */
	public abstract static class Nec2Of5Config {
		private static final NativeLib nativeLib = NativeLib.instance;

		public enum ChecksumMode {
			disable,
			enable,
			enableStripCheckCharacter
		}

		protected static void applyToNative() {
			nativeLib.setBooleanProperty(162, isEnabled());
			nativeLib.setIntProperty(517, getChecksumMode().ordinal());
		}

		protected static void setDefaults() {
			setEnabled(false);
			setChecksumMode(ChecksumMode.disable);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_NEC2Of5_Enable", 0) == 1;
		}

		/**
		 * Values 1 and 2 select enable and enableStripCheckCharacter; everything else, including a
		 * missing key, gives disable.
		 */
		public static ChecksumMode getChecksumMode() {

			switch (AppContext.getInt("CDSDK_SYM_NEC2Of5_Checksum", 0)) {
				case 2:
					return ChecksumMode.enableStripCheckCharacter;
				case 1:
					return ChecksumMode.enable;
				case 0: // fall-through
				default:
					return ChecksumMode.disable;
			}
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_NEC2Of5_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(162, enable ? 1 : 0);
		}

		public static void setChecksumMode(final ChecksumMode checksumMode) {
			AppContext.putInt("CDSDK_SYM_NEC2Of5_Checksum", checksumMode.ordinal());
			nativeLib.setIntProperty(517, checksumMode.ordinal());
		}
	}

	/**
	 * MSI Plessey settings: enable on 143, strip checksum on 242, minimum length on 511 and
	 * checksum mode on 241.
	 */
	public abstract static class MsiPlesseyConfig {
		private static final NativeLib nativeLib = NativeLib.instance;

		/**
		 * Four modes, stored and sent by ordinal: disable 0, mod10 1, mod10_10 2, mod11_10 3.
		 * getChecksumMode decodes those same four numbers, so the order here must stay in step
		 * with it.
		 */
		public enum MsiChecksumMode {
			disable,
			mod10,
			mod10_10,
			mod11_10
		}

		/**
		 * Sends the minimum length as a raw int and the checksum mode as an ordinal; the strip
		 * flag and enable flag go as booleans.
		 */
		protected static void applyToNative() {
			nativeLib.setBooleanProperty(143, isEnabled());
			nativeLib.setBooleanProperty(242, isStripChecksumEnabled());
			nativeLib.setIntProperty(511, getMinimumLength());
			nativeLib.setIntProperty(241, getChecksumMode().ordinal());
		}

		/**
		 * The baseline is disabled, minimum length 1, checksum stripping off and checksum disable.
		 */
		protected static void setDefaults() {
			setEnabled(false);
			setMinimumLength(1);
			setStripChecksumEnabled(false);
			setChecksumMode(MsiChecksumMode.disable);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_MSIPlessey_Enable", 0) == 1;
		}

		/**
		 * Returns the saved length as is, with 1 when nothing is saved; no range check is applied
		 * here.
		 */
		public static int getMinimumLength() {
			return AppContext.getInt("CDSDK_SYM_MSIPlessey_MinimumLength", 1);
		}

		public static boolean isStripChecksumEnabled() {
			return AppContext.getInt("CDSDK_SYM_MSIPlessey_StripChecksum", 0) == 1;
		}

		/**
		 * Example: a stored 3 decodes to mod11_10, whose ordinal is 3 again, so a save and read
		 * round trip keeps the value. Numbers outside 1 to 3 give disable.
		 */
		public static MsiChecksumMode getChecksumMode() {

			switch (AppContext.getInt("CDSDK_SYM_MSIPlessey_Checksum", 0)) {
				case 3:
					return MsiChecksumMode.mod11_10;
				case 2:
					return MsiChecksumMode.mod10_10;
				case 1:
					return MsiChecksumMode.mod10;
				case 0: // fall-through
				default:
					return MsiChecksumMode.disable;
			}
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_MSIPlessey_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(143, enable ? 1 : 0);
		}

		/**
		 * Saves and sends the length unchanged; zero or negative values are passed through to both
		 * the store and native.
		 */
		public static void setMinimumLength(final int minimumLength) {
			AppContext.putInt("CDSDK_SYM_MSIPlessey_MinimumLength", minimumLength);
			nativeLib.setIntProperty(511, minimumLength);
		}

		public static void setStripChecksumEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_MSIPlessey_StripChecksum", enable ? 1 : 0);
			nativeLib.setIntProperty(242, enable ? 1 : 0);
		}

		public static void setChecksumMode(final MsiChecksumMode checksumMode) {
			AppContext.putInt("CDSDK_SYM_MSIPlessey_Checksum", checksumMode.ordinal());
			nativeLib.setIntProperty(241, checksumMode.ordinal());
		}
	}

	/**
	 * Matrix 2 of 5 settings: enable on 147 and checksum mode on 516, with the three-value ordinal
	 * scheme.
	 */
	public abstract static class Matrix2Of5Config {
		private static final NativeLib nativeLib = NativeLib.instance;

		public enum ChecksumMode {
			disable,
			enable,
			enableStripCheckCharacter
		}

		protected static void applyToNative() {
			nativeLib.setBooleanProperty(147, isEnabled());
			nativeLib.setIntProperty(516, getChecksumMode().ordinal());
		}

		protected static void setDefaults() {
			setEnabled(false);
			setChecksumMode(ChecksumMode.disable);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_Matrix2Of5_Enable", 0) == 1;
		}

		/**
		 * Decodes 2 and 1 to the two enabled modes and anything else to disable.
		 */
		public static ChecksumMode getChecksumMode() {

			switch (AppContext.getInt("CDSDK_SYM_Matrix2Of5_Checksum", 0)) {
				case 2:
					return ChecksumMode.enableStripCheckCharacter;
				case 1:
					return ChecksumMode.enable;
				case 0: // fall-through
				default:
					return ChecksumMode.disable;
			}
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_Matrix2Of5_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(147, enable ? 1 : 0);
		}

		public static void setChecksumMode(final ChecksumMode checksumMode) {
			AppContext.putInt("CDSDK_SYM_Matrix2Of5_Checksum", checksumMode.ordinal());
			nativeLib.setIntProperty(516, checksumMode.ordinal());
		}
	}

	/**
	 * Interleaved 2 of 5 settings: enable on 113, a length value on 204 that depends on the
	 * quiet-zone flag, reject partial decode on 296 and checksum mode on 201. The quiet-zone flag
	 * itself has no native property here; it only changes the value sent for the length.
	 */
	public abstract static class Interleaved2Of5Config {
		private static final NativeLib nativeLib = NativeLib.instance;

		public enum ChecksumMode {
			disable,
			enable,
			enableStripCheckCharacter
		}

		/**
		 * Routes the length through setLengthPlusQuietZone rather than sending it directly, so the
		 * quiet-zone adjustment is applied again and an odd stored length is rewritten to 8.
		 */
		protected static void applyToNative() {
			nativeLib.setBooleanProperty(113, isEnabled());
			// This also writes the store, so calling applyToNative can change the saved length as
			// well as the native value.
			setLengthPlusQuietZone(getLengthPlusQuietZone());
			nativeLib.setBooleanProperty(296, isRejectPartialDecode());
			nativeLib.setIntProperty(201, getChecksumMode().ordinal());
		}

		/**
		 * The order matters: setQuietZoneEnabled(false) runs before setLengthPlusQuietZone(8), so
		 * the length is computed with the quiet zone already off and native receives 8, not 9.
		 */
		protected static void setDefaults() {
			setEnabled(true);
			setRejectPartialDecode(false);
			setQuietZoneEnabled(false);
			setLengthPlusQuietZone(8);
			setChecksumMode(ChecksumMode.disable);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_Interleaved2Of5_Enable", 0) == 1;
		}

		/**
		 * Falls back to 8 when nothing is saved, the same value setDefaults writes.
		 */
		public static int getLengthPlusQuietZone() {
			return AppContext.getInt("CDSDK_SYM_Interleaved2Of5_LengthPlusQuietZone", 8);
		}

		/**
		 * A stored 1 means the quiet zone is on; a missing key reads as off.
		 */
		public static boolean isQuietZoneEnabled() {
			return AppContext.getInt("CDSDK_SYM_Interleaved2Of5_QuietZone", 0) == 1;
		}

		public static boolean isRejectPartialDecode() {
			return AppContext.getInt("CDSDK_SYM_Interleaved2Of5_RejectPartialDecode", 0) == 1;
		}

		/**
		 * Decodes 0, 1 and 2 to the three modes; a missing key or any other number gives disable.
		 */
		public static ChecksumMode getChecksumMode() {

			switch (AppContext.getInt("CDSDK_SYM_Interleaved2Of5_Checksum", 0)) {
				case 2:
					return ChecksumMode.enableStripCheckCharacter;
				case 1:
					return ChecksumMode.enable;
				case 0: // fall-through
				default:
					return ChecksumMode.disable;
			}
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_Interleaved2Of5_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(113, enable ? 1 : 0);
		}

		/**
		 * Accepts only even values. Example: 10 with the quiet zone on stores 10 and sends 11 to
		 * property 204; with the quiet zone off it stores 10 and sends 10. An odd value such as 7
		 * stores 8 and sends 8, without the quiet-zone +1 even when the quiet zone is on. Negative
		 * even numbers pass the test, since -4 % 2 is 0; negative odd numbers give -1 and fall
		 * back to 8.
		 */
		public static void setLengthPlusQuietZone(final int lengthPlusQuietZone) {

			// Must be an even length.
			if (lengthPlusQuietZone % 2 == 0) {
				AppContext.putInt("CDSDK_SYM_Interleaved2Of5_LengthPlusQuietZone", lengthPlusQuietZone);

				// Add 1 to length if quiet zone is required.
				if (isQuietZoneEnabled()) {
					nativeLib.setIntProperty(204, lengthPlusQuietZone + 1);
				} else {
					nativeLib.setIntProperty(204, lengthPlusQuietZone);
				}

			} else {
				// Odd lengths fall back to the default of 8.
				AppContext.putInt("CDSDK_SYM_Interleaved2Of5_LengthPlusQuietZone", 8);
				nativeLib.setIntProperty(204, 8);
			}
		}

		/**
		 * Only saves the flag; the native length is not updated here, so the change takes effect
		 * at the next setLengthPlusQuietZone or applyToNative call.
		 */
		public static void setQuietZoneEnabled(final boolean quietZoneEnabled) {
			AppContext.putInt("CDSDK_SYM_Interleaved2Of5_QuietZone", quietZoneEnabled ? 1 : 0);
		}

		public static void setRejectPartialDecode(final boolean rejectPartialDecode) {
			AppContext.putInt("CDSDK_SYM_Interleaved2Of5_RejectPartialDecode", rejectPartialDecode ? 1 : 0);
			nativeLib.setIntProperty(296, rejectPartialDecode ? 1 : 0);
		}

		/**
		 * Reads NativeLib.instance directly instead of the captured field; both point at the same
		 * instance as long as NativeLib.instance has not been reassigned since this class was
		 * initialized.
		 */
		public static void setChecksumMode(final ChecksumMode checksumMode) {
			AppContext.putInt("CDSDK_SYM_Interleaved2Of5_Checksum", checksumMode.ordinal());
			NativeLib.instance.setIntProperty(201, checksumMode.ordinal());
		}
	}

	/**
	 * IATA 2 of 5 settings: enable on 163, minimum length on 510 and checksum mode on 515.
	 */
	public abstract static class Iata2Of5Config {
		private static final NativeLib nativeLib = NativeLib.instance;

		public enum ChecksumMode {
			disable,
			enable,
			enableStripCheckCharacter
		}

		/**
		 * Replays the length as a raw int and the checksum mode as an ordinal read through
		 * getChecksumMode, so an unknown stored number is sent as 1.
		 */
		protected static void applyToNative() {
			nativeLib.setBooleanProperty(163, isEnabled());
			nativeLib.setIntProperty(510, getMinimumLength());
			nativeLib.setIntProperty(515, getChecksumMode().ordinal());
		}

		/**
		 * The baseline is disabled, minimum length 1 and checksum disable, which is saved as 0.
		 */
		protected static void setDefaults() {
			setEnabled(false);
			setMinimumLength(1);
			setChecksumMode(ChecksumMode.disable);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_Iata2Of5_Enable", 0) == 1;
		}

		/**
		 * The getter and setMinimumLength both use the key CDSDK_SYM_Iata2Of5_MinimunLength; the
		 * spelling must stay identical in both, or saved lengths will not be found.
		 */
		public static int getMinimumLength() {
			return AppContext.getInt("CDSDK_SYM_Iata2Of5_MinimunLength", 1);
		}

		/**
		 * Decodes differently from the other checksum getters: only 0 gives disable and 2 gives
		 * enableStripCheckCharacter, while 1 and any unknown number give enable. A missing key
		 * falls back to 0 and so still reads as disable.
		 */
		public static ChecksumMode getChecksumMode() {

			switch (AppContext.getInt("CDSDK_SYM_Iata2Of5_Checksum", 0)) {
				case 0:
					return ChecksumMode.disable;
				case 2:
					return ChecksumMode.enableStripCheckCharacter;
				case 1: // fall-through
				default:
					return ChecksumMode.enable;
			}
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_Iata2Of5_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(163, enable ? 1 : 0);
		}

		public static void setMinimumLength(final int minimumLength) {
			AppContext.putInt("CDSDK_SYM_Iata2Of5_MinimunLength", minimumLength);
			nativeLib.setIntProperty(510, minimumLength);
		}

		public static void setChecksumMode(final ChecksumMode checksumMode) {
			AppContext.putInt("CDSDK_SYM_Iata2Of5_Checksum", checksumMode.ordinal());
			nativeLib.setIntProperty(515, checksumMode.ordinal());
		}
	}

	/**
	 * Hong Kong 2 of 5 settings: enable on 152 and checksum mode on 518, ordinal-encoded.
	 */
	public abstract static class HongKong2Of5Config {
		private static final NativeLib nativeLib = NativeLib.instance;

		public enum ChecksumMode {
			disable,
			enable,
			enableStripCheckCharacter
		}

		protected static void applyToNative() {
			nativeLib.setBooleanProperty(152, isEnabled());
			nativeLib.setIntProperty(518, getChecksumMode().ordinal());
		}

		protected static void setDefaults() {
			setEnabled(false);
			setChecksumMode(ChecksumMode.disable);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_HongKong2Of5_Enable", 0) == 1;
		}

		/**
		 * Numbers other than 1 and 2, including a missing key, give disable.
		 */
		public static ChecksumMode getChecksumMode() {

			switch (AppContext.getInt("CDSDK_SYM_HongKong2Of5_Checksum", 0)) {
				case 2:
					return ChecksumMode.enableStripCheckCharacter;
				case 1:
					return ChecksumMode.enable;
				case 0: // fall-through
				default:
					return ChecksumMode.disable;
			}
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_HongKong2Of5_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(152, enable ? 1 : 0);
		}

		public static void setChecksumMode(final ChecksumMode checksumMode) {
			AppContext.putInt("CDSDK_SYM_HongKong2Of5_Checksum", checksumMode.ordinal());
			nativeLib.setIntProperty(518, checksumMode.ordinal());
		}
	}

	/**
	 * GS1 DataBar decoding flags: omni/truncated on 119, stacked on 120, limited on 121, expanded
	 * on 122 and expanded stacked on 123. There is no applyToNative or setDefaults here, so these
	 * reach native only through the setters.
	 */
	public abstract static class DataBarConfig {
		private static final NativeLib nativeLib = NativeLib.instance;

		public static boolean isExpandedDecodingEnabled() {
			return AppContext.getInt("CDSDK_SYM_GS1Databar_ExpandedDecoding", 0) == 1;
		}

		public static boolean isExpandedStackDecodingEnabled() {
			return AppContext.getInt("CDSDK_SYM_GS1Databar_ExpandedStackDecoding", 0) == 1;
		}

		public static boolean isLimitedDecodingEnabled() {
			return AppContext.getInt("CDSDK_SYM_GS1Databar_LimitedDecoding", 0) == 1;
		}

		public static boolean isOmniTruncatedDecodingEnabled() {
			return AppContext.getInt("CDSDK_SYM_GS1Databar_OmniTruncatedDecoding", 0) == 1;
		}

		public static boolean isStackedDecodingEnabled() {
			return AppContext.getInt("CDSDK_SYM_GS1Databar_StackedDecoding", 0) == 1;
		}

		public static void setExpandedDecodingEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_GS1Databar_ExpandedDecoding", enable ? 1 : 0);
			nativeLib.setIntProperty(122, enable ? 1 : 0);
		}

		public static void setExpandedStackDecodingEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_GS1Databar_ExpandedStackDecoding", enable ? 1 : 0);
			nativeLib.setIntProperty(123, enable ? 1 : 0);
		}

		/**
		 * Sets all five DataBar flags to the same value, each through its own setter, so each is
		 * both saved and sent; the order goes from native id 119 up to 123.
		 */
		public static void setAllEnabled(final boolean enable) {
			setOmniTruncatedDecodingEnabled(enable);
			setLimitedDecodingEnabled(enable);
			setStackedDecodingEnabled(enable);
			setExpandedDecodingEnabled(enable);
			setExpandedStackDecodingEnabled(enable);
		}

		public static void setLimitedDecodingEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_GS1Databar_LimitedDecoding", enable ? 1 : 0);
			nativeLib.setIntProperty(121, enable ? 1 : 0);
		}

		public static void setOmniTruncatedDecodingEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_GS1Databar_OmniTruncatedDecoding", enable ? 1 : 0);
			nativeLib.setIntProperty(119, enable ? 1 : 0);
		}

		public static void setStackedDecodingEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_GS1Databar_StackedDecoding", enable ? 1 : 0);
			nativeLib.setIntProperty(120, enable ? 1 : 0);
		}
	}

	/**
	 * EAN-13 settings: enable on 117, strip check digit on 258, and supplement flags on 280, 284,
	 * 288 and 292.
	 */
	public abstract static class Ean13Config {
		private static final NativeLib nativeLib = NativeLib.instance;

		/**
		 * Replays six flags from the store; there is no convert option for EAN-13 itself.
		 */
		protected static void applyToNative() {
			nativeLib.setBooleanProperty(117, isEnabled());
			nativeLib.setBooleanProperty(258, isStripCheckDigitEnabled());
			nativeLib.setBooleanProperty(280, isSupplement2DigitEnabled());
			nativeLib.setBooleanProperty(284, isSupplement5DigitEnabled());
			nativeLib.setBooleanProperty(288, isSupplementAddSpaceEnabled());
			nativeLib.setBooleanProperty(292, isSupplementRequiredEnabled());
		}

		/**
		 * EAN-13 is on by default with stripping and every supplement option off.
		 */
		protected static void setDefaults() {
			setEnabled(true);
			setStripCheckDigitEnabled(false);
			setSupplement2DigitEnabled(false);
			setSupplement5DigitEnabled(false);
			setSupplementAddSpaceEnabled(false);
			setSupplementRequiredEnabled(false);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_EAN13_Enable", 0) == 1;
		}

		public static boolean isStripCheckDigitEnabled() {
			return AppContext.getInt("CDSDK_SYM_EAN13_StripCheckDigit", 0) == 1;
		}

		public static boolean isSupplement2DigitEnabled() {
			return AppContext.getInt("CDSDK_SYM_EAN13_Supplement2Digit", 0) == 1;
		}

		public static boolean isSupplement5DigitEnabled() {
			return AppContext.getInt("CDSDK_SYM_EAN13_Supplement5Digit", 0) == 1;
		}

		public static boolean isSupplementAddSpaceEnabled() {
			return AppContext.getInt("CDSDK_SYM_EAN13_SupplementAddSpace", 0) == 1;
		}

		public static boolean isSupplementRequiredEnabled() {
			return AppContext.getInt("CDSDK_SYM_EAN13_SupplementRequired", 0) == 1;
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_EAN13_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(117, enable ? 1 : 0);
		}

		public static void setStripCheckDigitEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_EAN13_StripCheckDigit", enable ? 1 : 0);
			nativeLib.setIntProperty(258, enable ? 1 : 0);
		}

		public static void setSupplement2DigitEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_EAN13_Supplement2Digit", enable ? 1 : 0);
			nativeLib.setIntProperty(280, enable ? 1 : 0);
		}

		public static void setSupplement5DigitEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_EAN13_Supplement5Digit", enable ? 1 : 0);
			nativeLib.setIntProperty(284, enable ? 1 : 0);
		}

		public static void setSupplementAddSpaceEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_EAN13_SupplementAddSpace", enable ? 1 : 0);
			nativeLib.setIntProperty(288, enable ? 1 : 0);
		}

		public static void setSupplementRequiredEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_EAN13_SupplementRequired", enable ? 1 : 0);
			nativeLib.setIntProperty(292, enable ? 1 : 0);
		}
	}

	/**
	 * EAN-8 settings: enable on 118, strip check digit on 259, convert to EAN-13 on 251, and
	 * supplement flags on 281, 285, 289 and 293.
	 */
	public abstract static class Ean8Config {
		private static final NativeLib nativeLib = NativeLib.instance;

		/**
		 * Sends the convert flag after the strip flag; each call is independent, and each value
		 * comes straight from the store.
		 */
		protected static void applyToNative() {
			nativeLib.setBooleanProperty(118, isEnabled());
			nativeLib.setBooleanProperty(259, isStripCheckDigitEnabled());
			nativeLib.setBooleanProperty(251, isConvertToEan13Enabled());
			nativeLib.setBooleanProperty(281, isSupplement2DigitEnabled());
			nativeLib.setBooleanProperty(285, isSupplement5DigitEnabled());
			nativeLib.setBooleanProperty(289, isSupplementAddSpaceEnabled());
			nativeLib.setBooleanProperty(293, isSupplementRequiredEnabled());
		}

		/**
		 * EAN-8 is on by default with conversion, stripping and supplements off.
		 */
		protected static void setDefaults() {
			setEnabled(true);
			setStripCheckDigitEnabled(false);
			setConvertToEan13Enabled(false);
			setSupplement2DigitEnabled(false);
			setSupplement5DigitEnabled(false);
			setSupplementAddSpaceEnabled(false);
			setSupplementRequiredEnabled(false);
		}

		public static boolean isConvertToEan13Enabled() {
			return AppContext.getInt("CDSDK_SYM_EAN8_ConvertToEAN13", 0) == 1;
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_EAN8_Enable", 0) == 1;
		}

		public static boolean isStripCheckDigitEnabled() {
			return AppContext.getInt("CDSDK_SYM_EAN8_StripCheckDigit", 0) == 1;
		}

		public static boolean isSupplement2DigitEnabled() {
			return AppContext.getInt("CDSDK_SYM_EAN8_Supplement2Digit", 0) == 1;
		}

		public static boolean isSupplement5DigitEnabled() {
			return AppContext.getInt("CDSDK_SYM_EAN8_Supplement5Digit", 0) == 1;
		}

		public static boolean isSupplementAddSpaceEnabled() {
			return AppContext.getInt("CDSDK_SYM_EAN8_SupplementAddSpace", 0) == 1;
		}

		public static boolean isSupplementRequiredEnabled() {
			return AppContext.getInt("CDSDK_SYM_EAN8_SupplementRequired", 0) == 1;
		}

		public static void setConvertToEan13Enabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_EAN8_ConvertToEAN13", enable ? 1 : 0);
			nativeLib.setIntProperty(251, enable ? 1 : 0);
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_EAN8_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(118, enable ? 1 : 0);
		}

		public static void setStripCheckDigitEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_EAN8_StripCheckDigit", enable ? 1 : 0);
			nativeLib.setIntProperty(259, enable ? 1 : 0);
		}

		public static void setSupplement2DigitEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_EAN8_Supplement2Digit", enable ? 1 : 0);
			nativeLib.setIntProperty(281, enable ? 1 : 0);
		}

		public static void setSupplement5DigitEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_EAN8_Supplement5Digit", enable ? 1 : 0);
			nativeLib.setIntProperty(285, enable ? 1 : 0);
		}

		public static void setSupplementAddSpaceEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_EAN8_SupplementAddSpace", enable ? 1 : 0);
			nativeLib.setIntProperty(289, enable ? 1 : 0);
		}

		public static void setSupplementRequiredEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_EAN8_SupplementRequired", enable ? 1 : 0);
			nativeLib.setIntProperty(293, enable ? 1 : 0);
		}
	}

	/**
	 * Code 128 settings: enable on 110 and minimum length on 502.
	 */
	public abstract static class Code128Config {
		private static final NativeLib nativeLib = NativeLib.instance;

		protected static void applyToNative() {
			nativeLib.setBooleanProperty(110, isEnabled());
			nativeLib.setIntProperty(502, getMinimumLength());
		}

		/**
		 * Code 128 is on by default with a minimum length of 1, which is also the fallback when
		 * nothing is saved.
		 */
		protected static void setDefaults() {
			setEnabled(true);
			setMinimumLength(1);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_Code128_Enable", 0) == 1;
		}

		public static int getMinimumLength() {
			return AppContext.getInt("CDSDK_SYM_Code128_MinimumLength", 1);
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_Code128_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(110, enable ? 1 : 0);
		}

		/**
		 * Saves and sends the length as given, with no range check.
		 */
		public static void setMinimumLength(final int minimumLength) {
			AppContext.putInt("CDSDK_SYM_Code128_MinimumLength", minimumLength);
			nativeLib.setIntProperty(502, minimumLength);
		}
	}

	/**
	 * Code 93 settings: enable on 112 and minimum length on 503; off by default with minimum
	 * length 1.
	 */
	public abstract static class Code93Config {
		private static final NativeLib nativeLib = NativeLib.instance;

		protected static void applyToNative() {
			nativeLib.setBooleanProperty(112, isEnabled());
			nativeLib.setIntProperty(503, getMinimumLength());
		}

		protected static void setDefaults() {
			setEnabled(false);
			setMinimumLength(1);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_Code93_Enable", 0) == 1;
		}

		public static int getMinimumLength() {
			return AppContext.getInt("CDSDK_SYM_Code93_MinimumLength", 1);
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_Code93_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(112, enable ? 1 : 0);
		}

		public static void setMinimumLength(final int minimumLength) {
			AppContext.putInt("CDSDK_SYM_Code93_MinimumLength", minimumLength);
			nativeLib.setIntProperty(503, minimumLength);
		}
	}

	/**
	 * Code 39 settings: enable on 111, full ASCII on 203, strip start/stop characters on 261,
	 * minimum length on 500 and checksum mode on 200.
	 */
	public abstract static class Code39Config {
		private static final NativeLib nativeLib = NativeLib.instance;

		public enum ChecksumMode {
			disable,
			enable,
			enableStripCheckCharacter
		}

		/**
		 * The strip flag is sent with setIntProperty as 1 or 0, the same call its setter uses,
		 * while the other flags go through setBooleanProperty.
		 */
		protected static void applyToNative() {
			nativeLib.setBooleanProperty(111, isEnabled());
			nativeLib.setBooleanProperty(203, isFullAsciiEnabled());
			nativeLib.setIntProperty(261, isStripStartStopCharEnabled() ? 1 : 0);
			nativeLib.setIntProperty(500, getMinimumLength());
			nativeLib.setIntProperty(200, getChecksumMode().ordinal());
		}

		/**
		 * Writes false for strip start/stop, which then overrides the getter's fallback of true.
		 */
		protected static void setDefaults() {
			setEnabled(false);
			setMinimumLength(1);
			setFullAsciiEnabled(false);
			setStripStartStopCharEnabled(false);
			setChecksumMode(ChecksumMode.disable);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_Code39_Enable", 0) == 1;
		}

		public static int getMinimumLength() {
			return AppContext.getInt("CDSDK_SYM_Code39_MinimumLength", 1);
		}

		public static boolean isFullAsciiEnabled() {
			return AppContext.getInt("CDSDK_SYM_Code39_FullASCII", 0) == 1;
		}

		/**
		 * Falls back to 1, so the flag reads true on a store where it was never saved, unlike the
		 * other Code 39 flags.
		 */
		public static boolean isStripStartStopCharEnabled() {
			return AppContext.getInt("CDSDK_SYM_Code39_StripStartStopChar", 1) == 1;
		}

		/**
		 * Stored 1 and 2 select the two enabled modes; anything else gives disable.
		 */
		public static ChecksumMode getChecksumMode() {

			switch (AppContext.getInt("CDSDK_SYM_Code39_Checksum", 0)) {
				case 2:
					return ChecksumMode.enableStripCheckCharacter;
				case 1:
					return ChecksumMode.enable;
				case 0: // fall-through
				default:
					return ChecksumMode.disable;
			}
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_Code39_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(111, enable ? 1 : 0);
		}

		public static void setMinimumLength(final int minimumLength) {
			AppContext.putInt("CDSDK_SYM_Code39_MinimumLength", minimumLength);
			nativeLib.setIntProperty(500, minimumLength);
		}

		public static void setFullAsciiEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_Code39_FullASCII", enable ? 1 : 0);
			nativeLib.setIntProperty(203, enable ? 1 : 0);
		}

		public static void setStripStartStopCharEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_Code39_StripStartStopChar", enable ? 1 : 0);
			nativeLib.setIntProperty(261, enable ? 1 : 0);
		}

		public static void setChecksumMode(final ChecksumMode checksumMode) {
			AppContext.putInt("CDSDK_SYM_Code39_Checksum", checksumMode.ordinal());
			nativeLib.setIntProperty(200, checksumMode.ordinal());
		}
	}

	/**
	 * Code 32 enable flag under CDSDK_SYM_Code32_Enable and native property 141, off by default;
	 * it is configured apart from Code 39.
	 */
	public abstract static class Code32Config {
		private static final NativeLib nativeLib = NativeLib.instance;

		protected static void applyToNative() {
			nativeLib.setBooleanProperty(141, isEnabled());
		}

		protected static void setDefaults() {
			setEnabled(false);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_Code32_Enable", 0) == 1;
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_Code32_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(141, enable ? 1 : 0);
		}
	}

	/**
	 * Code 11 settings: enable on 140, strip checksum on 249 and checksum mode on 239.
	 */
	public abstract static class Code11Config {
		private static final NativeLib nativeLib = NativeLib.instance;

		/**
		 * Stored and sent by ordinal: disable 0, digit1 1, digit2 2. getChecksumMode decodes the
		 * same numbers, so the constant order must not change without changing it too.
		 */
		public enum Code11ChecksumMode {
			disable,
			digit1,
			digit2
		}

		/**
		 * Replays the checksum mode as its ordinal, read through getChecksumMode, so an unknown
		 * stored number goes out as 0.
		 */
		protected static void applyToNative() {
			nativeLib.setBooleanProperty(140, isEnabled());
			nativeLib.setBooleanProperty(249, isStripChecksumEnabled());
			nativeLib.setIntProperty(239, getChecksumMode().ordinal());
		}

		protected static void setDefaults() {
			setEnabled(false);
			setStripChecksumEnabled(false);
			setChecksumMode(Code11ChecksumMode.disable);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_Code11_Enable", 0) == 1;
		}

		public static boolean isStripChecksumEnabled() {
			return AppContext.getInt("CDSDK_SYM_Code11_StripChecksum", 0) == 1;
		}

		/**
		 * Example: digit2 is saved as 2 and case 2 returns digit2. A missing key or any other
		 * number gives disable.
		 */
		public static Code11ChecksumMode getChecksumMode() {

			switch (AppContext.getInt("CDSDK_SYM_Code11_Checksum", 0)) {
				case 2:
					return Code11ChecksumMode.digit2;
				case 1:
					return Code11ChecksumMode.digit1;
				case 0: // fall-through
				default:
					return Code11ChecksumMode.disable;
			}
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_Code11_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(140, enable ? 1 : 0);
		}

		public static void setStripChecksumEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_Code11_StripChecksum", enable ? 1 : 0);
			nativeLib.setIntProperty(249, enable ? 1 : 0);
		}

		public static void setChecksumMode(final Code11ChecksumMode checksumMode) {
			AppContext.putInt("CDSDK_SYM_Code11_Checksum", checksumMode.ordinal());
			nativeLib.setIntProperty(239, checksumMode.ordinal());
		}
	}

	/**
	 * Codabar settings: enable on 114, strip start/stop characters on 260, minimum length on 501
	 * and checksum mode on 202.
	 */
	public abstract static class CodabarConfig {
		private static final NativeLib nativeLib = NativeLib.instance;

		public enum ChecksumMode {
			disable,
			enable,
			enableStripCheckCharacter
		}

		/**
		 * Unlike Code 39 and Trioptic, the strip flag here is replayed through setBooleanProperty.
		 */
		protected static void applyToNative() {
			nativeLib.setBooleanProperty(114, isEnabled());
			nativeLib.setBooleanProperty(260, isStripStartStopCharEnabled());
			nativeLib.setIntProperty(501, getMinimumLength());
			nativeLib.setIntProperty(202, getChecksumMode().ordinal());
		}

		/**
		 * Codabar is on by default with a minimum length of 4, the same as the getter's fallback,
		 * so a fresh store and a reset store report the same length.
		 */
		protected static void setDefaults() {
			setEnabled(true);
			setMinimumLength(4);
			setStripStartStopCharEnabled(false);
			setChecksumMode(ChecksumMode.disable);
		}

		public static boolean isEnabled() {
			return AppContext.getInt("CDSDK_SYM_Codabar_Enable", 0) == 1;
		}

		/**
		 * Uses the key CDSDK_SYM_Codabar_MinimunLength, as does setMinimumLength; both must keep
		 * the identical string for saved lengths to be read back.
		 */
		public static int getMinimumLength() {
			return AppContext.getInt("CDSDK_SYM_Codabar_MinimunLength", 4);
		}

		/**
		 * Falls back to 0 here, so a missing key reads as not stripping, in line with setDefaults.
		 */
		public static boolean isStripStartStopCharEnabled() {
			return AppContext.getInt("CDSDK_SYM_Codabar_StripStartStopChar", 0) == 1;
		}

		/**
		 * Stored 1 and 2 select enable and enableStripCheckCharacter; a missing key or any other
		 * value gives disable.
		 */
		public static ChecksumMode getChecksumMode() {

			switch (AppContext.getInt("CDSDK_SYM_Codabar_Checksum", 0)) {
				case 2:
					return ChecksumMode.enableStripCheckCharacter;
				case 1:
					return ChecksumMode.enable;
				case 0: // fall-through
				default:
					return ChecksumMode.disable;
			}
		}

		public static void setEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_Codabar_Enable", enable ? 1 : 0);
			nativeLib.setIntProperty(114, enable ? 1 : 0);
		}

		/**
		 * Saves and sends the given length unchanged; values below the default of 4, including
		 * zero or negatives, are not rejected here.
		 */
		public static void setMinimumLength(final int minimumLength) {
			AppContext.putInt("CDSDK_SYM_Codabar_MinimunLength", minimumLength);
			nativeLib.setIntProperty(501, minimumLength);
		}

		public static void setStripStartStopCharEnabled(final boolean enable) {
			AppContext.putInt("CDSDK_SYM_Codabar_StripStartStopChar", enable ? 1 : 0);
			nativeLib.setIntProperty(260, enable ? 1 : 0);
		}

		public static void setChecksumMode(final ChecksumMode checksumMode) {
			AppContext.putInt("CDSDK_SYM_Codabar_Checksum", checksumMode.ordinal());
			nativeLib.setIntProperty(202, checksumMode.ordinal());
		}
	}
}

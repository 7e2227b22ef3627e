package cn.galvilio.icdevicemanager.model.other;

/**
 * Stand-in for the vendor scale SDK's ICConstant (cn.galvilio.icdevicemanager.model.other): the
 * enums and codes that the SDK's callbacks and settings carry. Only the constants the app uses.
 */
public class ICConstant {

    /**
     * Body-fat algorithm of the vendor's library; the value is the number the account and the
     * weight records store (WLA01 is 0).
     */
    public enum ICBFAType {
    ICBFATypeUnknown(100),
    ICBFATypeWLA01(0),
    ICBFATypeWLA02(1),
    ICBFATypeWLA03(2),
    ICBFATypeWLA04(3),
    ICBFATypeWLA05(4),
    ICBFATypeWLA06(5),
    ICBFATypeWLA07(6),
    ICBFATypeWLA08(7),
    ICBFATypeWLA09(8),
    ICBFATypeWLA10(9),
    ICBFATypeWLA11(10),
    ICBFATypeWLA12(11),
    ICBFATypeWLA13(12),
    ICBFATypeWLA14(13),
    ICBFATypeWLA15(14),
    ICBFATypeWLA16(15),
    ICBFATypeWLA17(16),
    ICBFATypeWLA18(17),
    ICBFATypeWLA19(18),
    ICBFATypeWLA20(19),
    ICBFATypeWLA22(21),
    ICBFATypeWLA23(22),
    ICBFATypeWLA24(23),
    ICBFATypeWLA25(24),
    ICBFATypeWLA26(25),
    ICBFATypeWLA27(26),
    ICBFATypeWLA28(27),
    ICBFATypeWLA29(28),
    ICBFATypeWLA30(29),
    ICBFATypeWLA31(30),
    ICBFATypeWLA32(31),
    ICBFATypeWLA33(32),
    ICBFATypeWLA34(33),
    ICBFATypeWLA35(34),
    ICBFATypeWLA36(35),
    ICBFATypeWLA37(36),
    ICBFATypeWLA38(37),
    ICBFATypeWLA39(38),
    ICBFATypeWLA40(39),
    ICBFATypeWLA41(40),
    ICBFATypeWLA42(41),
    ICBFATypeRev(101);

        private final int value;

        ICBFAType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The type with this number, or ICBFATypeUnknown for a number the SDK does not know. */
        public static ICBFAType valueOf(int value) {
            for (ICBFAType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return ICBFATypeUnknown;
        }
    }

    public enum ICSettingCallBackCode {
        ICSettingCallBackCodeSuccess,
        ICSettingCallBackCodeFailed,
        ICSettingCallBackCodeFunctionIsNotSupport,
        ICSettingCallBackCodeInvalidParameter,
        ICSettingCallBackCodeWaitLastTaskOver
    }

    public enum ICWeightUnit {
        ICWeightUnitKg(0),
        ICWeightUnitLb(1),
        ICWeightUnitSt(2),
        ICWeightUnitJin(3);

        private final int value;

        ICWeightUnit(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ICRulerUnit {
        ICRulerUnitCM(1),
        ICRulerUnitInch(2),
        ICRulerUnitFtInch(3);

        private final int value;

        ICRulerUnit(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ICRulerMeasureMode {
        ICRulerMeasureModeLength(0),
        ICRulerMeasureModeGirth(1);

        private final int value;

        ICRulerMeasureMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Body part a girth tape measures; the value is the part's place in the tape's sequence. */
    public enum ICRulerBodyPartsType {
        ICRulerPartsTypeNeck(0),
        ICRulerPartsTypeShoulder(1),
        ICRulerPartsTypeArm(2),
        ICRulerPartsTypeChest(3),
        ICRulerPartsTypeWaist(4),
        ICRulerPartsTypeHip(5),
        ICRulerPartsTypeThigh(6),
        ICRulerPartsTypeCalf(7);

        private final int value;

        ICRulerBodyPartsType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The part with this number, or null for a number outside the sequence. */
        public static ICRulerBodyPartsType valueOf(int value) {
            for (ICRulerBodyPartsType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }

    public enum ICKitchenScaleUnit {
        ICKitchenScaleUnitG(0);

        public final int value;

        ICKitchenScaleUnit(int value) {
            this.value = value;
        }
    }

    public enum ICSexType {
        ICSexTypeMale,
        ICSexTypeFemal
    }

    public enum ICPeopleType {
        ICPeopleTypeNormal,
        ICPeopleTypeSportman
    }

    /** Steps of one measurement on a connected scale, in the order a scale goes through them. */
    public enum ICMeasureStep {
        ICMeasureStepMeasureWeightData,
        ICMeasureStepMeasureCenterData,
        ICMeasureStepAdcStart,
        ICMeasureStepAdcResult,
        ICMeasureStepHrStart,
        ICMeasureStepHrResult,
        ICMeasureStepMeasureOver
    }

    public enum ICUpgradeStatus {
        ICUpgradeStatusSuccess,
        ICUpgradeStatusFileDownloading,
        ICUpgradeStatusUpgrading,
        ICUpgradeStatusFail,
        ICUpgradeStatusFailNotSupport
    }

    public enum ICBleState {
        ICBleStatePoweredOn,
        ICBleStatePoweredOff
    }

    public enum ICDeviceConnectState {
        ICDeviceConnectStateConnected,
        ICDeviceConnectStateDisconnected
    }

    public enum ICDeviceType {
        ICDeviceTypeUnKnown,
        ICDeviceTypeWeightScale,
        ICDeviceTypeFatScale,
        ICDeviceTypeFatScaleWithTemperature,
        ICDeviceTypeKitchenScale,
        ICDeviceTypeRuler,
        ICDeviceTypeBalance,
        ICDeviceTypeSkip
    }

    public enum ICDeviceSubType {
        ICDeviceSubTypeDefault,
        ICDeviceSubTypeEightElectrode,
        ICDeviceSubTypeEightElectrode2,
        ICDeviceSubTypeHeight,
        ICDeviceSubTypeScaleDual
    }

    public enum ICDeviceCommunicationType {
        ICDeviceCommunicationTypeConnect,
        ICDeviceCommunicationTypeBroadcast
    }

    /** Outcome of adding a device to, or removing it from, the devices the SDK connects. */
    public enum ICAddDeviceCallBackCode {
        ICAddDeviceCallBackCodeSuccess,
        ICAddDeviceCallBackCodeFailed
    }

    public enum ICRemoveDeviceCallBackCode {
        ICRemoveDeviceCallBackCodeSuccess,
        ICRemoveDeviceCallBackCodeFailed
    }

    public enum ICConfigWifiMode {
        ICConfigWifiModeDefault,
        ICConfigWifiModeStartScan,
        ICConfigWifiModeStopScan
    }

    public enum ICConfigWifiState {
        ICConfigWifiStateSuccess,
        ICConfigWifiStateFail,
        ICConfigWifiStatePasswordFail,
        ICConfigWifiStateWifiConnectFail,
        ICConfigWifiStateServerConnectFail
    }

    public enum ICConfigWifiResultType {
        ICConfigWifiResultTypeState
    }

    public enum ICSendDataType {
        ICSendDataTypeNickName,
        ICSendDataTypeFoodIcon
    }

    public enum ICBMIStandard {
        ICBMIStandard1
    }

    /**
     * A function a scanned device reports it supports; the value is what the app stores. The app
     * tells the scale's voice (0) from its voice settings (1 to 4): the home screen binds no scale
     * with a voice setting by itself.
     */
    public enum ICDeviceFunction {
        ICDeviceFunctionSound(0),
        ICDeviceFunctionSoundLanguage(1),
        ICDeviceFunctionSoundVolume(2),
        ICDeviceFunctionSoundSpeak(3),
        ICDeviceFunctionSoundMusic(4);

        private final int value;

        ICDeviceFunction(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}

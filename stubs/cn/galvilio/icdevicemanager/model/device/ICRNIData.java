package cn.galvilio.icdevicemanager.model.device;

/**
 * Stand-in for the vendor scale SDK's ICRNIData: a user's daily nutrient intake target for a
 * kitchen scale. ICUserInfo keeps a list of them; the app reads none.
 */
public class ICRNIData {
}

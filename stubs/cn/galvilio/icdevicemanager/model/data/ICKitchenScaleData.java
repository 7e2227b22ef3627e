package cn.galvilio.icdevicemanager.model.data;

/**
 * Stand-in for the vendor scale SDK's ICKitchenScaleData (a kitchen scale's reading). The app takes it in delegate callbacks it leaves
 * empty, so it carries nothing here.
 */
public class ICKitchenScaleData {
}

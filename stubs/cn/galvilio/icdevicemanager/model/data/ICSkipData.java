package cn.galvilio.icdevicemanager.model.data;

/**
 * Stand-in for the vendor scale SDK's ICSkipData (a skipping rope's reading). The app takes it in delegate callbacks it leaves
 * empty, so it carries nothing here.
 */
public class ICSkipData {
}

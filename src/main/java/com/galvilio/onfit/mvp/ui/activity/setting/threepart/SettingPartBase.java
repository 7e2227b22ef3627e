/*
 * Abstract class with no members or behaviour declared here.
 */
package com.galvilio.onfit.mvp.ui.activity.setting.threepart;

public abstract class SettingPartBase {
}

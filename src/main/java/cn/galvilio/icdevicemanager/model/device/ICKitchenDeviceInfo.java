/*
 * Adds kitchen-scale function and ingredient lists and three numbered id and mode slots to the
 * device record. The ids start at -1, and flag and the modes start at 0. The inherited clone is
 * shallow, so copies share both lists.
 */
package cn.galvilio.icdevicemanager.model.device;

import java.util.ArrayList;
import java.util.List;

public class ICKitchenDeviceInfo extends ICDeviceInfo implements Cloneable{
    /**
     * 厨房秤功能
     */
    public List functions = new ArrayList<>();
    /**
     * 厨房秤食材
     */
    public List ingredients = new ArrayList<>();
    public int flag = 0;
    public int idOne = -1;
    public int idTwo = -1;
    public int idThree = -1;
    public boolean enabled = false;
    public int modeOne = 0;
    public int modeTwo = 0;
    public int modeThree = 0;
}

/*
 * Supplies the display data for a permission function key: a title string, an icon resource id and
 * an ordered list of description strings. One shared instance holds three maps. Each getter first
 * calls initRes, which fills any map that is still empty. String ids are then resolved through
 * ViewHelper.getAppString. A key absent from a map gives an empty title, icon 0 or an empty list
 * rather than null.
 */
package app.permission;

import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.galvilio.onfit.R;

public class PermissionResources implements Serializable {
    private static final String TAG = "ICAPermissionPartner";
    private static PermissionResources INSTANCE;
    private static final Integer lock = 1;


    private HashMap<String, Integer> mapResIcon = new HashMap<>();
    private HashMap<String, Integer> mapResTitle = new HashMap<>();
    /**
     * Each array's order is the order of the returned description list. The maps do not cover the
     * same keys: FUNCTION_RECORD_AUDIO has an icon but no title or descriptions. FUNCTION_CONNECT
     * appears in none of them.
     */
    private HashMap<String, Integer[]> mapResDescriptions = new HashMap<>();


    public static PermissionResources getInstance() {
        synchronized (lock) {
            if (INSTANCE == null) {
                INSTANCE = new PermissionResources();
            }
        }
        return INSTANCE;
    }


    /**
     * Each map is checked for emptiness on its own, so every getter call after the first only pays
     * for three size checks.
     */
    private void initRes() {

        if (mapResTitle.size() == 0) {
            mapResTitle.put(PermissionUtils.FUNCTION_CAMERA, R.string.permission_camera_title);
            mapResTitle.put(PermissionUtils.FUNCTION_ALBUM, R.string.permission_photos_title);
            mapResTitle.put(PermissionUtils.FUNCTION_LOCATION, R.string.permission_location_title);
            // The Wi-Fi location key reuses the plain location title, and its icon below is also
            // shared. Only its description differs.
            mapResTitle.put(PermissionUtils.FUNCTION_LOCATION_WIFI, R.string.permission_location_title);
            mapResTitle.put(PermissionUtils.FUNCTION_NEARBY, R.string.permission_nearby_title);
            mapResTitle.put(PermissionUtils.FUNCTION_NOTIFICATION, R.string.permission_notification_title);
        }

        if (mapResDescriptions.size() == 0) {
            // The locale test runs only on the first fill. After that the map is non-empty, so a
            // later language change does not re-run this branch.
            if (MKHelper.isSimplifiedChinese()) {
                mapResDescriptions.put(PermissionUtils.FUNCTION_CAMERA, new Integer[]{
                        R.string.permission_camera_desc1,
                        R.string.permission_camera_desc2,
                        R.string.permission_camera_desc3
                });
            } else {
                mapResDescriptions.put(PermissionUtils.FUNCTION_CAMERA, new Integer[]{
                        R.string.permission_camera_desc1,
                        R.string.permission_camera_desc2,
                        R.string.permission_camera_desc3
                });
            }
            mapResDescriptions.put(PermissionUtils.FUNCTION_LOCATION_WIFI, new Integer[]{
                    R.string.permission_location_wifi_desc
            });
            mapResDescriptions.put(PermissionUtils.FUNCTION_ALBUM, new Integer[]{
                    R.string.permission_photos_desc1,
                    R.string.permission_photos_desc2,
                    R.string.permission_photos_desc3,
                    R.string.permission_photos_desc4
            });
            mapResDescriptions.put(PermissionUtils.FUNCTION_LOCATION, new Integer[]{
                    R.string.permission_location_desc
            });
            mapResDescriptions.put(PermissionUtils.FUNCTION_NEARBY, new Integer[]{
                    R.string.permission_nearby_desc
            });
            mapResDescriptions.put(PermissionUtils.FUNCTION_NOTIFICATION, new Integer[]{
                    R.string.permission_notification_desc
            });
        }

        if (mapResIcon.size() == 0) {
            mapResIcon.put(PermissionUtils.FUNCTION_CAMERA, R.mipmap.icon_permission_camera);
            mapResIcon.put(PermissionUtils.FUNCTION_ALBUM, R.mipmap.icon_permission_storage);
            mapResIcon.put(PermissionUtils.FUNCTION_RECORD_AUDIO, R.mipmap.icon_permission_record_audio);
            mapResIcon.put(PermissionUtils.FUNCTION_LOCATION, R.mipmap.icon_permission_location);
            mapResIcon.put(PermissionUtils.FUNCTION_LOCATION_WIFI, R.mipmap.icon_permission_location);
            mapResIcon.put(PermissionUtils.FUNCTION_NEARBY, R.mipmap.icon_permission_nearby);
            mapResIcon.put(PermissionUtils.FUNCTION_NOTIFICATION, R.mipmap.icon_permission_notification);
        }

    }

    /**
     * Example: FUNCTION_ALBUM yields four strings in the order desc1 to desc4.
     * FUNCTION_RECORD_AUDIO or an unknown key yields an empty, non-null list.
     */
    public List<String> getListDescription(String function) {
        initRes();
        List<String> list = new ArrayList<>();
        Integer[] resIds = mapResDescriptions.get(function);
        if (resIds != null) {
            for (Integer resId : resIds) {
                if (resId != null) {
                    list.add(ViewHelper.getAppString(resId));
                }
            }
        }
        return list;
    }

    public int getResIcon(String function) {
        initRes();
        Integer result = mapResIcon.get(function);
        // 0 is returned for keys without an icon. Android never assigns 0 as a valid resource id,
        // so callers can test for it.
        return result != null ? result : 0;
    }

    public String getTitle(String function) {
        initRes();
        // An empty string, not null, comes back for keys without a title, for example
        // FUNCTION_RECORD_AUDIO.
        String title = "";
        Integer titleId = mapResTitle.get(function);
        if (titleId != null) {
            title = ViewHelper.getAppString(titleId);
        }
        return title;
    }
}

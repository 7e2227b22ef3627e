package app.permission;

import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lazily filled lookup of title, description and icon resource ids for each function key, kept in
 * one shared instance.
 */
public class PermissionResources implements Serializable {
    private static final String TAG = "ICAPermissionPartner";
    private static PermissionResources INSTANCE;
    /**
     * The autoboxed 1 comes from the Integer cache, so this monitor is the same object as
     * PermissionRequester's lock.
     */
    private static final Integer lock = 1;


    private HashMap<String, Integer> mapResIcon = new HashMap<>();
    private HashMap<String, Integer> mapResTitle = new HashMap<>();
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
     * Each map is filled only while it is empty, so after the first call this does nothing.
     */
    private void initRes() {

        if (mapResTitle.size() == 0) {
            mapResTitle.put(PermissionUtils.FUNCTION_CAMERA, 2131755593);
            mapResTitle.put(PermissionUtils.FUNCTION_ALBUM, 2131755611);
            mapResTitle.put(PermissionUtils.FUNCTION_LOCATION, 2131755596);
            // The Wi-Fi location key reuses the location title.
            mapResTitle.put(PermissionUtils.FUNCTION_LOCATION_WIFI, 2131755596);
            mapResTitle.put(PermissionUtils.FUNCTION_NEARBY, 2131755599);
            mapResTitle.put(PermissionUtils.FUNCTION_NOTIFICATION, 2131755601);
        }

        if (mapResDescriptions.size() == 0) {
            // The language branch is taken once, when descriptions are first filled; later locale
            // changes do not refill the map.
            if (MKHelper.isSimplifiedChinese()) {
                mapResDescriptions.put(PermissionUtils.FUNCTION_CAMERA, new Integer[]{
                        2131755590,
                        2131755591,
                        2131755592
                });
            } else {
                mapResDescriptions.put(PermissionUtils.FUNCTION_CAMERA, new Integer[]{
                        2131755590,
                        2131755591,
                        2131755592
                });
            }
            mapResDescriptions.put(PermissionUtils.FUNCTION_LOCATION_WIFI, new Integer[]{
                    2131755597
            });
            mapResDescriptions.put(PermissionUtils.FUNCTION_ALBUM, new Integer[]{
                    2131755607,
                    2131755608,
                    2131755609,
                    2131755610
            });
            mapResDescriptions.put(PermissionUtils.FUNCTION_LOCATION, new Integer[]{
                    2131755595
            });
            mapResDescriptions.put(PermissionUtils.FUNCTION_NEARBY, new Integer[]{
                    2131755598
            });
            mapResDescriptions.put(PermissionUtils.FUNCTION_NOTIFICATION, new Integer[]{
                    2131755600
            });
        }

        // FUNCTION_RECORD_AUDIO has an icon but no title or descriptions, so it gets "" and an
        // empty list.
        if (mapResIcon.size() == 0) {
            mapResIcon.put(PermissionUtils.FUNCTION_CAMERA, 2131623963);
            mapResIcon.put(PermissionUtils.FUNCTION_ALBUM, 2131623969);
            mapResIcon.put(PermissionUtils.FUNCTION_RECORD_AUDIO, 2131623968);
            mapResIcon.put(PermissionUtils.FUNCTION_LOCATION, 2131623965);
            mapResIcon.put(PermissionUtils.FUNCTION_LOCATION_WIFI, 2131623965);
            mapResIcon.put(PermissionUtils.FUNCTION_NEARBY, 2131623966);
            mapResIcon.put(PermissionUtils.FUNCTION_NOTIFICATION, 2131623967);
        }

    }

    /**
     * Strings keep the order of the id array. An unknown key gives an empty list, never null.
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

    /**
     * Returns 0 when no icon is mapped.
     */
    public int getResIcon(String function) {
        initRes();
        Integer result = mapResIcon.get(function);
        return result != null ? result : 0;
    }

    /**
     * Returns "" when no title is mapped.
     */
    public String getTitle(String function) {
        initRes();
        String title = "";
        Integer titleId = mapResTitle.get(function);
        if (titleId != null) {
            title = ViewHelper.getAppString(titleId);
        }
        return title;
    }
}

/*
 * Holds the media chosen for upload, measured against a limit of four items, along with list-wide
 * flags. addMedia prepends picker results. claimPendingItems marks items that are not yet uploaded
 * as uploading and returns them. updateRemotePath matches each result by local path and clears the
 * list's uploading flag once no item is still uploading.
 */
package app.upload;

import android.text.TextUtils;

import com.galvilio.onfit.app.utils.GsonUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class UploadList  {

    private boolean finished = false;
    private boolean uploading = false;
    private boolean maxReached = false;
    private List items = new ArrayList();
    private String currentPath = "";

    /**
     * Prefers the compressed path, then the cut path, then the original path. It returns null when
     * all three are empty, so the caller skips that medium.
     */
    private UploadMedia createItem(LocalMedia media) {
        if (media == null) {
            return null;
        }
        String path = "";
        if (!TextUtils.isEmpty(media.getCompressPath())) {
            path = media.getCompressPath();
        } else if (!TextUtils.isEmpty(media.getCutPath())){
            path = media.getCutPath();
        } else {
            path = media.getPath();
        }
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        UploadMedia item = new UploadMedia();
        item.setStrPathLocal(path);
        return item;
    }

    public void addMedia(List medias) {
        if (medias == null || medias.size() <= 0) {
            return;
        }
        // Walks the input backwards and inserts each item at index 0, so the new batch keeps its
        // input order ahead of existing items. For example, existing [X] plus [A, B] gives [A, B,
        // X].
        for (int i = medias.size() - 1; i >= 0; i--) {
            UploadMedia item = createItem((LocalMedia) medias.get(i));
            if (item == null) {
                continue;
            }
            items.add(0, item);
        }
    }

    public void updateRemotePath(String localPath, String remotePath) {
        // Matches by local path through a probe item. Paths that are not in the list are ignored.
        UploadMedia item = findItem(new UploadMedia(localPath));
        if (item == null) {
            return;
        }
        item.setStrPathRemote(remotePath);
        item.setUploading(false);
        refreshUploadingState();
    }

    public UploadMedia findItem(UploadMedia media) {
        if (media == null) {
            return null;
        }
        if (TextUtils.isEmpty(media.getStrPathLocal())) {
            return null;
        }
        // Returns the first item with an equal local path when several share it.
        for (UploadMedia item : (List<UploadMedia>) items) {
            if (media.getStrPathLocal().equals(item.getStrPathLocal())) {
                return item;
            }
        }
        return null;
    }

    public int remainingSlots() {
        // addMedia does not cap the list, so this turns negative once more than four items are
        // held.
        return 4 - items.size();
    }

    public String getRemotePathsJson() {
        List paths = new ArrayList();
        for (UploadMedia item : (List<UploadMedia>) items) {
            // Skips items without a usable upload: both empty remote paths and the "error_path"
            // marker count as empty.
            if (isEmptyPath(item.getStrPathRemote())) {
                continue;
            }
            paths.add(item.getStrPathRemote());
        }
        return GsonUtil.toJson2(paths);
    }

    public List getDisplayItems() {
        List result = new ArrayList();
        result.addAll(items);
        // Append the add button while fewer than four items are present
        if (result.size() < 4) {
            // The add placeholder has no local path, so findItem never matches it.
            result.add(new UploadMedia(true));
        }
        return result;
    }

    public List claimPendingItems() {
        List result = new ArrayList();
        for (UploadMedia item : (List<UploadMedia>) items) {
            // Claims only items that are not uploading and have no usable remote path. Marking
            // them uploading stops a later call from claiming them again. An item whose remote
            // path is set to "error_path" becomes claimable again.
            if (!isPendingUpload(item)) {
                continue;
            }
            item.setUploading(true);
            result.add(item);
        }
        return result;
    }

    public String getCurrentPath() {
        return currentPath;
    }

    /**
     * This method only clears the flag; setting it to true is left to setUploading.
     */
    public void refreshUploadingState() {
        for (UploadMedia item : (List<UploadMedia>) items) {
            if (item.isUploading()) {
                return;
            }
        }
        uploading = false;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isCurrentPathEmpty() {
        return isEmptyPath(currentPath);
    }

    public boolean isPendingUpload(UploadMedia item) {
        if (item == null) {
            return false;
        }
        return !item.isUploading() && isEmptyPath(item.getStrPathRemote());
    }

    public boolean isEmptyPath(String path) {
        return TextUtils.isEmpty(path) || "error_path".equals(path);
    }

    public boolean isMaxReached() {
        return maxReached;
    }

    public boolean isUploading() {
        return uploading;
    }

    public void removeItem(UploadMedia media) {
        UploadMedia item = findItem(media);
        if (item == null) {
            return;
        }
        // Removes the stored instance found by local path, then rechecks the flag in case it was
        // the last item still uploading.
        items.remove(item);
        refreshUploadingState();
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setCurrentPath(String currentPath) {
        this.currentPath = currentPath;
    }

    public void setMaxReached(boolean maxReached) {
        this.maxReached = maxReached;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }
}

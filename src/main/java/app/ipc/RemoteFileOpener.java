/*
 * Opens a path with a mode string, returning a ParcelFileDescriptor, and may throw
 * RemoteException.
 */
package app.ipc;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public interface RemoteFileOpener {

	ParcelFileDescriptor openFile(String path, String mode) throws RemoteException;
}

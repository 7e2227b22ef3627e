/*
 * Streams a file at a given path to the Android print framework as the document to print. The
 * framework calls onLayout first, which reports a document whose page count is unknown. It then
 * calls onWrite, which copies the file's raw bytes into the destination descriptor and reports all
 * pages as written. Both steps stop early when the cancellation signal is set.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import com.galvilio.onfit.app.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PdfDocumentAdapter extends PrintDocumentAdapter {
    Context context = null;
    /**
     * The path is only opened in onWrite, so a missing or unreadable file shows up there as
     * onWriteFailed.
     */
    String pathName = "";

    public PdfDocumentAdapter(Context context, String path) {
        this.context = context;
        this.pathName = path;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle metadata) {
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
        } else {
            PrintDocumentInfo.Builder builder = new PrintDocumentInfo.Builder(" file name");

            //Modify print information
            builder.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(-1).build();

            // The layout counts as changed whenever the attributes differ; a null old value also
            // counts as changed, since equals returns false for null. A page count of -1 is the
            // framework's unknown-count value.
            callback.onLayoutFinished(builder.build(), !newAttributes.equals(oldAttributes));

        }

    }


    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        InputStream input = null;
        OutputStream output = null;

        try {


            File file = new File(pathName);

            input = new FileInputStream(file);
            output = new FileOutputStream(destination.getFileDescriptor());

            byte[] buf = new byte[16384];
            int bytesRead;

            // Copies in 16 KB chunks until read returns -1 at end of file. Cancellation is checked
            // after each read, so a chunk already read is dropped once cancelled.
            while ((bytesRead = input.read(buf)) >= 0 && !cancellationSignal.isCanceled()) {
                output.write(buf, 0, bytesRead);
            }

            if (cancellationSignal.isCanceled()) {
                callback.onWriteCancelled();
            } else {
                // Reports every page as written, whatever range was requested, because the file is
                // passed through unchanged.
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});

            }

        } catch (Exception e) {

            callback.onWriteFailed(e.getMessage());

            LogUtil.logV("onWrite", e.toString());
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                LogUtil.logV("onWrite  IOException", e.getLocalizedMessage());

            }
        }
    }
}

/*
 * Passes an existing document from a content Uri to the Android print framework without rendering
 * it. onLayout does no measuring and reports a fixed page count under the given file name. onWrite
 * then copies the Uri's bytes unchanged into the destination descriptor in 16 KB chunks. It checks
 * for cancellation between chunks and reports the whole document as written. Any exception during
 * the copy is reported as a write failure.
 */
package com.selmerix.archeryandroid.adapters

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo

import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class CustomPrintAdapter(
    private val context: Context,
    private val documentFile: Uri,
    private val fileName: String
) : PrintDocumentAdapter() {

    /**
     * Never changes after it is set, so onLayout reports one page.
     */
    private var totalPages: Int = 1;

    override fun onLayout(
        oldAttributes: PrintAttributes, newAttributes: PrintAttributes,
        cancellationSignal: CancellationSignal, callback: LayoutResultCallback,
        extras: Bundle?
    ) {
        if (cancellationSignal.isCanceled) {
            callback.onLayoutCancelled()
            return
        }

        // No real layout is done; the fixed page count is reported.
        if (totalPages > 0) {
            val info = PrintDocumentInfo.Builder(fileName)
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(totalPages)
                .build()
            // Passing true marks the layout as changed, so the framework asks for a fresh write.
            callback.onLayoutFinished(info, true)
        } else {
            callback.onLayoutFailed("Page count is zero.")
        }
    }

    override fun onWrite(
        pages: Array<PageRange?>?, destination: ParcelFileDescriptor?,
        cancellationSignal: CancellationSignal, callback: WriteResultCallback
    ) {
        var input: InputStream? = null
        var output: OutputStream? = null

        try {
            // If this returns null, the input!! below throws, and the catch reports the error as a
            // write failure.
            input = context.contentResolver.openInputStream(documentFile)

            output = FileOutputStream(destination!!.fileDescriptor)

            val buf = ByteArray(16384)
            var bytesRead: Int
            // read returns -1 at end of stream, and the loop also stops once cancellation is seen
            // between chunks. For example, 40000 bytes are copied as 16384, 16384 and 7232 bytes.
            while ((input!!.read(buf).also { bytesRead = it }) >= 0 && !cancellationSignal.isCanceled) {
                output.write(buf, 0, bytesRead)
            }

            if (cancellationSignal.isCanceled) {
                callback.onWriteCancelled()
            } else {
                // Every page is reported as written whatever ranges were requested, since the file
                // is copied whole.
                callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            }
        } catch (e: java.lang.Exception) {
            // This also catches the NullPointerException from a null destination or input stream.
            callback.onWriteFailed(e.message)
        } finally {
            // Errors while closing the streams are ignored.
            try {
                input?.close()
                output?.close()
            } catch (e: IOException) {
            }
        }
    }
}

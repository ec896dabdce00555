/* Stand-in for android-pdf-viewer's error listener (the library's renderer is native code). */
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}

/* Stand-in for android-pdf-viewer's load-complete listener (the library's renderer is native code). */
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}

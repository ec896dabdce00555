/*
 * Stand-in for android-pdf-viewer's PDFView (served, but it renders through PdfiumAndroid's native
 * library, which does not load here): a plain white panel that reads the document from a file or a
 * stream off the main thread, counts its pages from the PDF's page objects and reports load, page
 * and error to the listeners as the real view does.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends FrameLayout {
    /**
     * Pages are counted as raw-text matches of this page-type marker rather than parsed as Pdfium
     * would. A PDF that keeps its page objects inside compressed object streams therefore has no
     * match here and fails with "no pages found", even though the real viewer would open it.
     */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private final Handler main = new Handler(Looper.getMainLooper());

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
    }

    public Configurator fromFile(File file) {
        return new Configurator(() -> new FileInputStream(file));
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(() -> {
            if (stream == null) {
                throw new IOException("no stream");
            }
            return stream;
        });
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    private static int countPages(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[16 * 1024];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) {
            throw new IOException("not a PDF document");
        }
        int pages = 0;
        for (Matcher m = PAGE.matcher(text); m.find(); ) {
            pages++;
        }
        if (pages == 0) {
            throw new IOException("no pages found");
        }
        return pages;
    }

    public class Configurator {
        private final Source source;
        private int defaultPage;
        private OnPageChangeListener onPageChange;
        private OnLoadCompleteListener onLoad;
        private OnErrorListener onError;

        private Configurator(Source source) {
            this.source = source;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        /**
         * The swipe and double-tap settings are ignored here. The library's Configurator applies
         * them to how the pages scroll and respond to gestures.
         */
        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        public void load() {
            new Thread(() -> {
                try (InputStream in = source.open()) {
                    int pages = countPages(in);
                    main.post(() -> loaded(pages));
                } catch (IOException e) {
                    main.post(() -> {
                        if (onError != null) {
                            onError.onError(e);
                        }
                    });
                }
            }, "pdf-decoding").start();
        }

        private void loaded(int pages) {
            int page = Math.max(0, Math.min(defaultPage, pages - 1));
            if (onLoad != null) {
                onLoad.loadComplete(pages);
            }
            if (onPageChange != null) {
                onPageChange.onPageChanged(page, pages);
            }
        }
    }
}

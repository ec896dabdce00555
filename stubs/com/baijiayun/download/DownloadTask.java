/*
 * Stand-in for the BaijiaYun download SDK's download task (not served): it fetches the video file
 * over HTTP (HttpURLConnection) into the target folder, resuming a partial file with a Range
 * request, and reports its state, length and speed.
 */
package com.baijiayun.download;

import com.baijiayun.download.constant.TaskStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask {
    private final VideoDownloadInfo info;
    private final DownloadManager manager;
    private volatile TaskStatus taskStatus;
    private volatile long speed;
    private volatile Thread worker;

    DownloadTask(VideoDownloadInfo info, DownloadManager manager) {
        this.info = info;
        this.manager = manager;
        if (info.finished) {
            taskStatus = TaskStatus.Finish;
        } else {
            taskStatus = new File(info.getTargetPath()).exists() ? TaskStatus.Pause : TaskStatus.New;
        }
    }

    public VideoDownloadInfo getVideoDownloadInfo() {
        return info;
    }

    public TaskStatus getTaskStatus() {
        return taskStatus;
    }

    public long getDownloadedLength() {
        return new File(info.getTargetPath()).length();
    }

    public long getTotalLength() {
        return info.totalLength;
    }

    /** Bytes per second over the last second of downloading. */
    public long getSpeed() {
        return taskStatus == TaskStatus.Downloading ? speed : 0;
    }

    public synchronized void start() {
        if (taskStatus == TaskStatus.Finish || taskStatus == TaskStatus.Downloading) return;
        taskStatus = TaskStatus.Downloading;
        worker = new Thread(this::download, "video-download-" + info.videoId);
        worker.start();
    }

    public synchronized void pause() {
        if (taskStatus != TaskStatus.Downloading) return;
        taskStatus = TaskStatus.Pause;
        if (worker != null) worker.interrupt();
    }

    synchronized void cancel() {
        taskStatus = TaskStatus.Cancel;
        if (worker != null) worker.interrupt();
        new File(info.getTargetPath()).delete();
    }

    private void download() {
        Thread self = Thread.currentThread();
        HttpURLConnection connection = null;
        try {
            File file = new File(info.getTargetPath());
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            long have = file.length();
            connection = (HttpURLConnection) new URL(info.url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (have > 0) connection.setRequestProperty("Range", "bytes=" + have + "-");
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new java.io.IOException("HTTP " + code + " for " + info.url);
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            long length = connection.getContentLengthLong();
            if (length >= 0) {
                info.totalLength = append ? have + length : length;
                manager.save();
            }
            long windowStart = System.currentTimeMillis();
            long windowBytes = 0;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (self.isInterrupted() || taskStatus != TaskStatus.Downloading) return;
                    out.write(buffer, 0, n);
                    windowBytes += n;
                    long now = System.currentTimeMillis();
                    if (now - windowStart >= 1000) {
                        speed = windowBytes * 1000 / (now - windowStart);
                        windowStart = now;
                        windowBytes = 0;
                    }
                }
            }
            synchronized (this) {
                if (taskStatus != TaskStatus.Downloading) return;
                if (info.totalLength <= 0) info.totalLength = file.length();
                info.finished = true;
                taskStatus = TaskStatus.Finish;
            }
            manager.save();
        } catch (Exception e) {
            synchronized (this) {
                if (taskStatus == TaskStatus.Downloading) taskStatus = TaskStatus.Error;
            }
        } finally {
            speed = 0;
            if (connection != null) connection.disconnect();
        }
    }
}

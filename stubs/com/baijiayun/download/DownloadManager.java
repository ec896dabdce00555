/*
 * Stand-in for the BaijiaYun download SDK's DownloadManager (not served): one manager per app, its
 * tasks kept in downloads.json in the target folder. A video task fetches the file over HTTP from
 * the address the system property "bjy.video.url" gives, a template with {videoId} and {token}
 * (default: the custom domain set in BJYPlayerSDK).
 */
package com.baijiayun.download;

import android.content.Context;

import com.baijiayun.BJYPlayerSDK;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;

public class DownloadManager {
    private static DownloadManager instance;

    private final List<DownloadTask> tasks = new CopyOnWriteArrayList<>();
    private String targetFolder;
    private String loadedFolder;

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) instance = new DownloadManager();
        return instance;
    }

    public String getTargetFolder() {
        return targetFolder;
    }

    public void setTargetFolder(String targetFolder) {
        this.targetFolder = targetFolder;
    }

    /** Reads the tasks saved in the target folder, once per folder. */
    public synchronized void loadDownloadInfo() {
        if (targetFolder == null || targetFolder.equals(loadedFolder)) return;
        loadedFolder = targetFolder;
        tasks.clear();
        File record = new File(targetFolder, "downloads.json");
        if (!record.exists()) return;
        try (Reader reader = new FileReader(record)) {
            List<VideoDownloadInfo> infos = new Gson().fromJson(reader,
                    new TypeToken<List<VideoDownloadInfo>>() { }.getType());
            if (infos != null) {
                for (VideoDownloadInfo info : infos) tasks.add(new DownloadTask(info, this));
            }
        } catch (Exception ignored) {
            // an unreadable record leaves no tasks
        }
    }

    public List<DownloadTask> getAllTasks() {
        return new ArrayList<>(tasks);
    }

    public void deleteTask(DownloadTask task) {
        task.cancel();
        tasks.remove(task);
        save();
    }

    /** Creates (or finds) the task for one video; the caller starts it. */
    public Observable<DownloadTask> newVideoDownloadTask(String videoName, long videoId, String token,
                                                         String extraInfo) {
        return Observable.fromCallable(() -> {
            for (DownloadTask task : tasks) {
                if (task.getVideoDownloadInfo().videoId == videoId) return task;
            }
            VideoDownloadInfo info = new VideoDownloadInfo();
            info.videoId = videoId;
            info.videoName = videoName == null ? String.valueOf(videoId) : videoName;
            info.token = token;
            info.extraInfo = extraInfo;
            info.url = videoUrl(videoId, token);
            info.targetFolder = targetFolder;
            info.targetName = videoId + ".mp4";
            DownloadTask task = new DownloadTask(info, this);
            tasks.add(task);
            save();
            return task;
        });
    }

    private static String videoUrl(long videoId, String token) throws Exception {
        String template = System.getProperty("bjy.video.url",
                "https://" + BJYPlayerSDK.CUSTOM_DOMAIN + "/vod/video/{videoId}?token={token}");
        return template.replace("{videoId}", String.valueOf(videoId))
                .replace("{token}", URLEncoder.encode(token == null ? "" : token, "UTF-8"));
    }

    synchronized void save() {
        if (targetFolder == null) return;
        List<VideoDownloadInfo> infos = new ArrayList<>();
        for (DownloadTask task : tasks) infos.add(task.getVideoDownloadInfo());
        File folder = new File(targetFolder);
        folder.mkdirs();
        try (Writer writer = new FileWriter(new File(folder, "downloads.json"))) {
            new Gson().toJson(infos, writer);
        } catch (Exception ignored) {
            // the tasks stay in memory
        }
    }
}

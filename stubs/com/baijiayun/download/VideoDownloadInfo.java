/*
 * Stand-in for the BaijiaYun download SDK's record of one video download (not served); the
 * stand-in DownloadManager keeps these in a JSON file in its target folder.
 */
package com.baijiayun.download;

public class VideoDownloadInfo {
    public long videoId;
    public String videoName;
    public String token;
    public String extraInfo;
    public String url;
    public String targetFolder;
    public String targetName;
    public long totalLength;
    public boolean finished;

    public String getTargetPath() {
        return targetFolder + "/" + targetName;
    }
}

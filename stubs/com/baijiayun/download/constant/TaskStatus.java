/*
 * Stand-in for the BaijiaYun download SDK's task states (not served).
 */
package com.baijiayun.download.constant;

public enum TaskStatus {
    New,
    Downloading,
    Pause,
    Finish,
    Error,
    Cancel
}

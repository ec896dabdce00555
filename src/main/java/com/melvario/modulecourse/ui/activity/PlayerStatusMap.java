/*
 * Built once at class load with one slot per PlayerStatus constant; STATE_STARTED holds 1 and
 * every other slot keeps the default 0.
 */
package com.melvario.modulecourse.ui.activity;

import com.baijiayun.videoplayer.player.PlayerStatus;

// Maps PlayerStatus ordinals to switch case indices
public final class PlayerStatusMap {

    public static final int[] $SwitchMap$com$baijiayun$videoplayer$player$PlayerStatus = new int[PlayerStatus.values().length];

    static {
        $SwitchMap$com$baijiayun$videoplayer$player$PlayerStatus[PlayerStatus.STATE_STARTED.ordinal()] = 1;
    }
}

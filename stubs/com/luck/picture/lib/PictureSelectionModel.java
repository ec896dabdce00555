/*
 * Stand-in for PictureSelector 2.x's request builder (com.luck.picture.lib); see PictureSelector.
 */
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    final PictureSelector selector;
    private final int chooseMode;
    ImageEngine imageEngine;
    int selectionMode = PictureConfig.MULTIPLE;
    final List<LocalMedia> selectionData = new ArrayList<>();
    int maxSelectNum = 9;
    boolean compress;
    boolean camera;

    PictureSelectionModel(PictureSelector selector, int chooseMode) {
        this.selector = selector;
        this.chooseMode = chooseMode;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        this.imageEngine = engine;
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        this.selectionMode = mode;
        if (mode == PictureConfig.SINGLE) {
            maxSelectNum = 1;
        }
        return this;
    }

    public PictureSelectionModel selectionData(List<LocalMedia> data) {
        selectionData.clear();
        if (data != null) {
            selectionData.addAll(data);
        }
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        this.maxSelectNum = max;
        return this;
    }

    public PictureSelectionModel isCompress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /** The system picker offers the camera itself where it can; kept for the caller. */
    public PictureSelectionModel isCamera(boolean camera) {
        this.camera = camera;
        return this;
    }

    public void forResult(int requestCode) {
        if (selectionMode == PictureConfig.SINGLE) {
            // a single pick replaces, it does not add to earlier ones
            selectionData.clear();
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(PictureMimeType.mimeOf(chooseMode));
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The system picker takes only a yes-or-no for multiple picks, not a count. maxSelectNum
        // is therefore kept only when obtainMultipleResult cuts the result, while the real picker
        // stops the user at the limit.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum - selectionData.size() > 1);
        PictureSelector.lastRequest = this;
        selector.getActivity().startActivityForResult(intent, requestCode);
    }
}

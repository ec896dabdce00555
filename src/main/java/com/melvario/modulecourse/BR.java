/*
 * Holds the integer id of each binding variable of this module. The binding classes compare these
 * ids in setVariable to pick which setter runs, and pass them to notifyPropertyChanged to name the
 * property that changed.
 */
package com.melvario.modulecourse;

/**
 * Binding variable ids of this module, the same ids as InnerBrLookup in DataBinderMapperImpl.
 */
public class BR {
  /**
   * Id 0 stands for all properties at once rather than for one variable.
   */
  public static final int _all = 0;

  public static final int act = 1;

  public static final int courseName = 2;

  public static final int downloadProgress = 3;

  public static final int downloadSize = 4;

  public static final int downloadSpeed = 5;

  public static final int downloadingHintText = 6;

  public static final int editing = 7;

  public static final int effectTime = 8;

  public static final int fmt = 9;

  public static final int headerTitleText = 10;

  /**
   * ActivityGuidanceStudyBindingImpl routes this id to its setEnabled setter, and that setter
   * notifies with this id.
   */
  public static final int isDownloadMode = 11;

  public static final int isDownloadedEdit = 12;

  public static final int isDownloadingPage = 13;

  public static final int isSearchSuccess = 14;

  public static final int model = 15;

  public static final int playing = 16;

  public static final int selectMode = 17;

  public static final int selected = 18;

  public static final int view = 19;

  /**
   * Separate from act (1). A layout's setVariable matches only the exact id, so the two are not
   * interchangeable.
   */
  public static final int activity = 20;

  public static final int category = 21;

  public static final int content = 22;

  public static final int detailInfo = 23;

  public static final int downloadModel = 24;

  public static final int downloading = 25;

  public static final int extraText = 26;

  public static final int fragment = 27;

  public static final int progress = 28;

  public static final int searchCourseModel = 29;

  public static final int showHistory = 30;

  public static final int sizeText = 31;

  public static final int statusText = 32;

  public static final int study = 33;

  public static final int studyModel = 34;

  public static final int summary = 35;

  public static final int teacher = 36;

  public static final int title = 37;
}

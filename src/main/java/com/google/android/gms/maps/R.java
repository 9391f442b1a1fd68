package com.google.android.gms.maps;

/** Resource ids of the maps library. */
public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static int ambientEnabled = 0x7f030031;

    public static int backgroundColor = 0x7f03004a;

    public static int cameraBearing = 0x7f0300a2;

    public static int cameraMaxZoomPreference = 0x7f0300a3;

    public static int cameraMinZoomPreference = 0x7f0300a4;

    public static int cameraTargetLat = 0x7f0300a5;

    public static int cameraTargetLng = 0x7f0300a6;

    public static int cameraTilt = 0x7f0300a7;

    public static int cameraZoom = 0x7f0300a8;

    public static int latLngBoundsNorthEastLatitude = 0x7f030285;

    public static int latLngBoundsNorthEastLongitude = 0x7f030286;

    public static int latLngBoundsSouthWestLatitude = 0x7f030287;

    public static int latLngBoundsSouthWestLongitude = 0x7f030288;

    public static int liteMode = 0x7f0302e8;

    public static int mapId = 0x7f0302ed;

    public static int mapType = 0x7f0302ee;

    public static int uiCompass = 0x7f0304ee;

    public static int uiMapToolbar = 0x7f0304ef;

    public static int uiRotateGestures = 0x7f0304f0;

    public static int uiScrollGestures = 0x7f0304f1;

    public static int uiScrollGesturesDuringRotateOrZoom = 0x7f0304f2;

    public static int uiTiltGestures = 0x7f0304f3;

    public static int uiZoomControls = 0x7f0304f4;

    public static int uiZoomGestures = 0x7f0304f5;

    public static int useViewLifecycle = 0x7f0304fa;

    public static int zOrderOnTop = 0x7f030519;
  }

  public static final class id {
    private id() {}

    public static int hybrid = 0x7f0801c7;

    public static int none = 0x7f080255;

    public static int normal = 0x7f080256;

    public static int satellite = 0x7f0802bb;

    public static int terrain = 0x7f08037f;
  }

  public static final class styleable {
    private styleable() {}

    public static int MapAttrs_ambientEnabled = 0;

    public static int MapAttrs_backgroundColor = 1;

    public static int MapAttrs_cameraBearing = 2;

    public static int MapAttrs_cameraMaxZoomPreference = 3;

    public static int MapAttrs_cameraMinZoomPreference = 4;

    public static int MapAttrs_cameraTargetLat = 5;

    public static int MapAttrs_cameraTargetLng = 6;

    public static int MapAttrs_cameraTilt = 7;

    public static int MapAttrs_cameraZoom = 8;

    public static int MapAttrs_latLngBoundsNorthEastLatitude = 9;

    public static int MapAttrs_latLngBoundsNorthEastLongitude = 10;

    public static int MapAttrs_latLngBoundsSouthWestLatitude = 11;

    public static int MapAttrs_latLngBoundsSouthWestLongitude = 12;

    public static int MapAttrs_liteMode = 13;

    public static int MapAttrs_mapId = 14;

    public static int MapAttrs_mapType = 15;

    public static int MapAttrs_uiCompass = 16;

    public static int MapAttrs_uiMapToolbar = 17;

    public static int MapAttrs_uiRotateGestures = 18;

    public static int MapAttrs_uiScrollGestures = 19;

    public static int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 20;

    public static int MapAttrs_uiTiltGestures = 21;

    public static int MapAttrs_uiZoomControls = 22;

    public static int MapAttrs_uiZoomGestures = 23;

    public static int MapAttrs_useViewLifecycle = 24;

    public static int MapAttrs_zOrderOnTop = 25;

    /** Attribute ids of the map, in the order of the MapAttrs_* indices. */
    public static int[] MapAttrs = {
      0x7f030031,
      0x7f03004a,
      0x7f0300a2,
      0x7f0300a3,
      0x7f0300a4,
      0x7f0300a5,
      0x7f0300a6,
      0x7f0300a7,
      0x7f0300a8,
      0x7f030285,
      0x7f030286,
      0x7f030287,
      0x7f030288,
      0x7f0302e8,
      0x7f0302ed,
      0x7f0302ee,
      0x7f0304ee,
      0x7f0304ef,
      0x7f0304f0,
      0x7f0304f1,
      0x7f0304f2,
      0x7f0304f3,
      0x7f0304f4,
      0x7f0304f5,
      0x7f0304fa,
      0x7f030519
    };
  }
}

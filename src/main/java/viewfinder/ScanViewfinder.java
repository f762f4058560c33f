package viewfinder;

/** The viewfinder the scan overlay shows over the camera picture (the default look; no settings). */
public class ScanViewfinder {
}

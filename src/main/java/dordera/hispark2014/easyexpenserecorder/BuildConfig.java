package dordera.hispark2014.easyexpenserecorder;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}

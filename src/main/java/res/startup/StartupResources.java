package res.startup;

public final class StartupResources {
    /**
     * Fixed resource id; it must stay in step with the packaged resource table.
     */
    public final static int androidx_startup = 0x7f130028;
}

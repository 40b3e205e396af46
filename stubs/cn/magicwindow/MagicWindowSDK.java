// Stand-in for the MagicWindow SDK's entry point (cn.magicwindow.MagicWindowSDK), which no registry
// serves: it keeps the configuration it was started with.
package cn.magicwindow;

public class MagicWindowSDK {
    private static MWConfiguration configuration;

    public static void initSDK(MWConfiguration config) {
        configuration = config;
    }
}

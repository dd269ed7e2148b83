package ads.api;

import ads.data.model.SdkState;

/**
 * Interface fields are evaluated when the interface initializes, so reading started causes
 * SdkState to be set up.
 */
public interface AdsInitializer {

    // reading the field forces SdkState to be initialized
    static boolean initialize() {
        Object first = SdkState.INSTANCE;
        Object second = SdkState.INSTANCE;
        return true;
    }

    boolean started = initialize();

}

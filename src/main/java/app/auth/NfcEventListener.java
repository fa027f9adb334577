/*
 * Contract for NFC tag operations in two styles. The no-argument methods switch the reader into a
 * mode, such as idle reading, reading, resetting, clearing, writing or counting, or turn reading
 * off. The other methods act on a tag, key, configuration or view model. Several of them report
 * back through Kotlin function callbacks whose Exception parameter carries a failure, alongside
 * results such as a tag, a progress float or byte arrays.
 */
package app.auth;

import android.nfc.Tag;
import android.os.Bundle;

import app.model.EnterprisePorter;
import app.model.PorterViewModel;
import app.model.WifiNetwork;
import app.model.FactoryConfiguration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

public interface NfcEventListener {
    void enableIdleReading();

    void startTagRead();

    void startTagReset();

    void startAppIdWrite();

    void startMemoryClear();

    void disableNfcReading();

    void readPhv(Function3<Tag, Integer, Exception, Unit> callback);

    void unlockWithKey(byte[] key, Bundle bundle);

    void programFactoryTag(FactoryConfiguration configuration, Function2<Float, Exception, Unit> callback);

    void unlockTag(PorterViewModel viewModel, final Function1<Exception, Unit> callback);

    /**
     * useMasterPasscode also stores the new lock bytes and records the lock event; the last
     * argument is the view model's phv, passed through as an integer.
     */
    void writeWifiNetwork(Tag tag, WifiNetwork network, boolean useMasterPasscode, final String url, int phv);

    void checkFactoryTag(FactoryConfiguration configuration, final Function1<Exception, Unit> callback);

    void startGarbageWrite();

    void registerCloudPorter(PorterViewModel viewModel, final String locationId, final Function5<Exception, EnterprisePorter, Tag, byte[], byte[], Unit> callback);

    void startCounterRead();
}

package app.auth;

import android.nfc.Tag;
import android.os.Bundle;

import app.model.MainViewModel;
import app.model.WifiNetwork;
import app.model.FactoryConfiguration;

import p4.l_2;
import p4.p_2;
import p4.q_2;
import p4.s_2;

/**
 * Callbacks for the NFC lifecycle, scan control, tag discovery and configuration exchange.
 */
public interface NfcEventListener {
    void onPause();

    void onStop();

    void onCancel();

    void onClose();

    void stopScan();

    void startScan();

    void setInflater(q_2 inflater);

    void onDataReceived(byte[] data, Bundle metadata);

    void onConnect(FactoryConfiguration configuration, p_2 callback);

    void onSend(MainViewModel configuration, final l_2 callback);

    /**
     * lastTag marks the final tag of a sequence; saveLogs is passed through as an integer.
     */
    void onTagDiscovered(Tag tag, WifiNetwork network, boolean lastTag, final String password, int saveLogs);

    void onDisconnect(FactoryConfiguration configuration, final l_2 callback);

    void onReset();

    void onMessage(MainViewModel viewModel, final String message, final s_2 callback);

    void onFinish();
}

// Stands in for the phone the app runs on: starts MainActivity under Robolectric with NFC present
// and on and the vendor stand-in server running, reads one command a line (-Dphone.script=FILE, a
// file or a named pipe) and prints after each what the screen shows. Tests drive it the same way.
package porter.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDestination;
import androidx.core.content.FileProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.solvilix.porter.MainActivity;
import com.solvilix.porter.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowTagTechnology.class, ShadowPdfDocument.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {
    public ActivityController<MainActivity> controller;
    public MainActivity activity;
    public Ntag215 tag;
    private int toasts;
    private String clip;

    @Test
    public void run() throws Exception {
        String script = System.getProperty("phone.script");
        Assume.assumeTrue("no -Dphone.script", script != null);
        start();
        System.out.println(screen());
        try (BufferedReader in = Files.newBufferedReader(Paths.get(script))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.trim().isEmpty() || line.startsWith("#")) continue;
                if (line.trim().equals("quit")) break;
                System.out.println("> " + line.trim());
                System.out.println(run(line.trim()));
            }
        }
    }

    /** NFC present and on, the vendor stand-in server reachable, MainActivity resumed. */
    public Phone start() throws Exception {
        // A phone runs one application: forget the one an earlier test made (the library keeps it in a static)
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        // and Play services' connection manager (it would show the previous test's failures on this activity)
        Field manager = GoogleApiManager.class.getDeclaredField("zaic");
        manager.setAccessible(true);
        manager.set(null, null);
        // and the file provider's paths, which would still point into the previous test's data folder
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
        VendorServer.INSTANCE.start();
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        ShadowMediaPlayer.setMediaInfoProvider(video -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        settle(200);
        return this;
    }

    /** Runs one command and returns what the screen shows afterwards. */
    public String run(String line) throws Exception {
        String[] w = line.split(" ", 3);
        String arg = w.length > 1 ? w[1] : "";
        switch (w[0]) {
            case "screen": break;
            case "tap": enabled(view(arg)).performClick(); break;
            case "hold": enabled(view(arg)).performLongClick(); break;
            case "tap-icon": tapIcon(enabled(view(arg))); break;
            case "type": ((TextView) enabled(view(arg))).setText(w.length > 2 ? w[2] : ""); break;
            case "check": enabled(view(arg)).performClick(); break;
            case "pick": pick(view(arg), Integer.parseInt(w[2])); break;
            case "menu": menu(arg); break;
            case "dialog": dialog(line.substring(7)); break;
            case "back": back(); break;
            case "tag": hold(line.substring(4)); break;
            case "tag-save": tag.save(new File(arg)); break;
            case "tag-dump": return dump();
            case "page": page(arg, w.length > 2 ? w[2] : "{}"); break;
            case "google": google(arg); break;
            case "nfc": nfc(arg); break;
            case "shot": shot(arg); break;
            case "wait": settle(3000); break;
            case "go": Navigation.findNavController(activity, R.id.my_nav_host_fragment)
                    .navigate(activity.getResources().getIdentifier(arg, "id", activity.getPackageName())); break;
            default: return "unknown command: " + line;
        }
        settle(300);
        return screen();
    }

    // ---- the screen ----

    public String screen() {
        StringBuilder out = new StringBuilder();
        NavDestination dest = Navigation.findNavController(activity, R.id.my_nav_host_fragment).getCurrentDestination();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        Fragment shown = host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
        out.append("@ ").append(dest == null ? "-" : name(dest.getId()))
                .append(" (").append(shown == null ? "-" : shown.getClass().getSimpleName()).append(")\n");
        views(activity.getWindow().getDecorView(), out);
        Dialog dialog = openDialog();
        if (dialog != null) {
            out.append("dialog:\n");
            views(dialog.getWindow().getDecorView(), out);
        }
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        if (popup != null && shadowOf(popup).isShowing()) {
            out.append("menu:");
            for (int i = 0; i < popup.getMenu().size(); i++) {
                out.append(' ').append(name(popup.getMenu().getItem(i).getItemId()));
            }
            out.append('\n');
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            out.append("toast: \"").append(ShadowToast.getTextOfLatestToast()).append("\"\n");
        }
        View bar = find(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
        if (bar != null && bar.isShown()) {
            View action = find(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_action);
            out.append("snackbar: \"").append(((TextView) bar).getText()).append('"')
                    .append(action != null && action.isShown() ? " [" + ((TextView) action).getText() + "]" : "").append('\n');
        }
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            Intent inner = i.getParcelableExtra(Intent.EXTRA_INTENT);
            out.append("intent: ").append(describe(i)).append(inner != null ? " -> " + describe(inner) : "").append('\n');
        }
        ClipData data = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        String text = data == null ? null : String.valueOf(data.getItemAt(0).getText());
        if (text != null && !text.equals(clip)) out.append("clipboard: \"").append(text).append("\"\n");
        clip = text;
        return out.toString();
    }

    private void views(View v, StringBuilder out) {
        if (!v.isShown()) return;
        if (v.getId() != View.NO_ID && (!(v instanceof ViewGroup) || v.isClickable() || v instanceof AdapterView || v instanceof RecyclerView)) {
            out.append("  ").append(name(v.getId())).append(": ").append(v.getClass().getSimpleName());
            if (v instanceof TextView) out.append(" \"").append(((TextView) v).getText()).append('"');
            if (v instanceof Spinner) out.append(" \"").append(((Spinner) v).getSelectedItem()).append('"');
            if (v instanceof CompoundButton && ((CompoundButton) v).isChecked()) out.append(" [x]");
            if (!v.isEnabled()) out.append(" [off]");
            out.append('\n');
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append("  - ").append(v.getClass().getSimpleName()).append(" \"").append(((TextView) v).getText()).append("\"\n");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static String describe(Intent i) {
        return i.getAction() + (i.getData() != null ? " " + i.getData() : "") + (i.getType() != null ? " " + i.getType() : "");
    }

    public String name(int id) {
        try {
            return activity.getResources().getResourceEntryName(id);
        } catch (Exception e) {
            return String.valueOf(id);
        }
    }

    // ---- the user's hands ----

    public View view(String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        if (id == 0) id = activity.getResources().getIdentifier(idName, "id", "android");
        Dialog dialog = openDialog();
        View v = find(dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView(), id);
        if (v == null) throw new IllegalArgumentException("no view " + idName + " on screen");
        return v;
    }

    private static View find(View v, int id) {
        if (id == 0 || !v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static View enabled(View v) {
        if (!v.isEnabled()) throw new IllegalStateException(v.getClass().getSimpleName() + " is not enabled");
        return v;
    }

    private void pick(View v, int n) {
        if (v instanceof Spinner) {
            ((Spinner) v).setSelection(n);
        } else if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            list.performItemClick(list.getChildAt(n - list.getFirstVisiblePosition()), n, list.getItemIdAtPosition(n));
        } else {
            RecyclerView list = (RecyclerView) v;
            list.scrollToPosition(n);
            settle(50);
            list.findViewHolderForAdapterPosition(n).itemView.performClick();
        }
    }

    /** A finger on the icon at the end of a field: down, then up, at its right edge. */
    private static void tapIcon(View v) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, v.getWidth() - 1, v.getHeight() / 2f, 0));
        }
    }

    private void menu(String idName) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
        popup.dismiss();
    }

    private Dialog openDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private void dialog(String label) {
        View v = findText(openDialog().getWindow().getDecorView(), label);
        if (v == null) throw new IllegalArgumentException("no \"" + label + "\" in the dialog");
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int n = list.getPositionForView(v);
            list.performItemClick(v, n, list.getItemIdAtPosition(n));
        } else {
            v.performClick();
        }
    }

    private static View findText(View v, String label) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equalsIgnoreCase(label)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        }
        return null;
    }

    private void back() {
        Dialog d = openDialog();
        if (d != null) d.cancel(); else activity.onBackPressed();
    }

    /** Holds a tag to the phone: reader mode hands it to the activity's callback on another thread. */
    private void hold(String spec) throws Exception {
        String[] w = spec.trim().split(" ");
        if (w[0].equals("new")) {
            tag = new Ntag215();
            for (String o : Arrays.copyOfRange(w, 1, w.length)) {
                String[] kv = o.split("=");
                if (kv[0].equals("uid")) tag = new Ntag215(Ntag215.Companion.bytes(kv[1]));
                if (kv[0].equals("pmi")) tag.getMemory()[0x6F * 4 + 2] = (byte) Integer.parseInt(kv[1]);
                if (kv[0].equals("phv")) tag.getMemory()[0x6F * 4 + 3] = (byte) Integer.parseInt(kv[1]);
            }
        } else {
            tag = Ntag215.Companion.load(new File(w[0]));
        }
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        Thread reader = new Thread(() -> tag.holdTo(adapter));
        reader.start();
        while (reader.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            reader.join(10);
        }
    }

    /** The held tag's pages (user memory and configuration) and the records of its NDEF message. */
    private String dump() throws Exception {
        StringBuilder out = new StringBuilder("uid " + Ntag215.Companion.hex(tag.getUid()) + " counter " + tag.getCounter() + "\n");
        byte[] m = tag.getMemory();
        for (int page = 0; page < Ntag215.PAGES; page += 4) {
            out.append(String.format("%02X:", page));
            for (int p = page; p < Math.min(page + 4, Ntag215.PAGES); p++) {
                out.append(' ').append(Ntag215.Companion.hex(Arrays.copyOfRange(m, p * 4, p * 4 + 4)));
            }
            out.append('\n');
        }
        if (m[16] == 0x03 && m[17] != 0) {
            boolean wide = m[17] == (byte) 0xFF;
            int length = wide ? ((m[18] & 0xFF) << 8) | (m[19] & 0xFF) : m[17] & 0xFF;
            int start = wide ? 20 : 18;
            for (NdefRecord r : new NdefMessage(Arrays.copyOfRange(m, start, start + length)).getRecords()) {
                out.append("record tnf=").append(r.getTnf()).append(" type=").append(new String(r.getType()))
                        .append(" \"").append(new String(r.getPayload()).replaceAll("[^\\x20-\\x7e]", ".")).append("\"\n");
            }
        }
        return out.toString();
    }

    /** The open web page sends an event through the JavaScript interface the app registered. */
    private void page(String event, String json) throws Exception {
        WebView web = (WebView) findWeb(activity.getWindow().getDecorView());
        Object bridge = shadowOf(web).getJavascriptInterface("androidInterface");
        Method m = bridge.getClass().getMethod("event", String.class, String.class);
        m.invoke(bridge, event, json);
    }

    /** Google's account screen, which the app opened: the user picks the account EMAIL (its id token is JWT-shaped). */
    private void google(String email) throws Exception {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        String claims = new JSONObject().put("sub", "g" + Integer.toHexString(email.hashCode())).put("email", email).toString();
        // The token's signature part is empty, unlike an ID token Google issues, which is signed.
        String token = "e30." + Base64.encodeToString(claims.getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".";
        GoogleSignInAccount account = GoogleSignInAccount.zaa(new JSONObject().put("id", "g" + Integer.toHexString(email.hashCode()))
                .put("tokenId", token).put("email", email).put("obfuscatedIdentifier", email)
                .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600)).put("grantedScopes", new JSONArray()).toString());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
    }

    private static View findWeb(View v) {
        if (v instanceof WebView && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findWeb(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    /** NFC on, off or absent; the user then comes back to the app. */
    private void nfc(String state) {
        ShadowNfcAdapter.setNfcHardwareExists(!state.equals("none"));
        if (!state.equals("none")) {
            shadowOf(NfcAdapter.getDefaultAdapter(activity)).setEnabled(state.equals("on"));
            // Pause then resume stands for a trip to the settings. On a phone, a settings screen
            // covering the activity would also stop it.
            controller.pause().resume();
        } else {
            controller.recreate();
            activity = controller.get();
        }
    }

    private void shot(String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Runs the main thread until it has had nothing to do for a while (network answers arrive on it). */
    public void settle(long quietMillis) {
        long quietSince = System.currentTimeMillis();
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() - quietSince < quietMillis && System.currentTimeMillis() < end) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}

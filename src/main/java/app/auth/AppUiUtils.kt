/*
 * Shared, stateless helpers for the screens: view styling and touch tweaks, dialogs and snackbars,
 * hex and byte utilities, and storage of accounts, locations and lock events as JSON strings.
 * Storage goes through getStringPreference and savePreference, so every key lives in the one
 * preference file private to the calling activity. Values are written with strictJson. The users
 * map is read back with lenientJson, while lock events are read with the default Json
 * configuration. Appending a lock event is a read-modify-write: saveLockEvent loads the whole
 * stored list through getLockEvents, adds to it and rewrites it.
 */
package app.auth

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import android.view.autofill.AutofillManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.model.Account
import app.model.Location
import app.model.NfcLockEvent
import app.model.PorterViewModel
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.solvilix.porter.R
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.util.Calendar
import java.util.Locale
import kotlin.experimental.xor

object AppUiUtils {
/**
 * Builds a filled shape with every corner rounded to cornerRadius, installs it as the view's
 * background and returns it so callers can adjust it further; the 0 given to setAllCorners selects
 * the rounded corner family of the Material shape library.
 */
fun createRoundedBackground(
    view: View, @ColorInt backColor: Int, cornerRadius: Float
): MaterialShapeDrawable {
    val background = MaterialShapeDrawable()
    background
        .run { setFillColor(ColorStateList.valueOf(backColor)) }
    background.setShapeAppearanceModel(ShapeAppearanceModel().toBuilder().setAllCorners(0, cornerRadius).build())
    background.setShadowColor(Color.GREEN)
    view.background = background
    return background
}

/**
 * The TextInputLayout is looked up two parents above the field, so the cast throws unless the
 * field sits inside the layout's inner frame. With animate false, hint animation is switched off
 * so the floating hint jumps straight into place. It is switched back on afterwards in both cases.
 */
fun setTextKeepingHint(view: TextInputEditText, text: String?, animate: Boolean) = with(view) {
    val wrapper = parent.parent as TextInputLayout
    if (!animate) {
        wrapper.isHintAnimationEnabled = false
    }
    setText(text)
    wrapper.isHintAnimationEnabled = true
}

fun setElevationCompat(view: View, elevation: Float) {
    // View elevation exists only from Lollipop, so earlier releases skip it silently.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return
    view.elevation = elevation
}

/**
 * The current label is stored in the tag only while the button is still enabled, so calling this
 * twice with isLoading true keeps the original label, not the busy one. On restore, the tag is
 * used if it holds a String; otherwise the localized continue label is used, or a literal fallback
 * when no context is given.
 */
fun setLoadingState(button: Button, isLoading: Boolean, context: Context? = null) = with(button) {
    this.apply {
        if (isEnabled) {
            tag = text
        }
        isEnabled = if (isLoading) {
            text = context?.getString(R.string.nav_working) ?: "Working"
            false
        } else {
            text = tag as? String ?: context?.getString(R.string.nav_continue) ?: "Continue"
            true
        }
    }
}

/**
 * Reports which of the two buttons was pressed; closing the dialog any other way, such as with
 * back, invokes no callback.
 */
@JvmStatic fun showConfirmDialog(
    activity: Activity?,
    title: String,
    message: String,
    positiveString: String, negativeString: String,
    callback: (confirmed: Boolean) -> Unit
) {
    AlertDialog.Builder(activity).apply {
        setMessage(message)
            .setTitle(title)
            .setPositiveButton(positiveString) { _, _ ->
                callback(true)
            }
            .setNegativeButton(negativeString) { _, _ ->
                callback(false)
            }
        create().show()
    }
}

/**
 * LENGTH_INDEFINITE never times out, so the snackbar stays until its dismiss action is tapped or
 * it is replaced.
 */
fun showSnackbar(errorString: String, view: View) {
    Snackbar.make(
        view, errorString, Snackbar.LENGTH_INDEFINITE
    ).apply {
        setAction("DISMISS") {
            dismiss()
        }
        show()
    }
}

/**
 * Prefills the field with defaultText and hands its current text to the callback together with
 * which button was pressed. activity must be non-null because its layout inflater is needed.
 */
fun showTextInputDialog(
    activity: Activity?,
    title: String,
    message: String,
    hint: String,
    defaultText: String,
    positiveString: String, negativeString: String,
    callback: (confirmed: Boolean, value: String) -> Unit
) {
    AlertDialog.Builder(activity).apply {
        val inflater = activity!!.getLayoutInflater()
        val layout = inflater.inflate(R.layout.utility_text_input_alert, null)
        val editText = layout.findViewById<EditText>(
            R.id.utility_text_input_alert_edittext
        )
        val inputLayout = layout.findViewById<TextInputLayout>(
            R.id.utility_text_input_alert_layout
        )
        val imm: InputMethodManager? =
            editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

        editText.setText(defaultText)
        inputLayout.hint = hint
        setView(layout)
            .setMessage(message)
            .setTitle(title)
            .setPositiveButton(positiveString) { _, _ ->
                callback(
                    true,
                    editText.text.toString()
                )
            }
            .setNegativeButton(negativeString) { _, _ ->
                callback(
                    false,
                    editText.text.toString()
                )
            }
            .setOnDismissListener {
                // Toggling again on dismiss reverses the toggle made after the dialog was shown,
                // so the keyboard does not outlive the dialog.
                imm?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
            }
        create().show()

        // Focus and the keyboard request come after show(), so the field is attached to a window
        // when the input method is asked to appear.
        editText.requestFocus()
        imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

    }
}

/**
 * First item whose id matches, or null when none does.
 */
fun findItemById(list: ArrayList<SpinnerData>, id: String): SpinnerData? {
    return list.find { it.id == id }
}

/**
 * If reading or decoding the stored users throws, the exception is swallowed and the placeholder
 * map with one default Account is kept; its clientId then goes through the same empty check as any
 * stored account.
 */
fun getKnownUserIds(activity: Activity): List<String> {
    var users = mapOf("" to Account())
    try {
        val jsonString = getStringPreference("users", "{}", activity)
        users = lenientJson.decodeFromString(MapSerializer(String.serializer(), Account.serializer()), jsonString)
            .toMap()
    } catch (e: Exception) {
    }
    val ret = arrayListOf<String>()
    users.values.forEach {
        if (it.clientId != "") {
            ret.add(it.clientId)
        }
    }
    return ret
}

/**
 * Writes each byte as two lowercase hex digits, high nibble first; the 0x0f masks keep
 * sign-extended negative bytes in range, e.g. byte -1 becomes Int 0xFFFFFFFF, giving f and then f.
 */
fun toHexString(data: ByteArray): String {
    val sb = StringBuffer()
    data.forEach { bytes ->
        sb.append(HEX_DIGITS[(bytes.toInt() ushr 4) and 0x0f])
        sb.append(HEX_DIGITS[bytes.toInt() and 0x0f])
    }
    return sb.toString()
}

private val HEX_DIGITS = "0123456789abcdef".toCharArray()

/**
 * Decoder that accepts unquoted values, alternative field names declared on the models, and keys
 * with no matching property.
 */
@JvmStatic val lenientJson = Json {
    isLenient = true
    useAlternativeNames = true
    ignoreUnknownKeys = true
}

/**
 * Encoder used for saving; encodeDefaults also writes properties that hold their default values,
 * so saved JSON is complete.
 */
val strictJson = Json { encodeDefaults = true }

@JvmStatic val json get() = lenientJson

/**
 * URLEncoder uses form encoding, where a space becomes +, so "a b" becomes "a%20b" after the
 * replace; a literal + in the input is already %2B and is unaffected.
 */
@JvmStatic fun urlEncode(input: String): String {
    return URLEncoder.encode(input, "UTF-8").replace("+", "%20")
}

@JvmStatic fun encrypt(clearText: String, key: String): ByteArray {
    if (clearText.length == 0) {
        return ByteArray(0)
    }
    var ret = ByteArray(0)
    val inBytes = clearText.toByteArray()
    val keyBytes = key.toByteArray()
    var keyIdx = 0
    for (i in (inBytes.indices)) {
        ret = ret + (inBytes[i] xor (keyBytes[keyIdx]))
        keyIdx = (keyIdx + 1) % (keyBytes.size)
    }
    return ret
}

/**
 * Posting defers the work until after layout, so the hit rectangle holds real bounds. A parent
 * holds only one TouchDelegate, so calling this for another child of the same parent replaces the
 * earlier one.
 */
fun expandTouchArea(view: View, dp: Int) {
    val parent = view.parent as View
    parent.post {
        val rect = Rect()
        view.getHitRect(rect)
        rect.top -= dp
        rect.bottom += dp
        rect.left -= dp
        rect.right += dp
        parent.touchDelegate =
            TouchDelegate(rect, view)
    }
}

/**
 * Removes every key in this activity's private preferences, including users, locations and lock
 * events; commit writes synchronously.
 */
fun clearPreferences(activity: Activity) {
    val preferences = activity.getPreferences(Context.MODE_PRIVATE)
    val editor = preferences.edit()
    editor.clear()
    editor.commit()
}

fun resolveColorAttr(context: Context, styleAttr: Int): Int {
    return Color.parseColor(resolveColorAttrHex(context, styleAttr))
}

/**
 * With a null context this returns an opaque dark grey; otherwise it returns the resolved color as
 * hex text. Integer.toHexString drops leading zeros, so an opaque color such as 0xff112233 gives
 * #ff112233.
 */
fun resolveColorAttrHex(context: Context?, styleAttr: Int): String {
    if (context == null) {
        return "#ff444444"
    }
    val typedValue = TypedValue()
    val a = context.obtainStyledAttributes(typedValue.data, intArrayOf(styleAttr))
    val ret = a.getColor(0, 0x444444)
    a.recycle()
    return "#" + java.lang.Integer.toHexString(ret)
}

/**
 * array() returns the whole backing array, which holds exactly bytes1 followed by bytes2 because
 * the buffer was allocated to their combined size.
 */
fun concatBytes(bytes1: ByteArray, bytes2: ByteArray): ByteArray {
    val buffer1 = ByteBuffer.allocate(bytes1.size + bytes2.size)
    buffer1.put(bytes1)
    buffer1.put(bytes2)
    return buffer1.array()
}

/**
 * Scales by display density, e.g. 8dp at density 2.0 gives 16.0 pixels.
 */
fun dpToPx(context: Context, dp: Float): Float {
    val metrics = context.resources.displayMetrics
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)
}

/**
 * Returns an empty list when nothing has been saved; activity must be non-null, and the default
 * Json decoder throws on keys the model does not declare.
 */
fun getLockEvents(activity: Activity?): MutableList<NfcLockEvent> {
    val jsonString = getStringPreference("lockEvents", "[]", activity!!)
    val events = Json.decodeFromString(ListSerializer(NfcLockEvent.serializer()), jsonString)
    return events.toMutableList()
}

/**
 * Adapter position the snap helper would settle on, or NO_POSITION when the RecyclerView has no
 * layout manager or no view to snap to.
 */
fun SnapHelper.getSnapPosition(recyclerView: RecyclerView): Int {
    val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
    val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
    return layoutManager.getPosition(snapView)
}

/**
 * getPreferences is keyed by the activity's class, so values saved from a different activity class
 * are not seen here.
 */
fun getStringPreference(key: String, defaultValue: String, activity: Activity): String {
    val preferences = activity.getPreferences(Context.MODE_PRIVATE)
    return preferences.getString(key, defaultValue) ?: defaultValue
}

/**
 * epoch is in seconds; multiplying by 1000L widens to Long before the multiply, so 1,700,000,000
 * seconds becomes 1,700,000,000,000 ms without Int overflow.
 */
fun formatDate(epoch: Int, context: Context): String {
    val calendar = Calendar.getInstance(
        Locale.getDefault()
    )
    calendar.timeInMillis = epoch * 1000L
    val format = DateFormat.getMediumDateFormat(context)
    return format.format(calendar.time)
}

/**
 * Autofill exists only from Oreo; cancel ends the current autofill session and discards what it
 * collected.
 */
fun cancelAutofill(context: Context?) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
    val af = context?.getSystemService(AutofillManager::class.java)
    af?.cancel()
}

/**
 * Stores the view model's location list under locations; with a null activity nothing is written.
 */
@JvmStatic fun saveLocations(activity: Activity?, viewModel: PorterViewModel) {
    val locations = viewModel.locations
    val locationsString = strictJson.encodeToString(
        ListSerializer(Location.serializer()),
        locations
    )
    savePreference("locations", locationsString, activity)
}

fun saveLockEvent(activity: Activity?, event: NfcLockEvent) {
    val events = getLockEvents(activity)
    events.add(event)
    saveLockEvents(activity, events)
}

fun saveLockEvents(activity: Activity?, events: List<NfcLockEvent>) {
    val eventsString =
        strictJson.encodeToString(
            ListSerializer(NfcLockEvent.serializer()),
            events
        )
    savePreference("lockEvents", eventsString, activity)
}

/**
 * A null activity makes this a no-op; commit writes synchronously on the calling thread.
 */
fun savePreference(key: String, value: String, activity: Activity?) {
    val preferences = activity?.getPreferences(Context.MODE_PRIVATE) ?: return
    val editor = preferences.edit()
    editor.putString(key, value)
    editor.commit()
}

/**
 * Stores the accounts map under users, the key that getKnownUserIds reads.
 */
@JvmStatic fun saveUsers(activity: Activity?, viewModel: PorterViewModel) {
    val users = viewModel.accounts
    val usersString =
        strictJson.encodeToString(
            MapSerializer(String.serializer(), Account.serializer()),
            users
        )
    savePreference("users", usersString, activity)
}
}

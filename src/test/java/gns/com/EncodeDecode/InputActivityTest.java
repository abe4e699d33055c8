/*
 * Robolectric tests that start InputActivity through its full lifecycle and drive it by taps and
 * spinner picks, checking the method list, button labels and visibility, shared text, the
 * invalid-Base64 toast, the options menu and the banner view. The helpers start and pick are
 * package-visible because Launch and ResultActivityTest reuse them to reach the same screen. The
 * expected spinner contents come from Methods' encoding map rather than a fixed list, so these
 * tests follow the map's key order.
 */
package gns.com.EncodeDecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import gns.com.EncodeDecode.utils.Methods;

@RunWith(RobolectricTestRunner.class)
public class InputActivityTest {

    static InputActivity start(Intent intent) {
        // setup() runs create, start and resume, so the layout, spinner adapter and click
        // listeners exist before a test touches any view.
        return Robolectric.buildActivity(InputActivity.class, intent).setup().get();
    }

    static void pick(InputActivity activity, String label) {
        Spinner spinner = activity.findViewById(R.id.methods_spinner);
        // The position comes from labels(), so it matches the spinner only while the spinner lists
        // the map keys in the same order; a label missing from the map gives -1.
        spinner.setSelection(labels().indexOf(label));
        // Robolectric delivers the spinner's selection callback as posted work, so the main looper
        // is idled here or the button changes would not yet be visible to the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> labels() {
        // The key set is copied into a list so that indexOf and list equality can be used against
        // the spinner items.
        return new ArrayList<>(Methods.getInstance().getEncList().keySet());
    }

    /**
     * Builds the intent another app sends to share plain text; callers add EXTRA_TEXT or leave it
     * out to test both cases.
     */
    private static Intent share() {
        return new Intent(RuntimeEnvironment.getApplication(), InputActivity.class)
                .setAction(Intent.ACTION_SEND).setType("text/plain");
    }

    private static String text(InputActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsEmptyFieldAllMethodsAndBase64Buttons() {
        InputActivity activity = start(null);
        Spinner spinner = activity.findViewById(R.id.methods_spinner);
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            shown.add(spinner.getItemAtPosition(i));
        }
        // The spinner must hold 26 entries, identical in content and order to the map keys.
        assertEquals(26, shown.size());
        assertEquals(labels(), shown);
        assertEquals("Base 64 Encode Decode", spinner.getSelectedItem());
        assertEquals("", text(activity, R.id.txtmessage));
        assertEquals("Encode", text(activity, R.id.btnEncode));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnDecode).getVisibility());
        assertEquals("Clear", text(activity, R.id.btnClear));
    }

    @Test
    public void pickingAnotherMethodHidesDecodeUntilBase64IsBack() {
        InputActivity activity = start(null);
        // Picking a hash method relabels the first button as Convert and makes Decode GONE, so it
        // also takes no space.
        pick(activity, "Hash: MD5");
        assertEquals("Convert", text(activity, R.id.btnEncode));
        assertEquals(View.GONE, activity.findViewById(R.id.btnDecode).getVisibility());
        // Returning to the Base64 method must restore both the Encode label and the Decode button.
        pick(activity, "Base 64 Encode Decode");
        assertEquals("Encode", text(activity, R.id.btnEncode));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnDecode).getVisibility());
    }

    @Test
    public void clearEmptiesTheField() {
        InputActivity activity = start(null);
        ((TextView) activity.findViewById(R.id.txtmessage)).setText("some text");
        activity.findViewById(R.id.btnClear).performClick();
        assertEquals("", text(activity, R.id.txtmessage));
    }

    @Test
    public void sharedTextFillsTheFieldAndAShareWithoutTextLeavesItEmpty() {
        assertEquals("Hello from another app",
                text(start(share().putExtra(Intent.EXTRA_TEXT, "Hello from another app")), R.id.txtmessage));
        // A share intent without EXTRA_TEXT must leave the field empty rather than filling it with
        // text such as "null".
        assertEquals("", text(start(share()), R.id.txtmessage));
    }

    @Test
    public void invalidBase64ShowsToastAndNoResult() {
        InputActivity activity = start(null);
        ((TextView) activity.findViewById(R.id.txtmessage)).setText("not base64!!");
        activity.findViewById(R.id.btnDecode).performClick();
        assertEquals("Invalid data to decode!", ShadowToast.getTextOfLatestToast());
        // No activity may be started, so the result screen is not opened after the toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void settingsIsInTheMenuAndHandled() {
        InputActivity activity = start(null);
        // RoboMenu is an in-memory menu, so calling onCreateOptionsMenu on it directly lets the
        // test count items and read titles without an action bar.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals(1, menu.size());
        assertEquals("Settings", menu.getItem(0).getTitle().toString());
        // true means the activity handled the Settings item rather than passing it on.
        assertTrue(activity.onOptionsItemSelected(menu.getItem(0)));
    }

    @Test
    public void adBannerIsLoadedWithoutFailing() {
        // Passes when setup, which loads the banner, completes without throwing and the layout
        // holds an AdView.
        assertTrue(start(null).findViewById(R.id.adView) instanceof AdView);
    }
}

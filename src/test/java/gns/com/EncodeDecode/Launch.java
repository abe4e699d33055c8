/*
 * A single test replays one user session chosen by system properties: it builds a share or
 * launcher intent, starts InputActivity with InputActivityTest's helpers, optionally types text
 * and picks a method, then clicks a visible view by its text. It prints whatever screen follows:
 * the ResultActivity built from the started intent, else the latest toast, else the unchanged
 * input screen. The print overloads walk the view tree and list each shown view's id name and
 * text, followed by the options menu titles.
 */
package gns.com.EncodeDecode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start: does the host's part and a user's taps, and prints the screen.
 * mvn -q test -Dtest=Launch [-Dshare=TEXT] [-Dtext=TEXT] [-Dmethod=LABEL] [-Dpress=LABEL]
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        // Any value for share, even an empty one, selects the send intent; only an absent property
        // gives the launcher intent.
        String share = System.getProperty("share");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputActivity.class);
        if (share != null) {
            intent.setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, share);
        } else {
            intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        }
        InputActivity input = InputActivityTest.start(intent);
        // Text is typed before the method is picked, and picking follows the map's key order as in
        // InputActivityTest.pick.
        if (System.getProperty("text") != null) {
            ((TextView) input.findViewById(R.id.txtmessage)).setText(System.getProperty("text"));
        }
        if (System.getProperty("method") != null) {
            InputActivityTest.pick(input, System.getProperty("method"));
        }
        String press = System.getProperty("press");
        if (press == null) {
            print(input);
            return;
        }
        // The search starts at the content root and matches exact visible text, so -Dpress=Encode
        // finds the button labelled Encode; an unmatched label makes find return null and
        // performClick throw.
        View button = find(input.findViewById(android.R.id.content), press);
        button.performClick();
        // Idling runs work the click posted before the outcome is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // A started intent takes precedence over a toast because a successful conversion opens the
        // result screen.
        Intent started = shadowOf(input).getNextStartedActivity();
        if (started != null) {
            print(Robolectric.buildActivity(ResultActivity.class, started).setup().get());
        } else if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        } else {
            print(input);
        }
    }

    private static View find(View view, String label) {
        // Buttons are TextViews, so they match by their label; the isShown check keeps a hidden
        // Decode button from being pressed.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(label)) {
            return view;
        }
        // Putting the instanceof test in the loop condition makes leaf views skip the loop and
        // fall through to return null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void print(Activity activity) {
        // Output is the activity's simple class name, then one line per shown view, then the menu
        // titles joined by commas.
        System.out.println(activity.getClass().getSimpleName());
        print(activity.findViewById(android.R.id.content));
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            // The separator is added before every title except the first, so a single Settings
            // item prints as "Settings".
            titles.append(i == 0 ? "" : ", ").append(menu.getItem(i).getTitle());
        }
        System.out.println("  menu: " + titles);
    }

    private static void print(View view) {
        // Hidden views and their whole subtree are skipped, so a GONE Decode button does not
        // appear.
        if (!view.isShown()) {
            return;
        }
        // Views without an id print with an empty name before the colon.
        String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        // Spinner is a ViewGroup, so it is tested first to print its selected item instead of
        // recursing into its item views.
        if (view instanceof Spinner) {
            System.out.println("  " + name + ": " + ((Spinner) view).getSelectedItem());
        } else if (view instanceof TextView) {
            System.out.println("  " + name + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Gives the activity tests shared helpers on top of ServerTest. login writes the signed-in flags
 * into shared preferences before a screen is built. click drains the main looper and then performs
 * the click. shown searches the view tree depth-first for a visible TextView containing a text,
 * and row climbs from that TextView to the item the RecyclerView holds.
 */
package com.talsalia.talsalia.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsalia.talsalia.ServerTest;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.utils.SharedPreUtil;

/** Base of the activities area's tests: log a seeded user in, click, look for a shown text. */
public abstract class ActiveTest extends ServerTest {

    /**
     * Call this before building an activity so the activity starts with a signed-in user; all
     * three keys are written together, so isLogin is never set without a userId.
     */
    protected static void login(int userId, boolean hasSunv) {
        SharedPreUtil.setParam(App.context, "isLogin", true);
        SharedPreUtil.setParam(App.context, "userId", userId);
        SharedPreUtil.setParam(App.context, "isHasSunv", hasSunv);
    }

    /** clicks once the pending main-thread work ran (ButterKnife lets a click through only then) */
    protected static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** the list row showing the given text */
    protected static View row(View root, String text) {
        View v = shown(root, text);
        // Climbs until the parent is the RecyclerView, so the result is the whole item rather than
        // the TextView inside it. The text must be shown inside a list: a null from shown, or
        // reaching the top of the tree without passing a RecyclerView, ends in an exception.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** a shown TextView under root whose text contains the given text, or null */
    protected static TextView shown(View root, String text) {
        // Checks root itself before its children, so the first match in child order wins. isShown
        // needs every ancestor to be visible too, so text inside a hidden branch never matches.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

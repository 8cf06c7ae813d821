/*
 * Stand-in for the one Anko helper this app calls (Anko is served by no registry here): sets a
 * TextView's text colour from a colour resource.
 */
package org.jetbrains.anko;

import android.widget.TextView;

public final class b {

    public static final void a(TextView view, int colorRes) {
        view.setTextColor(view.getResources().getColor(colorRes));
    }
}

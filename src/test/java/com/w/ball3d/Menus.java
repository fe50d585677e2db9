package com.w.ball3d;

import android.app.Activity;
import android.widget.ImageButton;

import org.robolectric.shadows.ShadowMediaPlayer;

/** Helpers of the tests. */
final class Menus {
    private Menus() {
    }

    /** Robolectric's MediaPlayer.create gives null unless the host is told the media. */
    static void allowMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** The menu's button ballN. */
    static ImageButton button(Activity menu, int n) {
        return menu.findViewById(menu.getResources().getIdentifier("ball" + n, "id", menu.getPackageName()));
    }
}

package com.melmenex.appyhome.oriens;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not part of the test run): the backend replacement on this machine,
 * then the app in Robolectric — App, then Splash — and the screen it reaches, printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {
    @Test
    public void run() {
        Activity screen = AppFlow.start();
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        System.out.println(AppFlow.visibleTexts(screen));
    }
}

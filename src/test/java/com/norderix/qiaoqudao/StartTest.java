/*
 * Checks where the splash screen goes after idle(2500): to the login screen without a login,
 * finishing itself there, and to the main screen after logIn.
 */
package com.norderix.qiaoqudao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void splashOpensTheLoginScreenWhenLoggedOut() throws Exception {
        SplashActivity splash = start(SplashActivity.class, null);
        idle(2500);
        assertEquals(LoginActivity.class, next(splash).getClass());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOpensTheMainScreenWhenLoggedIn() throws Exception {
        logIn();
        SplashActivity splash = start(SplashActivity.class, null);
        idle(2500);
        assertEquals(MainActivity.class, next(splash).getClass());
    }
}

/*
 * Stand-in for macOS's com.apple.eawt.Application, which no registry serves.
 * It only hands the About handler on to java.awt.Desktop where the platform
 * supports it.
 */
package com.apple.eawt;

import java.awt.Desktop;
import java.awt.desktop.AboutHandler;

public class Application {
    private static final Application application = new Application();

    public static Application getApplication() {
        return application;
    }

    public void setAboutHandler(AboutHandler aboutHandler) {
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.APP_ABOUT)) {
            Desktop.getDesktop().setAboutHandler(aboutHandler);
        }
    }
}

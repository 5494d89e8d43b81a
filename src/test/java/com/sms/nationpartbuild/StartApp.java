package com.sms.nationpartbuild;

import android.support.v7.widget.RecyclerView;

import com.sms.nationpartbuild.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The README's start command: the host's part only. Starts the stand-in server, then the app from its
 * launcher under Robolectric, and prints what MainActivity shows.
 */
public class StartApp extends AppTestBase {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        System.out.println("stand-in server on 127.0.0.1:" + server.port());
        MainActivity main = launch(MainActivity.class);
        RecyclerView news = main.findViewById(R.id.rcv);
        waitFor("home tab's news", () -> news.getChildCount() > 0);
        System.out.println(screen(main.getWindow().getDecorView()));
    }
}

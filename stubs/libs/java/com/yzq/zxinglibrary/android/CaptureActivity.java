// Stand-in for zxinglibrary by yzq (class com.yzq.zxinglibrary.android.CaptureActivity), a library
// no registry serves. Plain stand-in written from the app's call sites, not the library's code.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The QR code scanner screen. Scanning needs a camera and something in front of it, so this
 * screen answers at once with the text handed in beforehand through {@link #setNextScan(String)}:
 * RESULT_OK and the text under the "codedContent" extra. With nothing handed in it closes as
 * cancelled.
 */
public class CaptureActivity extends Activity {

    /** Result extra: the text read from the code. */
    private static final String CODED_CONTENT = "codedContent";

    private static String nextScan;

    /** Hands in the text the next scan reads (used once); null makes it read nothing. */
    public static synchronized void setNextScan(String content) {
        nextScan = content;
    }

    private static synchronized String takeNextScan() {
        String content = nextScan;
        nextScan = null;
        return content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses no camera, unlike the library; the result is only the handed-in text.
        String content = takeNextScan();
        if (content == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(CODED_CONTENT, content));
        }
        finish();
    }
}

/*
 * Stand-in for the handheld's built-in thermal printer, a device that this build can't reach. It
 * prints nothing: it logs what it is given under the tag "printer", so a run can read what would
 * have been printed. Only the members that PrintModule calls are here.
 */
package hardware.print;

import android.graphics.Bitmap;
import android.util.Log;

public class printer {
    public static final String TAG = "printer";

    public enum PrintType {
        Centering
    }

    /**
     * 0 means the printer is open.
     */
    public int Open() {
        Log.i(TAG, "Open");
        return 0;
    }

    public void PrintLineInit(int size) {
        Log.i(TAG, "PrintLineInit " + size);
    }

    public void PrintLineStringByType(String text, int size, PrintType type, boolean bold) {
        Log.i(TAG, "PrintLineStringByType " + type + " " + size + (bold ? " bold" : "") + ": " + text);
    }

    public void PrintLineEnd() {
        Log.i(TAG, "PrintLineEnd");
    }

    public void PrintBitmap(Bitmap bitmap) {
        Log.i(TAG, bitmap == null ? "PrintBitmap null" : "PrintBitmap " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    public void Close() {
        Log.i(TAG, "Close");
    }
}

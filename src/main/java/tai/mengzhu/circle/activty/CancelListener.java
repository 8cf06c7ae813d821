package tai.mengzhu.circle.activty;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.b;

/**
 * Shared button handler that only dismisses its dialog.
 */
final class CancelListener implements b.b_2 {
    public static final CancelListener INSTANCE = new CancelListener();

    @Override
    public final void a(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}

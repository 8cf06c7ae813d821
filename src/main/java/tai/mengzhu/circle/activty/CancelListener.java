/*
 * Shared stateless dialog action listener that only dismisses the dialog whose button was tapped,
 * so callers reuse INSTANCE.
 */
package tai.mengzhu.circle.activty;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

final class CancelListener implements QMUIDialogAction.ActionListener {
    public static final CancelListener INSTANCE = new CancelListener();

    @Override
    public final void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}

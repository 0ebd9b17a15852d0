package core.framework.common.ui;

/**
 * What a dialog reports to its DialogActionListener when one of its buttons is tapped.
 */
public class DialogResult {

    public interface DialogActionListener {

        void onConfirm(DialogResult result);

        void onCancel(DialogResult result);
    }
}

/*
 * A message to show to the user, either plainly or as a dialog, with the captions and click
 * handlers for its Yes, No and Ok buttons and a dialog style that starts as OkButton. Both
 * constructors try to load localised button captions through DisplayHelper and keep the English
 * defaults if that throws. The text-only constructor installs a cancel-the-dialog handler on all
 * three buttons and leaves display-as-dialog false. The other constructor sets the dialog flag but
 * leaves every handler null until it is set.
 */
package com.taltarel.android.displayuserinfos;

import android.content.DialogInterface;

import com.MessageLog.MyLogger;
import com.stringutils.StringUtilsNew;
import com.taltarel.android.R;

import java.util.EventObject;

public class ApplicationUserInformationEvent extends EventObject {

    private DialogInterface.OnClickListener _onClickListenerYes = null;
    private DialogInterface.OnClickListener _onClickListenerNo = null;
    private DialogInterface.OnClickListener _onClickListenerOk = null;

    /**
     * Decides which buttons a dialog shows; it stays OkButton unless changed.
     */
    private DisplayDialogStyle _displayDialogStyle = DisplayDialogStyle.OkButton;

    private String _text = null;
    /**
     * English fallbacks, which the constructors replace with string resources when the lookup
     * succeeds.
     */
    private String yesButtonText = "Yes";
    private String noButtonText = "No";
    private String okButtonText = "Ok";

    private boolean _displayAsDialog = false;

    public ApplicationUserInformationEvent(Object source, String text) {
        super(source);

        try {
            yesButtonText = DisplayHelper.GetStringForId(R.string.Yes);
            noButtonText = DisplayHelper.GetStringForId(R.string.No);
            okButtonText = DisplayHelper.GetStringForId(R.string.OK);
        } catch (Exception
                ex) {
            // The event is still built after a logged failure, keeping any captions loaded before
            // it: if Yes loads and No throws, Yes is localised while No and Ok stay English.
            MyLogger.Log(ex, "Error readiong default button text");
        }
        _text = text;

        // A single shared listener that only cancels the dialog, so any button closes it with no
        // further action.
        DialogInterface.OnClickListener defaultClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        };

        set_onClickListenerYes(defaultClickListener);
        set_onClickListenerOk(defaultClickListener);
        set_onClickListenerNo(defaultClickListener);
    }

    public ApplicationUserInformationEvent(Object source, boolean displayAsDialog, String text) {
        super(source);

        try {
            yesButtonText = DisplayHelper.GetStringForId(R.string.Yes);
            noButtonText = DisplayHelper.GetStringForId(R.string.No);
            okButtonText = DisplayHelper.GetStringForId(R.string.OK);
        } catch (Exception
                ex) {
            MyLogger.Log(ex, "Error readiong default button text");
        }
        _text = text;
        // All three click listeners stay null in this constructor unless the caller sets them.
        _displayAsDialog = displayAsDialog;
    }

    public void overwriteYesButtonText(String newText){
        // Null or empty text keeps the current caption, whereas setYesButtonText stores any value,
        // null included.
        if (StringUtilsNew.IsNullOrEmpty(newText) == false){
            this.yesButtonText = newText;
        }
    }

    public void overwriteNoButtonText(String newText){
        if (StringUtilsNew.IsNullOrEmpty(newText) == false){
            this.noButtonText = newText;
        }
    }

    public void set_text(String _text) {
        this._text = _text;
    }

    public String get_text() {
        return _text;
    }

    public void set_displayAsDialog(boolean _displayAsDialog) {
        this._displayAsDialog = _displayAsDialog;
    }

    public boolean get_displayAsDialog() {
        return _displayAsDialog;
    }

    public void set_onClickListenerYes(DialogInterface.OnClickListener _onClickListenerYes) {
        this._onClickListenerYes = _onClickListenerYes;
    }

    public DialogInterface.OnClickListener get_onClickListenerYes() {
        return _onClickListenerYes;
    }

    public void set_onClickListenerNo(DialogInterface.OnClickListener _onClickListenerNo) {
        this._onClickListenerNo = _onClickListenerNo;
    }

    public DialogInterface.OnClickListener get_onClickListenerNo() {
        return _onClickListenerNo;
    }

    public void set_onClickListenerOk(DialogInterface.OnClickListener _onClickListenerOk) {
        this._onClickListenerOk = _onClickListenerOk;
    }

    public DialogInterface.OnClickListener get_onClickListenerOk() {
        return _onClickListenerOk;
    }

    public void set_displayDialogStyle(DisplayDialogStyle _displayDialogStyle) {
        this._displayDialogStyle = _displayDialogStyle;
    }

    public DisplayDialogStyle get_displayDialogStyle() {
        return _displayDialogStyle;
    }

    public String getYesButtonText() {
        return yesButtonText;
    }

    public void setYesButtonText(String yesButtonText) {
        this.yesButtonText = yesButtonText;
    }

    public String getNoButtonText() {
        return noButtonText;
    }

    public void setNoButtonText(String noButtonText) {
        this.noButtonText = noButtonText;
    }

    public String getOkButtonText() {
        return okButtonText;
    }

    public void setOkButtonText(String okButtonText) {
        this.okButtonText = okButtonText;
    }
}

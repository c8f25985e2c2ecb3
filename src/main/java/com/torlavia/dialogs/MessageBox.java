/*
 * Builds a dialog with a title, a message and one of six button arrangements chosen by Type, and
 * reports which button was pressed as an int code to a single DialogInterface.OnClickListener.
 * Each constructor first runs init, which stores the type, inflates the layout for that type and
 * sets the title and message. It then wires that type's buttons with either text labels or
 * background images. The stored type later tells setButtonsWidth and setButtonsHeight which button
 * ids exist in the inflated layout.
 */
package com.torlavia.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.landavio.utils.common.R;
import com.torlavia.activities.TorlaViaActivity;

public class MessageBox extends Dialog {
  /**
   * These codes are passed as the which argument of the listener's onClick. BTN_BACK is not a
   * button; it is reported when the back key is pressed.
   */
  public static final int BTN_OK = 0;
  public static final int BTN_YES = 1;
  public static final int BTN_NO = 2;
  public static final int BTN_BACK = 3;
  public static final int BTN_1 = 4;
  public static final int BTN_2 = 5;
  public static final int BTN_3 = 6;
  /**
   * May be null. A click then only dismisses the dialog, and the back key reports nothing.
   */
  private DialogInterface.OnClickListener listener;
  private Type type;
  protected TorlaViaActivity ownerActivity;

  //--------------------------------------------------
  // initialization
  //--------------------------------------------------

  public MessageBox(Context context, String title, String msg, String btnOkText, DialogInterface.OnClickListener listener) {
    super(context);
    // Wraps the single label so the shared text-button path can apply it. This constructor always
    // builds an OK dialog.
    String[] buttonTexts = new String[]{btnOkText};
    init(title, msg, Type.OK, listener);
    initWithTextButtons(Type.OK, buttonTexts);
  }

  public MessageBox(Context context, String title, String msg, Type type, DialogInterface.OnClickListener listener) {
    super(context);
    // Passing null as the texts keeps the labels defined in the inflated layout.
    initWithTextButtons(context, title, msg, null, type, listener);
  }

  public MessageBox(TorlaViaActivity context, String title, String msg, String[] buttonsTexts, Type type, DialogInterface.OnClickListener listener) {
    super(context);
    // Only the TorlaViaActivity constructors set ownerActivity, which setTopLayout needs.
    ownerActivity = context;
    initWithTextButtons(context, title, msg, buttonsTexts, type, listener);
  }

  public MessageBox(TorlaViaActivity context, String title, String msg, int[] btnImgResIds, Type type, DialogInterface.OnClickListener listener) {
    super(context);
    ownerActivity = context;
    // Only MENU2_IMG_BTN and MENU3_IMG_BTN get their buttons wired here. btnImgResIds needs at
    // least 2 or 3 entries respectively, or an ArrayIndexOutOfBoundsException is thrown.
    init(title, msg, type, listener);
    initWithImageButtons(type, btnImgResIds);
  }

  public MessageBox(Context context, String title, String msg, String[] buttonsTexts, Type type, DialogInterface.OnClickListener listener) {
    super(context);
    initWithTextButtons(context, title, msg, buttonsTexts, type, listener);
  }

  private void initWithTextButtons(Context context, String title, String msg, String[] buttonsTexts, Type type, DialogInterface.OnClickListener listener) {
    init(title, msg, type, listener);
    initWithTextButtons(type, buttonsTexts);
  }

  protected void init(String title, String msg, Type type, DialogInterface.OnClickListener listener) {
    // setContentView must run before the lookup of lblMessage, because that label exists only in
    // the inflated layout.
    this.type = type;
    setContentView(type);
    setTitle(title);
    TextView lblMessage = (TextView) findViewById(R.id.lblMessage);
    lblMessage.setText(msg);
    this.listener = listener;
  }


  //--------------------------------------------------
  // public methods
  //--------------------------------------------------
  public void setMessage(String message){
    TextView lblMessage = (TextView) findViewById(R.id.lblMessage);
    lblMessage.setText(message);
  }

  public void setOnClickListener(DialogInterface.OnClickListener listener){
    this.listener = listener;
  }

  public void setTopLayout(int topLayoutResourceId) {
    if (ownerActivity != null) {
      // Inflates into the owner activity's topLayout rather than into the dialog, appending to
      // that ViewGroup. Without an owner activity this does nothing.
      ViewGroup topLayout = (ViewGroup) ownerActivity.findViewById(R.id.topLayout);
      getLayoutInflater().inflate(topLayoutResourceId, topLayout, true);
    }
  }


  //--------------------------------------------------
  // private methods
  //--------------------------------------------------

  private void initWithTextButtons(Type type, String[] buttonsTexts) {
    // The image-button types have no case here, so a text constructor given one of them inflates
    // that layout but attaches no click listeners.
    switch (type) {
      case OK:
        initOkDialog(buttonsTexts);
        break;
      case YES_NO:
        initYesNoDialog(buttonsTexts);
        break;
      case MENU2:
        initMenu2Dialog(buttonsTexts);
        break;
      case MENU3:
        initMenu3Dialog(buttonsTexts);
        break;
    }
  }

  private void initWithImageButtons(Type type, int[] btnImgResIds) {
    switch (type) {
      case MENU2_IMG_BTN:
        initMenu2ImageButtonsDialog(btnImgResIds);
        break;
      case MENU3_IMG_BTN:
        initMenu3ImageButtonsDialog(btnImgResIds);
        break;
    }
  }

  public void setWidth(int width) {
    // Expects the inflated layout to contain a view with the id mainLayout.
    View layout = findViewById(R.id.mainLayout);
    ViewGroup.LayoutParams params = layout.getLayoutParams();
    params.width = width;
    layout.setLayoutParams(params);
  }

  public void setButtonsWidth(int width) {
    switch (type) {
      case OK:
        setButtonWidth(R.id.btnOk, width);
        break;
      case YES_NO:
        setButtonWidth(R.id.btnYes, width);
        setButtonWidth(R.id.btnNo, width);
        break;
      // Fall-through is intended here: MENU3 sets btn3 and then continues into the MENU2 case, so
      // a three-button dialog resizes btn3, btn1 and btn2.
      case MENU3:
      case MENU3_IMG_BTN:
        setButtonWidth(R.id.btn3, width);
      case MENU2:
      case MENU2_IMG_BTN:
        setButtonWidth(R.id.btn1, width);
        setButtonWidth(R.id.btn2, width);
        break;
    }
  }

  public void setButtonsHeight(int height) {
    switch (type) {
      case OK:
        setButtonHeight(R.id.btnOk, height);
        break;
      case YES_NO:
        setButtonHeight(R.id.btnYes, height);
        setButtonHeight(R.id.btnNo, height);
        break;
      // Same fall-through as in setButtonsWidth: three-button types also resize btn1 and btn2.
      case MENU3:
      case MENU3_IMG_BTN:
        setButtonHeight(R.id.btn3, height);
      case MENU2:
      case MENU2_IMG_BTN:
        setButtonHeight(R.id.btn1, height);
        setButtonHeight(R.id.btn2, height);
        break;
    }
  }

  private void setButtonWidth(int btnResId, int width) {
    View btn = findViewById(btnResId);
    ViewGroup.LayoutParams params = btn.getLayoutParams();
    params.width = width;
    btn.setLayoutParams(params);
  }

  private void setButtonHeight(int btnResId, int height) {
    View btn = findViewById(btnResId);
    ViewGroup.LayoutParams params = btn.getLayoutParams();
    params.height = height;
    btn.setLayoutParams(params);
  }

  /**
   * Each Type maps to exactly one layout. The menu layouts come from overridable getters, while
   * the OK and YES_NO layouts are fixed.
   */
  private void setContentView(Type type) {
    switch (type) {
      case OK:
        setContentView(R.layout.message_box);
        break;
      case YES_NO:
        setContentView(R.layout.yes_no_message_box);
        break;
      case MENU2:
        setContentView(getMenu2Layout());
        break;
      case MENU3:
        setContentView(getMenu3Layout());
        break;
      case MENU2_IMG_BTN:
        setContentView(getMenu2ImageButtonsLayout());
        break;
      case MENU3_IMG_BTN:
        setContentView(getMenu3ImageButtonsLayout());
        break;
    }
  }

  /**
   * Subclasses can override these four getters to supply their own layouts. A replacement layout
   * must keep the ids that this class looks up: lblMessage, btn1 to btn3, and mainLayout.
   */
  protected int getMenu3Layout() {
    return R.layout.menu3_message_box;
  }
  
  protected int getMenu2Layout() {
    return R.layout.menu2_message_box;
  }

  protected int getMenu3ImageButtonsLayout(){
    return R.layout.menu3_imgbtn_message_box;
  }

  protected int getMenu2ImageButtonsLayout(){
    return R.layout.menu2_imgbtn_message_box;
  }

  private void initOkDialog(String[] buttonsTexts) {
    initButton(R.id.btnOk, BTN_OK, buttonsTexts, 0);
  }

  private void initYesNoDialog(String[] buttonsTexts) {
    initButton(R.id.btnYes, BTN_YES, buttonsTexts, 0);
    initButton(R.id.btnNo, BTN_NO, buttonsTexts, 1);
  }

  private void initMenu2Dialog(String[] buttonsTexts) {
    initButton(R.id.btn1, BTN_1, buttonsTexts, 0);
    initButton(R.id.btn2, BTN_2, buttonsTexts, 1);
  }

  private void initMenu3Dialog(String[] buttonsTexts) {
    initButton(R.id.btn1, BTN_1, buttonsTexts, 0);
    initButton(R.id.btn2, BTN_2, buttonsTexts, 1);
    initButton(R.id.btn3, BTN_3, buttonsTexts, 2);
  }

  private void initMenu2ImageButtonsDialog(int[] imgResIds) {
    initImageButton(R.id.btn1, BTN_1, imgResIds[0]);
    initImageButton(R.id.btn2, BTN_2, imgResIds[1]);
  }

  private void initMenu3ImageButtonsDialog(int[] imgResIds) {
    initImageButton(R.id.btn1, BTN_1, imgResIds[0]);
    initImageButton(R.id.btn2, BTN_2, imgResIds[1]);
    initImageButton(R.id.btn3, BTN_3, imgResIds[2]);
  }

  private void initImageButton(int btnResId, int clickResultId, int imgResId) {
    ImageView btn = (ImageView) findViewById(btnResId);
    btn.setOnClickListener(new MessageBoxOnClickListener(clickResultId));
    // The image is set as the view's background, not as its image source.
    btn.setBackgroundResource(imgResId);
  }

  /**
   * btnTextsIndex gives the label's position in the array; for example, a YES_NO dialog needs an
   * array of at least 2 entries, using index 0 for Yes and index 1 for No. A null array leaves the
   * layout's own labels in place.
   */
  private void initButton(int btnResId, int clickResultId, String[] btnTexts, int btnTextsIndex) {
    Button btn = (Button) findViewById(btnResId);
    btn.setOnClickListener(new MessageBoxOnClickListener(clickResultId));
    if (btnTexts != null)
      btn.setText(btnTexts[btnTextsIndex]);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Reports BTN_BACK on key down, and still passes the event to the default Dialog handling.
    if (keyCode == KeyEvent.KEYCODE_BACK && listener != null) {
      listener.onClick(this, BTN_BACK);
    }
    return super.onKeyDown(keyCode, event);
  }

  //--------------------------------------------------
  // nested classes
  //--------------------------------------------------
  public enum Type {
    OK, YES_NO, MENU2, MENU3, MENU2_IMG_BTN, MENU3_IMG_BTN
  }

  /**
   * Reads the outer listener at click time, so a listener installed later through
   * setOnClickListener is used too. The dialog is dismissed after the notification, whether or not
   * a listener exists.
   */
  private class MessageBoxOnClickListener implements View.OnClickListener {
    private int btnCode;

    MessageBoxOnClickListener(int btnCode) {
      this.btnCode = btnCode;
    }

    @Override
    public void onClick(View v) {
      if (listener != null) {
        listener.onClick(MessageBox.this, btnCode);
      }
      dismiss();
    }
  }
}
